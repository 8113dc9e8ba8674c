package com.example.yyt_community_plugin.activity

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment

/**
 * The community page. Its settings come in the arguments Bundle (community id, the four level
 * items, user id and user name); the page shows the user name.
 */
class FragmentMain : Fragment() {

    private var userNameView: TextView? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = requireContext()
        val layout = LinearLayout(context)
        layout.orientation = LinearLayout.VERTICAL
        layout.gravity = Gravity.CENTER_HORIZONTAL
        val titleView = TextView(context)
        titleView.text = "社区"
        titleView.textSize = 18f
        titleView.gravity = Gravity.CENTER
        layout.addView(titleView)
        val nameView = TextView(context)
        nameView.gravity = Gravity.CENTER
        layout.addView(nameView)
        userNameView = nameView
        getParams()
        return layout
    }

    override fun onDestroyView() {
        super.onDestroyView()
        userNameView = null
    }

    /** The arguments Bundle as a map (missing keys give null); also refreshes the user name shown. */
    fun getParams(): Map<String, String?> {
        val args = arguments
        val params = KEYS.associateWith { args?.getString(it) }
        userNameView?.text = params["userName"] ?: ""
        return params
    }

    companion object {
        private val KEYS = listOf(
            "str_offical_iid_",
            "level_item1",
            "level_item2",
            "level_item3",
            "level_item4",
            "user_Id",
            "userName"
        )
    }
}
