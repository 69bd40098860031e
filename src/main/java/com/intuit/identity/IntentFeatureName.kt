package com.intuit.identity

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Parcelable, so a feature name can be stored in a Parcel.
 */
@Parcelize
sealed class IntentFeatureName: Parcelable {

    /**
     * The identifier string, kept separate from the display name.
     */
    abstract val text: String

    /**
     * Value to be used as the display text for the app name; may be empty.
     */
    abstract val signInAppDisplayName: String

    object TurboTax: IntentFeatureName() {
        override val text: String = "turboTax"
        override val signInAppDisplayName: String = "TurboTax"
    }

    object ConnectedAccounts: IntentFeatureName() {
        override val text: String = "connectedAccounts"
        override val signInAppDisplayName: String = ""
    }

    object MagicDocs: IntentFeatureName() {
        override val text: String = "magicDocs"
        override val signInAppDisplayName: String = ""
    }

    /**
     * An [IntentFeatureName] with caller-supplied values.
     *
     * @property text *Custom* intent feature name.
     * @property signInAppDisplayName *Custom* app display name.
     */
    class Custom(
        override val text: String,
        override val signInAppDisplayName: String
    ): IntentFeatureName()
}
