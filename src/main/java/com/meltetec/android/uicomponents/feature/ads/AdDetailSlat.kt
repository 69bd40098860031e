/*
 * Shows an advertisement summary row made of headings, a caption, an attention notice, two icons
 * and a disclosure indicator. XML attributes read in the constructor go through the same setters
 * that code calls later, so both routes give the same state. Most text setters make their view
 * visible when given text. clicks() adds the theme's ripple background and returns an Rx stream of
 * taps on the whole row.
 */
package com.meltetec.android.uicomponents.feature.ads

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.core.widget.ImageViewCompat
import com.jakewharton.rxbinding.view.RxView
import com.meltetec.android.uicomponents.R
import com.meltetec.android.uicomponents.databinding.ViewAdDetailSlatBinding
import com.meltetec.android.uicomponents.getStringLokalised
import com.meltetec.android.uicomponents.utils.visibleElseGone
import rx.Observable

/**
 * A list item component for viewing advertisement summary campaigns list.
 */
class AdDetailSlat : FrameLayout {

    /**
     * Inflated with attach-to-root true in a property initializer, which runs before the
     * constructor body, so the attribute handling below can already use the child views.
     */
    private val binding: ViewAdDetailSlatBinding =
            ViewAdDetailSlatBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Enabling only restores full opacity. Disabling also clears any click listener on the whole
     * row and dims the disclosure to 20% alpha, so a listener has to be set again after
     * re-enabling.
     */
    var disclosureEnabled: Boolean = false
        set(value) {
            field = value
            if (value) {
                binding.disclosureADS.alpha = 1.0f
            } else {
                setOnClickListener(null)
                binding.disclosureADS.alpha = 0.2f
            }
        }

    /**
     * Uses GONE rather than INVISIBLE, so a hidden disclosure takes no space in the row.
     */
    var showDisclosure: Boolean = false
        set(value) {
            field = value
            binding.disclosureADS.visibility = if (value) View.VISIBLE else View.GONE
        }

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
            : super(context, attrs, defStyleAttr) {
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)

        // attrs is null when the view is built in code, and then every field keeps its default.
        attrs?.let {
            val a = context.obtainStyledAttributes(it, R.styleable.AdDetailSlat, 0, 0)
            showDisclosure = a.getBoolean(R.styleable.AdDetailSlat_showDisclosure, false)
            disclosureEnabled = a.getBoolean(R.styleable.AdDetailSlat_disclosureEnabled, false)
            // Each text attribute is applied only when getStringLokalised returns non-null, so
            // absent attributes leave their views as the layout defines them.
            a.getStringLokalised(context, R.styleable.AdDetailSlat_primaryHeading)?.let(::primaryHeading)
            a.getStringLokalised(context, R.styleable.AdDetailSlat_primaryHeadingLabel)?.let(::primaryHeadingLabel)
            a.getStringLokalised(context, R.styleable.AdDetailSlat_valueHeading)?.let(::valueHeading)
            a.getStringLokalised(context, R.styleable.AdDetailSlat_valueHeadingCaption)?.let(::valueHeadingCaption)

            // The fallback is -1, and only positive ids reach image1, which also applies the
            // default tint and makes the image visible.
            val image1Resource = a.getResourceId(R.styleable.AdDetailSlat_image1, -1)
            if (image1Resource > 0) {
                image1(image1Resource)
            }

            // The typed array is recycled only after every attribute above has been read.
            a.recycle()
        }
    }

    fun primaryHeadingLabel(label: String) {
        binding.primaryHeadingLabelADS.visibility = View.VISIBLE
        binding.primaryHeadingLabelADS.text = label
    }

    fun primaryHeading(label: String) {
        binding.primaryHeadingADS.visibility = View.VISIBLE
        binding.primaryHeadingADS.text = label
    }

    fun primaryHeadingColor(@ColorInt color: Int) {
        binding.primaryHeadingADS.setTextColor(color)
    }

    fun valueHeading(label: String) {
        binding.valueHeadingADS.visibility = View.VISIBLE
        binding.valueHeadingADS.text = label
    }

    /**
     * Unlike hideValueHeadingCaption, this also clears the text, so a later visibility change
     * alone shows an empty view.
     */
    fun removeValueHeading() {
        binding.valueHeadingADS.visibility = View.GONE
        binding.valueHeadingADS.text = null
    }

    fun valueHeadingCaption(label: String) {
        binding.valueHeadingCaptionADS.visibility = View.VISIBLE
        binding.valueHeadingCaptionADS.text = label
    }

    fun hideValueHeadingCaption() {
        binding.valueHeadingCaptionADS.visibility = View.GONE
    }

    /**
     * Will only show if text is not null.
     */
    fun needsAttention(text: String?) {
        // Visibility follows text != null, so an empty string still shows the view.
        binding.needsAttentionADS.visibleElseGone(text != null)
        binding.needsAttentionADS.text = text
    }

    /**
     * The tint is set or cleared on every call. A null resId keeps the current drawable while
     * still updating tint and visibility, for example image1(visible = false) just hides it.
     */
    fun image1(@DrawableRes resId: Int? = null, visible: Boolean = true, tinted: Boolean = true) {
        if (tinted) {
            val tint = ContextCompat.getColor(context, R.color.icon_light_color)
            ImageViewCompat.setImageTintList(binding.image1ADS, ColorStateList.valueOf(tint))
        } else {
            ImageViewCompat.setImageTintList(binding.image1ADS, null)
        }
        resId?.let(binding.image1ADS::setImageResource)
        binding.image1ADS.visibleElseGone(visible)
    }

    fun image2(@DrawableRes resId: Int? = null, visible: Boolean = true) {
        resId?.let(binding.image2ADS::setImageResource)
        binding.image2ADS.visibleElseGone(visible)
    }

    /**
     * The ripple background is set on each call, so calling this replaces any background set
     * earlier.
     */
    fun clicks(): Observable<Void> {
        val outValue = TypedValue()
        context.theme.resolveAttribute(android.R.attr.selectableItemBackground, outValue, true)
        setBackgroundResource(outValue.resourceId)

        return RxView.clicks(this)
    }
}
