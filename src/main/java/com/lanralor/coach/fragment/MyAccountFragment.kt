/*
 * Shows a paged list of account income entries for one merchant, with a header that sums venues
 * and income, plus shortcuts to notes and statistics screens. After the data helper is installed,
 * the merchant list is fetched and its first entry is chosen. updateView then pushes that id into
 * the adapter and into the sort view's SearchBean, which both the list and summary requests read,
 * and reloads. With two or more merchants, a selector dialog lets the user switch. An EventBus
 * message marks the list stale so that the next onResume reloads it.
 */
package com.lanralor.coach.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.alibaba.fastjson.JSON
import com.example.yyt_directly_plugin.http.HttpCommCallback
import com.google.gson.reflect.TypeToken
import com.lanralor.coach.adapter.MyAccountAdapter
import com.lanralor.coach.base.BaseRecylerFragment
import com.lanralor.coach.base.RecyclerAdapter
import com.lanralor.coach.custom.CommDataRefreshView
import com.lanralor.coach.data.BaseListBean
import com.lanralor.coach.data.MyAccountBean
import com.lanralor.coach.data.RadioCheckBean
import com.lanralor.coach.data.SearchBean
import com.lanralor.coach.data.ShopBean
import com.lanralor.coach.databinding.FragmentMyAccountBinding
import com.lanralor.coach.dialog.CheckCoachDialog
import com.lanralor.coach.event.MessageValueEvenbus
import com.lanralor.coach.http.ApiUrl
import com.lanralor.coach.http.HttpCoachUtil
import com.lanralor.coach.instance.ItemVIewClick
import com.lanralor.coach.instance.SortCallBack
import com.lanralor.coach.util.JumpActivityUtil
import com.lanralor.coach.util.StringUtil
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/*
 我的 账户列表

 */
class MyAccountFragment : BaseRecylerFragment() {
    lateinit var binding: FragmentMyAccountBinding

    /**
     * Built only when the merchant list has two or more entries; otherwise it stays null and
     * tapping the selector does nothing.
     */
    var jigouDialog: CheckCoachDialog? = null

    /**
     * Active merchant: 0 until the merchant list arrives, and still 0 if that list is empty, which
     * keeps onResume from querying note permission.
     */
    var merchantId = 0

    /**
     * Set by the "editNoteSuccess" event and consumed in onResume, so the reload waits until the
     * fragment next resumes.
     */
    var isUpdateView = false


