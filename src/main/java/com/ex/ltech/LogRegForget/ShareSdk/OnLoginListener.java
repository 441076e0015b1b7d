/*
 * Callbacks a caller implements to receive login and registration results.
 */
package com.ex.ltech.LogRegForget.ShareSdk;

import java.util.HashMap;

public interface OnLoginListener {

	boolean onLogin( String userName, HashMap<String, Object> res);

	boolean onRegister(UserInfo info);


}
