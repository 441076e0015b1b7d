/*
 * Callback pair reporting whether a scene command succeeded or failed.
 */
package com.ex.ltech.hongwai.scene;

public interface IStartSceneListener {
	
	/**
	 * 发送场景执行命令ok，接收ok
	 */
	 void ok();
	 
	 void faild();

}
