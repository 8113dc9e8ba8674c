/*
 * Collects one note (time, venue, coach, student, tag, amount, remark and an optional uploaded
 * picture) and posts it to the server. Most form state lives in the SearchBean held by the sort
 * view; click handlers, dialog callbacks and network callbacks all write into it.
 * initSearchBeanNet copies the text fields and picture path into it, and that bean is then
 * checked, serialized or sent. Picking a venue loads that venue's members into the student search
 * dialog and its permissions into the save button. Tags are loaded from the network and reloaded
 * when event-bus messages report that tags were added or deleted.
 */
package com.lanralor.coach.activity

import android.app.Dialog
import android.os.Bundle
import android.os.Handler
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.view.WindowManager
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.fastjson.JSON
import com.example.yyt_directly_plugin.http.HttpCommCallback
import com.lanralor.coach.R
import com.lanralor.coach.adapter.NoteIconAdapter
import com.lanralor.coach.base.AbsActivity
import com.lanralor.coach.channel.CoachSupport
import com.lanralor.coach.data.NoteIconBean
import com.lanralor.coach.data.SearchBean
import com.lanralor.coach.data.SearchUserBean
import com.lanralor.coach.data.ShopAuthBean
import com.lanralor.coach.databinding.ActivityNotesBinding
import com.lanralor.coach.dialog.AlertDialogFragment
import com.lanralor.coach.dialog.SearchUserDialog
import com.lanralor.coach.event.MessageValueEvenbus
import com.lanralor.coach.http.ApiUrl
import com.lanralor.coach.http.HttpCoachUtil
import com.lanralor.coach.instance.ItemVIewClick
import com.lanralor.coach.instance.OssUpFileCallBack
import com.lanralor.coach.instance.PictureCallBack
import com.lanralor.coach.instance.SortCallBack
import com.lanralor.coach.util.DialogUitl
import com.lanralor.coach.util.ImgLoader
import com.lanralor.coach.util.JumpActivityUtil
import com.lanralor.coach.util.PictureSelectorUtil
import com.lanralor.coach.util.ToastUtil
import com.lanralor.coach.util.ViewUtil
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

open class NotesActivity : AbsActivity() {

    lateinit var binding: ActivityNotesBinding
    lateinit var iconAdapter: NoteIconAdapter
    /**
     * Preselected tag from the launching intent; it is copied into searchBean in onCreate and used
     * to highlight the matching tag icon.
     */
    var tagId = 0 //默认的标签id
    var merchantId = 0
    /**
     * Venue whose member list is currently loaded; checkShopClick compares the newly chosen venue
     * with it to decide whether the chosen student must be cleared.
     */
    var memberShopId = 0 //学员列表所属的场馆id
    /**
     * Never assigned in this class, so initSortView passes "done" unless a subclass sets it before
     * initView runs.
     */
    var defaultTime: String? = null

    var searchDialog: SearchUserDialog? = null
    var alertDialog: AlertDialogFragment? = null

    /**
     * Path returned by the picture upload; null or empty means no picture, and the image button
     * then starts a new upload instead of opening the gallery.
     */
    var patchOss: String? = null
    var dialog: Dialog? = null

