/*
 * Calls each request method of HttpCoachUtil against a StandInServer that is loaded from
 * ../stubs/server-data.json on a free port. The client is pointed at it through the
 * flutter.baseUrl entry in FlutterSharedPreferences. Each request gets a Got callback, which
 * records the callback names in order and the last code, msg and data. call() pumps the main
 * looper until onFinish or a 10-second limit. ok() also requires exactly onSuccess then onFinish
 * with code 200. Within a test, writes are followed by reads that see them, so the order of steps
 * matters. The last two tests point the client at a stopped or body-less server to check the 500
 * path.
 */
package com.lanralor.coach.http

import android.app.Activity
import android.content.Context
import android.os.Looper
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject
import com.example.yyt_directly_plugin.http.HttpCommCallback
import com.idlefish.flutterboost.FlutterBoost
import com.lanralor.coach.data.AddStudentBean
import com.lanralor.coach.data.NoteIconBean
import com.lanralor.coach.data.PauseSetBean
import com.lanralor.coach.data.SearchBean
import com.lanralor.coach.util.AppManager
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import com.sun.net.httpserver.HttpServer
import stub.server.StandInServer
import java.io.File
import java.net.InetSocketAddress
import java.time.YearMonth

/** Every request group through HttpCoachUtil against the stand-in server, started afresh for each test. */
@RunWith(RobolectricTestRunner::class)
class HttpCoachUtilTest {
    /**
     * Date arguments are built relative to the current month, which is also the last month in the
     * statistics lines.
     */
    private val month = YearMonth.now()

    /**
     * Keeps every callback in arrival order, so tests can assert on the exact sequence as well as
     * the final values.
     */
    private class Got : HttpCommCallback() {
        val calls = ArrayList<String>()
        var code = 0
        var msg: String? = null
        var data: String? = null
        override fun onSuccess(code: Int, msg: String?, data: String?) = note("onSuccess", code, msg, data)
        // The two-argument onError keeps whatever data was already stored. In the sequences seen
        // here, the onError+data call that follows then supplies the data.
        override fun onError(code: Int, msg: String?) = note("onError", code, msg, data)
        override fun onError(code: Int, msg: String?, data: String?) = note("onError+data", code, msg, data)
        override fun onFinish() { calls.add("onFinish") }
        private fun note(call: String, code: Int, msg: String?, data: String?) {
            calls.add(call); this.code = code; this.msg = msg; this.data = data
        }
        // These helpers parse the last data string as an object, an array, or the object's record
        // array. They throw if data is not JSON of that shape.
        fun obj(): JSONObject = JSON.parseObject(data)
        fun list(): JSONArray = JSON.parseArray(data)
        fun rows(): JSONArray = obj().getJSONArray("record")
    }

    /** Sends one request and runs the main looper until its onFinish (10 s at most). */
    private fun call(send: (HttpCommCallback) -> Unit): Got {
        val got = Got()
        send(got)
        // Deadline for the loop: if onFinish never arrives, got is returned as it is, and the
        // caller's assertions on calls fail.
        val end = System.currentTimeMillis() + 10_000
        while (got.calls.lastOrNull() != "onFinish" && System.currentTimeMillis() < end) {
            Thread.sleep(5)
            // Callbacks posted to the main looper stay queued until idle() runs them on the test
            // thread, and the short sleep gives the network side time to post.
            shadowOf(Looper.getMainLooper()).idle()
        }
        return got
    }

    private fun ok(send: (HttpCommCallback) -> Unit): Got {
        val got = call(send)
        // An exact match, so an error callback, an extra call or a missing onFinish all fail here.
        assertEquals(listOf("onSuccess", "onFinish"), got.calls)
        assertEquals(200, got.code)
        return got
    }

    private fun setBaseUrl(url: String) {
        // commit, rather than apply, stores the URL before the next request is made.
        FlutterBoost.instance().application.getSharedPreferences("FlutterSharedPreferences", Context.MODE_PRIVATE)
            .edit().putString("flutter.baseUrl", url).commit()
    }

