/*
 * Callback for a long click on an image-text button, given its string id.
 */
package com.ex.ltech.hongwai.view;

public interface ImageTextButtonLongClickListener {

	public void onImageTextButtonLongClick(String id);

}
