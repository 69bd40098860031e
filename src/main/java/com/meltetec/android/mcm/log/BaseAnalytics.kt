package com.meltetec.android.mcm.log

import android.os.Bundle
import com.meltetec.android.mcm.analytics.BaseGeneratedAnalytics
import com.meltetec.android.mcm.api.value.ad.AdType
import com.meltetec.android.mcm.util.checkArgument
import java.util.Locale

/**
 * Abstract class containing shared analytics helper functions and logic.
 */
abstract class BaseAnalytics : BaseGeneratedAnalytics() {
    companion object {
        /**
         * These are matched against the start of the name without regard to case.
         */
        private val INVALID_PREFIXES = listOf("firebase_", "google_", "ga_")

        /*
        Convenience functions
         */

        /**
         * Creates a generic success attribute bundle to be used with logEvent call
         */
        fun successBundle(): Bundle {
            return attributeBundle("Result", "Success")
        }

        /**
         * Creates a generic API error attribute bundle to be used with logEvent call
         */
        fun failureBundle(): Bundle {
            return attributeBundle("Result", "API Error")
        }

        /**
         * Java-compatible method to create an attribute Bundle from an attribute string and a value string
         */
        fun attributeBundle(name: String, value: String): Bundle {
            val bundle = Bundle()
            bundle.putString(name, value)
            return bundle
        }

        /**
         * Formats a string towards the firebase analytics naming convention:
         * lower case, with colons, whitespace and dashes replaced by underscores.
         *
         * @param unformattedEvent The event string to format
         * @return The formatted event string.
         */
        fun formatStringForFirebase(unformattedEvent: String): String {
            // The ": " alternative is tried first, so "Login: Smartlock" becomes "login_smartlock"
            // with one underscore, not two.
            val event = unformattedEvent
                // Firebase limits event names to lower case
                .lowercase(Locale.ROOT)
                // Replace colons, whitespace and dashes with underscores
                .replace(": |\\s|:|-".toRegex(), "_")
            return event
        }

        /**
         * Verify a firebase arg does not have a reserved firebase prefix and starts with a letter.
         *
         * @param event The event string name to be checked.
         * @return boolean true if event does not start with a reserved firebase prefix and starts with a letter
         */
        fun hasValidFirebasePrefix(event: String): Boolean {
            // first() throws NoSuchElementException on an empty name. Names starting with a digit
            // or underscore are also rejected.
            return !INVALID_PREFIXES.any { prefix -> event.startsWith(prefix, ignoreCase = true) } &&
                    event.first().isLetter()
        }

        /**
         * Format unformattedEvent string to Firebase naming convention.
         *
         * @param unformattedEvent The event string to be checked.
         * @return The formatted Firebase event string.
         * @throws IllegalArgumentException if event can not be formatted to Firebase naming convention.
         */
        fun formatFirebaseEvent(unformattedEvent: String): String {
            // Example: "Verified Domain: Request Email" becomes "verified_domain_request_email",
            // which is 29 characters and passes both checks.
            val formattedEvent = formatStringForFirebase(unformattedEvent)

            // Max 40 chars
            checkArgument(
                formattedEvent.length <= 40,
                "Firebase event exceeds 40 character limit. Event: $formattedEvent",
                "Analytics event exceeded max char count"
            )
            checkArgument(
                hasValidFirebasePrefix(formattedEvent),
                "Firebase event name must start with a letter and not be prefixed with a reserved keyword."
            )
            return formattedEvent
        }

        /**
         * Takes a bundle and builds a new bundle whose keys and string values are formatted
         * for firebase and truncated to 40 and 100 characters respectively.
         *
         * @return A new formatted bundle.
         */
        fun Bundle.cleanBundleArgumentsForFirebase(): Bundle {
            val bundle = Bundle()
            // Keys that format or truncate to the same string collide, and the key that comes
            // later in iteration order overwrites the earlier one.
            keySet().forEach { bundleKey ->
                val formattedKey = formatStringForFirebase(bundleKey)
                // Values that are not Strings are read as the "" default, because getString
                // returns the default when the key holds another type. Values are formatted the
                // same way as keys.
                val formattedValue = formatStringForFirebase(getString(bundleKey, ""))
                // Firebase limits param names to no more than 40 characters
                val truncatedKey = formattedKey.substring(0 until Math.min(formattedKey.length, 40))

                // Param values are limited to no more than 100 characters
                val truncatedValue = formattedValue.substring(0 until Math.min(formattedValue.length, 100))
                // Example: the pair "Result" and "API Error" is stored as "result" and
                // "api_error".
                bundle.putString(truncatedKey, truncatedValue)
            }

            return bundle
        }
    }

