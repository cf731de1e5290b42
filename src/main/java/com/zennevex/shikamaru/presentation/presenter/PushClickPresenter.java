/*
 * Reports a click to the event-report interactor. report builds a CLICK request with the given
 * source, adds the message id only when one is present, and runs it with a DefaultObserver whose
 * callbacks are not overridden here. The lifecycle methods do nothing.
 */
package com.zennevex.shikamaru.presentation.presenter;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.zennevex.shikamaru.domain.interactor.DefaultObserver;
import com.zennevex.shikamaru.domain.interactor.EventReport;
import com.zennevex.shikamaru.protobuf.SkmrEvent;

import javax.inject.Inject;

public class PushClickPresenter implements Presenter {

    private EventReport reporter;

    @Inject
    public PushClickPresenter(EventReport reporter) {
        this.reporter = reporter;
    }

    public void report(@NonNull SkmrEvent.EventSource eventSource, @Nullable String msgId) {
        SkmrEvent.SkmrEventReportReq.Builder req = SkmrEvent.SkmrEventReportReq.newBuilder()
                .setEventType(SkmrEvent.EventType.CLICK)
                .setSource(eventSource);
        // A null or empty msgId leaves sourceId unset, so report(source, null) still sends a click
        // carrying only its type and source.
        if (!TextUtils.isEmpty(msgId)) {
            req.setSourceId(msgId);
        }
        reporter.execute(new DefaultObserver<>(), req.build());
    }

    @Override
    public void resume() {

    }

    @Override
    public void pause() {

    }

    @Override
    public void destroy() {

    }

}