    /**
     * Every SearchBean starts with merchantId 1, the only merchant, and the test's block then sets
     * the filter fields.
     */
    private fun search(apply: SearchBean.() -> Unit) = SearchBean().apply { merchantId = 1 }.apply(apply)

    /**
     * getIntValue returns 0 for a missing key, so a wrong key shows up as a list of zeros.
     */
    private fun ids(rows: JSONArray, key: String = "id") = rows.map { (it as JSONObject).getIntValue(key) }

    @Before
    fun startServer() {
        // Port 0 lets the server pick a free port, which start returns. The data path is relative
        // to the test's working directory.
        setBaseUrl("http://127.0.0.1:" + StandInServer.start(0, File("../stubs/server-data.json")) + "/")
    }

    @After
    fun stopServer() = StandInServer.stop()

    @Test
    fun shopsAndCoaches() {
        assertEquals(listOf(1), ids(ok { HttpCoachUtil.getMerchantListNet(it) }.list()))
        assertEquals(listOf(11, 12), ids(ok { HttpCoachUtil.getShopListNet(1, it) }.list()))
        // Shop 12 lets only coach 103 book income.
        assertEquals(listOf(11), ids(ok { HttpCoachUtil.getEditShopListNet(1, it) }.list()))
        val coaches = ok { HttpCoachUtil.postCoachListNet(1, 11, it) }.rows()
        assertEquals(listOf(101, 102, 104), ids(coaches))
        // Before any change, alreadyHave is 1 for coaches 101 and 102 and 0 for 104.
        // permissionsAreSavedAndReadBack sees all three at 1 after postCheckListNet.
        assertEquals(listOf(1, 1, 0), ids(coaches, "alreadyHave"))
        assertEquals(listOf(101, 103, 104), ids(ok { HttpCoachUtil.postShopCoachNet(1, arrayListOf("12"), it) }.list()))
        // The coaches of shop 12's students.
        assertEquals(listOf(101, 103, 104), ids(ok { HttpCoachUtil.postStudentCoachListNet(1, 12, 1, it) }.rows()))
        assertEquals("coach/101.png", ok { HttpCoachUtil.getCoachDetail(11, 101, it) }.obj().getString("avatar"))
    }

    @Test
    fun permissionsAreSavedAndReadBack() {
        assertEquals(1, ok { HttpCoachUtil.getCoachAuthNet(11, it) }.obj().getIntValue("jobPosition"))
        assertEquals(4, ok { HttpCoachUtil.getPowerListNet(11, it) }.list().size)
        assertEquals(0, ok { HttpCoachUtil.getShopAuthNet(12, it) }.obj().getIntValue("editIncome"))
        // Granting coach 101 in shop 12 turns both isBill and editIncome to 1 on the next read.
        ok { HttpCoachUtil.postAccountCheckListNet(12, 1, arrayListOf("101"), 1, it) }
        val auth = ok { HttpCoachUtil.getShopAuthNet(12, it) }.obj()
        assertEquals(listOf(1, 1), listOf(auth.getIntValue("isBill"), auth.getIntValue("editIncome")))
        assertEquals(listOf("101"), ok { HttpCoachUtil.getAccountCheckListNet(12, it) }.obj().getJSONArray("coachIds"))
        assertEquals("true", ok { HttpCoachUtil.getNoteAuthNet(1, it) }.data)
        // An empty list for shop 11 is accepted, and afterwards every coach listed there reads
        // alreadyHave 1.
        ok { HttpCoachUtil.postCheckListNet(11, 0, arrayListOf(), it) }
        assertEquals(listOf(1, 1, 1), ids(ok { HttpCoachUtil.postCoachListNet(1, 11, 1, 0, it) }.rows(), "alreadyHave"))
    }

