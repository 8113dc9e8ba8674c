/*
 * Reports the position of the item selected in a list.
 */
package com.lanralor.coach.instance

interface ItemListener {
    fun onSelectItems(position: Int)
}
