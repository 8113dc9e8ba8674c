/*
 * Lists the revision records for the order id from the intent, in a fragment handed to the list
 * base class.
 */
package com.lanralor.coach.activity

import android.os.Bundle
import com.lanralor.coach.base.AppBaseFragment
import com.lanralor.coach.base.BaseListActivity
import com.lanralor.coach.fragment.ReviseListFragment

class ReviseListActivity : BaseListActivity() {
    var orderId = 0
    override fun onCreate(savedInstanceState: Bundle?) {
        // This is read before super.onCreate, so orderId is already set if the base class builds
        // the fragment there.
        orderId = intent.getIntExtra("orderId", 0)
        super.onCreate(savedInstanceState)
        setTitle("修改记录")
    }


    override fun initFragment(): AppBaseFragment {
        return ReviseListFragment.newInstance(orderId)!!
    }

}
