/*
 * Builds a title bar from XML attributes: a left control, a centered single-line title, a right
 * control and an optional bottom divider, all created once in the constructor as children of this
 * RelativeLayout. init copies the attributes into fields, then initView turns those fields into
 * views, so the fields must be filled before initView runs. Each side becomes a text view, an
 * image inside a square wrapper, or nothing. The public setters and listener methods act only on
 * the views that were actually created and do nothing for absent ones.
 */
package com.zennevex.shikamaru.presentation.view.custom;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zennevex.shikamaru.presentation.R;
import com.zennevex.shikamaru.presentation.utils.DensityUtils;

/**
 * 顶部标题栏
 */
public class TitleBar extends RelativeLayout {
    /**
     * Each child view stays null when the attributes did not ask for it, which is why every later
     * method null-checks it.
     */
    private ImageView mLeftButton;
    private TextView  mLeftTextView;
    private ImageView mRightButton;
    private TextView  mRightTextView;
    private TextView  mTitleTextView;

    /**
     * Attribute values are copied out of the TypedArray because the array is recycled before
     * initView reads them.
     */
    private Drawable mLeftButtonImage;
    private String   mLeftButtonText;
    private int      mLeftButtonTextColor;
    private float    mLeftButtonSize;
    private String   mTitleButtonText;
    private int      mTitleButtonTextColor;
    private float    mTitleButtonSize;
    private String   mRightButtonText;
    private int      mRightButtonTextColor;
    private float    mRightButtonSize;
    private Drawable mRightButtonImage;
    private float    mTitleHeight;
    private boolean  mShowDivider;

    // 有些左侧为Image的点击区域外面包裹一层RelativeLayout，用来扩大点击范围
    private RelativeLayout mLeftButtonOutside;
    private RelativeLayout mRightButtonOutside;


    public TitleBar(Context context) {
        this(context, null);
    }

    public TitleBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The order matters: init must fill the attribute fields before initView builds views from
     * them.
     */
    public TitleBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        init(context, attrs);

