package com.lanralor.coach.activity

import android.Manifest
import android.graphics.Rect
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.github.mikephil.charting.data.LineDataSet
import com.lanralor.coach.Bookkeeping.pick
import com.lanralor.coach.Bookkeeping.row
import com.lanralor.coach.Bookkeeping.waitUntil
import com.lanralor.coach.StartApp
import com.lanralor.coach.data.MyAccountBean
import com.lanralor.coach.data.SearchBean
import com.lanralor.coach.util.JumpActivityUtil
import jxl.Workbook
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stub.server.StandInServer
import java.time.YearMonth

/** Jobs 33-35 and the export, against the server's six months of income (21 entries, 27848.00). */
@RunWith(RobolectricTestRunner::class)
class CountAccountActivityTest {
    /**
     * A plain AppCompatActivity that serves as the origin for jumpCountAccount. Its shadow keeps
     * the started intents that open() and the ranking tests read.
     */
    private val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
    /**
     * Expected monthly income of each shop, oldest month first, compared with chart data sets 0
     * and 1.
     */
    private val shop11 = listOf(1200f, 1000f, 1820f, 1950f, 2480f, 8168f)
    private val shop12 = listOf(2000f, 480f, 2600f, 240f, 2400f, 3510f)

    @Before
    fun start() {
        // serve() writes the server's URL into the base-URL preference, so it must run before
        // open() sends any request.
        StartApp.serve()
    }

    @After
    fun stop() = StandInServer.stop()

