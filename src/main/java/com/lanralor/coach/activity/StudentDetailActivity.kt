/*
 * Shows one student's detail screen, with a header, three lesson lists and five record tabs, for
 * the merchantId, userId and shopId taken from the launching intent. HttpCoachUtil.postShopInfoNet
 * fetches the student, fastjson parses the reply into a StudentBean, and initDataView fills the
 * header and splits the lessons across three adapters. AbsTabActivity hosts the pager and
 * indicator, and this class supplies the matching tab titles and fragments. EventBus ties
 * refreshing together: "edit_done" starts an automatic refresh, the refresh listener reloads with
 * isUpdateList true so the current fragment updates too, and "refesh_done" ends the refresh
 * animation. Deleting goes from popup to confirm dialog to deletUserNet, which posts
 * "update_main_list" and closes the screen.
 */
package com.lanralor.coach.activity

import android.app.Dialog
import android.os.Bundle
import android.text.TextUtils
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.PopupWindow
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.fastjson.JSON
import com.example.yyt_directly_plugin.http.HttpCommCallback
import com.google.android.material.appbar.AppBarLayout
import com.gyf.immersionbar.BarHide
import com.gyf.immersionbar.ImmersionBar
import com.lanralor.coach.R
import com.lanralor.coach.adapter.StudentClassAdapter
import com.lanralor.coach.base.AbsTabActivity
import com.lanralor.coach.base.AppBaseFragment
import com.lanralor.coach.custom.FixAppBarLayoutBehavior
import com.lanralor.coach.data.AddStudentBean
import com.lanralor.coach.data.LessonsBean
import com.lanralor.coach.data.RadioCheckBean
import com.lanralor.coach.data.StudentBean
import com.lanralor.coach.databinding.ActivityStudentDetailTabBinding
import com.lanralor.coach.dialog.CheckTimeDialog
import com.lanralor.coach.event.MessageValueEvenbus
import com.lanralor.coach.fragment.ConsumeListFragment
import com.lanralor.coach.fragment.DrillListFragment
import com.lanralor.coach.fragment.OrderListFragment
import com.lanralor.coach.http.HttpCoachUtil
import com.lanralor.coach.instance.ItemVIewClick
import com.lanralor.coach.instance.RadioCallback
import com.lanralor.coach.util.DialogUitl
import com.lanralor.coach.util.DpUtil
import com.lanralor.coach.util.ImgLoader
import com.lanralor.coach.util.JumpActivityUtil
import com.lanralor.coach.util.StringUtil
import com.lanralor.coach.util.ToastUtil
import com.lanralor.coach.util.ViewUtil
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import kotlin.math.abs

