/*
 * Tests RadioAreaView's single and multiple choice and CustomNumEditView's character counter with
 * only the application context. Four RadioCheckBean items, ids 10 to 13 with the first checked,
 * are shared by the area tests; tap() clicks the content view each bean holds once the area is
 * built, and the listener set in init records the index of every tap.
 */
package com.lanralor.coach.custom

import org.robolectric.RuntimeEnvironment
import com.lanralor.coach.R
import com.lanralor.coach.data.RadioCheckBean
import com.lanralor.coach.instance.EditChangeCallback
import com.lanralor.coach.instance.ItemVIewClick
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ChoiceViewsTest {
    private val context = RuntimeEnvironment.getApplication()
    /**
     * Item n is named itemn with id n + 10, so checkIds hold the strings 10 to 13.
     */
    private val beans = (0..3).map { RadioCheckBean("item$it", it + 10, 1f, it == 0) }
    private val area = RadioAreaView(context)
    private val taps = ArrayList<Int>()

    init {
        area.setItemVIewClick(object : ItemVIewClick() {
            override fun itemVIewClick(bean: Any?, index: Int) {
                taps.add(index)
            }
        })
    }

    private fun tap(vararg indexes: Int) = indexes.forEach { beans[it].content!!.performClick() }

    @Test
    fun radioAreaSingleChoiceKeepsOneItem() {
        area.initRidoAreaView(3f, beans, true)
        assertEquals(2, area.childCount)
        tap(2, 1)
        // In single choice the last tap wins: tapping 2 then 1 leaves only id 11.
        assertEquals(arrayListOf("11"), area.checkIds)
        assertEquals("item1", area.checkName)
        area.checkedIndex(3)
        assertEquals(beans[3], area.checkedBean())
        // checkedIndex changed the choice without reaching the listener: taps still holds just the
        // two clicks.
        assertEquals(listOf(2, 1), taps)
    }

    @Test
    fun radioAreaMultipleChoiceTogglesItems() {
        area.initRidoAreaView(4f, beans, false, true)
        // Taps toggle here: items 2 and 3 are added and item 0, checked at the start, is removed.
        tap(2, 3, 0)
        assertEquals(arrayListOf("12", "13"), area.checkIds)
        // initCheckIdList replaces the checked set with the given ids.
        area.initCheckIdList(arrayListOf("10", "11"))
        assertEquals(arrayListOf("10", "11"), area.checkIds)
        // With the fifth argument true, taps leave the checked ids as they were set before.
        area.initRidoAreaView(4f, beans, false, true, true)
        tap(2)
        assertEquals(arrayListOf("10", "11"), area.checkIds)
    }

    @Test
    fun numEditCountsTheTextAgainstItsLimit() {
        val edit = CustomNumEditView(context)
        val changes = ArrayList<String>()
        // The counter's limit is 5 characters.
        edit.initEditData("标签", 5, true, object : EditChangeCallback {
            override fun editChange(content: String, length: Int) {
                changes.add("$content:$length")
            }
        })
        val count = edit.findViewById<android.widget.TextView>(R.id.tv_edit_num)
        assertEquals("0/5", count.text.toString())
        edit.editText.setText("abc")
        assertEquals("3/5", count.text.toString())
        edit.editText.setText("abcdefgh")
        // Text past the limit is cut to its first five characters, so the counter stays at 5/5 and
        // the callback reports the cut text.
        assertEquals("5/5", count.text.toString())
        assertEquals("abcde", edit.editTextStr)
        // No change is reported for the empty text at setup, only for the two edits.
        assertEquals(listOf("abc:3", "abcde:5"), changes)
    }
}
