/*
 * Gives ViewPager page transformers shared helpers, leaving transformPage to subclasses. Views
 * found on a page are cached by page and id, positions are shifted by an orientation-dependent
 * offset and snapped to zero near the centre, and pages tilt on the Y axis depending on which way
 * they move.
 */
package com.meltetec.android.mcm.ui

import android.content.res.Configuration
import android.util.LruCache
import android.view.View
import androidx.viewpager.widget.ViewPager
import java.lang.ref.WeakReference

abstract class CachedViewsPageTransformer : ViewPager.PageTransformer {

  /**
   * Holds at most 24 entries; weak references let pages be collected, after which getView looks
   * the view up again.
   */
  private val viewCache: LruCache<String, WeakReference<View>> =
    LruCache(24)

  fun updateAlpha(alpha: Float, vararg views: View?) =
    views.filterNotNull().forEach {
      it.alpha = alpha
    }

  fun getView(viewId: Int, page: View): View {
    val key = String.format("%d_%d", page.hashCode(), viewId)
    var foundView = viewCache.get(key)?.get()

    if (foundView == null) {
      foundView = page.findViewById(viewId)
      viewCache.put(key, WeakReference(foundView))
    }

    // Throws when the page has no view with viewId, because findViewById returns null then.
    return foundView!!
  }

  fun adjustPositionBasedOnOffsets(page: View, position: Float): Float {
    val orientationOffset = if (page.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
      0.49887893f
    } else {
      0.16666667f
    }
    // Example: in portrait, position 0.2 minus 0.16666667 gives about 0.033, which falls inside
    // ±0.05 and so returns 0.
    val adjustedPosition = position - orientationOffset
    // if position is within .05 of zero, position is zero
    if (adjustedPosition < 0.05 && adjustedPosition > -0.05) {
      return 0f
    }

    return adjustedPosition
  }

  fun applyTiltEffectToView(
    view: View,
    position: Float
  ) {
    // Everything is calculated based on the position offset
    val leftInScreen = position > -1.04f && position < 0
    val rightInScreen = position > 0 && position < 1.04f
    val outerEdge = position < -1.04f || position > 1.04f

    // The tag holds the position from the previous call so the direction can be compared; on the
    // first call it is null, which counts as going left.
    val previousPosition = view.tag as Float?
    val goingLeft = previousPosition == null || previousPosition >= position

    view.tag = position

    if (leftInScreen && goingLeft || rightInScreen && !goingLeft) {
      // Example: position -0.5 gives -0.5 × -6, which is 3 degrees.
      view.rotationY = (position * -(360 / 60)) // 6 degree tilt
    } else if (outerEdge) {
      // Past ±1.04 the tilt eases back to 0 over 120 ms instead of snapping.
      view.animate().rotationY(0.0F).setDuration(120).start()
    } else {
      view.rotationY = 0.0F
    }
  }
}
