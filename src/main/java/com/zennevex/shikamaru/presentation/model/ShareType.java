/*
 * Share request that names a target platform from the enum, plus the title, description, image URL
 * and link to send.
 */
package com.zennevex.shikamaru.presentation.model;

public class ShareType {

    public enum ShareTypeEnum {
        WECHAT_MESSAGE,
        WECHAT_TIMELINE,
        QQ,
        SKMR_MESSAGE,
        SYSTEM_SHARE,
    }

    public ShareTypeEnum platform;
    public String title;
    public String description;
    public String imageUrl;
    public String url;
}
