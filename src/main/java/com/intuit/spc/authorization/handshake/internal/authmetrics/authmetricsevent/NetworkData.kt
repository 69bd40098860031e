package com.intuit.spc.authorization.handshake.internal.authmetrics.authmetricsevent

import android.content.Context
import com.google.gson.annotations.SerializedName
import com.intuit.identity.platform.AndroidNetworkState

/** The device's network connection when the event was built. */
internal class NetworkData(context: Context) {
    @SerializedName("connectionType")
    private val connectionType: String = AndroidNetworkState(context).getConnectionType().name
}
