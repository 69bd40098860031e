package com.meltetec.android.mcm.log

import android.content.Context
import com.intuit.android.dynamiceventing.AndroidEventing
import com.intuit.android.dynamiceventing.DynamicEventing

/**
 * Creates and initializes a new instance of [AndroidEventing] from this configuration string,
 * the specified [appContext] and [dynamicEventing], and "MCM_ECS_EVENTS".
 */
fun String.configToAndroidEventing(appContext: Context, dynamicEventing: DynamicEventing): AndroidEventing {
    val eventing = AndroidEventing()
    // init runs before the instance is returned, so callers always get an eventing object that is
    // already set up.
    eventing.init(
        this,
        appContext,
        dynamicEventing,
        "MCM_ECS_EVENTS"
    )
    return eventing
}
