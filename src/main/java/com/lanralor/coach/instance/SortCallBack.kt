/*
 * Callback reporting a chosen sort type along with its search filter.
 */
package com.lanralor.coach.instance

import com.lanralor.coach.data.SearchBean

interface SortCallBack {
    fun sortCallBack(type: Int, searchBean: SearchBean)
}
