/*
 * Binds one recommended topic into a row with its icon, name and recommendation reason, a row tap
 * that opens the topic's URL, and a subscribe button whose look reflects the topic's status. The
 * status normally comes from the model, but entries written by setSubsStatu override it, so a
 * caller can record a toggle and rebind without replacing the model. Every bound topic id is
 * collected in topicIds, and clear() empties both collections. A tap on the button is passed,
 * together with the button itself, to the listener set by setOnItemClickListener.
 */
package com.zennevex.shikamaru.presentation.view.adapter.impl;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zennevex.shikamaru.presentation.R;
import com.zennevex.shikamaru.presentation.manager.ImageLoaderManager;
import com.zennevex.shikamaru.presentation.navigation.Navigator;
import com.zennevex.shikamaru.presentation.utils.TrackEventUtils;
import com.zennevex.shikamaru.presentation.view.adapter.CommonAdapter;
import com.zennevex.shikamaru.presentation.view.adapter.CommonViewHolder;
import com.zennevex.shikamaru.protobuf.SkmrSearch;
import com.zennevex.shikamaru.protobuf.SkmrSubscribe;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

public class BindSubsRecommendDataImpl implements CommonAdapter.OnBindDataInterface<SkmrSubscribe.RecommendTopic> {

    /**
     * Topic ids of bound rows in first-bind order; onBindData adds each id once, while setTopicId
     * appends without checking.
     */
    private List<String> topicIds = new ArrayList<>();
    /**
     * Status overrides by topic id, where a value of 1 means subscribed and any other value means
     * not subscribed.
     */
    private Map<String, Integer> subsStatus = new HashMap<>();
    private Navigator navigator;
    private onItemClickListener onItemClickListener;
    @Inject
    BindSubsRecommendDataImpl() {
        navigator = new Navigator();
    }

    @Override
    public void onBindData(final SkmrSubscribe.RecommendTopic model, final CommonViewHolder holder, int type, CommonAdapter commonAdapter) {
        ImageView iconView = (ImageView) holder.getSubView(R.id.civ_subs_recommend_icon);
        TextView titleView = (TextView) holder.getSubView(R.id.tv_subs_recommend_title);
        TextView contentView = (TextView) holder.getSubView(R.id.tv_subs_recommend_content);
        final TextView recommendView = (TextView) holder.getSubView(R.id.tv_subs_recommend_btn);
        final SkmrSubscribe.Subscription subscription = model.getSubscription();
        // When the model has no subscription, nothing in the row is set or wired.
        if (subscription != null) {
            SkmrSearch.PicInfo picInfo = subscription.getPic();
            if (picInfo != null) {
                String photoUrl = picInfo.getUrl();
                if (!TextUtils.isEmpty(photoUrl)) {
                    int errorDraw = R.drawable.iv_default_head;
                    ImageLoaderManager.getInstance().loadImageViewLoding(iconView.getContext(), photoUrl, iconView, errorDraw, errorDraw);
                } else {
                    ImageLoaderManager.getInstance().showDefaultImage(iconView, R.drawable.iv_default_head);
                }
            }
            String title = subscription.getName();
            String content = model.getRecommendCause();
            titleView.setText(title);
            contentView.setText(content);

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String url = subscription.getUrl();
                    if (!TextUtils.isEmpty(url)) {
                        // URLs starting with "http" go to chatUrlAnalysis, and any other non-empty
                        // value is handed to weexNavigator as a route; the click event is tracked
                        // only when a URL exists.
                        if (url.startsWith("http")) {
                            navigator.chatUrlAnalysis(url);
                        } else {
                            navigator.weexNavigator(holder.itemView.getContext(), url);
                        }
                        TrackEventUtils.trachEvent(holder.itemView.getContext(), "v2_recommend_item_click");
                    }
                }
            });

            String topicId = subscription.getTopicId();

            // An override in subsStatus for this topic wins; otherwise the model's status value is
            // used. A status of 1 shows 已订阅 with the button unselected, and anything else shows 订阅
            // selected. For example, model status 1 with an override of 0 shows 订阅.
            if (subsStatus.size() > 0) {
                if (subsStatus.containsKey(topicId)) {
                    if (subsStatus.get(topicId) == 1) {
                        recommendView.setSelected(false);
                        recommendView.setText("已订阅");
                    } else {
                        recommendView.setSelected(true);
                        recommendView.setText("订阅");
                    }
                } else {
                    int status_bak = model.getStatusValue();
                    if (status_bak == 1) {
                        recommendView.setSelected(false);
                        recommendView.setText("已订阅");
                    } else {
                        recommendView.setSelected(true);
                        recommendView.setText("订阅");
                    }
                }
            } else {
                int status_bak = model.getStatusValue();
                if (status_bak == 1) {
                    recommendView.setSelected(false);
                    recommendView.setText("已订阅");
                } else {
                    recommendView.setSelected(true);
                    recommendView.setText("订阅");
                }
            }

            // The contains check keeps a topic that is rebound during scrolling from being listed
            // twice.
            if (!topicIds.contains(topicId)) {
                topicIds.add(topicId);
            }

            recommendView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        // The button is passed along so the listener can change its text and
                        // selection directly, without a rebind.
                        onItemClickListener.onItemClick(model, recommendView);
                    }
                }
            });

        }
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_subs_recommend;
    }

    public void setOnItemClickListener(onItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface onItemClickListener {
        void onItemClick(SkmrSubscribe.RecommendTopic model, TextView textView);
    }

    /**
     * Drops the collected ids and all status overrides, so later binds fall back to the model's
     * status.
     */
    public void clear() {
        topicIds.clear();
        subsStatus.clear();
    }

    /**
     * Returns the field itself, not a copy, so a caller's changes affect later binds.
     */
    public List<String> getTopicIds() {
        return topicIds;
    }

    /**
     * Also the live map: entries a caller puts here override the model's status on that row's next
     * bind.
     */
    public Map<String, Integer> getSubsStatus() {
        return subsStatus;
    }

    public void setTopicId(String id) {
        topicIds.add(id);
    }

    /**
     * Records an override for one topic; it takes effect when that topic's row is next bound.
     */
    public void setSubsStatu(String id, int sta) {
        subsStatus.put(id, sta);
    }
}
