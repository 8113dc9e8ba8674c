/*
 * Binds LessonsBean entries into list rows showing the name, expiry, card number, remaining count,
 * a purchase-type icon and a status badge. executeHolder rebuilds each row from scratch because
 * holders are reused, so every view property that some branch changes is first reset. The
 * isCheckType flag sets one of two row modes. In check mode a tap toggles the bean's select flag.
 * In normal mode a long press opens a PauseLongDialogFragment, which is created once and then
 * reused.
 */
package com.lanralor.coach.adapter

import android.content.Context
import android.text.TextUtils
import android.view.View

import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView

import com.lanralor.coach.R
import com.lanralor.coach.base.RecyclerAdapter
import com.lanralor.coach.data.LessonsBean
import com.lanralor.coach.databinding.ItemStudentClassViewBinding
import com.lanralor.coach.dialog.PauseLongDialogFragment
import com.lanralor.coach.util.AppManager
import com.lanralor.coach.util.DpUtil
import com.lanralor.coach.util.ToastUtil
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper

class StudentClassAdapter : RecyclerAdapter {
    var shopId = 0
    var type = 0
    /**
     * Read on every executeHolder call, so changing it affects only rows bound afterwards.
     */
    var isCheckType =
        false
    /**
     * Created on the first long press and reused for later ones, so each adapter holds at most one
     * instance.
     */
    var dialog: PauseLongDialogFragment? = null
    constructor(context: Context?) : super(context)
    constructor(context: Context?, type: Int) : this(context) {
        this.type = type
    }
    /**
     * Each secondary constructor delegates to the one-argument form, which hands context to the
     * superclass, and sets its fields only after that call.
     */
    constructor(context: Context?, shopId: Int, type: Int) : this(context) {
        this.context = context
        this.shopId = shopId
        this.type = type
    }
    constructor(context: Context?, type: Int, isCheckType: Boolean) : this(context) {
        this.context = context
        this.isCheckType = isCheckType
        this.type = type
    }

    override fun getResId(viewType: Int)=R.layout.item_student_class_view
    override fun createHolder(view: View, viewType: Int) = ViewHolder(view)
    override fun executeHolder(holder: Any, item: Any, position: Int) {
        val viewHolder = holder as ViewHolder
        val lessonsBean = item as LessonsBean
        val binding=ItemStudentClassViewBinding.bind(viewHolder.itemView)
        binding.tvName.text = lessonsBean.lessonsName
        // An empty or null expireDate means no end date and shows 不限期; otherwise the date is
        // prefixed with 截止.
        var expireDateTxt=if (TextUtils.isEmpty(lessonsBean.expireDate)) "不限期" else "截止"+lessonsBean.expireDate
        binding.tvTime.text=expireDateTxt
        binding.tvCardNo.text = "卡号：${lessonsBean.cardNum}"
        // The remaining lesson count follows the same rule: empty or null shows 不限.
        binding.tvNum.text=if(TextUtils.isEmpty(lessonsBean.lessonsCount)) "不限" else lessonsBean.lessonsCount
        // Hides the bottom divider on the last row only. With 5 items, position 4 gets GONE and
        // positions 0 to 3 get VISIBLE.
        if(list.size-1==position){
            binding.viewBottom.visibility=View.GONE
        }else{
            binding.viewBottom.visibility=View.VISIBLE
        }
        when (lessonsBean.purchaseType) {
            //购买类型支持 0：私教课；1：团体课；2：小团体课；3：教练包
            0->{
                binding.ivClassType.setImageResource(R.mipmap.icon_coach_class)
            }
            1->{
                binding.ivClassType.setImageResource(R.mipmap.icon_group_class)
            }
            2->{
                binding.ivClassType.setImageResource(R.mipmap.icon_min_class)
            }
            3->{
                binding.ivClassType.setImageResource(R.mipmap.icon_trainer_card)
            }
        }
        // These resets undo what an earlier bind of a recycled holder may have set. Status 3 swaps
        // the badge background, status 0 shows the cause and narrows the name, and the pause text
        // may still hold old content.
        binding.tvState.setBackgroundResource(R.drawable.selector_class_state)
        binding.tvPause.text=""
        binding.tvCause.visibility=View.GONE
        binding.tvName.maxWidth = DpUtil.dp2px(context, 170)
        // For status 0 this text is replaced below with the remaining pause days, so the pause
        // count shows only for other statuses.
        if(lessonsBean.suspendCount>0){
            binding.tvPause.text= "已暂停"+lessonsBean.suspendCount+"次"
        }
        // isSelected drives selector_class_state, so statuses 1 and 3 draw the selected state and
        // statuses 0 and 2 the unselected one. Values outside 0 to 3 change nothing here.
        when (lessonsBean.status) {
            0->{
                binding.tvState.isSelected=false
                binding.tvState.text= "已暂停"
                if(!TextUtils.isEmpty(lessonsBean.suspendCause)){
                    // The name is capped narrower, at 120dp instead of 170dp, when the cause label
                    // is shown next to it.
                    binding.tvName.maxWidth = DpUtil.dp2px(context, 120)
                    binding.tvCause.visibility=View.VISIBLE
                    binding.tvCause.text= lessonsBean.suspendCause
                }
                binding.tvPause.text= "*暂停剩余时间"+lessonsBean.residueSuspendDay+"天"
            }
            1->{
                binding.tvState.isSelected=true
                binding.tvState.text = "使用中"

            }
            2->{
                binding.tvState.isSelected=false
                binding.tvState.text = "待激活"
            }
            3->{
                binding.tvState.isSelected=true
                // Expired rows replace the selector with a fixed shape, which is why the
                // background is reset before this when.
                binding.tvState.setBackgroundResource(R.drawable.shape_class_expire)

                binding.tvState.text = "已过期"
            }
        }
        if(isCheckType){
            binding.ivCheck.visibility=View.VISIBLE
            binding.tvLookClass.visibility=View.VISIBLE
            binding.ivCheck.isSelected = lessonsBean.select
            // Toggles the bean itself, so the choice survives scrolling and is restored by the
            // isSelected assignment above on rebind.
            binding.llContent.setOnClickListener {
                lessonsBean.select=!lessonsBean.select
                binding.ivCheck.isSelected = lessonsBean.select
                SensorsDataAutoTrackHelper.trackViewOnClick(it)
            }
            binding.tvLookClass.setOnClickListener {
                ToastUtil.show(context, "查看课时")
                SensorsDataAutoTrackHelper.trackViewOnClick(it)
            }
        }else{
            // Returning true consumes the long press, so no click fires after it.
            binding.llContent.setOnLongClickListener {
                showLongDialog(lessonsBean)
                true
            }
        }

    }
    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)


    /**
     * Takes the top activity from AppManager rather than the adapter's context. The cast requires
     * it to be a FragmentActivity, whose supportFragmentManager hosts the dialog.
     */
    private fun showLongDialog(lessonsBean: LessonsBean) {
        val activity = AppManager.getInstance().currentActivity()
        activity as FragmentActivity
        if (dialog == null) {
            dialog = PauseLongDialogFragment()
        }
        dialog!!.showDialog(activity.supportFragmentManager, lessonsBean)
    }

}
