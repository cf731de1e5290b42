package com.zennevex.shikamaru.presentation.model;

import com.zennevex.shikamaru.protobuf.SkmrConfig;
import com.zennevex.shikamaru.protobuf.SkmrSearch;

import java.util.ArrayList;
import java.util.List;

/**
 * One row of a nearby list: a unit, a community or an agent, told apart by type (2 community).
 * Message-typed fields start at their default instances and the unit and photo types at their
 * zero values, so the row binders can read them without null checks.
 */
public class NearListModel {

    private int type;
    private String id = "";
    private String name = "";
    private String subName = "";
    private String extName = "";
    private String desc = "";
    private String url = "";
    private String picUrl = "";
    private SkmrSearch.PicInfo pic = SkmrSearch.PicInfo.getDefaultInstance();
    private List<SkmrSearch.PicInfo> subPics = new ArrayList<>();
    private List<SkmrConfig.CommonStringMap> tags = new ArrayList<>();
    private SkmrSearch.RawLayout rawLayout;
    private double constructionArea;
    private double price;
    private double rentPrice;
    private SkmrSearch.UnitType unitType = SkmrSearch.UnitType.UNIT_TYPE_SALE;
    private SkmrSearch.PhotoType photoType = SkmrSearch.PhotoType.PHOTO_TYPE_NONE;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSubName() {
        return subName;
    }

    public void setSubName(String subName) {
        this.subName = subName;
    }

    public String getExtName() {
        return extName;
    }

    public void setExtName(String extName) {
        this.extName = extName;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * A picture address of its own; when empty the binders take the one of {@link #getPic()}.
     */
    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public SkmrSearch.PicInfo getPic() {
        return pic;
    }

    public void setPic(SkmrSearch.PicInfo pic) {
        this.pic = pic;
    }

    public List<SkmrSearch.PicInfo> getSubPics() {
        return subPics;
    }

    public void setSubPics(List<SkmrSearch.PicInfo> subPics) {
        this.subPics = subPics;
    }

    public List<SkmrConfig.CommonStringMap> getTags() {
        return tags;
    }

    public void setTags(List<SkmrConfig.CommonStringMap> tags) {
        this.tags = tags;
    }

    /**
     * Null when the row has no layout (rooms, halls, toilets).
     */
    public SkmrSearch.RawLayout getRawLayout() {
        return rawLayout;
    }

    public void setRawLayout(SkmrSearch.RawLayout rawLayout) {
        this.rawLayout = rawLayout;
    }

    public double getConstructionArea() {
        return constructionArea;
    }

    public void setConstructionArea(double constructionArea) {
        this.constructionArea = constructionArea;
    }

    /**
     * Sale price in 10 000 yuan.
     */
    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    /**
     * Rent in yuan.
     */
    public double getRentPrice() {
        return rentPrice;
    }

    public void setRentPrice(double rentPrice) {
        this.rentPrice = rentPrice;
    }

    public SkmrSearch.UnitType getUnitType() {
        return unitType;
    }

    public void setUnitType(SkmrSearch.UnitType unitType) {
        this.unitType = unitType;
    }

    public SkmrSearch.PhotoType getPhotoType() {
        return photoType;
    }

    public void setPhotoType(SkmrSearch.PhotoType photoType) {
        this.photoType = photoType;
    }
}
