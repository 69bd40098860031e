// Stand-in for the Branch attribution SDK's event (not served by the registry): an attribution
// service is not rebuilt; the event is only written to the debug log.
package io.branch.referral.util

import android.content.Context
import timber.log.Timber

class BranchEvent(private val event: BRANCH_STANDARD_EVENT) {
    fun logEvent(context: Context): Boolean {
        Timber.d("branch event %s", event)
        return true
    }
}