    fun launchScreenHit(
        loadTime: String,
        launchScreenDestination: LaunchScreenDestination,
        launchScreenVersion: String
    ) {
        val bundle = Bundle()
        bundle.putString("launch_screen_version", launchScreenVersion)
        // launch_screen_version is passed in the extra bundle to the generated overload.
        launchScreenHit(loadTime, launchScreenDestination, bundle)
    }

    fun smartlockCredentialsRetrieved() {
        logEvent("Login: Smartlock")
    }

    fun smartlockCredentialsSaved() {
        logEvent("Login: Save Creds to Google")
    }

    fun smartlockCredentialsSaveRejected() {
        logEvent("Login: Never Save Creds")
    }

    /*
    Verified Domain based analytics
     */

    fun verifiedDomainEmailEntry(source: String) {
        logEvent("Verified Domain: Email Entry", attributeBundle("Source", source))
    }

    fun verifiedDomainCodeEntry(source: String) {
        logEvent("Verified Domain: Code Entry", attributeBundle("Source", source))
    }

    fun verifiedDomainRequestEmailSuccess() {
        // Success and failure share one event name; only the Result attribute tells them apart.
        logEvent("Verified Domain: Request Email", successBundle())
    }

    fun verifiedDomainRequestEmailFailure() {
        logEvent("Verified Domain: Request Email", failureBundle())
    }

    fun verifiedDomainVerifySuccess() {
        logEvent("Verified Domain: Verify", successBundle())
    }

    fun verifiedDomainVerifyFailure() {
        logEvent("Verified Domain: Verify", failureBundle())
    }

    /*
    Network recovery analytics
     */

    fun networkError(timeout: Boolean) {
        // The flag is sent as the string "true" or "false", which cleaning leaves unchanged.
        logEvent("Network Error", attributeBundle("Timeout", "$timeout"))
    }

    fun userError(error: String) {
        logEvent("User Error", attributeBundle("error", error))
    }

    /*
    Feedback, products, ads and lists analytics
     */

    fun feedbackSent() {
        logEvent("Feedback: Sent")
    }

    fun manageProductAddProductLaunched() {
        logEvent("Manage Product: Add Product Launched")
    }

    fun manageProductAddProductSuccess() {
        logEvent("Manage Product: Add Product", successBundle())
    }

    fun manageProductEditProductLaunched() {
        logEvent("Manage Product: Edit Product Launched")
    }

    fun manageProductEditProductSuccess() {
        logEvent("Manage Product: Edit Product", successBundle())
    }

    fun adPublished(adType: AdType) {
        logEvent("Ad: Published", attributeBundle("Type", adType.toString()))
    }

    fun adDetailLinkTap(campaignId: String) {
        logEvent("Ad Detail: Link Tap", attributeBundle("Campaign Id", campaignId))
    }

    fun adDetailViewReportTap(campaignId: String) {
        logEvent("Ad Detail: View Report Tap", attributeBundle("Campaign Id", campaignId))
    }

    fun adDetailViewImageButtonTap(campaignId: String) {
        logEvent("Ad Detail: View Image Tap", attributeBundle("Campaign Id", campaignId))
    }

