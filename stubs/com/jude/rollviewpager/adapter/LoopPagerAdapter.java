// Stand-in for the RollViewPager library (com.jude.rollviewpager): a pager adapter whose pages go round.
package com.jude.rollviewpager.adapter;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import com.jude.rollviewpager.RollPagerView;

/**
 * Subclasses give getRealCount pages through getView. With more than one real page the pager holds
 * {@link #LOOP_ROUNDS} rounds of them and starts in the middle round, so it can be swiped (and rolled)
 * either way; page p shows real page p % getRealCount(). After a data change the pager goes back to
 * the first real page of the middle round.
 */
public abstract class LoopPagerAdapter extends PagerAdapter {
    public static final int LOOP_ROUNDS = 300;

    private final RollPagerView mRollPagerView;

    public LoopPagerAdapter(RollPagerView viewPager) {
        mRollPagerView = viewPager;
    }

    public abstract View getView(ViewGroup container, int position);

    public abstract int getRealCount();

    @Override
    public int getCount() {
        int real = getRealCount();
        return real <= 1 ? real : real * LOOP_ROUNDS;
    }

    /** The page the pager starts on: the first real page of the middle round. */
    public int getStartPosition() {
        int real = getRealCount();
        return real <= 1 ? 0 : real * (LOOP_ROUNDS / 2);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = getView(container, position % getRealCount());
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    /** Pages are made anew after a data change. */
    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
        ViewPager pager = mRollPagerView.getViewPager();
        if (pager.getAdapter() == this) {
            pager.setCurrentItem(getStartPosition(), false);
        }
    }
}
