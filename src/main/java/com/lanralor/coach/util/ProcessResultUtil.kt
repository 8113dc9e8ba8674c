/*
 * requestPermissions checks each permission first and answers at once when none is missing.
 * Otherwise it adds a PermissionFragment that carries the callback and the missing permissions.
 * The fragment asks in onStart and removes itself after the answer.
 */
package com.lanralor.coach.util

import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.lanralor.coach.instance.CommonCallback

/**
 * Asks for runtime permissions and answers true when all of them are granted. The request runs
 * through a headless fragment, which receives the system's answer.
 */
class ProcessResultUtil(private val activity: FragmentActivity) {

    fun requestPermissions(vararg permissions: String, callback: CommonCallback<in Boolean>) {
        val missing = permissions.filter {
            ContextCompat.checkSelfPermission(activity, it) != PackageManager.PERMISSION_GRANTED
        }
        if (missing.isEmpty()) {
            callback.callback(true)
            return
        }
        val fragment = PermissionFragment()
        fragment.callback = callback
        fragment.permissions = missing.toTypedArray()
        // commitNow runs the transaction immediately instead of queueing it.
        activity.supportFragmentManager.beginTransaction().add(fragment, TAG).commitNow()
    }

    class PermissionFragment : Fragment() {
        var callback: CommonCallback<in Boolean>? = null
        var permissions: Array<String> = arrayOf()

        override fun onStart() {
            super.onStart()
            // Clearing the array after asking keeps a later onStart from asking again.
            if (permissions.isNotEmpty()) {
                @Suppress("DEPRECATION")
                requestPermissions(permissions, REQUEST_CODE)
                permissions = arrayOf()
            }
        }

        @Deprecated("Deprecated in Java")
        override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
            if (requestCode != REQUEST_CODE) return
            // True only when the answer is non-empty and every entry is granted; an empty result,
            // as from an interrupted request, counts as refused.
            callback?.callback(grantResults.isNotEmpty() && grantResults.all { it == PackageManager.PERMISSION_GRANTED })
            // commitAllowingStateLoss lets the removal go through even after the state has been
            // saved.
            parentFragmentManager.beginTransaction().remove(this).commitAllowingStateLoss()
        }
    }

    companion object {
        private const val TAG = "ProcessResultUtil"
        private const val REQUEST_CODE = 1024
    }
}
