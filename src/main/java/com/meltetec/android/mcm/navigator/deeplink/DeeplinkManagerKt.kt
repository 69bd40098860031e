/*
 * Extension helpers that read the Branch click flag from referring params and check whether a URI
 * has the notification authority.
 */
@file:JvmName("DeeplinkManagerKt")

package com.meltetec.android.mcm.navigator.deeplink

import android.net.Uri
import com.meltetec.android.mcm.util.extensions.getBooleanOrNull
import org.json.JSONObject

fun JSONObject?.openedBranchLink(): Boolean? {
    return this?.getBooleanOrNull("+clicked_branch_link")
}

fun Uri?.isNotificationDeeplink(): Boolean {
    return this?.authority == DeepLinkManager.AUTHORITY
}
