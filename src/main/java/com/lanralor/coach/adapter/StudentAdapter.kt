/*
 * Binds student records to the rows of a RecyclerView list, using a list, context and click
 * callback that the RecyclerAdapter base provides. getResId and createHolder supply the row layout
 * and its holder, and executeHolder fills one row from a StudentItemBean: name, avatar, counts,
 * coach, shops, up to three labels and a VIP entry. The mode flags and the current SearchBean live
 * on the adapter and are read on each bind, so a change only shows once rows are bound again.
 * Selection is kept on each bean's select flag, which the check methods toggle, set, count and
 * turn into memberId lists.
 */
package com.lanralor.coach.adapter

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.lanralor.coach.R
import com.lanralor.coach.base.RecyclerAdapter
import com.lanralor.coach.data.SearchBean
import com.lanralor.coach.data.StudentItemBean
import com.lanralor.coach.util.ImgLoader
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper

/**
 * 学生列表适配器
 */

class StudentAdapter : RecyclerAdapter {


    var isMatch = false //是否处于选择模式
    /**
     * Set by the two-argument constructor; stays 0 when the one-argument constructor is used.
     */
    var type = 0
    var isDeleteMode = false //是否处于批量删除模式
    var isCheckAll = false
    get() {
        return field
    }

    /**
     * Starts as a default SearchBean rather than null, so the VIP label reads its shopId until
     * setSearchBean replaces it.
     */
    private var searchBean: SearchBean? = SearchBean()

    /**
     * Refreshes the whole list so every visible row redraws its check mark for the new mode.
     */
    fun setIsMatch(match: Boolean) {
        isMatch = match
        this.notifyDataSetChanged()
    }

    /**
     * Does not refresh; rows pick up the flag the next time they are bound, so callers must
     * trigger that themselves.
     */
    fun setDeleteType(deleteMode: Boolean) {
        this.isDeleteMode = deleteMode
    }

    fun setIsCheckAll(checkAll: Boolean) {
        this.isCheckAll = checkAll
    }

    /**
     * Does not refresh either; the VIP label text changes only on the next bind.
     */
    fun setSearchBean(searchBean: SearchBean) {
        this.searchBean = searchBean
    }

    constructor(context: Context?) : super(context)

    /**
     * The type overload chains to the one-argument constructor first, then stores the context
     * again along with the type.
     */
    constructor(context: Context?, type: Int) : this(context) {
        this.context = context
        this.type = type
    }

    override fun getResId(viewType: Int): Int {
        return R.layout.item_student_view
    }

    override fun createHolder(view: View, viewType: Int): RecyclerView.ViewHolder {
        return ViewHolder(view)
    }

