// Stand-in for the Branch attribution SDK's session start (not served by the registry): no attribution service is
// rebuilt, so a session resolves no link data and its callback gets empty params.
package io.branch.referral

import android.app.Activity
import android.net.Uri
import org.json.JSONObject

class Branch private constructor() {

    fun interface BranchReferralInitListener {
        fun onInitFinished(referringParams: JSONObject?, error: BranchError?)
    }

    class InitSessionBuilder internal constructor() {
        private var callback: BranchReferralInitListener? = null

        fun withCallback(callback: BranchReferralInitListener) = apply { this.callback = callback }

        fun withData(data: Uri?) = this

        fun init() {
            callback?.onInitFinished(JSONObject(), null)
        }
    }

    companion object {
        @JvmStatic
        fun sessionBuilder(activity: Activity?) = InitSessionBuilder()
    }
}
