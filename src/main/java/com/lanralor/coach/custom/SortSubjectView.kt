/*
 * A filter bar with four tappable labels (time, venue, coach or field, booking type). Each label
 * opens a picker dialog, writes the choice into the shared searchBean and reports it through
 * SortCallBack with code 1, 2 or 3. initData or initEditData must run first: they store the
 * merchant id, the mode flags and the callback, reset the labels and request the venue list. The
 * coach list is requested only after a venue id is in searchBean.shopIdList, so the coach label
 * will not open before that. Each dialog is built on its first tap and then reused.
 */
package com.lanralor.coach.custom

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import com.alibaba.fastjson.JSON
import com.example.yyt_directly_plugin.http.HttpCommCallback
import com.google.gson.reflect.TypeToken
import com.lanralor.coach.data.RadioCheckBean
import com.lanralor.coach.data.SearchBean
import com.lanralor.coach.data.ShopBean
import com.lanralor.coach.databinding.ViewSortSubjectBinding
import com.lanralor.coach.dialog.CheckCoachDialog
import com.lanralor.coach.dialog.CheckTimeDialog
import com.lanralor.coach.http.ApiUrl
import com.lanralor.coach.http.HttpCoachUtil
import com.lanralor.coach.instance.RadioCallback
import com.lanralor.coach.instance.SortCallBack
import com.lanralor.coach.util.ToastUtil

class SortSubjectView : LinearLayout {
    /**
     * Every constructor calls initView, so binding is ready whichever constructor the layout
     * inflater uses.
     */
    constructor(context: Context) : super(context) {
        initView()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initView()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        initView()
    }

    /**
     * Assigned in initView during construction. Every label access below depends on it.
     */
    lateinit var binding: ViewSortSubjectBinding

    private fun initView() {
        // The layout is inflated without a parent and then added as this view's only child.
        binding = ViewSortSubjectBinding.inflate(
            LayoutInflater.from(context)
        )
        addView(binding.root)
        clickView()
    }

    /**
     * Stays null until the venue request succeeds. showCheckShopDialog, getShopNameList and
     * clearShopCheck return early while it is null.
     */
    private var shopList: ArrayList<RadioCheckBean>? = null

    /**
     * Stays null until postShopCoachNet succeeds, and is replaced each time the venue selection
     * changes.
     */
    internal var coachList: ArrayList<RadioCheckBean>? = null
    private var merchantId = 0
    /**
     * When true, selections arrive through resultIds as id strings (multi-select). When false,
     * they arrive through result as one bean.
     */
    var isCheckbox = false
    private var sortCallBack: SortCallBack? = null

    //  时间/上课区域
    private var timeDialog: CheckTimeDialog? = null
    fun getTimeDialog(): CheckTimeDialog? {
        return timeDialog
    }

    fun setTimeDialog(dialog: CheckTimeDialog?) {
        timeDialog = dialog
    }

    // 场馆
    var shopDialog: CheckCoachDialog? = null

    // 工具；教练 或 场地
    var coachDialog: CheckCoachDialog? = null

    // 工具;记账方式
    var typeDialog: CheckCoachDialog? = null
    private var typeList: ArrayList<RadioCheckBean>? = null

    /**
     * Puts the four default strings back on the labels, so any change to defaultTime and the
     * others must happen before initData or initEditData.
     */
    private fun initSortText() {
        binding.textSort1.setTextName(defaultTime)
        binding.textSort2.setTextName(defaultShop)
        binding.textSort3.setTextName(defaultCoach)
        binding.textSort4.setTextName(bookingTypeStr)
    }

    // 初始化 ...
    fun initData(
        merchantId: Int,
        isTimeRegion: Boolean,
        isCheckbox: Boolean,
        sortCallBack: SortCallBack
    ) {
        this.merchantId = merchantId
        this.isTimeRegion = isTimeRegion
        this.isCheckbox = isCheckbox
        this.sortCallBack = sortCallBack
        initSortText()
        getShopListNet(merchantId)
    }

