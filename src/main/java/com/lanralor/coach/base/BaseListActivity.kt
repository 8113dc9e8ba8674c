package com.lanralor.coach.base

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.lanralor.coach.databinding.ActivityBaseListBinding

abstract class BaseListActivity:AbsActivity() {
    lateinit var binding:ActivityBaseListBinding
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityBaseListBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // This runs after setContentView so that frameMain exists. Each call adds a new fragment
        // instance into frameMain; a recreated activity keeps the one it restored.
        if (savedInstanceState == null) addFramentView(initFragment())
    }

    fun addFramentView(fragment: Fragment){
        val fraTransaction = supportFragmentManager.beginTransaction()
        fraTransaction.add(binding.frameMain.id, fragment)
        fraTransaction.commit()
    }

    protected abstract fun initFragment(): AppBaseFragment
}
