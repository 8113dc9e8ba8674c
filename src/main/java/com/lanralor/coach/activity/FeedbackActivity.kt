/*
 * A feedback chat screen that shows a local greeting, then the shop's earlier feedback from the
 * server, and lets the user send text, chosen or captured images, and recorded audio. Each new
 * message goes into ChatAdapter at once. Images and audio first upload their local file through
 * CoachSupport.ossUploadFile, whose success fills content and calls submit; text goes straight to
 * submit. submit posts to HttpCoachUtil.saveFeedback and passes the message to handler, which
 * calls updateMsg to mark it after a delay, finding its row by uuid. The avatar is fetched
 * asynchronously and copied into each outgoing message, and ivAudio with MediaManager tracks which
 * clip is playing.
 */
package com.lanralor.coach.activity

import android.Manifest
import android.content.Intent
import android.graphics.drawable.AnimationDrawable
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.provider.Settings
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.alibaba.fastjson.TypeReference
import com.bumptech.glide.Glide
import com.example.yyt_directly_plugin.http.HttpCommCallback
import com.lanralor.coach.R
import com.lanralor.coach.adapter.ChatAdapter
import com.lanralor.coach.base.AbsActivity
import com.lanralor.coach.channel.CoachSupport
import com.lanralor.coach.data.FeedbackMsgBean
import com.lanralor.coach.data.MsgSendStatus
import com.lanralor.coach.databinding.ActivityFeedbackBinding
import com.lanralor.coach.http.HttpCoachUtil
import com.lanralor.coach.instance.CommonCallback
import com.lanralor.coach.instance.OssUpFileCallBack
import com.lanralor.coach.instance.PictureCallBack
import com.lanralor.coach.util.ChatUiHelper
import com.lanralor.coach.util.DialogUitl
import com.lanralor.coach.util.ImgLoader
import com.lanralor.coach.util.PictureSelectorUtil
import com.lanralor.coach.util.ProcessResultUtil
import com.lanralor.coach.util.StringUtil
import com.lanralor.coach.util.TimeFormatUtil
import com.lanralor.coach.view.MediaManager
import java.io.File
import java.util.ArrayList
import java.util.HashMap
import java.util.LinkedHashMap
import java.util.UUID

class FeedbackActivity : AbsActivity(), View.OnClickListener {
    /**
     * Codes stored in FeedbackMsgBean.msgType and sent as msgType by submit. On tap, msgImage
     * opens the photo dialog and every other code takes the audio branch; on long press only
     * msgText is copied.
     */
    companion object {
        const val msgText = 0
        const val msgImage = 1
        const val msgAudio = 2
    }

    val tag: String? = this::class.simpleName

    private lateinit var binding: ActivityFeedbackBinding
    private lateinit var processResultUtil: ProcessResultUtil
    private lateinit var mAdapter: ChatAdapter
    /**
     * Remote folder passed to ossUploadFile for both images and audio clips.
     */
    private val ossPath = "Image/PlatformApp/Member"


    /**
     * Icon of the clip now playing, or null when nothing plays; whether it is null decides if a
     * tap stops playback or starts a clip.
     */
    private var ivAudio: ImageView? = null

    /**
     * Created while the activity is constructed, so it runs on that thread's looper. submit sends
     * what 1 on code 200 and what 2 from onError; any value other than 1 counts as failed.
     */
    internal val handler: Handler = object : Handler(Looper.myLooper()!!) {
        override fun handleMessage(msg: Message) {
            if (msg.what == 1) {
                updateMsg(msg.obj as FeedbackMsgBean, MsgSendStatus.SENT)
            } else {
                updateMsg(msg.obj as FeedbackMsgBean, MsgSendStatus.FAILED)
            }
        }
    }

    /**
     * Refreshes the list right away, then after 2000 ms sets the status and notifies only the row
     * whose uuid matches. The index counts from 0 and includes the greeting, so the first user
     * message after it is row 1; if no row matches, the status is still set but no row is redrawn.
     */
    private fun updateMsg(bean: FeedbackMsgBean, type: MsgSendStatus) {
        refreshChatList()
        Handler(Looper.getMainLooper()).postDelayed(Runnable {
            bean.sentStatus = type
            var index = 0
            for (elements in mAdapter.data) {
                if (bean.uuid == elements.uuid) {
                    mAdapter.notifyItemChanged(index)
                    break
                }
                index++
            }
        }, 2000)
    }

