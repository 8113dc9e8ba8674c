/*
 * Tests CommDataRefreshView's paging and its empty and failure views with no network: the
 * DataHelper records each requested page and keeps the HttpCommCallback, and answer() or fail()
 * then completes that request by hand with onSuccess or onError followed by onFinish. processData
 * splits a reply on commas and drops empty parts, so "," and "" both give an empty page. The
 * adapter inflates an existing layout and binds nothing, since only counts and the adapter list
 * are checked.
 */
package com.lanralor.coach.custom

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.view.ContextThemeWrapper
import androidx.recyclerview.widget.RecyclerView
import org.robolectric.RuntimeEnvironment
import com.example.yyt_directly_plugin.http.HttpCommCallback
import com.lanralor.coach.R
import com.lanralor.coach.Ui
import com.lanralor.coach.base.RecyclerAdapter
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class CommDataRefreshViewTest {
    /**
     * The theme wrapper gives the view's layouts the app theme's attributes when they inflate.
     */
    private val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme)
    private val view = CommDataRefreshView(context)
    private val rows = object : RecyclerAdapter(context) {
        override fun getResId(viewType: Int) = R.layout.view_custom_radio
        override fun createHolder(view: View, viewType: Int) = object : RecyclerView.ViewHolder(view) {}
        override fun executeHolder(holder: Any, item: Any, position: Int) {}
    }
    private val pages = ArrayList<Int>()
    /**
     * Each loadData overwrites it, so answer() and fail() always reply to the latest request.
     */
    private lateinit var callback: HttpCommCallback

    init {
        view.setDataHelper(object : CommDataRefreshView.DataHelper<String> {
            override fun getAdapter(): RecyclerAdapter = rows
            override fun loadData(page: Int, httpCommCallback: HttpCommCallback) {
                pages.add(page)
                callback = httpCommCallback
            }
            override fun onRefreshSuccess(list: List<String>, listSize: Int) {}
            override fun onRefreshFailure() {}
            override fun onLoadMoreSuccess(list: List<String>, listSize: Int) {}
            override fun onLoadMoreFailure() {}
            override fun processData(info: String) = info.split(",").filter { it.isNotEmpty() }
        })
    }

    private fun answer(data: String) = callback.run { onSuccess(200, "", data); onFinish() }
    private fun fail() = callback.run { onError(500, "down"); onFinish() }
    private fun shown(id: Int) = view.findViewById<View>(id).visibility == View.VISIBLE

    @Test
    fun loadMoreAppendsNextPagesAndRetriesAPageThatBroughtNothing() {
        view.initData()
        answer("a,b,c")
        // Page 1 brings three rows; page 2 appends two more, making five.
        assertEquals(3, rows.itemCount)
        view.loadMore()
        answer("d,e")
        assertEquals(5, rows.itemCount)
        view.loadMore()
        answer("")
        view.loadMore()
        fail()
        view.loadMore()
        // A page that brings nothing and a page that fails are both asked for again: pages reads
        // 1, 2, 3, then 3 twice more.
        assertEquals(listOf(1, 2, 3, 3, 3), pages)
        answer(",")
        // An empty reply leaves pageCount at 2, the last page that brought rows, and the list
        // unchanged.
        assertEquals(2, view.pageCount)
        assertEquals(listOf("a", "b", "c", "d", "e"), rows.adapterList)
    }

    @Test
    fun emptyAndFailureViewsFollowTheLastRefresh() {
        view.setEmptyTips("暂无相关记录")
        view.initData()
        answer(",")
        assertEquals(0, rows.itemCount)
        // An empty first page shows the no-data container with the text given to setEmptyTips.
        assertEquals(true, shown(R.id.no_data_container))
        assertEquals("暂无相关记录", view.findViewById<TextView>(R.id.tv_no_data).text.toString())
        view.initData()
        fail()
        assertEquals(false, shown(R.id.no_data_container))
        // A failed refresh hides the no-data view and shows the failure view.
        assertEquals(true, shown(R.id.load_failure))
        // The reload button sends a new request, and its success hides the failure view.
        view.findViewById<View>(R.id.btn_reload).performClick()
        answer("a")
        assertEquals(false, shown(R.id.load_failure))
        assertEquals(1, rows.itemCount)
        view.initData()
        fail()
        // Once rows are shown, a failed refresh keeps them and shows no failure view.
        assertEquals(false, shown(R.id.load_failure))
        assertEquals(1, rows.itemCount)
    }

    @Test
    fun aFailedFirstLoadMoreLeavesPagingOpen() {
        view.initData()
        answer((1..20).joinToString(","))
        view.loadMore()
        fail()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        // After a second's idle the footer must not show the no-more-data text, so paging stays
        // open after the failed load.
        assertEquals(false, Ui.texts(view.findViewById(R.id.footer)).contains(context.getString(R.string.srl_footer_nothing)))
    }
}
