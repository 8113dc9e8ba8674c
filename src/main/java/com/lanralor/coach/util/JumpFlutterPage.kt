/*
 * Opens Flutter pages through FlutterBoost by building a route name and an argument map for each
 * page. MyFlutterBoostDelegate.pushFlutterRoute then picks the container Activity that hosts the
 * page.
 */
package com.lanralor.coach.util

import com.idlefish.flutterboost.FlutterBoost
import com.idlefish.flutterboost.FlutterBoostRouteOptions

object JumpFlutterPage {

    fun jumpCoachPage(memberId: String, coachId: String) {
        val params = HashMap<String, Any>()
        params["memberId"] = memberId
        params["id"] = coachId
        // The ids go both into the query part of the page name and into the argument map. For
        // example, memberId "5" and id "9" give "coach/info?memberId=5&id=9".
        val options = FlutterBoostRouteOptions.Builder().pageName("coach/info?memberId=" + memberId + "&id=" + coachId)
                .arguments(params).build()
        FlutterBoost.instance().open(options)
    }

    fun jumpHttpLogPage() {
        val params = HashMap<String, Any>()
        val options = FlutterBoostRouteOptions.Builder().pageName("http_log")
                .arguments(params).build()
        FlutterBoost.instance().open(options)
    }

    fun jumpGroupDetailPage(orderId: Int, classType: Int, shopId: Int) {
        val courseKey: String =
                when (classType) {
                    0 -> "COURSE_PRIVATE"
                    1 -> "COURSE_GROUP_CLASS"
                    2 -> "COURSE_MINI_GROUP_CLASS"
                    3 -> "COURSE_TRAINER_CARD"
                    else -> ""
                }
        val params = HashMap<String, Any>()
        params["orderId"] = orderId
        params["courseKey"] = courseKey
        params["shopId"] = shopId
        // enterType is fixed to "FROM_LIST" for every call.
        params["enterType"] = "FROM_LIST"
        val options = FlutterBoostRouteOptions.Builder().pageName("lib/page_coach/private_course_mgr/private_course_add_page.dart")
                .arguments(params).build()
        FlutterBoost.instance().open(options)
    }

}
