/*
 * Starts native screens by building an explicit Intent for each target Activity, copying the
 * arguments into extras and calling startActivity on the given context. The methods are
 * independent and share no state. The extra names are the only link to the target screen, so a key
 * renamed here must match what that screen reads. No FLAG_ACTIVITY_NEW_TASK is added, so callers
 * are expected to pass an Activity context.
 */
package com.lanralor.coach.util

import android.content.Context
import android.content.Intent
import com.example.yyt_ui_plugin.webview.WebViewActivity
import com.lanralor.coach.activity.AddStudentActivity
import com.lanralor.coach.activity.CountAccountActivity
import com.lanralor.coach.activity.EditNotesActivity
import com.lanralor.coach.activity.EditStudentActivity
import com.lanralor.coach.activity.FeedbackActivity
import com.lanralor.coach.activity.IncomeDetailActivity
import com.lanralor.coach.activity.NotesActivity
import com.lanralor.coach.activity.PauseBatchActivity
import com.lanralor.coach.activity.PauseSetActivity
import com.lanralor.coach.activity.PicGalleryActivity
import com.lanralor.coach.activity.RankDetailActivity
import com.lanralor.coach.activity.ReviseListActivity
import com.lanralor.coach.activity.TagDetailActivity
import com.lanralor.coach.activity.TagManagerActivity
import com.lanralor.coach.activity.TransparentActivity
import com.lanralor.coach.activity.student_detail_page.StudentDetailActivity
import com.lanralor.coach.activity.student_detail_page.data.StudentBean
import com.lanralor.coach.data.AddStudentBean
import com.lanralor.coach.data.LessonsBean
import com.lanralor.coach.data.SearchBean

object JumpActivityUtil {

    /**
     * MyFlutterBoostDelegate calls this with the route's refId as merchantId, which is 0 when
     * refId is empty.
     */
    fun jumpPauseSet(context: Context, merchantId: Int, shopId: Int) {
        val intent = Intent(context, PauseSetActivity::class.java)
        intent.putExtra("merchantId", merchantId)
        intent.putExtra("shopId", shopId)
        context.startActivity(intent)
    }

    /**
     * The native/feedback_page Flutter route also reaches this method. It passes shopId parsed
     * from a string and coachId as an Int.
     */
    fun jumpFeedback(context: Context, shopId: Int, coachId: Int) {
        val intent = Intent(context, FeedbackActivity::class.java)
        intent.putExtra("shopId", shopId)
        intent.putExtra("coachId", coachId)
        context.startActivity(intent)
    }

    /**
     * The native/webview_page route forwards its url argument here.
     */
    fun jumpWebView(context: Context, url: String) {
        val intent = Intent(context, WebViewActivity::class.java)
        intent.putExtra("url", url)
        context.startActivity(intent)
    }

    fun jumpNotesView(context: Context, merchantId: Int) {
        val intent = Intent(context, NotesActivity::class.java)
        intent.putExtra("merchantId", merchantId)
        context.startActivity(intent)
    }

    /**
     * searchBean goes through Intent.putExtra, so SearchBean must keep matching one of its
     * overloads, such as Serializable or Parcelable.
     */
    fun jumpEditNotes(context: Context, merchantId: Int, orderId: Int, searchBean: SearchBean) {
        val intent = Intent(context, EditNotesActivity::class.java)
        intent.putExtra("merchantId", merchantId)
        intent.putExtra("orderId", orderId)
        intent.putExtra("searchBean", searchBean)
        context.startActivity(intent)
    }

    fun jumpReviseList(context: Context, orderId: Int) {
        val intent = Intent(context, ReviseListActivity::class.java)
        intent.putExtra("orderId", orderId)
        context.startActivity(intent)
    }

    /**
     * The id is stored under the key "detailId", not "id".
     */
    fun jumpIncomeDetail(context: Context, id: Int) {
        val intent = Intent(context, IncomeDetailActivity::class.java)
        intent.putExtra("detailId", id)
        context.startActivity(intent)
    }

    /**
     * Uses the same single merchantId extra as jumpNotesView, jumpCountAccount and jumpRankDetail.
     */
    fun jumpTagManager(context: Context, merchantId: Int) {
        val intent = Intent(context, TagManagerActivity::class.java)
        intent.putExtra("merchantId", merchantId)
        context.startActivity(intent)
    }

    fun jumpPicGallery(context: Context, url: String) {
        val intent = Intent(context, PicGalleryActivity::class.java)
        intent.putExtra("url", url)
        context.startActivity(intent)
    }

    fun jumpCountAccount(context: Context, merchantId: Int) {
        val intent = Intent(context, CountAccountActivity::class.java)
        intent.putExtra("merchantId", merchantId)
        context.startActivity(intent)
    }

    fun jumpRankDetail(context: Context, merchantId: Int) {
        val intent = Intent(context, RankDetailActivity::class.java)
        intent.putExtra("merchantId", merchantId)
        context.startActivity(intent)
    }

    /**
     * Carries both merchantId and the SearchBean, the bean under the key "searchBean".
     */
    fun jumpTagDetail(context: Context, merchantId: Int, searchBean: SearchBean) {
        val intent = Intent(context, TagDetailActivity::class.java)
        intent.putExtra("merchantId", merchantId)
        intent.putExtra("searchBean", searchBean)
        context.startActivity(intent)
    }

    /**
     * coachId and isNotes are always written, so the screen receives 0 and false when callers omit
     * them.
     */
    fun jumpAddStudent(context: Context, merchantId: Int, shopId: Int, coachId: Int = 0, isNotes: Boolean = false) {
        val intent = Intent(context, AddStudentActivity::class.java)
        intent.putExtra("merchantId", merchantId)
        intent.putExtra("shopId", shopId)
        intent.putExtra("coachId", coachId)
        intent.putExtra("isNotes", isNotes)
        context.startActivity(intent)
    }

    /**
     * The bean travels under "student_data", unlike the camel-case keys used elsewhere.
     */
    fun jumpEditStudent(context: Context, bean: AddStudentBean) {
        val intent = Intent(context, EditStudentActivity::class.java)
        intent.putExtra("student_data", bean)
        context.startActivity(intent)
    }

    /**
     * isAllShop is an Int extra rather than a Boolean, so the receiver has to read it as an Int.
     */
    fun jumpStudentDetail(context: Context, merchantId: Int, userId: Int, shopId: Int, isAllShop: Int) {
        val intent = Intent(context, StudentDetailActivity::class.java)
        intent.putExtra("merchantId", merchantId)
        intent.putExtra("userId", userId)
        intent.putExtra("shopId", shopId)
        intent.putExtra("isAllShop", isAllShop)
        context.startActivity(intent)
    }

    /**
     * StudentBean goes under "studentBean"; jumpTransparent below uses the same key for the same
     * type.
     */
    fun jumpBatchPause(context: Context, bean: StudentBean) {
        val intent = Intent(context, PauseBatchActivity::class.java)
        intent.putExtra("studentBean", bean)
        context.startActivity(intent)
    }

    /**
     * Sends the student and the lesson together under "studentBean" and "lessonsBean".
     */
    fun jumpTransparent(context: Context, bean: StudentBean, lesson: LessonsBean) {
        val intent = Intent(context, TransparentActivity::class.java)
        intent.putExtra("studentBean", bean)
        intent.putExtra("lessonsBean", lesson)
        context.startActivity(intent)
    }
}
