package pager;

import androidx.viewpager.widget.ViewPager;

import ch.sollero.pobya.activity.WalkthroughActivity;

/**
 * The walkthrough pager's page listener: a newly selected page moves the highlighted dot to it.
 */
public final class CacheFileType implements ViewPager.OnPageChangeListener {
    public final WalkthroughActivity activity;

    public CacheFileType(WalkthroughActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        this.activity.updateDots(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
