/*
 * Progress bar that starts invisible while keeping its layout space, so it shows only once a
 * caller makes it visible.
 */
package com.meltetec.android.uicomponents.helperviews

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ProgressBar

class OneShotProgressBar(
    context: Context,
    attrs: AttributeSet?,
    defStyle: Int
) : ProgressBar(context, attrs) {
    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null) : this(context, attrs, 0)

    init {
        visibility = View.INVISIBLE
    }
}
