/*
 * Generic CommonListView adding cancel-subscription outcomes, where success returns the cancelled
 * Subscription, and a district name and id setter.
 */
package com.zennevex.shikamaru.presentation.view;

import com.zennevex.shikamaru.protobuf.SkmrSubscribe;

public interface SubsManagerView<T> extends CommonListView<T> {
    void cancelSubsSuccess(SkmrSubscribe.Subscription subscription);

    void cancelSubsFailed();

    void setCityInfo(String districtName, String districtId);
}
