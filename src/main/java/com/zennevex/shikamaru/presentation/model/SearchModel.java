/*
 * Empty class with no fields or methods, so its instances carry no data.
 */
package com.zennevex.shikamaru.presentation.model;

public class SearchModel {
}
