/*
 * Shows the income recorded under one tag for a merchant. The merchant id and a SearchBean come
 * from the launching intent, and a heading is built from the bean's time range and tag name. A
 * CountTagListFragment is then hosted in the main frame. The fragment reports a total back through
 * an ItemVIewClick callback, which fills in the money text. The binding must be inflated before
 * initView runs, because the fragment lookup needs the frame's id.
 */
package com.lanralor.coach.activity

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction
import com.lanralor.coach.base.AbsActivity
import com.lanralor.coach.data.SearchBean
import com.lanralor.coach.databinding.ActivityTagRankBinding
import com.lanralor.coach.fragment.CountTagListFragment
import com.lanralor.coach.instance.ItemVIewClick
import com.lanralor.coach.util.StringUtil

class TagDetailActivity : AbsActivity() {
    lateinit var binding: ActivityTagRankBinding
    var machId = 0

    lateinit var bean: SearchBean
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        machId = intent.getIntExtra("merchantId", 0)
        bean=intent.getSerializableExtra("searchBean") as SearchBean
        binding = ActivityTagRankBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initView()
    }

    private fun initView() {
        setTitle("标签详情")
        // typeTime 3 prefixes the heading with the start and end dates, any other nonzero value
        // uses textName, and 0 adds no prefix, so the heading then begins with the tag name.
        val prefix = if (bean.typeTime == 3) {
            bean.startDate + "至" + bean.endDate + "   "
        } else if (bean.typeTime != 0) {
            bean.textName!! + "   "
        } else {
            ""
        }
        binding.tvAlert.text = prefix+bean.tagName+"共收入"
        addFramentView(initFragment())
    }
    fun addFramentView(fragment: Fragment) {
        // A fragment the activity restored (after a rotation) is already in place.
        if (fragment.isAdded) return
        val transaction: FragmentTransaction = supportFragmentManager.beginTransaction()
        transaction.add(binding.frameMain.id, fragment)
        transaction.commit()
    }
    /**
     * Reuses a fragment already sitting in the frame, or creates one from machId and bean. The
     * click listener is attached in both cases, so a reused fragment also reports to this
     * activity's binding.
     */
    private fun initFragment(): Fragment {
        val fragment = supportFragmentManager.findFragmentById(binding.frameMain.id) as CountTagListFragment?
            ?: CountTagListFragment.newInstance(machId,bean)
        fragment.setItemViewClick(object : ItemVIewClick() {
            override fun itemVIewClick(bean: Any?, index: Int) {
                // The reported value is turned to a string and formatted with StringUtil.formatAtm
                // before it is shown as the total.
                binding.tvMoney.text = StringUtil.formatAtm(bean.toString())
            }

            override fun itemVIewClick2(any: Any?, index: Int) {}
        })
        return fragment
    }
}
