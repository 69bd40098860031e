package com.meltetec.android.mcm.ui.home.master.explore.recycler

import androidx.annotation.PluralsRes
import androidx.annotation.StringRes
import com.google.gson.Gson
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.meltetec.android.mcm.R
import com.meltetec.android.mcm.api.value.SuggestedAction
import com.meltetec.android.mcm.core.network.EnumTypeAdapter
import com.meltetec.android.mcm.core.network.PossiblyUnknownEnum

/**
 * This enum keeps track of the various [SuggestedAction.name] values that
 * get a dedicated piece in the explore morsel, along with the String resources for each piece.
 */
@JsonAdapter(EnumTypeAdapter.Factory::class)
enum class SuggestedActionExploreUiItem constructor(
    /** The String or plural resource to use at the header in the morsels on the explore screen. */
    @StringRes @PluralsRes val headerRes: Int,
    /** The String or plural resource to use if this user is an ecommerce user. */
    @StringRes @PluralsRes val headerEcommRes: Int? = null,
    /** The String resource to use at the subheader, underneath the header. */
    @StringRes val subheaderRes: Int,
    /** The String resource to use as the button string for the call to action. */
    @StringRes val buttonTextRes: Int
) : PossiblyUnknownEnum<SuggestedActionExploreUiItem> {
    /**
     * Must equal the SuggestedAction.name string that Gson reads, or that action never maps onto
     * this constant.
     */
    @SerializedName("verify-domain")
    VERIFY_DOMAIN(
        headerRes = R.string.explore_verify_domain_header,
        subheaderRes = R.string.explore_verify_domain_subheader,
        buttonTextRes = R.string.explore_verify_domain_button
    ),
    /**
     * The header is a plural resource, so it has to be read with getQuantityString and a count,
     * not getString.
     */
    @SerializedName("resend-to-non-openers")
    RESEND_TO_NON_OPENERS(
        headerRes = R.plurals.explore_resend_to_non_openers_header,
        subheaderRes = R.string.explore_resend_to_non_openers_subheader,
        buttonTextRes = R.string.explore_resend_to_non_openers_button
    ),
    @SerializedName("add-logo")
    ADD_LOGO(
        headerRes = R.string.explore_add_logo_header,
        subheaderRes = R.string.explore_add_logo_subheader,
        buttonTextRes = R.string.explore_add_logo_button
    ),
    /**
     * Its resource ids are 0, which is not a valid resource, so nothing here has text to show for
     * it.
     */
    UNKNOWN(headerRes = 0, subheaderRes = 0, buttonTextRes = 0);

    /**
     * Gives the EnumTypeAdapter named on the class the constant that stands for an unrecognised
     * value.
     */
    override fun toUnknownType(): SuggestedActionExploreUiItem = UNKNOWN

    companion object {
        fun fromSuggestedAction(suggestedAction: SuggestedAction): SuggestedActionExploreUiItem {
            // Gson maps the serialized action name onto the matching constant.
            return Gson().fromJson(
                suggestedAction.name,
                SuggestedActionExploreUiItem::class.java
            )
        }
    }
}
