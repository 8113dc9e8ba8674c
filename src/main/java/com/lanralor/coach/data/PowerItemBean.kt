/*
 * A plain holder for one item's id, name, content and background id.
 */
package com.lanralor.coach.data

class PowerItemBean {
    var id: Int = 0
    var name: String? = null
    var content: String? = null
    var bgId: Int = 0
}
