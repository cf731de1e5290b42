/*
 * Event for setting a weex title. Only setAction is fixed at construction; title, actionType and
 * page are public fields left at null, null and 0 until assigned.
 */
package com.zennevex.shikamaru.presentation.event;

import com.zennevex.shikamaru.presentation.model.ActionType;

/**
 * 设置weex 的title
 */

public class SetWeexTitleEvent implements EventInterface {

    public String title;

    public boolean setAction;

    public ActionType[] actionType;

    public int page;

    public SetWeexTitleEvent(boolean setAction) {
        this.setAction = setAction;
    }
}
