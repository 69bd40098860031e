/*
 * Returns the orientation constant from the activity's current resource configuration.
 */
package com.intuit.iip.common.util.extensions

import android.app.Activity

fun Activity.getCurrentOrientation(): Int {
    return this.resources.configuration.orientation
}
