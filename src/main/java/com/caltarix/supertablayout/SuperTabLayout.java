package com.caltarix.supertablayout;

import android.content.Context;
import android.os.Build;
import android.support.design.widget.TabLayout;
import android.util.AttributeSet;

/**
 * The tab strip of the photo gallery: design's {@link TabLayout}, whose tabs are all
 * {@link SuperTabLayout.Tab}s, so that {@link #newTab()}, {@link #getTabAt(int)} and the
 * listeners of {@link SuperTabLayout.OnTabSelectedListener} deal in this layout's own tab type.
 * Adding, selecting, scrolling and the listener calls are design's own.
 * <p>
 * Tabs scroll sideways, since a house has any number of photo groups.
 */
public class SuperTabLayout extends TabLayout {

    public SuperTabLayout(Context context) {
        super(context);
        init();
    }

    public SuperTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public SuperTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setTabMode(MODE_SCROLLABLE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // An elevation shadow follows the strip's rectangle.
            ViewUtilsLollipop.setBoundsViewOutlineProvider(this);
        }
    }

    /**
     * A new tab of this layout; add it with {@code addTab}.
     */
    @Override
    public Tab newTab() {
        return (Tab) super.newTab();
    }

    /**
     * The tab at {@code index}, or null when there is none.
     */
    @Override
    public Tab getTabAt(int index) {
        return (Tab) super.getTabAt(index);
    }

    /**
     * Every tab of this layout is made here. Tabs never come from design's pool, which is shared
     * with every other TabLayout and may hold plain tabs.
     */
    @Override
    protected TabLayout.Tab createTabFromPool() {
        return new Tab();
    }

    /**
     * Removed tabs are not given to design's shared pool, so no other TabLayout picks up one of
     * these tabs.
     */
    @Override
    protected boolean releaseFromTabPool(TabLayout.Tab tab) {
        return false;
    }

    /**
     * A tab of {@link SuperTabLayout}: its text, tag, position and select are design's.
     */
    public static class Tab extends TabLayout.Tab {
    }

    /**
     * Told when a tab of a {@link SuperTabLayout} is selected, unselected or selected again.
     */
    public interface OnTabSelectedListener extends BaseOnTabSelectedListener<Tab> {
    }
}
