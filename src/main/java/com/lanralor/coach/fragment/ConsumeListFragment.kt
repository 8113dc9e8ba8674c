/*
 * Shows a paged list of consumption records for one merchant and user, optionally limited to a
 * start and end time. newInstance puts the two ids in the arguments bundle and initArguments reads
 * them back. initDataHelper gives a CommDataRefreshView a helper whose loadData calls
 * initDataFromNet with the stored ids and times. Each response text is parsed into BaseListBean
 * and its record list is handed to the view. A successful refresh posts a "refesh_done" event on
 * the default EventBus, and updateView(startTime, endTime) stores a new range before calling
 * initData again.
 */
package com.lanralor.coach.fragment

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.alibaba.fastjson.JSON
import com.example.yyt_directly_plugin.http.HttpCommCallback
import com.google.gson.reflect.TypeToken
import com.lanralor.coach.adapter.ConsumeAdapter
import com.lanralor.coach.base.BaseRecylerFragment
import com.lanralor.coach.base.RecyclerAdapter
import com.lanralor.coach.custom.CommDataRefreshView
import com.lanralor.coach.data.BaseListBean
import com.lanralor.coach.data.ConsumeItemBean
import com.lanralor.coach.event.MessageValueEvenbus
import com.lanralor.coach.http.HttpCoachUtil
import org.greenrobot.eventbus.EventBus

class ConsumeListFragment : BaseRecylerFragment() {

    /**
     * Both stay 0 until initArguments copies them from the bundle, and every request sends them.
     */
    var merchantId:Int = 0
    var userId:Int = 0

    /**
     * Both stay null until updateView(startTime, endTime) sets them, and until then requests send
     * null for the range.
     */
    var startTime:String? = null
    var endTime:String? = null

    override fun initAdapter(): RecyclerAdapter? {
        return ConsumeAdapter(requireContext())
    }

    /**
     * The fields are read on each call, so a range set by updateView also applies to later pages.
     */
    override fun initDataFromNet(pageIndex: Int, httpCommCallback: HttpCommCallback?) {
        HttpCoachUtil.postConsumeListNet(pageIndex,merchantId,userId,startTime,endTime,httpCommCallback)
    }

    override fun initDataHelper(commDataRefreshView: CommDataRefreshView) {
        commDataRefreshView.setRefreshEnable(false)
        commDataRefreshView.setDataHelper(object : CommDataRefreshView.DataHelper<ConsumeItemBean> {
            override fun getAdapter(): RecyclerAdapter? {
                return recyclerAdapter
            }

            override fun loadData(pageIndex: Int, httpCommCallback: HttpCommCallback?) {
                initDataFromNet(pageIndex,httpCommCallback)
            }

            override fun processData(info: String?): List<ConsumeItemBean> {
                // The TypeToken carries the full generic type, so fastjson builds ConsumeItemBean
                // elements for the record list.
                val jsonType = object : TypeToken<BaseListBean<ConsumeItemBean>>() {}.type
                var bean =
                    JSON.parseObject(info, jsonType) as BaseListBean<ConsumeItemBean>
                // A response without a record list gives an empty list instead of null.
                return if(bean.record == null) ArrayList() else  bean.record
            }

            override fun onLoadMoreSuccess(loadItemList: List<ConsumeItemBean>?, loadItemCount: Int) {
                // Only ends the load-more indicator; the loaded items and count are not used here.
                commDataRefreshView.smartRefreshLayout.finishLoadMore(true)
            }

            override fun onLoadMoreFailure() {
            }

            // Besides ending the refresh indicator, this tells any EventBus subscriber that the
            // list has reloaded.
            override fun onRefreshSuccess(list: List<ConsumeItemBean>?, listCount: Int) {
                commDataRefreshView.smartRefreshLayout.finishRefresh(true)
                val mEB = MessageValueEvenbus.getInstance("refesh_done")
                EventBus.getDefault().post(mEB)
            }

            override fun onRefreshFailure() {
            }
        })
        // Called only after setDataHelper, so the load runs through the helper set just above.
        commDataRefreshView.initData()
    }

    override fun initArguments() {
        // Reads the values that newInstance stored. The casts throw if the fragment was built
        // without these arguments.
        merchantId = requireArguments().get(ARG1) as Int
        userId = requireArguments().get(ARG2) as Int
    }

    override fun updateView() {
        commRefreshView.initData()
    }

    /**
     * Stores the range before initData, so the reload's requests include it.
     */
    override fun updateView(startTime: String, endTime: String) {
        this.startTime = startTime
        this.endTime = endTime
        commRefreshView.initData()
    }

    override fun initEmptyTips(): String {
        return "暂无相关记录"
    }

    companion object {
        const val ARG1 = "arg1"
        const val ARG2 = "arg2"

        /**
         * Putting the ids in the arguments bundle, instead of in fields, keeps them when Android
         * recreates the fragment.
         */
        fun newInstance(merchantId:Int,userId:Int): Fragment{
            val fragment = ConsumeListFragment()
            val args = Bundle()
            args.putInt(ARG1,merchantId)
            args.putInt(ARG2,userId)
            fragment.arguments = args
            return fragment
        }
    }
}
