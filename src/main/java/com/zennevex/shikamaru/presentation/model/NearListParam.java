package com.zennevex.shikamaru.presentation.model;

import java.io.Serializable;

/**
 * The query of a nearby list: unit type, the point and the radius in metres. Fragments keep it in
 * their argument bundle, so it is Serializable.
 */
public class NearListParam implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Unit type value of the request (0 sale, 1 rent, 2 sale and rent).
     */
    private final int type;

    private final double lat;

    private final double lng;

    /**
     * Radius in metres.
     */
    private final int distance;

    public NearListParam(int type, double lat, double lng, int distance) {
        this.type = type;
        this.lat = lat;
        this.lng = lng;
        this.distance = distance;
    }

    public int getType() {
        return type;
    }

    public double getLat() {
        return lat;
    }

    public double getLng() {
        return lng;
    }

    public int getDistance() {
        return distance;
    }
}
