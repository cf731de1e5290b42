/*
 * Public-field holder for an info page's title, description and icon.
 */
package com.zennevex.shikamaru.presentation.model;

public class InfoPageType {
    public String title;
    public String description;
    public String icon;
}
