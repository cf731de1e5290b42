/*
 * Wraps an array of action-sheet entries, null until assigned.
 */
package com.zennevex.shikamaru.presentation.model;

public class ActionSheetListType {
    public ActionSheetItemType[] items;
}
