/*
 * Lets a merchant manage income tags in a five-column grid whose items can be dragged. On start it
 * requests the tag list and the maximum tag count at the same time. Whenever the list holds fewer
 * tags than maxTagNum, an "add" placeholder with id -1 is appended. Tags are added through a
 * dialog, deleted after a confirmation dialog, and reordered by drag, and the new order is sent to
 * the server. After a change the server accepts, an EventBus message ("addTagIcon" or
 * "deletTagIcon") is posted. Additions and deletions also reload the list, so the grid and the
 * placeholder follow the server's state.
 */
package com.lanralor.coach.activity

import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.fastjson.JSON
import com.develop.rth.gragwithflowlayout.DragItemTouchCallBack
import com.example.yyt_directly_plugin.http.HttpCommCallback
import com.lanralor.coach.R
import com.lanralor.coach.adapter.TagManagerAdapter
import com.lanralor.coach.base.AbsActivity
import com.lanralor.coach.custom.OnRecyclerItemClickListener
import com.lanralor.coach.data.NoteIconBean
import com.lanralor.coach.databinding.ActivityTagManagerBinding
import com.lanralor.coach.dialog.AddTagDialogFragment
import com.lanralor.coach.dialog.AlertDialogFragment
import com.lanralor.coach.event.MessageValueEvenbus
import com.lanralor.coach.http.ApiUrl
import com.lanralor.coach.http.HttpCoachUtil
import com.lanralor.coach.instance.ItemListener
import com.lanralor.coach.instance.ItemVIewClick
import com.lanralor.coach.util.DialogUitl
import com.lanralor.coach.util.ToastUtil
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import org.greenrobot.eventbus.EventBus

