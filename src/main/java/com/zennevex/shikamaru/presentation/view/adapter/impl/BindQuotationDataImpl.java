/*
 * Binds one SkmrSearch.UnitDetail to a row of the quotation layout and wires the row's click
 * targets to a single OnClickCallback. Each bind fills the avatar, five text fields, the tag span
 * and several selected states from the model. It then replaces every click listener with one that
 * captures this row's model. The callback is stored once on the binder and shared by every row,
 * and each listener calls it without a null check. setOnClickCallback must therefore be called
 * before any row can be tapped.
 */
package com.zennevex.shikamaru.presentation.view.adapter.impl;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zennevex.shikamaru.presentation.R;
import com.zennevex.shikamaru.presentation.manager.ImageLoaderManager;
import com.zennevex.shikamaru.presentation.utils.UIUtils;
import com.zennevex.shikamaru.presentation.view.adapter.CommonAdapter;
import com.zennevex.shikamaru.presentation.view.adapter.CommonViewHolder;
import com.zennevex.shikamaru.protobuf.SkmrSearch;

import java.util.List;

import javax.inject.Inject;

public class BindQuotationDataImpl implements CommonAdapter.OnBindDataInterface<SkmrSearch.UnitDetail>{

    /**
     * Shared by every row this binder fills. It is read when a click happens, not at bind time, so
     * replacing it affects rows that are already on screen.
     */
    private OnClickCallback onClickCallback;

    /**
     * Has no dependencies; BindQuotationDataImpl_Factory calls this constructor.
     */
    @Inject
    BindQuotationDataImpl() {}

