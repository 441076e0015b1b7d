// Stand-in for the Ezviz open SDK's BaseException (the SDK is not served here): the error a call
// to the Ezviz cloud throws.
package com.videogo.exception;

/**
 * A failed Ezviz call, with the SDK's error code.
 */
public class BaseException extends Exception {

    public BaseException(String message, int errorCode) {
        // The code goes only into the message here; the SDK's BaseException also keeps it and
        // returns it from getErrorCode.
        super(message + " (" + errorCode + ")");
    }
}
