/*
 * A wrap-content container that inflates the privacy layout into itself and makes the links in its
 * text view respond to taps, with its padding applied through the shared zero-padding helper.
 */
package com.meltetec.android.uicomponents.messaging

import android.content.Context
import android.text.method.LinkMovementMethod
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import com.meltetec.android.uicomponents.databinding.ViewPrivacyBinding
import com.meltetec.android.uicomponents.utils.Utils

class PrivacyLink @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : LinearLayout(context, attrs, defStyle) {

    /**
     * Inflating with this as parent attaches the layout's views here. LinkMovementMethod is what
     * lets clickable spans in textViewPL receive touches.
     */
    init {
        /**
         * Inflate
         */
        val binding = ViewPrivacyBinding.inflate(LayoutInflater.from(context), this)

        /**
         * Layout params
         */
        layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )

        /**
         * Structure
         */
        binding.textViewPL.movementMethod = LinkMovementMethod.getInstance()

        /**
         * Custom params
         */
        Utils.setZeroPadding(context, attrs, this)
    }
}
