/*
 * Event with no payload and an explicit empty constructor; the type alone is the signal.
 */
package com.zennevex.shikamaru.presentation.event;

public class FinishWeexPageEvent implements EventInterface {

    public FinishWeexPageEvent() {

    }

}
