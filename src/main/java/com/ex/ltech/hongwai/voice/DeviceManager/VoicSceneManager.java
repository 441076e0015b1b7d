/*
 * Starts a stored scene chosen by voice and, once the scene has been sent, asks the caller to show
 * a dialog. A lazily created singleton gets its scene logic from SceneBizFactory on each call, and
 * calculateSendTime decides both whether the scene is sent and how long the dialog should stay up.
 */
package com.ex.ltech.hongwai.voice.DeviceManager;

import com.ex.ltech.hongwai.scene.AbsSceneBiz;
import com.ex.ltech.hongwai.scene.IStartSceneListener;
import com.ex.ltech.hongwai.scene.SceneBizFactory;
import com.ex.ltech.hongwai.vo.SceneVos;
import com.ex.ltech.hongwai.voice.listener.ISendSceneDialogCallback;

public class VoicSceneManager {

    private static VoicSceneManager instance = null;

    /**
     * 获取单例实例
     *
     * @return 返回单例实例
     */
    public static VoicSceneManager getInstance() {
        synchronized (VoicSceneManager.class) {
            if (instance == null) {
                instance = new VoicSceneManager();
            }
        }
        return instance;
    }


    /**
     * @param sceneVo   场景列表
     * @param pos       场景索引
     * @param voiceText 语音
     *                  如果可控，表示是自己的命令，则消费掉
     *                  否则跳过
     * @param callback  场景发送成功后显示发送对话框
     * @return 是否发送了场景
     */
    public boolean sendCode(SceneVos sceneVo, int pos, String voiceText,ISendSceneDialogCallback callback) {

        boolean isControltTurnable = false;
        AbsSceneBiz sceneBiz = SceneBizFactory.getSceneBiz();
        // A send time of zero or less means no scene is sent and false is returned. A positive
        // value is passed unchanged to the dialog callback after a successful send.
        final int sendTime = sceneBiz.calculateSendTime(sceneVo, pos);
        if (sendTime > 0) {
            isControltTurnable = true;
            sceneBiz.send(sceneVo, pos, new IStartSceneListener() {
                @Override
                public void ok() {
                    callback.onSendSceneDialogShow(sendTime);
                }

                @Override
                public void faild() {

                }
            });
        }

        return isControltTurnable;
    }

}
