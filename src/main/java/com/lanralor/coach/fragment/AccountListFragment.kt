/*
 * Lists account records page by page through the shared refresh view, filtered by merchant, type
 * id and type. A host calls updateView with these values, which stores them, passes the type to
 * the adapter and reloads. Each page request then sends the stored values along with the page
 * number. Server JSON is parsed into a BaseListBean whose record list becomes the page, and a
 * finished refresh posts a "refesh_done" event. Tapping an item opens the income detail for that
 * record's id.
 */
package com.lanralor.coach.fragment

import androidx.fragment.app.Fragment
import com.alibaba.fastjson.JSON
import com.example.yyt_directly_plugin.http.HttpCommCallback
import com.google.gson.reflect.TypeToken
import com.lanralor.coach.adapter.AccountItemAdapter
import com.lanralor.coach.base.BaseRecylerFragment
import com.lanralor.coach.base.RecyclerAdapter
import com.lanralor.coach.custom.CommDataRefreshView
import com.lanralor.coach.data.BaseListBean
import com.lanralor.coach.data.MyAccountBean
import com.lanralor.coach.event.MessageValueEvenbus
import com.lanralor.coach.http.HttpCoachUtil
import com.lanralor.coach.instance.ItemVIewClick
import com.lanralor.coach.util.JumpActivityUtil
import org.greenrobot.eventbus.EventBus

class AccountListFragment : BaseRecylerFragment() {

    var merchantId = 0
    var recodId = 0
    var type = 0
    var typeId = 0

    var adapter: AccountItemAdapter? = null


    override fun initArguments() {
    }

    override fun updateView() {
        commRefreshView.initData()
    }

    /**
     * Until initAdapter runs, adapter is null and the safe call skips it; initAdapter later
     * applies the stored type itself.
     */
    fun updateView(merchantId: Int, id: Int, typeId: Int, type: Int) {
        this.merchantId = merchantId
        this.recodId = id
        this.typeId = typeId
        this.type = type
        adapter?.setShowType(type)
        try {
            commRefreshView.initData()
        } catch (e: Exception) {

        }
    }

    override fun initAdapter(): RecyclerAdapter {
        adapter = AccountItemAdapter(requireContext())
        adapter!!.setShowType(type)
        adapter!!.setItemVIewClick(object : ItemVIewClick() {
            override fun itemVIewClick2(bean: Any?, index: Int) {
            }

            override fun itemVIewClick(bean: Any?, index: Int) {
                // The item is cast to MyAccountBean, and its id selects the detail screen.
                JumpActivityUtil.jumpIncomeDetail(requireContext(), (bean as MyAccountBean).id)
            }

        })
        return adapter!!
    }

    override fun initEmptyTips(): String {
        return "暂无相关记录"
    }

    override fun initDataFromNet(page: Int, callback: HttpCommCallback?) {

        HttpCoachUtil.postDialogAccountNet(page, merchantId, typeId, type, callback)
    }

    override fun initDataHelper(commRefreshView: CommDataRefreshView) {
        commRefreshView.setDataHelper(object : CommDataRefreshView.DataHelper<MyAccountBean> {
            override fun getAdapter(): RecyclerAdapter {
                return recyclerAdapter
            }

            override fun loadData(p: Int, callback: HttpCommCallback) {
                initDataFromNet(p, callback)
            }

            override fun processData(info: String): List<MyAccountBean> {
                // fastjson is given the Type from a Gson TypeToken, which is a plain
                // java.lang.reflect.Type that JSON.parseObject accepts.
                val baseListBean: BaseListBean<MyAccountBean> = JSON.parseObject(
                    info,
                    object : TypeToken<BaseListBean<MyAccountBean?>?>() {}.type
                )
                return baseListBean.record
            }

            override fun onRefreshSuccess(list: List<MyAccountBean>, listCount: Int) {

                commRefreshView.smartRefreshLayout.finishRefresh(true)
                // Subscribers on the default EventBus learn through this string event that the
                // refresh has completed.
                EventBus.getDefault().post(MessageValueEvenbus.getInstance("refesh_done"))
            }

            override fun onLoadMoreSuccess(loadItemList: List<MyAccountBean>, loadItemCount: Int) {
                commRefreshView.smartRefreshLayout.finishLoadMore(true)
            }

            override fun onRefreshFailure() {

            }

            override fun onLoadMoreFailure() {

            }

        })
        // Loads the first page as soon as the helper is attached.
        commRefreshView.initData()
    }

    companion object {
        fun newInstance(): Fragment {
            return AccountListFragment()
        }
    }
}
