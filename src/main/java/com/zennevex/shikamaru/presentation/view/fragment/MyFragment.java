/*
 * Shows the signed-in user's profile screen: nickname, avatar, a favorite count on the collection
 * row, rows leading to collections and settings, and a help line with one clickable phrase.
 * Dependencies are injected in onCreate and views are bound in onCreateView. onViewCreated then
 * hands the fragment to MyDataPresenter as its MyDataView and starts it, and the presenter pushes
 * data back through viewMyData and setFavoriteCount. Login events, cancel-favorite events and
 * every resume after the first ask the presenter to fetch the favorite count again. The event
 * listener lives from onCreate to onDestroy, while the view bindings live from onCreateView to
 * onDestroyView.
 */
package com.zennevex.shikamaru.presentation.view.fragment;

import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.zennevex.shikamaru.presentation.R;
import com.zennevex.shikamaru.presentation.event.CancelFavoriteEvent;
import com.zennevex.shikamaru.presentation.event.EventListenerInterface;
import com.zennevex.shikamaru.presentation.event.LoginEvent;
import com.zennevex.shikamaru.presentation.internal.di.components.UserComponent;
import com.zennevex.shikamaru.presentation.manager.EventManager;
import com.zennevex.shikamaru.presentation.manager.ImageLoaderManager;
import com.zennevex.shikamaru.presentation.manager.UserInfoManager;
import com.zennevex.shikamaru.presentation.navigation.Navigator;
import com.zennevex.shikamaru.presentation.presenter.MyDataPresenter;
import com.zennevex.shikamaru.presentation.utils.TrackEventUtils;
import com.zennevex.shikamaru.presentation.view.MyDataView;
import com.zennevex.shikamaru.presentation.view.custom.MyItemView;
import com.zennevex.shikamaru.presentation.view.custom.TitleBar;
import com.zennevex.shikamaru.protobuf.SkmrUser;

import de.hdodenhof.circleimageview.CircleImageView;

import javax.inject.Inject;

import org.greenrobot.eventbus.Subscribe;

public class MyFragment extends BaseFragment implements TitleBar.OnButtonClickListener, View.OnClickListener, MyDataView, EventListenerInterface {

    /**
     * Set by the injection in onCreate, so it is ready before any view callback or event handler
     * uses it.
     */
    @Inject
    MyDataPresenter myDataPresenter;
    @BindView(R.id.tb_my_titleBar)
    TitleBar mTbTitleView;
    @BindView(R.id.civ_my_head)
    CircleImageView mCivHeadView;
    @BindView(R.id.tv_my_name)
    TextView mTvNameView;
    @BindView(R.id.mll_my_collection)
    MyItemView mMllCollectionView;
    @BindView(R.id.mll_my_settings)
    MyItemView mMllSettingsView;
    @BindView(R.id.tv_my_help)
    TextView mTvHelpView;

    private Unbinder unbinder;

    //Navigation
    Navigator navigator;

    //判断是否开启debug
    private int count;

    /**
     * False until the first onResume, which lets onResume skip the favorite-count fetch once,
     * right after the fragment is first shown, and fetch again on every later resume.
     */
    private boolean firstIn = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must come before registering for events, because both event handlers call
        // myDataPresenter.
        this.getComponent(UserComponent.class).inject(this);
        //订阅Event
        EventManager.addListener(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View fragmentView = inflater.inflate(R.layout.fragment_my, container, false);
        // The title bar is looked up directly because the bound fields are not set until the bind
        // call on the next line.
        handleStatusBarHeight(fragmentView.findViewById(R.id.tb_my_titleBar));
        // Binding has to come before loadView, which reads mTvHelpView and sets listeners on the
        // bound views.
        unbinder = ButterKnife.bind(this, fragmentView);
        loadView();
        return fragmentView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The view is attached before initialize so that any result the presenter delivers has a
        // target.
        myDataPresenter.setView(this);
        // Built once per view; onClick relies on it for the collection and settings rows, which
        // can only be clicked once this view exists.
        navigator = new Navigator();
        // Runs for every new view, including one recreated from saved state, so the freshly set
        // view is filled.
        myDataPresenter.initialize();
    }

