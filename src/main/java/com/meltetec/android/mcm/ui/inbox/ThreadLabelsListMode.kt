/*
 * Three modes for a thread labels list: view, edit and search.
 */
package com.meltetec.android.mcm.ui.inbox

enum class ThreadLabelsListMode {
    VIEW, EDIT, SEARCH
}
