package com.lanralor.coach.http

import android.app.Activity
import android.app.Dialog
import android.text.TextUtils

import com.alibaba.fastjson.JSON
import com.example.yyt_common_plugin.util.Callback
import com.example.yyt_common_plugin.util.HttpUtil
import com.example.yyt_directly_plugin.http.HttpCommCallback
import com.lanralor.coach.App
import com.lanralor.coach.data.BaseBean
import com.lanralor.coach.data.PauseSetBean
import com.lanralor.coach.util.AppManager
import com.lanralor.coach.util.DialogUitl
import com.lanralor.coach.util.ToastUtil

object HttpCoachUtil {

    /**
     * One dialog is shared by all requests: a new showDialog replaces it, and whichever request
     * ends first dismisses the current one.
     */
    var dialog: Dialog? = null
    var NEW_HTTP_URL = ""

    private const val COACH_DETAIL = "/javaapi/fitness-service/manage/coach/detail"
    private const val FEED_BACK_LIST = "/javaapi/fitness-service/feedback/list"
    private const val FEED_BACK_SAVE = "/javaapi/fitness-service/feedback/save"

    fun getDataFromNet(url: String, params: MutableMap<String, Any>, isGet: Boolean, callback: HttpCommCallback?, isToast: Boolean,) {
        getDataFromNet(url, params, isGet, callback, isToast, false)
    }


    private fun getDataFromNet(url: String, params: MutableMap<String, Any>, isGet: Boolean, callback: HttpCommCallback?) {
        getDataFromNet(url, params, isGet, callback, false, false)
    }

    private fun getDataFromNet(
        url: String,
        params: MutableMap<String, Any>,
        isGet: Boolean,
        callback: HttpCommCallback?,
        isToast: Boolean,
        isShowDialog: Boolean
    ) {
        if (isShowDialog) {
            showDialog()
        }

        // Only one leading slash is dropped, so the path stays relative. With NEW_HTTP_URL empty,
        // "/javaapi/fitness-service/feedback/list" becomes
        // "javaapi/fitness-service/feedback/list".
        var newUrl = url
        if (newUrl.startsWith("/")) {
            newUrl = newUrl.substring(1, newUrl.length)
        }
        HttpUtil.getDataFromNet(newUrl, isGet, params = params, callback = object : Callback<String> {
            override fun onSuccess(data: String) {

                // The dialog is closed before parsing, so it is gone even if parsing throws.
                if (isShowDialog) {
                    dismissDialog()
                }

                // Responses without a "data" field are passed through unparsed
                if (TextUtils.isEmpty(data) || data.contains("data")) {
                    // The check is a substring match, so any body containing "data" anywhere, even
                    // inside a message, is parsed as BaseBean; any other body goes to the
                    // pass-through branch.
                    val bean = JSON.parseObject(data, BaseBean::class.java)
                    if (bean.code == 200 || bean.code == 0) {
                        // The callback must be non-null; a null one throws here once a response
                        // arrives.
                        callback!!.onSuccess(bean.code, bean.msg, bean.data)
                    } else {
                        if (isToast) {
                            ToastUtil.show(App.sInstance, bean.msg)
                        }
                        // On a failure code, both onError overloads run in this order, and then
                        // onFinish.
                        callback!!.onError(bean.code, bean.msg)
                        callback.onError(bean.code, bean.msg, bean.data)
                    }
                    callback.onFinish()

                } else {
                    // The pass-through path always reports code 200 with an empty message and does
                    // not call onFinish.
                    callback!!.onSuccess(200, "", data)
                }
            }

            override fun onFail() {
                // A transport failure is reported as code 500 with an empty message; onFinish runs
                // before the dialog is dismissed.
                callback!!.onError(500, "")
                callback.onFinish()
                if (isShowDialog) {
                    dismissDialog()
                }
            }
        })


    }

    private fun showDialog() {
        val activity: Activity = AppManager.getInstance().currentActivity()
        dialog?.run {
            if (dialog != null && dialog!!.isShowing) {
                dismissDialog()
            }
        }
        dialog = DialogUitl.loadingDialog(activity)
        dialog!!.show()
    }

    private fun dismissDialog() {
        dialog?.run {
            dialog?.dismiss()
        }
    }


    /**
     * 暂停设置保存
     */
    fun postPauseSetNet(shopId: Int, bean: PauseSetBean, callback: HttpCommCallback?) {
        val map: MutableMap<String, Any> = HashMap()
        map["shopId"] = shopId
        map["numberDay"] = bean.numberDay
        // Adjust and suspend counts are sent only when positive; with zero, the key is left out.
        if (bean.singleAdjustCount > 0) {
            map["singleAdjustCount"] = bean.singleAdjustCount
        }
        if (bean.singleSuspendCount > 0) {
            map["singleSuspendCount"] = bean.singleSuspendCount
        }
        map["status"] = bean.status
        map["suspendId"] = bean.suspendId
        getDataFromNet("javaapi/fitness-service/suspend/edit/save", map, false, callback, true, true)
    }

    /**
     * 其他信息配置
     */
    fun getPauseSetInfoNet(shopId: Int, callback: HttpCommCallback?) {
        val map: MutableMap<String, Any> = HashMap()
        map["shopId"] = shopId
        getDataFromNet("javaapi/fitness-service/suspend/shop/config", map, true, callback)
    }

    /**
     * 获取反馈列表
     */
    fun getFeedbackList(shopId: Int, callback: HttpCommCallback) {
        val map: MutableMap<String, Any> = HashMap()
        map["shopId"] = shopId
        getDataFromNet(NEW_HTTP_URL + FEED_BACK_LIST, map, true, callback)
    }

    /**
     * 提交反馈意见
     */
    fun saveFeedback(map: MutableMap<String, Any?>, callback: HttpCommCallback){

        @Suppress("UNCHECKED_CAST")
        getDataFromNet(NEW_HTTP_URL + FEED_BACK_SAVE, map as MutableMap<String, Any>, false, callback)
    }

    /**
     * 教练详情
     */
    fun getCoachDetail(shopId: Int, coachId: Int, callback: HttpCommCallback){
        val map: MutableMap<String, Any> = HashMap()
        map["shopId"] = shopId
        map["coachId"] = coachId
        getDataFromNet(NEW_HTTP_URL + COACH_DETAIL, map, true, callback)
    }


    fun getCommunityMessageCount(userId: String, callback: HttpCommCallback?) {
        val map: MutableMap<String, Any> = HashMap()
        map["userid"] = userId
        map["current"] = 1
        map["size"] = 10
        getDataFromNet("javaapi/community-service/sys/AppUser/sqtx", map, false, callback)
    }
}
