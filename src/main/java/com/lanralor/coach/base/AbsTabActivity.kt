/*
 * Base activity that builds a ViewPager of fragments, with an optional indicator, from titles and
 * fragments that subclasses supply. onCreate sets the layout, finds the pager and the indicator,
 * and then calls initViews unless isNoInitView is set. initViews can run again to rebuild the
 * tabs, because it first removes the old fragments and the old page listener. Each page change
 * updates tabIndex and currFragment and then passes the index to selectIndex.
 */
package com.lanralor.coach.base

import android.os.Bundle
import android.view.View
import androidx.viewpager.widget.ViewPager
import com.lanralor.coach.R
import com.lanralor.coach.adapter.MyFragmentPagerAdapter
import com.lanralor.coach.custom.MyMagicIndicator
import net.lucode.hackware.magicindicator.ViewPagerHelper

//初始化ViewPage
abstract class AbsTabActivity:AbsActivity() {

    /**
     * When this is true, onCreate skips initViews, so the subclass must call initViews itself once
     * its data is ready.
     */
    var isNoInitView = false //是否初始化
    protected var tabIndex = 0
    protected   var mViewPager: ViewPager? = null  // 初始化ViewPager
    protected var mIndicator // 指示器
            : MyMagicIndicator? = null
    var  mViewList // 存放的fragment
            : List<AppBaseFragment>? = null

    protected lateinit var currFragment : AppBaseFragment
    protected var titles // 存放指示器的数据
            : List<String>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Uses the shared tab layout when the subclass returns no view.
        if(initContentView() != null) setContentView(initContentView())
        else setContentView(R.layout.activity_base_tab_view)
        initFindView()
        if(!isNoInitView)
            initViews()
    }

    //初始化控件
    open fun initFindView(){
        mViewPager = findViewById(R.id.viewPager)
        mIndicator = findViewById(R.id.indicator)
    }

    //初始化View
    open fun initViews() {
        initViewList()
        // The indicator needs the titles, so it is set up only after initViewList has filled them.
        if (mIndicator != null) mIndicator!!.initIndicator(mViewPager!!, titles,isEqual())
        initViewPage()
        //绑定
        if (mIndicator != null) ViewPagerHelper.bind(mIndicator, mViewPager)
        // Opens on the page stored in tabIndex, which is 0 unless a subclass changes it.
        mViewPager!!.currentItem = tabIndex
    }

    // 初始化ViewPage 相关
    private fun initViewList() {
        clearFragment()
        titles = initTabTitle()
        val size = titles!!.size
        mViewList = initTabFragment()
    }

    //初始化 ViewPage
    private fun initViewPage() {
        // Clearing the views and listeners first stops a rebuild from adding a second listener to
        // the pager.
        mViewPager!!.removeAllViews()
        mViewPager!!.clearOnPageChangeListeners()
        mViewPager!!.adapter = MyFragmentPagerAdapter(supportFragmentManager, mViewList)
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
        // initTabFragment must return at least one fragment, because an empty list fails here.
        currFragment = mViewList!![0]
    }

    /**
     * Removes the fragments from the previous build through the activity's fragment manager;
     * commitAllowingStateLoss lets this run even after state has been saved.
     */
    private fun clearFragment(){
        if(mViewList == null) return
        for (item in mViewList!!){
            supportFragmentManager.beginTransaction().remove(item).commitAllowingStateLoss()
        }
    }

    protected abstract fun initTabTitle(): List<String>
    protected abstract fun initTabFragment(): List<AppBaseFragment>
    protected abstract fun isEqual(): Boolean
    protected abstract fun initContentView(): View?
    protected abstract fun selectIndex(index:Int)
}
