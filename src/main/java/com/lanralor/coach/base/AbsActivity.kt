/*
 * Base activity with helpers for a shared title bar: title text, back button, right-hand title
 * with optional icon, and tab background colour. setTitle also shows or hides a button that opens
 * an HTTP log page, using an environment value from HttpUtil. The helpers look views up by id in
 * the current content view, so they work only after setContentView. Only setTitle and showHttpLog
 * tolerate layouts that lack their views.
 */
package com.lanralor.coach.base

import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.res.ResourcesCompat
import com.example.yyt_common_plugin.util.Callback
import com.example.yyt_common_plugin.util.HttpUtil
import com.lanralor.coach.R
import com.lanralor.coach.util.JumpFlutterPage

abstract class AbsActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    /**
     * Call after setContentView. A missing titleView or btn_http_log is skipped, but btn_back must
     * exist, because setOnClickListener calls the view without a null check.
     */
    protected open fun setTitle(title: String) {
        findViewById<TextView>(R.id.titleView)?.text = title
        setOnClickListener(R.id.btn_back) {
            this.onBackPressed()
        }
        showHttpLog()
    }

    private fun showHttpLog() {
        findViewById<Button>(R.id.btn_http_log)?.run {
            // urlEnv answers through a callback: 1 hides the button and any other value shows it.
            // A failure leaves the visibility the layout gave it.
            HttpUtil.urlEnv(object : Callback<Int> {
                override fun onSuccess(data: Int) {
                    if (data == 1) {
                        this@run.visibility = View.GONE
                    } else {
                        this@run.visibility = View.VISIBLE
                    }
                }

                override fun onFail() {
                }
            })
            setOnClickListener {
                //跳转flutter http 日志页面
                JumpFlutterPage.jumpHttpLogPage()
            }
        }
    }


    /**
     * The id must exist in the current layout, because the looked-up view is used without a null
     * check.
     */
    open fun setOnClickListener(id: Int, clickListener: View.OnClickListener) {
        val view = findViewById<View>(id)
        view.setOnClickListener(clickListener)
    }

    open fun setRightTitle(rightTitle: String): TextView {
        val right_title = findViewById<TextView>(R.id.tv_right_title)
        right_title.text = rightTitle
        return right_title
    }

    open fun setRightTitleVisible(isVisible: Boolean) {
        val right_title = findViewById<TextView>(R.id.tv_right_title)
        right_title.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    /**
     * An empty title keeps the current text, and a resourceId of 0 keeps the current icon. Bounds
     * are set from the drawable's minimum size because setCompoundDrawables uses the bounds
     * already on the drawable. The icon goes on the left.
     */
    open fun setRightBackResource(rightTitle: String, resourceId: Int): TextView {
        val right_title = findViewById<TextView>(R.id.tv_right_title)
        if (!TextUtils.isEmpty(rightTitle)) {
            right_title.text = rightTitle
        }
        if (0 != resourceId) {
            val drawable = ResourcesCompat.getDrawable(resources, resourceId, null)
            drawable?.setBounds(
                0,
                0,
                drawable.minimumWidth,
                drawable.minimumHeight
            )
            right_title.setCompoundDrawables(drawable, null, null, null)
        }
        return right_title
    }

    /**
     * Uses the same icon handling as the method above, but attaches the listener and leaves the
     * text unchanged.
     */
    open fun setRightBackResource(resourceId: Int, clickListener: View.OnClickListener): TextView {
        val right_title = findViewById<TextView>(R.id.tv_right_title)
        right_title.setOnClickListener(clickListener)
        if (0 != resourceId) {
            val drawable = ResourcesCompat.getDrawable(resources, resourceId, null)
            drawable?.setBounds(
                0,
                0,
                drawable.minimumWidth,
                drawable.minimumHeight
            )
            right_title.setCompoundDrawables(drawable, null, null, null)
        }
        return right_title
    }

    /**
     * The argument is a colour string for Color.parseColor, such as #RRGGBB or #AARRGGBB. A format
     * it does not recognise throws IllegalArgumentException.
     */
    open fun setTabBackGroundColor(rightTitle:String) {
        val fl_tab = findViewById<View>(R.id.fl_tab)
           fl_tab.setBackgroundColor(Color.parseColor(rightTitle))
    }

}
