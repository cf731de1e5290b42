/*
 * Collects the phone model, OS name and version, screen size, screen scale and a device ID, each
 * filled through its own setter; unset numbers stay 0 and unset strings stay null.
 */
package com.zennevex.shikamaru.data.net;

/**
 * 设备信息
 */
public class DeviceInfo {

    private String modelName;
    private String osName;
    private String osVersion;
    private int screenHeight;
    private int screenWidth;
    /**
     * A density factor, such as the 2.0 that ScreenUtils.getDensity gives on a 320 dpi screen.
     */
    private float screenScale;
    private String deviceID;

    public void setModelName(String modelName) {
        this.modelName = modelName;
    }

    public void setOsName(String osName) {
        this.osName = osName;
    }

    public void setOsVersion(String osVersion) {
        this.osVersion = osVersion;
    }

    public void setScreenHeight(int screenHeight) {
        this.screenHeight = screenHeight;
    }

    public void setScreenWidth(int screenWidth) {
        this.screenWidth = screenWidth;
    }

    public void setScreenScale(float screenScale) {
        this.screenScale = screenScale;
    }

    public void setDeviceID(String deviceID) {
        this.deviceID = deviceID;
    }
}
