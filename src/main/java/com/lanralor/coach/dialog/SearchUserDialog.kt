/*
 * Shows a popup dropdown under an anchor view that filters a preloaded user list by a typed key
 * and offers a shortcut to add a student. Construction inflates the binding and builds the
 * PopupWindow before it wires the click and the RecyclerView, because initView reads binding.
 * Callers hand over the user list and SearchBean through initData, then call searchUser on each
 * key change. searchUser refills the shared searchList, switches between the no-data view and the
 * list, and shows the popup if it is hidden. An empty key dismisses the popup.
 */
package com.lanralor.coach.dialog

import android.content.Context
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.PopupWindow
import androidx.recyclerview.widget.LinearLayoutManager
import com.lanralor.coach.R
import com.lanralor.coach.adapter.SearchUserAdapter
import com.lanralor.coach.data.SearchBean
import com.lanralor.coach.data.SearchUserBean
import com.lanralor.coach.databinding.PopSearchUserBinding
import com.lanralor.coach.util.DpUtil
import com.lanralor.coach.util.JumpActivityUtil

class SearchUserDialog(
    val mContext: Context,
    val machId: Int,
    val lyContent: View
) {
    var pop: PopupWindow? = null
    var userList: ArrayList<SearchUserBean>? = null
    var bean: SearchBean? = null
    lateinit var binding: PopSearchUserBinding
    /**
     * Reused result buffer: retrieveList clears and refills it on every search, and the adapter
     * receives this same instance.
     */
    var searchList = ArrayList<SearchUserBean>()
    lateinit var searchAdapter: SearchUserAdapter

    init {
        initDialog(mContext)
        initView()
    }

    private fun initDialog(context: Context) {
        val view = initContentView(context)
        // The popup is fixed at 130dp wide and wraps its content height, and a touch outside it
        // dismisses it.
        pop = PopupWindow(
            view,
            DpUtil.dp2px(mContext, 130),
            ViewGroup.LayoutParams.WRAP_CONTENT
        ).apply {
            animationStyle = R.style.main_Dialog_Animation
            isOutsideTouchable = true
            setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
            setOnDismissListener { }
        }

    }

    fun initContentView(context: Context): View {
        binding = PopSearchUserBinding.inflate(LayoutInflater.from(context))
        return binding.root
    }

    private fun initView() {
        // This reads shopId and coachId from bean, so initData must be called before this button
        // is tapped; the popup closes after the add-student screen is opened.
        binding.tvAddUser.setOnClickListener {
            JumpActivityUtil.jumpAddStudent(
                mContext,
                machId,
                bean!!.shopId,
                bean!!.coachId,
                true
            )
            dissmissDialog()
        }
        initIconRecycler()

    }


    private fun initIconRecycler() {
        binding.recyclerUser.layoutManager = LinearLayoutManager(
            mContext,
            LinearLayoutManager.VERTICAL, false
        )
        binding.recyclerUser.setHasFixedSize(true)
        searchAdapter = SearchUserAdapter(mContext)
        binding.recyclerUser.adapter = searchAdapter
    }

    fun initData(userList: ArrayList<SearchUserBean>?, bean: SearchBean) {
        this.userList = userList
        this.bean = bean
    }

    fun showDialog() {
        // Drops below lyContent with a 6dp gap, aligned to its right edge.
        pop!!.showAsDropDown(lyContent, 0, DpUtil.dp2px(mContext, 6), Gravity.RIGHT)

    }

    fun dissmissDialog() {
        pop!!.dismiss()
    }

    fun searchUser(keyStr: String) {
        if (TextUtils.isEmpty(keyStr)) {

            dissmissDialog()
            return
        }
        // With no users to search, the no-data view is shown and no filtering is done.
        if (userList == null || userList!!.size == 0) {
            binding.llNoData.visibility = View.VISIBLE
            binding.recyclerUser.visibility = View.GONE
            showDialog()
            return
        }
        retrieveList(keyStr, searchList)
        if (searchList.size == 0) {
            binding.llNoData.visibility = View.VISIBLE
            binding.recyclerUser.visibility = View.GONE
        } else {
            initListHeight(searchList.size)
            binding.llNoData.visibility = View.GONE
            binding.recyclerUser.visibility = View.VISIBLE
            searchAdapter.notifyDataSetChanged(searchList)
        }
        if (!pop!!.isShowing) {
            showDialog()
        }
    }
    private fun initListHeight(size: Int) {
        val layoutParams: ViewGroup.LayoutParams =
            binding.recyclerUser.layoutParams
        // Up to five rows the list wraps its content; beyond that it is capped at five 33dp rows,
        // so 8 matches give 165dp and the rest scroll.
        if (size <= 5) {
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
        } else {
            layoutParams.height = DpUtil.dp2px(mContext, 33) * 5
        }
    }

    private fun retrieveList(keyStr: String, list: ArrayList<SearchUserBean>) {
        // Clearing first keeps the results of the previous key out of the new list.
        list.clear()
        userList!!.forEach {
            // Case-sensitive substring match on name or mobile; a null field matches nothing.
            // Matching users are stamped with the current key.
            if (it.userName?.contains(keyStr) == true || it.userMobile?.contains(keyStr) == true) {
                it.keyStr = keyStr
                list.add(it)
            }
        }
    }


}