    @Test
    fun studentListFiltersAndPages() {
        val all = ok { HttpCoachUtil.getStudentList(1, search {}, 0, it) }.obj()
        // Eleven students fit on one page of size 20, so pages is 1 and current is 1.
        assertEquals(listOf(11, 1, 20, 1), listOf("total", "pages", "size", "current").map { all.getIntValue(it) })
        assertEquals(11, all.getJSONArray("record").size)
        // Students of shop 11 without a coach.
        assertEquals(listOf(6, 5), ids(ok { HttpCoachUtil.getStudentList(1, search { shopId = 11; memberType = 3 }, 0, it) }.rows(), "memberId"))
        // No lessons left.
        assertEquals(listOf(4), ids(ok { HttpCoachUtil.getStudentList(1, search { memberType = 2 }, 0, it) }.rows(), "memberId"))
        // condition is a free keyword: 0003 here, and the name 刘洋 in
        // studentsAreAddedMatchedDeletedAndRestored.
        assertEquals(listOf(3), ids(ok { HttpCoachUtil.getStudentList(1, search { condition = "0003" }, 0, it) }.rows(), "memberId"))
        // With 1 as the third argument, the list holds only member 12.
        assertEquals(listOf(12), ids(ok { HttpCoachUtil.getStudentList(1, search {}, 1, it) }.rows(), "memberId"))
    }

    @Test
    fun studentsAreAddedMatchedDeletedAndRestored() {
        val known = call { HttpCoachUtil.postSearchUserNet(1, "13800130003", it) }
        // A phone number that is already known is an error with code 1001. onError is followed by
        // onError+data, which carries the existing member.
        assertEquals(listOf("onError", "onError+data", "onFinish"), known.calls)
        assertEquals(1001, known.code)
        assertEquals("杨帆", known.obj().getString("memberName"))
        ok { HttpCoachUtil.postSearchUserNet(1, "13900000001", it) }
        val bean = AddStudentBean().apply { merchantId = 1; shopId = 12; coachId = 103; memberName = "新学员"; phone = "13900000001"; gender = 1; labelIds = arrayListOf("2") }
        // The new student's id comes back as the bare data string.
        val id = ok { HttpCoachUtil.postAddStudentNet(1, bean, it) }.data!!.toInt()
        val added = ok { HttpCoachUtil.postShopInfoNet(1, id, 12, it) }.obj()
        // labels comes back as a JSON array in string form, and coachName comes from coach 103.
        assertEquals(listOf("新学员", "张伟", "[\"增肌\"]"), listOf("memberName", "coachName", "labels").map { added.getString(it) })

        ok { HttpCoachUtil.postMatchCoachNet(1, 11, 102, 0, arrayListOf(5), null, it) }
        assertEquals("李娜", ok { HttpCoachUtil.postShopInfoNet(1, 6, 11, 1, it) }.obj().getString("coachName"))
        // The messages carry the counts: two ids deleted give 已删除2名学员, and one restored gives
        // 已恢复1名学员.
        assertEquals("已删除2名学员", ok { HttpCoachUtil.delStudentListNet(arrayListOf(5, 6), 11, 1, it) }.msg)
        assertEquals("已恢复1名学员", ok { HttpCoachUtil.recoverStudentListNet(arrayListOf(5), 11, 0, it) }.msg)
        ok { HttpCoachUtil.postDeletUserNet(1, 1, it) }
        assertEquals(listOf(1, 5, 12), ids(ok { HttpCoachUtil.getStudentList(1, search {}, 1, it) }.rows(), "memberId"))
        ok { HttpCoachUtil.postpaid(2, 1, 11, it) }
        val vos = ok { HttpCoachUtil.getStudentList(1, search { condition = "刘洋" }, 0, it) }.rows().getJSONObject(0).getJSONArray("shopInfoVOS")
        // After postpaid, the first shopInfoVOS entry of 刘洋 reads postpaid 1.
        assertEquals(1, vos.getJSONObject(0).getIntValue("postpaid"))
    }

