/*
 * Holds a single text string for a loading state.
 */
package com.zennevex.shikamaru.presentation.model;

public class LoadingType {
    public String text;
}
