/*
 * Static wrapper over the default EventBus that silently ignores null events and null listeners. A
 * listener is registered only if it is not yet registered, and unregistered only if it is, so
 * repeated add or remove calls do nothing extra.
 */
package com.zennevex.shikamaru.presentation.manager;

import com.zennevex.shikamaru.presentation.event.EventInterface;
import com.zennevex.shikamaru.presentation.event.EventListenerInterface;

import org.greenrobot.eventbus.EventBus;

public class EventManager {

    public static void fire(EventInterface event) {
        if (event != null) {
            EventBus eventBus = EventBus.getDefault();
            eventBus.post(event);
        }
    }

    public static void addListener(EventListenerInterface listener) {
        if (listener != null) {
            EventBus bus = EventBus.getDefault();
            // EventBus throws when the same subscriber registers twice, so this check makes a
            // second addListener call a no-op.
            boolean isregistered = bus.isRegistered(listener);
            if (!isregistered) {
                bus.register(listener);
            }
        }
    }

    public static void removeListener(EventListenerInterface listener) {
        if (listener != null) {
            EventBus bus = EventBus.getDefault();
            boolean isregistered = bus.isRegistered(listener);
            if (isregistered) {
                bus.unregister(listener);
            }
        }
    }
}
