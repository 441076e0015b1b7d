/*
 * Holds weather text in six public strings, each starting empty rather than null.
 */
package com.ex.ltech.led.vo;

//天气信息
public class WeatherVo {
    public String temp = "";
    public String city = "";
    public String height = "";
    public String low = "";
    public String morningInfo = "";
    public String nightInfo = "";
}