    override fun initContentView(inflater: LayoutInflater, container: ViewGroup?): View {
        binding = FragmentMyAccountBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Runs again when the view is rebuilt; the registration from before still holds then.
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this)
        initView()
    }

    private fun initView() {
        binding.tvJigou.setOnClickListener {
            jigouDialog?.showDialog()
        }

        binding.ivJiyiji.setOnClickListener {
            JumpActivityUtil.jumpNotesView(requireContext(), merchantId)
        }
        binding.ivCount.setOnClickListener {
            JumpActivityUtil.jumpCountAccount(requireContext(), merchantId)
        }

    }

    private lateinit var accountAdapter: MyAccountAdapter
    override fun initAdapter(): RecyclerAdapter {
        // Kept in a field as well as returned, because updateView and isVisableCount use it
        // directly.
        accountAdapter = MyAccountAdapter(requireContext())
        accountAdapter.isShowBottom = true
        accountAdapter.isClick = true
        accountAdapter.setItemVIewClick(object : ItemVIewClick() {
            override fun itemVIewClick(bean: Any?, index: Int) {
                val accountBean = bean as MyAccountBean
                JumpActivityUtil.jumpIncomeDetail(requireContext(), accountBean.id)
            }

            override fun itemVIewClick2(bean: Any?, index: Int) {

            }
        })
        return accountAdapter
    }

    //总收入列表
    override fun initDataFromNet(page: Int, callback: HttpCommCallback?) {
        // Every page request sends the shared SearchBean, so merchant and filter changes reach
        // both the list and the summary.
        HttpCoachUtil.postMyAccountListNet(page, getSearchBean(), callback)

        // Totals are fetched only with page 1, that is on a full reload and never on load-more.
        if (page == 1) {
            HttpCoachUtil.postMyAccountNet(
                getSearchBean(), object : HttpCommCallback() {
                    override fun onSuccess(code: Int, msg: String?, info: String?) {
                        // The header is written only if the refresh view's pageCount is still 1
                        // when this asynchronous answer arrives.
                        if (commRefreshView.pageCount == 1) {
                            // For example, sumShop 3 and sumMoney 1200 give "共3家场馆，总收入￥" followed
                            // by StringUtil.formatAtm's rendering of 1200.
                            val sumShop = JSON.parseObject(info).get("sumShop")
                            val sumMoney = JSON.parseObject(info).get("sumMoney")
                            binding.tvNum.text =
                                "共" + sumShop + "家场馆，总收入￥" + StringUtil.formatAtm(sumMoney.toString())
                        }
                    }
                }
            )
        }


    }

    override fun initDataHelper(commRefreshView: CommDataRefreshView) {
        commRefreshView.let {
            it.setNoFailMsg(true)
            it.setDataHelper(object : CommDataRefreshView.DataHelper<MyAccountBean> {
                override fun getAdapter(): RecyclerAdapter = recyclerAdapter
                override fun loadData(p: Int, callback: HttpCommCallback?) {
                    initDataFromNet(p, callback)
                }

                override fun processData(info: String?): MutableList<MyAccountBean> {
                    val beaListBean = JSON.parseObject(
                        info,
                        object : TypeToken<BaseListBean<MyAccountBean>>() {}.type
                    ) as BaseListBean<MyAccountBean>
                    // This page's record count plus the adapter's current item count; the
                    // statistics button can hide only when that sum is 0.
                    isVisableCount(beaListBean.record.size + accountAdapter.itemCount)
                    return beaListBean.record
                }

                override fun onRefreshSuccess(list: MutableList<MyAccountBean>?, listCount: Int) {
                    it.smartRefreshLayout.finishRefresh(true)

                }

                override fun onRefreshFailure() {

                }

                override fun onLoadMoreSuccess(
                    loadItemList: MutableList<MyAccountBean>?,
                    loadItemCount: Int
                ) {
                    it.smartRefreshLayout.finishLoadMore(true)
                }

                override fun onLoadMoreFailure() {

                }

            })

        }
        // This method starts no list load itself; updateView does that once the merchant list has
        // chosen a merchant.
        getMerchantListNet()

    }


    /**
     * Moves everything to one merchant: adapter, merchantId and the SearchBean's merchantId. It
     * re-initialises the sort view so that each filter change reloads the list, then re-queries
     * note permission and reloads.
     */
    fun updateView(merchantId: Int) {
        accountAdapter.setMchId(merchantId)
        this.merchantId = merchantId
        getSearchBean().merchantId = merchantId
        binding.sortView.initData(
            merchantId, true, true,
            object : SortCallBack {
                override fun sortCallBack(type: Int, bean: SearchBean) {
                    commRefreshView.initData()
                }
            }
        )

        getNoteAuthNet()

        commRefreshView.initData()
    }


    override fun initArguments() {

    }

    /**
     * 获取所有机构列表
     */
    private fun getMerchantListNet() {
        HttpCoachUtil.getMerchantListNet(object : HttpCommCallback() {
            override fun onSuccess(code: Int, msg: String?, info: String?) {
                if (ApiUrl.isSUccess(code)) {
                    val data = JSON.parseArray(info, ShopBean::class.java) as ArrayList<ShopBean>
                    initJigouDialog(data)
                }
            }
        })
    }


    private fun initJigouDialog(beans: ArrayList<ShopBean>?) {
        // Hidden first, so an empty or single-entry merchant list leaves no selector showing.
        binding.tvJigou.visibility = View.GONE
        // With a null or empty list this returns with merchantId still 0, and no load is started
        // from here.
        if (beans == null || beans.size == 0) return
        // The first merchant is marked selected so its radio starts checked, and it becomes the
        // active merchant.
        beans[0].select = true
        merchantId = beans[0].id
        updateView(merchantId)
        // Example: one merchant stops here; with three, the selector shows the first name and the
        // dialog offers three radios.
        if (beans.size == 1) return
        //显示选择机构的控件
        binding.tvJigou.setTextName(beans[0].name)
        binding.tvJigou.visibility = View.VISIBLE
        val radios: MutableList<RadioCheckBean> = ArrayList()
        for (item in beans) {
            radios.add(RadioCheckBean(item.name, item.id, 1.0f, item.select))
        }
        jigouDialog = CheckCoachDialog(
            requireContext(),
            binding.tvJigou,
            binding.tvJigou,
            1.0f,
            radios,
            false
        ) { bean ->
            if (merchantId != bean!!.id) {
                // Picking the already active merchant does nothing; picking another clears the
                // sort view's filters before updateView, so the new merchant starts unfiltered.
                merchantId = bean.id
                binding.sortView.clearViewData()
                updateView(merchantId)
            }
        }
        jigouDialog?.isResetOne = true
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unregistering in onDestroy lets the registration span view rebuilds, matching the
        // isRegistered check in onActivityCreated.
        EventBus.getDefault().unregister(this)
    }

    /**
     * Only "editNoteSuccess" is handled, and it only sets a flag; the reload itself happens in
     * onResume.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(evenbus: MessageValueEvenbus) {
        if (evenbus.message.equals("editNoteSuccess")) {
            isUpdateView = true
        }
    }


    /**
     * The sort view owns this SearchBean; its merchantId, typeTime and shop and coach id lists
     * form the filter set every request sends.
     */
    fun getSearchBean(): SearchBean {
        return binding.sortView.searchBean
    }


    fun isVisableCount(count: Int) {
        binding.ivCount.visibility = View.VISIBLE
        // Hidden only when the count is 0 and no filter is set. For example, zero items with one
        // shop id selected keeps the button visible.
        if (count == 0 && getSearchBean().typeTime == 0 && getSearchBean().shopIdList.size == 0 && getSearchBean().coachIdList.size == 0) {
            binding.ivCount.visibility = View.GONE
        }
    }

    override fun onResume() {
        super.onResume()
        // Note permission is re-fetched on resume only after a merchant is chosen and while the
        // tabIndex value passed in by the host is 4.
        if (merchantId > 0 && tabIndex == 4) {
            getNoteAuthNet()
        }
        if (isUpdateView) {
            isUpdateView = false
            commRefreshView.initData()
        }
    }


    var tabIndex = 0
    fun tabIndex(tabIndex: Int) {
        this.tabIndex = tabIndex
    }

    var isNoteAuth = false

    /**
     * 是否有机构有日记权限
     */

    private fun getNoteAuthNet() {
        // Kotlin's toBoolean is true only for "true" in any letter case, and null gives false;
        // that result alone shows or hides the notes shortcut.
        HttpCoachUtil.getNoteAuthNet(merchantId, object : HttpCommCallback() {
            override fun onSuccess(code: Int, msg: String?, info: String?) {
                isNoteAuth = info.toBoolean()
                if (isNoteAuth) {
                    binding.ivJiyiji.visibility = View.VISIBLE
                } else {
                    binding.ivJiyiji.visibility = View.GONE
                }
            }
        })
    }


    override fun initEmptyTips(): String? {
        return "暂无数据"
    }


    companion object {
        //fragment生成
        fun newInstance(): Fragment = MyAccountFragment()
    }


}
