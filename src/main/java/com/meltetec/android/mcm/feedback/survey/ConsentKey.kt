/*
 * Ties each consent key to the category string it is filed under.
 */
package com.meltetec.android.mcm.feedback.survey

enum class ConsentKey(val category: String) {
    SEGMENT_AND_SURVEYS(category = "C0018"),
}
