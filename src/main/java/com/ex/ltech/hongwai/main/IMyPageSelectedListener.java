/*
 * Receives the index of the page now showing.
 */
package com.ex.ltech.hongwai.main;

/**
 * Told which tab of the gateway screen is now shown.
 */
public interface IMyPageSelectedListener {

    void onPageSeleted(int position);
}
