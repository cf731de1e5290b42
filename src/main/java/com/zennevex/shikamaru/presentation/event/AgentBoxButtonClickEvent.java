/*
 * Event carrying which agent box button was pressed, as an AgentCallbackType set at construction.
 */
package com.zennevex.shikamaru.presentation.event;

import com.zennevex.shikamaru.presentation.model.AgentCallbackType;

public class AgentBoxButtonClickEvent implements EventInterface {
    public AgentCallbackType type;

    public AgentBoxButtonClickEvent(AgentCallbackType type) {
        this.type = type;
    }
}
