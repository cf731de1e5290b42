/*
 * Shared constants for relationship status: an extra key and two state codes.
 */
package com.zennevex.imdelegate;

public interface Const {

    interface Relationship {
        String RELATIONSHIP = "relationShip";
        int STRANGER = 0;
        int FRIENDS = 1;
    }
}