    private void loadView() {
        //help view
        initHelpView();
        //Event
        mMllCollectionView.setOnClickListener(this);
        mMllSettingsView.setOnClickListener(this);
        mCivHeadView.setOnClickListener(this);
        mTvNameView.setOnClickListener(this);
    }

    @Override
    public void onLeftClick() {

    }

    @Override
    public void onRightClick() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.civ_my_head:
                count++;
                // Counts head taps, and this class never resets the count: the tenth tap makes
                // count 10, which is above 9, and turns debug on, and each later tap sets it
                // again.
                if (count > 9)
                    UserInfoManager.setDebug(mActivity, true);
                TrackEventUtils.trachEvent(mActivity, "v1_my_head_click");
                break;
            case R.id.tv_my_name:
                TrackEventUtils.trachEvent(mActivity, "v1_my_nickname_click");
                break;
            case R.id.mll_my_collection:
                navigator.navigateToMyCollection();
                //Event
                TrackEventUtils.trachEvent(mActivity, "v1_my_collections_click");
                break;
            case R.id.mll_my_settings:
                navigator.navigateToSettings();
                //Event
                TrackEventUtils.trachEvent(mActivity, "v1_my_settings_click");
                break;
            default:
                break;
        }
    }

    //查看常见问题点击
    private void initHelpView() {
        String create = "查看常见问题";
        String tvStr = mTvHelpView.getText().toString();
        // The help text comes from the layout, and only the phrase found inside it gets styled.
        SpannableStringBuilder tvBuilder = new SpannableStringBuilder(tvStr);
        ForegroundColorSpan highLightColor = new ForegroundColorSpan(mActivity.getResources().getColor(R.color.color_2E3342));
        ClickableSpan tvSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                TrackEventUtils.trachEvent(mActivity, "v2_settings_help_feedback_click");
                new Navigator().navigateToWebView("https://www.appmaker.example/app/help");
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setUnderlineText(false);
            }
        };
        // Both spans cover the first occurrence of the six-character phrase; for a text of one
        // letter followed by the phrase, start is 1 and end is 7. SPAN_EXCLUSIVE_EXCLUSIVE keeps
        // text inserted at either edge outside the spans.
        int createStart = tvStr.indexOf(create);
        tvBuilder.setSpan(highLightColor, createStart, createStart + create.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvBuilder.setSpan(tvSpan, createStart, createStart + create.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        mTvHelpView.setText(tvBuilder);
        // Without LinkMovementMethod the TextView would not pass touches to the ClickableSpan, so
        // the phrase would not respond to taps.
        mTvHelpView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    //展示用户信息
    @Override
    public void viewMyData(SkmrUser.UserInfo model) {
        loadMyData(model);
    }

    private void loadMyData(SkmrUser.UserInfo model) {
        // A null model is ignored, which leaves whatever name and avatar were shown before.
        if (model != null) {
            mTvNameView.setText(model.getNickName());
            ImageLoaderManager.getInstance().loadImageView(mActivity, model.getAvatar(), mCivHeadView);
        }
    }

    //展示用户收藏数量
    @Override
    public void setFavoriteCount(String text) {
        // The presenter calls this with text it has already formatted, and the text is shown on
        // the right side of the collection row.
        mMllCollectionView.setRightText(text);
    }

    //登录事件
    @Subscribe
    public void loginSubscribe(LoginEvent event) {
        // The count is fetched again on every login event, even when the event carries no model;
        // the name and avatar are refreshed only when it does carry one.
        myDataPresenter.getFavoriteCount();
        if (event.model != null) {
            SkmrUser.UserInfo userInfo = event.model.getUserInfo();
            viewMyData(userInfo);
        }
    }

    //取消收藏事件
    @Subscribe
    public void cancelFavoriteEvent(CancelFavoriteEvent event) {
        // Cancelling a favorite changes the count, so it is fetched again.
        myDataPresenter.getFavoriteCount();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!firstIn) {
            firstIn = true;
        } else {
            myDataPresenter.getFavoriteCount();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The presenter teardown and the event unsubscription pair with the injection and
        // addListener calls in onCreate.
        myDataPresenter.destroy();
        EventManager.removeListener(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound views; the binding throws IllegalStateException if it is unbound a
        // second time.
        unbinder.unbind();
    }
}
