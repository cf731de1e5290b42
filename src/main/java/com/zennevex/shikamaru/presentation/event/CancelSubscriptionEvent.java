/*
 * Event carrying the SkmrSubscribe.Subscription to cancel, handed in at construction and held in a
 * public field.
 */
package com.zennevex.shikamaru.presentation.event;

import com.zennevex.shikamaru.protobuf.SkmrSubscribe;

public class CancelSubscriptionEvent implements EventInterface {

    public SkmrSubscribe.Subscription model;

    public CancelSubscriptionEvent(SkmrSubscribe.Subscription model) {
        this.model = model;
    }

}
