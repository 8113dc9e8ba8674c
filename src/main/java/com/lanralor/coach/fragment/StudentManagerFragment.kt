/*
 * Drives a student-management screen. It hosts a student list child fragment in frameMain and
 * feeds it one shared SearchBean; the merchant selector, shop list, time, coach and student-type
 * filters and the search box all change that SearchBean and then call updataListData. On resume,
 * an empty shop adapter starts the load chain getMerchantListNet, initJigouDialog, updateView,
 * getShopListNet, which selects the first shop, asks for its coach and delete permissions and
 * loads the list. A bottom bar runs one of three actions chosen by bottomType (match coach,
 * delete, recover), while deleteBtnState tracks whether the delete/recover button is hidden,
 * offered or has its selection open. EventBus messages from the child report the student count,
 * which redraws the delete/recover button, and ask for list reloads.
 */
package com.lanralor.coach.fragment

import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.PopupWindow

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.alibaba.fastjson.JSON
import com.example.yyt_directly_plugin.http.HttpCommCallback
import com.idlefish.flutterboost.containers.FlutterBoostActivity
import com.lanralor.coach.R
import com.lanralor.coach.activity.TransparencyPageActivity
import com.lanralor.coach.adapter.CoachShopAdapter
import com.lanralor.coach.base.AppBaseFragment
import com.lanralor.coach.data.CoachPermissionBean
import com.lanralor.coach.data.RadioCheckBean
import com.lanralor.coach.data.SearchBean
import com.lanralor.coach.data.ShopBean
import com.lanralor.coach.data.StudentItemBean
import com.lanralor.coach.databinding.FragmentStudentManagerBinding
import com.lanralor.coach.dialog.CheckCoachDialog
import com.lanralor.coach.dialog.CheckStudentDialog
import com.lanralor.coach.dialog.CheckTimeDialog
import com.lanralor.coach.dialog.MatchCoachDialogFragment
import com.lanralor.coach.event.MessageValueEvenbus
import com.lanralor.coach.http.ApiUrl
import com.lanralor.coach.http.HttpCoachUtil
import com.lanralor.coach.instance.ItemVIewClick
import com.lanralor.coach.instance.RadioCallback
import com.lanralor.coach.util.DialogUitl
import com.lanralor.coach.util.JumpActivityUtil
import com.lanralor.coach.util.ToastUtil

