/*
 * Shows a search-filter panel as a popup window that dims the host activity while open and holds
 * two lists: a four-column list of config options and a one-column indicator list. The constructor
 * injects the collaborators, binds the views, wires the lists and then starts the presenter, which
 * calls back through the render, reset, refresh and retry methods. Tapping an indicator entry
 * scrolls the option list to it, and when the option list stops scrolling the matching indicator
 * entry is selected. The reset and result buttons hand the current choices to the presenter, and a
 * finished retry fires a ChooseConfigEvent and closes the panel. Dismissing restores the
 * activity's alpha, clears the view bindings and destroys the presenter.
 */
package com.zennevex.shikamaru.presentation.view.custom;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.zennevex.shikamaru.presentation.R;
import com.zennevex.shikamaru.presentation.event.ChooseConfigEvent;
import com.zennevex.shikamaru.presentation.event.EventInterface;
import com.zennevex.shikamaru.presentation.manager.EventManager;
import com.zennevex.shikamaru.presentation.model.ScreenConfigModel;
import com.zennevex.shikamaru.presentation.presenter.SearchScreenPresenter;
import com.zennevex.shikamaru.presentation.utils.InitializeInjectorUtils;
import com.zennevex.shikamaru.presentation.view.SearchScreenView;
import com.zennevex.shikamaru.presentation.view.adapter.CommonAdapter;
import com.zennevex.shikamaru.presentation.view.adapter.MultiItemAdapter;
import com.zennevex.shikamaru.presentation.view.adapter.impl.BindScreenIndicatorDataImpl;
import com.zennevex.shikamaru.presentation.view.adapter.impl.BindSearchScreenDataImpl;
import com.zennevex.shikamaru.protobuf.SkmrConfig;
import com.zennevex.shikamaru.protobuf.SkmrSearch;

import java.util.List;

import javax.inject.Inject;

/**
 * 房源搜索筛选面板
 */

