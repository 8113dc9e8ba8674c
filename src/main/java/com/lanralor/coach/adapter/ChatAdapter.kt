/*
 * Binds chat messages to RecyclerView rows through BaseQuickAdapter. It picks one of six row
 * layouts from who sent the message and whether it is text, image or audio. The multi-type
 * delegate set up in init maps each FeedbackMsgBean to a view type, and the library inflates the
 * layout registered for that type. For every row, convert then fills in the content, updates the
 * send-status markers and registers clickable child views, in that order. The context passed in is
 * used only for loading avatars.
 */
package com.lanralor.coach.adapter

import android.content.Context
import android.text.TextUtils
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.util.MultiTypeDelegate
import com.lanralor.coach.R
import com.lanralor.coach.data.FeedbackMsgBean
import com.lanralor.coach.data.MsgSendStatus
import com.lanralor.coach.util.ImgLoader
import java.io.File

class ChatAdapter(val context: Context, data: MutableList<FeedbackMsgBean>) :
    BaseQuickAdapter<FeedbackMsgBean, BaseViewHolder>(data) {

    /**
     * Type ids and layout ids are paired in init, so the sent and received forms of each message
     * kind get separate layouts.
     */
    companion object {
        /**
         * 发送文本
         * */
        private const val TYPE_SEND_TEXT = 1

        /**
         * 接收文本
         * */
        private const val TYPE_RECEIVE_TEXT = 2

        /**
         * 发送图片
         * */
        private const val TYPE_SEND_IMAGE = 3

        /**
         * 接收图片
         * */
        private const val TYPE_RECEIVE_IMAGE = 4

        /**
         * 发送音频
         * */
        private const val TYPE_SEND_AUDIO = 9

        /**
         * 接收音频
         * */
        private const val TYPE_RECEIVE_AUDIO = 10

        /**
         * 发送文本
         * */
        private val SEND_TEXT = R.layout.item_text_send

        /**
         * 接收文本
         * */
        private val RECEIVE_TEXT = R.layout.item_text_receive

        /**
         * 发送图片
         * */
        private val SEND_IMAGE = R.layout.item_image_send

        /**
         * 接收图片
         * */
        private val RECEIVE_IMAGE = R.layout.item_image_receive

        /**
         * 发送音频
         * */
        private val SEND_AUDIO = R.layout.item_audio_send

        /**
         * 接收音频
         * */
        private val RECEIVE_AUDIO = R.layout.item_audio_receive
    }

    init {
        //多布局实现
        multiTypeDelegate = object : MultiTypeDelegate<FeedbackMsgBean>() {
            // type == 1 marks a message sent from this side, and msgType 0, 1 and 2 select text,
            // image and audio. Example: msgType 1 with type 1 gives TYPE_SEND_IMAGE (3), which is
            // registered below to item_image_send.
            override fun getItemType(entity: FeedbackMsgBean): Int {
                //发送方
                val owner = entity.type == 1
                return when (entity.msgType) {
                    0 -> if (owner) TYPE_SEND_TEXT else TYPE_RECEIVE_TEXT
                    1 -> if (owner) TYPE_SEND_IMAGE else TYPE_RECEIVE_IMAGE
                    2 -> if (owner) TYPE_SEND_AUDIO else TYPE_RECEIVE_AUDIO
                    else -> 0
                }
            }
        }
        // Each type id returned above is linked here to its layout. A new message kind needs both
        // a branch in getItemType and a registration here.
        multiTypeDelegate
            .registerItemType(TYPE_SEND_TEXT, SEND_TEXT)
            .registerItemType(TYPE_RECEIVE_TEXT, RECEIVE_TEXT)
            .registerItemType(TYPE_SEND_IMAGE, SEND_IMAGE)
            .registerItemType(TYPE_RECEIVE_IMAGE, RECEIVE_IMAGE)
            .registerItemType(TYPE_SEND_AUDIO, SEND_AUDIO)
            .registerItemType(TYPE_RECEIVE_AUDIO, RECEIVE_AUDIO)
    }

    /**
     * Runs on every bind, including when a recycled row is reused, so each step sets its views
     * from this item alone.
     */
    override fun convert(helper: BaseViewHolder, item: FeedbackMsgBean) {
        setContent(helper, item)
        setStatus(helper, item)
        setOnClick(helper, item)
    }

    /**
     * 设置按钮状态
     */
    private fun setStatus(helper: BaseViewHolder, item: FeedbackMsgBean) {
        // Status views are touched only for audio (2), image (1) and text (0) messages that this
        // side sent (type == 1). Received items are left as they are.
        if (item.msgType == 2) {
            val status = item.sentStatus
            //发送消息
            if (item.type == 1) {
                // In all three states the progress view is hidden. chat_item_fail shows only for
                // FAILED, so a later bind with SENDING or SENT hides it again.
                when (status) {
                    MsgSendStatus.SENDING -> {//消息正在发送
                        helper.setVisible(R.id.chat_item_progress, false)
                            .setVisible(R.id.chat_item_fail, false)
                    }
                    MsgSendStatus.FAILED -> { //消息发送失败
                        helper.setVisible(R.id.chat_item_progress, false)
                            .setVisible(R.id.chat_item_fail, true)
                    }
                    MsgSendStatus.SENT -> { //消息已经发送
                        helper.setVisible(R.id.chat_item_progress, false)
                            .setVisible(R.id.chat_item_fail, false)
                    }
                    else -> {}
                }
            }
        } else if (item.msgType == 1 || item.msgType == 0) {
            if (item.type == 1) {
                val status = item.sentStatus
                // Same mapping as the audio branch: the fail marker is visible only for FAILED.
                when (status) {
                    MsgSendStatus.SENDING -> { //消息正在发送
                        helper.setVisible(R.id.chat_item_progress, false)
                            .setVisible(R.id.chat_item_fail, false)
                    }
                    MsgSendStatus.FAILED -> { //消息发送失败
                        helper.setVisible(R.id.chat_item_progress, false)
                            .setVisible(R.id.chat_item_fail, true)
                    }
                    MsgSendStatus.SENT -> { //消息已经发送
                        helper.setVisible(R.id.chat_item_progress, false)
                            .setVisible(R.id.chat_item_fail, false)
                    }
                    else -> {}
                }
            }
        }
    }

    /**
     * 根据类型设置不同布局
     */
    private fun setContent(helper: BaseViewHolder, item: FeedbackMsgBean) {
        // The avatar is loaded through ImgLoader only when memberImage is not the empty string.
        // Otherwise chat_item_header is left as it was.
        val photo = item.memberImage
        if (photo != "") {
            val headImageView = helper.getView<ImageView>(R.id.chat_item_header)
            ImgLoader.display(context, photo, headImageView)
        }

        // createdTime is shown exactly as stored, with no formatting here.
        helper.setText(R.id.item_tv_time, item.createdTime)
        when (item.msgType) {
            0 -> helper.setText(R.id.chat_item_content_text, item.content)
            1 -> {
                //图片消息内容   线上图片地址/   本地地址
                val photoImageView = helper.getView<ImageView>(R.id.bivPic)
                //优先加载线上图片，没有线上地址时再加载存在的本地图片
                if (!TextUtils.isEmpty(item.content)) {
                    // The remote address in content is passed through ImgLoader.formatUrl first.
                    // placeholder shows while the image loads, and icon_empty_data shows if
                    // loading fails.
                    Glide.with(photoImageView.context)
                        .load(ImgLoader.formatUrl(item.content))
                        .skipMemoryCache(false)
                        .placeholder(R.mipmap.empty_data_bg)
                        .error(R.mipmap.icon_empty_data)
                        .into(photoImageView)
                } else {
                    //判断图片是否存在
                    val file = File(item.localFilePath)
                    // Reached only when content is empty. If the local file is missing, bivPic is
                    // not touched.
                    if (file.exists()) {
                        Glide.with(photoImageView.context)
                            .load(item.localFilePath)
                            .centerCrop()
                            .into(photoImageView)
                    }
                }
            }

            2 -> {
                val time = item.time
                // Example: a time of 12 is displayed as 12 followed by a double-quote mark.
                helper.setText(R.id.tvDuration, "$time\"")
            }
        }
    }

    /**
     * 设置element点击事件
     */
    private fun setOnClick(helper: BaseViewHolder, item: FeedbackMsgBean) {
        // Text items register a long click on their root (ll_text_send / ll_text_receive); images
        // a click on rlPic and the picture, audio on rlAudio. The adapter's listeners receive
        // these views by id.
        when (item.msgType) {
            0 -> {
                helper.addOnLongClickListener(R.id.ll_text_send, R.id.ll_text_receive)
            }
            1 -> {
                helper.addOnClickListener(R.id.rlPic, R.id.bivPic)
            }
            2 -> {
                helper.addOnClickListener(R.id.rlAudio)
            }
        }
    }
}
