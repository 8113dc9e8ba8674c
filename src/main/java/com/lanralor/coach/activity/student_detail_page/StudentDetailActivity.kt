/*
 * Shows one student's detail screen. It reads merchant, user, shop, order and all-shop ids from
 * the launching intent, asks HttpCoachUtil for the student record, and fills the header, labels,
 * counts and a second pager of class lists from the parsed StudentBean. Every successful load,
 * whether from the first open, pull-to-refresh or an "edit_done" event, goes through
 * initShopInfoNet into initDataView. That method rebinds the listeners and rebuilds the class
 * pager. Lessons are split by purchaseType into four lists backing four ClassListFragment tabs,
 * and the pager height follows the selected list's size. EventBus is registered in onCreate and
 * unregistered in onDestroy.
 */
package com.lanralor.coach.activity.student_detail_page

import android.app.Dialog
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.PopupWindow

import androidx.core.content.ContextCompat
import androidx.viewpager.widget.ViewPager

import com.alibaba.fastjson.JSON
import com.example.yyt_directly_plugin.http.HttpCommCallback
import com.google.android.material.appbar.AppBarLayout
import com.gyf.immersionbar.BarHide
import com.gyf.immersionbar.ImmersionBar
import com.lanralor.coach.R
import com.lanralor.coach.activity.student_detail_page.data.StudentBean
import com.lanralor.coach.activity.student_detail_page.fragment.ConsumeListFragment
import com.lanralor.coach.activity.student_detail_page.fragment.OrderListFragment
import com.lanralor.coach.activity.student_detail_page.fragment.TrainerCardListFragment
import com.lanralor.coach.adapter.MyFragmentPagerAdapter
import com.lanralor.coach.base.AbsTabActivity
import com.lanralor.coach.base.AppBaseFragment
import com.lanralor.coach.data.AddStudentBean
import com.lanralor.coach.data.LessonsBean
import com.lanralor.coach.data.RadioCheckBean
import com.lanralor.coach.databinding.ActivityStudentDetailTabBinding
import com.lanralor.coach.dialog.CheckTimeDialog
import com.lanralor.coach.event.MessageValueEvenbus
import com.lanralor.coach.fragment.ClassListFragment
import com.lanralor.coach.fragment.DrillListFragment
import com.lanralor.coach.http.HttpCoachUtil
import com.lanralor.coach.instance.RadioCallback
import com.lanralor.coach.util.ClickUtil
import com.lanralor.coach.util.DialogUitl
import com.lanralor.coach.util.DpUtil
import com.lanralor.coach.util.ImgLoader
import com.lanralor.coach.util.JumpActivityUtil
import com.lanralor.coach.util.StringUtil
import com.lanralor.coach.util.ToastUtil
import com.lanralor.coach.util.ViewUtil

import kotlin.math.abs

import net.lucode.hackware.magicindicator.ViewPagerHelper

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 学生详情
 */
