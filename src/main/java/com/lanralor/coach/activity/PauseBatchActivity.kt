/*
 * Shows one student's profile and lesson packages from the intent, and lets the coach pause all
 * ticked packages at once. onCreate reads the StudentBean before building the views. initView then
 * wires the buttons and creates the list adapter, and only after that fills the header and list,
 * because filling pushes the lessons into that adapter. The amount dialog stores its result in
 * money. The pause dialog hands back one LessonsBean whose cause, fee and dates are sent once for
 * every selected package.
 */
package com.lanralor.coach.activity

import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.example.yyt_directly_plugin.http.HttpCommCallback
import com.lanralor.coach.R
import com.lanralor.coach.activity.student_detail_page.data.StudentBean
import com.lanralor.coach.adapter.StudentClassAdapter
import com.lanralor.coach.base.AbsActivity
import com.lanralor.coach.data.LessonsBean
import com.lanralor.coach.databinding.ActivityPauseBatchBinding
import com.lanralor.coach.dialog.PauseDialogFragment
import com.lanralor.coach.dialog.PauseMoneyDialogFragment
import com.lanralor.coach.event.MessageValueEvenbus
import com.lanralor.coach.http.ApiUrl
import com.lanralor.coach.http.HttpCoachUtil
import com.lanralor.coach.instance.ItemVIewClick
import com.lanralor.coach.util.ImgLoader
import com.lanralor.coach.util.ToastUtil
import org.greenrobot.eventbus.EventBus

class PauseBatchActivity : AbsActivity() {
    lateinit var binding: ActivityPauseBatchBinding

    var studentBean: StudentBean? = null
    var classAdapter: StudentClassAdapter? = null

    var money: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing extra leaves this null, and initView's studentBean!! then throws; an extra of
        // another type fails the cast here.
        studentBean = intent.getSerializableExtra("studentBean") as StudentBean?

        binding = ActivityPauseBatchBinding.inflate(layoutInflater)
        setContentView(binding.root)

