/*
 * Delivers the picked picture paths, possibly null, or reports that picking was cancelled.
 */
package com.lanralor.coach.instance

interface PictureCallBack {

    fun pictureCallBack(result: List<String>?)

    fun pictureCancel()

}
