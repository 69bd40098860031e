/*
 * Reads an IntentFeatureName from the activity's intent extras by key on every invocation,
 * throwing IllegalStateException when the extra is absent or is another Parcelable type.
 */
package com.intuit.identity.partnerauth

import android.app.Activity
import android.os.Parcelable
import com.intuit.identity.IntentFeatureName

class IntentFeatureNameExtraProvider(
    private val activity: Activity,
    private val key: String
) : () -> IntentFeatureName {
    override fun invoke(): IntentFeatureName {
        return activity.intent.getParcelableExtra<Parcelable?>(key) as? IntentFeatureName
            ?: throw IllegalStateException("Missing parcelable extra with key \"$key\"")
    }
}