class StudentDetailActivity : AbsTabActivity() {
    lateinit var binding: ActivityStudentDetailTabBinding
    lateinit var minAdapter: StudentClassAdapter
    lateinit var coachAdapter: StudentClassAdapter
    lateinit var groupAdapter: StudentClassAdapter
    var merchantId = 0
    private var userId = 0 // private: an accessor getUserId() would override Context.getUserId()
    var shopId = 0
    var studentBean: StudentBean? = null
    var pop: PopupWindow? = null
    var timeDialog: CheckTimeDialog? = null
    /**
     * The ids are read before super.onCreate so they are already set if the base class builds the
     * tabs there, since initTabFragment passes merchantId and userId to the fragments; a missing
     * extra becomes 0.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        merchantId = intent.getIntExtra("merchantId", 0)
        userId = intent.getIntExtra("userId", 0)
        shopId = intent.getIntExtra("shopId", 0)
        super.onCreate(savedInstanceState)
        EventBus.getDefault().register(this@StudentDetailActivity)
        setTitle("学员详情")
        // The first load passes false, so only the header is filled and no fragment is told to
        // reload.
        initShopInfoNet(merchantId, userId, shopId, false)
    }

    override fun initFindView() {
        super.initFindView()
        // With five tabs, a limit of 5 keeps every tab's fragment alive while the user switches
        // between them.
        mViewPager!!.offscreenPageLimit = 5
        mIndicator!!.initLineIndicator(40f, 4f, 4f, R.color.color_FF2242)
        mIndicator!!.initTextIndicator(14f, 0, 0)
    }

    override fun initContentView(): View {
        binding = ActivityStudentDetailTabBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun isEqual(): Boolean {
        return false
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so the dark status bar text, hidden navigation bar and full-screen
        // mode are put back after another screen or dialog changes them.
        ImmersionBar.with(this@StudentDetailActivity).statusBarDarkFont(true).hideBar(
            BarHide.FLAG_HIDE_NAVIGATION_BAR
        ).fullScreen(true).init()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the register call in onCreate; without it the default EventBus would keep
        // delivering to a destroyed activity.
        EventBus.getDefault().unregister(this@StudentDetailActivity)
    }

    override fun initViews() {
        super.initViews()
        viewClick()
        initMinRecycler()
        initGroupRecycler()
        initCoachRecycler()
        // Pull-to-refresh reloads the student with isUpdateList true, so the visible tab's
        // fragment reloads as well.
        binding.refreshLayout.setOnRefreshListener {
            initShopInfoNet(
                merchantId,
                userId,
                shopId,
                true
            )
        }
    }

    private fun viewClick() {
        binding.ivEdit.setOnClickListener { v: View? ->
            jumpEditStudent()
        }
        // Taps are ignored until a response has set studentBean, and also when it has no phone
        // number.
        binding.ivPhone.setOnClickListener { v: View? ->
            if (studentBean == null || TextUtils.isEmpty(
                    studentBean!!.tel
                )
            ) return@setOnClickListener
            openPhone(studentBean!!.tel!!)
        }
        binding.ivTopDate.setOnClickListener { v: View? ->
            showCheckTimeDialog()
        }
        // verticalOffset is 0 when the bar is fully expanded and reaches -totalScrollRange when it
        // is fully collapsed. The top-right views show only in the fully collapsed state.
        binding.appBarLayout.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { appBarLayout: AppBarLayout, verticalOffset: Int ->
            val offset = abs(verticalOffset)
            val count = appBarLayout.totalScrollRange
            // The count > 0 check matters when nothing can scroll: totalScrollRange is then 0, and
            // an offset of 0 would equal it and wrongly show the collapsed-only views at rest.
            if (offset == count && count > 0) {
                binding.lrTopRight.visibility = View.VISIBLE
                binding.lrTopRight1.visibility = View.VISIBLE
            } else {
                //未完全收起
                binding.lrTopRight.visibility = View.GONE
                binding.lrTopRight1.visibility = View.GONE
            }
        })
    }

    private fun jumpEditStudent() {
        // Does nothing before the first load finishes; afterwards it copies the loaded fields,
        // together with this screen's merchantId and shopId, into the bean handed to the edit
        // screen.
        if (studentBean == null) return
        val bean = AddStudentBean()
        bean.merchantId = merchantId
        bean.memberName = studentBean!!.memberName
        bean.phone = studentBean!!.tel
        bean.gender = studentBean!!.gender
        bean.shopId = shopId
        bean.memberId = studentBean!!.memberId
        bean.coachId = studentBean!!.coachId
        bean.remark = studentBean!!.remark
        bean.labelIdName = studentBean!!.labels
        bean.whetherPhone = studentBean!!.whetherPhone
        JumpActivityUtil.jumpEditStudent(this, bean)
    }

    /**
     * The order here must match initTabFragment, because title and fragment are paired by
     * position.
     */
    override fun initTabTitle(): List<String> {
        val list: MutableList<String> = ArrayList()
        list.add("预约记录")
        list.add("消费记录")
        list.add("训练记录")
        list.add("体测记录")
        list.add("训练计划")
        return list
    }

