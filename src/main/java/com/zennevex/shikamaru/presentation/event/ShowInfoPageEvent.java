/*
 * Event carrying the InfoPageType of the info page to show, set at construction.
 */
package com.zennevex.shikamaru.presentation.event;

import com.zennevex.shikamaru.presentation.model.InfoPageType;

public class ShowInfoPageEvent implements EventInterface {

    public InfoPageType type;

    public ShowInfoPageEvent(InfoPageType type) {
        this.type = type;
    }
}
