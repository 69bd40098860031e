/*
 * Builds one toolbar button, an icon above a text label, and forwards clicks on it to a
 * PublishSubject that the caller passes in. One of the two configure methods must run before
 * clicks mean anything. initialConfigure shows the button's drawable tinted with its icon color.
 * configureColorPicker shows a ColorCircleItem instead, and changeColorPickerColor can recolor it
 * later. The click subscription lives only between attach and detach, and each click emits the
 * button currently stored.
 */
package com.meltetec.android.uicomponents.toolbars

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout

import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.widget.ImageViewCompat
import androidx.core.widget.TextViewCompat

import com.jakewharton.rxbinding.view.RxView
import com.meltetec.android.uicomponents.ColorCircleItem
import com.meltetec.android.uicomponents.databinding.ViewNeapolitanItemBinding

import rx.Subscription
import rx.subjects.PublishSubject

class NeapolitanToolbarItem constructor(
    context: Context, attrs: AttributeSet?=null, defStyleAttr: Int=0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Passing this as parent with attach set to true adds the inflated layout as this
     * FrameLayout's child during construction.
     */
    private val binding = ViewNeapolitanItemBinding.inflate(LayoutInflater.from(context), this, true)

    private var thisButton: NeapolitanToolbar.NeapolitanButton? = null
    private var colorCircleItem: ColorCircleItem? = null
    private var toolbarClicksSubject: PublishSubject<NeapolitanToolbar.NeapolitanButton?>? = null
    private var toolbarClicksSub: Subscription? = null

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // The lambda reads the subject and button at click time, so configuring after attach still
        // takes effect. Before configuration the subject is null and clicks emit nothing.
        toolbarClicksSub = RxView.clicks(binding.rootNTI).subscribe {
            toolbarClicksSubject?.onNext(thisButton)
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Without this, a detached item would keep its click listener and could keep pushing into
        // the shared subject.
        toolbarClicksSub?.unsubscribe()
    }

    fun initialConfigure(
        thisButton: NeapolitanToolbar.NeapolitanButton,
        toolbarSubject: PublishSubject<NeapolitanToolbar.NeapolitanButton?>
    ) {
        this.thisButton = thisButton
        toolbarClicksSubject = toolbarSubject
        setImage(thisButton)
        setTextView(thisButton)
    }

    private fun setImage(button: NeapolitanToolbar.NeapolitanButton) {
        binding.imageViewNTI.setImageDrawable(
            ResourcesCompat.getDrawable(resources, button.drawableRes, null)
        )
        // The color resource is resolved through the context, and one solid tint covers every
        // drawable state.
        ImageViewCompat.setImageTintList(
            binding.imageViewNTI,
            ColorStateList.valueOf(ContextCompat.getColor(context, button.iconColorRes))
        )
    }

    fun configureColorPicker(
        thisButton: NeapolitanToolbar.NeapolitanButton,
        toolbarSubject: PublishSubject<NeapolitanToolbar.NeapolitanButton?>,
        color: Int
    ) {
        this.thisButton = thisButton
        toolbarClicksSubject = toolbarSubject
        colorCircleItem = ColorCircleItem(context)
        colorCircleItem?.circleColor = color
        binding.imageViewNTI.setImageDrawable(colorCircleItem)
        setTextView(thisButton)
    }

    fun changeColorPickerColor(color: Int) {
        // This has an effect only after configureColorPicker. Otherwise colorCircleItem is null
        // and the call does nothing.
        colorCircleItem?.circleColor = color
    }

    private fun setTextView(button: NeapolitanToolbar.NeapolitanButton) {
        binding.textViewNTI.setText(button.stringRes)
        binding.textViewNTI.visibility = View.VISIBLE
        // Runs after setText and the visibility change, so the style given by textStyleRes applies
        // to the shown label.
        TextViewCompat.setTextAppearance(binding.textViewNTI, button.textStyleRes)
    }
}
