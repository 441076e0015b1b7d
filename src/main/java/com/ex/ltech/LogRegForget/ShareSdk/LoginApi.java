/*
 * Runs a third-party login through ShareSDK for a platform picked by name and delivers the result
 * on the main thread. A caller sets the platform name and an OnLoginListener, then calls login.
 * The platform's action listener turns user-info results into Messages. handleMessage shows a
 * toast on cancel or error, and on success passes the platform name and the result map to the
 * listener. Both login overloads write and read the shared context field, which handleMessage also
 * uses for its toasts.
 */
package com.ex.ltech.LogRegForget.ShareSdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.Toast;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;

import com.ex.ltech.led.R;

import java.util.HashMap;

public  class LoginApi implements Handler.Callback{

	/**
	 * Message codes passed from the platform callbacks to handleMessage.
	 */
	private static final int MSG_AUTH_CANCEL = 1;
	private static final int MSG_AUTH_ERROR= 2;
	private static final int MSG_AUTH_COMPLETE = 3;

	private OnLoginListener loginListener; // 授权登录回调
	private Context context; // 应用程序上下文
	private String platform; // QQ或微信 的Platform
	private Handler handler;

	public LoginApi() {
	// Bound to the main looper, so handleMessage, its toasts and the listener call run on the UI
	// thread whatever thread ShareSDK calls back on.
	handler = new Handler(Looper.getMainLooper(), this);
		
	}

	public void setPlatform(String platform) {
		this.platform = platform;
	}


	public void setOnLoginListener(OnLoginListener l) {
		loginListener = l;
	}

	/**
	 * Follows the same flow as login(Context) but takes a Platform object from the caller. The
	 * context field must already hold a Context from an earlier login(Context), because it is read
	 * first. The platform name must still be set, or the call returns at once.
	 */
	public void login( Platform plat) {
		context = context.getApplicationContext();

		if (platform == null) { // 未指定平台名称
			return;
		}


		ShareSDK.initSDK(context);

		if (plat == null) {
			return;
		}

		// 如果用户已经登录，则移除用户的授权信息
		if (plat.isAuthValid()) {
			plat.removeAccount(true);
			// Returns without asking for user info, so only the next login call starts a fresh
			// authorization.
			return;
		}

		// 所在平台的SSO功能状态
		plat.SSOSetting(false);

		plat.setPlatformActionListener(new PlatformActionListener() {
			public void onComplete(Platform plat, int action, HashMap<String, Object> res) {
				// Only user-info results are forwarded and other actions are ignored; the payload
				// is the array of platform name and result map that MSG_AUTH_COMPLETE unpacks.
				if (action == Platform.ACTION_USER_INFOR) {
					Message msg = new Message();
					msg.what = MSG_AUTH_COMPLETE;
					msg.arg2 = action;
					msg.obj = new Object[]{plat.getName(), res};//平台名字和携带的其他参数 如用户的id等
					handler.sendMessage(msg);

				}
			}

			public void onError(Platform plat, int action, Throwable t) {
				if (action == Platform.ACTION_USER_INFOR) {
					Message msg = new Message();
					msg.what = MSG_AUTH_ERROR;
					msg.arg2 = action;
					msg.obj = t;
					handler.sendMessage(msg);
				}
				// Printed for every failed action, not just user-info ones.
				t.printStackTrace();
			}

			public void onCancel(Platform plat, int action) {
				if (action == Platform.ACTION_USER_INFOR) {
					Message msg = new Message();
					msg.what = MSG_AUTH_CANCEL;
					msg.arg2 = action;
					msg.obj = plat;
					handler.sendMessage(msg);
				}
			}
		});

		// Requests the current user's profile; the outcome comes back through one of the three
		// callbacks above.
		plat.showUser(null);
	}

	/**
	 * Keeps the application context for the toasts shown later. Returns without acting when no
	 * platform name is set or ShareSDK knows no platform by that name.
	 */
	public void login( Context context) {

		this.context = context.getApplicationContext();

		if (platform == null) { // 未指定平台名称
			return;
		}

		ShareSDK.initSDK(context);
		// Looked up by the name given to setPlatform; a null result ends the call.
		Platform plat = ShareSDK.getPlatform(platform);

		if (plat == null) {
			return;
		}

		// 如果用户已经登录，则移除用户的授权信息
		if (plat.isAuthValid()) {
				plat.removeAccount(true);
			return;
		}

		// 所在平台的SSO功能状态
		plat.SSOSetting(false);

		plat.setPlatformActionListener(new PlatformActionListener() {
			public void onComplete(Platform plat, int action, HashMap<String, Object> res) {
				if (action == Platform.ACTION_USER_INFOR) {
					Message msg = new Message();
					msg.what = MSG_AUTH_COMPLETE;
					msg.arg2 = action;
					msg.obj = new Object[]{plat.getName(), res};//平台名字和携带的其他参数 如用户的id等
					handler.sendMessage(msg);

				}
			}

			public void onError(Platform plat, int action, Throwable t) {
				if (action == Platform.ACTION_USER_INFOR) {
					Message msg = new Message();
					msg.what = MSG_AUTH_ERROR;
					msg.arg2 = action;
					msg.obj = t;
					handler.sendMessage(msg);
				}
				t.printStackTrace();
			}

			public void onCancel(Platform plat, int action) {
				if (action == Platform.ACTION_USER_INFOR) {
					Message msg = new Message();
					msg.what = MSG_AUTH_CANCEL;
					msg.arg2 = action;
					msg.obj = plat;
					handler.sendMessage(msg);
				}
			}
		});

		plat.showUser(null);
	}

	/**
	 * Returns false in every case. Cancel and error only show a toast; completion unpacks the
	 * two-element array built in onComplete and is dropped when no listener is set.
	 */
	public boolean handleMessage(Message msg) {
		switch (msg.what) {
		case MSG_AUTH_CANCEL: { // 取消授权
			Toast.makeText(context, R.string.cancel, Toast.LENGTH_SHORT).show();
		}
		break;
		case MSG_AUTH_ERROR: { // 授权失败
			Throwable t = (Throwable) msg.obj;
			t.getMessage();

			Toast.makeText(context, R.string.req_faild, Toast.LENGTH_SHORT).show();
			t.printStackTrace();
		}
		break;
		case MSG_AUTH_COMPLETE: {
			Object[] objs = (Object[]) msg.obj;
			// This is the platform name from plat.getName(), passed on as userName.
			String userName = (String) objs[0];
			HashMap<String, Object> res = (HashMap<String, Object>) objs[1];
			if (loginListener != null) {// 如果调用者指定了登录监听器
				loginListener.onLogin(userName, res);// 则将登录负责权交给调用者
			}
		}
		break;
	}

	return false;
}

	
}
