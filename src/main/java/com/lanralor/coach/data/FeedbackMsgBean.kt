/*
 * Mutable feedback message record. Every field has a non-null default, so an instance can be
 * created empty and filled in afterwards.
 */
package com.lanralor.coach.data

class FeedbackMsgBean {

    var msgType: Int = 0
    var type: Int = 0
    var content: String = ""
    var createdTime: String = ""
    var id: String = ""
    var memberImage: String = ""
    var memberReal: String = ""
    var memberTel: String = ""
    var time: String = ""

    var localFilePath = ""

    var sentStatus = MsgSendStatus.DEFAULT

    var uuid = ""

}
