/*
 * Provider for EmptyMessage, marked hidden in its ProviderTag. onNewView returns 0, so newView
 * yields no view and bindView does nothing, and the null summary gives no preview text.
 */
package com.zennevex.imdelegate.message;

import android.view.View;

import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIMessage;

@ProviderTag(messageContent = EmptyMessage.class, centerInHorizontal = true,
        showPortrait = false, showSummaryWithName = false, showWarning = false, hide = true)
public class EmptyMessageProvider extends BaseCustomMessageProvider<EmptyMessage> {

    public EmptyMessageProvider() {
        // Passing null leaves no click listener, so onItemClick does nothing. The one-argument
        // constructor still installs the default long-click listener.
        super(null);
    }

    @Override
    protected int onNewView() {
        return 0;
    }

    @Override
    protected void onBindView(View view, int position, EmptyMessage content, UIMessage message, final ViewHolder holder) {

    }

    @Override
    protected String getMessageSummary(EmptyMessage data) {
        return null;
    }

}
