/*
 * Checks MyAccountFragment, hosted in a bare AppCompatActivity, against the StandInServer's income
 * data. It covers the entry list, the summary line, the type and shop filters, the activities that
 * rows and icons start, the coach-records dialog and a rebuilt view. start() serves the data and
 * then adds the fragment, and stop() shuts the server after each test. Each test waits on ids() or
 * on the summary text before it asserts, because the list and the summary can show up apart from
 * each other.
 */
package com.lanralor.coach.fragment

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.lanralor.coach.Bookkeeping.pick
import com.lanralor.coach.Bookkeeping.row
import com.lanralor.coach.Bookkeeping.waitUntil
import com.lanralor.coach.R
import com.lanralor.coach.StartApp
import com.lanralor.coach.activity.CountAccountActivity
import com.lanralor.coach.activity.IncomeDetailActivity
import com.lanralor.coach.activity.NotesActivity
import com.lanralor.coach.data.MyAccountBean
import com.lanralor.coach.dialog.AccountDialogFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stub.server.StandInServer

/** Job 27 (income list) and job 29 (records of one coach) against the stand-in server's 21 entries. */
@RunWith(RobolectricTestRunner::class)
class MyAccountFragmentTest {
    /**
     * JUnit builds a new instance for each test, so every test gets its own resumed host activity.
     * The fragment is added to it only in start().
     */
    private val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
    private val fragment = MyAccountFragment()

    @Before
    fun start() {
        // Serving has to come before the commit, so the server is already up when the fragment
        // first appears.
        StartApp.serve()
        // commitNow attaches the fragment synchronously, so fragment.binding and its views exist
        // when each test body starts.
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
    }

    @After
    fun stop() = StandInServer.stop()

    /**
     * Reads the ids straight from the adapter's backing list and casts each item to MyAccountBean;
     * any other item type makes the cast throw.
     */
    private fun ids() = fragment.recyclerAdapter.adapterList.map { (it as MyAccountBean).id }

    @Test
    fun listsTheIncomeWithFiltersAndTotals() {
        val b = fragment.binding
        // The first page holds 20 of the 21 entries, matching the 20-per-page paging in
        // HttpCoachUtilTest. The summary can be filled separately, so both conditions are awaited.
        waitUntil { ids().size == 20 && b.tvNum.text.isNotEmpty() }
        assertEquals("共2家场馆，总收入￥27848.00", b.tvNum.text.toString())
        // Entries come in descending id order, so 21, 20 and 19 lead.
        assertEquals(listOf(21, 20, 19), ids().take(3))
        assertEquals(View.VISIBLE, b.ivJiyiji.visibility)
        assertEquals(View.GONE, b.tvJigou.visibility)

        // textSort4 opens the type pop-up. Choosing 自动记账 cuts the list to six entries totalling
        // 1938.
        b.sortView.binding.textSort4.performClick()
        pick(b.sortView.typeDialog!!, "自动记账")
        waitUntil { ids().size == 6 && b.tvNum.text.contains("1938") }
        assertEquals("共2家场馆，总收入￥1938.00", b.tvNum.text.toString())
        // The shop filter stacks on the type filter, leaving four of the six entries, all in one
        // shop.
        b.sortView.binding.textSort2.performClick()
        pick(b.sortView.shopDialog!!, "滨江店")
        waitUntil { ids() == listOf(20, 16, 9, 3) && b.tvNum.text.contains("1530") }
        assertEquals("共1家场馆，总收入￥1530.00", b.tvNum.text.toString())

        // Row 0 is now entry 20, so the detail activity must receive detailId 20.
        row(fragment.commRefreshView.recyclerView, 0).performClick()
        // nextStartedActivity takes the most recent intent started from the host, so each check
        // reads the intent from the click just before it.
        val detail = shadowOf(host).nextStartedActivity
        assertEquals(IncomeDetailActivity::class.java.name, detail.component!!.className)
        assertEquals(20, detail.getIntExtra("detailId", 0))
        b.ivCount.performClick()
        assertEquals(CountAccountActivity::class.java.name, shadowOf(host).nextStartedActivity.component!!.className)
        b.ivJiyiji.performClick()
        val notes = shadowOf(host).nextStartedActivity
        assertEquals(NotesActivity::class.java.name, notes.component!!.className)
        // The notes page gets merchantId 1, the only merchant the server lists.
        assertEquals(1, notes.getIntExtra("merchantId", 0))
    }

    @Test
    fun theListComesBackWhenItsViewIsRebuilt() {
        waitUntil { ids().size == 20 }
        // Detach and attach destroy and recreate the fragment's view but keep the same instance.
        // This checks that the new binding is refilled with the list and the summary.
        host.supportFragmentManager.beginTransaction().detach(fragment).commitNow()
        host.supportFragmentManager.beginTransaction().attach(fragment).commitNow()
        waitUntil { ids().size == 20 && fragment.binding.tvNum.text.isNotEmpty() }
    }

    @Test
    fun aCoachNameOpensThatCoachsRecords() {
        waitUntil { ids().size == 20 }
        row(fragment.commRefreshView.recyclerView, 0).findViewById<View>(R.id.tv_coach).performClick()
        // A lambda rather than a value, because the dialog only exists after the click has been
        // handled, so it is looked up again on every call.
        val dialog = { host.supportFragmentManager.findFragmentByTag("AccountDialogFragment") as AccountDialogFragment? }
        // runCatching absorbs the null dialog or null inner fragment until both exist. The wait
        // ends when that coach's list holds 11 records.
        waitUntil { runCatching { dialog()!!.fragment!!.recyclerAdapter.adapterList.size }.getOrNull() == 11 }
        assertEquals("王磊", dialog()!!.binding.tvName.text.toString())
        row(dialog()!!.fragment!!.commRefreshView.recyclerView, 0).performClick()
        // Entry 21 heads this coach's records, just as it heads the main list.
        assertEquals(21, shadowOf(host).nextStartedActivity.getIntExtra("detailId", 0))
    }

    @Test
    fun theShopChoiceClearsBeforeItsPopUpWasEverOpened() {
        val sort = fragment.binding.sortView
        // Waits only for the shop names to load and never opens the shop pop-up. After clearing,
        // both the single shopId and the id list must be empty.
        waitUntil { sort.getShopNameList() != null }
        sort.clearShopCheck()
        assertEquals(listOf(0, 0), listOf(sort.searchBean.shopId, sort.searchBean.shopIdList.size))
    }
}
