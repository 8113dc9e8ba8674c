/*
 * Wraps HttpUtil for the coach app's fitness and community endpoints. Each public method builds a
 * parameter map, picks GET or POST, and hands both with an HttpCommCallback to the private core
 * getDataFromNet. The core can show one shared loading dialog and strips a single leading slash
 * from the path. For bodies containing "data" it sends codes 0 and 200 to onSuccess and every
 * other code to both onError overloads, toasting the server message when asked. pageMap, beanMap
 * and recordMap build the paging, bean-field and record-query parameters that several endpoints
 * share.
 */
package com.lanralor.coach.http

import android.app.Activity
import android.app.Dialog
import android.text.TextUtils

import com.alibaba.fastjson.JSON
import com.example.yyt_common_plugin.util.Callback
import com.example.yyt_common_plugin.util.HttpUtil
import com.example.yyt_directly_plugin.http.HttpCommCallback
import com.lanralor.coach.App
import com.lanralor.coach.data.AddStudentBean
import com.lanralor.coach.data.BaseBean
import com.lanralor.coach.data.NoteIconBean
import com.lanralor.coach.data.PauseSetBean
import com.lanralor.coach.data.SearchBean
import com.lanralor.coach.util.AppManager
import com.lanralor.coach.util.DialogUitl
import com.lanralor.coach.util.ToastUtil

object HttpCoachUtil {

    /**
     * One loading dialog is shared by every request, so it is replaced when another request shows
     * one and is dismissed by whichever request finishes.
     */
    var dialog: Dialog? = null
    /**
     * Prefix placed before the feedback and coach-detail paths. While it is empty, those paths
     * start with "/" and lose that slash in the core method.
     */
    var NEW_HTTP_URL = ""

    /**
     * These constants begin with "/" while the inline paths below do not; the slash stripping in
     * the core method makes both forms reach HttpUtil alike.
     */
    private const val COACH_DETAIL = "/javaapi/fitness-service/manage/coach/detail"
    private const val FEED_BACK_LIST = "/javaapi/fitness-service/feedback/list"
    private const val FEED_BACK_SAVE = "/javaapi/fitness-service/feedback/save"

    /**
     * Public entry for callers outside this object: it never shows the loading dialog, and isToast
     * only decides whether a failing server message is toasted.
     */
    fun getDataFromNet(url: String, params: MutableMap<String, Any>, isGet: Boolean, callback: HttpCommCallback?, isToast: Boolean,) {
        getDataFromNet(url, params, isGet, callback, isToast, false)
    }


    /**
     * Quiet form used by most read endpoints here, with no toast and no dialog.
     */
    private fun getDataFromNet(url: String, params: MutableMap<String, Any>, isGet: Boolean, callback: HttpCommCallback?) {
        getDataFromNet(url, params, isGet, callback, false, false)
    }

    /**
     * The dialog is shown before the request goes out and is dismissed on either outcome. The path
     * is normalised before HttpUtil gets it, and the reply is turned into callback calls.
     */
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

