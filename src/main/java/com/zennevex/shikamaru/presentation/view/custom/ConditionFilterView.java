/*
 * Horizontal filter bar whose child tabs share the width equally, each opening a panel in a popup
 * shown just below the bar. A ConditionFilterHandler supplies the panel for each tab index and
 * reports which tabs hold a selection. The bar keeps all panels in one FrameLayout inside the
 * popup and shows only the clicked tab's panel. Tab highlighting is recomputed from the handler on
 * open, on popup dismissal and on reset; without a handler, clicks only mark the tab selected.
 */
package com.zennevex.shikamaru.presentation.view.custom;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.zennevex.shikamaru.presentation.R;

public class ConditionFilterView extends LinearLayout implements View.OnClickListener {

    private ConditionFilterHandler handler;

    /**
     * Holds every panel ever added; panels are reused and toggled by visibility rather than
     * removed.
     */
    private FrameLayout container;
    private FullscreenPopupWindow mPopupWindow;

    public ConditionFilterView(Context context) {
        this(context, null);
    }

    public ConditionFilterView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ConditionFilterView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
        int height = getResources().getDimensionPixelOffset(R.dimen.shikamaru_px_88_w750);
        setMinimumHeight(height);
        setBackgroundResource(R.color.color_FAFAFA);

        init(context);
    }

    private void init(Context context) {
        container = new FrameLayout(context);

        mPopupWindow = new FullscreenPopupWindow(context);
        mPopupWindow.setContentView(container);
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(context, R.color.color_7F000000)));
        mPopupWindow.setFocusable(false);
        // Any dismissal, including one started by hideFilter, hides the panels and recomputes
        // highlights with no current tab, so only tabs with a selection stay marked.
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (handler != null) {
                    handler.hideFilterView();
                    handleViewState();
                }
            }
        });
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        // Only FilterView children become clickable tabs; other children still get the equal-width
        // layout.
        if (child instanceof FilterView) {
            child.setOnClickListener(this);
        }
        if (params instanceof LinearLayout.LayoutParams) {
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) params;
            // Weight 1 with width 0 splits the bar evenly, e.g. three tabs on a 750 px bar get 250
            // px each.
            lp.weight = 1f;
            lp.width = 0;
        }
        // Every child is forced to the bar's full height.
        params.height = ViewGroup.LayoutParams.MATCH_PARENT;
        super.addView(child, index, params);
    }

    public ConditionFilterView setConditionFilterHandler(final ConditionFilterHandler handler) {
        this.handler = handler;
        return this;
    }

    @Override
    public void onClick(View v) {
        v.setSelected(true);

        if (handler != null && v instanceof FilterView) {
            // The child index is passed as the handler's tab index, so tab order in the bar must
            // match the handler's index order.
            int index = indexOfChild(v);
            View filterView = handler.getFilterView(index, (FilterView) v);

            // Clicking the tab whose panel is already visible closes the popup, making each tab a
            // toggle.
            if (container.indexOfChild(filterView) != -1 && filterView.getVisibility() == View.VISIBLE) {
                hideFilter();
            } else {
                // The clicked tab is highlighted along with any tab that already has a selection.
                handleViewState(index);

                int count = container.getChildCount();
                for (int i = 0; i < count; i++) {
                    View child = container.getChildAt(i);
                    child.setVisibility(child == filterView ? VISIBLE : GONE);
                }

                // A panel is added only on first use, with a white background over the translucent
                // popup.
                if (container.indexOfChild(filterView) == -1) {
                    filterView.setVisibility(View.VISIBLE);
                    filterView.setBackgroundResource(R.color.white);
                    container.addView(filterView);
                }

                // Switching tabs while the popup is open keeps it showing and only swaps panels.
                if (!mPopupWindow.isShowing()) {
                    show(mPopupWindow);
                }
            }
        }
    }

    /**
     * Shows the popup window just below this view.
     *
     * @param popupWindow popupWindow
     */
    private void show(PopupWindow popupWindow) {
        // Both branches put the popup's top 2 px below the bar; from API 24 the y is computed in
        // window coordinates, e.g. a bar at y 300 with height 88 gives y 390.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            popupWindow.showAsDropDown(this, 0, 2);
        } else {
            int[] position = new int[2];
            getLocationInWindow(position);
            popupWindow.showAtLocation(this, Gravity.NO_GRAVITY, 0,
                    getHeight() + position[1] + 2);
            popupWindow.update();
        }
    }

    /**
     * Base for panel providers: subclasses supply panels and selection state per index, and use
     * select and hideFilter to drive the bar they were built with.
     */
    public abstract static class ConditionFilterHandler {
        protected ConditionFilterView mContainer;

        /**
         * Create a new {@code ConditionFilterHandler} Object.
         *
         * @param container filter container
         */
        public ConditionFilterHandler(ConditionFilterView container) {
            mContainer = container;
        }

        /**
         * @param index current filter condition index
         * @return whether filter condition is selected
         */
        public abstract boolean hasFilter(int index);

        /**
         * Return filters {@link View}
         *
         * @return container filters corresponding view
         */
        public abstract View getFilterView(int index, FilterView clickedView);

        /**
         * Change the current filter condition select state
         */
        protected void select(int currentIndex) {
            if (mContainer != null) {
                mContainer.select(currentIndex);
            }
        }

        /**
         * Hide filter conditions popup window
         */
        protected void hideFilter() {
            if (mContainer != null) {
                mContainer.hideFilter();
            }
        }

        public abstract ConditionFilterHandler hideFilterView();

        public abstract ConditionFilterHandler reset();
    }

    public void handleViewState() {
        handleViewState(-1);
    }

    /**
     * Tab i is selected when it is the current tab or the handler reports a filter for it; -1
     * matches no tab.
     */
    private void handleViewState(int current) {
        if (handler != null) {
            int count = getChildCount();
            for (int i = 0; i < count; i++) {
                View view = getChildAt(i);
                view.setSelected(i == current || handler.hasFilter(i));
            }
        }
    }

    public ConditionFilterView select(int index) {
        // A non-negative index only adds a highlight and leaves the others unchanged, an
        // out-of-range one does nothing, and a negative one clears every tab.
        if (index >= 0) {
            View view = getChildAt(index);
            if (view != null) {
                view.setSelected(true);
            }
        } else {
            int count = getChildCount();
            for (int i = 0; i < count; i++) {
                getChildAt(i).setSelected(false);
            }
        }
        return this;
    }

    public void hideFilter() {
        // The handler's hideFilterView runs even when the popup was not showing, and when it was,
        // the dismiss listener calls it as well.
        if (mPopupWindow != null && mPopupWindow.isShowing()) {
            mPopupWindow.dismiss();
        }

        if (handler != null) {
            handler.hideFilterView();
        }
    }

    public void reset() {
        // Selections are cleared in the handler first, then each tab resets itself, then
        // highlights are recomputed from the now-empty state.
        if (handler != null) {
            handler.reset();
        }

        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            if (child instanceof FilterView) {
                ((FilterView) child).resetFilter();
            }
        }
        handleViewState();
    }
}