    /**
     * Only the first two tabs get the merchant and member ids; the last three are
     * DrillListFragment instances that differ only in their empty-state image and text.
     */
    override fun initTabFragment(): List<AppBaseFragment> {
        val list: MutableList<AppBaseFragment> = ArrayList()
        list.add(
            OrderListFragment.newInstance(
                merchantId,
                userId
            ) as AppBaseFragment
        )
        list.add(
            ConsumeListFragment.newInstance(
                merchantId,
                userId
            ) as AppBaseFragment
        )
        list.add(
            DrillListFragment.newInstance(
                R.mipmap.empty_data_bg,
                "暂无训练记录"
            ) as AppBaseFragment
        )
        list.add(
            DrillListFragment.newInstance(
                R.mipmap.empty_data_bg,
                "暂无体测记录"
            ) as AppBaseFragment
        )
        list.add(
            DrillListFragment.newInstance(
                R.mipmap.empty_data_bg,
                "暂无训练计划"
            ) as AppBaseFragment
        )
        return list
    }

    override fun selectIndex(index: Int) {

    }

    /**
     * Called with each fresh StudentBean; it sets studentBean, which the phone, edit and call
     * handlers read later.
     */
    fun initDataView(bean: StudentBean, isUpdateList: Boolean) {
        binding.appBarLayoutLayout.visibility = View.VISIBLE
        studentBean = bean
        // Gender 0 removes the name icon. Any other value shows the selector drawable, and
        // isSelected is true only for 1, which picks the selector's selected state.
        if (bean.gender == 0) {
            binding.tvName.setCompoundDrawables(null, null, null, null)
        } else {
            val drawable = ContextCompat.getDrawable(
                this@StudentDetailActivity,
                R.drawable.selector_is_man_icon
            )!!
            // setCompoundDrawables draws with the drawable's own bounds, so without this call the
            // icon would have zero size and not show.
            drawable.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
            binding.tvName.setCompoundDrawables(null, null, drawable, null)
            binding.tvName.isSelected = bean.gender == 1
        }
        binding.tvName.text = bean.memberName
        ImgLoader.display(
            this@StudentDetailActivity,
            bean.memberHandImg,
            binding.ivAvatar
        )
        // All three label views are hidden first, so a reload with fewer labels does not leave old
        // ones showing.
        binding.tvTarget1.visibility = View.GONE
        binding.tvTarget2.visibility = View.GONE
        binding.tvTarget3.visibility = View.GONE
        // Only positions 0 to 2 have a view; for example, with five labels the last two are not
        // shown.
        if (bean.labels != null && bean.labels!!.size > 0) {
            for (value in bean.labels!!) {
                when (bean.labels!!.indexOf(value)) {
                    0 -> {
                        binding.tvTarget1.visibility = View.VISIBLE
                        binding.tvTarget1.text = value
                    }
                    1 -> {
                        binding.tvTarget2.visibility = View.VISIBLE
                        binding.tvTarget2.text = value
                    }
                    2 -> {
                        binding.tvTarget3.visibility = View.VISIBLE
                        binding.tvTarget3.text = value
                    }
                }
            }
        }
        binding.tvClassNum.text = "上课" + bean.classCount + "次"
        binding.tvXiaofei.text = "消费" + bean.consumptionCount + "次"
        binding.tvCoach.text = "教练：" + bean.coachName + "     时间：" + bean.lastVerificationDate
        binding.tvBeizhu.text =
            "备注：" + if (TextUtils.isEmpty(bean.remark)) "TA什么都没有写" else bean.remark
        binding.tvNum1.text = bean.classCount.toString() + ""
        binding.tvAtm1.text = "￥" + StringUtil.formatAtm(bean.consumptionMoney)

        //课程消费情况
        binding.tvAtm2.text = "￥--"
        binding.tvAtm3.text = "￥--"
        binding.tvAtm4.text = "￥--"
        // Null or empty lessonsDetail returns early, leaving the lists and the llTopBottom area as
        // they were.
        initRecyclerData(bean.lessonsDetail)
        // Only refreshes pass true here, so the tab the user is looking at reloads with the
        // header.
        if (isUpdateList) currFragment.updateView()
        // whetherEdit equal to 1 shows both the call and edit buttons; any other value hides both.
        if (studentBean!!.whetherEdit == 1) {
            binding.ivPhone.visibility = View.VISIBLE
            binding.ivEdit.visibility = View.VISIBLE
        } else {
            binding.ivPhone.visibility = View.GONE
            binding.ivEdit.visibility = View.GONE
        }
    }

