/*
 * Supplies DeviceIdProvider callers with the Android id read from the held context.
 */
package com.intuit.spc.authorization.handshake.internal

import android.content.Context
import com.intuit.iip.common.util.extensions.getAndroidId

internal class AndroidDeviceIdProvider(val context: Context) : DeviceIdProvider {
    override fun getDeviceId(): String {
        return context.getAndroidId()
    }
}
