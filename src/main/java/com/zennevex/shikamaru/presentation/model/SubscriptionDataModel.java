/*
 * Public-field row holding an item type, name, subname, link and a protobuf picture.
 */
package com.zennevex.shikamaru.presentation.model;

import com.zennevex.shikamaru.protobuf.SkmrSearch;

public class SubscriptionDataModel {

    public int itemType;

    public String name;

    public SkmrSearch.PicInfo pic;

    public String subName;

    public String url;

    @Override
    public String toString() {
        return "SubscriptionDataModel{" +
                "itemType=" + itemType +
                ", name='" + name + '\'' +
                ", pic=" + pic +
                ", subName='" + subName + '\'' +
                ", url='" + url + '\'' +
                '}';
    }
}
