/*
 * CommonListView over SkmrSubscribe.RecommendTopic that adds subscription result callbacks, header
 * visibility and topic id handling.
 */
package com.zennevex.shikamaru.presentation.view;

import com.zennevex.shikamaru.protobuf.SkmrSubscribe;

import java.util.List;

public interface RecommendSubsView extends CommonListView<SkmrSubscribe.RecommendTopic> {
    void subsChange();

    void subsFailed(String text);

    /**
     * Receives SkmrSubscriptionStatus entries, while clearTopicIds below takes no argument.
     */
    void saveTopicId(List<SkmrSubscribe.SkmrSubscriptionStatus> statusList);

    void showHeader();

    void hideHeader();

    void clearTopicIds();
}
