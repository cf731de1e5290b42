/*
 * Shows a dialog listing unit details from a house-info response, with a title, a subtitle and a
 * help link. The constructor injects dependencies, binds the views, sizes the window and wires the
 * adapter and its row callbacks. It then hands the response to the presenter, which renders back
 * through renderTitle and renderListData. Row clicks arrive through the OnClickCallback methods
 * and become navigation, a chat, a phone link, a remark popup or subscription calls on the
 * presenter. dismiss releases the view bindings and destroys the presenter.
 */
package com.zennevex.shikamaru.presentation.view.dialog;

import android.app.Activity;
import android.content.DialogInterface;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.zennevex.imdelegate.IMDelegate;
import com.zennevex.imdelegate.impl.IMDelegateImpl;
import com.zennevex.shikamaru.data.net.ScreenUtils;
import com.zennevex.shikamaru.presentation.R;
import com.zennevex.shikamaru.presentation.model.ConversationType;
import com.zennevex.shikamaru.presentation.navigation.Navigator;
import com.zennevex.shikamaru.presentation.presenter.QuotationPresenter;
import com.zennevex.shikamaru.presentation.utils.ButtonUtils;
import com.zennevex.shikamaru.presentation.utils.InitializeInjectorUtils;
import com.zennevex.shikamaru.presentation.utils.RecycleViewUtils;
import com.zennevex.shikamaru.presentation.view.QuotationView;
import com.zennevex.shikamaru.presentation.view.adapter.CommonAdapter;
import com.zennevex.shikamaru.presentation.view.adapter.impl.BindQuotationDataImpl;
import com.zennevex.shikamaru.protobuf.SkmrSearch;
import com.zennevex.shikamaru.view.CommonDialog;

import java.util.List;

import javax.inject.Inject;

public class QuotationDialog extends FullscreenDialog implements QuotationView, BindQuotationDataImpl.OnClickCallback {

    @BindView(R.id.rv_fra_common_list)
    RecyclerView mRecyclerView;
    @BindView(R.id.tv_help)
    TextView tvHelpView;
    @BindView(R.id.tv_subtitle)
    TextView tvSubTitleView;
    @BindView(R.id.tv_title)
    TextView tvTitleView;

    @Inject
    QuotationPresenter presenter;
    @Inject
    CommonAdapter<SkmrSearch.UnitDetail> commonAdapter;
    @Inject
    BindQuotationDataImpl impl;

    private Unbinder unbinder;
    /**
     * Response kept from construction and passed to the presenter once, in initPresenter.
     */
    private SkmrSearch.SkmrHouseInfoRsp skmrHouseInfoRsp;

    public QuotationDialog(@NonNull Activity context, SkmrSearch.SkmrHouseInfoRsp skmrHouseInfoRsp, boolean isFull) {
        super(context);
        this.skmrHouseInfoRsp = skmrHouseInfoRsp;
        // Injection must run first, because initAdapter and initPresenter use the injected
        // presenter, adapter and impl, which are null until then.
        InitializeInjectorUtils.getInstance().getUserComponent(context).inject(this);
        View view = View.inflate(context, R.layout.dialog_quotation, null);
        // Views are bound on the inflated layout before setContentView, so the bound fields are
        // ready for initAdapter; the Unbinder is kept for dismiss.
        unbinder = ButterKnife.bind(this, view);
        setContentView(view);
        setCanceledOnTouchOutside(true);
        setCancelable(true);
        resetDialogHeight(isFull);
        initAdapter();
        // Loading starts last, after the adapter is attached to the list, so rows the presenter
        // renders land in an adapter already on screen.
        initPresenter();
    }