    override fun executeHolder(holder: Any, item: Any, position: Int) {
        val viewHolder = holder as ViewHolder
        val bean = item as StudentItemBean
        // The top spacer shows above the first row only.
        viewHolder.viewTop.visibility = if (position == 0) View.VISIBLE else View.GONE
        // The bottom spacer shows under the last row only, a single row included.
        viewHolder.viewBottom.visibility =
            if (position == list!!.size - 1) View.VISIBLE else View.GONE
        // Listeners are set again on every bind because holders are reused, and each lambda
        // captures the bean and position of this bind. The VIP entry reports through
        // itemVIewClick2, and both content areas through itemVIewClick. Each click is also passed
        // to the Sensors analytics tracker.
        viewHolder.setPostPayLl.setOnClickListener { v ->
            itemVIewClick?.itemVIewClick2(bean, position)
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
        }
        viewHolder.rlContent.setOnClickListener { v ->
            itemVIewClick?.itemVIewClick(bean, position)
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
        }
        viewHolder.llScrollView.setOnClickListener { v ->
            itemVIewClick?.itemVIewClick(bean, position)
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
        }
        // Outside selection mode every row is drawn unselected, whatever its select flag holds;
        // the flag itself is kept.
        if (!isMatch) {
            viewHolder.rlContent.isSelected = false
            viewHolder.ivCheck.visibility = View.INVISIBLE
        } else {
            if (bean.select) {
                bean.select = true
                viewHolder.rlContent.isSelected = true
                viewHolder.ivCheck.visibility = View.VISIBLE
            } else {
                viewHolder.rlContent.isSelected = false
                viewHolder.ivCheck.visibility = View.INVISIBLE
            }
        }
        // Gender 0 shows no icon. Any other value shows the selector icon, in its selected state
        // only for 1, so 2 draws the unselected state.
        if (bean.gender == 0) {
            viewHolder.tvName.setCompoundDrawables(null, null, null, null)
        } else {
            // setCompoundDrawables draws nothing unless bounds are set, so the bounds are taken
            // from the drawable's minimum size.
            val drawable = ContextCompat.getDrawable(context!!, R.drawable.selector_is_man_icon)
            drawable!!.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
            viewHolder.tvName.setCompoundDrawables(null, null, drawable, null)
            viewHolder.tvName.isSelected = bean.gender == 1
        }
        if (!TextUtils.isEmpty(bean.memberName))
            viewHolder.tvName.text = bean.memberName
        else
            viewHolder.tvName.text = "--"
        // The avatar is loaded from memberHandImg into ivHead through ImgLoader.
        ImgLoader.display(context, bean.memberHandImg, viewHolder.ivHead)
        // Counts are shown as they come, e.g. classCount 5 gives 上课5次.
        viewHolder.tvClassNum.text = "上课" + bean.classCount + "次"
        viewHolder.tvXiofei.text = "消费" + bean.consumptionCount + "次"
        if (!TextUtils.isEmpty(bean.coachName))
            viewHolder.tvCoach.text = "教练：" + bean.coachName
        else
            viewHolder.tvCoach.text = "教练：-"
        viewHolder.tvTime.text = bean.createTime
        // The last-verification line is hidden entirely when the date is empty.
        if (TextUtils.isEmpty(bean.lastVerificationDate)) {
            viewHolder.tvLastTime.visibility = View.GONE
        } else {
            viewHolder.tvLastTime.text = bean.lastVerificationDate + " 已核销"
            viewHolder.tvLastTime.visibility = View.VISIBLE
        }
        // Shop names are joined with two spaces, e.g. ["A", "B", "C"] gives 场馆：A  B  C, and a null
        // list gives just 场馆：.
        var shops = ""
        if (bean.shopNames != null) {
            for ((index, name) in bean.shopNames!!.withIndex()) {
                if (index != 0) {
                    shops += "  "
                }
                shops += name
            }
        }
        viewHolder.tvShop.text = "场馆：$shops"
        // All three label views are hidden first, because a reused holder may still show labels
        // from an earlier student.
        viewHolder.tvTarget1.visibility = View.GONE
        viewHolder.tvTarget2.visibility = View.GONE
        viewHolder.tvTarget3.visibility = View.GONE
        // Only list positions 0 to 2 map to a view, and later labels are ignored. A blank entry
        // leaves its slot hidden, e.g. ["", "B"] shows only tvTarget2.
        if (bean.labels != null && bean.labels!!.size > 0) {
            for (tar in bean.labels!!) {
                if (TextUtils.isEmpty(tar)) {
                    continue
                }
                val index = bean.labels!!.indexOf(tar)
                when (index) {
                    0 -> {
                        viewHolder.tvTarget1.visibility = View.VISIBLE
                        viewHolder.tvTarget1.text = tar
                    }
                    1 -> {
                        viewHolder.tvTarget2.visibility = View.VISIBLE
                        viewHolder.tvTarget2.text = tar
                    }
                    2 -> {
                        viewHolder.tvTarget3.visibility = View.VISIBLE
                        viewHolder.tvTarget3.text = tar
                    }
                }
            }
        }

        // The VIP entry counts shops whose postpaid is not -1. It is hidden when none qualify,
        // while in batch-delete mode, or when the shop list is null or empty.
        if (null != bean.shopInfoVOS && 0 < bean.shopInfoVOS!!.size) {
            var count = 0
            bean.shopInfoVOS!!.forEach {
                if (-1 != it.postpaid)
                    count++
            }
            println(">>>>>" + count + ">>>>>>>")
            // The label below is picked from the first shop only, even though the count covers all
            // shops.
            val firstShop = bean.shopInfoVOS!![0]
            // Example: postpaid values [-1, 0] give count 1, so the entry shows unless delete mode
            // is on.
            if (0 == count || isDeleteMode) {
                viewHolder.setPostPayLl.visibility = View.GONE
            } else {
                // A shopId of 0, or a null SearchBean, shows the generic VIP管理. Otherwise the
                // first shop's postpaid decides: 0 gives 开启VIP with the closed icon, and any other
                // value, -1 included, gives VIP使用中.
                if (null != searchBean) {
                    if (0 == searchBean!!.shopId) {
                        viewHolder.postTv.text = "VIP管理"
                        viewHolder.postIv.setImageResource(R.mipmap.coach_set_post_pay_open_icon)
                    } else {
                        if (0 == firstShop.postpaid) {
                            viewHolder.postTv.text = "开启VIP"
                            viewHolder.postIv.setImageResource(R.mipmap.coach_set_post_pay_close_icon)

                        } else {
                            viewHolder.postTv.text = "VIP使用中"
                            viewHolder.postIv.setImageResource(R.mipmap.coach_set_post_pay_open_icon)
                        }
                    }
                } else {
                    viewHolder.postTv.text = "VIP管理"
                    viewHolder.postIv.setImageResource(R.mipmap.coach_set_post_pay_open_icon)
                }
                viewHolder.setPostPayLl.visibility = View.VISIBLE
            }
        } else {
            viewHolder.setPostPayLl.visibility = View.GONE
        }
    }

