/*
 * Event with a boolean fixed at construction and read through isShow, for showing or hiding the
 * subscription red point.
 */
package com.zennevex.shikamaru.presentation.event;

public class SubsRedPointEvent implements EventInterface {

    private boolean show;

    public SubsRedPointEvent(boolean show){
        this.show = show;
    }

    public boolean isShow() {
        return show;
    }
}
