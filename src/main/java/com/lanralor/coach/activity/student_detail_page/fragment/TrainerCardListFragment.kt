/*
 * Shows a paged list of free-training records for one member, filtered by member, shop, merchant,
 * an all-shop flag and an optional time range. The data helper handed to CommDataRefreshView sends
 * each page request to HttpCoachUtil.requestFreeTrainRecordList, turns the response into
 * FreeTrainRecordBean items and closes the refresh or load-more indicator. The filter ids travel
 * through the fragment arguments, and initArguments copies them back into the fields. Calling
 * updateView with dates stores the range before reloading, so every later page uses the same
 * range.
 */
package com.lanralor.coach.activity.student_detail_page.fragment

import android.os.Bundle
import com.alibaba.fastjson.JSON
import com.example.yyt_directly_plugin.http.HttpCommCallback
import com.google.gson.reflect.TypeToken
import com.lanralor.coach.activity.student_detail_page.adapter.TrainerCardAdapter
import com.lanralor.coach.activity.student_detail_page.data.FreeTrainRecordBean
import com.lanralor.coach.base.BaseRecylerFragment
import com.lanralor.coach.base.RecyclerAdapter
import com.lanralor.coach.custom.CommDataRefreshView
import com.lanralor.coach.data.BaseListBean
import com.lanralor.coach.event.MessageValueEvenbus
import com.lanralor.coach.http.HttpCoachUtil
import org.greenrobot.eventbus.EventBus

class TrainerCardListFragment(
    var userId: Int = 0,
    var shopId: Int = 0,
    var merchantId: Int = 0,
    var isAllShop: Int = 0
) :
    BaseRecylerFragment() {

    // The ids also go into the arguments, which a fragment the system recreates gets back.
    init {
        arguments = Bundle().apply {
            putInt("userId", userId)
            putInt("shopId", shopId)
            putInt("merchantId", merchantId)
            putInt("isAllShop", isAllShop)
        }
    }

    /**
     * Both stay null until updateView(startTime, endTime) sets them, and they are passed unchanged
     * into every page request.
     */
    var startTime: String? = null
    var endTime: String? = null

    override fun initAdapter(): RecyclerAdapter {
        return TrainerCardAdapter(requireContext())
    }

    override fun initDataFromNet(page: Int, callBack: HttpCommCallback?) {
        HttpCoachUtil.requestFreeTrainRecordList(
            page,
            userId,
            shopId,
            merchantId,
            isAllShop,
            startTime,
            endTime,
            callBack
        )
    }

    override fun initDataHelper(commRefreshView: CommDataRefreshView) {
        // Pull-to-refresh is turned off, so reloads only start from initData, through updateView
        // or the initial load below.
        commRefreshView.setRefreshEnable(false)
        commRefreshView.setDataHelper(object :
            CommDataRefreshView.DataHelper<FreeTrainRecordBean> {
            override fun getAdapter(): RecyclerAdapter {
                return recyclerAdapter
            }

            override fun loadData(page: Int, callBack: HttpCommCallback?) {
                initDataFromNet(page, callBack)
            }

            override fun processData(info: String?): MutableList<FreeTrainRecordBean> {
                // A Gson TypeToken supplies the generic BaseListBean<FreeTrainRecordBean> type,
                // which fastjson uses to parse the raw response string.
                val bean = JSON.parseObject(info, object :
                    TypeToken<BaseListBean<FreeTrainRecordBean?>?>() {}.type) as BaseListBean<FreeTrainRecordBean>

                // A missing record list becomes an empty ArrayList, so the refresh view always
                // gets a non-null list.
                return if (bean.record == null) {
                    ArrayList()
                } else {
                    bean.record
                }
            }

            override fun onRefreshSuccess(list: MutableList<FreeTrainRecordBean>?, listCount: Int) {
                commRefreshView.smartRefreshLayout.finishRefresh(true)
                // After a successful refresh, other screens are told through an EventBus message
                // whose key is spelled "refesh_done"; listeners must match that spelling.
                EventBus.getDefault().post(MessageValueEvenbus.getInstance("refesh_done"))
            }

            // Failures are left to CommDataRefreshView; nothing extra happens here.
            override fun onRefreshFailure() {
            }

            override fun onLoadMoreSuccess(
                loadItemList: MutableList<FreeTrainRecordBean>?,
                loadItemCount: Int
            ) {
                commRefreshView.smartRefreshLayout.finishLoadMore(true)
            }

            override fun onLoadMoreFailure() {
            }
        })
        // The helper is installed first so that this first load already goes through it.
        commRefreshView.initData()
    }

    override fun updateView(startTime: String, endTime: String) {
        this.startTime = startTime
        this.endTime = endTime
        commRefreshView.initData()
    }

    override fun updateView() {
        commRefreshView.initData()
    }

    override fun initEmptyTips(): String {
        return "暂无相关记录"
    }

    override fun initArguments() {
        // Bundle.getInt returns 0 for a missing key, which matches the constructor defaults.
        userId = requireArguments().getInt("userId")
        shopId = requireArguments().getInt("shopId")
        merchantId = requireArguments().getInt("merchantId")
        isAllShop = requireArguments().getInt("isAllShop")
    }
}
