/*
 * Callback handed the index of a newly selected wheel item.
 */
package com.ex.ltech.hongwai.view.pickerview.listener;

public interface OnItemSelectedListener {
    
    void onItemSelected(int index);
    
}
