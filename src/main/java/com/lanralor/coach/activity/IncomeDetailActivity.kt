/*
 * Shows one income record, fetched by the id in the intent extra "detailId", and lets the user
 * delete it, open it for editing, or change its tag. onCreate registers with EventBus, builds the
 * view binding, wires the click listeners, then requests the record. The network callback parses
 * the JSON reply into an IncomeDetailBean, and initData stores it in detailBean and fills the
 * views. Edit, tag change and delete all read detailBean, so each acts on the last loaded record.
 * A successful tag change or delete posts an "editNoteSuccess" event, which this activity also
 * receives and answers by reloading the record.
 */
package com.lanralor.coach.activity

import android.app.Dialog
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.view.View
import androidx.core.content.ContextCompat
import com.alibaba.fastjson.JSON
import com.example.yyt_directly_plugin.http.HttpCommCallback
import com.lanralor.coach.R
import com.lanralor.coach.base.AbsActivity
import com.lanralor.coach.data.IncomeDetailBean
import com.lanralor.coach.data.NoteIconBean
import com.lanralor.coach.data.SearchBean
import com.lanralor.coach.databinding.ActivityIncomeViewBinding
import com.lanralor.coach.dialog.ReviseTagDialogFragment
import com.lanralor.coach.event.MessageValueEvenbus
import com.lanralor.coach.http.HttpCoachUtil
import com.lanralor.coach.instance.ItemVIewClick
import com.lanralor.coach.util.DialogUitl
import com.lanralor.coach.util.JumpActivityUtil
import com.lanralor.coach.util.StringUtil
import com.lanralor.coach.util.ToastUtil
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class IncomeDetailActivity : AbsActivity() {


    /**
     * Created on the first tag-change click and reused afterwards; onResume reloads its tag list
     * while it is showing.
     */
    var reviseTagDialog: ReviseTagDialogFragment? = null
    /**
     * Record id from the intent, or 0 when the extra is absent; every reload triggered through
     * EventBus uses it again.
     */
    var detailId: Int = 0
    /**
     * Null until the first detail request succeeds, then replaced by each later load or tag
     * change.
     */
    var detailBean: IncomeDetailBean? = null
    lateinit var binding: ActivityIncomeViewBinding
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registration happens before any request so no "editNoteSuccess" event is missed;
        // onDestroy unregisters.
        EventBus.getDefault().register(this)
        detailId = intent.getIntExtra("detailId", 0)
        binding = ActivityIncomeViewBinding.inflate(layoutInflater);
        setContentView(binding.root)
        initView()
        // Views are bound and wired first, so initData has them ready when the callback returns.
        getIncomeDetailNet(detailId)
    }



    private fun initView() {
        setTitle("收入详情")
        clickView()
    }


    private fun clickView() {
        binding.tvDelet.setOnClickListener {
            deletDialog()
        }
        binding.tvEdit.setOnClickListener {
            // Passes the merchant id, the record id and a SearchBean copy of the current fields to
            // the edit screen.
            JumpActivityUtil.jumpEditNotes(this,detailBean!!.mchId,detailBean!!.id,initSearchBean())
        }
        // A tag change is offered only when the loaded record has edit set; before the first load
        // detailBean is null and the click does nothing.
        binding.tvName.setOnClickListener {
            detailBean?.let {
                if (it.edit){
                    showReviseTagDialog()
                }
            }
        }
    }

    private fun deletDialog() {
        DialogUitl.Builder(this).setContent(resources.getString(R.string.income_delet_alert))
            .setCancelable(true)
            .setBackgroundDimEnabled(true)
            .setCancelColor(R.color.color_74757E)
            .setConfirmColor(R.color.color_FF2242)
            .setCancelString(resources.getString(R.string.cancel))
            .setConfrimString(resources.getString(R.string.delet))
            .setClickCallback(object : DialogUitl.SimpleCallback2() {
                override fun onCancelClick() {
                }

                // Only the confirm button sends the delete request; cancel just closes the dialog.
                override fun onConfirmClick(dialog: Dialog?, content: String?) {
                    postDeletIncomeNet()
                }
            }).build().show()
    }

    /**
     * 修改标签的dialog
     */
    private fun showReviseTagDialog() {
        if (reviseTagDialog == null) {
            reviseTagDialog = ReviseTagDialogFragment()
        }
        // The dialog receives the current record, and a click on a tag item delivers a
        // NoteIconBean.
        reviseTagDialog!!.showDialog(supportFragmentManager, detailBean, object : ItemVIewClick() {
            override fun itemVIewClick(item: Any?, position: Int) {
                val bean: NoteIconBean = item as NoteIconBean
                val handler = Handler()
                // The tag-change request runs 800 ms after the item click, on the thread that
                // created the Handler.
                handler.postDelayed({
                    postEditNoteNet(detailBean!!.id, bean)
                }, 800)

            }

            override fun itemVIewClick2(item: Any?, position: Int) {

            }
        })
    }


    private fun getIncomeDetailNet(orderId: Int) {
        val netCallback = object : HttpCommCallback() {
            override fun onSuccess(
                code: Int,
                msg: String?,
                info: String?
            ) {
                // info carries the JSON body of the reply.
                val bean = JSON.parseObject(info, IncomeDetailBean::class.java)
                initData(bean)
            }
        }
        HttpCoachUtil.getIncomeDetailNet(orderId, netCallback)
    }


    /**
     * 修改笔记标签的网络请求
     */
    private fun postEditNoteNet(id: Int, bean: NoteIconBean?) {
        // The request resends every current field of the record unchanged, except tagId, which
        // comes from the chosen tag.
        val searchBean = SearchBean()
        searchBean.startDate=detailBean!!.bookkeepingTime
        searchBean.shopId=detailBean!!.shopId
        searchBean.coachId=detailBean!!.coachId
        searchBean.memberId=detailBean!!.memberId
        searchBean.money=detailBean!!.money
        searchBean.merchantId=detailBean!!.mchId
        searchBean.picLabels=detailBean!!.pic
        searchBean.remark=detailBean!!.remark
        searchBean.tagId=bean!!.id
        searchBean.memberName=detailBean!!.memberName
        HttpCoachUtil.postEditNoteNet(id,searchBean,object :HttpCommCallback(){
            override fun onSuccess(code: Int, msg: String?, info: String?) {
                // The local copy takes the new tag id, name and color, so the screen updates at
                // once, before the event-driven reload.
                detailBean!!.tagId=bean.id
                detailBean!!.tagName=bean.name
                detailBean!!.tagColor=bean.colorStr
                initData(detailBean!!)
                reviseTagDialog!!.dismiss()
                // This event also reaches onEventMainThread in this activity, which fetches the
                // record again.
                EventBus.getDefault().post(MessageValueEvenbus.getInstance("editNoteSuccess"))
            }
        })
    }

    /**
     * Builds the same field copy as postEditNoteNet, but keeps the record's current tagId.
     */
    private fun initSearchBean(): SearchBean {
        val bean= SearchBean()
        bean.startDate=detailBean!!.bookkeepingTime
        bean.shopId=detailBean!!.shopId
        bean.coachId=detailBean!!.coachId
        bean.memberId=detailBean!!.memberId
        bean.money=detailBean!!.money
        bean.merchantId=detailBean!!.mchId
        bean.picLabels=detailBean!!.pic
        bean.remark=detailBean!!.remark
        bean.tagId=detailBean!!.tagId
        bean.memberName=detailBean!!.memberName
        return bean
    }

    /**
     * 删除笔记的网络请求
     */
    private fun postDeletIncomeNet() {
        // Stops a delete confirmed before the record has loaded.
        if (detailBean==null)return
        HttpCoachUtil.postDeletIncomeNet(detailBean!!.id,object :HttpCommCallback(){
            override fun onSuccess(code: Int, msg: String?, info: String?) {
                ToastUtil.show(this@IncomeDetailActivity, "删除成功")
                EventBus.getDefault().post(MessageValueEvenbus.getInstance("editNoteSuccess"))
                // The screen closes once the server reports success.
                finish()
            }

        })
    }

    private fun initData(bean: IncomeDetailBean) {
        detailBean = bean
        // The scroll content becomes visible only after data arrives.
        binding.scrollMain.visibility = View.VISIBLE
        binding.tvIcon.setBgColor(bean.tagColor, bean.tagName)
        binding.tvIcon.setTitleColor(bean.titleColor)
        binding.tvName.text = bean.tagName
        binding.tvMoney.text = StringUtil.formatAtm(bean.money)
        binding.tvTime.text = bean.bookkeepingTime
        binding.tvShop.text = bean.shopName
        binding.tvCoach.text = bean.coachName
        binding.tvStudentName.text = bean.memberName
        binding.tvDeleteRecord.text = bean.deleteRecord
        binding.tvBookkeepingType.text = bean.bookkeepingType
        // The delete-record row shows only when deleteRecord is non-empty; TextUtils.isEmpty
        // treats null and "" alike.
        if (TextUtils.isEmpty(bean.deleteRecord)){
            binding.delLl.visibility=View.GONE
        }else{
            binding.delLl.visibility=View.VISIBLE
        }
        // Title, text and container of the remark are hidden together when the remark is empty,
        // and the text is cleared so that a previous record's remark is not left behind.
        if (TextUtils.isEmpty(bean.remark)) {
            binding.tvRemarkTilte.visibility=View.GONE
            binding.tvRemark.text = ""
            binding.llRemark.visibility = View.GONE
        } else {
            binding.tvRemark.text = bean.remark
            binding.tvRemarkTilte.visibility=View.VISIBLE
            binding.llRemark.visibility = View.VISIBLE
        }
        // The delete and edit controls follow the record's delete and edit flags from the server.
        binding.tvDelet.visibility =
            if (bean.delete) View.VISIBLE else View.GONE
        if (bean.edit){
            // setCompoundDrawables needs explicit bounds, so the arrow is sized to its own minimum
            // width and height.
            val drawable = ContextCompat.getDrawable(this, R.mipmap.icon_money_next)!!
            drawable.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
            binding.tvName.setCompoundDrawables(null, null, drawable, null)
            binding.tvEdit.visibility=View.VISIBLE
        }else{
            binding.tvEdit.visibility=View.GONE
            binding.tvName.setCompoundDrawables(null, null, null, null)

        }
        // The coach row label depends on the text tvIcon currently shows: if it contains either of
        // the two checked characters, the first label is used, otherwise the second.
        val text = binding.tvIcon.text.toString()
        if (text.contains("暂") || text.contains("停")) {
            binding.tvCoachName.text = "教练"
        } else {
            binding.tvCoachName.text = "售课教练"
        }
    }


    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    override fun onResume() {
        super.onResume()
        // Refreshes the dialog's tags when the user returns to this screen with the dialog still
        // open.
        if (reviseTagDialog != null && reviseTagDialog!!.isDialogShowing) {
            reviseTagDialog!!.getTagListNet()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(evenbus: MessageValueEvenbus) {
        // Reloads the record by detailId for every "editNoteSuccess" event, including the ones
        // this activity posts itself.
        if (evenbus.message.equals("editNoteSuccess")) {
            getIncomeDetailNet(detailId)
        }
    }
}
