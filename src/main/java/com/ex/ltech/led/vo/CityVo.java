package com.ex.ltech.led.vo;

/**
 * The weather line of the home screen: city, today's low and high temperature, and the day and
 * night forecast texts, one of which is shown as {@link #getWeather()}.
 */
public class CityVo {
    private String city = "";
    private String l_tmp = "";
    private String h_tmp = "";
    private String weather = "";
    public String morningInfo = "";
    public String nightInfo = "";

    public CityVo() {
    }

    /** The city's weather as the weather service reports it. */
    public CityVo(WeatherVo vo) {
        city = vo.city;
        l_tmp = vo.low;
        h_tmp = vo.height;
        morningInfo = vo.morningInfo;
        nightInfo = vo.nightInfo;
    }

    public String getCity() {
        return city;
    }

    public String getL_tmp() {
        return l_tmp;
    }

    public String getH_tmp() {
        return h_tmp;
    }

    public String getWeather() {
        return weather;
    }

    public void setWeather(String weather) {
        this.weather = weather;
    }
}