public class StudentDetailActivity : AbsTabActivity() {
    /**
     * Assigned in initContentView; every view access in this class goes through it.
     */
    lateinit var binding: ActivityStudentDetailTabBinding
    /**
     * Read from the intent in onCreate; a missing extra leaves 0.
     */
    var merchantId = 0
    private var userId = 0 // private: an accessor getUserId() would override Context.getUserId()
    var shopId = 0
    /**
     * Passed unchanged to the detail request and to the order and consume list fragments.
     */
    var isAllShop = 0
    /**
     * Null until the first response is parsed. initTabTitle and initTabFragment add the
     * free-training tab only when it is set.
     */
    var studentBean: StudentBean? = null
    /**
     * Built once by initDeletPop and reused on later calls.
     */
    var pop: PopupWindow? = null
    /**
     * Built on first use by showCheckTimeDialog and reused afterwards.
     */
    var timeDialog: CheckTimeDialog? = null
    /**
     * Cleared after the pause screen opens for orderId, so later refreshes of the same data do not
     * open it again.
     */
    var showpause = true
    /**
     * When above 0, the lesson whose lessonsId equals this value picks its class tab. If it is not
     * suspended, it also opens the pause screen once.
     */
    var orderId = 0
    /**
     * Kept in a field so the next load can remove it before adding a new one.
     */
    private var offsetListener: AppBarLayout.OnOffsetChangedListener? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        merchantId = intent.getIntExtra("merchantId", 0)
        userId = intent.getIntExtra("userId", 0)
        shopId = intent.getIntExtra("shopId", 0)
        orderId = intent.getIntExtra("orderId", 0)
        isAllShop = intent.getIntExtra("isAllShop", 0)
        isNoInitView = true
        super.onCreate(savedInstanceState)
        EventBus.getDefault().register(this)
        setTitle("学员详情")
        // Passes false because nothing has loaded yet; pull-to-refresh passes true so the visible
        // list fragment also updates.
        initShopInfoNet(merchantId, userId, shopId, false, isAllShop)
    }

    override fun initFindView() {
        super.initFindView()
        // There are at most five top tabs, so a limit of 5 keeps every tab fragment alive when
        // switching.
        mViewPager!!.offscreenPageLimit = 5
        mIndicator!!.initLineIndicator(40f, 4f, 4f, R.color.color_FF2242)
        mIndicator!!.initTextIndicator(14F, 0, 0)

    }

    override fun initContentView(): View {
        binding = ActivityStudentDetailTabBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // Re-applied on each resume so the dark status-bar font and hidden navigation bar come
        // back after returning from another screen.
        ImmersionBar
            .with(this)
            .statusBarDarkFont(true)
            .hideBar(BarHide.FLAG_HIDE_NAVIGATION_BAR)
            .fullScreen(true)
            .init()
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Runs again from initDataView on every load, so the click, offset and refresh listeners are
     * set anew each time.
     */
    override fun initViews() {
        super.initViews()
        viewClick()
        binding.refreshLayout.setOnRefreshListener {
            initShopInfoNet(merchantId, userId, shopId, true, isAllShop)
        }
    }

    private fun viewClick() {
        binding.ivEdit.setOnClickListener {
            jumpEditStudent()
        }
        binding.ivPhone.setOnClickListener {
            // Offers the call dialog only once a bean is loaded and its tel is non-empty.
            if (studentBean != null && !TextUtils.isEmpty(studentBean?.tel)) {
                val tel = studentBean?.tel
                openPhone(tel!!)
            }
        }
        binding.ivTopDate.setOnClickListener {
            showCheckTimeDialog()
        }
        // viewClick runs on every load, so the previous load's listener is taken off first.
        binding.appBarLayout.removeOnOffsetChangedListener(offsetListener)
        // Shows the compact top bar and tab background only when the app bar is fully collapsed.
        // The totalScrollRange > 0 check keeps a bar that cannot scroll (range 0, offset 0) from
        // counting as collapsed. For example, with a range of 300 the bar shows only at offset
        // -300.
        offsetListener = AppBarLayout.OnOffsetChangedListener { appBarLayout, verticalOffset ->
            if (abs(verticalOffset) == appBarLayout.totalScrollRange && appBarLayout.totalScrollRange > 0) {
                binding.lrTopRight.visibility = View.VISIBLE
                binding.llTabBg.visibility = View.VISIBLE
                binding.lrTopRight1.visibility = View.VISIBLE
            } else {
                binding.llTabBg.visibility = View.GONE
                binding.lrTopRight.visibility = View.GONE
                binding.lrTopRight1.visibility = View.GONE
            }
        }
        binding.appBarLayout.addOnOffsetChangedListener(offsetListener)
        binding.tvBatchPause.setOnClickListener {
            JumpActivityUtil.jumpBatchPause(this, studentBean!!)
        }
    }

    /**
     * Copies the loaded student into an AddStudentBean for the edit screen. Null memberId or
     * coachId become 0. It does nothing before the first load.
     */
    private fun jumpEditStudent() {
        if (studentBean == null) {
            return
        }
        val addStudentBean = AddStudentBean()
        addStudentBean.merchantId = merchantId
        addStudentBean.memberName = studentBean?.memberName
        addStudentBean.phone = studentBean?.tel
        addStudentBean.gender = studentBean!!.gender
        addStudentBean.shopId = shopId
        addStudentBean.memberId = studentBean?.memberId?:0
        addStudentBean.coachId = studentBean?.coachId?:0
        addStudentBean.remark = studentBean?.remark
        addStudentBean.labelIdName = studentBean?.labels
        addStudentBean.whetherPhone = studentBean?.whetherPhone
        JumpActivityUtil.jumpEditStudent(this, addStudentBean)
    }

    /**
     * Must stay in the same order and count as initTabFragment: five titles once a bean is loaded,
     * four before that.
     */
    override fun initTabTitle(): MutableList<String> {
        val titles = ArrayList<String>()
        titles.add("预约记录")
        titles.add("消费记录")
        if (studentBean != null) {
            titles.add("自由训练记录")
        }
        titles.add("体测记录")
        titles.add("训练计划")
        return titles
    }

    /**
     * Tab order matches initTabTitle. The free-training card list is inserted third only when
     * studentBean exists, because it needs the bean's appMemberId.
     */
    override fun initTabFragment(): MutableList<AppBaseFragment> {
        val mViewList = ArrayList<AppBaseFragment>()
        mViewList.add(OrderListFragment.newInstance(merchantId, shopId, userId, isAllShop) as AppBaseFragment)
        mViewList.add(ConsumeListFragment.newInstance(merchantId, shopId, userId, isAllShop) as AppBaseFragment)
        if (studentBean != null) {
            mViewList.add(TrainerCardListFragment(studentBean!!.appMemberId, shopId, merchantId, isAllShop))
        }
        mViewList.add(DrillListFragment.newInstance(R.mipmap.empty_data_bg, "暂无体测记录") as AppBaseFragment)
        mViewList.add(DrillListFragment.newInstance(R.mipmap.empty_data_bg, "暂无训练计划") as AppBaseFragment)
        return mViewList
    }

    /**
     * Called from the detail request's success callback. It stores the bean, rebinds the listeners
     * through initViews, then refreshes every header field and the class pager from the bean.
     */
    fun initDataView(bean: StudentBean, isUpdateList: Boolean) {
        binding.appBarLayoutLayout.visibility = View.VISIBLE
        studentBean = bean
        initViews()
        // Gender 0 shows no icon. Any other value shows the selector drawable, in its selected
        // state only for 1.
        if (bean.gender == 0) {
            binding.tvName.setCompoundDrawables(null, null, null, null)
        } else {
            val manDrable = ContextCompat.getDrawable(this, R.drawable.selector_is_man_icon)
            // setCompoundDrawables draws nothing without bounds, so the drawable's minimum size is
            // applied first.
            manDrable!!.setBounds(0, 0, manDrable.minimumWidth, manDrable.minimumHeight)
            binding.tvName.setCompoundDrawables(null, null, manDrable, null)
            binding.tvName.isSelected = bean.gender == 1
        }
        binding.tvName.text = bean.memberName
        ImgLoader.display(this, bean.memberHandImg, binding.ivAvatar)
        // All three label views are hidden first so that labels from a previous load do not linger
        // when the new list is shorter.
        binding.tvTarget1.visibility = View.GONE
        binding.tvTarget2.visibility = View.GONE
        binding.tvTarget3.visibility = View.GONE
        if (bean.labels != null && bean.labels!!.isNotEmpty()) {
            // Only the first three positions are shown. indexOf returns the first match, so a
            // repeated label reuses that first slot. With ["a","b","a"], tvTarget3 stays hidden.
            for (s in bean.labels!!) {
                val index = bean.labels!!.indexOf(s)
                if (index == 0) {
                    binding.tvTarget1.visibility = View.VISIBLE
                    binding.tvTarget1.text = s
                } else if (index == 1) {
                    binding.tvTarget2.visibility = View.VISIBLE
                    binding.tvTarget2.text = s
                } else if (index == 2) {
                    binding.tvTarget3.visibility = View.VISIBLE
                    binding.tvTarget3.text = s
                }
            }
        }
        binding.tvClassNum.text = "上课" + bean.classCount + "次"
        binding.tvXiaofei.text = "消费" + bean.consumptionCount + "次"
        binding.tvCoach.text = "教练：" + bean.coachName + "     " + "时间：" + bean.lastVerificationDate
        binding.tvBeizhu.text = "备注：" + if (TextUtils.isEmpty(bean.remark)) {
            "TA什么都没有写"
        } else {
            bean.remark
        }
        binding.tvNum1.text = bean.classCount.toString()
        binding.tvAtm1.text = StringUtil.formatAtm(bean.consumptionMoney)
        // The three amounts are fixed placeholders; only tvAtm1 comes from the bean.
        binding.tvAtm2.text = "￥--"
        binding.tvAtm3.text = "￥--"
        binding.tvAtm4.text = "￥--"
        initClassViewData(bean.lessonsDetail!!)
        // True on refreshes, so the currently selected top-tab fragment reloads as well.
        if (isUpdateList) {
            currFragment.updateView()
        }
        // whetherEdit 1 shows both the phone and edit buttons; any other value hides both.
        if (studentBean!!.whetherEdit == 1) {
            binding.ivPhone.visibility = View.VISIBLE
            binding.ivEdit.visibility = View.VISIBLE
        } else {
            binding.ivPhone.visibility = View.GONE
            binding.ivEdit.visibility = View.GONE
        }
    }

    /**
     * Parses the info JSON into a StudentBean with fastjson and hands it to initDataView. Only the
     * success callback is handled here.
     */
    private fun initShopInfoNet(merchanId: Int, userId: Int, shopId: Int, isUpdateList: Boolean, isAllShop: Int) {
        HttpCoachUtil.postShopInfoNet(merchanId, userId, shopId, isAllShop, object : HttpCommCallback() {
            override fun onSuccess(code: Int, msg: String?, info: String?) {
                val bean = JSON.parseObject(info, StudentBean::class.java)
                initDataView(bean, isUpdateList)
            }
        })

    }

    /**
     * Reached only from the confirm button of deletDialog. On success it posts "update_main_list",
     * shows a toast and closes this screen.
     */
    private fun deletUserNet(merchanId: Int, userId: Int) {
        HttpCoachUtil.postDeletUserNet(merchanId, userId, object : HttpCommCallback() {
            override fun onSuccess(code: Int, msg: String?, info: String?) {
                EventBus.getDefault().post(MessageValueEvenbus.getInstance("update_main_list"))
                ToastUtil.show(this@StudentDetailActivity, "删除成功")
                finish()
            }
        })

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(evenbus: MessageValueEvenbus) {
        // "refesh_done" stops the pull-to-refresh spinner; "edit_done" starts a new refresh so
        // edited fields reload.
        if (evenbus.message.equals("refesh_done")) {
            binding.refreshLayout.finishRefresh(true)
        } else if (evenbus.message.equals("edit_done")) {
            binding.refreshLayout.autoRefresh()
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventLessonsBean(lessonsBean: LessonsBean) {
       // A LessonsBean posted on the bus opens the pause screen for that lesson, subject to the
       // same click throttle.
       showPauseDialog(lessonsBean)
    }


    /**
     * Builds the popup once and then only re-shows it. It is shown below the anchor, offset by
     * dp2px(10) horizontally and by -dp2px(13) vertically. Tapping its content opens the delete
     * confirmation.
     */
    private fun initDeletPop(view: View?) {
        if (pop == null) {
            val contentView = LayoutInflater.from(this).inflate(R.layout.pop_student_delet, null)
            pop = PopupWindow(
                contentView,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            pop!!.animationStyle = R.style.main_Dialog_Animation
            pop!!.isFocusable = true
            pop!!.isOutsideTouchable = true
            pop!!.softInputMode = WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE;
            pop!!.setOnDismissListener {

            }
            contentView.setOnClickListener {
                deletDialog()
            }
        }
        pop?.showAsDropDown(
            view, DpUtil.dp2px(this, 10), -DpUtil.dp2px(
                this,
                13
            )
        )

    }

    /**
     * Confirmation dialog; only the confirm button sends the delete request for the current
     * merchantId and userId.
     */
    private fun deletDialog() {
        DialogUitl.Builder(this@StudentDetailActivity)
            .setContent(resources.getString(R.string.delet_alert))
            .setCancelable(true)
            .setBackgroundDimEnabled(true)
            .setCancelColor(R.color.color_74757E)
            .setConfirmColor(R.color.color_FF2242)
            .setCancelString(resources.getString(R.string.cancel))
            .setConfrimString(resources.getString(R.string.confirm))
            .setClickCallback(object : DialogUitl.SimpleCallback2() {
                override fun onCancelClick() {}
                override fun onConfirmClick(dialog: Dialog?, content: String?) {
                    deletUserNet(merchantId, userId)
                }
            })
            .build().show()
    }


    /**
     * Row height used by pageHeight; for example, two rows give a pager height of 164.
     */
    val itemHeight = 82
    /**
     * These four lists are refilled by initClassViewData on each load and back the class tabs 3,
     * 2, 1 and 0 in declaration order.
     */
    private var freeTrainClassList = ArrayList<LessonsBean>()
    private var coachClassList = ArrayList<LessonsBean>()
    private var groupClassList = ArrayList<LessonsBean>()
    private var minClassList = ArrayList<LessonsBean>()
    /**
     * Rebuilt by intClassView on each load; ordered small class, group, private, free training.
     */
    private var titlesClass: MutableList<String>? = null
    private var mClassViewList: MutableList<AppBaseFragment>? = null
    /**
     * Read and written only through the accessors below.
     */
    private var minOpen = false
    private var groupOpen = false
    private var coachOpen = false
    /**
     * -1 means no class tab chosen yet. It is not reset between loads, so a refresh keeps the tab
     * last selected.
     */
    private var tabClassIndex = -1

    /**
     * The dialog is created once; each chosen range is passed to the current top-tab fragment's
     * updateView.
     */
    private fun showCheckTimeDialog() {
        if (timeDialog == null) {
            timeDialog = CheckTimeDialog(
                this, binding.ivTopDate, null, 3f, null,
                true, object : RadioCallback {
                    override fun result(bean: RadioCheckBean?) {
                        currFragment.updateView(bean?.startTime!!, bean?.endTime!!)
                    }
                }
            )
        }
        timeDialog!!.showDialog()
    }


    /**
     * Shows a one-item dialog; choosing it dials the loaded student's tel.
     */
    private fun openPhone(phone: String) {
        val stringList = ArrayList<String>()
        stringList.add("呼叫 $phone")
        DialogUitl.showStringArrayDialog(this, stringList) { _, _ ->
            ViewUtil.callPhone(this@StudentDetailActivity, studentBean!!.tel!!)
        }
    }

    /**
     * Plain accessors over the class-tab state that intClassView and initTabClassIndex also use.
     */
    fun getTitlesClass(): MutableList<String>? {
        return titlesClass
    }

    fun setTitlesClass(titlesClass: MutableList<String>?) {
        this.titlesClass = titlesClass
    }

    fun getMinClassList(): ArrayList<LessonsBean> {
        return minClassList
    }

    fun setMinClassList(minClassList: ArrayList<LessonsBean>) {
        this.minClassList = minClassList
    }

    fun getGroupClassList(): ArrayList<LessonsBean> {
        return groupClassList
    }

    fun setGroupClassList(groupClassList: ArrayList<LessonsBean>) {
        this.groupClassList = groupClassList
    }

    fun getCoachClassList(): ArrayList<LessonsBean> {
        return coachClassList
    }

    fun setCoachClassList(coachClassList: ArrayList<LessonsBean>) {
        this.coachClassList = coachClassList
    }

    fun getFreeTrainClassList(): ArrayList<LessonsBean> {
        return freeTrainClassList
    }

    fun setFreeTrainClassList(freeTrainClassList: ArrayList<LessonsBean>) {
        this.freeTrainClassList = freeTrainClassList
    }

    fun getTabClassIndex(): Int {
        return tabClassIndex
    }

    fun setTabClassIndex(tabClassIndex: Int) {
        this.tabClassIndex = tabClassIndex
    }


    fun getMinOpen(): Boolean {
        return minOpen
    }

    fun setMinOpen(minOpen: Boolean) {
        this.minOpen = minOpen
    }

    fun getGroupOpen(): Boolean {
        return groupOpen
    }

    fun setGroupOpen(groupOpen: Boolean) {
        this.groupOpen = groupOpen
    }

    fun getCoachOpen(): Boolean {
        return coachOpen
    }

    fun setCoachOpen(coachOpen: Boolean) {
        this.coachOpen = coachOpen
    }


   /**
    * Buckets lessons by purchaseType. 2 goes to tab 0, 1 to tab 1, 0 to tab 2, and 3 to tab 3,
    * matching the title order. Any other type is dropped.
    */
   private fun initClassViewData(classList: ArrayList<LessonsBean>) {
        coachClassList.clear()
        groupClassList.clear()
        minClassList.clear()
        freeTrainClassList.clear()
        if (classList != null && classList.size > 0) {
            for (item in classList) {
                var index=-1
                when (item.purchaseType) {
                    0 -> {
                        coachClassList.add(item)
                        index=2
                    }
                    1 -> {
                        groupClassList.add(item)
                        index=1
                    }
                    2 -> {
                        minClassList.add(item)
                        index=0
                    }
                    3 -> {
                        freeTrainClassList.add(item)
                        index=3
                    }
                }
                // A lesson matching orderId that is not suspended selects its tab. The pause
                // screen opens only while showpause is still true.
                if (orderId > 0 && orderId==item.lessonsId && item.suspendFlag==0){
                    tabClassIndex=index
                    if (showpause){
                        showpause=false
                        showPauseDialog(item)
                    }
                }
            }
        }
        intClassView()
    }

    /**
     * With no tab chosen, it picks the first non-empty list in tab order, or tab 0 if all are
     * empty. For example, with no small-class lessons but two group lessons, tab 1 is picked.
     */
    private fun intClassView() {
        if (tabClassIndex == -1) {
            if (minClassList.size > 0) {
                tabClassIndex = 0
            } else if (groupClassList.size > 0) {
                tabClassIndex = 1
            } else if (coachClassList.size > 0) {
                tabClassIndex = 2
            } else if (freeTrainClassList.size > 0) {
                tabClassIndex = 3
            } else {
                tabClassIndex = 0
            }
        }
        binding.indicatorClass.initLineIndicator(40f, 4f, 4f, R.color.color_FF2242)
        binding.indicatorClass.initTextIndicator(14F, 0, 0)
        // Titles and fragments are rebuilt from the freshly filled lists before the indicator is
        // bound to them.
        titlesClass = initClassTabTitle()
        mClassViewList = initClassTabFragment()
        binding.indicatorClass.initIndicator(
            binding.viewPagerClass, titlesClass, isEqual()
        )
        initViewPageClass()
        ViewPagerHelper.bind(binding.indicatorClass, binding.viewPagerClass)
        binding.viewPagerClass.setScanScroll(false)
        // Set after the new adapter is attached so the index refers to the new pages.
        binding.viewPagerClass.currentItem = tabClassIndex
        // Called directly because onPageSelected may not fire when the index equals the current
        // item, and the pager still needs sizing.
        initTabClassIndex(tabClassIndex)
    }

    private fun initViewPageClass() {
        binding.viewPagerClass.adapter =
            MyFragmentPagerAdapter(supportFragmentManager, mClassViewList)
        // Runs on every load; the previous load's listeners are dropped first.
        binding.viewPagerClass.clearOnPageChangeListeners()
        binding.viewPagerClass.addOnPageChangeListener(object :
            ViewPager.OnPageChangeListener {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {

            }

            override fun onPageSelected(position: Int) {
                // Switching class tabs resizes the pager for that tab's list.
                initTabClassIndex(position)
            }

            override fun onPageScrollStateChanged(state: Int) {

            }
        })

    }

    /**
     * Order must match initClassTabTitle and the tab indexes used in initClassViewData.
     */
    private fun initClassTabFragment(): MutableList<AppBaseFragment> {
        val mViewList = ArrayList<AppBaseFragment>()
        mViewList.add(
            ClassListFragment.newInstance(
                shopId,
                0, minClassList
            ) as AppBaseFragment
        )
        mViewList.add(
            ClassListFragment.newInstance(
                shopId,
                1, groupClassList
            ) as AppBaseFragment
        )
        mViewList.add(
            ClassListFragment.newInstance(
                shopId,
                2, coachClassList
            ) as AppBaseFragment
        )
        mViewList.add(
            ClassListFragment.newInstance(
                shopId,
                3, freeTrainClassList
            ) as AppBaseFragment
        )
        return mViewList
    }

    private fun initClassTabTitle(): MutableList<String> {
        val titles = ArrayList<String>()
        titles.add("小班课")
        titles.add("团课")
        titles.add("私教课")
        titles.add("自由训练")
        return titles
    }

    /**
     * Records the tab and sizes the pager from that tab's list in collapsed form. Indexes outside
     * 0 to 3 change nothing.
     */
    private fun initTabClassIndex(index: Int) {
        tabClassIndex = index
        if (tabClassIndex == 0) {
            initTabView(minClassList.size, false)
        } else if (tabClassIndex == 1) {
            initTabView(groupClassList.size, false)
        } else if (tabClassIndex == 2) {
            initTabView(coachClassList.size, false)
        } else if (tabClassIndex == 3) {
            initTabView(freeTrainClassList.size, false)
        }
    }

    /**
     * More than three rows in collapsed form shows the "more" button, and tapping it expands to
     * the full list. For example, with 5 rows the height is 246, and 410 after tapping.
     */
    private fun initTabView(classNum: Int, isOpenList: Boolean) {
        if (classNum > 3 && !isOpenList) {
            binding.tvMore.visibility = View.VISIBLE
            binding.tvMore.setOnClickListener {
                binding.tvMore.visibility = View.GONE
                pageHeight(classNum, true)
            }
        } else {
            binding.tvMore.visibility = View.GONE
        }
        pageHeight(classNum, isOpenList)
    }

    /**
     * An empty list gets a fixed 174 so there is room for the empty-state view. Otherwise the
     * height is rows times itemHeight, capped at three rows unless expanded.
     */
    private fun pageHeight(classNum: Int, isOpenList: Boolean) {
        if (classNum == 0) {
            binding.viewPagerClass.pageHeight = 174
        } else if (isOpenList) {
            binding.viewPagerClass.pageHeight = classNum * itemHeight
        } else {
            if (classNum > 3) {
                binding.viewPagerClass.pageHeight = itemHeight * 3
            } else {
                binding.viewPagerClass.pageHeight = classNum * itemHeight
            }
        }
    }

    private fun showPauseDialog(lessonsBean: LessonsBean){
        // ClickUtil.canClick throttles repeated opens, such as an order match and a bus event
        // arriving close together.
        if (!ClickUtil.canClick()) return
        JumpActivityUtil.jumpTransparent(this, studentBean!!, lessonsBean)
    }

    /**
     * Passed to the indicator setup for both tab bars.
     */
    override fun isEqual(): Boolean {
        return false
    }

    override fun selectIndex(index: Int) {}
}