    @Test
    fun studentDetailAndRecords() {
        val detail = ok { HttpCoachUtil.postShopInfoNet(1, 1, 11, 0, it) }.obj()
        // Two classes, two consumptions and two lessonsDetail entries, with 600 consumed.
        assertEquals(listOf(2, 2, 2), listOf(detail.getIntValue("classCount"), detail.getIntValue("consumptionCount"), detail.getJSONArray("lessonsDetail").size))
        assertEquals(600f, detail.getFloatValue("consumptionMoney"))
        assertEquals(3, ok { HttpCoachUtil.postOrderListNet(1, 1, 11, 1, null, null, 0, it) }.obj().getIntValue("total"))
        // Student 3 consumed at both shops, once before last month.
        val from = month.minusMonths(1).atDay(1).toString()
        // With no start date both consumptions count. From the first day of last month only one
        // remains.
        assertEquals(2, ok { HttpCoachUtil.postConsumeListNet(1, 1, 3, null, null, it) }.obj().getIntValue("total"))
        assertEquals(1, ok { HttpCoachUtil.postConsumeListNet(1, 1, 3, from, null, it) }.obj().getIntValue("total"))
        assertEquals(1, ok { HttpCoachUtil.postOrderListNet(1, 1, 3, from, month.atEndOfMonth().toString(), it) }.obj().getIntValue("total"))
        val trains = ok { HttpCoachUtil.requestFreeTrainRecordList(1, 5004, 11, 1, 0, null, null, it) }.rows()
        assertEquals(listOf("黄丽", "中山路店"), listOf("memberName", "shopInfoName").map { trains.getJSONObject(0).getString(it) })
    }

    @Test
    fun pausesFollowTheShopsRules() {
        // Re-reads the first lesson of member 5 in shop 11, so each assertion sees the state after
        // the step before it.
        fun lesson7() = ok { HttpCoachUtil.postShopInfoNet(1, 5, 11, 0, it) }.obj().getJSONArray("lessonsDetail").getJSONObject(0)
        // The pause runs from day 10 to day 19 inclusive, which is 10 days, so residueSuspendDay
        // drops from 60 to 50 and status becomes 0.
        ok { HttpCoachUtil.postPauseDataNet(11, 7, 0, "生病", "", month.atDay(10).toString(), month.atDay(19).toString(), it) }
        assertEquals(listOf(0, 60, 50), listOf("status", "maxDay", "residueSuspendDay").map { lesson7().getIntValue(it) })
        ok { HttpCoachUtil.postCancelPauseDataNet(11, 7, 0, it) }
        // Cancelling gives back the 10 days and sets status to 1.
        assertEquals(listOf(1, 60, 60), listOf("status", "maxDay", "residueSuspendDay").map { lesson7().getIntValue(it) })
        // This request shows the loading dialog over the current activity.
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        // The activity is registered with AppManager only for this call, so the loading dialog has
        // an activity to attach to.
        AppManager.getInstance().addActivity(activity)
        ok { HttpCoachUtil.postPauseSetNet(11, PauseSetBean().apply { suspendId = 1; numberDay = 30; status = 1 }, it) }
        AppManager.getInstance().removeActivity(activity)
        assertEquals(30, ok { HttpCoachUtil.getPauseSetInfoNet(11, it) }.obj().getIntValue("numberDay"))
        // The new numberDay of 30 also caps the lesson's maxDay, which was 60.
        assertEquals(30, lesson7().getIntValue("maxDay"))
    }

    @Test
    fun tagsStopAtTheLimit() {
        assertEquals("8", ok { HttpCoachUtil.getTagMaxNumNet(it) }.data)
        // The limit is 8 and the list ends with 8 tags, so the server started with five. Three
        // adds reach the limit and the fourth fails with 1002.
        for (name in listOf("a", "b", "c")) {
            assertEquals("添加成功", ok { HttpCoachUtil.postAddTagNet(1, name, it) }.msg)
        }
        val full = call { HttpCoachUtil.postAddTagNet(1, "d", it) }
        assertEquals(listOf("onError", "onError+data", "onFinish"), full.calls)
        assertEquals(1002, full.code)
        val tags = JSON.parseArray(ok { HttpCoachUtil.getTagListNet(1, it) }.data, NoteIconBean::class.java)
        assertEquals(8, tags.size)
        // Deletes the eighth tag, leaving seven.
        assertEquals("删除成功", ok { HttpCoachUtil.postDeletTagNet(tags.last().id, it) }.msg)
        // Swapping the sort values of tags[0] and tags[4] swaps their places. The order becomes
        // ids 5, 2, 3, 4, 1, followed by tags 5 and 6.
        tags[4].sort = 1
        tags[0].sort = 5
        ok { HttpCoachUtil.postMoveTagNet(listOf(tags[0], tags[4]), it) }
        assertEquals(listOf(5, 2, 3, 4, 1, tags[5].id, tags[6].id), ids(ok { HttpCoachUtil.getTagListNet(1, it) }.list()))
    }

