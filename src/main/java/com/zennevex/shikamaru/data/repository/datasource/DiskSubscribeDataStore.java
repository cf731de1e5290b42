/*
 * Loads the stored subscription list from Realm and exposes it as an Observable. Only the first
 * stored record is read, and its bytes are decoded into a SkmrSubscriptionListRsp when the method
 * is called, not at subscription. Any exception from the lookup or the parse is logged and
 * swallowed, so subscribers get either one item or none, and never an error from this method.
 */
package com.zennevex.shikamaru.data.repository.datasource;

import com.zennevex.shikamaru.data.realm.RealmManager;
import com.zennevex.shikamaru.data.realm.object.SubscriptionRm;
import com.zennevex.shikamaru.protobuf.SkmrSubscribe;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.annotations.NonNull;

import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * desc: 本地数据管理类
 */
@Singleton
public class DiskSubscribeDataStore {

    private final RealmManager realmManager;

    @Inject
    public DiskSubscribeDataStore(RealmManager realmManager) {
        this.realmManager = realmManager;
    }

    public Observable<SkmrSubscribe.SkmrSubscriptionListRsp> getSubscriptionlist() {
        SkmrSubscribe.SkmrSubscriptionListRsp skmrSubscriptionListRsp = null;
        // The catch covers both the Realm query and the protobuf parse, so a failure in either one
        // leaves the result null.
        try {
            List<SubscriptionRm> subscriptionRms = realmManager.getSubscriptions();
            // 有值
            if (subscriptionRms != null && !subscriptionRms.isEmpty()) {
                // Only index 0 is decoded; any further stored records are ignored.
                SubscriptionRm subscriptionRm = subscriptionRms.get(0);
                skmrSubscriptionListRsp = SkmrSubscribe.SkmrSubscriptionListRsp.parseFrom(subscriptionRm.getSubscriptionListPb());
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }

        // With no record or a failed parse this is null, and the observable then completes
        // without emitting an item.
        final SkmrSubscribe.SkmrSubscriptionListRsp next = skmrSubscriptionListRsp;
        return Observable.create(new ObservableOnSubscribe<SkmrSubscribe.SkmrSubscriptionListRsp>() {
            @Override
            public void subscribe(@NonNull ObservableEmitter<SkmrSubscribe.SkmrSubscriptionListRsp> e) throws Exception {
                if (next != null) {
                    e.onNext(next);
                }
                e.onComplete();
            }
        });
    }

}
