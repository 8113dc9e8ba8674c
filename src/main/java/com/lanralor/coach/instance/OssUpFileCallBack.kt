/*
 * Callback pair reporting an upload's success with two paths, or its cancellation.
 */
package com.lanralor.coach.instance

interface OssUpFileCallBack {

    fun ossUpFileSuccess(patch: String, picPath: String)

    fun ossUpFileCancel()
}
