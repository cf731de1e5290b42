/*
 * Bundles the app version string with a DeviceInfo and a ChannelInfo, each set separately; a field
 * left unset stays null.
 */
package com.zennevex.shikamaru.data.net;

/**
 * X-Device-Info 请求头的内容 (JSON)
 */
public class ClientInfo {

    private String version;
    private DeviceInfo deviceInfo;
    private ChannelInfo channelInfo;

    public void setVersion(String version) {
        this.version = version;
    }

    public void setDeviceInfo(DeviceInfo deviceInfo) {
        this.deviceInfo = deviceInfo;
    }

    public void setChannelInfo(ChannelInfo channelInfo) {
        this.channelInfo = channelInfo;
    }
}
