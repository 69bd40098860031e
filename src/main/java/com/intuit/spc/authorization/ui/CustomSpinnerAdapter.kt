package com.intuit.spc.authorization.ui

import android.content.Context
import android.widget.ArrayAdapter

/**
 * A spinner of plain text choices (security questions, confirmation types), shown with the
 * platform's spinner rows.
 */
class CustomSpinnerAdapter(
    context: Context,
    items: List<String>,
) : ArrayAdapter<String>(context, android.R.layout.simple_spinner_item, items) {
    init {
        setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
    }
}
