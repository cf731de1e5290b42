/*
 * Serializable set of string flags; the constructor sets three of them, and no_share stays null
 * unless setNo_share is called.
 */
package com.zennevex.shikamaru.presentation.model;

import java.io.Serializable;

public class SearchUnitParam implements Serializable {
    public String no_edit;
    public String no_subscribe;
    public String no_history;
    public String no_share;

    public SearchUnitParam(String no_edit, String no_subscribe, String no_history) {
        this.no_edit = no_edit;
        this.no_subscribe = no_subscribe;
        this.no_history = no_history;
    }

    public void setNo_share(String no_share) {
        this.no_share = no_share;
    }
}
