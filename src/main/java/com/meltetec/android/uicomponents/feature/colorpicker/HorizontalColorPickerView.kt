/*
 * Builds a horizontally scrolling row of SelectableColorCircle views and reports taps through
 * three RxJava streams. setHexColors rebuilds the row in a fixed order: an optional custom-color
 * circle, an optional transparent circle, then one circle per palette entry. Each tap on the
 * transparent or a palette circle first runs setSelectedColor, which redraws the selection borders
 * and stores the choice. It then emits on that circle's stream. The custom circle only re-emits
 * whatever selectedColor already holds, so setSelectedColor must have been called with a value
 * first.
 */
package com.meltetec.android.uicomponents.feature.colorpicker

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.HorizontalScrollView
import com.meltetec.android.uicomponents.databinding.ViewHorizontalColorPickerBinding
import com.meltetec.android.uicomponents.utils.visibleElseGone
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

class HorizontalColorPickerView : HorizontalScrollView {
    private val binding = ViewHorizontalColorPickerBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * The current palette, kept so setSelectedColor can tell a palette pick from a custom color.
     */
    private var hexColors: List<String> = emptyList()
    /**
     * Last value given to setSelectedColor; stays null until then, and while null a custom-circle
     * tap emits nothing.
     */
    private var selectedColor: String? = null

    private val colorSelectedSubject = PublishSubject.create<String>()
    private val transparentSelectedSubject = PublishSubject.create<String>()
    private val customColorSelected = PublishSubject.create<String>()

    constructor(context: Context) : super(context)
    constructor(context: Context, attributeSet: AttributeSet) : super(context, attributeSet)

    fun setHexColors(
        hexColors: List<String>,
        backgroundColor: Int,
        enableCustomColor: Boolean = true,
        enableTransparent: Boolean = true
    ) {
        this.hexColors = hexColors
        // Clears circles from any earlier call so a repeated call rebuilds the row instead of
        // appending to it.
        binding.linearLayoutHCP.removeAllViewsInLayout()

        if (enableCustomColor) {
            val customColorCircle: SelectableColorCircle = SelectableColorCircle(context)
            customColorCircle.customColorEnabled = true
            customColorCircle.setOnClickListener {
                // Emits the stored selection rather than changing it, leaving any new choice to
                // the subscriber.
                selectedColor?.let {
                    customColorSelected.onNext(it)
                }
            }
            binding.linearLayoutHCP.addView(customColorCircle)
        }

        if (enableTransparent) {
            val transparentCircle: SelectableColorCircle = SelectableColorCircle(context)
            transparentCircle.hexColor = TRANSPARENT
            transparentCircle.transparentEnabled = true
            binding.linearLayoutHCP.addView(transparentCircle)
            // Selection is updated before emitting, so subscribers that call getSelectedColor
            // already see the transparent choice.
            transparentCircle.setOnClickListener {
                setSelectedColor(TRANSPARENT)
                transparentSelectedSubject.onNext(TRANSPARENT)
            }
        }

        for (hexColor in hexColors) {
            val circle = SelectableColorCircle(context)
            // Each entry must parse with Color.parseColor, otherwise that call throws
            // IllegalArgumentException and the row stays partly built.
            circle.setColor(hexColor, backgroundColor)
            circle.setOnClickListener {
                setSelectedColor(hexColor)
                colorSelectedSubject.onNext(hexColor)
            }
            binding.linearLayoutHCP.addView(circle)
        }
    }

    /**
     * Walks every child, clearing all borders and then setting the one that matches. Example with
     * palette ["#FF0000"]: "#00FF00" recolors the custom circle green and borders it. "#FF0000"
     * recolors it red but borders only the palette circle.
     */
    fun setSelectedColor(hexColor: String?) {
        // Null is ignored, so the previous selection and borders stay as they were.
        if (hexColor == null) return
        selectedColor = hexColor
        for (i in 0 until binding.linearLayoutHCP.childCount) {
            // Relies on setHexColors adding only SelectableColorCircle children; any other child
            // makes this cast fail.
            val circle = binding.linearLayoutHCP.getChildAt(i) as SelectableColorCircle
            circle.borderSelected = false
            when (hexColor) {
                TRANSPARENT -> {
                    if (circle.transparentEnabled) {
                        circle.borderSelected = true
                    }
                }
                else -> {
                    // handle the color and custom color selection
                    if (circle.customColorEnabled) {
                        // custom color selected
                        circle.setColor(hexColor)
                        // if hexColors doesn't contain this one, keep it selected
                        if (!hexColors.contains(hexColor)) {
                            circle.borderSelected = true
                        }
                    } else if (circle.hexColor == hexColor) {
                        // one of our pre-determined colors has been selected
                        circle.borderSelected = true
                    }
                }
            }
        }
    }

    fun getSelectedColor(): String? {
        return selectedColor
    }

    /**
     * Shows or hides the first circle flagged transparent; does nothing if setHexColors was called
     * with enableTransparent false.
     */
    fun shouldEnableTransparent(enable: Boolean) {
        (0 until binding.linearLayoutHCP.childCount)
            .firstOrNull {
                (binding.linearLayoutHCP.getChildAt(it) as SelectableColorCircle).transparentEnabled
            }
            ?.let {
                (binding.linearLayoutHCP.getChildAt(it) as SelectableColorCircle).visibleElseGone(enable)
            }
    }

    /**
     * A PublishSubject, so subscribers receive only taps that happen after they subscribe.
     */
    fun onColorSelected(): Observable<String> {
        return colorSelectedSubject
    }

    fun onTransparentSelected(): Observable<String> {
        return transparentSelectedSubject
    }

    fun onCustomColorSelected(): Observable<String> {
        return customColorSelected
    }

    companion object {
        const val TRANSPARENT = "transparent"
    }
}
