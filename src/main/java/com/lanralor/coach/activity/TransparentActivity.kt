package com.lanralor.coach.activity

import android.os.Bundle
import com.lanralor.coach.R
import com.lanralor.coach.activity.student_detail_page.data.StudentBean
import com.lanralor.coach.base.AbsActivity
import com.lanralor.coach.data.LessonsBean
import com.lanralor.coach.dialog.PauseDialogFragment

/**
 * 透明界面，用于弹出暂停课程 dialog，关闭后结束界面。
 */
class TransparentActivity : AbsActivity() {
    /**
     * Both extras are read from the intent and forced non-null, so the launcher must supply a
     * LessonsBean and a StudentBean.
     */
    var bean:LessonsBean ?=null
    private var studentBean: StudentBean?=null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_transparent)
        studentBean = intent.getSerializableExtra("studentBean") as StudentBean?
        bean = intent.getSerializableExtra("lessonsBean") as LessonsBean?
        showPauseDialog(bean!!)
    }

    /**
     * 暂停课程 dialog
     */
    private fun showPauseDialog(lessonsBean: LessonsBean) {
        // The dialog receives the student's causeList and the lesson to pause.
        val pauseDialog = PauseDialogFragment()
        pauseDialog.showDialog(supportFragmentManager, studentBean!!.causeList, lessonsBean)
        // Finishing the activity on dismiss means the transparent screen never stays open without
        // its dialog.
        pauseDialog.setDissMissLisnter { finish() }
    }

}
