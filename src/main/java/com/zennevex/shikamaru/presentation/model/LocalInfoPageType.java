/*
 * Extends the info page data with a resource id, tip text and integer type.
 */
package com.zennevex.shikamaru.presentation.model;

public class LocalInfoPageType extends InfoPageType {
    public int resId;
    public String tip;
    public int type;
}
