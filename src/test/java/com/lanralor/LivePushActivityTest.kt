/*
 * Starts LivePushActivity through Robolectric's create, start and resume, and checks that its
 * layout contains the view with the id test_text.
 */
package com.lanralor

import android.widget.TextView
import com.lanralor.coach.R
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class LivePushActivityTest {
    @Test
    fun showsItsLayout() {
        val activity = Robolectric.buildActivity(LivePushActivity::class.java).setup().get()
        assertNotNull(activity.findViewById<TextView>(R.id.test_text))
    }
}
