// Stand-in for MagicIndicator's IPagerNavigator: what a MagicIndicator hands its page events to; not the real library.
package net.lucode.hackware.magicindicator.abs;

public interface IPagerNavigator {
    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);

    void onPageScrollStateChanged(int state);

    /** Called when the navigator is placed into a MagicIndicator. */
    void onAttachToMagicIndicator();

    /** Called when the navigator is taken out of its MagicIndicator. */
    void onDetachFromMagicIndicator();

    /** Rebuilds the navigator's views from its data. */
    void notifyDataSetChanged();
}
