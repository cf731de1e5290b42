/*
 * Event wrapping a string-keyed map of values supplied at construction; the map reference is held
 * as passed in.
 */
package com.zennevex.shikamaru.presentation.event;

import java.util.Map;

public class LoginStatusChangeEvent implements EventInterface {

    public Map<String, Object> objectMap;

    public LoginStatusChangeEvent(Map<String, Object> objectMap) {
        this.objectMap = objectMap;
    }

}
