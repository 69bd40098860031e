/*
 * Kinds of tap an import history row reports alongside its import id.
 */
package com.meltetec.android.mcm.pager

enum class ImportHistoryItemClick {
    VIEW_CONTACTS,
    UNDO,
}