    /**
     * Same as initData except that it calls the edit-mode venue endpoint. Both requests finish in
     * shopListSuccess.
     */
    fun initEditData(
        merchantId: Int,
        isTimeRegion: Boolean,
        isCheckbox: Boolean,
        sortCallBack: SortCallBack
    ) {
        this.merchantId = merchantId
        this.isTimeRegion = isTimeRegion
        this.isCheckbox = isCheckbox
        this.sortCallBack = sortCallBack
        initSortText()
        getEditShopListNet(merchantId)
    }

    fun clickView() {
        binding.textSort1.setOnClickListener { v: View? ->
            showCheckTimeDialog("")
        }
        binding.textSort2.setOnClickListener { v: View? -> showCheckShopDialog() }
        binding.textSort4.setOnClickListener { showPayTypeDialog() }
        binding.textSort3.setOnClickListener { view: View ->
            // 需要先选择场馆
            if (searchBean.shopIdList.size == 0) {
                ToastUtil.show(context, "请先选择场馆")
                return@setOnClickListener
            }
            showCheckCoachDialog()
        }
    }

    /**
     * Only sets the flag. An existing timeDialog receives it the next time showCheckTimeDialog
     * runs.
     */
    fun isTimeRegion(timeRegion: Boolean) {
        isTimeRegion = timeRegion
    }

    fun isCheckbox(isCheckbox: Boolean) {
        this.isCheckbox = isCheckbox
    }


    /**
     * Shared filter state. Every dialog callback changes it, and the whole object is passed to
     * sortCallBack.
     */
    var searchBean = SearchBean()

    var defaultTime = "时间"
    var defaultShop = "场馆"
    var defaultCoach = "教练"
    var bookingTypeStr = "记账方式"
    var bookingType = -1


    /**
     * 显示 时间/区域 选择框
     *
     * @param startDate 有代表 初始化必须一个选择
     */
    fun showCheckTimeDialog(startDate: String?) {
        // The preset list is built only when the dialog is first created, so changing isTimeRegion
        // later does not change the presets.
        if (timeDialog == null) {
            val list = ArrayList<RadioCheckBean>()
            if (isTimeRegion) {
                val allBean = RadioCheckBean("全部", 0, 1f, true)
                val monthBean = RadioCheckBean("近一个月", 1, 1f, false)
                val quarterBean = RadioCheckBean("近三个月", 2, 1f, false)
                val customBean = RadioCheckBean("自定义时间", 3, 3f, false)
                list.add(allBean)
                list.add(monthBean)
                list.add(quarterBean)
                list.add(customBean)
            }
            val view = binding.textSort1
            val arrow = binding.textSort1
            // Single-date mode, where the preset list is empty, shows the date picker alone.
            val onlyTime = !isTimeRegion
            timeDialog = CheckTimeDialog(
                context,
                view,
                arrow,
                3f,
                list,
                onlyTime,
                object : RadioCallback {
                    override fun result(bean: RadioCheckBean) {
                        // In region mode, id 3 (custom) takes its dates from the bean and always
                        // reports. A preset records only typeTime and clears the dates. Choosing
                        // "近一个月" (id 1) twice sets typeTime to 1 and reports code 1 the first
                        // time, then returns early the second time.
                        if (isTimeRegion) {
                            if (bean.id == 3) {
                                searchBean.typeTime = bean.id
                                searchBean.startDate = bean.startTime
                                searchBean.endDate = bean.endTime
                            } else {
                                if (searchBean.typeTime == bean.id) {
                                    return
                                }
                                searchBean.typeTime = bean.id
                                searchBean.startDate = null
                                searchBean.endDate = null
                            }
                        } else {
                            // In single-date mode only startDate is updated, and every selection
                            // is reported.
                            searchBean.startDate = bean.startTime
                        }
                        sortCallBack!!.sortCallBack(1, searchBean)
                    }
                })
        }
        timeDialog!!.defaultName = defaultTime
        timeDialog!!.isTimeRegion(isTimeRegion)
        // Empty or null opens the dialog. "done" (case-sensitive) confirms the current choice
        // without showing it. Any other value goes to initStartTime and is then confirmed right
        // away.
        if (TextUtils.isEmpty(startDate)) {
            timeDialog!!.showDialog()
        } else if (startDate!!.equals("done",false)) {
            timeDialog!!.doneClick()
        } else {
            timeDialog!!.initStartTime(startDate)
            timeDialog!!.doneClick()
        }
    }