        var newUrl = url
        // Only one slash is removed: "/javaapi/x" becomes "javaapi/x", but "//javaapi/x" keeps one
        // leading slash.
        if (newUrl.startsWith("/")) {
            newUrl = newUrl.substring(1, newUrl.length)
        }
        HttpUtil.getDataFromNet(newUrl, isGet, params = params, callback = object : Callback<String> {
            override fun onSuccess(data: String) {

                // The dialog is dismissed before the body is inspected, so it also closes when
                // parsing returns early.
                if (isShowDialog) {
                    dismissDialog()
                }

                // Responses without a "data" field are passed through unparsed
                if (TextUtils.isEmpty(data) || data.contains("data")) {
                    // The check is a substring match, so any body containing "data" anywhere, even
                    // inside a message, is parsed as BaseBean; any other body goes to the
                    // pass-through branch. An empty body parses to no bean and is reported as a
                    // transport failure.
                    val bean = JSON.parseObject(data, BaseBean::class.java) ?: return onFail()
                    // Same rule as ApiUrl.isSuccess. Codes such as 1001 from the phone search,
                    // 1002 from adding a tag or 1005 from saving a note therefore take the error
                    // branch.
                    if (bean.code == 200 || bean.code == 0) {
                        callback!!.onSuccess(bean.code, bean.msg, bean.data)
                    } else {
                        if (isToast) {
                            ToastUtil.show(App.sInstance, bean.msg)
                        }
                        // Both error overloads are called in turn. The three-argument one also
                        // receives bean.data, so a caller can read the server's payload for a
                        // non-success code.
                        callback!!.onError(bean.code, bean.msg)
                        callback.onError(bean.code, bean.msg, bean.data)
                    }
                    callback.onFinish()

                } else {
                    // Bodies without "data" are not parsed: the raw string reaches onSuccess with
                    // code 200 and an empty message.
                    callback!!.onSuccess(200, "", data)
                }
            }

            // Transport failures are reported as code 500 with an empty message, followed by
            // onFinish. The dialog is closed after the callback has run.
            override fun onFail() {
                callback!!.onError(500, "")
                callback.onFinish()
                if (isShowDialog) {
                    dismissDialog()
                }
            }
        })


    }

    /**
     * Uses the activity that AppManager reports as current. Any dialog still showing is dismissed
     * first, so a single reference is kept and only the newest dialog stays on screen.
     */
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

    /**
     * Dismisses the dialog without clearing the field, and does nothing when no dialog has been
     * created.
     */
    private fun dismissDialog() {
        dialog?.run {
            dialog?.dismiss()
        }
    }


    /**
     * 暂停设置保存
     */
    fun postPauseSetNet(shopId: Int, bean: PauseSetBean, callback: HttpCommCallback?) {
        // Among all endpoints here, this one alone turns on the loading dialog, and it also toasts
        // server errors.
        val map: MutableMap<String, Any> = HashMap()
        map["shopId"] = shopId
        map["numberDay"] = bean.numberDay
        // A count of 0 or less is left out of the request instead of being sent; for example,
        // singleAdjustCount 0 adds no key.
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
        // Read-only shop config, fetched by GET without toast or dialog.
        getDataFromNet("javaapi/fitness-service/suspend/shop/config", map, true, callback)
    }

    /**
     * 获取反馈列表
     */
    fun getFeedbackList(shopId: Int, callback: HttpCommCallback) {
        val map: MutableMap<String, Any> = HashMap()
        map["shopId"] = shopId
        // With NEW_HTTP_URL empty, the path sent is "javaapi/fitness-service/feedback/list".
        getDataFromNet(NEW_HTTP_URL + FEED_BACK_LIST, map, true, callback)
    }

    /**
     * 提交反馈意见
     */
    fun saveFeedback(map: MutableMap<String, Any?>, callback: HttpCommCallback){

        // The cast is unchecked, so entries whose value is null are passed to HttpUtil as they
        // are.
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
        // Always asks for the first page of 10, whatever the caller shows.
        map["current"] = 1
        map["size"] = 10
        getDataFromNet("javaapi/community-service/sys/AppUser/sqtx", map, false, callback)
    }

    /** current/size of a paged list: 20 rows a page unless the caller asks for another size. */
    private fun pageMap(page: Int, size: Int = 20): MutableMap<String, Any> = hashMapOf("current" to page, "size" to size)

    /** The fields of a bean, named as in the bean; null fields are left out. */
    @Suppress("UNCHECKED_CAST")
    private fun beanMap(bean: Any): MutableMap<String, Any> = JSON.toJSON(bean) as MutableMap<String, Any>

    //=============================================== 机构、门店 ===============================================

    /** 机构列表 */
    fun getMerchantListNet(callback: HttpCommCallback?) {
        // No parameters are sent, so the server picks the merchants from the session.
        getDataFromNet("javaapi/fitness-service/manage/merchant/list", HashMap(), true, callback)
    }

    /** 门店列表 */
    fun getShopListNet(merchantId: Int, callback: HttpCommCallback?) {
        val map: MutableMap<String, Any> = HashMap()
        map["merchantId"] = merchantId
        getDataFromNet("javaapi/fitness-service/manage/shop/list", map, true, callback)
    }

    /** 可记账的门店列表 */
    fun getEditShopListNet(merchantId: Int, callback: HttpCommCallback?) {
        val map: MutableMap<String, Any> = HashMap()
        map["merchantId"] = merchantId
        getDataFromNet("javaapi/fitness-service/bookkeeping/shop/list", map, true, callback)
    }

    //=============================================== 教练 ===============================================

    /** 门店的教练列表（第一页） */
    fun postCoachListNet(merchantId: Int, shopId: Int, callback: HttpCommCallback?) {
        // Shortcut for the first page with 20 rows.
        postCoachListNet(merchantId, shopId, 1, 20, callback)
    }

    /** 门店的教练列表；size 0 为全部 */
    fun postCoachListNet(merchantId: Int, shopId: Int, page: Int, size: Int, callback: HttpCommCallback?) {
        // page and size go into the map first; merchantId and shopId are added after them.
        val map = pageMap(page, size)
        map["merchantId"] = merchantId
        map["shopId"] = shopId
        getDataFromNet("javaapi/fitness-service/manage/coach/list", map, false, callback)
    }

    /** 带学员的教练列表 */
    fun postStudentCoachListNet(merchantId: Int, shopId: Int, page: Int, callback: HttpCommCallback?) {
        // Fixed at 20 rows a page by pageMap's default.
        val map = pageMap(page)
        map["merchantId"] = merchantId
        map["shopId"] = shopId
        getDataFromNet("javaapi/fitness-service/member/coach/list", map, false, callback)
    }

    /** 多个门店的教练 */
    fun postShopCoachNet(merchantId: Int, shopIds: ArrayList<String>, callback: HttpCommCallback?) {
        val map: MutableMap<String, Any> = HashMap()
        map["merchantId"] = merchantId
        // The list of shop ids is put in the map as a list, not joined into a string.
        map["shopIds"] = shopIds
        getDataFromNet("javaapi/fitness-service/manage/shop/coach/list", map, false, callback)
    }

    //=============================================== 权限 ===============================================

    /** 教练在门店的权限 */
    fun getCoachAuthNet(shopId: Int, callback: HttpCommCallback?) {
        val map: MutableMap<String, Any> = HashMap()
        map["shopId"] = shopId
        // Permissions are read by GET with only the shop id.
        getDataFromNet("javaapi/fitness-service/manage/coach/permission", map, true, callback)
    }

    /** 是否可以记账 */
    fun getNoteAuthNet(merchantId: Int, callback: HttpCommCallback?) {
        val map: MutableMap<String, Any> = HashMap()
        map["merchantId"] = merchantId
        getDataFromNet("javaapi/fitness-service/bookkeeping/auth", map, true, callback)
    }

    /** 门店的记账权限 */
    fun getShopAuthNet(shopId: Int, callback: HttpCommCallback?) {
        val map: MutableMap<String, Any> = HashMap()
        map["shopId"] = shopId
        getDataFromNet("javaapi/fitness-service/bookkeeping/shop/auth", map, true, callback)
    }

    /** 记账权限设置 */
    fun getAccountCheckListNet(shopId: Int, callback: HttpCommCallback?) {
        val map: MutableMap<String, Any> = HashMap()
        map["shopId"] = shopId
        getDataFromNet("javaapi/fitness-service/bookkeeping/permission/detail", map, true, callback)
    }

    /** 保存记账权限 */
    fun postAccountCheckListNet(shopId: Int, editType: Int, ids: ArrayList<String>, isBill: Int, callback: HttpCommCallback?) {
        val map: MutableMap<String, Any> = HashMap()
        map["shopId"] = shopId
        map["editType"] = editType
        map["ids"] = ids
        map["isBill"] = isBill
        // isBill is sent as given; the other fields match postCheckListNet, which posts to the
        // member permission endpoint instead.
        getDataFromNet("javaapi/fitness-service/bookkeeping/permission/save", map, false, callback)
    }

    /** 保存学员编辑权限 */
    fun postCheckListNet(shopId: Int, editType: Int, ids: ArrayList<String>, callback: HttpCommCallback?) {
        val map: MutableMap<String, Any> = HashMap()
        map["shopId"] = shopId
        map["editType"] = editType
        map["ids"] = ids
        getDataFromNet("javaapi/fitness-service/member/permission/save", map, false, callback)
    }

    /** 教练的权限列表 */
    fun getPowerListNet(shopId: Int, callback: HttpCommCallback?) {
        val map: MutableMap<String, Any> = HashMap()
        map["shopId"] = shopId
        getDataFromNet("javaapi/fitness-service/manage/permission/list", map, true, callback)
    }

    //=============================================== 学员 ===============================================

    /** 学员列表；deleteLimit 1 为已删除的学员 */
    fun getStudentList(page: Int, searchBean: SearchBean, deleteLimit: Int, callback: HttpCommCallback?) {
        // Fields come from the bean first. pageMap then overwrites any current or size it held,
        // and deleteLimit is set last.
        val map = beanMap(searchBean)
        map.putAll(pageMap(page))
        map["deleteLimit"] = deleteLimit
        getDataFromNet("javaapi/fitness-service/member/list", map, false, callback)
    }

    /** 批量删除学员；allState 1 为这些学员，0 为除这些以外的学员 */
    fun delStudentListNet(users: ArrayList<Int>, shopId: Int, allState: Int, callback: HttpCommCallback?) {
        val map: MutableMap<String, Any> = HashMap()
        map["users"] = users
        map["shopId"] = shopId
        map["allState"] = allState
        // Toasts server errors through the public overload; no dialog is shown.
        getDataFromNet("javaapi/fitness-service/member/batch/delete", map, false, callback, true)
    }

    /** 批量恢复学员 */
    fun recoverStudentListNet(users: ArrayList<Int>, shopId: Int, allState: Int, callback: HttpCommCallback?) {
        val map: MutableMap<String, Any> = HashMap()
        map["users"] = users
        map["shopId"] = shopId
        map["allState"] = allState
        getDataFromNet("javaapi/fitness-service/member/batch/recover", map, false, callback, true)
    }

    /** 后付费开关；freeType 1 开 0 关 */
    fun postpaid(memberId: Int, freeType: Int, shopId: Int, callback: HttpCommCallback?) {
        val map: MutableMap<String, Any> = HashMap()
        map["memberId"] = memberId
        map["freeType"] = freeType
        map["shopId"] = shopId
        // freeType is forwarded unchanged, with toasting of server errors.
        getDataFromNet("javaapi/fitness-service/member/postpaid/switch", map, false, callback, true)
    }

    /** 匹配教练；checkAll 0 为除 exclusiveMember 外的全部，1 为 includeMember */
    fun postMatchCoachNet(merchantId: Int, shopId: Int, coachId: Int, checkAll: Int, exclusiveMember: ArrayList<Int>?, includeMember: ArrayList<Int>?, callback: HttpCommCallback?) {
        val map: MutableMap<String, Any> = HashMap()
        map["merchantId"] = merchantId
        map["shopId"] = shopId
        map["coachId"] = coachId
        map["checkAll"] = checkAll
        // A null list is left out of the request rather than sent as null.
        exclusiveMember?.let { map["exclusiveMember"] = it }
        includeMember?.let { map["includeMember"] = it }
        getDataFromNet("javaapi/fitness-service/member/coach/match", map, false, callback, true)
    }

    /** 添加或修改学员（memberId 大于 0 为修改） */
    fun postAddStudentNet(merchantId: Int, addBean: AddStudentBean, callback: HttpCommCallback?) {
        // memberId from the bean decides between adding and editing; merchantId is then set over
        // any value the bean carried.
        val map = beanMap(addBean)
        map["merchantId"] = merchantId
        getDataFromNet("javaapi/fitness-service/member/save", map, false, callback, true)
    }

    /** 学员标签 */
    fun postAttrListNet(merchantId: Int, callback: HttpCommCallback?) {
        val map: MutableMap<String, Any> = HashMap()
        map["merchantId"] = merchantId
        getDataFromNet("javaapi/fitness-service/member/label/list", map, false, callback)
    }

    /** 按手机号查学员；1001 为已是会员 */
    fun postSearchUserNet(merchantId: Int, phone: String, callback: HttpCommCallback?) {
        val map: MutableMap<String, Any> = HashMap()
        map["merchantId"] = merchantId
        map["phone"] = phone
        // A non-success code such as 1001 arrives through onError, not onSuccess, because the core
        // only counts 0 and 200 as success.
        getDataFromNet("javaapi/fitness-service/member/search/phone", map, false, callback)
    }

    /** 学员详情（一个门店） */
    fun postShopInfoNet(merchantId: Int, userId: Int, shopId: Int, callback: HttpCommCallback?) {
        // Shortcut for a single shop, with isAllShop 0.
        postShopInfoNet(merchantId, userId, shopId, 0, callback)
    }

    /** 学员详情；isAllShop 1 为全部门店 */
    fun postShopInfoNet(merchantId: Int, userId: Int, shopId: Int, isAllShop: Int, callback: HttpCommCallback?) {
        val map: MutableMap<String, Any> = HashMap()
        map["merchantId"] = merchantId
        // userId is sent under the key memberId.
        map["memberId"] = userId
        map["shopId"] = shopId
        map["isAllShop"] = isAllShop
        getDataFromNet("javaapi/fitness-service/member/detail", map, false, callback)
    }

    /** 删除学员 */
    fun postDeletUserNet(merchantId: Int, userId: Int, callback: HttpCommCallback?) {
        val map: MutableMap<String, Any> = HashMap()
        map["merchantId"] = merchantId
        map["memberId"] = userId
        getDataFromNet("javaapi/fitness-service/member/delete", map, false, callback, true)
    }

    /** 学员的预约记录（全部门店） */
    fun postOrderListNet(page: Int, merchantId: Int, userId: Int, startTime: String?, endTime: String?, callback: HttpCommCallback?) {
        // All-shops form: shopId is sent as 0 and isAllShop as 1.
        postOrderListNet(page, merchantId, 0, userId, startTime, endTime, 1, callback)
    }

    /** 学员的预约记录 */
    fun postOrderListNet(page: Int, merchantId: Int, shopId: Int, userId: Int, startTime: String?, endTime: String?, isAllShop: Int, callback: HttpCommCallback?) {
        getDataFromNet("javaapi/fitness-service/member/order/list", recordMap(page, merchantId, shopId, userId, startTime, endTime, isAllShop), false, callback)
    }

    /** 学员的消费记录（全部门店） */
    fun postConsumeListNet(page: Int, merchantId: Int, userId: Int, startTime: String?, endTime: String?, callback: HttpCommCallback?) {
        // All-shops form, with shopId 0 and isAllShop 1 as in postOrderListNet.
        postConsumeListNet(page, merchantId, 0, userId, startTime, endTime, 1, callback)
    }

    /** 学员的消费记录 */
    fun postConsumeListNet(page: Int, merchantId: Int, shopId: Int, userId: Int, startTime: String?, endTime: String?, isAllShop: Int, callback: HttpCommCallback?) {
        getDataFromNet("javaapi/fitness-service/member/consume/list", recordMap(page, merchantId, shopId, userId, startTime, endTime, isAllShop), false, callback)
    }

    /**
     * Shared by the order and consume record lists. It sends page, size 20, the ids and isAllShop,
     * and adds a start or end time only when it is not null.
     */
    private fun recordMap(page: Int, merchantId: Int, shopId: Int, userId: Int, startTime: String?, endTime: String?, isAllShop: Int): MutableMap<String, Any> {
        val map = pageMap(page)
        map["merchantId"] = merchantId
        map["shopId"] = shopId
        map["memberId"] = userId
        map["isAllShop"] = isAllShop
        startTime?.let { map["startTime"] = it }
        endTime?.let { map["endTime"] = it }
        return map
    }

    /** 畅练卡的训练记录；userId 为 appMemberId */
    fun requestFreeTrainRecordList(page: Int, userId: Int, shopId: Int, merchantId: Int, isAllShop: Int, startTime: String?, endTime: String?, callback: HttpCommCallback?) {
        // Built like recordMap, but the member goes under appMemberId, not memberId.
        val map = pageMap(page)
        map["appMemberId"] = userId
        map["shopId"] = shopId
        map["merchantId"] = merchantId
        map["isAllShop"] = isAllShop
        startTime?.let { map["startTime"] = it }
        endTime?.let { map["endTime"] = it }
        getDataFromNet("javaapi/fitness-service/member/free-train/record/list", map, false, callback)
    }

    //=============================================== 记账标签 ===============================================

    /** 记账标签 */
    fun getTagListNet(merchantId: Int, callback: HttpCommCallback?) {
        val map: MutableMap<String, Any> = HashMap()
        map["merchantId"] = merchantId
        getDataFromNet("javaapi/fitness-service/bookkeeping/tag/list", map, true, callback)
    }

    /** 标签数量上限 */
    fun getTagMaxNumNet(callback: HttpCommCallback?) {
        getDataFromNet("javaapi/fitness-service/bookkeeping/tag/max", HashMap(), true, callback)
    }

    /** 添加标签；1002 为已达上限 */
    fun postAddTagNet(merchantId: Int, tagName: String, callback: HttpCommCallback?) {
        val map: MutableMap<String, Any> = HashMap()
        map["merchantId"] = merchantId
        map["tagName"] = tagName
        // The limit code 1002 reaches the caller through onError, with no toast because this uses
        // the quiet overload.
        getDataFromNet("javaapi/fitness-service/bookkeeping/tag/save", map, false, callback)
    }

    /** 删除标签 */
    fun postDeletTagNet(id: Int, callback: HttpCommCallback?) {
        val map: MutableMap<String, Any> = HashMap()
        map["id"] = id
        getDataFromNet("javaapi/fitness-service/bookkeeping/tag/delete", map, false, callback, true)
    }

    /** 标签排序 */
    fun postMoveTagNet(tagList: List<NoteIconBean>, callback: HttpCommCallback?) {
        val map: MutableMap<String, Any> = HashMap()
        // Only the id and sort of each tag are sent, as a list of small maps in the list's order.
        map["tagList"] = tagList.map { hashMapOf("id" to it.id, "sort" to it.sort) }
        getDataFromNet("javaapi/fitness-service/bookkeeping/tag/sort", map, false, callback, true)
    }

    //=============================================== 记账 ===============================================

    /** 记一笔；1005 时询问用户后以 goOn 2 再发 */
    fun postSaveNoteNet(goOn: Int, bean: SearchBean, callback: HttpCommCallback?) {
        val map = beanMap(bean)
        // goOn is taken as given. After a 1005 reply the caller resends the same bean with goOn 2.
        map["goOn"] = goOn
        getDataFromNet("javaapi/fitness-service/bookkeeping/save", map, false, callback)
    }

    /** 修改一笔记账 */
    fun postEditNoteNet(id: Int, bean: SearchBean, callback: HttpCommCallback?) {
        val map = beanMap(bean)
        // id is set after the bean fields, so it overrides any id the bean holds.
        map["id"] = id
        getDataFromNet("javaapi/fitness-service/bookkeeping/edit", map, false, callback, true)
    }

    /** 记账详情 */
    fun getIncomeDetailNet(id: Int, callback: HttpCommCallback?) {
        val map: MutableMap<String, Any> = HashMap()
        map["id"] = id
        getDataFromNet("javaapi/fitness-service/bookkeeping/detail", map, true, callback)
    }

    /** 删除记账 */
    fun postDeletIncomeNet(id: Int, callback: HttpCommCallback?) {
        val map: MutableMap<String, Any> = HashMap()
        map["id"] = id
        getDataFromNet("javaapi/fitness-service/bookkeeping/delete", map, false, callback, true)
    }

    /** 修改记录 */
    fun postChangelogNet(orderId: Int, callback: HttpCommCallback?) {
        val map: MutableMap<String, Any> = HashMap()
        map["orderId"] = orderId
        getDataFromNet("javaapi/fitness-service/bookkeeping/changelog", map, false, callback)
    }

    /** 门店的学员（记账时选择） */
    fun getShopMemberNet(merchantId: Int, shopId: Int, callback: HttpCommCallback?) {
        val map: MutableMap<String, Any> = HashMap()
        map["merchantId"] = merchantId
        map["shopId"] = shopId
        getDataFromNet("javaapi/fitness-service/bookkeeping/shop/member/list", map, true, callback)
    }

    //=============================================== 收入列表和统计 ===============================================

    /** 收入列表 */
    fun postMyAccountListNet(page: Int, searchBean: SearchBean, callback: HttpCommCallback?) {
        val map = beanMap(searchBean)
        map.putAll(pageMap(page))
        // Page fields overwrite any current or size coming from the search bean.
        getDataFromNet("javaapi/fitness-service/bookkeeping/list", map, false, callback)
    }

    /** 收入合计 */
    fun postMyAccountNet(searchBean: SearchBean, callback: HttpCommCallback?) {
        // The summary is not paged, so only the bean fields are sent.
        getDataFromNet("javaapi/fitness-service/bookkeeping/summary", beanMap(searchBean), false, callback)
    }

    /** 按标签、教练、门店或学员（type 1-4）的收入列表 */
    fun postDialogAccountNet(page: Int, merchantId: Int, typeId: Int, type: Int, callback: HttpCommCallback?) {
        // type picks the dimension, and typeId names the tag, coach, shop or member within it.
        val map = pageMap(page)
        map["merchantId"] = merchantId
        map["typeId"] = typeId
        map["type"] = type
        getDataFromNet("javaapi/fitness-service/bookkeeping/dimension/list", map, false, callback)
    }

    /** 收入概况 */
    fun postGeneralNet(merchantId: Int, searchBean: SearchBean, callback: HttpCommCallback?) {
        val map = beanMap(searchBean)
        map["merchantId"] = merchantId
        getDataFromNet("javaapi/fitness-service/bookkeeping/statistics/general", map, false, callback)
    }

    /** 各门店近6个月的收入 */
    fun postCountLineNet(merchantId: Int, searchBean: SearchBean, callback: HttpCommCallback?) {
        val map = beanMap(searchBean)
        map["merchantId"] = merchantId
        // The line chart's time range comes from the bean; only merchantId is added.
        getDataFromNet("javaapi/fitness-service/bookkeeping/statistics/line", map, false, callback)
    }

    /** 本月收入排行 */
    fun postRankDetailNet(merchantId: Int, page: Int, size: Int, callback: HttpCommCallback?) {
        // Both page and size come from the caller instead of pageMap's default of 20.
        val map = pageMap(page, size)
        map["merchantId"] = merchantId
        getDataFromNet("javaapi/fitness-service/bookkeeping/statistics/rank", map, false, callback)
    }

    /** 一个标签的收入明细 */
    fun postTagDetailNet(merchantId: Int, page: Int, searchBean: SearchBean, callback: HttpCommCallback?) {
        val map = beanMap(searchBean)
        // Page fields go in after the bean fields, and merchantId goes in last.
        map.putAll(pageMap(page))
        map["merchantId"] = merchantId
        getDataFromNet("javaapi/fitness-service/bookkeeping/statistics/tag", map, false, callback)
    }

    /** 导出全部收入 */
    fun getAllCountDate(callback: HttpCommCallback?) {
        // GET with no parameters; the result goes to the callback like any other reply.
        getDataFromNet("javaapi/fitness-service/bookkeeping/export", HashMap(), true, callback)
    }

    //=============================================== 暂停课时包 ===============================================

    /** 暂停课时包；fee 可为空 */
    fun postPauseDataNet(shopId: Int, lessonsId: Int, purchaseType: Int, cause: String, fee: String, startDate: String, endDate: String, callback: HttpCommCallback?) {
        val map: MutableMap<String, Any> = HashMap()
        map["shopId"] = shopId
        map["lessonsId"] = lessonsId
        map["purchaseType"] = purchaseType
        map["suspendCause"] = cause
        // fee is sent even when it is an empty string, because the map takes non-null values as
        // they are.
        map["serviceChargeValue"] = fee
        map["suspendStart"] = startDate
        map["suspendEnd"] = endDate
        getDataFromNet("javaapi/fitness-service/suspend/save", map, false, callback, true)
    }

    /** 取消暂停 */
    fun postCancelPauseDataNet(shopId: Int, lessonsId: Int, purchaseType: Int, callback: HttpCommCallback?) {
        val map: MutableMap<String, Any> = HashMap()
        map["shopId"] = shopId
        map["lessonsId"] = lessonsId
        map["purchaseType"] = purchaseType
        // Cancelling uses the same keys as pausing, without the cause, fee or dates.
        getDataFromNet("javaapi/fitness-service/suspend/cancel", map, false, callback, true)
    }
}
