/*
 * Describes one cursor page: its items, total count and continuation cursor.
 */
package com.meltetec.android.mcm.paging.pagedapicalls

interface CursorPagedApiResponse<T> {
    fun data(): List<T>
    val totalItems: Int
    val hasMore: Boolean
    val nextCursor: String?
}