    // 显示 选择场馆
    private fun showCheckShopDialog() {
        // Taps that arrive before the venue list has loaded are ignored.
        if (shopList == null) {
            return
        }
        if (shopDialog == null) {
            shopDialog = CheckCoachDialog(
                context,
                binding.textSort2,
                binding.textSort2, 1f, shopList!!,
                isCheckbox,
                object : RadioCallback {
                    override fun result(bean: RadioCheckBean) {
                        val id = searchBean.shopId
                        // Single-select path: choosing the venue that is already selected does
                        // nothing, and any other venue goes to signDone.
                        if (id == bean.id) {
                            return
                        }
                        signDone(bean.id)
                    }

                    override fun resultIds(idList: ArrayList<String>) {
                        // An empty list clears both the venue and the coach selections before the
                        // empty list is stored.
                        if (idList.size == 0) {
                            shopDialog!!.checkIndex = -1
                            clearShopCheck()
                            clearCoachCheck()
                        }
                        searchBean.shopIdList = idList
                        // In multi-select mode every change clears the coach choice, reloads
                        // coaches for all chosen venues and reports code 2. In single-select mode
                        // the ids are only stored.
                        if (isCheckbox) {
                            clearCoachCheck()
                            initShopCoach(searchBean.shopIdList,false)
                            sortCallBack!!.sortCallBack(2, searchBean)
                        }
                    }
                })
            shopDialog!!.checkIndex = -1
        }
        shopDialog!!.defaultName = defaultShop
        if (isCheckbox) {
            // Multi-select passes the current ids so the dialog can show them as checked.
            shopDialog!!.showDialog(searchBean.shopIdList)
        } else {
            shopDialog!!.showDialog()
        }
    }

    //记账方式
    private fun showPayTypeDialog() {
        // The list is rebuilt on every tap, but only the one from the first tap reaches the
        // dialog, because the dialog is created once.
        val list = ArrayList<RadioCheckBean>().also {
            typeList = it
        }
        list.add(RadioCheckBean("全部", -1, 1f, false))
        list.add(RadioCheckBean("手动记账", 0, 1f, false))
        list.add(RadioCheckBean("自动记账", 1, 1f, false))
        if (typeDialog == null) {
            typeDialog = CheckCoachDialog(
                context,
                binding.textSort4,
                binding.textSort4, 1f, list,
                false,
                object : RadioCallback {
                    override fun result(bean: RadioCheckBean) {
                        val id = searchBean.bookingType
                        // Picking the same type again does nothing. Otherwise the id (-1, 0 or 1)
                        // is stored and reported as code 2, the same code the venue picker uses.
                        if (id == bean.id) {
                            return
                        }
                        searchBean.bookingType = bean.id
                        sortCallBack!!.sortCallBack(2, searchBean)
                    }

                    override fun resultIds(idList: ArrayList<String>) {}
                })
            typeDialog!!.checkIndex = -1
        }
        typeDialog!!.defaultName = bookingTypeStr
        typeDialog!!.showDialog()
    }


    /**
     * Records the venue id. In single-select mode it also replaces shopIdList with that one id,
     * reloads coaches (which clears the coach choice) and reports code 2. In multi-select mode
     * only shopId changes.
     */
    private fun signDone(shopId: Int) {
        searchBean.shopId = shopId
        if (!isCheckbox) {
            // 单选时，选择场馆后重置教练
            searchBean.shopIdList.clear()
            searchBean.shopIdList.add(shopId.toString())
            initShopCoach(searchBean.shopIdList,false)
            sortCallBack!!.sortCallBack(2, searchBean)
        }
    }

