/*
 * Holds one action-sheet entry's text, icon and name, filled by the three-argument constructor or
 * left null by the empty one.
 */
package com.zennevex.shikamaru.presentation.model;

public class ActionSheetItemType {
    public String text;
    public String icon;
    public String name;

    public ActionSheetItemType() {

    }

    public ActionSheetItemType(String text, String icon, String name) {
        this.text = text;
        this.icon = icon;
        this.name = name;
    }
}
