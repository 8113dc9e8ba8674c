/*
 * Fragment version of the tab pager setup, which builds a ViewPager of child fragments, with an
 * optional indicator, from titles and fragments the subclass supplies. onCreateView inflates the
 * layout, finds the pager and the indicator, and registers the main view. It then builds the tabs
 * unless isNoInitView is set. The pager uses the child fragment manager, so the tab fragments
 * belong to this fragment and not to its activity. Selecting a page updates tabIndex and
 * currFragment and then calls selectIndex.
 */
package com.lanralor.coach.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.ViewPager
import com.lanralor.coach.R
import com.lanralor.coach.adapter.MyFragmentPagerAdapter
import com.lanralor.coach.custom.MyMagicIndicator
import net.lucode.hackware.magicindicator.ViewPagerHelper

abstract class BaseTabFragment : AppBaseFragment() {
    /**
     * Must be set before onCreateView runs; when it is true, the subclass calls intViews itself
     * later.
     */
    var isNoInitView = false
    protected var tabIndex = 0
    protected var mViewPager: ViewPager? = null // 初始化ViewPager
    protected var mIndicator // 指示器
            : MyMagicIndicator? = null
    var mViewList // 存放的fragment
            : List<AppBaseFragment>? = null

    protected lateinit var currFragment : AppBaseFragment
    protected var titles // 存放指示器的数据
            : List<String>? = null

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val mainView = inflater.inflate(initLayoutId(), container, false)
        initFindView(mainView)
        setMainView(mainView)
        if(!isNoInitView)
            intViews()
        return mainView
    }

    open fun initFindView(view: View) {
        mViewPager = view.findViewById<ViewPager>(R.id.viewPager)
        mIndicator = view.findViewById<MyMagicIndicator>(R.id.indicator)
    }

    //初始化View
    open fun intViews() {
        initViewList()
        // Skipped when the layout has no indicator view.
        if (mIndicator != null) mIndicator!!.initIndicator(mViewPager!!, titles,isEqual())
        initViewPage()

        //绑定
        if (mIndicator != null) ViewPagerHelper.bind(mIndicator, mViewPager)
        // Moves to tabIndex, which is not reset in intViews, so a rebuild returns to the last
        // selected page.
        mViewPager!!.currentItem = tabIndex
    }
    //初始化ViewPage 相关
    private fun initViewList() {
        clearFragment()
        titles = initTabTitle()
        val size = titles!!.size
        mViewList = initTabFragment()
    }

    //初始化 ViewPage
    private fun initViewPage() {
        // Without this, a rebuild would keep the old page views and add a second listener.
        mViewPager!!.removeAllViews()
        mViewPager!!.clearOnPageChangeListeners()
        mViewPager!!.adapter = MyFragmentPagerAdapter(getChildFragmentManager(), mViewList)
        mViewPager!!.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(position: Int) {}
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            override fun onPageSelected(position: Int) {
                tabIndex = position
                currFragment = mViewList!![position]
                selectIndex(position)
            }
        })
        // Both a null list and an empty list from initTabFragment fail here, so it must return at
        // least one fragment.
        currFragment = mViewList!![0]
    }
    /**
     * Removes the previous build's fragments before new ones are created, and returns early on the
     * first build, when mViewList is still null.
     */
    private fun clearFragment(){
        if(mViewList == null) return
        for (item in mViewList!!){
            getChildFragmentManager().beginTransaction().remove(item).commitAllowingStateLoss()
        }
    }

    open fun initLayoutId(): Int {
        // Default layout, which must contain viewPager, and also indicator if an indicator is
        // wanted.
        return R.layout.dialog_base_tab_view
    }
    protected abstract fun initTabTitle(): List<String>
    protected abstract fun initTabFragment(): List<AppBaseFragment>?
    protected abstract fun isEqual(): Boolean
    protected abstract fun selectIndex(index:Int)
}
