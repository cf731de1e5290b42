// Stand-in for the RollViewPager library (com.jude.rollviewpager): the page hint (e.g. dots) a
// RollPagerView shows over its pages.
package com.jude.rollviewpager;

/**
 * Implemented by a View given to RollPagerView.setHintView.
 */
public interface HintView {

    /** The pager has length real pages; gravity is where the hint sits (Gravity constants). */
    void initView(int length, int gravity);

    /** The real page now shown. */
    void setCurrent(int current);
}