        initView()
    }

    private fun initView() {
        clickView()
        setTitle("暂停学员课时包")
        initClassRecycler()
        // This must run after initClassRecycler, because initDataView calls classAdapter!!, which
        // is null until that method runs.
        initDataView(studentBean!!)

        changeAllText(0)
    }

    private fun clickView() {
        binding.tvAll.setOnClickListener {
            changeAllText(0)
        }
        binding.tvDoing.setOnClickListener {
            changeAllText(1)
        }
        binding.tvPause.setOnClickListener {
            changeAllText(2)
        }
        binding.tvRecordMoney.setOnClickListener {
            showPauseMoneyDialog()
        }

        // The start and end fields open the same dialog, and each confirmed dialog yields one
        // LessonsBean carrying cause, fee, start and end together.
        binding.tvStart.setOnClickListener {
            showPauseDialog()
        }
        binding.tvEnd.setOnClickListener {
            showPauseDialog()
        }
        binding.tvDelet.setOnClickListener {
            finish()
        }
    }

    //设置数据展示
    private fun initDataView(studentBean: StudentBean) {
        // Gender 0 gets no icon; any other value gets the selector icon, which is selected only
        // for 1, so for example 2 shows the unselected look.
        if (studentBean.gender == 0) {
            binding.tvName.setCompoundDrawables(null, null, null, null)
        } else {
            val drawable = ContextCompat.getDrawable(this, R.drawable.selector_is_man_icon)
            // setCompoundDrawables needs explicit bounds, so they are set to the drawable's own
            // minimum size.
            drawable!!.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
            binding.tvName.setCompoundDrawables(null, null, drawable, null)
            binding.tvName.isSelected = studentBean.gender == 1
        }
        binding.tvName.text = studentBean.memberName
        ImgLoader.display(this, studentBean.memberHandImg, binding.ivAvatar)
        // The tags start hidden; only those that receive a label become visible, and labels past
        // the third are ignored.
        binding.tvTarget1.visibility = View.GONE
        binding.tvTarget2.visibility = View.GONE
        binding.tvTarget3.visibility = View.GONE
        val labelList = studentBean.labels
        if (labelList != null && labelList.size > 0) {
            for (mark in labelList) {
                // indexOf returns the first match, so a repeated label maps to its first position:
                // for [a, b, a] the second a rewrites tvTarget1 and tvTarget3 stays hidden.
                val pos = labelList.indexOf(mark)
                when (pos) {
                    0 -> {
                        binding.tvTarget1.visibility = View.VISIBLE
                        binding.tvTarget1.text = mark
                    }
                    1 -> {
                        binding.tvTarget2.visibility = View.VISIBLE
                        binding.tvTarget2.text = mark
                    }
                    2 -> {
                        binding.tvTarget3.visibility = View.VISIBLE
                        binding.tvTarget3.text = mark
                    }
                }
            }
        }
        binding.tvClassNum.text = "上课${studentBean.classCount}次"
        binding.tvXiaofei.text = "消费${studentBean.consumptionCount}次"
        if (studentBean.whetherEdit == 1) {
            binding.ivPhone.visibility = View.VISIBLE
        } else {
            binding.ivPhone.visibility = View.GONE
        }
        // This fills the list with the student's packages, and the pause flow later reads the
        // select flag of these same items through adapterList.
        classAdapter!!.notifyDataSetChanged(studentBean.lessonsDetail)
    }


    //课时初始化适配器
    private fun initClassRecycler() {
        binding.recyclerClass.layoutManager =
            LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        binding.recyclerClass.setHasFixedSize(true)
        classAdapter = StudentClassAdapter(this, -1, true)

        binding.recyclerClass.adapter = classAdapter
        classAdapter!!.setItemVIewClick(object : ItemVIewClick() {
            override fun itemVIewClick(bean: Any?, index: Int) {

            }

            override fun itemVIewClick2(bean: Any?, index: Int) {

            }
        })
    }

    /**
     * This only toggles selection: all three tabs are cleared, then 0 selects all, 1 doing and 2
     * pause, and any other value leaves none selected.
     */
    private fun changeAllText(checkType: Int) {
        binding.tvAll.isSelected = false
        binding.tvDoing.isSelected = false
        binding.tvPause.isSelected = false
        when (checkType) {
            0 -> binding.tvAll.isSelected = true
            1 -> binding.tvDoing.isSelected = true
            2 -> binding.tvPause.isSelected = true
        }
    }

    //记录金额
    private fun showPauseMoneyDialog() {
        val dialog = PauseMoneyDialogFragment()
        dialog.showDialog(supportFragmentManager, object : ItemVIewClick() {
            override fun itemVIewClick(bean: Any?, index: Int) {
                // Calling toString() on a null bean yields the text null, and that text is what
                // gets stored.
                money = bean.toString()
            }

            override fun itemVIewClick2(bean: Any?, index: Int) {

            }
        })
    }


    //暂停
    private fun showPauseDialog() {
        val dialog = PauseDialogFragment()
        dialog.itemVIewClick = object : ItemVIewClick() {
            override fun itemVIewClick(bean: Any?, index: Int) {
                val pause = bean as LessonsBean
                // One request is sent per ticked package, so three selected packages give three
                // requests, three success toasts and three edit_done events; with none ticked,
                // nothing is sent.
                for (lesson in classAdapter!!.adapterList as List<LessonsBean>) {
                    // pause.suspendCause!! throws if the dialog returned no cause, before any
                    // request for this lesson is made.
                    if (lesson.select) HttpCoachUtil.postPauseDataNet(lesson.shopId, lesson.lessonsId, lesson.purchaseType,
                        pause.suspendCause!!, pause.serviceChargeValue, pause.suspendStart, pause.suspendEnd, object : HttpCommCallback() {
                            override fun onSuccess(code: Int, msg: String?, info: String?) {
                                // As the one-package pause: tell the user and let the detail reload.
                                if (ApiUrl.isSUccess(code)) {
                                    ToastUtil.show(this@PauseBatchActivity, "成功")
                                    EventBus.getDefault().post(MessageValueEvenbus.getInstance("edit_done"))
                                }
                            }
                        })
                }
            }
        }
        dialog.showDialog(supportFragmentManager)
    }

}