    @Test
    fun incomeEntriesAskBeforeADuplicateAndLogChanges() {
        val day = month.atDay(2).toString()
        val entry = search { startDate = day; shopId = 11; coachId = 101; memberId = 1; tagId = 1; money = "3600"; remark = "" }
        // Saving with 1 gets the duplicate answer 1005 over three callbacks, and the same entry
        // saved with 2 succeeds.
        val ask = call { HttpCoachUtil.postSaveNoteNet(1, entry, it) }
        assertEquals(listOf(1005, 3), listOf(ask.code, ask.calls.size))
        assertEquals("记账成功", ok { HttpCoachUtil.postSaveNoteNet(2, entry, it) }.msg)
        val edit = search { startDate = day; shopId = 11; coachId = 101; memberId = 1; tagId = 3; money = "3500"; remark = "续卡"; memberName = "陈晨" }
        ok { HttpCoachUtil.postEditNoteNet(14, edit, it) }
        // Reads the first change-log record for entry 14, the one written by the edit above.
        val log = ok { HttpCoachUtil.postChangelogNet(14, it) }.list().getJSONObject(0)
        // Only the changed fields, under the tag the entry had.
        assertEquals(listOf("3500.00", "续卡", "会员卡", "私教课", null), listOf("money", "remark", "tagName", "primaryTagName", "memberName").map { log.getString(it) })
        val detail = ok { HttpCoachUtil.getIncomeDetailNet(14, it) }.obj()
        assertEquals(listOf("会员卡", "3500.00", "true"), listOf("tagName", "money", "edit").map { detail.getString(it) })
        // A deleted entry can still be read, and its deleteRecord starts with the coach name 王磊.
        ok { HttpCoachUtil.postDeletIncomeNet(14, it) }
        assertTrue(ok { HttpCoachUtil.getIncomeDetailNet(14, it) }.obj().getString("deleteRecord").startsWith("王磊"))
        assertEquals(listOf(3, 7, 8, 9, 10), ids(ok { HttpCoachUtil.getShopMemberNet(1, 12, it) }.list(), "userId"))
    }

    @Test
    fun incomeListsFilterAndPage() {
        val first = ok { HttpCoachUtil.postMyAccountListNet(1, search {}, it) }.obj()
        // 21 entries at 20 per page make 2 pages with 20 on the first, and page 2 holds only entry
        // 1.
        assertEquals(listOf(21, 2, 20), listOf("total", "pages").map { first.getIntValue(it) } + first.getJSONArray("record").size)
        assertEquals(listOf(1), ids(ok { HttpCoachUtil.postMyAccountListNet(2, search {}, it) }.rows()))
        val last = month.minusMonths(1)
        val filter = search { typeTime = 3; startDate = last.atDay(1).toString(); endDate = last.atEndOfMonth().toString(); shopIdList = arrayListOf("11") }
        assertEquals(listOf(13, 12), ids(ok { HttpCoachUtil.postMyAccountListNet(1, filter, it) }.rows()))
        val sum = ok { HttpCoachUtil.postMyAccountNet(filter, it) }.obj()
        // sumShop is 1 because the filter lists a single shop.
        assertEquals(listOf("2480.00", "1"), listOf(sum.getString("sumMoney"), sum.getString("sumShop")))
        assertEquals(listOf(19, 16, 9, 8), ids(ok { HttpCoachUtil.postMyAccountListNet(1, search { coachIdList = arrayListOf("104") }, it) }.rows()))
        // bookingType 1 gives six entries, as many as the 自动记账 filter shows in
        // MyAccountFragmentTest.
        assertEquals(listOf(20, 16, 15, 9, 6, 3), ids(ok { HttpCoachUtil.postMyAccountListNet(1, search { bookingType = 1 }, it) }.rows()))
        assertEquals(4, ok { HttpCoachUtil.postDialogAccountNet(1, 1, 104, 2, it) }.obj().getIntValue("total"))
    }

