/*
 * Event with no payload and an empty constructor; the type alone carries the ready-loading signal.
 */
package com.zennevex.shikamaru.presentation.event;

public class ReadyLoadingEvent implements EventInterface {

    public ReadyLoadingEvent() {

    }

}
