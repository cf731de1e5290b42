/*
 * Event carrying the tapped action sheet item's type, set at construction in a public field.
 */
package com.zennevex.shikamaru.presentation.event;

import com.zennevex.shikamaru.presentation.model.ActionSheetItemType;

public class ActionSheetClickEvent implements EventInterface {
    public ActionSheetItemType type;

    public ActionSheetClickEvent(ActionSheetItemType type) {
        this.type = type;
    }
}