    fun listEdited(listId: String) {
        logEvent("List: Edited", attributeBundle("List Id", listId))
    }

    fun listDeleted(listId: String) {
        logEvent("List: Deleted", attributeBundle("List Id", listId))
    }

    /*
    Automation recommendations analytics: One Click Welcome, Abandoned Cart, Product Retargeting
     */

    fun oneClickWelcomeOpened(source: String) {
        logEvent("One Click Welcome: Opened", attributeBundle("Source", source))
    }

    fun oneClickWelcomeCreated(action: String, source: String, logoHasBeenSet: Boolean) {
        val bundle = createdBundle(action, source)
        bundle.putString("Logo Set", "$logoHasBeenSet")
        logEvent("One Click Welcome: Created", bundle)
    }

    fun oneClickWelcomeCreationFailure(source: String) {
        logEvent("One Click Welcome: Created", failureBundle().apply { putString("Source", source) })
    }

    fun abandonedCartOpened(source: String) {
        logEvent("Abandoned Cart: Opened", attributeBundle("Source", source))
    }

    fun abandonedCartCreated(action: String, source: String) {
        logEvent("Abandoned Cart: Created", createdBundle(action, source))
    }

    fun abandonedCartCreationFailure(source: String) {
        logEvent("Abandoned Cart: Created", failureBundle().apply { putString("Source", source) })
    }

    fun productRetargetingOpened(source: String) {
        logEvent("Product Retargeting: Opened", attributeBundle("Source", source))
    }

    fun productRetargetingCreated(action: String, source: String) {
        logEvent("Product Retargeting: Created", createdBundle(action, source))
    }

    fun productRetargetingCreationFailure(source: String) {
        logEvent("Product Retargeting: Created", failureBundle().apply { putString("Source", source) })
    }

    private fun createdBundle(action: String, source: String): Bundle {
        val bundle = successBundle()
        bundle.putString("Action", action)
        bundle.putString("Source", source)
        return bundle
    }

    fun resendNonOpenersSend(campaignId: String) {
        logEvent("Resend Non Openers: Send", attributeBundle("Campaign Id", campaignId))
    }

    /*
    Notification click analytics
     */

    fun saleSummaryNotificationClick() {
        logEvent("Notification: Sale Summary Click")
    }

    fun perSaleOrderNotificationClick() {
        logEvent("Notification: Per Sale Order Click")
    }

    fun abandonedCartNotificationClick() {
        logEvent("Notification: Abandoned Cart Click")
    }

    fun productRetargetingNotificationClick() {
        logEvent("Notification: Product Retargeting Click")
    }

    fun resendNonOpenersNotificationClick() {
        logEvent("Notification: Resend Non Openers Click")
    }

    fun previewFromNotificationClick() {
        logEvent("Notification: Preview Click")
    }

    fun outreachStatusChangeNotificationClick(type: String, status: String) {
        val bundle = attributeBundle("Type", type)
        bundle.putString("Status", status)
        logEvent("Notification: Outreach Status Change Click", bundle)
    }

    fun campaignSentNotificationClick() {
        logEvent("Notification: Campaign Sent Click")
    }

    fun oneClickWelcomeNotificationClick() {
        logEvent("Notification: One Click Welcome Click")
    }

    fun acceptSwitchAccountOnTapNotification() {
        logEvent("Notification: Switch Account", attributeBundle("Result", "Accept"))
    }

    fun refuseSwitchAccountOnTapNotification() {
        logEvent("Notification: Switch Account", attributeBundle("Result", "Refuse"))
    }

    /*
    Generic analytics helper functions
     */

    fun logEvent(event: String) {
        // An empty bundle still gets event_name added when it goes through Analytics.logEvent.
        logEvent(event, Bundle())
    }

    abstract fun logEvent(event: String, bundle: Bundle)
}