    /**
     * 学员基本信息
     * @param shopId
     */
    private fun initShopInfoNet(
        merchantId: Int, userId: Int, shopId: Int,
        isUpdateList: Boolean
    ) {
        // Only onSuccess is overridden; the info string is parsed into a StudentBean and shown.
        HttpCoachUtil.postShopInfoNet(merchantId, userId, shopId, object : HttpCommCallback() {
            override fun onSuccess(code: Int, msg: String?, info: String?) {
                val bean = JSON.parseObject(info, StudentBean::class.java)
                initDataView(bean, isUpdateList)
            }
        })
    }

    /**
     * 删除
     * @param merchantId 商户ID
     * @param userId 会员ID
     */
    private fun deletUserNet(merchantId: Int, userId: Int) {
        // On success it posts "update_main_list", shows a toast and finishes this screen.
        HttpCoachUtil.postDeletUserNet(merchantId, userId, object : HttpCommCallback() {
            override fun onSuccess(code: Int, msg: String?, info: String?) {
                EventBus.getDefault().post(MessageValueEvenbus.getInstance("update_main_list"))
                ToastUtil.show(this@StudentDetailActivity, "删除成功")
                finish()
            }
        })
    }

    /**
     * ThreadMode.MAIN delivers on the UI thread, so the refresh layout can be touched directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(evenbus: MessageValueEvenbus) {
        when (evenbus.message) {
            "refesh_done" -> binding.refreshLayout.finishRefresh(true)
            "edit_done" -> binding.refreshLayout.autoRefresh()
        }
    }

    private fun initMinRecycler() {
        binding.recyclerMin.layoutManager =
            LinearLayoutManager(this@StudentDetailActivity, RecyclerView.VERTICAL, false)
        binding.recyclerMin.setHasFixedSize(true)
        // The second argument is this adapter's type code, 0 here; the group and coach adapters
        // use 1 and 2.
        minAdapter = StudentClassAdapter(this@StudentDetailActivity, 0)
        binding.recyclerMin.adapter = minAdapter
        minAdapter.setItemVIewClick(object : ItemVIewClick() {
            override fun itemVIewClick(bean: Any?, index: Int) {
            }
        })
    }

    private fun initGroupRecycler() {
        binding.recyclerGroup.layoutManager =
            LinearLayoutManager(this@StudentDetailActivity, RecyclerView.VERTICAL, false)
        binding.recyclerGroup.setHasFixedSize(true)
        groupAdapter = StudentClassAdapter(this@StudentDetailActivity, 1)
        binding.recyclerGroup.adapter = groupAdapter
        groupAdapter.setItemVIewClick(object : ItemVIewClick() {
            override fun itemVIewClick(bean: Any?, index: Int) {
            }
        })
    }

    private fun initCoachRecycler() {
        binding.recyclerCoach.layoutManager =
            LinearLayoutManager(this@StudentDetailActivity, RecyclerView.VERTICAL, false)
        binding.recyclerCoach.setHasFixedSize(true)
        coachAdapter = StudentClassAdapter(this@StudentDetailActivity, 2)
        binding.recyclerCoach.adapter = coachAdapter
        coachAdapter.setItemVIewClick(object : ItemVIewClick() {
            override fun itemVIewClick(bean: Any?, index: Int) {
            }
        })
    }

    private fun initRecyclerData(
        classList: ArrayList<LessonsBean>?
    ) {
        if (classList == null || classList.size == 0) return
        binding.llTopBottom.visibility = View.VISIBLE
        val minList: MutableList<LessonsBean> = ArrayList()
        val groupList: MutableList<LessonsBean> = ArrayList()
        val coachList: MutableList<LessonsBean> = ArrayList()
        for (bean in classList) {
            // purchaseType 0 goes to the coach list, 1 to the group list and 2 to the min list;
            // any other value is dropped. For example, types [1, 1, 0] give 2 group rows and 1
            // coach row.
            when (bean.purchaseType) {
                0 -> coachList.add(bean)
                1 -> groupList.add(bean)
                2 -> minList.add(bean)
            }
        }

        minAdapter.notifyDataSetChanged(minList)
        groupAdapter.notifyDataSetChanged(groupList)
        coachAdapter.notifyDataSetChanged(coachList)
        var param = binding.appBarLayout.layoutParams as CoordinatorLayout.LayoutParams
        // The app bar's behavior must be a FixAppBarLayoutBehavior set in the layout, otherwise
        // this cast throws.
        var myBehavior = param.behavior as FixAppBarLayoutBehavior

        // Move mode is on when any list has more than 3 entries, for example 4 group lessons, and
        // off again when a reload leaves none with more than 3.
        if (minList.size > 3 || groupList.size > 3 || coachList.size > 3) {
            myBehavior.setMoveList(true)
        } else {
            myBehavior.setMoveList(false)
        }
    }

    private fun initDeletPop(v: View) {
        // The popup is inflated once and reused on later calls; tapping anywhere on its content
        // opens the delete confirmation.
        if (pop == null) {
            val popView: View =
                LayoutInflater.from(this@StudentDetailActivity).inflate(R.layout.pop_student_delet, null)
            pop = PopupWindow(popView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,)
            pop?.animationStyle = R.style.main_Dialog_Animation
            // Focusable together with outside-touchable lets a touch outside the popup dismiss it.
            pop?.isFocusable = true // 可聚焦
            pop?.isOutsideTouchable = true // 外部点击
            pop?.softInputMode = WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
            pop?.setOnDismissListener(PopupWindow.OnDismissListener { })
            popView.setOnClickListener { _: View? ->
                deletDialog()
            }
        }
        // Anchored below v, shifted 10dp right and 13dp up.
        pop?.showAsDropDown(v, DpUtil.dp2px(this@StudentDetailActivity, 10), -DpUtil.dp2px(this@StudentDetailActivity,13))
    }

    private fun deletDialog() {
        DialogUitl.Builder(this@StudentDetailActivity)
            .setContent(this.resources.getString(R.string.delet_alert))
            .setCancelable(true)
            .setBackgroundDimEnabled(true)
            .setCancelColor(R.color.color_74757E)
            .setConfirmColor(R.color.color_FF2242)
            .setCancelString(this.resources.getString(R.string.cancel))
            .setConfrimString(this.resources.getString(R.string.confirm))
            .setClickCallback(object : DialogUitl.SimpleCallback2() {

                override fun onConfirmClick(dialog: Dialog?, content: String?) {
                    // Confirming deletes the member with this screen's merchantId and userId;
                    // cancelling only closes the dialog.
                    deletUserNet(merchantId, userId)
                }

                override fun onCancelClick() {}
            }).build().show()
    }

    private fun showCheckTimeDialog() {
        // The dialog is built on first use, anchored to ivTopDate, and reused afterwards.
        if (timeDialog == null) {
            timeDialog = CheckTimeDialog(
                this@StudentDetailActivity,
                binding.ivTopDate,
                null,
                3f,
                null,
                true,
                object : RadioCallback {
                    // The chosen start and end times are passed to the current tab's fragment,
                    // which reloads for that range.
                    override fun result(bean: RadioCheckBean?) {
                        currFragment.updateView(
                            bean?.startTime!!,
                            bean?.endTime!!
                        )
                    }
                })
        }
        timeDialog!!.showDialog()
    }

    private fun openPhone(tel: String) {
        // One entry at index 0; picking it dials studentBean's tel, which the phone button has
        // already checked is set.
        val array = SparseArray<String>()
        array.set(0, "呼叫 $tel")
        DialogUitl.showStringArrayDialog(
            this@StudentDetailActivity,
            array
        ) { content: String?, index: Int ->
            ViewUtil.callPhone(
                this@StudentDetailActivity,
                studentBean!!.tel!!
            )
        }
    }
}