    // 显示 选择教练
    private fun showCheckCoachDialog() {
        // Nothing to show until the coaches for the selected venue have loaded.
        coachList ?: return
        if (coachDialog == null) {
            coachDialog = CheckCoachDialog(
                context,
                binding.textSort3,
                binding.textSort3, 4f, coachList!!,
                isCheckbox,
                object : RadioCallback {
                    // Single-select reports code 3 immediately. In multi-select mode coachId is
                    // stored but reporting waits for resultIds.
                    override fun result(bean: RadioCheckBean) {
                        searchBean.coachId = bean.id
                        if (!isCheckbox) {
                            sortCallBack!!.sortCallBack(3, searchBean)
                        }
                    }

                    override fun resultIds(idList: ArrayList<String>) {
                        if (idList.size == 0) {
                            coachDialog!!.checkIndex = -1
                            clearCoachCheck()
                        }
                        searchBean.coachIdList = idList
                        if (isCheckbox) {
                            sortCallBack!!.sortCallBack(3, searchBean)
                        }
                    }
                })
            coachDialog!!.checkIndex = -1
        }
        coachDialog!!.defaultName = defaultCoach
        if (isCheckbox) {
            coachDialog!!.showDialog(coachList!!, searchBean.coachIdList)
        } else {
            // Single-select passes the current venue id along with the list.
            val shopId = searchBean.shopId
            coachDialog!!.showDialog(shopId, coachList!!)
        }
    }


    /**
     * 获取 场馆列表
     */
    private fun getEditShopListNet(merchantId: Int) {
        HttpCoachUtil.getEditShopListNet(merchantId, object : HttpCommCallback() {
            override fun onSuccess(code: Int, msg: String?, info: String?) {
                shopListSuccess(info)
            }
        })
    }

    /**
     * 获取 场馆列表
     */
    private fun getShopListNet(merchantId: Int) {
        HttpCoachUtil.getShopListNet(merchantId, object : HttpCommCallback() {
            override fun onSuccess(code: Int, msg: String?, info: String?) {
                shopListSuccess(info)
            }
        })
    }

    /**
     * When false and the merchant has exactly one venue, shopListSuccess hides the venue label and
     * selects that venue automatically. Set it before the venue response arrives.
     */
    var oneShopShow = true

    /**
     * Parses the JSON array of venues. If a venue id was already set (edit mode), it marks that
     * venue, shows its name and loads its coaches with isEdit true. Then it applies the one-venue
     * rule and finally converts the venues into shopList.
     */
    private fun shopListSuccess(info: String?) {
        val shops =
            JSON.parseArray(info, ShopBean::class.java) as ArrayList<ShopBean>
        // 有值的情况
        if (searchBean.shopId > 0) {
            for (bean in shops) {
                if (searchBean.shopId == bean.id) {
                    bean.select = true
                    binding.textSort2.setTextName(bean.name)
                    searchBean.shopIdList.clear()
                    searchBean.shopIdList.add(bean.id.toString() + "")
                    initShopCoach(searchBean.shopIdList,true)
                    break
                }
            }
        }

        // 只有一个场馆且不要求显示时，隐藏场馆并直接选中
        if (!oneShopShow && shops.size == 1) {
            binding.textSort2.visibility = View.GONE
            signDone(shops[0].id)
        } else {
            binding.textSort2.visibility = View.VISIBLE
        }
        shopList = trunRadioBeanList(1f, shops)
    }

    /**
     * The coach id and id list are cleared only while isNoClearCoach is false. The coach dialog
     * index and the coach label are always reset before the new request.
     */
    private fun initShopCoach(ids: ArrayList<String>,isEdit:Boolean) {

        if (!searchBean.isNoClearCoach) {
            searchBean.isNoClearCoach = false
            searchBean.coachId = 0
            searchBean.coachIdList.clear()
        }
        coachDialog?.checkIndex = -1
        binding.textSort3.setTextName(defaultCoach)
        postShopCoachNet(ids,isEdit)
    }

