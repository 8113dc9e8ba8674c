// Stand-in for MagicIndicator's ViewPagerHelper: forwards a ViewPager's page events to a MagicIndicator; not the real library.
package net.lucode.hackware.magicindicator;

import androidx.viewpager.widget.ViewPager;

import java.util.Map;
import java.util.WeakHashMap;

public final class ViewPagerHelper {
    /** One forwarding listener per ViewPager, so binding again replaces the earlier one. */
    private static final Map<ViewPager, ViewPager.OnPageChangeListener> BOUND = new WeakHashMap<>();

    private ViewPagerHelper() {
    }

    /**
     * From now on the pager's page events reach the indicator; the indicator is first set to the
     * pager's current page. A null indicator or pager binds nothing.
     */
    public static void bind(final MagicIndicator magicIndicator, ViewPager viewPager) {
        if (viewPager == null) {
            return;
        }
        ViewPager.OnPageChangeListener old = BOUND.remove(viewPager);
        if (old != null) {
            viewPager.removeOnPageChangeListener(old);
        }
        if (magicIndicator == null) {
            return;
        }
        ViewPager.OnPageChangeListener listener = new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                magicIndicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                magicIndicator.onPageSelected(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                magicIndicator.onPageScrollStateChanged(state);
            }
        };
        viewPager.addOnPageChangeListener(listener);
        BOUND.put(viewPager, listener);
        int current = viewPager.getCurrentItem();
        magicIndicator.onPageSelected(current);
        magicIndicator.onPageScrolled(current, 0f, 0);
    }
}
