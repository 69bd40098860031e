/*
 * Static helpers for custom views: converting dp to pixels, applying padding from XML with
 * per-side defaults, toggling a selectable background, padding accessories by side, and capping a
 * width measure spec. Both shorter padding overloads pass through to the seven-argument
 * setDefaultPadding, and setAccessoryPosition uses convertDpToPixels.
 */
package com.meltetec.android.uicomponents.utils

import android.content.Context
import android.content.res.Resources
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import com.meltetec.android.uicomponents.cells.accessories.Accessory

class Utils {
    companion object {
        fun convertDpToPixels(dp: Int, context: Context): Int {
            val resources = context.resources
            val metrics = resources.displayMetrics
            // Scales by display density and truncates toward zero. For example, 10 dp at density
            // 2.75 gives 27.5, which is returned as 27.
            return TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    dp.toFloat(),
                    metrics).toInt()
        }

        fun setDefaultPadding(context: Context,
                              attrs: AttributeSet?,
                              component: View,
                              paddingLeftPixels: Int,
                              paddingTopPixels: Int,
                              paddingRightPixels: Int,
                              paddingBottomPixels: Int) {
            // Handle padding attributes
            val paddingAttrs = intArrayOf(android.R.attr.paddingLeft,
                    android.R.attr.paddingTop,
                    android.R.attr.paddingRight,
                    android.R.attr.paddingBottom)
            // TypedArray indices 0 to 3 follow the order of paddingAttrs, so the reads below must
            // use that same left, top, right, bottom order.
            val array = context.obtainStyledAttributes(attrs,
                    paddingAttrs, 0, 0)

            // An attribute that is not set falls back to the given default
            val left = array.getDimensionPixelSize(0, -1).let { if (it != -1) it else paddingLeftPixels }
            val top = array.getDimensionPixelSize(1, -1).let { if (it != -1) it else paddingTopPixels }
            val right = array.getDimensionPixelSize(2, -1).let { if (it != -1) it else paddingRightPixels }
            val bottom = array.getDimensionPixelSize(3, -1).let { if (it != -1) it else paddingBottomPixels }

            // Each side set in XML overrides its default. For example, only paddingTop at 8px with
            // a default of 16 gives (16, 8, 16, 16).
            component.setPadding(left, top, right, bottom)
            array.recycle()
        }

        fun setDefaultPadding(context: Context,
                              attrs: AttributeSet?,
                              component: View,
                              padding: Int) {
            // Uses one default for all four sides, and XML values still win side by side.
            return setDefaultPadding(context, attrs, component, padding, padding, padding, padding)
        }

        fun setZeroPadding(context: Context, attrs: AttributeSet?, component: View) {
            // With a zero default, only the sides set in XML get padding.
            return setDefaultPadding(context, attrs, component, 0)
        }

        fun setClickableBackground(component: View, context: Context) {
            component.isFocusable = true
            val value = TypedValue()
            // Passing true resolves the theme attribute through to a drawable resource id, which
            // becomes the background.
            context.theme.resolveAttribute(
                    android.R.attr.selectableItemBackground, value, true)
            component.setBackgroundResource(value.resourceId)
        }

        fun disableClickableBackground(component: View) {
            // Resources.ID_NULL is 0, so this removes the background.
            component.setBackgroundResource(Resources.ID_NULL)
        }

        fun setAccessoryPosition(child: View, indexValue: Int, context: Context): Int {
            var index = indexValue

            if (child is Accessory) {
                // Apply attributes specific to LEFT or RIGHT position
                val position = child.position
                if (Accessory.Position.LEFT == position) {
                    // A LEFT accessory returns index 0 so it is placed first, and other children
                    // keep indexValue. Both branches replace any existing padding.
                    index = 0
                    child.setPadding(0,
                            0, convertDpToPixels(32, context), 0)
                } else if (Accessory.Position.RIGHT == position) {
                    child.setPadding(convertDpToPixels(16, context),
                            0, 0, 0)
                }
            }

            return index
        }

        fun enforceMaxWidth(widthMeasureSpec: Int, maxWidth: Int): Int {
            var newWidthMeasureSpec = widthMeasureSpec

            val width = View.MeasureSpec.getSize(widthMeasureSpec)
            // Replaces the size only when maxWidth is positive and below the spec's size, and
            // keeps the mode. For example, a size of 500 with a maxWidth of 320 gives 320, while a
            // maxWidth of 0 or 600 leaves the spec unchanged.
            if (maxWidth in 1..width - 1) {
                newWidthMeasureSpec = View.MeasureSpec.makeMeasureSpec(
                        maxWidth, View.MeasureSpec.getMode(widthMeasureSpec))
            }

            return newWidthMeasureSpec
        }
    }
}
