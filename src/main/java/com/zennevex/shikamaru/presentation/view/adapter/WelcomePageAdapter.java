/*
 * Supplies the pages and tab indicators for a three-step welcome walkthrough shown by an
 * IndicatorViewPager. Each page is bound from three parallel resource arrays by its position: an
 * image, a heading and a body text. The last page also shows a start button, and its clicks go to
 * the listener set through setOnNextBtnClickListener.
 */
package com.zennevex.shikamaru.presentation.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zennevex.shikamaru.presentation.R;
import com.shizhefei.view.indicator.IndicatorViewPager;

import javax.inject.Inject;

public class WelcomePageAdapter extends IndicatorViewPager.IndicatorViewPagerAdapter {


    private Context context;
    /**
     * images, texts and contents are parallel arrays read with the same position, so they must
     * keep the same length and order; getCount uses only images.length, and a shorter texts or
     * contents array would throw on the last pages.
     */
    private int[] images = {R.drawable.ic_walkthrough_1, R.drawable.ic_walkthrough_2, R.drawable.ic_walkthrough_3};
    private int[] texts = {R.string.welcome_text1, R.string.welcome_text2, R.string.welcome_text3};
    private int[] contents = {R.string.welcome_content1, R.string.welcome_content2, R.string.welcome_content3};
    private OnNextBtnlickListener onNextBtnlickListener;

    @Inject
    WelcomePageAdapter(Context context) {
        this.context = context;
    }

    @Override
    public View getViewForTab(int position, View convertView, ViewGroup container) {


        // Tab views are inflated once and reused with no per-position data, so every indicator
        // looks the same.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_welcome_tab_guide, container, false);
        }


        return convertView;
    }

    @Override
    public View getViewForPage(int position, View convertView, ViewGroup container) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_welcom_page, container, false);
        }

        ImageView imgView = (ImageView) convertView.findViewById(R.id.iv_welcome_img);
        imgView.setImageResource(images[position]);
        TextView textView = (TextView) convertView.findViewById(R.id.tv_welcome_text);
        TextView contentView = (TextView) convertView.findViewById(R.id.tv_welcome_content);

        textView.setText(textView.getResources().getString(texts[position]));
        contentView.setText(textView.getResources().getString(contents[position]));

        // Only the last page gets the start button; with three images, position 2 is the one that
        // matches.
        if (position == images.length - 1) {
            TextView goButton = (TextView) convertView.findViewById(R.id.tv_welcome_go);
            goButton.setText(goButton.getResources().getString(R.string.welcome_start));
            goButton.setVisibility(View.VISIBLE);
            goButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Nothing happens on click if no listener has been set yet.
                    if(onNextBtnlickListener != null){
                        onNextBtnlickListener.onNextClick();
                    }
                }
            });
        }

        return convertView;
    }

    @Override
    public int getCount() {
        return images.length;
    }

    /**
     * The listener is read at click time, so it can be set before or after the pages are built.
     */
    public void setOnNextBtnClickListener(OnNextBtnlickListener onNextBtnClickListener) {
        this.onNextBtnlickListener = onNextBtnClickListener;
    }

    public interface OnNextBtnlickListener {
        void onNextClick();
    }
}
