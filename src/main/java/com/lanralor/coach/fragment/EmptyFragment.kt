/*
 * Builds an empty-state screen from an image resource id and a message. newInstance stores both in
 * the arguments bundle under the companion keys. onCreateView then inflates the layout, reads the
 * arguments, binds the two views and fills them. initView must run last, because it needs both the
 * lateinit views and the values read from the arguments.
 */
package com.lanralor.coach.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.fragment.app.Fragment

import com.lanralor.coach.R
import com.lanralor.coach.base.AppBaseFragment

/**
 * Shows an empty-state image with a message; both are passed in through the arguments.
 */
class EmptyFragment : AppBaseFragment() {
    /**
     * Both defaults are overwritten by initArguments before anything is shown, so they only hold
     * until onCreateView runs.
     */
    var resId: Int = R.mipmap.empty_data_bg
    val ARG1: String = "arg1"
    val ARG2: String = "arg2"
    lateinit var ivEmpty: ImageView
    lateinit var tvEmpty: TextView
    var emptyStr: String = "暂无数据"
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The view is not attached to the container yet; the fragment manager adds it after this
        // method returns.
        val view = inflater.inflate(initLayoutId(), container, false)
        initArguments()
        initFindView(view)
        initView()
        return view
    }

    open fun initFindView(view: View) {
        ivEmpty = view.findViewById(R.id.img_no_data)
        tvEmpty = view.findViewById(R.id.tv_no_data)
    }

    open fun initArguments() {
        // requireArguments throws if the fragment has no bundle, and the casts fail if a key is
        // missing, so the fragment has to be created through newInstance.
        resId = requireArguments()[ARG1] as Int
        emptyStr = requireArguments()[ARG2] as String
    }

    private fun initView() {
        ivEmpty.setImageResource(resId)
        tvEmpty.text = emptyStr
    }

    open fun initLayoutId(): Int {
        return R.layout.fragment_empty_view
    }

    companion object {
        const val ARG1 = "arg1"
        const val ARG2 = "arg2"
        fun newInstance(resId: Int, emptyStr: String): Fragment {
            val fragment = EmptyFragment()
            val bundle = Bundle()
            bundle.putInt(ARG1, resId)
            bundle.putString(ARG2, emptyStr)
            fragment.arguments = bundle
            return fragment
        }
    }

}
