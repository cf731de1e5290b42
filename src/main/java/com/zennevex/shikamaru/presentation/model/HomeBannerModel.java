package com.zennevex.shikamaru.presentation.model;

/**
 * One banner on the Home tab: its picture, title and the page a click opens. Fields stay null
 * until set.
 */
public class HomeBannerModel {

    private String picUrl;

    private String title;

    private String url;

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
