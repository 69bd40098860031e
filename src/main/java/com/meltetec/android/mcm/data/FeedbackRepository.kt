/*
 * Builds a support ticket from a user's comment and rating and posts it through the web service,
 * returning the service's JSON reply as an Observable. sendFeedback hands the work to
 * generateZendeskTicket, which fills in a fallback comment, puts the user agent in front of it,
 * and takes the requester's name and email from the injected current account. generateSubject
 * supplies a subject line that holds the rating and the device language.
 */
package com.meltetec.android.mcm.data

import com.google.gson.JsonObject
import com.meltetec.android.mcm.UserAgentUtils
import com.meltetec.android.mcm.api.ZendeskWebService
import com.meltetec.android.mcm.api.value.MCMAccount
import com.meltetec.android.mcm.api.value.NewZendeskTicket
import com.meltetec.android.mcm.api.value.ZendeskComment
import com.meltetec.android.mcm.api.value.ZendeskRequest
import com.meltetec.android.mcm.api.value.ZendeskRequester
import com.meltetec.android.mcm.api.value.ZendeskTicket
import com.meltetec.android.mcm.util.StringUtils
import java.util.Locale
import javax.inject.Inject
import rx.Observable

class FeedbackRepository @Inject constructor(val zendeskWebService: ZendeskWebService,
                                             val currentAccount: MCMAccount) {

    fun sendFeedback(comment: String, zendeskTicketRating: ZendeskTicket.ZendeskRating): Observable<JsonObject> {
        // The ticket is built as the argument, before the call is made, so the account, the user
        // agent and the locale are read at call time rather than when the Observable is
        // subscribed.
        return zendeskWebService.postFeedback(generateZendeskTicket(comment, zendeskTicketRating))
    }

    fun generateZendeskTicket(userComment: String, rating: ZendeskTicket.ZendeskRating): NewZendeskTicket {
        // A comment that StringUtils.isEmpty treats as empty is replaced with placeholder text, so
        // the body still carries text after the user-agent prefix.
        val comment = if (StringUtils.isEmpty(userComment)) "No userComment" else userComment
        val commentWithAgent = UserAgentUtils().getUserAgent() + " " + comment
        val subject = generateSubject(rating)
        // An account with no first name gets a fixed fallback name, while the email is passed on
        // exactly as the account returns it.
        val name = currentAccount.firstName() ?: "Mailchimp QA Agent"

        return NewZendeskTicket(ZendeskRequest(subject,
                ZendeskRequester(name, currentAccount.email()),
                ZENDESK_TICKET_FORM,
                ZendeskComment(commentWithAgent)))
    }

    /**
     * The language code is upper-cased, so for a rating string R on a device whose default
     * language is "fr", the result is "[<prefix> R] - FR".
     */
    fun generateSubject(rating: ZendeskTicket.ZendeskRating) =
            String.format("[%s %s] - %s", "Mailchimp Android Feedback:",
                    rating.ratingString(), Locale.getDefault().language.uppercase())

    companion object {
        // This form ID is sent unchanged with every ticket built here.
        private const val ZENDESK_TICKET_FORM = "497547"
    }
}
