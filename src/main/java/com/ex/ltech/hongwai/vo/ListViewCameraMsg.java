/*
 * Bundles a tag, a list position and a row view into one object, passed along as a message and
 * read through getters.
 */
package com.ex.ltech.hongwai.vo;

import android.view.View;

public class ListViewCameraMsg {

	String tag;
	int pos;
	View convertView;

	public ListViewCameraMsg(String tag, int pos, View convertView) {
		super();
		this.tag = tag;
		this.pos = pos;
		this.convertView = convertView;
	}

	public String getTag() {
		return tag;
	}

	public int getPos() {
		return pos;
	}

	public View getConvertView() {
		return convertView;
	}

}