    /**
     * Serialized form taken about two seconds after start; isShowAlert compares the current form
     * against it to detect unsaved edits.
     */
    var oldJson: String? = null
    /**
     * Every read goes through the sort view, so it can only be used after binding is inflated in
     * onCreate.
     */
    protected val searchBean: SearchBean
        get() = binding.sortView.searchBean

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registration is paired with the unregister in onDestroy; without it, onEventMainThread
        // would receive no tag or student events.
        EventBus.getDefault().register(this)

        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)

        merchantId = intent.getIntExtra("merchantId", 0)
        tagId = intent.getIntExtra("tagId", 0)

        binding = ActivityNotesBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Must come after setContentView, because searchBean is read through binding.sortView.
        searchBean.tagId = tagId

        initView()
    }

    open fun initView() {
        setTitle("记一下")
        initClickView()
        initSortView()
        initIconRecycler()

        getTagListNet()

        // The no-argument Handler posts to the thread that calls initView, here the main thread. A
        // back press before the two seconds pass finds oldJson empty and leaves without the
        // unsaved-changes prompt.
        Handler().postDelayed({
            val bean = initSearchBeanNet()
            oldJson = JSON.toJSONString(bean)
        }, 2000)
    }

    private fun initClickView() {
        binding.ivBtnImg.setOnClickListener {
            // With a picture already uploaded, a tap shows it in the gallery; with none, it opens
            // the camera/album chooser.
            if (!TextUtils.isEmpty(patchOss)) {
                JumpActivityUtil.jumpPicGallery(this@NotesActivity, patchOss!!)
            } else {
                updateImg()
            }
        }

        binding.ivBtnDelet.setOnClickListener { showPicView("") }
        binding.editSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            // Each change in the student field runs a search with the trimmed text, including the
            // empty text left when checkShopClick clears the field.
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                val key = s.trim().toString()
                searchDialog!!.searchUser(key)
            }

            override fun afterTextChanged(s: Editable) {
            }
        })


        // This handler only shows a hint when no venue is chosen; it does nothing once one is
        // chosen.
        binding.tvNoSearch.setOnClickListener {
            if (searchBean.shopIdList.size == 0) {
                ToastUtil.show(this@NotesActivity, "请先选择场馆")
            }
        }

        binding.btnConfirm.setOnClickListener { saveClick() }
        searchDialog = SearchUserDialog(this@NotesActivity, merchantId, binding.editSearch)
        searchDialog!!.searchAdapter.setItemVIewClick(object : ItemVIewClick() {
            // Choosing a student writes the name into the field and the id into searchBean;
            // memberId is what saveClick later checks.
            override fun itemVIewClick(bean: Any?, index: Int) {
                val bean = bean as SearchUserBean
                binding.editSearch.setText(bean.userName)
                ViewUtil.hideInput(this@NotesActivity, binding.editSearch)
                searchBean.memberId = bean.userId
                searchDialog!!.dissmissDialog()
            }

            override fun itemVIewClick2(bean: Any?, index: Int) {}
        })
        binding.sortView.showBookingType(false)
    }

    private fun initSortView() {
        binding.sortView.defaultTime = "选择时间"
        binding.sortView.defaultShop = "选择场馆"
        binding.sortView.defaultCoach = "选择教练"
        binding.sortView.oneShopShow = false

        // The callback reacts only to type 2, a venue change; other selection types are kept by
        // the sort view in searchBean without extra work here.
        binding.sortView.initEditData(merchantId, false, false, object : SortCallBack {
            override fun sortCallBack(type: Int, bean: SearchBean) {
                if (type == 2) { //场馆切换选项
                    checkShopClick(bean)
                }
            }
        })

        if (TextUtils.isEmpty(defaultTime)) {
            binding.sortView.showCheckTimeDialog("done")
        } else {
            binding.sortView.showCheckTimeDialog(defaultTime)
        }
    }

    protected fun checkShopClick(bean: SearchBean) {
        // Another shop drops the chosen student. Clearing the field fires the TextWatcher, so the
        // search dialog runs with an empty key.
        if (bean.shopId != memberShopId) {
            binding.editSearch.setText("")
            bean.memberId = 0
        }
        // Updated only after the comparison above, so that the comparison sees the previously
        // chosen venue.
        memberShopId = bean.shopId
        binding.tvNoSearch.setVisibility(View.GONE)
        getShopMemberNet(bean.shopId)

        // A venue id of 0 or less counts as no venue: the save button is disabled and no
        // permission request is made.
        if (bean.shopId > 0) {
            getShopAuthNet(bean.shopId)
        } else {
            binding.rlUpImg.setVisibility(View.GONE)
            binding.btnConfirm.setEnabled(false)
        }
    }


    private fun initIconRecycler() {
        // Five icons per row, laid out vertically.
        binding.recyclerIcon.setLayoutManager(GridLayoutManager(this@NotesActivity, 5, RecyclerView.VERTICAL, false))
        binding.recyclerIcon.setHasFixedSize(true)
        iconAdapter = NoteIconAdapter(this@NotesActivity)
        binding.recyclerIcon.setAdapter(iconAdapter)
        iconAdapter.setItemVIewClick(object : ItemVIewClick() {
            override fun itemVIewClick(bean: Any?, index: Int) {
                val bean = bean as NoteIconBean
                //-1是标签管理
                if (bean.id == -1) {
                    JumpActivityUtil.jumpTagManager(this@NotesActivity, merchantId)
                } else {
                    searchBean.tagId = bean.id
                }
            }

            override fun itemVIewClick2(bean: Any?, index: Int) {}
        })
    }

    private fun updateImg() {
        DialogUitl.showStringArrayDialog(this@NotesActivity, arrayOf(R.string.camera, R.string.alumb)) { _, type ->
            if (type == R.string.camera) {
                PictureSelectorUtil.selectPicture(this@NotesActivity, PictureSelectorUtil.SELECT_CAMERA, null, object : PictureCallBack {
                    override fun pictureCallBack(pics: List<String>?) {
                        // Only the first picked path is uploaded.
                        updateOss(pics!![0])
                    }

                    override fun pictureCancel() {}
                })
            } else {
                PictureSelectorUtil.selectPicture(this@NotesActivity, PictureSelectorUtil.SELECT_PHOTO, null, object : PictureCallBack {
                    override fun pictureCallBack(pics: List<String>?) {
                        updateOss(pics!![0])
                    }

                    override fun pictureCancel() {}
                })
            }
        }
    }

    internal fun updateOss(path: String) {
        showDialog()
        // The loading dialog stays up until one of the two callbacks runs; on success the first
        // argument becomes the stored picture path.
        CoachSupport.ossUploadFile(path, "Image/PlatformApp/Member", object : OssUpFileCallBack {
            override fun ossUpFileSuccess(patch: String, picPath: String) {
                dissDialog()
                showPicView(patch)
            }

            override fun ossUpFileCancel() {
                dissDialog()
            }
        })
    }

    protected fun showPicView(patch: String) {
        // An empty or null path clears the picture and hides the delete button; this is how the
        // delete button removes it.
        if (!TextUtils.isEmpty(patch)) {
            patchOss = patch
            binding.ivBtnDelet.setVisibility(View.VISIBLE)
            ImgLoader.displayOverrideImg(this@NotesActivity, patchOss, binding.ivBtnImg)
        } else {
            patchOss = null
            binding.ivBtnImg.setImageResource(0)
            binding.ivBtnDelet.setVisibility(View.GONE)
        }
    }


    private fun showDialog() {
        // One loading dialog is created lazily and reused for later uploads; dissDialog does
        // nothing if it was never created.
        if (dialog == null) {
            dialog = DialogUitl.loadingDialog(this@NotesActivity, "上传中...")
        }
        dialog!!.show()
    }

    private fun dissDialog() {
        if (dialog != null) {
            dialog!!.dismiss()
        }
    }


    protected fun backAlertDialog() {
        DialogUitl.Builder(this@NotesActivity)
                .setContent(resources.getString(R.string.tag_back_alert))
                .setCancelable(true).setBackgroundDimEnabled(true)
                .setCancelColor(R.color.color_74757E)
                .setConfirmColor(R.color.color_FF2242)
                .setCancelString(resources.getString(R.string.my_know))
                .setConfrimString(resources.getString(R.string.change))
                .setClickCallback(object : DialogUitl.SimpleCallback2() {
                    // Only the cancel button, labelled with my_know, leaves the screen; the
                    // confirm callback takes no action.
                    override fun onConfirmClick(dialog: Dialog?, content: String?) {
                    }

                    override fun onCancelClick() {
                        finish()
                    }
                })
                .build().show()
    }

    private fun moneyAlertDialog() {
        DialogUitl.Builder(this@NotesActivity)
                .setContent(resources.getString(R.string.diff_money_alert))
                .setCancelable(true).setBackgroundDimEnabled(true)
                .setCancelColor(R.color.color_74757E)
                .setConfirmColor(R.color.color_FF2242)
                .setCancelString(resources.getString(R.string.my_know))
                .setConfrimString(resources.getString(R.string.change))
                .setClickCallback(object : DialogUitl.SimpleCallback2() {
                    override fun onConfirmClick(dialog: Dialog?, content: String?) {}
                    override fun onCancelClick() {}
                })
                .build().show()
    }

    private fun saveAlertDialog(content: String) {
        DialogUitl.Builder(this@NotesActivity)
                .setContent(content)
                .setCancelable(true).setBackgroundDimEnabled(true)
                .setCancelColor(R.color.color_74757E)
                .setConfirmColor(R.color.color_FF2242)
                .setCancelString(resources.getString(R.string.cancel))
                .setConfrimString(resources.getString(R.string.save))
                .setClickCallback(object : DialogUitl.SimpleCallback2() {
                    // The server message was shown as the dialog content; confirming resends the
                    // same searchBean with goOn 2, so a first attempt with 1 that got code 1005 is
                    // retried as 2.
                    override fun onConfirmClick(dialog: Dialog?, content: String?) {
                        postSaveNoteNet(2, searchBean)
                    }

                    override fun onCancelClick() {}
                })
                .build().show()
    }

    /**
     * One fragment instance is created and reused for every later message.
     */
    private fun showAlertDialog(content: String) {
        if (alertDialog == null) {
            alertDialog = AlertDialogFragment()
        }
        alertDialog!!.showDialog(this@NotesActivity.supportFragmentManager, content)
    }


    private fun getTagListNet() {
        HttpCoachUtil.getTagListNet(merchantId, object : HttpCommCallback() {
            override fun onSuccess(code: Int, msg: String?, info: String?) {
                if (ApiUrl.isSUccess(code)) {
                    // Example: the server returns tags 3 and 7 and tagId is 7, so the list is [3,
                    // 7, -1] with tag 7 marked as selected.
                    var list = JSON.parseArray(info, NoteIconBean::class.java)

                    val bean = NoteIconBean()
                    bean.id = -1
                    bean.name = "标签管理"
                    bean.draggable = false
                    bean.system = 1
                    list.add(bean)

                    // A tagId of 0 means no tag is chosen, so nothing is marked; this happens
                    // after a deleteTagIcon event clears the chosen tag.
                    if (searchBean.tagId > 0) {
                        for (bean in list) {
                            if (bean.id == searchBean.tagId) {
                                bean.select = true
                                break
                            }
                        }
                    }
                    iconAdapter.notifyDataSetChanged(list)
                }
            }
        })
    }


    private fun getShopMemberNet(shopId: Int) {
        HttpCoachUtil.getShopMemberNet(merchantId, shopId, object : HttpCommCallback() {
            override fun onSuccess(code: Int, msg: String?, info: String?) {
                // The response code is not checked here; the parsed members replace the search
                // dialog's data for the current searchBean.
                val list = JSON.parseArray(info, SearchUserBean::class.java) as ArrayList<SearchUserBean>
                searchDialog!!.initData(list, searchBean)
            }
        })
    }

    private fun getShopAuthNet(shopId: Int) {
        HttpCoachUtil.getShopAuthNet(shopId, object : HttpCommCallback() {
            override fun onSuccess(code: Int, msg: String?, info: String?) {
                val bean = JSON.parseObject(info, ShopAuthBean::class.java)
                initAuthData(bean)
            }
        })
    }

    private fun initAuthData(bean: ShopAuthBean) {
        // Without edit rights the form cannot be saved and the picture area is hidden; with them,
        // the picture area appears only when isBill is 1.
        if (bean.editIncome == 0) { //没有权限
            binding.rlUpImg.setVisibility(View.GONE)
            binding.btnConfirm.setEnabled(false)
            showAlertDialog("您不能编辑当前记账信息\n请联系高权限教练进行修改")
        } else {
            binding.btnConfirm.setEnabled(true)
            binding.rlUpImg.setVisibility(if (bean.isBill == 1) View.VISIBLE else View.GONE)
        }
    }


    /**
     * Checks run in a fixed order and stop at the first missing field, so only one toast is shown
     * per tap. On success, postSaveNoteNet is called with goOn 1.
     */
    open fun saveClick() {
        var bean = initSearchBeanNet()

        if (TextUtils.isEmpty(bean.startDate)) {
            ToastUtil.show(this, "请选择时间")
            return
        }
        if (bean.shopId == 0) {
            ToastUtil.show(this, "请选择场馆")
            return
        }
        if (bean.coachId == 0) {
            ToastUtil.show(this, "请选择教练")
            return
        }
        if (bean.memberId == 0) {
            ToastUtil.show(this, "请选择学员")
            return
        }

        if (bean.tagId == 0) {
            ToastUtil.show(this, "请选择标签")
            return
        }

        if (TextUtils.isEmpty(bean.money)) {
            ToastUtil.show(this, "请输入金额")
            return
        }
        // The amount is compared as a number, so "0", "0.0", "00" and "." are all rejected as zero.
        if ((bean.money!!.toDoubleOrNull() ?: 0.0) == 0.toDouble()) {
            ToastUtil.show(this, "金额需要大于0")
            return
        }
        postSaveNoteNet(1, bean)
    }

    private fun initSearchBeanNet(): SearchBean {
        // The fields are written into the shared searchBean itself, so calling this for a check
        // (isShowAlert) or for the snapshot also updates the bean that is later sent.
        var bean = searchBean
        bean.merchantId = merchantId
        bean.picLabels = patchOss
        // Money and remark are trimmed, so text made only of spaces counts as empty in saveClick.
        bean.money = binding.editMoney.text.toString().trim()
        bean.remark = binding.editRemark.text.toString().trim()
        return bean
    }

    open fun postSaveNoteNet(goOn: Int, bean: SearchBean) {
        HttpCoachUtil.postSaveNoteNet(goOn, bean, object : HttpCommCallback() {
            override fun onSuccess(code: Int, msg: String?, info: String?) {
                // A successful save shows the server message, tells other screens through
                // editNoteSuccess, and closes this screen.
                ToastUtil.show(this@NotesActivity, msg!!)
                EventBus.getDefault().post(MessageValueEvenbus.getInstance("editNoteSuccess"))
                finish()
            }

            override fun onError(code: Int, msg: String?) {
                // 1005 is the only error code handled here; other codes produce no feedback from
                // this callback.
                if (code == 1005) { //是否继续记账
                    saveAlertDialog(msg!!)
                }
            }
        })
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(evenbus: MessageValueEvenbus) {
        if (evenbus.message.equals("addTagIcon")) { //添加新的icon
            getTagListNet()
        } else if (evenbus.message.equals("deletTagIcon")) { //删除某个icon
            // If the deleted tag was the chosen one, the choice is cleared first so that the
            // reloaded list marks nothing.
            if (searchBean.tagId == evenbus.valueInt) { //不选择
                searchBean.tagId = 0
            }
            getTagListNet()
        } else if (evenbus.message.equals("addStudentSuccess")) { //添加学员
            // Reloads the members of the venue currently in searchBean so a newly added student
            // can be found.
            getShopMemberNet(searchBean.shopId)
        }
    }


    private fun isShowAlert(): Boolean {
        // With no snapshot yet, the form is treated as unchanged.
        if (TextUtils.isEmpty(oldJson)) {
            return false
        }

        // The current form is serialized the same way as the snapshot, so any change to a field,
        // tag, venue, student or picture makes the strings differ.
        val bean = initSearchBeanNet()
        val newJson = JSON.toJSONString(bean)
        return if (!TextUtils.isEmpty(newJson) && oldJson != newJson) {
            true
        } else false
    }

    override fun onBackPressed() {
        // An edited form shows the leave prompt instead of closing; otherwise the default back
        // handling runs.
        if (isShowAlert()) {
            backAlertDialog()
        } else {
            super.onBackPressed()
        }
    }

}
