/*
 * One toolbar button view: an icon or colour circle above a label. Its clicks are sent to a shared
 * toolbar subject. Either initialConfigure or configureColorPicker sets which button this is and
 * the subject it feeds. The click subscription lives only while the view is attached to a window,
 * so clicks are forwarded only while it is on screen.
 */
package com.meltetec.android.mcm.ui.neapolitan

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
import com.meltetec.android.mcm.ui.neapolitan.NeapolitanToolbar.NeapolitanButton
import com.meltetec.android.uicomponents.ColorCircleItem
import com.meltetec.android.uicomponents.databinding.ViewNeapolitanItemBinding
import rx.Subscription
import rx.subjects.PublishSubject

class NeapolitanToolbarItem(
        context: Context,
        attrs: AttributeSet? = null,
        defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle) {

    private val binding = ViewNeapolitanItemBinding.inflate(LayoutInflater.from(context), this, true)
    private var thisButton: NeapolitanButton? = null
    private var toolbarClicksSubject: PublishSubject<NeapolitanButton>? = null
    private var toolbarClicksSub: Subscription? = null
    private var colorCircleItem: ColorCircleItem? = null

    /**
     * Subscribes again on every attach, matching the unsubscribe on detach. A click before either
     * configure call sets nothing on the subject, because it is still null.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        toolbarClicksSub = RxView
                .clicks(binding.rootNTI)
                .subscribe {
                    toolbarClicksSubject?.onNext(thisButton)
                }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        toolbarClicksSub?.unsubscribe()
    }

    /**
     * Standard setup: the icon drawable, tinted with the button's icon colour, plus its label. For
     * a colour-swatch button, use configureColorPicker instead.
     */
    fun initialConfigure(thisButton: NeapolitanButton, toolbarSubject: PublishSubject<NeapolitanButton>) {
        this.thisButton = thisButton
        toolbarClicksSubject = toolbarSubject
        setImage(thisButton)
        setTextView(thisButton)
    }

    private fun setImage(button: NeapolitanButton) {
        binding.imageViewNTI.setImageDrawable(ResourcesCompat.getDrawable(resources, button.getDrawableRes(), null))
        ImageViewCompat.setImageTintList(binding.imageViewNTI, ColorStateList.valueOf(ContextCompat.getColor(context, button.getIconColorRes())))
    }

    /**
     * Swatch setup: a ColorCircleItem drawable filled with the given colour replaces the icon.
     * Keeping a reference lets changeColorPickerColor recolour it later.
     */
    fun configureColorPicker(thisButton: NeapolitanButton, toolbarSubject: PublishSubject<NeapolitanButton>, color: Int) {
        this.thisButton = thisButton
        toolbarClicksSubject = toolbarSubject
        colorCircleItem = ColorCircleItem(context).apply { setCircleColor(color) }
        binding.imageViewNTI.setImageDrawable(colorCircleItem)
        setTextView(thisButton)
    }

    /**
     * Does nothing unless configureColorPicker ran first, because colorCircleItem is otherwise
     * null.
     */
    fun changeColorPickerColor(color: Int) {
        colorCircleItem?.circleColor = color
    }

    /**
     * Makes the label visible and applies the button's own text appearance resource.
     */
    private fun setTextView(button: NeapolitanButton) {
        with(binding.textViewNTI) {
            setText(button.getStringRes())
            visibility = View.VISIBLE
            TextViewCompat.setTextAppearance(this, button.getTextStyleRes())
        }
    }

}
