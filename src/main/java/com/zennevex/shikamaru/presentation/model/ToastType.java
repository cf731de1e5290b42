/*
 * Holds a toast's text and its duration as an int.
 */
package com.zennevex.shikamaru.presentation.model;

public class ToastType {
    public String text;
    public int duration;
}
