/*
 * Resolves feature flags whose values come from per-account Mailchimp data. getBoolean reads the
 * stored value for the current account through MailchimpFlagSynchronizer. It falls back to the
 * flag's default boolean when the account is logged out or no value is stored. The other three
 * getters throw UnsupportedOperationException.
 */
package com.meltetec.android.mcm.flags

import com.meltetec.android.mcm.data.CurrentAccountRepository
import com.meltetec.android.mcm.util.throwIllegalArgumentExceptionOnDebug
import timber.log.Timber

class MailchimpFlagProcessor(
    private val currentAccountRetreiver: CurrentAccountRepository,
    private val mailchimpFlagSynchronizer: MailchimpFlagSynchronizer
) : FlagProcessor {

    override fun getBoolean(featureFlag: FeatureFlag<*>): Boolean {
        val account = currentAccountRetreiver.getCurrentAccount()

        // For a logged-out account there is no account id to look a value up by, so
        // throwIllegalArgumentExceptionOnDebug is called and then the default is returned.
        if (currentAccountRetreiver.isLoggedOutAccount(account)) {
            throwIllegalArgumentExceptionOnDebug("Tried to access a Mailchimp Flag while not logged in. Returning default value")
            return featureFlag.defaultValue.currentBoolean
        }

        // Values are keyed by the flag's primaryKey together with account.uniqueId(), so one flag
        // can differ between accounts. A null from getFlagValue means no entry for that pair.
        return mailchimpFlagSynchronizer
            .getFlagValue(featureFlag.primaryKey, account.uniqueId())
            ?: run {
                Timber.i("Mailchimp flag value does not exist for the current user. Returning default value.")
                featureFlag.defaultValue.currentBoolean
            }
    }

    override fun getString(featureFlag: FeatureFlag<*>): String {
        throw UnsupportedOperationException("Mailchimp flags only support booleans")
    }

    override fun getInt(featureFlag: FeatureFlag<*>): Int {
        throw UnsupportedOperationException("Mailchimp flags only support booleans")
    }

    override fun <T> getObject(featureFlag: FeatureFlag<T>): T {
        throw UnsupportedOperationException("Mailchimp flags only support booleans")
    }
}
