/*
 * Contract between the key switch learning screen and KeySwitchBiz: the Biz sends learn commands
 * and reports each outcome through the View callbacks.
 */
package com.ex.ltech.hongwai.nonIrDeviceModule.config;

import com.ex.ltech.hongwai.vo.MyRcDevice;
import com.ex.ltech.hongwai.vo.MyRcDevices;

public interface KeySwitchContract {
    interface View {
        /**
         * 学习失败，超时
         */
        void showTimeOutView();

        /**
         * 学习失败，存在
         */
        void showAlreadyView();

        /**
         * 学习失败，满员
         */
        void showFullView();

        /**
         * 学习成功
         */
        void showSuccessView(MyRcDevices rcDevices, MyRcDevice myDevice);

        /**
         * 隐藏学习对话框
         */
        void dismissLearnDialog();
    }

    interface Biz {
        /**
         * 开始学习
         */
        void learn();

        /*
            取消学习
         */
        void cancelLearn();

        /**
         * Detaches the response listener without sending the cancel command that cancelLearn
         * sends.
         */
        void removeListener();
    }
}
