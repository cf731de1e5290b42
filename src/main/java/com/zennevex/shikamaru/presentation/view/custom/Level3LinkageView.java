package com.zennevex.shikamaru.presentation.view.custom;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zennevex.shikamaru.presentation.R;
import com.zennevex.shikamaru.presentation.model.SelectableLinkageModel;
import com.zennevex.shikamaru.presentation.utils.DensityUtils;
import com.zennevex.shikamaru.presentation.view.adapter.CommonAdapter;
import com.zennevex.shikamaru.presentation.view.adapter.CommonViewHolder;
import com.zennevex.shikamaru.presentation.view.adapter.impl.BindSelectableImpl;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Three linked lists side by side. The first column shows the given options; choosing an option
 * that has next options shows them in the column to its right (up to three levels). Choosing an
 * option without next options ends the choice: the callback gets the chosen data from the first
 * level down to that option, e.g. [nearby, 1km] or [area, district, block].
 * <p>
 * On {@link #setLinkageData} the chosen option of each level is the one whose data is in the given
 * selection, else the one the data marks as selected.
 */
public class Level3LinkageView<T> extends LinearLayout {

    private static final int LEVEL_COUNT = 3;

    /**
     * Height of the panel in dp.
     */
    private static final int PANEL_HEIGHT_DP = 320;

    private static final int[] COLUMN_BACKGROUNDS = {
            R.color.color_FFF7F7F7,
            R.color.white,
            R.color.white,
    };

    private final List<RecyclerView> mColumns = new ArrayList<>();
    private final List<CommonAdapter<SelectableLinkageModel<T>>> mAdapters = new ArrayList<>();

    private final List<SelectableLinkageModel<T>> mData = new ArrayList<>();
    private final Set<T> mSelection = new HashSet<>();

    /**
     * The chosen option of each level, null where nothing is chosen.
     */
    private final List<SelectableLinkageModel<T>> mPath = new ArrayList<>();

    /**
     * Number of columns that keep their place even while empty.
     */
    private int mDefaultLevel = 1;

    private LinkageCallback<T> mCallback;

    public interface LinkageCallback<T> {
        void callback(List<T> selection);
    }

    public Level3LinkageView(Context context) {
        this(context, null);
    }

    public Level3LinkageView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                DensityUtils.dip2px(context, PANEL_HEIGHT_DP)));

        for (int level = 0; level < LEVEL_COUNT; level++) {
            mPath.add(null);

            RecyclerView column = new RecyclerView(context);
            column.setLayoutManager(new LinearLayoutManager(context));
            column.setBackgroundResource(COLUMN_BACKGROUNDS[level]);
            CommonAdapter<SelectableLinkageModel<T>> adapter = new CommonAdapter<>();
            adapter.setOnBindDataInterface(new LevelBinder(level));
            column.setAdapter(adapter);

            addView(column, new LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f));
            mColumns.add(column);
            mAdapters.add(adapter);
        }
        refreshColumns();
    }

    public Level3LinkageView<T> setLinkageCallback(LinkageCallback<T> callback) {
        mCallback = callback;
        return this;
    }

    /**
     * Shows the options and marks the chosen path. Both arguments are copied; null empties them.
     */
    public Level3LinkageView<T> setLinkageData(List<SelectableLinkageModel<T>> data, Set<T> selection) {
        mData.clear();
        if (data != null) {
            mData.addAll(data);
        }
        mSelection.clear();
        if (selection != null) {
            mSelection.addAll(selection);
        }
        resolvePath(0, mData);
        refreshColumns();
        return this;
    }

    /**
     * How many columns (1 to 3) keep their width while they have nothing to show.
     */
    public Level3LinkageView<T> setDefaultLevel(int level) {
        mDefaultLevel = Math.max(1, Math.min(LEVEL_COUNT, level));
        refreshColumns();
        return this;
    }

    /**
     * Chooses an option on each level from startLevel down, starting with the given options.
     */
    private void resolvePath(int startLevel, List<SelectableLinkageModel<T>> options) {
        List<SelectableLinkageModel<T>> level = options;
        for (int i = startLevel; i < LEVEL_COUNT; i++) {
            SelectableLinkageModel<T> chosen = level != null ? choose(level) : null;
            mPath.set(i, chosen);
            level = chosen != null && chosen.hasNext() ? chosen.getNextData() : null;
        }
    }

    private SelectableLinkageModel<T> choose(List<SelectableLinkageModel<T>> options) {
        SelectableLinkageModel<T> chosen = null;
        for (SelectableLinkageModel<T> option : options) {
            if (option.getData() != null && mSelection.contains(option.getData())) {
                chosen = option;
                break;
            }
        }
        if (chosen == null) {
            for (SelectableLinkageModel<T> option : options) {
                if (option.isSelected()) {
                    chosen = option;
                    break;
                }
            }
        }
        markChosen(options, chosen);
        return chosen;
    }

    private void markChosen(List<SelectableLinkageModel<T>> options, SelectableLinkageModel<T> chosen) {
        for (SelectableLinkageModel<T> option : options) {
            boolean isChosen = option == chosen;
            option.select(isChosen).showNext(isChosen && option.hasNext());
        }
    }

    private List<SelectableLinkageModel<T>> optionsOf(int level) {
        if (level == 0) {
            return mData;
        }
        SelectableLinkageModel<T> parent = mPath.get(level - 1);
        if (parent != null && parent.isShowNext() && parent.hasNext()) {
            return parent.getNextData();
        }
        return Collections.emptyList();
    }

    private void refreshColumns() {
        for (int level = 0; level < LEVEL_COUNT; level++) {
            List<SelectableLinkageModel<T>> options = optionsOf(level);
            mAdapters.get(level).setData(new ArrayList<>(options));

            RecyclerView column = mColumns.get(level);
            boolean shown = level == 0 || !options.isEmpty() || level < mDefaultLevel;
            column.setVisibility(shown ? VISIBLE : GONE);

            int chosenIndex = options.indexOf(mPath.get(level));
            if (chosenIndex > 0) {
                column.scrollToPosition(chosenIndex);
            }
        }
    }

    private void onOptionClick(int level, SelectableLinkageModel<T> option) {
        markChosen(optionsOf(level), option);
        mPath.set(level, option);

        if (option.hasNext() && level + 1 < LEVEL_COUNT) {
            resolvePath(level + 1, option.getNextData());
            refreshColumns();
            return;
        }

        // An option without next options ends the choice.
        List<T> result = new ArrayList<>();
        for (int i = 0; i <= level; i++) {
            result.add(mPath.get(i).getData());
        }
        for (int i = level + 1; i < LEVEL_COUNT; i++) {
            mPath.set(i, null);
        }
        refreshColumns();

        mSelection.clear();
        mSelection.addAll(result);
        if (mCallback != null) {
            mCallback.callback(result);
        }
    }

    /**
     * Binds the options of one column: the name, the selected state and the click.
     */
    private final class LevelBinder extends BindSelectableImpl<SelectableLinkageModel<T>> {
        private final int level;

        LevelBinder(int level) {
            this.level = level;
        }

        @Override
        protected void bindData(final SelectableLinkageModel<T> model, CommonViewHolder holder, int type,
                                CommonAdapter commonAdapter) {
            View itemView = holder.getContentView();
            if (itemView instanceof TextView) {
                ((TextView) itemView).setText(model.getName());
            }
            itemView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    onOptionClick(level, model);
                }
            });
        }
    }
}
