package com.lanralor.coach

import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.lanralor.coach.dialog.CheckCoachDialog
import org.junit.Assert.assertTrue
import org.robolectric.Shadows.shadowOf

/** What the bookkeeping and statistics tests share: waiting for the server, rows, filter choices. */
object Bookkeeping {
    /** Runs the main looper until done() holds (10 s at most). */
    fun waitUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < end) {
            Thread.sleep(10)
            shadowOf(Looper.getMainLooper()).idle()
        }
        assertTrue("timed out", done())
    }

    /** The view of row i, once the list holds it, laid out as the screen shows it. */
    fun row(rv: RecyclerView, i: Int): View {
        waitUntil {
            rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST))
            rv.layout(0, 0, rv.measuredWidth, rv.measuredHeight)
            rv.findViewHolderForAdapterPosition(i) != null
        }
        return rv.findViewHolderForAdapterPosition(i)!!.itemView
    }

    /** Ticks the named choices of a filter pop-up and confirms. */
    fun pick(dialog: CheckCoachDialog, vararg names: String) {
        names.forEach { name -> dialog.dataList!!.first { it.name == name }.content!!.performClick() }
        dialog.getPopWindow().contentView.findViewById<View>(R.id.btn_confirm).performClick()
    }
}
