/*
 * Holds a single reflush field that every new instance sets to 1.
 */
package com.ex.ltech.led.vo;

public class SubtokenReqVo {


    /**
     * reflush : 1
     */

    int reflush=1;

}