    private fun open(): CountAccountActivity {
        JumpActivityUtil.jumpCountAccount(host, 1)
        // Under Robolectric the jump only records its intent, so the activity is built from that
        // intent to receive the same extras.
        val c = Robolectric.buildActivity(CountAccountActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
        // The summary, the chart and the list are filled separately, so the wait needs all three;
        // asserting earlier would see a partly empty screen.
        waitUntil { c.generalBean != null && c.binding.mLineChart.data != null && c.binding.recyclerViewAccount.adapter!!.itemCount > 0 }
        return c
    }

    /**
     * The y value of each month in data set i, in chart order; the cast expects LineDataSets.
     */
    private fun line(c: CountAccountActivity, i: Int) = (c.binding.mLineChart.data.getDataSetByIndex(i) as LineDataSet).values.map { it.y }
    /**
     * Labels of the six months ending at end, oldest first. For example, an end in March gives
     * 10月, 11月, 12月, 1月, 2月, 3月, because minusMonths crosses the year boundary.
     */
    private fun months(end: YearMonth) = (5 downTo 0).map { "${end.minusMonths(it.toLong()).monthValue}月" }

    /** Shown, and on screen once scrolled to as the user scrolls to it. */
    private fun shown(v: View): Boolean {
        // With immediate set to true, scrolling parents move at once, so getGlobalVisibleRect then
        // tells whether the view actually lies on screen.
        v.requestRectangleOnScreen(Rect(0, 0, v.width, v.height), true)
        return v.isShown && v.getGlobalVisibleRect(Rect())
    }

    /**
     * Record ids of a list adapter's items; the casts fail unless it is a RecyclerAdapter of
     * MyAccountBean.
     */
    private fun ids(a: Any) = (a as com.lanralor.coach.base.RecyclerAdapter).adapterList.map { (it as MyAccountBean).id }

    @Test
    fun showsCountTotalTagSharesShopLinesAndTheMonthsTopFive() {
        val c = open()
        // The count text and the total are joined with a space, so one assertion covers both
        // views.
        assertEquals("共21笔，合计 27848.00", c.binding.tvMoneyNum.text.toString() + " " + c.binding.tvMoney.text)
        val tags = c.generalBean!!.tagGeneral
        assertEquals(listOf("私教课", "会员卡", "储值", "团课", "其他"), tags.map { it.tagName })
        // The five tag shares are percentages that must add up to 100 within 0.001.
        assertEquals(100.0, tags.sumOf { it.progress.toDouble() }, 0.001)
        assertEquals(5, c.binding.recyclerViewTag.adapter!!.itemCount)
        assertEquals(listOf(shop11, shop12), listOf(line(c, 0), line(c, 1)))
        assertEquals(months(YearMonth.now()), (0..5).map { c.binding.mLineChart.xAxis.getFormattedLabel(it.toFloat()) })
        // The month's top five records; the full ranking list starts with these same ids.
        assertEquals(listOf(14, 19, 18, 17, 21), ids(c.binding.recyclerViewAccount.adapter!!))
        // Each key view must be shown and reachable by scrolling; its resource entry name labels
        // any failure.
        c.binding.run { listOf(sortView, tvMoneyNum, tvMoney, viewPiechart, recyclerViewTag, mLineChart, tvAcountRank) }
            .forEach { assertTrue(c.resources.getResourceEntryName(it.id), shown(it)) }
    }

    @Test
    fun filtersGoIntoTheRequestsAndLinesEndAtTheFiltersMonth() {
        val c = open()
        val sort = c.binding.sortView
        sort.binding.textSort2.performClick()
        pick(sort.shopDialog!!, "滨江店")
        // Picking a shop reloads the screen with that filter, which shows as the total changing to
        // 11230.00.
        waitUntil { c.binding.tvMoney.text == "11230.00" }
        assertEquals("共8笔，合计 滨江店", c.binding.tvMoneyNum.text.toString() + " " + c.binding.tvShopName.text)
        // The date range ends last month, so the chart's six months end one month earlier than
        // unfiltered.
        val end = YearMonth.now().minusMonths(1)
        sort.binding.textSort1.performClick()
        val time = sort.getTimeDialog()!!
        time.dataList!![3].content!!.performClick()
        time.binding.dateView.findViewById<android.view.View>(com.lanralor.coach.R.id.tv_start).performClick()
        // Each resetClick sets the end that the click just before it selected, and both ends are
        // set to the first day of that month.
        time.binding.dateView.resetClick("$end-01")
        time.binding.dateView.findViewById<android.view.View>(com.lanralor.coach.R.id.tv_end).performClick()
        time.binding.dateView.resetClick("$end-01")
        time.binding.btnConfirm.performClick()
        // Waits for one data set whose first point is 0, which marks the reloaded chart; the
        // unfiltered chart has two shop lines.
        waitUntil { c.binding.mLineChart.data?.dataSetCount == 1 && line(c, 0)[0] == 0f }
        // Shifted back one month, the line reads 0, 2000, 480, 2600, 240, 2400, and 3510 falls off
        // the end.
        assertEquals(listOf(0f) + shop12.take(5), line(c, 0))
        assertEquals(months(end), (0..5).map { c.binding.mLineChart.xAxis.getFormattedLabel(it.toFloat()) })
        assertEquals("3月", c.lineFormatter!!.getFormattedValue(3.7f, c.binding.mLineChart.xAxis))
    }

    @Test
    fun rankingListsTheMonthsRecordsLargestFirst() {
        open().binding.tvAcountRank.performClick()
        val rank = Robolectric.buildActivity(RankDetailActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
        waitUntil { rank.binding.tvMoney.text.isNotEmpty() }
        // The ranking total is 11678.00, with eight records listed largest first.
        assertEquals("11678.00", rank.binding.tvMoney.text.toString())
        val list = rank.supportFragmentManager.fragments.filterIsInstance<com.lanralor.coach.fragment.CountRankListFragment>().single()
        assertEquals(listOf(14, 19, 18, 17, 21, 16, 20, 15), ids(list.recyclerAdapter))
    }

    @Test
    fun rankingAndTagDetailKeepOneListAndItsTotalWhenRotated() {
        val c = open()
        c.binding.tvAcountRank.performClick()
        // recreate() rebuilds the activity as a configuration change would. Counting exactly one
        // list fragment shows that re-creation did not add a second one.
        val rank = Robolectric.buildActivity(RankDetailActivity::class.java, shadowOf(host).nextStartedActivity).setup().recreate().get()
        waitUntil { rank.binding.tvMoney.text.isNotEmpty() }
        assertEquals(listOf("11678.00", 1), listOf(rank.binding.tvMoney.text.toString(), rank.supportFragmentManager.fragments.filterIsInstance<com.lanralor.coach.fragment.CountRankListFragment>().size))
        // Row 1 is the second tag, 会员卡, whose total is 7860.00.
        row(c.binding.recyclerViewTag, 1).performClick()
        val tag = Robolectric.buildActivity(TagDetailActivity::class.java, shadowOf(c).nextStartedActivity).setup().recreate().get()
        waitUntil { tag.binding.tvMoney.text.isNotEmpty() }
        assertEquals(listOf("7860.00", 1), listOf(tag.binding.tvMoney.text.toString(), tag.supportFragmentManager.fragments.filterIsInstance<com.lanralor.coach.fragment.CountTagListFragment>().size))
    }

    @Test
    fun aTagOpensItsDetailWithItsTotal() {
        val c = open()
        row(c.binding.recyclerViewTag, 1).performClick()
        val intent = shadowOf(c).nextStartedActivity
        // That tag reaches the detail screen as tagId 3 inside the SearchBean extra.
        assertEquals(3, (intent.getSerializableExtra("searchBean") as SearchBean).tagId)
        val tag = Robolectric.buildActivity(TagDetailActivity::class.java, intent).setup().get()
        waitUntil { tag.binding.tvMoney.text.isNotEmpty() }
        assertEquals("会员卡共收入 7860.00", tag.binding.tvAlert.text.toString() + " " + tag.binding.tvMoney.text)
        val list = tag.supportFragmentManager.fragments.filterIsInstance<com.lanralor.coach.fragment.CountTagListFragment>().single()
        assertEquals(listOf(17, 12, 5, 2), ids(list.recyclerAdapter))
    }

    @Test
    fun exportWritesTheServersRowsToAnXls() {
        val c = open()
        // The permission is granted before requestionWrite, a private method, is called through
        // reflection.
        shadowOf(c.application).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        CountAccountActivity::class.java.getDeclaredMethod("requestionWrite").apply { isAccessible = true }.invoke(c)
        // file is re-read on each call because the export only appears once the rows arrive.
        // singleOrNull gives null until exactly one file exists.
        val file = { c.application.getExternalFilesDir(null)!!.listFiles()!!.singleOrNull() }
        // 22 rows: one header row plus the 21 income entries.
        waitUntil { file()?.let { Workbook.getWorkbook(it).getSheet(0).rows } == 22 }
        val sheet = Workbook.getWorkbook(file()).getSheet(0)
        assertEquals("收入统计", sheet.name)
        assertEquals(listOf("时间", "收入类型", "场馆", "机构", "教练", "学员", "记账金额", "备注"), sheet.getRow(0).map { it.contents })
        // Column 0, the time, is dropped; the next six cells of the first data row are compared.
        assertEquals(listOf("私教课", "中山路店", "力行健身", "王磊", "刘洋", "1200.00"), sheet.getRow(1).drop(1).take(6).map { it.contents })
    }
}
