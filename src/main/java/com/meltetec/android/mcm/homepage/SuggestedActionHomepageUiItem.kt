/*
 * Maps each suggested action to the icon and the header, subheader and button strings a homepage
 * card shows. The JSON names on the constants are the action names they match. fromSuggestedAction
 * turns an action into a constant by parsing its name through Gson with the enum's own adapter.
 * UNKNOWN is the constant that toUnknownType hands back.
 */
package com.meltetec.android.mcm.homepage

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.google.gson.Gson
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.meltetec.android.mcm.R
import com.meltetec.android.mcm.api.value.SuggestedAction
import com.meltetec.android.mcm.core.network.EnumTypeAdapterFactory
import com.meltetec.android.mcm.core.network.PossiblyUnknownEnum

@JsonAdapter(EnumTypeAdapterFactory::class)
enum class SuggestedActionHomepageUiItem(
    @DrawableRes val drawableRes: Int,
    @StringRes val headerRes: Int,
    @StringRes val subheaderRes: Int,
    @StringRes val buttonTextRes: Int
) : PossiblyUnknownEnum<SuggestedActionHomepageUiItem> {
    @SerializedName("abandoned-cart-automation")
    ABANDONED_CART_AUTOMATION(
        R.drawable.illo_abandoned_cart_small,
        R.string.homepage_abandoned_cart_header,
        R.string.homepage_abandoned_cart_subheader,
        R.string.homepage_abandoned_cart_button
    ),
    @SerializedName("product-retargeting-automation")
    PRODUCT_RETARGETING_AUTOMATION(
        R.drawable.illo_pre_small,
        R.string.homepage_product_retargeting_header,
        R.string.homepage_product_retargeting_subheader,
        R.string.homepage_product_retargeting_button
    ),
    @SerializedName("automated-welcome-email")
    ONE_CLICK_WELCOME(
        R.drawable.illo_one_click_welcome_small,
        R.string.homepage_one_click_welcome_header,
        R.string.homepage_one_click_welcome_subheader_audience,
        R.string.homepage_one_click_welcome_button
    ),
    /**
     * UNKNOWN carries 0 for every resource, so it has no drawable or text of its own.
     */
    UNKNOWN(0, 0, 0, 0);

    override fun toUnknownType(): SuggestedActionHomepageUiItem {
        return UNKNOWN
    }

    companion object {
        fun fromSuggestedAction(suggestedAction: SuggestedAction): SuggestedActionHomepageUiItem {
            // Example: a name of "abandoned-cart-automation" is read as a JSON string and matched
            // by its serialized name to ABANDONED_CART_AUTOMATION.
            return Gson().fromJson(suggestedAction.name, SuggestedActionHomepageUiItem::class.java)
        }
    }
}
