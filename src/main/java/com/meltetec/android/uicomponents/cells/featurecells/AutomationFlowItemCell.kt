/*
 * Shows one automation flow step as a row: a delay, a status icon with optional tint, a title, a
 * start date, three stat texts and an optional top divider. Each property setter writes straight
 * into the bound views, and init feeds those same setters from XML attributes. Callers get clicks
 * either from the itemClick observable on the inner container or from setOnClickListener on the
 * whole row, which also gives the row a touch-feedback background.
 */
package com.meltetec.android.uicomponents.cells.featurecells

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.core.widget.ImageViewCompat
import com.jakewharton.rxbinding.view.RxView
import com.meltetec.android.uicomponents.R
import com.meltetec.android.uicomponents.databinding.CellAutomationFlowItemBinding
import com.meltetec.android.uicomponents.utils.Utils
import rx.Observable

class AutomationFlowItemCell @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Inflated with attachToParent true, so the layout's views become children of this
     * LinearLayout.
     */
    val binding = CellAutomationFlowItemBinding.inflate(LayoutInflater.from(context), this, true)
    /**
     * Each read builds a new RxBinding observable, and subscribing installs a click listener on
     * the container, so a later subscription replaces an earlier one.
     */
    val itemClick: Observable<Void>
        get() = RxView.clicks(binding.containerAFIC)

    /**
     * Only true changes the view; false or null leave the divider with whatever visibility the
     * layout gave it.
     */
    var showTopDivider: Boolean? = null
        set(value) {
            if (value == true)
                binding.sectionDividerAFIC.visibility = View.VISIBLE

            field = value
        }

    var delay: String? = null
        set(value) {
            binding.delayTextViewAFIC.text = value
        }

    var status: Int? = null
        set(value) {
            value?.let {
                binding.flowStatusImageViewAFIC.setImageResource(it)
            }
        }

    /**
     * Takes a color resource id, not a color value: it is resolved against the context and wrapped
     * in a single-color state list, so the tint is the same in every state. Null leaves the
     * current tint.
     */
    var statusTint: Int? = null
        set(value) {
            value?.let {
                val color = ContextCompat.getColor(context, it)

                val colorStateList = ColorStateList.valueOf(color)
                ImageViewCompat.setImageTintList(binding.flowStatusImageViewAFIC, colorStateList)
            }
        }

    var title: String? = null
        set(value) {
            binding.flowItemTitleTextViewAFIC.text = value
        }

    var startDate: String? = null
        set(value) {
            binding.flowItemStartDateTextViewAFIC.text = value
        }

    var sent: String? = null
        set(value) {
            binding.flowItemNumSentTextViewAFIC.text = value
        }

    var open: String? = null
        set(value) {
            binding.flowItemPercentOpenTextViewAFIC.text = value
        }

    var click: String? = null
        set(value) {
            binding.flowItemPercentClickedTextViewAFIC.text = value
        }
    init {
        // This applies when the cell is built in code; when it is inflated from XML, the parent's
        // layout params are set after construction and take over.
        layoutParams = FrameLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT)
        Utils.setZeroPadding(context, attrs, this)
        attrs?.let {
            val array = context.obtainStyledAttributes(it, R.styleable.AutomationFlowItemCell, 0, 0)

            delay = array.getString(R.styleable.AutomationFlowItemCell_delay_AutomationFlowItemCell)

            // -1 marks a missing attribute, so status is set only when a real drawable id was
            // given.
            array.getResourceId(
                R.styleable.AutomationFlowItemCell_status_AutomationFlowItemCell,
                -1
            ).takeIf { it != -1 }?.let { status = it }

            title = array.getString(R.styleable.AutomationFlowItemCell_title_AutomationFlowItemCell)

            startDate = array.getString(R.styleable.AutomationFlowItemCell_startDate_AutomationFlowItemCell)

            sent = array.getString(R.styleable.AutomationFlowItemCell_sends_AutomationFlowItemCell)

            open = array.getString(R.styleable.AutomationFlowItemCell_opens_AutomationFlowItemCell)

            click = array.getString(R.styleable.AutomationFlowItemCell_clicks_AutomationFlowItemCell)

            array.getBoolean(R.styleable.AutomationFlowItemCell_showTopDivider_AutomationFlowItemCell, false)?.let {
                showTopDivider = it
            }

            // Every read above happens before recycle, because the array must not be used after
            // it.
            array.recycle()
        }
    }

    fun setStatusVisibility(statusVisibility: Int) {
        binding.flowStatusImageViewAFIC.visibility = statusVisibility
    }

    override fun setOnClickListener(listener: OnClickListener?) {
        super.setOnClickListener(listener)
        isClickable = true
        val outValue = TypedValue()
        context.apply {
            theme.resolveAttribute(
                android.R.attr.selectableItemBackground,
                outValue,
                true
            )
            // Inside context.apply this still calls the cell's setBackgroundResource, since
            // Context has no such method, and it applies the theme's selectable background.
            setBackgroundResource(outValue.resourceId)
        }
    }
}
