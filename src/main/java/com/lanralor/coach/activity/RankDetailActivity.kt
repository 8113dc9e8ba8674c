/*
 * Shows a ranking list fragment for the merchant from the intent, under a heading for the current
 * month and a total that the fragment reports back. initView builds the heading, then gets the
 * fragment from initFragment and places it through addFramentView. The fragment's callback writes
 * the formatted total into tvMoney.
 */
package com.lanralor.coach.activity

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.lanralor.coach.base.AbsActivity
import com.lanralor.coach.databinding.ActivityTagRankBinding
import com.lanralor.coach.fragment.CountRankListFragment
import com.lanralor.coach.instance.ItemVIewClick
import com.lanralor.coach.util.StringUtil
import java.util.Calendar

class RankDetailActivity : AbsActivity() {
    lateinit var binding: ActivityTagRankBinding

    var machId = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        machId = intent.getIntExtra("merchantId", 0)
        binding = ActivityTagRankBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initView()
    }

    private fun initView() {
        setTitle("排行详情")
        // Calendar.MONTH counts from 0, so January gives 0 + 1 = 1.
        val month = Calendar.getInstance().get(Calendar.MONTH) + 1
        binding.tvAlert.text = "${month}月份总共收入"
        addFramentView(initFragment())
    }

    fun addFramentView(fragment: Fragment) {
        val fm = supportFragmentManager
        // A fragment the activity restored (after a rotation) is already in place and is not added
        // again; add puts a new fragment on each call, so this is only called once, from initView.
        if (fragment.isAdded) return
        val ft = fm.beginTransaction()
        ft.add(binding.frameMain.id, fragment)
        ft.commit()
    }

    private fun initFragment(): Fragment {
        // After recreation, the fragment already in frameMain is reused; the listener is set on
        // whichever instance is returned, so the total still updates.
        val fragment = supportFragmentManager.findFragmentById(binding.frameMain.id) as CountRankListFragment?
            ?: CountRankListFragment.newInstance(machId)
        fragment.setItemViewClick(object : ItemVIewClick() {
            override fun itemVIewClick(bean: Any?, index: Int) {
                binding.tvMoney.text = StringUtil.formatAtm(bean.toString())
            }

            override fun itemVIewClick2(bean: Any?, index: Int) {

            }
        })
        return fragment
    }
}
