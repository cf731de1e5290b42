/*
 * Contract for items with a selected flag that select sets and isSelected reads.
 */
package com.zennevex.shikamaru.presentation.model;

public interface SelectableModel {
    SelectableModel select(boolean select);

    boolean isSelected();
}
