/*
 * Declares two callbacks: onUnrepeat carries a message string, and onRepeat carries nothing.
 */
package com.ex.ltech.hongwai.VoiceBox;

public interface CheckRepeatNameListener {
	public void onUnrepeat(String message);
	public void onRepeat();
}
