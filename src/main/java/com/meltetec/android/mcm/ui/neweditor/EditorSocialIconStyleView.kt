/*
 * A horizontally scrolling row holding one circle per icon type, keeping a single selection shown
 * on the circles and reporting taps. Setting currentIconType highlights the circle with that type
 * and clears the rest. Tapping a circle stores its type through that same setter, then emits it on
 * onIconStyleSelectedSubject. The circles are built in init, so the setter always has children to
 * walk.
 */
package com.meltetec.android.mcm.ui.neweditor

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.HorizontalScrollView
import android.widget.LinearLayout
import com.meltetec.android.mcm.databinding.ViewSocialIconStyleBinding
import io.reactivex.subjects.PublishSubject

class EditorSocialIconStyleView(context: Context, attrs: AttributeSet) :
    HorizontalScrollView(context, attrs) {
    private val binding =
        ViewSocialIconStyleBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * The setter ignores null, so once a type is stored it cannot be cleared and the current
     * highlight stays.
     */
    var currentIconType: NuniBlockValueResponse.Block.IconType? =
        null
        set(value) {
            if (value != null) {
                field = value
                // Every circle is cleared and only the one whose type matches is reselected; if no
                // circle has this type, none stays highlighted.
                for (children in 0 until binding.linearLayoutSIS.childCount) {
                    val circle = binding.linearLayoutSIS.getChildAt(children) as EditorSocialIconCircle
                    circle.isCircleSelected = false
                    if (circle.iconType == value) {
                        circle.isCircleSelected = true
                    }
                }
            }
        }

    /**
     * A PublishSubject delivers only to subscribers present at tap time, so earlier selections are
     * not replayed.
     */
    val onIconStyleSelectedSubject = PublishSubject.create<NuniBlockValueResponse.Block.IconType>()

    init {
        // Filling the viewport lets the weighted circles stretch across the full width when they
        // are narrower than the screen.
        isFillViewport = true

        setupIconStyles()
    }

    fun setupIconStyles() {
        // Clearing first keeps repeated calls from adding a second set of circles.
        binding.linearLayoutSIS.removeAllViewsInLayout()

        for (iconType in NuniBlockValueResponse.Block.IconType.values()) {
            val circle = EditorSocialIconCircle(context)
            circle.iconType = iconType

            // Every circle gets weight 1, so leftover width is shared evenly among them.
            val layoutParams = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                1.0f
            )

            circle.setOnClickListener {
                // The setter runs before the emission, so the highlight is already updated when
                // subscribers hear of the tap.
                currentIconType = circle.iconType
                onIconStyleSelectedSubject.onNext(currentIconType!!)
            }
            circle.layoutParams = layoutParams
            binding.linearLayoutSIS.addView(circle)
        }
    }
}
