package com.meltetec.android.uicomponents.helperviews

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.meltetec.android.uicomponents.R

/** The shadow a bar casts on the content below it, shown or hidden as that content scrolls. */
class VerticalShadowView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) : FrameLayout(context, attrs, defStyle) {

    init {
        LayoutInflater.from(context).inflate(R.layout.view_vertical_shadow, this, true)
    }
}
