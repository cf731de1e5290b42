/*
 * Holds a house id and a type; the constructor sets only houseId, so type stays null until it is
 * assigned.
 */
package com.zennevex.shikamaru.domain.model;

public class FavoriteParameter {
    public String houseId;
    public String type;

    public FavoriteParameter(String houseId) {
        this.houseId = houseId;
    }
}
