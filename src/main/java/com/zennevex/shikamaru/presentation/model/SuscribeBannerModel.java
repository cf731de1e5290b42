/*
 * Serializable bag of banner strings: source, tag, time, device, live, photo type, location, agent
 * name and agent link.
 */
package com.zennevex.shikamaru.presentation.model;

import java.io.Serializable;

public class SuscribeBannerModel implements Serializable {
    public String src;
    public String tag;
    public String time;
    public String device;
    public String live;
    public String photoType;
    public String location;
    public String agentName;
    public String agentUrl;
}