    @Test
    fun statisticsAddUp() {
        val general = ok { HttpCoachUtil.postGeneralNet(1, search {}, it) }.obj()
        assertEquals("21 27848.00", general.getString("count") + " " + general.getString("totalMoney"))
        val shares = general.getJSONArray("tagGeneral")
        assertEquals(listOf(1, 3, 4, 2, 5), ids(shares))
        // The tag shares are percentages that must sum to 100 within 1e-9.
        assertEquals(100.0, shares.sumOf { (it as JSONObject).getDoubleValue("progress") }, 1e-9)
        val line = ok { HttpCoachUtil.postCountLineNet(1, search {}, it) }.list()
        val months = line.getJSONObject(0).getJSONArray("monthRevenueInfoList")
        // Each line covers six months and the sixth is the current month; the second line also has
        // six.
        assertEquals(listOf(6, month.monthValue, 6), listOf(months.size, months.getJSONObject(5).getIntValue("month"), line.getJSONObject(1).getJSONArray("monthRevenueInfoList").size))
        assertEquals("8168.00", months.getJSONObject(5).getString("totalMoney"))
        val rank = ok { HttpCoachUtil.postRankDetailNet(1, 2, 5, it) }.obj()
        assertEquals("11678.00", rank.getString("totalMoney"))
        val page = rank.getJSONObject("commonPageResultData")
        // Page 2 of size 5 over 8 records holds records 6 to 8, so three amounts come back.
        assertEquals(listOf(8, 2, 5), listOf("total", "pages", "size").map { page.getIntValue(it) })
        assertEquals(listOf("450.00", "360.00", "88.00"), page.getJSONArray("record").map { (it as JSONObject).getString("money") })
        val tag = ok { HttpCoachUtil.postTagDetailNet(1, 1, search { tagId = 2 }, it) }.obj()
        assertEquals("1850.00 5", tag.getString("totalMoney") + " " + tag.getJSONObject("commonPageResultData").getString("total"))
        // One date for each of the 21 income entries.
        assertEquals(21, ok { HttpCoachUtil.getAllCountDate(it) }.list().size)
    }

    @Test
    fun feedbackAndCommunity() {
        assertEquals(2, ok { HttpCoachUtil.getFeedbackList(11, it) }.list().size)
        val message: HashMap<String, Any?> = hashMapOf("shopId" to 11, "content" to "你好", "msgType" to 0, "type" to 1)
        ok { HttpCoachUtil.saveFeedback(message, it) }
        // The new message is appended after the two existing ones, at index 2.
        assertEquals("你好", ok { HttpCoachUtil.getFeedbackList(11, it) }.list().getJSONObject(2).getString("content"))
        assertEquals(7, ok { HttpCoachUtil.getCommunityMessageCount("u1", it) }.obj().getIntValue("totalcount"))
    }

    @Test
    fun aTransportFailureGivesError500ThenFinish() {
        StandInServer.stop()
        // With the server stopped the connection fails, giving code 500, an empty msg and no data
        // callback.
        val got = call { HttpCoachUtil.getMerchantListNet(it) }
        assertEquals(listOf("onError", "onFinish"), got.calls)
        assertEquals(listOf(500, ""), listOf(got.code, got.msg))
    }

    @Test
    fun anEmptyBodyGivesError500ThenFinish() {
        val empty = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        // Every path answers 200 with no body (length -1), so the failure can only come from
        // reading the response.
        empty.createContext("/") { it.sendResponseHeaders(200, -1); it.close() }
        empty.start()
        setBaseUrl("http://127.0.0.1:${empty.address.port}/")
        val got = call { HttpCoachUtil.getMerchantListNet(it) }
        // The server is stopped only after the call has returned, so the request has been served.
        empty.stop(0)
        assertEquals(listOf("onError", "onFinish"), got.calls)
        assertEquals(500, got.code)
    }
}
