package com.lanralor.coach.custom

import android.content.Context
import android.util.AttributeSet
import com.scwang.smart.refresh.footer.ClassicsFooter

/**
 * ClassicsFooter whose "no more data" text can be set.
 */
class MyClassicsFooter(context: Context, attrs: AttributeSet?) : ClassicsFooter(context, attrs) {

    fun setTextNothing(textNothing: String) {
        mTextNothing = textNothing
        if (mNoMoreData) {
            mTitleText.text = textNothing
        }
    }
}
