// Stand-in for the Ezviz open SDK's ErrorInfo (the SDK is not served here): what a player's
// failure message carries.
package com.videogo.errorlayer;

/**
 * One error: its code, the module it came from, a description and a suggested solution.
 */
public class ErrorInfo {

    public int errorCode;
    public String moduleCode = "";
    public String description = "";
    public String sulution = "";
}
