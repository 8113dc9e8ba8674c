// Stand-in for MagicIndicator's IPagerIndicator: the mark under the selected title, told where the titles are and how far the pages scrolled; not the real library.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.model.PositionData;

import java.util.List;

public interface IPagerIndicator {
    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);

    void onPageScrollStateChanged(int state);

    /** The bounds of every title view, in the order of the pages. */
    void onPositionDataProvide(List<PositionData> dataList);
}
