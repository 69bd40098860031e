package com.meltetec.android.uicomponents.compose

import android.content.Context
import android.widget.Toast

/**
 * Long toast with string on [R.string]
 */
fun Context.longToast(resId: Int) {
    // resId must be a string resource, or getString throws.
    Toast.makeText(this, getString(resId), Toast.LENGTH_LONG).show()
}
