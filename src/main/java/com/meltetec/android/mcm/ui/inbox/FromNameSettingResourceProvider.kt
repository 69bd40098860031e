/*
 * Turns each known FromNameSetting into a two-line cell provider whose primary text is that
 * setting's current value. The companion builder drops unknown types, writes each setting's value
 * from the inbox's from-name options into its stringArgs, and then wraps it. primaryTextArgs later
 * reads those same stringArgs, so it returns whatever the last build wrote.
 */
package com.meltetec.android.mcm.ui.inbox

import com.meltetec.android.mcm.R
import com.meltetec.android.mcm.api.value.inbox.FromNameSetting
import com.meltetec.android.mcm.api.value.inbox.InboxInfo
import com.meltetec.android.mcm.ui.getValueFromEnum
import com.meltetec.android.uicomponents.resourceproviders.TwoLineCellResourceProvider

class FromNameSettingResourceProvider(val fromNameSetting: FromNameSetting) :
    TwoLineCellResourceProvider {

    companion object {
        fun toTwoLineCellResourceArray(
            fromNameOptions: InboxInfo.Settings.FromNameOptions
        ): ArrayList<TwoLineCellResourceProvider> {
            return FromNameSetting
                .values()
                .filter { it.isKnownType() }
                .onEach { fromNameSetting: FromNameSetting ->
                    fromNameSetting.stringArgs = arrayOf(
                        fromNameOptions.getValueFromEnum(fromNameSetting)
                    )
                }
                .map {
                    it.toResourceProvider()
                }.toCollection(ArrayList())
        }
    }

    /**
     * One generic string resource for every row; the args supply the visible text.
     */
    override val primaryTextResId: Int = R.string.generic_one_line_resource

    override fun primaryTextArgs(): Array<String>? {
        return fromNameSetting.stringArgs
    }
}
