// Stand-in for the Kookong IR code library's IRequestResult (the library is not served here).
package com.hzy.tvmao.interf;

/**
 * The answer to a request to the Kookong cloud: onSuccess with the data, or onFail with an error
 * id and message.
 */
public interface IRequestResult<T> {

    void onSuccess(String message, T result);

    void onFail(Integer errorId, String message);
}
