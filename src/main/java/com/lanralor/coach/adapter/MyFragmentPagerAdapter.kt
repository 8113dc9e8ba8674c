package com.lanralor.coach.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.lanralor.coach.base.AppBaseFragment

/**
 * Pages of AppBaseFragment, told of their visibility through setUserVisibleHint, which the lazy
 * loading of AppBaseFragment relies on.
 */
@Suppress("DEPRECATION")
class MyFragmentPagerAdapter(fm: FragmentManager, private val list: List<AppBaseFragment>?) :
    FragmentPagerAdapter(fm) {
    // The manager finds pages by item id. Each adapter numbers its pages after those of the
    // adapters made before it, so a new adapter never gets an old adapter's fragment back.
    private val firstId = nextId.also { nextId += list?.size ?: 0 }

    override fun getItem(position: Int): Fragment = list!![position]

    override fun getCount(): Int = list?.size ?: 0

    override fun getItemId(position: Int): Long = (firstId + position).toLong()

    companion object {
        private var nextId = 0
    }
}
