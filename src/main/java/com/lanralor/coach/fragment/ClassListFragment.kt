/*
 * Shows a fixed list of lessons passed in through arguments, with no network loading. newInstance
 * packs the shop id, type and list into the Bundle, and initArguments reads them back under the
 * same keys. The data helper reports a successful load at once, and processData returns the stored
 * list whatever the info string holds. As a result, the shared refresh view renders the list as a
 * single page.
 */
package com.lanralor.coach.fragment

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.example.yyt_directly_plugin.http.HttpCommCallback
import com.lanralor.coach.adapter.StudentClassAdapter
import com.lanralor.coach.base.BaseRecylerFragment
import com.lanralor.coach.base.RecyclerAdapter
import com.lanralor.coach.custom.CommDataRefreshView
import com.lanralor.coach.data.LessonsBean

class ClassListFragment : BaseRecylerFragment() {
    var shopId = 0
    var type = 0
    var classList:ArrayList<LessonsBean>? = null



    override fun initArguments() {
        shopId = requireArguments()[ARG0] as Int
        type = requireArguments()[ARG1] as Int
        classList = requireArguments()[ARG2] as ArrayList<LessonsBean>?
    }


    override fun initAdapter(): RecyclerAdapter {

        return StudentClassAdapter(requireContext(), shopId, type)
    }

    override fun initEmptyTips(): String {
        // Type 3 gets the free-training-card empty message, and every other type gets the
        // remaining-lessons one.
        return if (type!=3)"暂无剩余课程次数" else "暂无自由训练卡"
    }

    override fun initDataFromNet(page: Int, callback: HttpCommCallback?) {

    }

    override fun initDataHelper(commRefreshView: CommDataRefreshView) {
        // Pull-to-refresh and load-more are turned off because there is no further data to fetch.
        commRefreshView.setRefreshEnable(false)
        commRefreshView.setLoadMoreEnable(false)
        commRefreshView.setNoDataTop(18)
        commRefreshView.setDataHelper(object : CommDataRefreshView.DataHelper<LessonsBean> {
            override fun getAdapter(): RecyclerAdapter {
                return recyclerAdapter
            }

            override fun loadData(p: Int, callback: HttpCommCallback) {
                // Reports success immediately with empty info, which drives processData and the
                // refresh callbacks.
                callback.onSuccess(0,"","class")
            }

            override fun processData(info: String): List<LessonsBean>? {
                return classList
            }

            override fun onRefreshSuccess(list: List<LessonsBean>, listCount: Int) {
                commRefreshView.smartRefreshLayout.finishRefresh(true)

            }

            override fun onLoadMoreSuccess(loadItemList: List<LessonsBean>, loadItemCount: Int) {
                commRefreshView.smartRefreshLayout.finishLoadMore(true)
            }

            override fun onRefreshFailure() {

            }

            override fun onLoadMoreFailure() {

            }

        })
        commRefreshView.initData()
    }

    companion object {
        const val ARG0 = "arg0"
        const val ARG1 = "arg1"
        const val ARG2 = "arg2"
        fun newInstance(shopId: Int, type: Int, classList: ArrayList<LessonsBean>): Fragment {
            val fragment = ClassListFragment()
            val args = Bundle()
            args.putInt(ARG0, shopId)
            args.putInt(ARG1, type)
            // The list is stored as Serializable, so initArguments has to cast it back when
            // reading the Bundle.
            args.putSerializable(ARG2, classList)
            fragment.arguments = args
            return fragment
        }
    }
}
