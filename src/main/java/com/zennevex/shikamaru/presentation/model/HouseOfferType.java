/*
 * Holds only an id, which the empty constructor leaves null.
 */
package com.zennevex.shikamaru.presentation.model;

public class HouseOfferType {
    public String id;

    public HouseOfferType() {
    }
}