    private void initAdapter() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        RecycleViewUtils.useRecycledViewPool(mRecyclerView);
        mRecyclerView.setAdapter(commonAdapter);
        // The adapter hands row binding to impl, and impl reports row clicks back to this dialog
        // through the callback methods below.
        commonAdapter.setOnBindDataInterface(impl);
        impl.setOnClickCallback(this);
        tvHelpView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens a centered popup whose title and body come from the help string resources;
                // the text is set after show.
                CenterTextDialog dialog = new CenterTextDialog(getContext());
                dialog.show();
                dialog.setText(
                        getContext().getString(R.string.title_help),
                        getContext().getString(R.string.content_help));
            }
        });

    }

    private void initPresenter() {
        presenter.setView(this);
        presenter.loadData(skmrHouseInfoRsp);
    }

    @Override
    public void reportCallback(String link) {
        new Navigator().weexNavigator(getContext(), link);
    }

    @Override
    public void consultCallback(SkmrSearch.UnitDetail model) {
        // A chat starts only when the unit has share info; otherwise the click does nothing. The
        // share info becomes the conversation's first message, with the image URL copied only when
        // pic info is present.
        SkmrSearch.ShareInfo shareInfo = model.getShareInfo();
        if (shareInfo != null) {
            ConversationType data = new ConversationType();
            data.firstMessageTitle = shareInfo.getTitle();
            data.firstMessageUrl = shareInfo.getUrl();
            data.firstMessageDescription = shareInfo.getContent();
            if (shareInfo.getPicInfo() != null) {
                data.firstMessageImageUrl = shareInfo.getPicInfo().getUrl();
            }
            data.alwaysSendFirstMessage = model.getSendMessageStatusValue();
            // The chat id is the prefix string resource followed by the agent id, e.g. prefix P
            // and agent 42 give P42.
            data.chatUserId = getContext().getString(R.string.user_id_prefix_b) + model.getAgentId();

            IMDelegate delegate = IMDelegateImpl.getInstance();
            String targetId = data.chatUserId;
            // The conversation data goes to the Navigator with the delegate before the private
            // chat is opened with the same id.
            new Navigator().handleConversationData(getContext(), delegate, data);
            delegate.startPrivateChat(getContext(), targetId);
        }
    }

    @Override
    public void phoneCallback(String phone) {
        // The number becomes a tel: URI, e.g. 555 gives tel:555, and is routed through the same
        // Navigator call as links.
        new Navigator().weexNavigator(getContext(), "tel:" + phone);
    }

    @Override
    public void subsCallback(int type, final SkmrSearch.UnitDetail model, TextView textView) {
        // Type 0 subscribes straight away; any other type asks for confirmation before
        // unsubscribing. The TextView is passed through to the presenter either way.
        if (type == 0) {
            presenter.createSubs(model.getTopicId(), textView);
        } else {
            confirmCancel(model, textView);
        }
    }

    /**
     * Builds a two-button confirmation whose title names the unit; only the right button cancels
     * the subscription, while the left button's handler does nothing.
     */
    private void confirmCancel(final SkmrSearch.UnitDetail model, final TextView textView) {
        CommonDialog dialog = new CommonDialog(getContext())
                .setDialogTitle("取消订阅后，你将无法查看「" + model.getName() + "」的全部日记，重新订阅可能需要验证。")
                .setDialogRightBtnText(getContext().getString(R.string.cancel_subs))
                .setDialogLeftBtnText(getContext().getString(R.string.cancel))
                .setOnDialogBtnClickListener(new CommonDialog.OnDialogBtnClickListener() {
                    @Override
                    public void onLeftClick(DialogInterface dialog) {

                    }

                    @Override
                    public void onRightClick(DialogInterface dialog) {
                        presenter.cancelSubs(model.getTopicId(), textView);
                    }
                });
        dialog.show();
    }

    @Override
    public void itemCallback(String scheme) {
        new Navigator().weexNavigator(getContext(), scheme);
    }

    @Override
    public void remarkCallback(String content) {
        CenterTextDialog dialog = new CenterTextDialog(getContext());
        dialog.show();
        dialog.setText(getContext().getString(R.string.title_report), content);
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Unbinding after super.dismiss sets the bound view fields to null, so nothing may touch
        // them after this. The presenter is destroyed only if it was injected.
        unbinder.unbind();
        if (presenter != null) {
            presenter.destroy();
        }
    }

    private void resetDialogHeight(boolean isFull) {
        Window window = getWindow();
        if (window != null) {
            int screenWidth = ScreenUtils.getScreenWidth(getContext());
            int screenHeight = ScreenUtils.getScreenHeight(getContext());
            // Width is the full screen. When isFull, height is 66% of the screen, e.g. 1920 px
            // gives 1267; otherwise it wraps the content.
            window.setLayout(screenWidth, (isFull) ? (int)(screenHeight * 0.66) : ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    @Override
    public void renderListData(List<SkmrSearch.UnitDetail> list) {
        if (list != null) {
            // Rows are appended through addData; a null list leaves the list unchanged.
            commonAdapter.addData(list);
        }
    }

    @Override
    public void renderTitle(String title, String subTitle) {
        // A null or empty title or subtitle becomes an empty string, so the view is cleared
        // instead of keeping old text.
        tvTitleView.setText(TextUtils.isEmpty(title) ? "" : title);
        tvSubTitleView.setText(TextUtils.isEmpty(subTitle) ? "" : subTitle);
    }

    @Override
    public void subsChange() {}

    @Override
    public void subsFailed(String msg) {
        // The failure popup with the presenter's message is shown only when isFastDoubleClick(4)
        // returns false.
        if (!ButtonUtils.isFastDoubleClick(4)) {
            new CommonDialog(getContext())
                    .setDialogTitle(getContext().getString(R.string.dialog_subs_title_failed))
                    .setDialogContent(msg)
                    .setDialogLeftBtnText(getContext().getString(R.string.title_know))
                    .setSingleBtn(true)
                    .setTitleBold(true)
                    .show();
        }
    }
}
