/*
 * Pairs click and visit timestamp lists, each empty unless supplied.
 */
package com.meltetec.android.mcm.api.value

data class Stats(
    val clicks: List<TimeStamp> = emptyList(),
    val visits: List<TimeStamp> = emptyList()
)