public class ScreenPanelWindow extends PopupWindow implements SearchScreenView, TitleBar.OnButtonClickListener,
        View.OnClickListener, EventInterface, BindScreenIndicatorDataImpl.OnIndicatorClickListener {

    /**
     * Set by ButterKnife.bind in initWindow and used in dismiss to null the five bound view
     * fields.
     */
    private Unbinder unbinder;

    @Inject
    SearchScreenPresenter searchScreenPresenter;

    @Inject
    MultiItemAdapter<ScreenConfigModel> searchScreenAdapter;

    @Inject
    BindSearchScreenDataImpl bindSearchScreenDataImpl;

    @Inject
    CommonAdapter<ScreenConfigModel> indicatorAdapter;

    @Inject
    BindScreenIndicatorDataImpl bindScreenIndicatorDataImpl;

    @BindView(R.id.rv_search_screen_panel_list)
    RecyclerView mRvListView;

    @BindView(R.id.rv_search_screen_panel_indicator)
    RecyclerView mRvIndicatorView;

    @BindView(R.id.tb_search_screen_panel_title)
    TitleBar mTbTitleView;

    @BindView(R.id.tv_search_screen_panel_reset)
    TextView mTvResetView;

    @BindView(R.id.tv_search_screen_panel_result)
    TextView mTvResultView;

    /**
     * Host activity whose window alpha is lowered while the panel is open and set back to 1.0 in
     * dismiss.
     */
    private Activity mContext;

    /** 筛选的初始携带内容 */
    private SkmrSearch.SkmrHouseListReq listReq;

    /** 点击索引 */
    private boolean clickIndicator;

    /**
     * Order matters: injection must come first because setupRecycleView uses the injected adapters
     * and binders, initWindow binds the views that setupView and setupRecycleView touch, and
     * setView must run before initialize so the presenter's callbacks have a target.
     */
    public ScreenPanelWindow(Activity activity, SkmrSearch.SkmrHouseListReq listReq) {
        super(activity);
        this.mContext = activity;
        this.listReq = listReq;

        InitializeInjectorUtils.getInstance().getUserComponent(activity).inject(this);
        initWindow(activity);
        setupView();
        setupRecycleView(activity);
        searchScreenPresenter.setView(this);
        searchScreenPresenter.initialize();
    }

    /**
     * Inflates the panel layout without a parent, binds its views to this object's fields, and
     * makes the popup full width and as tall as its content, focusable and animated by the
     * AnimBottom style.
     */
    private void initWindow(Activity context) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View menuView = inflater.inflate(R.layout.view_search_screen_panel, null);
        unbinder = ButterKnife.bind(this, menuView);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);

        this.setAnimationStyle(R.style.AnimBottom);
        this.setFocusable(true);
        // A fully transparent background, so only the inflated layout's own drawing shows.
        ColorDrawable dw = new ColorDrawable(0x00000000);
        this.setBackgroundDrawable(dw);
        // Dims the activity behind the panel to 0.6 alpha as soon as the window is built, before
        // it is shown.
        backgroundAlpha(0.6f);
        this.setContentView(menuView);

    }

    /**
     * 设置添加屏幕的背景透明度
     *
     * @param bgAlpha
     */
    private void backgroundAlpha(float bgAlpha) {
        // Changes the attributes of the host activity's window, not the popup's, and writes them
        // back with setAttributes so the new alpha takes effect.
        WindowManager.LayoutParams lp = mContext.getWindow().getAttributes();
        lp.alpha = bgAlpha;
        mContext.getWindow().setAttributes(lp);
    }

    private void setupView() {
        mTbTitleView.setOnButtonClickListener(this);

        mTvResetView.setOnClickListener(this);
        mTvResultView.setOnClickListener(this);
    }

    private void setupRecycleView(Activity activity) {
        // 筛选列表
        mRvListView.setHasFixedSize(true);
        mRvListView.setAdapter(searchScreenAdapter);
        // Four spans per row, and the span lookup below decides how many each item takes.
        GridLayoutManager gridLayoutManager = new MovePositionLayoutManager(activity, 4);
        mRvListView.setLayoutManager(gridLayoutManager);
        mRvListView.addItemDecoration(new SpacesItemDecoration(1));

        searchScreenAdapter.setOnMultiTypeBindDataInterface(bindSearchScreenDataImpl);
        // For example, items of type 2 take one of the four spans, so four such options share a
        // row, while any other type takes all four and starts its own row.
        searchScreenAdapter.setSpanSizeLookup(gridLayoutManager, new MultiItemAdapter.OnSpanSizeLookUpInterface<ScreenConfigModel>() {
            @Override
            public int spanSize(ScreenConfigModel model) {
                // 选项条目占一格，其余占满一行
                return model.getItemType() == 2 ? 1 : 4;
            }
        });

        // Keeps the indicator selection in step with the option list after the user scrolls it.
        mRvListView.addOnScrollListener(new DependenceScrollListener());

        // 筛选指示器
        mRvIndicatorView.setHasFixedSize(true);
        mRvIndicatorView.setAdapter(indicatorAdapter);
        mRvIndicatorView.setLayoutManager(new GridLayoutManager(activity, 1));
        indicatorAdapter.setOnBindDataInterface(bindScreenIndicatorDataImpl);
        // Indicator taps come back to onIndicatorClick.
        bindScreenIndicatorDataImpl.setOnClickListener(this);
    }

    /**
     * Looks the tapped model up in the option list and does nothing when it is not found (index
     * -1).
     */
    @Override
    public void onIndicatorClick(ScreenConfigModel model) {
        int index = searchScreenAdapter.indexOfData(model);
        if (index != -1) {
            // Set before the scroll so the next idle event skips its own indicator sync and keeps
            // the entry the user tapped.
            clickIndicator = true;
            mRvListView.smoothScrollToPosition(index);
        }
    }

    // 标题View点击事件
    @Override
    public void onLeftClick() {
        this.dismiss();
    }

    @Override
    public void onRightClick() {}

    // 内容View点击事件
    @Override
    public void onClick(View v) {
        // Both buttons send the same list from the data binder; reset leads the presenter to call
        // resetConfig, and result leads to retrySearch.
        switch (v.getId()) {
            case R.id.tv_search_screen_panel_reset:
                searchScreenPresenter.resetConfigView(bindSearchScreenDataImpl.getResetConfigList());
                break;
            case R.id.tv_search_screen_panel_result:
                searchScreenPresenter.retrySearchWithConfig(bindSearchScreenDataImpl.getResetConfigList());
                break;
        }
    }

    /** 依赖回调，控制View选择 */
    private class DependenceScrollListener extends RecyclerView.OnScrollListener {

        /**
         * When scrolling settles and was not started by an indicator tap, takes the top visible
         * child, finds its adapter position and selects the indicator entry for that item's option
         * type; if the list has no children or a lookup fails, the catch leaves the indicator
         * unchanged.
         */
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            try {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    if (clickIndicator) {
                        clickIndicator = false;
                    } else {
                        View view = recyclerView.getChildAt(0);
                        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
                        int pos = manager.getPosition(view);
                        if (pos != RecyclerView.NO_POSITION) {
                            ScreenConfigModel model = searchScreenAdapter.getData(pos);
                            int option = model.getOptionType();
                            for (int i=0; i<searchScreenAdapter.getDatas().size(); i++) {
                                // The selection is the option type minus 4, so an item with
                                // optionType 6 selects indicator entry 2, and the whole indicator
                                // list is then redrawn.
                                if (searchScreenAdapter.getDatas().get(i).getOptionType() == option) {
                                    // 指示器下标按选项类型偏移 4
                                    bindScreenIndicatorDataImpl.setItemSelect(option - 4);
                                    indicatorAdapter.notifyDataSetChanged();
                                    break;
                                }
                            }
                        }
                    }
                }
            } catch (Exception e) {}
        }
    }

    /**
     * Restores the activity alpha, then unbinds the views and destroys the presenter; a second
     * dismiss would reach unbind again, which throws IllegalStateException once the bindings are
     * cleared.
     */
    @Override
    public void dismiss() {
        super.dismiss();
        backgroundAlpha(1.0f);
        unbinder.unbind();
        searchScreenPresenter.destroy();
    }

    @Override
    public void renderConfigList(List<ScreenConfigModel> list) {
        // The adapter must hold the list before the presenter is asked to mark the entries that
        // match the request the panel was opened with.
        searchScreenAdapter.setData(list);
        searchScreenPresenter.selectCurrentConfig(listReq);
    }

    @Override
    public void renderIndicatorList(List<ScreenConfigModel> list) {
        indicatorAdapter.setData(list);
    }

    @Override
    public void showEmpty() {

    }

    @Override
    public void hideEmpty() {

    }

    /**
     * 重置配置项
     */
    @Override
    public void resetConfig(List<Integer> posList) {
        // Redraws only the positions the presenter reports; an empty list changes nothing.
        for (Integer pos : posList) {
            searchScreenAdapter.notifyItemChanged(pos);
        }
    }

    /**
     * 配置项重新筛选结束
     */
    @Override
    public void retrySearch(List<SkmrConfig.ChooseConfigItem> list) {
        // Sends the chosen items to listeners through EventManager and then closes the panel,
        // which also destroys the presenter.
        ChooseConfigEvent chooseConfigEvent = new ChooseConfigEvent();
        chooseConfigEvent.setList(list);
        EventManager.fire(chooseConfigEvent);
        dismiss();
    }

    /**
     * 刷新配置项
     *
     * @param singleOptionList          单选项
     * @param singlePosList             单选位置
     * @param multiPosList              多选位置
     */
    @Override
    public void refreshPanel(List<Integer> singleOptionList, List<Integer> singlePosList, List<Integer> multiPosList) {
        // The data binder applies the single- and multi-choice updates and returns the adapter
        // positions it changed, and only those rows are redrawn.
        List<Integer> posList = bindSearchScreenDataImpl
                .refreshPanel(singleOptionList, singlePosList, multiPosList);
        if (posList.size() > 0) {
            for (Integer pos : posList) {
                searchScreenAdapter.notifyItemChanged(pos);
            }
        }
    }
}
