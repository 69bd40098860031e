/*
 * Wraps an image-loader Target so that results are passed on only while the key is still active,
 * and the wrapper reports its own completion. The wrapped target is held weakly, so this wrapper
 * does not keep it alive.
 */
package com.meltetec.android.mcm.ui.customview

import android.graphics.Bitmap
import android.graphics.drawable.Drawable

import com.squareup.picasso.Picasso
import com.squareup.picasso.Target

import java.lang.ref.WeakReference

class AsyncMovingTarget<T>(
    val key: T,
    target: Target,
    val isActive: (T) -> Boolean,
    val onComplete: (AsyncMovingTarget<T>) -> Unit
) : Target {
    private val weakTarget = WeakReference(target)
    override fun onPrepareLoad(placeHolderDrawable: Drawable?) {
        if (isActive(key)) {
            weakTarget.get()?.onPrepareLoad(placeHolderDrawable)
        }
    }

    override fun onBitmapFailed(e: Exception?, errorDrawable: Drawable?) {
        if (isActive(key)) {
            weakTarget.get()?.onBitmapFailed(e, errorDrawable)
        }
        // This runs whether or not the key is active or the target was collected, so the owner can
        // always release this wrapper.
        onComplete(this)
    }

    override fun onBitmapLoaded(bitmap: Bitmap?, from: Picasso.LoadedFrom?) {
        if (isActive(key)) {
            weakTarget.get()?.onBitmapLoaded(bitmap, from)
        }
        onComplete(this)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as AsyncMovingTarget<*>

        if (key != other.key) return false
        // WeakReference uses identity equality, so two wrappers around the same target are equal
        // only if they share this same reference object.
        if (weakTarget != other.weakTarget) return false

        return true
    }

    override fun hashCode(): Int {
        var result = key?.hashCode() ?: 0
        result = 31 * result + weakTarget.hashCode()
        return result
    }
}
