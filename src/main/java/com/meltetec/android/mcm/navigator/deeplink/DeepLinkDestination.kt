package com.meltetec.android.mcm.navigator.deeplink

/**
 * Internal navigation links that are triggered by notification click
 * to direct users to relevant pages within the app.
 */
enum class DeepLinkDestination(val destination: String) {
    LIST_DETAIL("list_detail"),
    REPORTS("reports"),
    REPORT_DETAIL("report_detail"),
    CAMPAIGN_DETAIL("campaign_detail"),
    SIGNUP("signup"),
    ADD_CONTACT("add_contact"),
    AUDIENCE_OVERVIEW("audience_overview"),
    IMPORT_HISTORY("import_history"),
    INBOX_THREAD("inbox_thread"),
    /**
     * The string omits the underscore in "nonopeners"; matching uses this string, not the constant
     * name.
     */
    RESEND_TO_NON_OPENERS("resend_to_nonopeners"),
    LANDING_PAGE_PERFORMANCE_MULTIPLE("landing_page_performance_multiple"),
    HOMEPAGE_ACTIVITY("homepage_activity"),
    WEBVIEW("webview"),
    EMAIL_SURVEY("email_survey");

    companion object {
        /**
         * Exact, case-sensitive match on destination; returns null for unknown strings rather than
         * throwing.
         */
        fun convertStringToEnum(destString: String): DeepLinkDestination? {
            return values().find { it.destination == destString }
        }
    }
}
