/*
 * Extension that wraps a FromNameSetting in a FromNameSettingResourceProvider, used by the
 * companion builder's map step.
 */
@file:JvmName("FromNameSettingResourceProviderKt")

package com.meltetec.android.mcm.ui.inbox

import com.meltetec.android.mcm.api.value.inbox.FromNameSetting

fun FromNameSetting.toResourceProvider(): FromNameSettingResourceProvider {
    return FromNameSettingResourceProvider(this)
}
