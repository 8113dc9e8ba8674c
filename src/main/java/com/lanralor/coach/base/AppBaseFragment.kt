/*
 * Base fragment that turns lifecycle calls and the deprecated setUserVisibleHint into four
 * visibility callbacks. onFirstUserVisible fires once both onActivityCreated and the first visible
 * hint have reached initPrepare. Later resumes, pauses and hint changes go to onUserVisible and
 * onUserInvisible. The fragment also keeps a main view, set through setMainView, which the
 * title-bar helpers search and which isNullView scrolls to shift content when the page is empty.
 * The view helpers dereference baseMainView with !!, so setMainView must run before any of them.
 */
package com.lanralor.coach.base

import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment
import com.lanralor.coach.R

open class AppBaseFragment : Fragment() {
    /**
     * 视图是否加载完毕
     */
    var isPrepared = false

    /**
     * 是否第一次初始化数据
     */
    var isFirstResume = true

    /**
     * 是否第一次可见
     */
    private var isFirstVisible = true

    /**
     * 是否第一次不可见
     */
    private var isFirstInvisible = true

    /**
     * 基本主视图
     */
    var baseMainView: View? = null

    /**
     * 内容区的左上角X、Y
     */
    var mScrollX = 0
    var mScrollY = 0

    /**
     * 是否主题内容为空
     */
    var isNull = false

    /**
     * 内容区的左上角坐标的修改值
     */
    private var paddingTop = 0
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // This is one of the two calls initPrepare waits for; the other is the first visible hint.
        initPrepare()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
    }

    override fun onResume() {
        super.onResume()
        // The first resume only clears the flag. After that, resuming while the hint is visible
        // counts as becoming visible again.
        if (isFirstResume) {
            isFirstResume = false
            return
        }
        if (userVisibleHint) {
            onUserVisible()
        }
    }

    override fun onPause() {
        super.onPause()
        // Pausing is reported as invisible only while the hint marks this fragment visible.
        if (userVisibleHint) {
            onUserInvisible()
        }
    }

    @Deprecated("Deprecated in Java")
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // The first true hint goes to initPrepare and the first false hint goes to
        // onFirstUserInvisible. Every later hint goes to onUserVisible or onUserInvisible.
        if (isVisibleToUser) {
            if (isFirstVisible) {
                isFirstVisible = false
                initPrepare()
            } else {
                onUserVisible()
            }
        } else {
            if (isFirstInvisible) {
                isFirstInvisible = false
                onFirstUserInvisible()
            } else {
                onUserInvisible()
            }
        }
    }

    @Synchronized
    open fun initPrepare() {
        if (isPrepared) {
            onFirstUserVisible()
        } else {
            isPrepared = true
        }
    }

    open fun onFirstUserVisible() {}
    open fun onUserVisible() {}
    open fun onFirstUserInvisible() {}
    open fun onUserInvisible() {}

    /**
     * 修改显示内容
     *
     * @param startTime 开始时间
     * @param endTime   结束时间
     */
    open fun updateView(startTime: String, endTime: String) {}
    open fun updateView() {}

    /**
     * 主活动返回时调用
     */
    open fun onBackPressed() {}

    /**
     * 内容是否为空
     *
     * @param isNullView
     */
    open fun isNullView(isNullView: Boolean) {
        // Example: with paddingTop 120, isNullView(true) scrolls the main view to (0, 120). With
        // paddingTop 0, or with isNullView(false), the view returns to the scroll position saved
        // by setMainView.
        if (isNullView && paddingTop > 0) {
            isNull = true
            scrollToView(0, paddingTop)
        } else {
            isNull = false
            scrollToView(0, 0)
        }
    }

    /**
     * 设置基本视图并记录其初始滚动位置
     */
    protected open fun setMainView(mainView: View) {
        // The scroll position saved here is what scrollToView restores when the content is not
        // empty.
        baseMainView = mainView
        mScrollX = mainView.scrollX
        mScrollY = baseMainView!!.scrollY
    }

    /**
     * 修改内容区位置
     */
    private fun scrollToView(x: Int, y: Int) {
        // The x and y arguments are used only while isNull is set; otherwise the saved position is
        // used, so the (0, 0) passed by isNullView(false) has no effect. Nothing happens before
        // setMainView.
        baseMainView?.apply {
            if (isNull) {
                scrollTo(x, y)
            } else {
                scrollTo(mScrollX, mScrollY)
            }
        }
    }

    /**
     * 设置顶部内边距
     *
     * @param paddingTop
     */
    protected open fun setPaddingTop(paddingTop: Int) {
        // Only a positive value lets isNullView shift the content.
        this.paddingTop = paddingTop
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    protected open fun setTitle(title: String) {
        // Clicking the title finishes the host activity. A missing titleView is skipped.
        val titleView = baseMainView!!.findViewById<TextView>(R.id.titleView)
        if (titleView != null) {
            titleView.text = title
        }
        titleView?.setOnClickListener { requireActivity().finish() }
    }

    open fun setOnClickListener(id: Int, clickListener: View.OnClickListener) {
        val view = baseMainView!!.findViewById<View>(id)
        view.setOnClickListener(clickListener)
    }

    open fun setRightTitle(rightTitle: String): TextView {
        val right_title = baseMainView!!.findViewById<TextView>(R.id.tv_right_title)
        right_title.text = rightTitle
        return right_title
    }

    open fun setRightBackResource(rightTitle: String, resourceId: Int): TextView {
        val right_title = baseMainView!!.findViewById<TextView>(R.id.tv_right_title)
        if (!TextUtils.isEmpty(rightTitle)) {
            right_title.text = rightTitle
        }
        if (0 != resourceId) {
            val drawable = ResourcesCompat.getDrawable(
                resources, resourceId, null
            )
            if (drawable != null) {
                drawable.setBounds(
                    0, 0, drawable.minimumWidth, drawable.minimumHeight
                )
            }
            right_title.setCompoundDrawables(drawable, null, null, null)
        }
        return right_title
    }

    open fun setTabBackGroundColor(rightTitle: String) {
        // Takes the same colour string format as the activity version. fl_tab must be inside the
        // main view.
        val fl_tab = baseMainView!!.findViewById<View>(R.id.fl_tab)
        fl_tab.setBackgroundColor(Color.parseColor(rightTitle))
    }
}
