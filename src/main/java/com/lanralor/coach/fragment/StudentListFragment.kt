/*
 * Shows a paged, pull-to-refresh list of students from HttpCoachUtil.getStudentList, filtered by
 * the current SearchBean and deleteLimit. The base class gets its adapter from initAdapter and its
 * pages from initDataFromNet. initDataHelper plugs a DataHelper into CommDataRefreshView. That
 * helper parses each response, marks new records selected while select-all is on, and on the first
 * page stores the total and posts it as "student_num" over EventBus. The click and scroll
 * listeners only take effect if set before initAdapter and initFindView run, and
 * initData(searchBean) must follow adapter creation to start a load. In match mode a pull only
 * closes the header after 500 ms.
 */
package com.lanralor.coach.fragment

import android.os.Handler
import android.view.View

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView

import com.alibaba.fastjson.JSON
import com.example.yyt_directly_plugin.http.HttpCommCallback
import com.google.gson.reflect.TypeToken
import com.lanralor.coach.adapter.StudentAdapter
import com.lanralor.coach.base.BaseRecylerFragment
import com.lanralor.coach.base.RecyclerAdapter
import com.lanralor.coach.custom.CommDataRefreshView
import com.lanralor.coach.data.BaseListBean
import com.lanralor.coach.data.SearchBean
import com.lanralor.coach.data.StudentItemBean
import com.lanralor.coach.event.MessageValueEvenbus
import com.lanralor.coach.http.HttpCoachUtil
import com.lanralor.coach.instance.ItemVIewClick

import org.greenrobot.eventbus.EventBus

class StudentListFragment : BaseRecylerFragment() {

    /**
     * Set only by initData once the adapter exists; initDataFromNet dereferences it with !!, so a
     * load before that throws.
     */
    private var searchBean: SearchBean? = null
    lateinit var studentAdapter: StudentAdapter
    /**
     * Sent with every list request; the one-argument initData resets it to 0.
     */
    var deleteLimit = 0
    var itemVIewClick: ItemVIewClick? = null
    var listener: RecyclerView.OnScrollListener? = null
    /**
     * Count from the latest first-page response; stays 0 until one arrives.
     */
    var total = 0

    companion object {
        fun newInstance(): Fragment {
            return StudentListFragment()
        }
    }

    override fun initArguments() {

    }

    override fun initAdapter(): RecyclerAdapter {
        studentAdapter = StudentAdapter(requireContext())
        // Only a listener stored through setListItemVIewClick before this runs reaches the
        // adapter; later calls change the field alone.
        if (itemVIewClick != null) {
            studentAdapter.setItemVIewClick(itemVIewClick)
        }
        return studentAdapter
    }

    override fun initDataFromNet(page: Int, callback: HttpCommCallback?) {
        HttpCoachUtil.getStudentList(page, searchBean!!, deleteLimit, callback)
    }

    override fun initEmptyTips(): String {
        return "暂无数据"
    }

    var isMatch = false
    fun setIsMatch(isMatch: Boolean) {
        this.isMatch = isMatch
    }

    var handler: Handler? = null
    override fun initDataHelper(commRefreshView: CommDataRefreshView) {
        commRefreshView.smartRefreshLayout.setOnRefreshListener {
            // In match mode a pull-to-refresh only closes the header instead of reloading
            if (isMatch) {
                if (handler == null) {
                    handler = Handler()
                }
                handler!!.postDelayed(
                    { commRefreshView.smartRefreshLayout.finishRefresh() },
                    500
                )
            } else {
                commRefreshView.initData()
            }

        }
        commRefreshView.setDataHelper(object : CommDataRefreshView.DataHelper<StudentItemBean> {

            override fun getAdapter(): RecyclerAdapter {
                return recyclerAdapter
            }

            override fun loadData(p: Int, callback: HttpCommCallback?) {
                initDataFromNet(p, callback)
            }

            override fun processData(info: String?): MutableList<StudentItemBean> {
                var data = JSON.parseObject<Any>(info,
                    object : TypeToken<BaseListBean<StudentItemBean?>?>() {}.type
                ) as BaseListBean<StudentItemBean>
                // While select-all is on, newly loaded records arrive already selected, so
                // appended pages match the checked state.
                if (studentAdapter.isCheckAll) {
                    if (null != data.record) {
                        for (record in data.record) {
                            record.select = studentAdapter.isCheckAll
                        }
                    }
                }
                // Only the first page updates the reported count, e.g. page 1 with total 42 posts
                // ("student_num", 42); later pages leave total untouched.
                if (commRefreshView?.pageCount == 1) {
                    total = data.total
                    EventBus.getDefault()
                        .post(MessageValueEvenbus.getInstance("student_num", total))
                }
                // A missing record list becomes an empty list rather than null.
                return data.record ?: ArrayList()
            }

            override fun onRefreshSuccess(list: MutableList<StudentItemBean>?, listCount: Int) {
                commRefreshView?.smartRefreshLayout!!.finishRefresh(true)
            }

            override fun onLoadMoreSuccess(
                loadItemList: MutableList<StudentItemBean>?,
                loadItemCount: Int
            ) {
                commRefreshView?.smartRefreshLayout!!.finishLoadMore(true)
            }

            override fun onRefreshFailure() {
            }

            override fun onLoadMoreFailure() {
            }

        })
    }

    fun initData(searchBean: SearchBean) {
        initData(searchBean, 0)
    }

    fun initData(searchBean: SearchBean, deletetag: Int) {
        deleteLimit = deletetag
        // Before initAdapter has run, only deleteLimit is stored; the search filter is dropped and
        // no load starts.
        if (::studentAdapter.isInitialized) {
            this.searchBean = searchBean
            studentAdapter.setSearchBean(searchBean)
            commRefreshView!!.initData()
        }
    }

    fun setDeleteType(deleteMode: Boolean) {
        studentAdapter.setDeleteType(deleteMode)
    }

    fun setListItemVIewClick(itemVIewClick: ItemVIewClick) {
        this.itemVIewClick = itemVIewClick
    }

    fun getAllStudentNum(): Int {
        return total
    }

    override fun initFindView(view: View) {
        super.initFindView(view)
        // Installs whatever listener setOnScrollListener stored earlier, which may be null.
        getRecyclerView()!!.setOnScrollListener(listener)
    }

    fun setOnScrollListener(listener: RecyclerView.OnScrollListener) {
        this.listener = listener
    }

}
