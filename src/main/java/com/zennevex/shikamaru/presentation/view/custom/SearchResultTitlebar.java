/*
 * Shows a horizontal title bar for search results: the current query in one of two text views, a
 * cancel icon, and a subs view. Clicks on the query text, the cancel icon and the subs view go to
 * a single OnScreenListener. The subs view forwards a click only while it is in the selected state
 * set by showSubsView. setSearchTitle writes the same text to both title views, and showNoEditView
 * picks which of them is shown.
 */
package com.zennevex.shikamaru.presentation.view.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zennevex.shikamaru.presentation.R;

public class SearchResultTitlebar extends LinearLayout implements View.OnClickListener {

    @BindView(R.id.tv_item_search_name)
    TextView mTvSearchNameView;

    @BindView(R.id.tv_item_search_name2)
    TextView mTvNoEditView;

    @BindView(R.id.tv_item_search_subs)
    TextView mTvSubsView;

    @BindView(R.id.iv_item_search_cancel)
    ImageView mIvSearchCancelView;

    private OnScreenListener onSearchListener;

    public SearchResultTitlebar(Context context) {
        this(context, null);
    }

    public SearchResultTitlebar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SearchResultTitlebar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        setOrientation(LinearLayout.HORIZONTAL);
        setBackgroundResource(R.color.color_FAFAFA);
        // Width matches the parent, and height is fixed from a dimension resource.
        setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) getResources().getDimension(R.dimen.shikamaru_px_91_w750)));
        initView(context);
    }

    private void initView(Context context) {
        // Inflates into this layout, so the returned view is this bar itself and the bound views
        // are its children.
        View view = View.inflate(context, R.layout.item_titlebar_search2, this);
        ButterKnife.bind(this, view);

        mTvSearchNameView.setOnClickListener(this);
        mIvSearchCancelView.setOnClickListener(this);
        mTvSubsView.setOnClickListener(this);
        // The subs view starts hidden; only showSubsView makes it visible.
        mTvSubsView.setVisibility(GONE);
    }

    @Override
    public void onClick(View v) {
        // Without a listener every click is ignored. The no-edit title view has no click listener,
        // so while it is shown the query cannot be tapped.
        if (onSearchListener != null) {
            switch (v.getId()) {
                case R.id.iv_item_search_cancel:
                    onSearchListener.onCancel();
                    break;
                case R.id.tv_item_search_name:
                    onSearchListener.onSearch();
                    break;
                case R.id.tv_item_search_subs:
                    // A visible but unselected subs view swallows the click.
                    if (mTvSubsView.isSelected()) {
                        onSearchListener.onSubs();
                    }
                    break;
            }

        }
    }

    public void setSearchTitle(String name) {
        // A title equal to the search hint string is styled as a placeholder: grey text with a
        // leading search icon 8 pixels away. Any other title gets dark text and no icon. Both
        // title views get the same text, so switching them with showNoEditView keeps them in step.
        if (getResources().getString(R.string.search_edit_hint).equals(name)) {
            mTvSearchNameView.setTextColor(getResources().getColor(R.color.color_999999));
            mTvSearchNameView.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.ic_search_edit), null, null, null);
            mTvSearchNameView.setCompoundDrawablePadding(8);
        } else {
            mTvSearchNameView.setTextColor(getResources().getColor(R.color.color_2D3242));
            mTvSearchNameView.setCompoundDrawables(null, null, null, null);
            mTvSearchNameView.setCompoundDrawablePadding(0);
        }
        mTvNoEditView.setText(name);
        mTvSearchNameView.setText(name);
    }

    public void showSubsView(boolean b){
        // Only ever turns the view on. Passing false keeps it visible but makes its clicks do
        // nothing.
        if(mTvSubsView.getVisibility() != VISIBLE){
            mTvSubsView.setVisibility(VISIBLE);
        }
        mTvSubsView.setSelected(b);
    }

    public void showNoEditView(boolean b){
        // After this call exactly one of the two title views is visible.
        if(b){
            mTvNoEditView.setVisibility(VISIBLE);
            mTvSearchNameView.setVisibility(GONE);
        }else{
            mTvNoEditView.setVisibility(GONE);
            mTvSearchNameView.setVisibility(VISIBLE);
        }
    }

    public void setOnScreenListener(OnScreenListener listener) {
        this.onSearchListener = listener;
    }

    public interface OnScreenListener {
        void onSearch();

        void onCancel();

        void onSubs();
    }
}