    @Override
    public void onBindData(final SkmrSearch.UnitDetail model, CommonViewHolder holder, int type, final CommonAdapter commonAdapter) {
        ImageView ivAvatarView = (ImageView) holder.getSubView(R.id.iv_avatar);
        TextView tvExtraView = (TextView) holder.getSubView(R.id.tv_extra);
        TextView tvSubExtraView = (TextView) holder.getSubView(R.id.tv_subextra);
        TextView tvNameView = (TextView) holder.getSubView(R.id.tv_name);
        TextView tvSubNameView = (TextView) holder.getSubView(R.id.tv_subname);
        TextView tvContentView = (TextView) holder.getSubView(R.id.tv_content);
        TextView tvTagsView = (TextView) holder.getSubView(R.id.tv_tags);

        SkmrSearch.PicInfo picInfo = model.getPicInfo();
        // The avatar is loaded only when a URL is present. Otherwise it gets the default head back.
        if (picInfo != null && !TextUtils.isEmpty(picInfo.getUrl())) {
            ImageLoaderManager.getInstance().loadImageView(ivAvatarView.getContext(),picInfo.getUrl(),ivAvatarView);
        } else {
            ImageLoaderManager.getInstance().showDefaultImage(ivAvatarView, R.drawable.iv_default_head);
        }

        String name = model.getName();
        String subName = model.getSubName();
        String extName = model.getExtName();
        String subExtName = model.getSubExtName();
        String content = model.getContent();

        // Each text is set even when empty, so an earlier row's text never shows through.
        tvNameView.setText(TextUtils.isEmpty(name) ? "" : name);
        tvSubNameView.setText(TextUtils.isEmpty(subName) ? "" : subName);
        tvExtraView.setText(TextUtils.isEmpty(extName) ? "" : extName);
        tvSubExtraView.setText(TextUtils.isEmpty(subExtName) ? "" : subExtName);
        tvContentView.setText(TextUtils.isEmpty(content) ? "" : content);
        // An empty content field collapses its view with GONE rather than leaving a blank gap.
        tvContentView.setVisibility(TextUtils.isEmpty(content) ? View.GONE : View.VISIBLE);

        List<String> tags = model.getTagsList();
        if (tags != null && tags.size() > 0) {
            tvTagsView.setVisibility(View.VISIBLE);
            // All tags are rendered into one TextView as a single spanned text built by
            // UIUtils.createBackgroundSpan.
            tvTagsView.setText(UIUtils.createBackgroundSpan(tvTagsView.getContext(), tags));
        } else {
            tvTagsView.setVisibility(View.GONE);
        }

        // A status of 0 selects both extra views. Any other value, including unknown ones,
        // deselects them.
        int statusValue = model.getStatusValue();
        if (statusValue == 0) {
            tvExtraView.setSelected(true);
            tvSubExtraView.setSelected(true);
        } else {
            tvExtraView.setSelected(false);
            tvSubExtraView.setSelected(false);
        }

        View reportView = holder.getSubView(R.id.rl_report);
        View consultView = holder.getSubView(R.id.rl_consult);
        View phoneView = holder.getSubView(R.id.rl_phone);
        View subsView = holder.getSubView(R.id.rl_subs);

        TextView tvReportView = (TextView) holder.getSubView(R.id.tv_report);
        TextView tvConsultView = (TextView) holder.getSubView(R.id.tv_consult);
        TextView tvPhoneView = (TextView) holder.getSubView(R.id.tv_phone);
        final TextView tvSubsView = (TextView) holder.getSubView(R.id.tv_subs);

        // The report view is marked selected only when an abuse URL exists. Its click listener
        // below is attached either way and passes whatever getAbuseUrl returns.
        String reportLink = model.getAbuseUrl();
        if (!TextUtils.isEmpty(reportLink)) {
            tvReportView.setSelected(true);
        } else {
            tvReportView.setSelected(false);
        }

        //0订阅 1:已订阅
        int subsStatusValue = model.getSubscriptionStatusValue();
        // Status 0 shows the R.string.subscribe label in the selected state. Any other value shows
        // R.string.had_subscribe unselected.
        if (subsStatusValue == 0) {
            tvSubsView.setSelected(true);
            tvSubsView.setText(tvSubsView.getContext().getString(R.string.subscribe));
        } else {
            tvSubsView.setSelected(false);
            tvSubsView.setText(tvSubsView.getContext().getString(R.string.had_subscribe));
        }

        // Listeners are replaced on every bind. Each anonymous class captures this bind's final
        // model, so a click always reports the row currently shown.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onClickCallback.itemCallback(model.getAgentUrl());
            }
        });

        tvContentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onClickCallback.remarkCallback(model.getContent());
            }
        });

        reportView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onClickCallback.reportCallback(model.getAbuseUrl());
            }
        });

        consultView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onClickCallback.consultCallback(model);
            }
        });

        phoneView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onClickCallback.phoneCallback(model.getPhone());
            }
        });

        subsView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The status sent is read from the label, not from the model. If the trimmed text
                // equals "订阅" it is 0, and any other text gives 1. For example, after binding
                // status 0 the label holds R.string.subscribe; if that resolves to "订阅", a tap
                // passes 0. The same TextView is handed over as well.
                onClickCallback.subsCallback("订阅".equals(tvSubsView.getText().toString().trim()) ? 0 : 1, model, tvSubsView);
            }
        });
    }

    @Override
    public int getItemLayoutId(int viewType) {
        // Every view type uses the same row layout.
        return R.layout.item_dialog_quotation;
    }

    /**
     * Replaces the callback used by all rows, including rows already bound.
     */
    public void setOnClickCallback(OnClickCallback onClickCallback) {
        this.onClickCallback = onClickCallback;
    }

    /**
     * Defines one method per click target. The URL, content and phone arguments are read from the
     * model at click time.
     */
    public interface OnClickCallback {
        void itemCallback(String url);
        void remarkCallback(String content);
        void reportCallback(String url);
        void consultCallback(SkmrSearch.UnitDetail unitDetail);
        void phoneCallback(String phone);
        void subsCallback(int status, SkmrSearch.UnitDetail unitDetail, TextView tvSubs);
    }
}