open class TagManagerActivity : AbsActivity() {
    lateinit var binding: ActivityTagManagerBinding
    var merchantId = 0
    var alertDialog: AlertDialogFragment? = null
    lateinit var iconAdapter: TagManagerAdapter
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        //设置键盘不挤压布局
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        merchantId = intent.getIntExtra("merchantId", 0)
        binding = ActivityTagManagerBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initView()
    }

    /**
     * getTagListNet and getTagMaxNumNet run in parallel, so the first list build compares against
     * whatever maxTagNum holds when the list arrives, which is 27 if the limit has not come back
     * yet.
     */
    fun initView() {
        setTitle("标签管理")
        clickView()
        initIconRecycler()
        getTagListNet()
        getTagMaxNumNet()
    }

    private fun clickView() {
        binding.btnConfirm.setOnClickListener { view ->
            saveTagListClick()
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }
    }


    private fun initIconRecycler() {
        // The adapter calls onSelectItems when its data changes, and that triggers the same save
        // path as the confirm button.
        iconAdapter = TagManagerAdapter(this, object : ItemListener {
            override fun onSelectItems(position: Int) {
                saveTagListClick()//数据变动
            }
        })
        iconAdapter.setItemVIewClick(object : ItemVIewClick() {
            override fun itemVIewClick(bean: Any?, index: Int) {//添加标签
                // Only the placeholder whose id is -1 opens the add dialog; taps on real tags are
                // ignored here.
                if ((bean as NoteIconBean).id == -1) {
                    showAddTagDialog(0)
                }
            }

            override fun itemViewClick(view: View?, bean: Any?, index: Int) {//删除标签
                val iconBean = bean as NoteIconBean
                deletTagDialog(iconBean.name!!,iconBean.id)

            }

            override fun itemVIewClick2(any: Any?, index: Int) {
            }
        })


        // DragItemTouchCallBack wraps the adapter so that ItemTouchHelper can reorder the grid's
        // items by drag.
        val callback: ItemTouchHelper.Callback = DragItemTouchCallBack(iconAdapter)
        val itemTouchHelper = ItemTouchHelper(callback)
        itemTouchHelper.attachToRecyclerView(binding.recyclerIcon)
        val layoutManager = GridLayoutManager(this, 5, RecyclerView.VERTICAL, false)
        binding.recyclerIcon.layoutManager = layoutManager
        binding.recyclerIcon.adapter = iconAdapter

        binding.recyclerIcon.addOnItemTouchListener(object :
            OnRecyclerItemClickListener(binding.recyclerIcon) {
            override fun onItemLOngClick(viewHolder: RecyclerView.ViewHolder) {
                val itemViewType = viewHolder.itemViewType
                if (itemViewType == TagManagerAdapter.ITEM_TYPE_CHECK) {
                }
            }
            override fun onItemClick(viewHolder: RecyclerView.ViewHolder?) {
            }
        })
    }

    var addTagDialog: AddTagDialogFragment? = null
    /**
     * The dialog is created once and reused, and its listener forwards the entered tag name to
     * addTagNet. Here coachId is always passed as 0.
     */
    private fun showAddTagDialog(coachId: Int) {
        if (addTagDialog == null) {
            addTagDialog = AddTagDialogFragment()
            addTagDialog!!.setItemListener(object : ItemVIewClick() {
                override fun itemVIewClick(bean: Any?, index: Int) {
                    val tagName = bean as String
                    addTagNet(tagName)
                }

                override fun itemVIewClick2(any: Any?, index: Int) {}
            })
        }
        addTagDialog!!.showDialog(supportFragmentManager, coachId)
    }

    private fun getTagListNet() {
        HttpCoachUtil.getTagListNet(merchantId, object : HttpCommCallback() {
            override fun onSuccess(code: Int, msg: String?, info: String?) {
                // Responses without a success code leave the grid unchanged.
                if (ApiUrl.isSUccess(code)) {
                    val tags = JSON.parseArray(info, NoteIconBean::class.java)
                    // With the default limit of 27, a list of 26 tags gets the placeholder and
                    // shows 27 items, while 27 tags get none. The placeholder is marked not
                    // draggable and given system 1.
                    if (tags.size < maxTagNum) {
                        val bean = NoteIconBean()
                        bean.id = -1
                        bean.name = "添加标签"
                        bean.draggable = false
                        bean.system = 1
                        tags.add(bean)
                    }
                    iconAdapter.notifyDataSetChanged(tags)
                }
            }
        })
    }

    /**
     * 删除标签
     */
    private fun deletTagDialog(tagName: String, id: Int) {
        // Confirming deletes the tag by id; cancelling only closes the dialog.
        var dialog = DialogUitl.Builder(this)
            .setContent("删除后，“" + tagName + "”标签分类下的收入将归为“其他”分类")
            .setCancelable(true)
            .setBackgroundDimEnabled(true)
            .setCancelColor(R.color.color_74757E)
            .setConfirmColor(R.color.color_FF2242)
            .setCancelString(getString(R.string.back))
            .setConfrimString(getString(R.string.delet))
            .setClickCallback(object : DialogUitl.SimpleCallback2() {
                override fun onConfirmClick(dialog: Dialog?, content: String?) {
                    deletTagNet(id)
                }

                override fun onCancelClick() {
                }

            })
            .build()
        dialog.show()
    }

    private fun deletTagNet(id: Int) {
        HttpCoachUtil.postDeletTagNet(id, object : HttpCommCallback() {
            override fun onSuccess(code: Int, msg: String?, info: String?) {
                ToastUtil.show(this@TagManagerActivity, msg!!);
                // The event carries the deleted id, and the grid is then reloaded from the server.
                val messageValueEvenbus = MessageValueEvenbus.getInstance("deletTagIcon", id)
                EventBus.getDefault().post(messageValueEvenbus)
                getTagListNet()
            }
        })
    }

    /**
     * 添加标签
     */
    private fun addTagNet(tagName: String) {
        HttpCoachUtil.postAddTagNet(merchantId, tagName,
            object : HttpCommCallback() {
                override fun onSuccess(code: Int, msg: String?, info: String?) {
                    ToastUtil.show(this@TagManagerActivity, msg!!)
                    EventBus.getDefault().post(MessageValueEvenbus.getInstance("addTagIcon"))
                    getTagListNet()
                }

                override fun onError(code: Int, msg: String?) {
                    // Code 1002 means the tag limit was reached. The same event and reload as on
                    // success still happen, so the grid matches the server's list.
                    if (code == 1002) {//添加标签到达顶峰
                        showAlertDialog("您添加的标签数量已达到顶峰\n不能再添加喽～")
                        EventBus.getDefault().post(MessageValueEvenbus.getInstance("addTagIcon"))
                        getTagListNet()
                    } else {
                        ToastUtil.show(this@TagManagerActivity, msg!!,)
                    }
                }
            })
    }

    //=======================================================  保存标签顺序===============================================

    private fun saveTagListClick() {
        // Assumes the adapter's list is an ArrayList of NoteIconBean. Sort values are written into
        // these same objects.
        val tagList = iconAdapter.adapterList as ArrayList<NoteIconBean>
        var moved = false
        for (tag in tagList) {
            // Sort is the tag's 1-based position. For example, dragging the third tag C to the
            // front of [A, B, C] gives C=1, A=2, B=3, and every tag whose stored sort differs is
            // updated and counts as moved.
            val sort = tagList.indexOf(tag) + 1
            // The placeholder is skipped, so it never gets a sort value and cannot by itself mark
            // the list as moved.
            if (tag.id != -1 && tag.sort != sort) {//有移动的标签并且不包含添加按钮
                moved = true
                tag.sort = sort
            }
        }
        if (moved) { //有更新数据
            // 只有末尾是添加按钮时才去掉
            val subList = if (tagList.last().id == -1) tagList.subList(0, tagList.size - 1) else tagList
            moveTagNet(subList)
        }else{
            ToastUtil.show(this,"您没有移动标签，不用保存！")
        }
    }

    /**
     * 移动标签排序
     */
    private fun moveTagNet(tagList: List<NoteIconBean>) {
        // A successful save only posts "addTagIcon" and does not reload, because the sort values
        // were already updated locally.
        HttpCoachUtil.postMoveTagNet(tagList, object : HttpCommCallback() {
            override fun onSuccess(code: Int, msg: String?, info: String?) {
                EventBus.getDefault().post(MessageValueEvenbus.getInstance("addTagIcon"))
            }

        })
    }

    /**
     * A single AlertDialogFragment is created on first use and reused for later messages.
     */
    private fun showAlertDialog(content: String) {
        if (alertDialog == null) {
            alertDialog = AlertDialogFragment()
        }
        alertDialog!!.showDialog(supportFragmentManager, content)
    }

    //==============================================  最大标签数量============================================

    private fun getTagMaxNumNet() {
        HttpCoachUtil.getTagMaxNumNet(object : HttpCommCallback() {
            override fun onSuccess(code: Int, msg: String?, info: String?) {
                // Replaces the default limit with the server's value; only list builds after this
                // response use it.
                maxTagNum = info!!.toInt()
            }
        })
    }

    /**
     * The default limit, used until getTagMaxNumNet returns.
     */
    var maxTagNum = 27
}
