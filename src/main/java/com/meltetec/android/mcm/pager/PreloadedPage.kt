/*
 * A serializable snapshot of one page of pager items plus the full item count.
 */
package com.meltetec.android.mcm.pager

import com.meltetec.android.mcm.pager.external.PagerItem

import java.io.Serializable

data class PreloadedPage<out T : PagerItem>(
    val items: List<T>,
    val totalCount: Int
) : Serializable
