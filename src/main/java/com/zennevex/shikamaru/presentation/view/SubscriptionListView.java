/*
 * Generic CommonListView that adds one callback receiving a list of integer divider heights.
 */
package com.zennevex.shikamaru.presentation.view;

import java.util.List;

public interface SubscriptionListView<T> extends CommonListView<T> {
    void renderLongDivider(List<Integer> longDividerHeight);
}
