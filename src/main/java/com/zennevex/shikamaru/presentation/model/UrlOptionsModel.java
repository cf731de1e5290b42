/*
 * Bean with a single replace flag, false until setReplace runs.
 */
package com.zennevex.shikamaru.presentation.model;

public class UrlOptionsModel {
    private boolean replace;

    public boolean isReplace() {
        return replace;
    }

    public void setReplace(boolean replace) {
        this.replace = replace;
    }
}
