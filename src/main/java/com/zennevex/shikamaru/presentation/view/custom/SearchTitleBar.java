/*
 * Provides a search title bar with a keyword field, a clear icon, a cancel icon and a house-type
 * selector. Every text change runs searchData, which reports the trimmed keyword with the current
 * houseType or reports that the text was cleared. Picking a type in the lazily created popup
 * updates houseType, SearchUtils and the label, then clears the field and notifies the unit-type
 * listener. setHouseTypeView sets the starting type, or hides the selector for any value other
 * than TYPE_SALE and TYPE_RENT.
 */
package com.zennevex.shikamaru.presentation.view.custom;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zennevex.shikamaru.presentation.R;
import com.zennevex.shikamaru.presentation.utils.SearchUtils;
import com.zennevex.shikamaru.presentation.utils.TrackEventUtils;

public class SearchTitleBar extends RelativeLayout implements View.OnClickListener {

    @BindView(R.id.iv_item_search_delete)
    ImageView mIvSearchDeleteView;

    @BindView(R.id.iv_item_search_cancel)
    ImageView mIvSearchCancelView;

    @BindView(R.id.et_item_search_search)
    EditText mEtSearchView;

    @BindView(R.id.tv_item_search_house_type)
    TextView mTvSearchHouseTypeView;

    private OnSearchListener onSearchListener;

    /**
     * Starts at 0, which equals TYPE_SALE, until a type is set.
     */
    private int houseType;//房源类型
    private HouseTypePopupWindow houseTypePopupWindow;

    //房源类型--二手房
    public static final int TYPE_SALE = 0;
    //房源类型--租房
    public static final int TYPE_RENT = 1;
    //二手房或租房
    public static final int TYPE_SALE_AND_RENT = 2;

    public SearchTitleBar(Context context) {
        this(context, null);
    }

    public SearchTitleBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SearchTitleBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        View view = View.inflate(context, R.layout.layout_titlebar_search, this);
        ButterKnife.bind(this, view);
        mIvSearchCancelView.setOnClickListener(this);
        mIvSearchDeleteView.setOnClickListener(this);
        mTvSearchHouseTypeView.setOnClickListener(this);
        // Runs searchData after every edit, including edits made by clearText and setEditText.
        mEtSearchView.addTextChangedListener(new AfterTextChangeWatcher() {
            @Override
            public void afterTextChanged() {
                searchData();
            }
        });
    }

    public void searchData() {
        // INVISIBLE rather than GONE keeps the icon's space in the layout. Whitespace-only text
        // shows the icon but, after trimming, is reported as a clear: "  " calls onTextClear.
        mIvSearchDeleteView.setVisibility(TextUtils.isEmpty(mEtSearchView.getText()) ? View.INVISIBLE : View.VISIBLE);
        if (onSearchListener != null) {
            String edit = mEtSearchView.getText().toString().trim();
            if (edit.length() > 0) {
                onSearchListener.onSearch(houseType, edit);
            } else {
                onSearchListener.onTextClear();
            }
        }
    }

    private boolean isSaleType(String name) {
        return getContext().getString(R.string.search_second_house).equals(name);
    }

    @Override
    public void onClick(View v) {
        // With no OnSearchListener set, delete and type clicks are ignored as well as cancel.
        if (onSearchListener != null) {
            switch (v.getId()) {
                case R.id.iv_item_search_delete:
                    clearText();
                    break;

                case R.id.iv_item_search_cancel:
                    onSearchListener.onCancel();
                    break;

                case R.id.tv_item_search_house_type:
                    houseTypeChange();
                    break;
            }
        }
    }

    private void houseTypeChange() {
        // Built once and reused. It is not focusable, so it does not take focus from the window,
        // and with its transparent background it closes on touches outside it.
        if (houseTypePopupWindow == null) {
            houseTypePopupWindow = new HouseTypePopupWindow(getContext());
            houseTypePopupWindow.setOutsideTouchable(true);
            houseTypePopupWindow.setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(getContext(), R.color.transparent)));
            houseTypePopupWindow.setFocusable(false);
            houseTypePopupWindow.setSelectTypeCallback(new HouseTypePopupWindow.SelectTypeCallback() {
                @Override
                public void callback(String name) {
                    // Any name other than the sale label is treated as rent. Clearing the text
                    // afterwards goes through the text watcher before onChange is called.
                    if (isSaleType(name)) {
                        setSaleView();
                    } else {
                        setRentView();
                    }
                    clearText();

                    if (onUnitTypeChangeListener != null) {
                        onUnitTypeChangeListener.onChange(houseType);
                    }

                    TrackEventUtils.trachEvent(getContext(), "v1_search_type_click");
                }
            });
        }

        // True only when the popup is not already showing, so a second tap while it is open does
        // nothing.
        boolean popupWindowShowing = houseTypePopupWindow != null && !houseTypePopupWindow.isShowing();
        if (popupWindowShowing) {
            houseTypePopupWindow.showAsDropDown(mTvSearchHouseTypeView, 0, 0);
        }
    }

    public void clearText() {
        mEtSearchView.setText("");
    }

    public void setEditText(String data) {
        // Moves the cursor to the end. The watcher has already reported the new text through
        // searchData during setText.
        mEtSearchView.setText(data);
        mEtSearchView.setSelection(data.length());
    }

    private void setRentView() {
        houseType = TYPE_RENT;
        // The field, the unit type held in SearchUtils and the label change together.
        SearchUtils.setUnitType(houseType);
        mTvSearchHouseTypeView.setText(getContext().getString(R.string.search_rent_house));
    }

    private void setSaleView() {
        houseType = TYPE_SALE;
        SearchUtils.setUnitType(houseType);
        mTvSearchHouseTypeView.setText(getContext().getString(R.string.search_second_house));
    }

    public void setHouseTypeView(int type) {
        // For TYPE_SALE_AND_RENT or any other value, the selector is hidden and the field cleared,
        // while houseType keeps its previous value. Once hidden, a later call with TYPE_SALE or
        // TYPE_RENT does not show the selector again.
        if (type == TYPE_SALE) {
            setSaleView();
        } else if (type == TYPE_RENT) {
            setRentView();
        } else {
            mTvSearchHouseTypeView.setVisibility(GONE);
            clearText();
        }
    }

    public void setOnSearchListener(OnSearchListener listener) {
        this.onSearchListener = listener;
    }

    private OnUnitTypeChangeListener onUnitTypeChangeListener;

    public void setOnUnitTypeChangeListener(OnUnitTypeChangeListener listener) {
        this.onUnitTypeChangeListener = listener;
    }

    /**
     * onSearch receives the houseType that is current at the time of the edit.
     */
    public interface OnSearchListener {
        void onSearch(int houseType, String keyword);

        void onCancel();

        void onTextClear();
    }

    public interface OnUnitTypeChangeListener {

        void onChange(int houseType);
    }
}
