/*
 * Data class wrapping one non-null Template, with value-based equality and copy.
 */
package com.meltetec.android.mcm.data.events

import com.meltetec.android.mcm.api.value.Template

data class TemplateSelected(
    val template: Template
)
