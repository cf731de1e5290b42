/*
 * A tappable filter cell: a FrameLayout that wraps one centred, single-line TextView, ellipsized
 * at the end. The constructor builds the TextView from the same XML attributes, reads a filter
 * type from the FilterView styleable, and keeps the android:text value in filter as the cell's
 * default label. Callers show a different label with setText and go back to the default with
 * resetFilter; setFilter replaces the default and shows it at once. The setters return this for
 * chaining.
 */
package com.zennevex.shikamaru.presentation.view.custom;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zennevex.shikamaru.presentation.R;

public class FilterView extends FrameLayout {

    /**
     * Int constants for the filter kinds; getFilterType and setFilterType are annotated with this
     * type.
     */
    public @interface Type {
        int TYPE_SINGLE = 0;
        int TYPE_MULTI = 1;
        int TYPE_LEVEL1 = 2;
        int TYPE_LEVEL2 = 3;
    }

    /**
     * The array has a single entry, so index 0 in the loop below means android:text.
     */
    private static final int[] ATTRS = new int[]{
            android.R.attr.text,
    };

    /**
     * Used when the XML supplies no type.
     */
    private int filterType = Type.TYPE_MULTI;

    /**
     * Stays null when android:text is absent, because getIndexCount counts only the attributes
     * that are present.
     */
    private String filter;

    private TextView contentView;

    public FilterView(Context context) {
        this(context, null);
    }

    public FilterView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public FilterView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Zero width with weight 1 lets several FilterViews in a horizontal LinearLayout share the
        // row width equally.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT);
        layoutParams.weight = 1;
        layoutParams.gravity = Gravity.CENTER;
        setLayoutParams(layoutParams);

        // Passing attrs and defStyleAttr lets the XML text size, colour and android:text apply to
        // the inner TextView, so it shows the default label without a setText call.
        contentView = new TextView(context, attrs, defStyleAttr);
        contentView.setGravity(Gravity.CENTER);
        contentView.setSingleLine(true);
        contentView.setEllipsize(TextUtils.TruncateAt.END);

        LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        params.gravity = Gravity.CENTER;
        // This call goes through the addView override below, so the TextView also mirrors this
        // view's pressed and selected states.
        addView(contentView, params);

        TypedArray attributes = context.obtainStyledAttributes(attrs, R.styleable.FilterView);
        filterType = attributes.getInt(9, filterType);
        // A TypedArray must be recycled after reading; the second array is recycled the same way
        // after its loop.
        attributes.recycle();

        TypedArray androidAttrs = context.obtainStyledAttributes(attrs, ATTRS);
        final int indexCount = androidAttrs.getIndexCount();
        int index;
        for (int i = 0; i < indexCount; i++) {
            index = androidAttrs.getIndex(i);
            switch (index) {
                case 0:
                    filter = androidAttrs.getString(index);
                    break;
            }
        }
        androidAttrs.recycle();
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        // Every child, including children added from XML, takes its drawable state from this
        // parent.
        child.setDuplicateParentStateEnabled(true);
        super.addView(child, index, params);
    }

    @Type
    public int getFilterType() {
        return filterType;
    }

    public FilterView setFilterType(@Type int filterType) {
        this.filterType = filterType;
        return this;
    }

    public String getFilter() {
        return filter;
    }

    public FilterView setFilter(String filter) {
        this.filter = filter;
        this.contentView.setText(filter);
        return this;
    }

    public CharSequence getText() {
        return contentView.getText();
    }

    public FilterView setText(String text) {
        this.contentView.setText(text);
        return this;
    }

    /**
     * Example: with the label "Price", setText("100-200") shows a selection and resetFilter shows
     * "Price" again; with no default, the text becomes empty.
     */
    public FilterView resetFilter() {
        this.contentView.setText(filter);
        return this;
    }
}