    /**
     * Looks up every child view once per holder, so binding does not search the view tree again;
     * the layout must contain all these ids.
     */
    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        lateinit var rlContent: RelativeLayout
        lateinit var ivCheck: ImageView
        lateinit var tvLookTime: TextView
        lateinit var llScrollView: LinearLayout
        lateinit var viewBottom: View
        lateinit var viewTop: View
        lateinit var ivHead: ImageView
        lateinit var tvName: TextView
        lateinit var tvTarget1: TextView
        lateinit var tvTarget2: TextView
        lateinit var tvTarget3: TextView
        lateinit var tvClassNum: TextView
        lateinit var tvXiofei: TextView
        lateinit var tvCoach: TextView
        lateinit var tvTime: TextView
        lateinit var tvShop: TextView
        lateinit var tvLastTime: TextView
        lateinit var setPostPayLl: LinearLayout
        lateinit var postTv: TextView
        lateinit var postIv: ImageView

        init {
            llScrollView = view.findViewById(R.id.ll_scroll_view)
            viewBottom = view.findViewById(R.id.view_bottom)
            rlContent = view.findViewById(R.id.rl_content)
            ivCheck = view.findViewById(R.id.iv_check)
            viewTop = view.findViewById(R.id.view_top)
            tvLookTime = view.findViewById(R.id.tv_look_time)
            ivHead = view.findViewById(R.id.iv_avatar)
            tvName = view.findViewById(R.id.tv_name)
            tvTarget1 = view.findViewById(R.id.tv_target1)
            tvTarget2 = view.findViewById(R.id.tv_target2)
            tvTarget3 = view.findViewById(R.id.tv_target3)
            tvXiofei = view.findViewById(R.id.tv_xiaofei)
            tvClassNum = view.findViewById(R.id.tv_class_num)
            tvCoach = view.findViewById(R.id.tv_coach)
            tvTime = view.findViewById(R.id.tv_time)
            tvShop = view.findViewById(R.id.tv_shop)
            tvLastTime = view.findViewById(R.id.tv_last_time)
            setPostPayLl = view.findViewById(R.id.set_post_pay_ll)
            postTv = view.findViewById(R.id.post_pay_tv)
            postIv = view.findViewById(R.id.post_pay_iv)
        }
    }

    /**
     * Flips one bean's flag, redraws the whole list and returns the new state, e.g. false becomes
     * true and true is returned.
     */
    fun changeChechState(bean: StudentItemBean): Boolean {
        bean.select = !bean.select
        notifyDataSetChanged()
        return bean.select
    }

    /**
     * With a null list it returns without a refresh. Otherwise it sets every bean and redraws, and
     * every item must be a StudentItemBean.
     */
    fun checkAllState(isCheck: Boolean) {
        if (list == null) {
            return
        }
        for (bean in list!!) {
            (bean as StudentItemBean).select = isCheck
        }
        notifyDataSetChanged()
    }

    /**
     * Counts the beans whose select flag is set, returning 0 for a null list.
     */
    fun checkNum(): Int {
        var size = 0
        if (list != null) {
            for (bean in list!!) {
                if ((bean as StudentItemBean).select){
                    size++
                }
            }
        }
        return size
    }


    /**
     * Collects the memberIds of the selected beans in list order. The list must be non-null here,
     * or the !! throws.
     */
    fun initCheckUsers(): ArrayList<Int> {
        val studentIds = ArrayList<Int>()
        for (bean in list!!) {
            val student = bean as StudentItemBean
            if (student.select) {
                studentIds.add(student.memberId)
            }
        }
        return studentIds
    }


    /**
     * Collects the memberIds of the unselected beans, the complement of initCheckUsers over the
     * same list.
     */
    fun initNoCheckUsers(): ArrayList<Int> {
        val studentIds = ArrayList<Int>()
        for (bean in list!!) {
            val student = bean as StudentItemBean
            if (!student.select)
                studentIds.add(student.memberId)
        }
        return studentIds
    }


}
