/*
 * Public-field holder for share content: title, description, image URL and link.
 */
package com.zennevex.shikamaru.presentation.model;

public class ShareDataModel {
    public String title;
    public String description;
    public String imageUrl;
    public String url;
}
