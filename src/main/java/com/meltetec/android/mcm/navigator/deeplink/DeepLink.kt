/*
 * Holds a parsed deep link as the intents to launch, plus the details used to pick the account
 * they belong to. The two variants differ only in how that account is identified: notification
 * links carry a string unique id and Branch links a numeric user id, each paired with a login id.
 * Both are made parcelable by @Parcelize.
 */
package com.meltetec.android.mcm.navigator.deeplink

import android.content.Intent
import android.os.Parcelable
import com.meltetec.android.mcm.account.AccountMatchingInfo
import kotlinx.parcelize.Parcelize

abstract class DeepLink : Parcelable {
    abstract fun intentsAsArray(): Array<Intent>
    abstract val accountMatchingInfo: AccountMatchingInfo

    @Parcelize
    class NotificationDeepLink(
        val intents: ArrayList<Intent>,
        val uniqueId: String,
        val loginId: Long
    ) : DeepLink() {
        override fun intentsAsArray(): Array<Intent> {
            return intents.toTypedArray()
        }

        /**
         * Built again from the constructor values on every read; the getter has no backing field.
         */
        override val accountMatchingInfo: AccountMatchingInfo get() {
            return AccountMatchingInfo.UniqueIdAccountMatchingInfo(uniqueId, loginId)
        }
    }

    @Parcelize
    class BranchDeepLink(
        val intents: ArrayList<Intent>,
        val userId: Long,
        val loginId: Long
    ) : DeepLink() {
        override fun intentsAsArray(): Array<Intent> {
            return intents.toTypedArray()
        }

        override val accountMatchingInfo: AccountMatchingInfo get() {
            return AccountMatchingInfo.UserIdAccountMatchingInfo(userId, loginId)
        }
    }
}