    /**
     * Filled by getUserHeader; messages sent before that request returns carry the initial value
     * as memberImage.
     */
    private var avatar: String = ""

    /**
     * Read from the launching intent, defaulting to 0 when absent; shopId goes into
     * getFeedbackList, getCoachDetail and every submit.
     */
    private var shopId: Int = 0
    private var coachId: Int = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The extras are read before initView, because getData and getUserHeader use shopId and
        // coachId.
        shopId = intent.getIntExtra("shopId", 0)
        coachId = intent.getIntExtra("coachId", 0)
        binding = ActivityFeedbackBinding.inflate(layoutInflater)
        setContentView(binding.root)

        processResultUtil = ProcessResultUtil(this)
        initView()
        regListener()
    }

    /**
     * The adapter must exist before sendMyTextMsg puts the greeting at index 0; getData later
     * inserts history at index 1, so history lands after the greeting and before any message sent
     * while the request was pending.
     */
    private fun initView() {
        setTitle("意见反馈")
        regListener()
        mAdapter = ChatAdapter(this, ArrayList())
        val manager = LinearLayoutManager(this)
        binding.rvChat.layoutManager = manager
        binding.rvChat.adapter = mAdapter
        sendMyTextMsg()
        getData()
        getUserHeader()
        initChatUi()

        mAdapter.setOnItemChildClickListener { _, view, i ->
            val baseMessage: FeedbackMsgBean = mAdapter.data[i]

            // An uploaded image has its remote path in content, formatted by ImgLoader.formatUrl;
            // until the upload succeeds content is empty and the local file is shown instead.
            if (mAdapter.data[i].msgType == msgImage) {
                var url: String
                url =
                    if (mAdapter.data[i].content.isNotEmpty()) ImgLoader.formatUrl(
                        baseMessage.content,
                    )!!
                else baseMessage.localFilePath
                shouDialog(url)

            } else {

                // Type 1 marks the user's own messages (the getBaseMessage default) and picks the
                // right-side icons; the greeting has type 2 and uses the left side.
                val isSend = mAdapter.getItem(i)?.type == 1
                // While a clip plays, a tap only stops it and restores a static icon; even a tap
                // on a different clip does not start it, so a second tap is needed.
                if (ivAudio != null) {
                    if (isSend) {
                        ivAudio!!.setBackgroundResource(R.mipmap.audio_animation_list_right_3)
                    } else {
                        ivAudio!!.setBackgroundResource(R.mipmap.audio_animation_list_left_3)
                    }
                    ivAudio = null
                    MediaManager.reset()
                } else {
                    ivAudio = view.findViewById(R.id.ivAudio)
                    MediaManager.reset()
                    if (isSend) {
                            ivAudio?.setBackgroundResource(R.drawable.audio_animation_right_list)
                    } else {
                            ivAudio?.setBackgroundResource(R.drawable.audio_animation_left_list)
                    }
                    // The cast requires both animation resources to be AnimationDrawable
                    // backgrounds.
                    val animation = ivAudio?.background as AnimationDrawable
                    animation.start()
                    // Prefers the uploaded path in content and falls back to the local recording
                    // before upload finishes.
                    val path =
                        if (mAdapter.data[i].content.isNotEmpty()) baseMessage.content else baseMessage.localFilePath
                    // When playback completes, the icon is reset, ivAudio cleared and the player
                    // released, so the next tap plays its clip.
                    MediaManager.playSound(this, path) {
                        if (isSend) {
                            ivAudio?.setBackgroundResource(R.mipmap.audio_animation_list_right_3)
                        } else {
                            ivAudio?.setBackgroundResource(R.mipmap.audio_animation_list_left_3)
                        }
                        ivAudio = null
                        MediaManager.release()
                    }
                }
            }
        }
        // Long press copies only text messages; it returns false for every type.
        mAdapter.setOnItemChildLongClickListener { _, _, i ->
            val baseMessage: FeedbackMsgBean = mAdapter.data[i]
            if (baseMessage.msgType == msgText) {
                StringUtil.copyText(this, baseMessage.content)
            }
            false
        }
    }

    /**
     * Only avatar is taken from the coach detail. The string template turns a missing avatar key
     * into the text "null".
     */
    private fun getUserHeader() {
        HttpCoachUtil.getCoachDetail(shopId, coachId, object : HttpCommCallback() {
            override fun onSuccess(code: Int, msg: String?, info: String?) {
                val coachDetail: JSONObject? =
                    JSON.parseObject(info, object : TypeReference<JSONObject>() {})
                if (coachDetail != null) {
                    avatar = "${coachDetail["avatar"]}"
                }
            }
        })
    }

    private fun regListener() {
        binding.btnSend.setOnClickListener(this)
        binding.llAdd.rlPhoto.setOnClickListener(this)
        binding.llAdd.rlCarme.setOnClickListener(this)
    }

    /**
     * Glide accepts either the remote URL or the local path chosen by the caller. The transparent
     * window shows just the image, and tapping the view cancels the dialog.
     */
    private fun shouDialog(pic: String) {
        val view = LayoutInflater.from(this).inflate(R.layout.dialog_photo, null)
        val dialog = AlertDialog.Builder(this).create()
        val imageView = view.findViewById<ImageView>(R.id.large_image)

        Glide.with(this).load(pic).skipMemoryCache(false).into(imageView)
        dialog.setView(view)

        dialog.window?.setBackgroundDrawableResource(android.R.color.transparent)
        dialog.show()
        view.setOnClickListener {
            dialog.cancel()
        }
    }

    override fun onClick(v: View?) {
        when (v!!.id) {
            R.id.btn_send -> {
                // The text is read before the field is cleared; sendTextMsg does not check it for
                // emptiness.
                sendTextMsg(binding.etContent.text.toString())
                binding.etContent.setText("")
            }
            R.id.rlPhoto -> {
                // maxSize is handed to PictureSelectorUtil as is; each returned path becomes its
                // own message and upload, in the order returned.
                val limits: LinkedHashMap<String, Any> = LinkedHashMap()
                limits["maxSize"] = 6
                PictureSelectorUtil.selectPicture(this, PictureSelectorUtil.SELECT_PHOTO, limits, object : PictureCallBack {
                    override fun pictureCallBack(result: List<String>?) {
                        if (result != null) {
                            for (r in result) {
                                Log.i(tag, "获取图片路径成功:$r")
                                sendImageMessage(r)
                            }
                        }
                    }

                    override fun pictureCancel() {
                    }
                })
            }
            // Storage and camera are requested together. A refusal shows a dialog whose button
            // opens this app's system settings page; a grant opens the camera and sends only the
            // first returned path.
            R.id.rlCarme -> processResultUtil.requestPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA,
                callback = object : CommonCallback<Boolean>() {
                    override fun callback(bean: Boolean) {
                        if (!bean) {
                            DialogUitl.showSimpleDialog(
                                this@FeedbackActivity,
                                "提示",
                                "获取存储或相机权限被拒绝",
                                false
                            ) { _, _ ->
                                val intent =
                                    Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
                                        data = Uri.fromParts("package", packageName, null)
                                    }
                                startActivity(intent)
                            }
                        } else {
                            PictureSelectorUtil.selectPicture(
                                this@FeedbackActivity,
                                PictureSelectorUtil.SELECT_CAMERA,
                                null,
                                object : PictureCallBack {
                                    override fun pictureCallBack(result: List<String>?) {
                                        sendImageMessage(result!![0])
                                    }

                                    override fun pictureCancel() {
                                    }
                                })
                        }
                    }
                })
        }
    }

    /**
     * On success, content becomes the uploaded path and time is replaced with the given value, so
     * an image's time goes from its local path to "0", and then submit runs. On cancel nothing
     * happens, so the bubble keeps its status.
     */
    private fun uploadOss(baseMessage: FeedbackMsgBean, time: Int) {
        CoachSupport.ossUploadFile(
            baseMessage.localFilePath,
            this.ossPath,
            object : OssUpFileCallBack {
                override fun ossUpFileSuccess(patch: String, picPath: String) {
                    baseMessage.content = patch
                    baseMessage.time = "$time"
                    submit(baseMessage)
                }

                override fun ossUpFileCancel() {
                }
            })
    }

    private fun getData() {
        // The list is filtered by shopId only; coachId is not sent.
        HttpCoachUtil.getFeedbackList(shopId, object : HttpCommCallback() {
            override fun onSuccess(code: Int, msg: String?, info: String?) {
                val messageList: List<FeedbackMsgBean>? =
                    JSON.parseObject(info, object : TypeReference<List<FeedbackMsgBean>>() {})
                // The body is parsed before the code is checked; an empty body parses to null.
                // Nothing is added unless the code is 200 and the list is non-empty.
                if (code == 200) {
                    if (!messageList.isNullOrEmpty()) {
                        // Index 1 keeps the local greeting at position 0 above the history.
                        mAdapter.addData(1,messageList)
                        refreshChatList()
                    }
                }
            }
        })
    }

    private fun refreshChatList() {
        // Network callbacks may not run on the main thread, so the adapter update and scroll are
        // posted to it. The greeting keeps the count at least 1, so the scroll target is never
        // negative.
        runOnUiThread {
            mAdapter.notifyDataSetChanged()
            binding.rvChat.scrollToPosition(mAdapter.itemCount - 1)
        }
    }

    private fun initChatUi() {
        // ChatUiHelper takes the input views through a chain of binds and is kept in helper for
        // the list's touch handler.
        val helper = ChatUiHelper.with(this)
        helper.bindContentLayout(binding.llContent)
            .bindttToSendButton(binding.btnSend)
            .bindEditText(binding.etContent)
            .bindBottomLayout(binding.bottomLayout)
            .bindAddLayout(binding.llAdd.llAdd)
            .bindToAddButton(binding.ivAdd)
            .bindAudioBtn(binding.btnAudio)
            .bindAudioIv(binding.ivAudio)
        // When the list shrinks (keyboard shown), keep the last message visible
        binding.rvChat.addOnLayoutChangeListener { _, _, _, _, bottom, _, _, _, oldBottom ->
            if (bottom < oldBottom) {
                binding.rvChat.post {
                    if (mAdapter.itemCount > 0) {
                        binding.rvChat.smoothScrollToPosition(mAdapter.itemCount - 1)
                    }
                }
            }
        }
        // Touching the list closes the add panel and keyboard; returning false leaves the touch to
        // the list so it still scrolls.
        binding.rvChat.setOnTouchListener { _, _ ->
            helper.hideBottomLayout(false)
            helper.hideSoftInput()
            binding.etContent.clearFocus()
            false
        }

        // endList holds the permissions still missing. If it includes RECORD_AUDIO, only that
        // permission is requested; otherwise the storage pair is requested. On a grant this
        // callback does nothing further, and only a refusal shows the settings dialog.
        binding.btnAudio.setOnCheckPermissionListener { endList, _ ->
            if (endList.size > 0) {
              val isrecord = endList.contains(Manifest.permission.RECORD_AUDIO)
                if(isrecord) {
                    this.processResultUtil.requestPermissions(
                        Manifest.permission.RECORD_AUDIO,
                        callback = object : CommonCallback<Boolean>() {
                            override fun callback(bean: Boolean) {
                                if (!bean) {
                                    DialogUitl.showSimpleDialog(
                                        this@FeedbackActivity,
                                        "提示",
                                        "获取录音权限被拒绝",
                                        false
                                    ) { _, _ ->
                                        val intent =
                                            Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
                                                data = Uri.fromParts("package", packageName, null)
                                            }
                                        startActivity(intent)
                                    }
                                }
                            }
                        })
                }else {
                    this.processResultUtil.requestPermissions(
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        callback = object : CommonCallback<Boolean>() {
                            override fun callback(bean: Boolean) {
                                if (!bean) {
                                    DialogUitl.showSimpleDialog(
                                        this@FeedbackActivity,
                                        "提示",
                                        "获取存储权限被拒绝",
                                        false
                                    ) { _, _ ->
                                        val intent =
                                            Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
                                                data = Uri.fromParts("package", packageName, null)
                                            }
                                        startActivity(intent)
                                    }
                                }
                            }
                        })
                }
            }
        }
        // A clip is sent only if its file exists on disk; time is passed through to
        // sendAudioMessage unchanged.
        binding.btnAudio.setOnFinishedRecordListener { audioPath, time ->
            val file = File(audioPath)
            if (file.exists()) {
                sendAudioMessage(audioPath!!, time)
            }
        }
    }

    /**
     * The greeting is built locally with type 2, so it is drawn on the other side. It is placed at
     * index 0 and never sent to the server.
     */
    private fun sendMyTextMsg() {
        val baseMessage: FeedbackMsgBean = getBaseMessage(msgText, 2).apply {
            content = "您的意见就是我们的动力,请尽情吐槽吧"
        }
        mAdapter.addData(0, baseMessage)
        mAdapter.notifyDataSetChanged()
    }

    override fun onResume() {
        super.onResume()
    }

    /**
     * Text needs no upload, so it is appended and submitted at once, with content set before
     * submit reads it.
     */
    private fun sendTextMsg(text: String) {
        val baseMessage: FeedbackMsgBean = getBaseMessage(msgText).apply {
            content = text
            memberImage = avatar
            createdTime = TimeFormatUtil.getFormatDate(0)
        }
        mAdapter.addData(baseMessage)
        submit(baseMessage)
    }

    /**
     * time holds the local path only until uploadOss replaces it with "0" on success. The list
     * scrolls to the new bubble before the upload starts.
     */
    private fun sendImageMessage(path: String) {
        val baseMessage = getBaseMessage(msgImage).apply {
            memberImage = avatar
            localFilePath = path
            time = path
            createdTime = TimeFormatUtil.getFormatDate(0)
        }
        mAdapter.addData(baseMessage)
        binding.rvChat.smoothScrollToPosition(mAdapter.itemCount - 1)
        uploadOss(baseMessage, 0)
    }

    /**
     * The recorded time is stored as a string here and again by uploadOss, then sent as the time
     * parameter by submit.
     */
    private fun sendAudioMessage(path: String, time: Int) {
        val baseMessage = getBaseMessage(msgAudio).apply {
            memberImage = avatar
            localFilePath = path
            this.time = "$time"
            createdTime = TimeFormatUtil.getFormatDate(0)
        }
        mAdapter.addData(baseMessage)
        binding.rvChat.smoothScrollToPosition(mAdapter.itemCount - 1)
        Log.d(tag, "path: $path")

        uploadOss(baseMessage, time)
    }

    /**
     * time is sent only for audio. Code 200 marks the message sent through handler; any other code
     * only shows the server message in a toast, leaving the status unchanged; onError marks it
     * failed.
     */
    private fun submit(baseMessage: FeedbackMsgBean) {
        val params: HashMap<String, Any?> = HashMap()
        params["shopId"] = shopId
        params["content"] = baseMessage.content
        params["msgType"] = baseMessage.msgType
        params["type"] = baseMessage.type
        if (baseMessage.msgType == msgAudio) {
            params["time"] = baseMessage.time
        }
        HttpCoachUtil.saveFeedback(params, object : HttpCommCallback() {
            override fun onSuccess(code: Int, msg: String?, info: String?) {
                if (code == 200) {
                    val message = Message()
                    message.what = 1
                    message.obj = baseMessage
                    handler.sendMessage(message)
                } else {
                    Toast.makeText(this@FeedbackActivity, msg, Toast.LENGTH_SHORT).show()
                }
            }

            override fun onError(code: Int, msg: String?) {
                super.onError(code, msg)
                val message = Message()
                message.what = 2
                message.obj = baseMessage
                handler.sendMessage(message)
            }
        })

    }

    /**
     * The random uuid lets updateMsg find the row later. The first extra argument sets type,
     * otherwise type is 1: getBaseMessage(msgText, 2) gives type 2 and getBaseMessage(msgImage)
     * gives 1. Further extra arguments are ignored.
     */
    private fun getBaseMessage(msgType: Int, vararg types: Int): FeedbackMsgBean {
        val baseMessage: FeedbackMsgBean = FeedbackMsgBean()
        baseMessage.uuid = UUID.randomUUID().toString()
        baseMessage.msgType = msgType
        if (types.isNotEmpty()) {
            baseMessage.type = types[0]
        } else {
            baseMessage.type = 1
        }
        return baseMessage
    }

    override fun onDestroy() {
        // The shared player is released before the activity is torn down, so a clip does not keep
        // playing after the screen is closed.
        MediaManager.release()
        super.onDestroy()
    }
}
