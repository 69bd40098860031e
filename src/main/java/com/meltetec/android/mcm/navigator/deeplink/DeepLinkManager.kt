/*
 * Turns notification URIs and Branch referring parameters into DeepLink objects, and builds
 * notification URIs from their parts. Each parser resolves a DeepLinkDestination and the account
 * ids first, returning null as soon as one is missing. It then copies only the keys in
 * DeepLinkArgKeys into a string map and asks app.navigator for the intents for that destination.
 * The builder writes the same parameter names that parseNotificationDeepLink reads back.
 */
package com.meltetec.android.mcm.navigator.deeplink

import android.content.Context
import android.net.Uri
import com.meltetec.android.mcm.MCMApp
import com.meltetec.android.mcm.account.AccountAppPrefs
import com.meltetec.android.mcm.util.MCPreference
import com.meltetec.android.mcm.util.extensions.getLongOrNull
import com.meltetec.android.mcm.util.extensions.getStringOrNull
import com.meltetec.android.mcm.util.throwIllegalArgumentExceptionOnDebug
import org.json.JSONObject
import javax.inject.Inject

class DeepLinkManager @Inject constructor(
    private val app: MCMApp,
    private val accountAppPrefs: MCPreference<AccountAppPrefs>
) {

    companion object {
        private const val SCHEME_MAILCHIMP = "mailchimp"
        /**
         * Public so that isNotificationDeeplink can tell notification URIs apart by this
         * authority.
         */
        const val AUTHORITY = "notification"

        private const val PATH_DESTINATION = "destination"
        private const val PATH_LOGIN_ID = "login_id"

        const val USER_ID = "user_id"
        const val LOGIN_ID = "login_id"
        const val OUTREACH_ID = "outreach_id"
        const val OUTREACH_TYPE = "outreach_type"
        const val NEW_STATUS = "new_status"
        const val LIST_ID = "list_id"
        const val IMPORT_ID = "import_id"
        const val THREAD_ID = "thread_id"
        const val CONTACT_ID = "contact_id"
        const val DEFAULT_FROM_NAME = "default_from_name"
        const val OPEN_RATE = "open_rate"
        const val CAMPAIGN_NAME = "campaign_name"
        const val CAMPAIGN_ID = "campaign_id"
        const val TITLE = "title"

        const val UNIQUE_ID = "unique_id"
        const val URL = "url"
        const val SURVEY_ID = "survey_id"

        /**
         * Notification URIs follow this structure:
         *
         * mailchimp://notification/{destination}?unique_id={unique_id}&login_id={login_id}
         *
         * followed by any of the known deep link args present in [args].
         */
        fun buildUriForDeepLink(
            uniqueId: String,
            loginId: String,
            dest: DeepLinkDestination,
            args: Map<String, String>
        ): Uri {
            val builder = Uri.Builder()
                .scheme(SCHEME_MAILCHIMP)
                .authority(AUTHORITY)
                .appendPath(dest.destination)
                .appendQueryParameter(UNIQUE_ID, uniqueId)
                .appendQueryParameter(LOGIN_ID, loginId)

            // Extra parameters follow the order of argsKeyList, not the order of args, and keys
            // such as foo that are not in that list are dropped.
            DeepLinkArgKeys.argsKeyList.forEach { argKey ->
                args[argKey]?.let {
                    builder.appendQueryParameter(argKey, it)
                }
            }

            return builder.build()
        }
    }

    fun parseNotificationDeepLink(context: Context, uri: Uri): DeepLink? {
        // account uniqueId + loginId + destination is required
        // If the deep link is malformed then we will be unable to find destination, uniqueId, or loginId
        val destination = DeepLinkDestination.convertStringToEnum(uri.lastPathSegment!!) ?: run {
            // The last path segment must equal a destination string. An unknown name goes through
            // the debug helper and then returns null.
            throwIllegalArgumentExceptionOnDebug("unable to parse notification destination")
            return null
        }

        val paramsMap: Map<String, String> = extractDeeplinkArgs(uri)

        // A login_id that is absent or not a number, such as "abc", makes the whole link null.
        val loginId: Long = uri.getQueryParameter(PATH_LOGIN_ID)?.toLongOrNull() ?: run {
            return null
        }

        val uniqueId: String = uri.getQueryParameter(UNIQUE_ID) ?: run {
            return null
        }

        // The intents are built only after the destination and both ids have been validated.
        val intents = app.navigator
            .intentsForDeepLink(context, destination, paramsMap, accountAppPrefs)

        return DeepLink.NotificationDeepLink(
            intents,
            uniqueId,
            loginId
        )
    }

    fun parseBranchDeepLink(context: Context, referringParams: JSONObject?): DeepLink.BranchDeepLink? {
        // Stops only when there is no flag at all; a flag of false still continues to the checks
        // below.
        if (referringParams.openedBranchLink() == null) {
            return null
        }

        // Gives the compiler a non-null referringParams for the lookups that follow.
        if (referringParams == null) {
            return null
        }

        val destination = referringParams.getStringOrNull(PATH_DESTINATION)?.let {
            DeepLinkDestination.convertStringToEnum(it)
        } ?: run {
            return null
        }

        // Signup links are not handled here
        if (destination == DeepLinkDestination.SIGNUP) {
            return null
        }

        // Both user_id and login_id must read as longs, or no link is returned.
        val userId = referringParams.getLongOrNull(USER_ID) ?: run {
            return null
        }

        val loginId = referringParams.getLongOrNull(LOGIN_ID) ?: run {
            return null
        }

        val paramsMap: Map<String, String> = extractDeeplinkArgs(referringParams)

        val intents = app.navigator
            .intentsForDeepLink(context, destination, paramsMap, accountAppPrefs)

        return DeepLink.BranchDeepLink(
            intents,
            userId,
            loginId
        )
    }

    fun extractDeeplinkArgs(uri: Uri): Map<String, String> {
        val paramsMap = mutableMapOf<String, String>()
        DeepLinkArgKeys.argsKeyList.forEach { key ->
            extractArg(uri, key, paramsMap)
        }
        return paramsMap
    }

    fun extractArg(
        uri: Uri,
        key: String,
        paramsMap: MutableMap<String, String>
    ) {
       // When a key is absent, the map is left untouched, so the result holds only the keys
       // actually present.
       uri.getQueryParameter(key)?.let { paramsMap[key] = it }
    }

    fun extractDeeplinkArgs(json: JSONObject): Map<String, String> {
        // Unlike the URI version, this uses a HashMap, so the entries keep no particular order.
        val paramsMap = HashMap<String, String>()
        DeepLinkArgKeys.argsKeyList.forEach { key ->
            extractArg(json, key, paramsMap)
        }
        return paramsMap
    }

    fun extractArg(
        json: JSONObject,
        key: String,
        paramsMap: MutableMap<String, String>
    ) {
        // The elvis return leaves the function before the assignment, so a missing key adds no
        // entry rather than a null value.
        paramsMap[key] = json.getStringOrNull(key) ?: return
    }
}