import io.flutter.embedding.android.FlutterActivityLaunchConfigs

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class StudentManagerFragment : AppBaseFragment() {

    lateinit var binding: FragmentStudentManagerBinding

    /**
     * Created and attached in initViews; updateView checks isInitialized on it, so a shop load
     * cannot start before the child list exists.
     */
    lateinit var studentFragment: StudentListFragment

    /**
     * The single filter object shared with the child list. Filters change fields on this same
     * instance and pass it to updataListData, and the shop click also hands it to the child
     * adapter through setSearchBean.
     */
    var searchBean: SearchBean = SearchBean()


    /**
     * Null until initShopRecycler runs from onActivityCreated. onResume dereferences it with !!,
     * so it relies on onActivityCreated having run first, and the size of its list decides whether
     * the whole merchant and shop load starts again.
     */
    var shopAdapter: CoachShopAdapter? = null

    /**
     * Current merchant id. It stays 0 until a merchant list with at least one entry arrives, and
     * it is passed to the coach dialogs and to getShopListNet.
     */
    var merchantId: Int = 0

    /**
     * Each dialog is built on first use and then reused, so the choices inside it persist between
     * openings. jigouDialog stays null when there are zero merchants or one.
     */
    var jigouDialog: CheckCoachDialog? = null
    var timeDialog: CheckTimeDialog? = null
    var coachDialog: CheckCoachDialog? = null
    var studentDialog: CheckStudentDialog? = null
    var matchCoachDialog: MatchCoachDialogFragment? = null

    /**
     * Last coach-permission result given to changeCoachAuth. It is read only when the student-type
     * dialog is first built, as the fifth argument of the no-matched-coach option.
     */
    var visable = false

    /**
     * Set in the getChangeCoachAuth callback. Both updataListData and handleDeleteBtnState require
     * it before the delete/recover button can appear.
     */
    private var hasDelPermission =false

    companion object {
        fun newInstance(): StudentManagerFragment {
            return StudentManagerFragment()
        }
    }

    /**
     * Returning to the screen either starts the full load, when the shop adapter is still empty,
     * or reloads the list with the current filters without touching deleteBtnState.
     */
    override fun onResume() {
        super.onResume()
        if (shopAdapter!!.getAdapterList().size == 0) {
            getMerchantListNet()
        } else {
            searchBean?.let {
                var isReal =  it.memberType == 2 && it.nonCard == 3
                val showBack = (if (isReal) 1 else 0)
                // The second argument is a bitwise and of two 0/1 flags. It is 1 only when the
                // filter is the no-lessons silent group (memberType 2, nonCard 3) and the deleted
                // toggle is selected. For example, memberType 2 with nonCard 1 gives 0 and 1,
                // which is 0.
                studentFragment.initData(searchBean, showBack and if (binding.tvDeleted.isSelected) 1 else 0)
            }
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Registration lasts from onActivityCreated until onDestroy, so events are handled only in
        // that span. A rebuilt view finds it still registered.
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this)
        initViews()
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    fun initLayoutId(): Int {
        return 0
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentStudentManagerBinding.inflate(layoutInflater)
        return binding.root
    }

    /**
     * The child fragment is created first because initClickView and initMatchView register scroll
     * and item listeners on it. The shop recycler must exist before onResume reads its adapter.
     */
    private fun initViews() {
        studentFragment = StudentListFragment.newInstance() as StudentListFragment
        addFramentView(studentFragment)
        initClickView()
        initShopRecycler()
        initMatchView()
    }

    /**
     * Wires the merchant, filter, search, add, delete and deleted-toggle controls. The listeners
     * only read and write the shared state fields, so they may fire in any order once this has
     * run.
     */
    private fun initClickView() {
        binding.tvJigou.setOnClickListener {
            // jigouDialog exists only when more than one merchant was returned, so with a single
            // merchant this click does nothing.
            if (null != jigouDialog) {
                jigouDialog?.showDialog()
            }
        }

        binding.textSort1.setOnClickListener {
            showCheckTimeDialog()
        }

        binding.textSort2.setOnClickListener {
            showCheckCoachDialog()
        }

        binding.textSort3.setOnClickListener {
            showCheckStudentDialog()
        }

        // The add-student button shows its large icon only while the list is idle and switches to
        // the small icon as soon as scrolling starts.
        studentFragment.setOnScrollListener(object: RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                val isStop = (newState == RecyclerView.SCROLL_STATE_IDLE)
                changeAddStudentState(isStop)
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
            }
        })

        // Each text change writes the trimmed text to searchBean.condition and reloads the list,
        // with no debounce. The add button and the clear icon swap visibility on whether the
        // trimmed text is empty, so text of only spaces counts as empty.
        binding.editSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                searchBean?.condition = s!!.trim().toString()
                if (TextUtils.isEmpty(searchBean?.condition)) {
                    binding.ivAddStudent.visibility = View.VISIBLE
                    binding.ivDelet.visibility = View.INVISIBLE
                } else {
                    binding.ivAddStudent.visibility = View.GONE
                    binding.ivDelet.visibility = View.VISIBLE
                }
                updataListData(searchBean)
            }

            override fun afterTextChanged(s: Editable?) {}
        })

        // Lets the user drag the floating add button vertically and treats a short press as a tap.
        // Raw screen coordinates are recorded on down, each move shifts view.y by the change since
        // the last event, and on up the total movement from the press point decides between drag
        // and tap.
        binding.ivAddStudent.setOnTouchListener { view, event ->
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    mStartX = event.rawX.toInt()
                    mLastX = mStartX
                    mStartY = event.rawY.toInt()
                    mLastY = mStartY
                }
                MotionEvent.ACTION_MOVE -> {
                    val currentX: Int = event.rawX.toInt()
                    val moveX = currentX - mLastX
                    val moveY: Int = (event.rawY.toInt() - mLastY)
                    // Only the vertical offset is applied, so the button moves up and down but
                    // never sideways.
                    view.y = view.y + moveY
                    mLastY = event.rawY.toInt()
                }
                MotionEvent.ACTION_UP -> {
                    val upX: Int = (event.rawX.toInt() - mStartX)
                    val upY: Int = (event.rawY.toInt() - mStartY)
                    // 位移很小时视为点击
                    if (Math.abs(upX) < 10 && Math.abs(upY) < 10) {
                        // For example, a release 4 px right and 6 px down of the press point opens
                        // the add-student page for the current merchant and shop, while 12 px on
                        // either axis counts as a drag.
                        JumpActivityUtil.jumpAddStudent(
                            requireContext(),
                            searchBean!!.merchantId, searchBean!!.shopId
                        )
                    }
                }
            }
            //不消耗
            false
        }

        binding.ivDelet.setOnClickListener {
            // Setting empty text fires the watcher above, which clears the condition, restores the
            // add button and reloads the list.
            binding.editSearch.setText("")
        }

        // Switches between offering an action and having its selection open: delete goes to
        // cancel-delete and back, recover goes to cancel-recover and back. handleDeleteBtnState
        // then restyles the button for the new state.
        binding.tvDelete.setOnClickListener {
            if (deleteBtnState == BTN_STATE_DELETE) {
                // showBottomFloatBtn runs before deleteBtnState changes because it opens the bar
                // only while the state is still DELETE or RECOVER, setting bottomType to 1 or 2.
                // After the switch it would do nothing.
                showBottomFloatBtn(true)
                //再次点击可退出删除
                deleteBtnState = BTN_STATE_CANCEL_DELETE
            } else if (deleteBtnState == BTN_STATE_CANCEL_DELETE) {
                showBottomFloatBtn(false)
                deleteBtnState = BTN_STATE_DELETE
            } else if (deleteBtnState == BTN_STATE_RECOVER) {
                showBottomFloatBtn(true)
                //再次点击可退出恢复
                deleteBtnState = BTN_STATE_CANCEL_RECOVER
            } else if (deleteBtnState == BTN_STATE_CANCEL_RECOVER) {
                showBottomFloatBtn(false)
                deleteBtnState = BTN_STATE_RECOVER
            }
            handleDeleteBtnState();
        }
        // Switches between normal and deleted students. The child is told the mode first, then the
        // list reloads. Through the bitwise-and argument explained in onResume, the flag reaches
        // initData as 0 outside the no-lessons silent filter.
        binding.tvDeleted.setOnClickListener {
            binding.tvDeleted.isSelected= !binding.tvDeleted.isSelected
            studentFragment.setDeleteType(binding.tvDeleted.isSelected)
            searchBean?.let {
                val isReal = (it.memberType == 2 && it.nonCard == 3)
                val showBack = (if (isReal) 1 else 0)
                studentFragment.initData(searchBean, showBack and if (binding.tvDeleted.isSelected) 1 else 0)
            }
        }

        binding.ivDeleteDesc.setOnClickListener{
            showDeleteDescPopWindow(binding.ivDeleteDesc)
        }

    }

    /**
     * 是否显示删除/恢复按钮
     * 需要删除权限，且筛选为无课时学员中的沉默学员
     */
    private fun handleDeleteBtnState(){
        // Both the permission and the no-lessons silent filter (memberType 2, nonCard 3) are
        // required. Otherwise the button and its row are hidden whatever deleteBtnState holds.
        var isReal = (hasDelPermission && searchBean.memberType == 2 && searchBean.nonCard == 3)
        if(isReal){
            binding.tvDelete.visibility = View.VISIBLE
            binding.lvDelete.visibility = View.VISIBLE
            // The two cancel states draw the outlined style with an exit label. Their
            // showBottomFloatBtn(true) call leaves the bar as the toggle left it, because it acts
            // only in DELETE or RECOVER. DELETE and RECOVER draw the filled style and close the
            // bar. HIDE hides the button and its row, while HIDE_FUNCTION hides only the button.
            if (deleteBtnState == BTN_STATE_CANCEL_RECOVER) {
             binding.tvDelete.setBackgroundResource(R.drawable.shape_fff6f7_outline)
             binding.tvDelete.setTextColor(ContextCompat.getColor(requireContext(), R.color.color_FF2242))
             binding.tvDelete.setText("退出恢复")
             showBottomFloatBtn(true)
            } else if (deleteBtnState == BTN_STATE_CANCEL_DELETE) {
                binding.tvDelete.setBackgroundResource(R.drawable.shape_fff6f7_outline)
                binding.tvDelete.setTextColor(ContextCompat.getColor(requireContext(), R.color.color_FF2242))
                binding.tvDelete.setText("退出删除")
                showBottomFloatBtn(true)
            } else if (deleteBtnState == BTN_STATE_DELETE) {
                binding.tvDelete.setBackgroundResource(R.drawable.shape_match_bg)
                binding.tvDelete.setTextColor(ContextCompat.getColor(requireContext(), R.color.white))
                binding.tvDelete.setText("删除学员")
                showBottomFloatBtn(false)
            } else if (deleteBtnState == BTN_STATE_RECOVER) {
                binding.tvDelete.setBackgroundResource(R.drawable.shape_match_bg)
                binding.tvDelete.setTextColor(ContextCompat.getColor(requireContext(), R.color.white))
                binding.tvDelete.setText("恢复")
                showBottomFloatBtn(false)
            }  else if (deleteBtnState == BTN_STATE_HIDE) {
                //隐藏
                binding.tvDelete.visibility = View.GONE
                binding.lvDelete.visibility = View.GONE
                showBottomFloatBtn(false)
            }else if (deleteBtnState == BTN_STATE_HIDE_FUNCTION) {
                //隐藏功能
                binding.tvDelete.visibility = View.GONE
                showBottomFloatBtn(false)
            }
        }else{
            binding.tvDelete.visibility = View.GONE
            binding.lvDelete.visibility = View.GONE
        }
    }


    private fun changeAddStudentState(isOpen: Boolean) {
        if (isOpen) {
            binding.ivAddStudent.setImageResource(R.mipmap.icon_add_student_max)
        } else {
            binding.ivAddStudent.setImageResource(R.mipmap.icon_add_student_min)
        }
    }

    /**
     * 底部按钮类型：0 匹配教练，1 删除，2 恢复
     */
    private var bottomType = 0

    /**
     * 初始化底部控件点击事件
     *
     */
    private fun initMatchView() {
        // Enters or leaves coach-match mode. Entering is refused with a toast when the child list
        // is empty, but leaving is always allowed because the selected state skips that check. Any
        // check-all selection is cleared before the mode flips.
        binding.tvMatch.setOnClickListener {
            if (!binding.tvMatch.isSelected && studentFragment.studentAdapter.getAdapterList().size == 0) {
                ToastUtil.show(requireContext(), "暂无数据")
                return@setOnClickListener
            }
            changeAllState(false)
            chageMatchState(!binding.tvMatch.isSelected)

        }
        binding.tvCheck.setOnClickListener {
            changeAllState(!binding.tvCheck.isSelected)
        }

        // While a selection mode is open (see isMatchState), row clicks toggle the row's check and
        // recount; otherwise they open the student detail page. The second callback handles the
        // postpaid VIP toggle.
        studentFragment.setListItemVIewClick(object : ItemVIewClick() {
            override fun itemVIewClick(bean: Any?, index: Int) {
                if (isMatchState()) {
                    studentFragment.studentAdapter.changeChechState((bean as StudentItemBean))
                    initBottomNum()
                } else {
                    val bean = (bean as StudentItemBean)
                    var isSingle = 0
                    // With shopId 0 the list spans every shop, so the first entry of the student's
                    // shopIds strings is parsed to an Int and isSingle becomes 1. With a specific
                    // shop, that shop id is used and isSingle stays 0. For example, shopIds
                    // ["12","15"] under shopId 0 opens shop 12 with isSingle 1.
                    val shopId = if (searchBean?.shopId==0){
                        isSingle = 1
                        Integer.parseInt(bean.shopIds!![0])
                    }else{
                        searchBean?.shopId ?: 0
                    }
                    JumpActivityUtil.jumpStudentDetail(
                        requireContext(),
                        searchBean!!.merchantId,
                        bean!!.memberId,
                        shopId,
                        isSingle
                    )
                }
            }

            // Handles the postpaid VIP switch for one student. Entries whose postpaid is -1 are
            // dropped first, then either a Flutter page or a local confirm dialog is used.
            override fun itemVIewClick2(bean: Any?, index: Int) {
                println(">>>>> itemViewClick >>>>>>>>"+(searchBean?.shopId ?:""))
                val student = (bean as StudentItemBean)
                if (student.shopInfoVOS == null) {
                    return
                }
                //过滤postpaid为 -1的对象
                val list = student.shopInfoVOS!!.filter {
                     it.postpaid != -1
                }
                // The filtered list is written back onto the student, so the JSON sent to the
                // Flutter page carries only the remaining shops.
                student.shopInfoVOS = ArrayList(list)
                // When viewing all shops (shopId 0), or when more than one shop remains, the
                // student is serialized with fastjson under the key data. It is then shown in a
                // transparent Flutter page on the cached engine, which is kept alive when that
                // activity closes.
                if (searchBean!=null&&searchBean!!.shopId == 0) {
                    val data: MutableMap<String, Any> = HashMap()
                    data["data"] = JSON.toJSONString(student)
                    val intent = FlutterBoostActivity
                        .CachedEngineIntentBuilder(TransparencyPageActivity::class.java)
                        .backgroundMode(FlutterActivityLaunchConfigs.BackgroundMode.transparent)
                        .destroyEngineWithActivity(false)
                        .url("stu_mange_post_pay_dialog")
                        .urlParams(data).build(context)
                    context?.startActivity(intent)
                } else {
                    if (student.shopInfoVOS!!.size > 1) {
                        val data: MutableMap<String, Any> = HashMap()
                        data["data"] = JSON.toJSONString(student)
                        val intent = FlutterBoostActivity
                            .CachedEngineIntentBuilder(TransparencyPageActivity::class.java)
                            .backgroundMode(FlutterActivityLaunchConfigs.BackgroundMode.transparent)
                            .destroyEngineWithActivity(false)
                            .url("stu_mange_post_pay_dialog")
                            .urlParams(data).build(context)
                        context?.startActivity(intent)
                    } else {
                        // With exactly one shop, postpaid 0 maps to freeType 1 (turn VIP on) and
                        // any other value maps to 0 (turn it off). The dialog callback posts that
                        // value for the member and that shop, and it reloads the list when
                        // onSuccess fires.
                        val freeType = if (student!!.shopInfoVOS!![0]!!.postpaid == 0) {
                            1
                        } else {
                            0
                        }
                        val title = "提示"
                        val dialogContent = if (1 == freeType) {
                            "是否确认开启VIP"
                        } else {
                            "是否确认关闭VIP"
                        }
                        DialogUitl.showSimpleDialog(context, title, dialogContent, false,
                            { dialog, confirm ->
                                HttpCoachUtil.postpaid(
                                    student!!.memberId, freeType, student!!.shopInfoVOS!![0]!!.shopId,
                                    object : HttpCommCallback() {
                                        override fun onSuccess(code: Int, msg: String?, info: String?) {
                                            updataListData(searchBean)
                                        }
                                    })
                            })
                    }
                }


            }
        })
        binding.tvMatchCoach.setOnClickListener {
            // The shared bottom button needs at least one selected student, as counted by
            // getBottomCheckNum. It then runs match, delete or recover according to bottomType 0,
            // 1 or 2.
            if (getBottomCheckNum() == 0) {
                ToastUtil.show(requireContext(), "请先选择学员")
                return@setOnClickListener
            }
            if (bottomType == 0) {
                //匹配教练
                showCoachDialog()
            } else if (bottomType == 1) {
                //删除会员
                deleteStudent()
            } else if (bottomType == 2) {
                //恢复会员
                recoverStudent()
            }
        }
    }

    /**
     * 删除会员
     */
    private fun deleteStudent() {
        // Sends the selection in one of two shapes. In check-all mode the unchecked users go with
        // allState 0; otherwise the checked users go with allState 1. After a success code,
        // permissions are fetched again, the list reloads and any server message is shown.
        val shopId = searchBean.shopId
        var allState = 0
        val users = if (binding.tvCheck.isSelected) {
            allState = 0
            studentFragment.studentAdapter.initNoCheckUsers()
        } else {
            allState = 1
            studentFragment.studentAdapter.initCheckUsers()
        }

        HttpCoachUtil.delStudentListNet(users, shopId, allState, object : HttpCommCallback() {
            override fun onSuccess(code: Int, msg: String?, info: String?) {
                if (ApiUrl.isSUccess(code)) {
                    getChangeCoachAuth( searchBean.shopId )
                    updataListData( searchBean)
                    if (msg != null) {
                        ToastUtil.show( requireContext(),msg)
                    }
                }
            }

        })
    }

    /**
     * 恢复
     */
    private fun recoverStudent() {
        // Uses the same selection encoding as deleteStudent: check-all sends the unchecked users
        // with allState 0, otherwise the checked users go with allState 1. A success code triggers
        // the same refresh.
        val shopId = searchBean.shopId
        var allState = 0
        val users = if (binding.tvCheck.isSelected) {
            allState = 0
            studentFragment.studentAdapter.initNoCheckUsers()
        } else {
            allState = 1
            studentFragment.studentAdapter.initCheckUsers()
        }
        HttpCoachUtil.recoverStudentListNet(users, shopId, allState, object : HttpCommCallback() {
            override fun onSuccess(code: Int, msg: String?, info: String?) {
                if (ApiUrl.isSUccess(code)) {
                    getChangeCoachAuth( searchBean.shopId )
                    updataListData( searchBean)
                    if (msg != null) {
                        ToastUtil.show( requireContext(),msg)
                    }
                }
            }

        })
    }

    /**
     * 改变 匹配 底部全选按钮
     */
    private fun chageMatchState(isMatch: Boolean) {
        // Resets bottomType to 0 so the bottom button means coach matching, then opens or closes
        // the bar and puts the child list into or out of match mode.
        bottomType = 0
        binding.tvMatch.isSelected = isMatch
        initBottomState(binding.tvMatch.isSelected)
        studentFragment.setIsMatch(isMatch)
    }

    /**
     * 改变底部控件状态
     */
    private fun changeBottomSelectState(isOpen: Boolean) {
        // Unlike chageMatchState, this keeps bottomType, so the delete and recover paths can set
        // it first and then open the bar.
        initBottomState(isOpen)
        studentFragment.setIsMatch(isOpen)
    }

    /**
     * 改变全选文字状态
     */
    private fun changeAllState(isOpen: Boolean) {
        // Keeps the check-all button, the adapter's check-all flag and every row's check state in
        // step, then recounts. Callers pass false to start a selection from nothing.
        binding.tvCheck.isSelected = isOpen
        studentFragment.studentAdapter.setIsCheckAll(binding.tvCheck.isSelected)
        studentFragment.studentAdapter.checkAllState(binding.tvCheck.isSelected)
        initBottomNum()
    }

    /**
     * 清除学员选中数量
     */
    private fun clearBottomNum() {
        // Resets only the check-all button and the count label, not the adapter rows. It runs
        // after a successful match, together with a list reload.
        binding.tvCheck.isSelected = false
        binding.tvCheckNum.text = "已选0人"
    }

    private fun initBottomNum() {
        val num = getBottomCheckNum()
        binding.tvCheckNum.text = "已选" + num + "人"
    }

    private fun getBottomCheckNum(): Int {
        // In check-all mode the count is the child's total minus the unchecked rows, so 30
        // students with 2 unchecked reads 28. Otherwise the adapter counts the checked rows
        // directly.
        return if (binding.tvCheck.isSelected) {
            //全选模式下 总数减去未选中的会员数
            return studentFragment.getAllStudentNum() - studentFragment.studentAdapter.initNoCheckUsers().size
        } else {
            studentFragment.studentAdapter.checkNum()
        }

    }

    private fun isMatchState(): Boolean {
        // && binds tighter than ||, so this is true when the match button is visible and selected,
        // or when deleteBtnState is either cancel state, meaning a delete or recover selection is
        // open.
        if ((binding.tvMatch.visibility == View.VISIBLE) && binding.tvMatch.isSelected ||
            deleteBtnState == BTN_STATE_CANCEL_RECOVER ||
            deleteBtnState == BTN_STATE_CANCEL_DELETE) {
            return true
        } else {
            return false
        }
    }

    /**
     * Shows or hides the bottom bar, hides the floating add button while the bar is shown, and
     * posts isMatch 1 or 0 over EventBus. When bottomType is non-zero, the action label follows
     * deleteBtnState and bottomType is set again to match it.
     */
    private fun initBottomState(hasMatch: Boolean) {
        if (hasMatch) {
            binding.llBottom.visibility = View.VISIBLE
            binding.ivAddStudent.visibility = View.GONE
            EventBus.getDefault().post(MessageValueEvenbus.getInstance("isMatch", 1))
            initBottomNum()
            binding.tvMatch.text = "退出匹配"
            if (bottomType == 0) {
                binding.tvMatchCoach.text = "匹配教练"
            } else {
                if (deleteBtnState == BTN_STATE_DELETE) {
                    binding.tvMatchCoach.text = "删除";
                    bottomType = 1
                } else if (deleteBtnState == BTN_STATE_RECOVER) {
                    binding.tvMatchCoach.text = "恢复";
                    bottomType = 2
                }
            }
        } else {
            binding.tvMatch.text = "匹配教练";
            binding.llBottom.visibility = View.GONE
            binding.ivAddStudent.visibility = View.VISIBLE
            EventBus.getDefault().post(MessageValueEvenbus.getInstance("isMatch", 0))
            if (bottomType == 0) {
                binding.tvMatchCoach.text = "匹配教练";
            } else {
                if (deleteBtnState == BTN_STATE_DELETE) {
                    binding.tvMatchCoach.text = "删除";
                    bottomType = 1
                } else if (deleteBtnState == BTN_STATE_RECOVER) {
                    binding.tvMatchCoach.text = "恢复";
                    bottomType = 2
                }
            }
        }
        studentFragment.studentAdapter.setIsMatch(hasMatch)
    }

    /**
     * Builds the time filter once, with options 0 to 3 (all, this month, this quarter, custom
     * time), and reuses it afterwards.
     */
    private fun showCheckTimeDialog() {
        if (timeDialog == null) {
            val list = mutableListOf<RadioCheckBean>()
            val radio0 = RadioCheckBean("全部", 0, 1f, true)
            val radio1 = RadioCheckBean("本月", 1, 1f, false)
            val radio2 = RadioCheckBean("本季度", 2, 1f, false)
            val radio3 = RadioCheckBean("自定义时间", 3, 3f, false)
            list.add(radio0)
            list.add(radio1)
            list.add(radio2)
            list.add(radio3)
            timeDialog = CheckTimeDialog(
                requireContext(),
                binding.textSort1,
                binding.textSort1,
                3f,
                list,
                object : RadioCallback {
                    override fun result(bean: RadioCheckBean?) {
                        // Custom time (id 3) always applies the dialog's start and end times and
                        // reloads, even when it was already chosen. A preset that is already
                        // selected returns without a reload, and switching presets clears both
                        // dates.
                        if (bean!!.id == 3) {
                            //自定义时间
                            searchBean.typeTime = bean!!.id
                            searchBean.startDate = bean!!.startTime
                            searchBean.endDate = bean!!.endTime
                        } else {
                            //非自定义时间
                            if (searchBean.typeTime == bean.id) {
                                return
                            }
                            searchBean.typeTime = bean!!.id
                            searchBean.startDate = null
                            searchBean.endDate = null
                        }
                        updataListData( searchBean)
                    }

                })
        }
        timeDialog!!.showDialog()
    }

    /**
     * Built once. Picking the current coach again returns early; any other pick writes coachId and
     * reloads.
     */
    private fun showCheckCoachDialog() {
        if (coachDialog == null) {
            coachDialog =
                CheckCoachDialog(
                    requireContext(),
                    binding.textSort2,
                    binding.textSort2,
                    4f, null, false,
                    object : RadioCallback {
                        override fun result(bean: RadioCheckBean?) {
                            if (searchBean!!.coachId == bean!!.id) {
                                return
                            }
                            searchBean.coachId = bean.id
                            updataListData(searchBean)
                        }

                    })
        }
        // The index and the current merchant and shop are passed on every opening, so the dialog
        // gets the shop in use even after a shop switch.
        coachDialog!!.index = 1
        coachDialog!!.showDialog(merchantId,searchBean.shopId)

    }

    /**
     * Built once with four top-level options. Options 1 and 2 get sub-lists from the helpers
     * below. The no-matched-coach option takes the current visable value at build time, and later
     * changes reach it through changeCoachAuth.
     */
    private fun showCheckStudentDialog() {
        if (studentDialog == null) {
            val list = mutableListOf<RadioCheckBean>()
            val radio0 = RadioCheckBean("全部学员", 0, 1f, true)
            val radio1 = RadioCheckBean("有课时学员", 1, 1f, false)
            val radio2 = RadioCheckBean("无课时学员", 2, 1f, false)
            val radio6 = RadioCheckBean("无匹配教练学员", 3, 1f, false,visable)
            addHaveClassListData(radio1)
            addNoClassListData(radio2)
            list.add(radio0)
            list.add(radio1)
            list.add(radio2)
            list.add(radio6)
            studentDialog = CheckStudentDialog(
                requireContext(),
                binding.textSort3,
                binding.textSort3,
                1f,
                list,
                object : RadioCallback {
                    override fun result(bean: RadioCheckBean?) {
                        // memberType takes the top-level id, haveCard or nonCard comes from the
                        // chosen sub-option, and any other choice zeroes both. Only memberType 3
                        // shows the match button; other types clear check-all and leave match
                        // mode. For example, no-lessons with its silent sub-option gives
                        // memberType 2 and nonCard 3, the one filter under which delete/recover
                        // can appear.
                        searchBean!!.memberType = bean!!.id

                        if (bean.id == 1) {
                            val radio = bean.checkSubBean()
                            searchBean.haveCard = radio!!.id
                        } else if (bean.id == 2) {
                            val radio = bean.checkSubBean()
                            searchBean.nonCard = radio!!.id
                        } else {
                            searchBean.haveCard = 0
                            searchBean.nonCard = 0
                        }
                        updataListData(searchBean)
                        if(searchBean.memberType == 3){
                            binding.tvMatch.visibility = View.VISIBLE
                        }else{
                            binding.tvMatch.visibility = View.GONE
                            changeAllState(false)
                            chageMatchState(false)
                        }

                    }

                })
        }
        studentDialog!!.showDialog()
    }

    /**
     * Sub-options of the with-lessons choice. Their ids are 0, 1, 2, 4, 5, 6 and 7, with no 3, and
     * the chosen id becomes searchBean.haveCard.
     */
    private fun addHaveClassListData(bean: RadioCheckBean) {
        val classData = mutableListOf<RadioCheckBean>()
        val radio80 = RadioCheckBean("全部", 0, 1f, true)
        val radio81 = RadioCheckBean("活跃学员", 1, 1f, false)
        val radio82 = RadioCheckBean("沉默学员", 2, 1f, false)
        val radio83 = RadioCheckBean("安静用户", 4, 1f, false)
        val radio84 = RadioCheckBean("0-20\n(剩余课时)", 5, 1f, false)
        val radio85 = RadioCheckBean("21-50\n(剩余课时)", 6, 1f, false)
        val radio86 = RadioCheckBean(">50\n(剩余课时)", 7, 1f, false)
        classData.add(radio80)
        classData.add(radio81)
        classData.add(radio82)
        classData.add(radio83)
        classData.add(radio84)
        classData.add(radio85)
        classData.add(radio86)
        bean.subList = classData
    }

    /**
     * Sub-options of the no-lessons choice, with ids 0 to 3. Id 3, the silent students, is the
     * nonCard value that handleDeleteBtnState and updataListData test for.
     */
    private fun addNoClassListData(bean: RadioCheckBean) {
        val noClassData = mutableListOf<RadioCheckBean>()
        val radio0 = RadioCheckBean("全部", 0, 1f, true)
        val radio1 = RadioCheckBean("最近预约", 1, 1f, false)
        val radio2 = RadioCheckBean("安静学员", 2, 1.toFloat(), false)
        val radio3 = RadioCheckBean("沉默学员", 3, 1f, false)
        noClassData.add(radio0)
        noClassData.add(radio1)
        noClassData.add(radio2)
        noClassData.add(radio3)
        bean.subList = noClassData
    }

    /**
     * Adds the child into frameMain with a plain commit, so the transaction is scheduled and runs
     * after this method returns.
     */
    private fun addFramentView(fragment: Fragment) {
        val fTransaction: FragmentTransaction = childFragmentManager.beginTransaction()
        fTransaction.add(binding.frameMain.id, fragment)
        fTransaction.commit()
    }

    /**
     * Sets up the vertical shop list. A click on a different shop resets the coach filter and its
     * label, fetches permissions for that shop, gives the adapter the same searchBean and reloads.
     */
    private fun initShopRecycler() {
        binding.recyclerViewShop.layoutManager =
            LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        binding.recyclerViewShop.setHasFixedSize(true)
        shopAdapter = CoachShopAdapter(requireContext())
        binding.recyclerViewShop.adapter = shopAdapter
        shopAdapter!!.setItemVIewClick(object : ItemVIewClick() {
            override fun itemVIewClick(bean: Any?, index: Int) {
                //切换门店不选中全部学员
                binding.tvDeleted.isSelected = false
                // The clicked shop becomes curritem even when it is already selected, and the
                // deleted toggle is cleared on every click. Only a change of shop id triggers the
                // reset below.
                curritem = (bean as ShopBean)
                if (searchBean!!.shopId != curritem!!.id) {
                    searchBean!!.shopId = curritem!!.id
                    searchBean!!.coachId = 0
                    binding.textSort2.setTextName("教练")
                    getChangeCoachAuth( searchBean.shopId)
                    studentFragment.studentAdapter.setSearchBean(searchBean)
                    updataListData(searchBean)
                    // The all-venues entry built in getShopListNet is recognised by its name; for
                    // it the delete button is hidden and the state is set to HIDE.
                    if("全部场馆" == curritem!!.name){
                         binding.tvDelete.visibility=View.GONE
                         deleteBtnState = BTN_STATE_HIDE
                    }
                }
            }

            override fun itemVIewClick2(bean: Any?, index: Int) {
            }

        })
    }

    /**
     * The dialog fragment is reused. Before each show it receives the merchant, the shop, the
     * check-all flag and both the unchecked and the checked users, so it has the selection in
     * either shape.
     */
    private fun showCoachDialog() {
        if (matchCoachDialog == null) {
            matchCoachDialog = MatchCoachDialogFragment()
        }
        matchCoachDialog!!.intData(
            merchantId,
            searchBean!!.shopId,
            binding.tvCheck.isSelected,
            studentFragment.studentAdapter.initNoCheckUsers(),
            studentFragment.studentAdapter.initCheckUsers()
        )
        matchCoachDialog!!.show(
            requireActivity().supportFragmentManager,
            "MatchCoachDialogFragment"
        )
    }

    /**
     * Central reload: passes the filter and the deleted flag (see onResume) to the child, then
     * decides the delete state. An eligible filter with permission gives DELETE; anything else
     * gives HIDE and closes the bottom bar.
     */
    fun updataListData(searchBean: SearchBean?) {
        searchBean?.let {
            val isReal =  it.memberType == 2 && it.nonCard == 3
            val showBack = (if (isReal) 1 else 0)
            studentFragment.initData(
                searchBean,
                showBack and if (binding.tvDeleted.isSelected) 1 else 0
            )
            //有删除权限就显示删除按钮,否则隐藏
            if (isReal && hasDelPermission ) {
                // Any cancel state is replaced by DELETE here, so a reload while a delete
                // selection is open sets the state back to DELETE.
                deleteBtnState = BTN_STATE_DELETE
            } else {
                deleteBtnState = BTN_STATE_HIDE
                // Hiding the bottom bar leaves match mode, so the match button leaves it too.
                binding.tvMatch.isSelected = false
                showBottomFloatBtn(false)
            }
        }
    }

    /**
     * Loads the current merchant's shops. When there is more than one, an all-venues entry
     * carrying only a name is put first. The first entry is selected and its id becomes
     * searchBean.shopId; then permissions are fetched, the list reloads and the adapter receives
     * the list. For example, 3 shops give a list of 4 with all-venues selected, and 1 shop gives a
     * list of 1 with that shop selected.
     */
    private fun getShopListNet(merchantId: Int) {
        HttpCoachUtil.getShopListNet(merchantId, object : HttpCommCallback() {
            override fun onSuccess(code: Int, msg: String?, info: String?) {
                if (ApiUrl.isSUccess(code)) {
                    val list = JSON.parseArray(info, ShopBean::class.java) as ArrayList<ShopBean>
                    if (list.size > 1) {
                        val shopall = ShopBean()
                        shopall.name = "全部场馆"
                        list.add(0, shopall)
                    }
                    // With zero shops nothing is selected and shopId keeps its earlier value, but
                    // permissions and the list are still requested.
                    if (list.size > 0) {
                        list[0].select = true
                        curritem = list[0]
                        searchBean.shopId = list[0].id
                    }
                    getChangeCoachAuth( searchBean.shopId)
                    updataListData(searchBean)
                    shopAdapter!!.notifyDataSetChanged(list)
                }
            }
        })
    }

    /**
     * 显示学员总数
     */
    fun setStudentNum(allNum: Int) {
        binding.tvNum.text = "共" + allNum + "个学员"
    }

    /**
     * Runs on the main thread. student_num sets the count and the delete state: RECOVER when the
     * child's deleteLimit is 1, HIDE for the all-venues shop, DELETE otherwise, then the button is
     * restyled. update_main_list and match_success reload with the one-argument initData, and
     * match_success also resets the selection count.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageValueEvent(evenbus: MessageValueEvenbus) {
        if (evenbus.message == "student_num") {
            setStudentNum(evenbus.valueInt)
            // Any cancel state is overwritten here. Under an eligible filter, handleDeleteBtnState
            // then closes the bottom bar for DELETE or RECOVER.
            if(studentFragment.deleteLimit == 1){
                deleteBtnState = BTN_STATE_RECOVER
            }else{
               if(curritem != null && "全部场馆" == curritem!!.name ){
                   binding.tvDelete.visibility = View.GONE
                   deleteBtnState = BTN_STATE_HIDE
                   handleDeleteBtnState()
               }else{deleteBtnState = BTN_STATE_DELETE}
            }
             //判断是否显示恢复/删除按钮
            handleDeleteBtnState()
        } else if (evenbus.message == "update_main_list") {
            //刷新列表
            println(">>>>>>>update_main_list>>>>>>>")
            studentFragment.initData(searchBean)
        } else if (evenbus.message == "match_success") {
            //匹配教练成功 刷新列表
            studentFragment.initData(searchBean)
            clearBottomNum()
        }
    }

    /**
     * Starts a shop reload for merchantId only after initViews has created the child list; before
     * that it does nothing.
     */
    override fun updateView() {
        if (this::studentFragment.isInitialized) {
            getShopListNet(merchantId)
        }
    }

    /**
     * Hides the merchant selector, and with no merchants returns without changing merchantId.
     * Otherwise the first merchant is selected and stored. A single merchant needs no selector,
     * while two or more show it, labelled with the first name, and build a dialog listing them.
     */
    private fun initJigouDialog(list: ArrayList<ShopBean>?) {
        binding.tvJigou.visibility = View.GONE
        if (null == list || list.size == 0) {
            return
        }

        list.get(0).select = true
        merchantId = list.get(0).id
        searchBean.merchantId = merchantId
        if (list.size == 1) {
            return
        }
        binding.tvJigou.setTextName(list.get(0).name)
        binding.tvJigou.visibility = View.VISIBLE
        val radios: MutableList<RadioCheckBean> = mutableListOf<RadioCheckBean>()
        for (merchant in list) {
            val radio = RadioCheckBean(merchant.name, merchant.id, 1f, merchant.select)
            radios.add(radio)
        }
        jigouDialog = CheckCoachDialog(
            requireContext(),
            binding.tvJigou,
            binding.tvJigou, 1f, radios, false,
            object : RadioCallback {
                // Picking the current merchant again is ignored. A new one resets the coach and
                // student dialogs and reloads its shops through updateView.
                override fun result(bean: RadioCheckBean?) {
                    if (merchantId == bean!!.id) {
                        return
                    }
                    merchantId = bean.id
                    searchBean.merchantId = merchantId

                    clearViewData()
                    updateView()
                }

            })
        jigouDialog!!.isResetOne = true
    }

    /**
     * First link in the load chain: a success code parses the merchants, sets up the selector and
     * merchantId, and then updateView loads the shops.
     */
    private fun getMerchantListNet() {
        HttpCoachUtil.getMerchantListNet(object : HttpCommCallback() {
            override fun onSuccess(code: Int, msg: String?, info: String?) {
                if (ApiUrl.isSUccess(code)) {
                    val list = JSON.parseArray(info, ShopBean::class.java) as ArrayList<ShopBean>
                    initJigouDialog(list)
                    updateView()
                }
            }

        })
    }

    /**
     * Runs only on a merchant change. The coach dialog's shopId is set to -1 before its
     * resetClick, and the student dialog is reset as well.
     */
    private fun clearViewData() {
        coachDialog?.shopId = -1
        coachDialog?.resetClick()
        studentDialog?.resetClick()
    }

    /**
     * Last shop clicked or selected by getShopListNet. Its name identifies the all-venues entry
     * for hiding the delete button.
     */
    private var curritem: ShopBean? = null

    /**
     * Values of deleteBtnState: -1 hides only the button and 0 hides the button and its row. 2 and
     * 4 offer delete and recover, and 1 and 3 are their open selections.
     */
    private val BTN_STATE_HIDE_FUNCTION = -1
    private var BTN_STATE_HIDE = 0
    private val BTN_STATE_CANCEL_DELETE = 1
    private val BTN_STATE_DELETE = 2
    private val BTN_STATE_CANCEL_RECOVER = 3
    private val BTN_STATE_RECOVER = 4
    /**
     * Starts hidden. It is changed by tvDelete clicks, updataListData, the shop click and the
     * student_num event, and read by handleDeleteBtnState, isMatchState, initBottomState and
     * showBottomFloatBtn.
     */
    private var deleteBtnState = BTN_STATE_HIDE

    /**
     * A shopId of 0 or less hides the coach filter without a request and leaves hasDelPermission
     * as it was.
     */
    private fun getChangeCoachAuth(shopId: Int) {
        if (shopId <= 0) {
            changeCoachAuth(false)
            return
        }
        HttpCoachUtil.getCoachAuthNet(shopId, object : HttpCommCallback() {
            override fun onSuccess(code: Int, msg: String?, info: String?) {
                if (ApiUrl.isSUccess(code)) {
                    val permission = JSON.parseObject(info, CoachPermissionBean::class.java)
                    // jobPosition 1 shows the coach filter and any other value hides it, and
                    // deleteMemberDetail 1 grants the delete permission. A failure code clears the
                    // permission but leaves the coach filter as it was.
                    if (permission.jobPosition == 1) {
                        changeCoachAuth(true)
                    } else {
                        changeCoachAuth(false)
                    }
                    //设置删除的权限
                    hasDelPermission = permission.deleteMemberDetail == 1
                }else{
                    hasDelPermission =false
                }
            }
        })
    }

    /**
     * Shows or hides the coach filter header, stores the flag for a student dialog built later,
     * and passes it to one that already exists.
     */
    fun changeCoachAuth(visable: Boolean) {
        this.visable = visable
        if (visable) {
            binding.textSort2.visibility = View.VISIBLE
            studentDialog?.let {
                it.changeCoachAuth(true)
            }
        } else {
            binding.textSort2.visibility = View.GONE
            studentDialog?.let {
                it.changeCoachAuth(false)
            }
        }
    }

    var deleteDescPopWindow: PopupWindow? = null
    /**
     * The tip popup is built once and cached, then shown below the anchor, 10 px higher, on each
     * click.
     */
    private fun showDeleteDescPopWindow(anchorView: View) {
        if (deleteDescPopWindow == null) {
            deleteDescPopWindow = showTipPopupWindow(anchorView)
        }
        deleteDescPopWindow?.showAsDropDown(anchorView, 0, -10)
    }

    /**
     * Measures the inflated content with MeasureSpec 0 (UNSPECIFIED, size 0), so the popup takes
     * the content's natural size. A tap on the content dismisses it.
     */
    private fun showTipPopupWindow(anchorView: View): PopupWindow {
        val contentView: View = LayoutInflater.from(anchorView.context)
            .inflate(R.layout.dialog_arrow_popwindow_layout, null)
        contentView.measure(0, 0)
        val popupWidth = contentView.measuredWidth
        val popupHeight = contentView.measuredHeight
        val popupWindow = PopupWindow(
            contentView,
            popupWidth, //不要轻易改变这些参数的值
            popupHeight, false
        )
        contentView.setOnClickListener {
            popupWindow.dismiss()
        }
        contentView.viewTreeObserver
            .addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    contentView.viewTreeObserver.removeGlobalOnLayoutListener(this)
                }
            })
        //点击空白区域消失
        popupWindow.setBackgroundDrawable(ColorDrawable())
        // A non-null background together with outside touchability lets a touch outside dismiss
        // the popup. Because it is not focusable it does not take focus, and the interceptor
        // returns false so touches go to normal handling.
        popupWindow.isOutsideTouchable = true
        popupWindow.isTouchable = true
        popupWindow.isFocusable = false
        popupWindow.setTouchInterceptor { v, event -> false }
        return popupWindow
    }

    /**
     * false always closes the bar through changeBottomSelectState. true opens it only in DELETE or
     * RECOVER, after setting bottomType to 1 or 2 and clearing check-all; in other states it does
     * nothing.
     */
    private fun showBottomFloatBtn(visiable: Boolean) {
        if (!visiable) {
            //隐藏底部布局
            changeBottomSelectState(false)
        } else {
            if (deleteBtnState == BTN_STATE_RECOVER) {
                //恢复
                bottomType = 2
                changeAllState(false)
                changeBottomSelectState(true)
            } else if (deleteBtnState == BTN_STATE_DELETE) {
                //删除
                bottomType = 1
                changeAllState(false)
                changeBottomSelectState(true)
            }
        }
    }

    /**
     * Press-point and last raw coordinates for the add-button drag. Only the Y pair moves the
     * button, and the start pair decides the tap test.
     */
    private var mStartX = 0
    private var mStartY = 0
    private var mLastX = 0
    private var mLastY = 0

}