        initView(context);
    }

    private void init(Context context, AttributeSet attrs) {
        // Values are read by position in R.styleable.TitleBar, so each index from 0 to 12 must
        // match the attribute order declared for that styleable; reordering the declaration would
        // map values to the wrong fields.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.TitleBar);

        mLeftButtonText = typedArray.getString(0);
        // Unset attributes fall back to gray text at size 16 for each label, a height of 45 and a
        // visible divider; a missing text or drawable stays null, which later means no view is
        // created for it.
        mLeftButtonTextColor = typedArray.getColor(1, Color.GRAY);
        mLeftButtonSize = typedArray.getFloat(2, 16);

        mLeftButtonImage = typedArray.getDrawable(3);

        mTitleButtonText = typedArray.getString(4);
        mTitleButtonTextColor = typedArray.getColor(5, Color.GRAY);
        mTitleButtonSize = typedArray.getFloat(6, 16);

        mRightButtonText = typedArray.getString(7);
        mRightButtonTextColor = typedArray.getColor(8, Color.GRAY);
        mRightButtonSize = typedArray.getFloat(9, 16);

        mRightButtonImage = typedArray.getDrawable(10);

        mTitleHeight = typedArray.getFloat(11, 45);
        mShowDivider = typedArray.getBoolean(12, true);

        // Recycling hands the TypedArray back for reuse, so it must not be read after this line.
        typedArray.recycle();
    }

    /**
     * Initialize the view according to attributes.
     *
     * @param context for constructs of views.
     */
    private void initView(Context context) {

        // left button
        // if left button text not null and no left button image, create left text view.
        // if left button image not null, create left button image.
        if (mLeftButtonText != null & mLeftButtonImage == null) {
            // Reached only when left text exists and there is no left image; if both are set the
            // image wins through the else branch, and if neither is set the left side stays empty.
            mLeftTextView = new TextView(context);
            mLeftTextView.setText(mLeftButtonText);
            mLeftTextView.setTextColor(mLeftButtonTextColor);
            // TextView.setTextSize(float) treats the value as scaled pixels, so the size attribute
            // is effectively in sp.
            mLeftTextView.setTextSize(mLeftButtonSize);
            mLeftTextView.setGravity(Gravity.CENTER);
            mLeftTextView.setPadding(DensityUtils.dip2px(context, 16), 0, DensityUtils.dip2px(context, 16), 0);

            // The width wraps the text plus 16 on each side, and the height is mTitleHeight passed
            // through DensityUtils.dip2px, so the label spans the configured bar height.
            LayoutParams leftTextViewLayoutParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, DensityUtils
                    .dip2px(context, mTitleHeight));
            leftTextViewLayoutParams.addRule(ALIGN_PARENT_LEFT);
            leftTextViewLayoutParams.addRule(CENTER_VERTICAL);
            addView(mLeftTextView, leftTextViewLayoutParams);
        } else {
            if (mLeftButtonImage != null) {
                // The wrapper is a square mTitleHeight on each side, 45 by 45 with defaults, and
                // it receives clicks instead of the icon, so the touch area does not shrink to the
                // image size.
                mLeftButtonOutside = new RelativeLayout(context);
                LayoutParams leftButtonOutsideLayoutParams = new LayoutParams(DensityUtils.dip2px(context,
                        mTitleHeight), DensityUtils.dip2px(context, mTitleHeight));
                leftButtonOutsideLayoutParams.addRule(ALIGN_PARENT_LEFT);
                leftButtonOutsideLayoutParams.addRule(CENTER_VERTICAL);

                mLeftButton = new ImageView(context);
                LayoutParams leftButtonLayoutParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup
                        .LayoutParams.WRAP_CONTENT);
                // The icon keeps its own size and sits in the middle of the square wrapper.
                leftButtonLayoutParams.addRule(CENTER_IN_PARENT);
                mLeftButton.setImageDrawable(mLeftButtonImage);
                mLeftButton.setLayoutParams(leftButtonLayoutParams);

                mLeftButtonOutside.addView(mLeftButton);
                addView(mLeftButtonOutside, leftButtonOutsideLayoutParams);
            }
        }

        // title
        // if title not null, create title view.
        if (mTitleButtonText != null) {
            mTitleTextView = new TextView(context);
            mTitleTextView.setText(mTitleButtonText);
            mTitleTextView.setTextColor(mTitleButtonTextColor);
            mTitleTextView.setTextSize(mTitleButtonSize);

            LayoutParams titleTextViewLayoutParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup
                    .LayoutParams.WRAP_CONTENT);
            // A fixed padding of 45 on both sides matches the default side-button width, so the
            // centered single-line title does not draw under a default-sized side control; it does
            // not follow mTitleHeight.
            mTitleTextView.setPadding(DensityUtils.dip2px(context, 45), 0, DensityUtils.dip2px(context, 45), 0);
            mTitleTextView.setSingleLine();
            titleTextViewLayoutParams.addRule(CENTER_IN_PARENT);
            addView(mTitleTextView, titleTextViewLayoutParams);
        }

        // right button
        // if right button text not null and no right button image, create right text view.
        // if right button image not null, create right button image.
        if (mRightButtonText != null & mRightButtonImage == null) {
            // Mirrors the left side: a text label only when there is no right image, and a right
            // image takes precedence when both are given.
            mRightTextView = new TextView(context);
            mRightTextView.setText(mRightButtonText);
            mRightTextView.setTextColor(mRightButtonTextColor);
            mRightTextView.setTextSize(mRightButtonSize);
            mRightTextView.setPadding(DensityUtils.dip2px(context, 16), 0, DensityUtils.dip2px(context, 16), 0);
            mRightTextView.setGravity(Gravity.CENTER);

            // Unlike the left label, this one's height matches the parent bar instead of using
            // mTitleHeight.
            LayoutParams rightTextViewLayoutParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup
                    .LayoutParams.MATCH_PARENT);
            rightTextViewLayoutParams.addRule(ALIGN_PARENT_RIGHT);
            rightTextViewLayoutParams.addRule(CENTER_VERTICAL);
            addView(mRightTextView, rightTextViewLayoutParams);
        } else {
            if (mRightButtonImage != null) {
                LayoutParams rightButtonOutsideLayoutParams = new LayoutParams(DensityUtils.dip2px(context,
                        mTitleHeight), DensityUtils.dip2px(context, mTitleHeight));
                rightButtonOutsideLayoutParams.addRule(ALIGN_PARENT_RIGHT);
                rightButtonOutsideLayoutParams.addRule(CENTER_VERTICAL);

                // Same square click wrapper as on the left, sized from mTitleHeight.
                mRightButtonOutside = new RelativeLayout(context);
                mRightButton = new ImageView(context);
                LayoutParams rightButtonLayoutParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup
                        .LayoutParams.WRAP_CONTENT);
                rightButtonLayoutParams.addRule(CENTER_IN_PARENT);
                mRightButton.setLayoutParams(rightButtonLayoutParams);
                mRightButton.setImageDrawable(mRightButtonImage);

                mRightButtonOutside.addView(mRightButton);
                addView(mRightButtonOutside, rightButtonOutsideLayoutParams);
            }
        }

        if (mShowDivider) {
            // The height of 1 is raw pixels and is not converted, so the line is one physical
            // pixel thick on any screen; because it is added last, it is drawn over the other
            // children along the bottom edge.
            LayoutParams bottomLayoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, 1);
            bottomLayoutParams.addRule(ALIGN_PARENT_BOTTOM);
            View divider = new View(context);
            divider.setBackgroundColor(context.getResources().getColor(R.color.color_662D3242));
            addView(divider, bottomLayoutParams);
        }
    }

    /**
     * Hide the left button.
     */
    public void hideLeftSide() {
        // Both branches are checked because only one kind of left control can exist; INVISIBLE
        // hides it but keeps its space in the layout.
        if (mLeftTextView != null) {
            mLeftTextView.setVisibility(View.INVISIBLE);
        }

        if (mLeftButtonOutside != null) {
            mLeftButtonOutside.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Set the listener of left button or right button.
     *
     * @param onButtonClickListener Left button or right button listener.
     */
    public void setOnButtonClickListener(final OnButtonClickListener onButtonClickListener) {
        // A null listener is ignored, so any earlier listeners stay attached; a new listener
        // replaces them on every existing control. For image controls the listener goes on the
        // square wrapper, not the ImageView, so the whole square is tappable.
        if (onButtonClickListener != null) {
            if (mLeftTextView != null) {
                mLeftTextView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onButtonClickListener.onLeftClick();
                    }
                });
            }

            if (mLeftButtonOutside != null) {
                mLeftButtonOutside.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onButtonClickListener.onLeftClick();
                    }
                });
            }

            if (mRightTextView != null) {
                mRightTextView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onButtonClickListener.onRightClick();
                    }
                });
            }

            if (mRightButtonOutside != null) {
                mRightButtonOutside.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onButtonClickListener.onRightClick();
                    }
                });
            }
        }
    }

    /**
     * Set the text of title text view.
     *
     * @param title Title.
     */
    public void setTitleText(String title) {
        // Only updates a title view created from the title attribute; without that attribute there
        // is no view and the call does nothing.
        if (mTitleTextView != null) {
            mTitleTextView.setText(title);
        }
    }

    public void setRightTitleText(String title) {
        // The same rule applies to the right label: a bar built with a right image or without
        // right text ignores this call.
        if (mRightTextView != null) {
            mRightTextView.setText(title);
        }
    }

    public void setRightDrawable(int id) {
        if (mRightTextView != null) {
            // setCompoundDrawables draws nothing without bounds, so they are set here from the
            // drawable's minimum size. The drawable is placed to the left of the right label's
            // text, with a gap read from a dimension resource and truncated to int.
            Drawable drawable = getContext().getResources().getDrawable(id);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable
                    .getMinimumHeight());
            mRightTextView.setCompoundDrawables(drawable, null, null, null);
            mRightTextView.setCompoundDrawablePadding((int) getResources().getDimension(R.dimen
                    .shikamaru_px_4_w750));
        }
    }

    /**
     * Check if has a title.
     *
     * @return True if have a title, else false.
     */
    public boolean hasTitle() {
        boolean hasTitle = false;

        if (mTitleTextView != null) {
            // Returns false both when no title view was created and when its text is empty, for
            // example after setTitleText("").
            if (!TextUtils.isEmpty(mTitleTextView.getText().toString())) {
                hasTitle = true;
            } else {
                hasTitle = false;
            }
        }

        return hasTitle;
    }


    /**
     * Receives taps from whichever left or right control exists; both text and image variants call
     * the same method with no arguments, so the receiver cannot tell them apart.
     */
    public interface OnButtonClickListener {
        void onLeftClick();

        void onRightClick();
    }
}