    /**
     * 场馆 -> 获取教练
     */
    private fun postShopCoachNet(ids: ArrayList<String>?,isEdit:Boolean) {
        // With no venue ids no request is sent, and coachList keeps its previous value.
        if (ids == null || ids.size == 0) {
            return
        }
        // 编辑时，与已选教练一致则选中
        HttpCoachUtil.postShopCoachNet(merchantId, ids, object : HttpCommCallback() {
            override fun onSuccess(code: Int, msg: String, info: String) {
                // Only a success code replaces coachList; otherwise the old list remains.
                if (ApiUrl.isSUccess(code)) {
                    val list: ArrayList<ShopBean> = JSON.parseObject(
                        info, object : TypeToken<ArrayList<ShopBean?>?>() {}.type
                    )


                    // The saved coach is marked and named only if searchBean.coachId survived
                    // initShopCoach, which happens only when isNoClearCoach is true.
                    if (isEdit) {
                        for (bean in list) {
                            if (searchBean.coachId == bean.id) {
                                bean.select = true
                                binding.textSort3.setTextName(bean.name)
                                break
                            }
                        }
                    }
                    coachList = trunRadioBeanList(1f, list)
                }
            }
        })
    }

    /**
     * Copies the name, id and select flag of each bean into a RadioCheckBean with the given width.
     * A null input gives null.
     */
    fun trunRadioBeanList(width: Float, list: ArrayList<ShopBean>?): ArrayList<RadioCheckBean>? {
        val radioList = ArrayList<RadioCheckBean>()
        if (list == null) {
            return null
        }
        for (bean in list) {
            radioList.add(RadioCheckBean(bean.name, bean.id, width, bean.select))
        }
        return radioList
    }

    /**
     * 初始化 请求参数
     */
    fun initSearchBean() {
        // Shows the stored startDate on the time label.
        binding.textSort1.setTextName(searchBean.startDate)
    }


    /**
     * 获取 已选场馆名称列表
     */
    fun getShopNameList(): ArrayList<String>? {
        // Collects the names whose select flag is set. Returns null if the venue list has not
        // loaded yet.
        if (shopList == null) {
            return null
        }
        val list = ArrayList<String>()
        for (bean in shopList!!) {
            if (bean.select) {
                list.add(bean.name!!)
            }
        }
        return list
    }

    /**
     * 获取 已选教练or场地名称列表
     */
    fun getCoachNameList(): ArrayList<String>? {
        // Same as getShopNameList, but for the coach list.
        if (coachList == null) {
            return null
        }
        val list = ArrayList<String>()
        for (bean in coachList!!) {
            if (bean.select) {
                list.add(bean.name!!)
            }
        }
        return list
    }

    /**
     * Does nothing, including leaving searchBean untouched, while the venue list is null.
     * Otherwise it clears the venue ids, the dialog checks and every select flag.
     */
    fun clearShopCheck() {
        if (shopList == null) {
            return
        }
        searchBean.shopId = 0
        searchBean.shopIdList.clear()
        shopDialog?.clearCheckView()
        for (bean in shopList!!) {
            bean.select = false
        }
    }

    /**
     * Mirrors clearShopCheck for coaches and also does nothing while coachList is null.
     */
    fun clearCoachCheck() {
        if (coachList == null) {
            return
        }
        searchBean.coachId = 0
        searchBean.coachIdList.clear()
        coachDialog?.clearCheckView()
        for (bean in coachList!!) {
            bean.select = false
        }
    }


    /**
     * Calls resetClick on whichever of the two dialogs exist. searchBean is not changed here.
     */
    fun clearViewData() {
        shopDialog?.resetClick()
        coachDialog?.resetClick()
    }


    /**
     * Returns whatever text the time label currently shows, which may still be defaultTime.
     */
    fun getSortTextTime(): String {
        return binding.textSort1.getTextName()
    }

    var isTimeRegion = true

    /**
     * GONE, so the hidden label also gives up its space in the bar.
     */
    fun showBookingType(show: Boolean) {
        if (show) {
            binding.textSort4.visibility = View.VISIBLE
        } else {
            binding.textSort4.visibility = View.GONE
        }
    }

}
