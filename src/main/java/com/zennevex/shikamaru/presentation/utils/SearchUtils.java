/*
 * Holds search state for the whole process in static fields: the located city's name and code, a
 * city code chosen by the user, a unit type, and latitude and longitude. getCityCode and
 * getCityCodeUseInScreen pick the active code, trying the chosen city first and the located city
 * second; they differ only in their final fallback. setCityCodeFromLocation normalizes a code
 * through cityCodeTransform, while setCityCodeFromLocationSecond stores it as given.
 */
package com.zennevex.shikamaru.presentation.utils;

import android.text.TextUtils;

/**
 * 搜索相关数据
 */
public class SearchUtils {

    /**
     * 定位城市名
     */
    private static String cityNameFromLocation;
    /**
     * 定位城市编码
     */
    private static String cityCodeFromLocation;

    /**
     * 切换城市编码
     */
    private static String cityCodeFromSelect;

    /**
     * 搜索添加类型
     */
    private static int unitType;

    private static double lat;

    private static double lng;

    public static double getLat() {
        return lat;
    }

    public static void setLat(double lat) {
        SearchUtils.lat = lat;
    }

    public static double getLng() {
        return lng;
    }

    public static void setLng(double lng) {
        SearchUtils.lng = lng;
    }

    public static String getCityCodeFromLocation() {
        return cityCodeFromLocation;
    }

    public static void setCityCodeFromLocation(String cityCodeFromLocation) {
        // The argument must not be null, because cityCodeTransform reads its length.
        SearchUtils.cityCodeFromLocation = cityCodeTransform(cityCodeFromLocation);
    }

    public static void setCityCodeFromLocationSecond(String cityCodeFromLocation) {
        SearchUtils.cityCodeFromLocation = cityCodeFromLocation;
    }

    public static String getCityCodeFromSelect() {
        return cityCodeFromSelect;
    }

    public static void setCityCodeFromSelect(String cityCodeFromSelect) {
        SearchUtils.cityCodeFromSelect = cityCodeFromSelect;
    }

    public static String getCityCode() {
        // Null or empty strings count as unset. When neither code is set, the fixed default
        // "440300" is returned.
        return !TextUtils.isEmpty(getCityCodeFromSelect()) ? getCityCodeFromSelect() : !TextUtils.isEmpty(getCityCodeFromLocation()) ? getCityCodeFromLocation() : "440300";
    }

    public static String getCityCodeUseInScreen() {
        // Same order as getCityCode, but falls back to an empty string instead of a default code.
        return !TextUtils.isEmpty(getCityCodeFromSelect()) ? getCityCodeFromSelect() : !TextUtils.isEmpty(getCityCodeFromLocation()) ? getCityCodeFromLocation() : "";
    }

    /**
     * 城市编码转换
     *
     * @param oldCode
     * @return 六位及以上的编码取前四位并补 "00"，否则原样返回
     */
    private static String cityCodeTransform(String oldCode) {
        if (oldCode.length() >= 6) {
            // For example, "440305" becomes "440300"; a code of five characters or fewer is
            // returned unchanged.
            oldCode = oldCode.substring(0, 4) + "00";
        }
        return oldCode;
    }

    public static int getUnitType() {
        return unitType;
    }

    public static void setUnitType(int unitType) {
        SearchUtils.unitType = unitType;
    }

    public static String getCityNameFromLocation() {
        return cityNameFromLocation;
    }

    public static void setCityNameFromLocation(String cityNameFromLocation) {
        SearchUtils.cityNameFromLocation = cityNameFromLocation;
    }

    /**
     * 当前定位城市和选择城市是否为同一个城市
     *
     * @return
     */
    public static boolean isSameCity() {
        // True when a location code exists and either no city has been chosen or the two codes
        // match. Unlike getCityCode, an empty chosen code does not count as unset here.
        return cityCodeFromLocation != null && (cityCodeFromLocation.equals(cityCodeFromSelect) || cityCodeFromSelect == null);
    }
}
