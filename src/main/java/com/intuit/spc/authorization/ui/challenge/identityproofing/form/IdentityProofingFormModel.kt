/*
 * Holds the state behind the identity proofing form and sends the entered details to request
 * proofing questions. requestIdentityProofingQuestionsAsync runs its request in viewModelScope
 * through launchForAsyncResult, which is handed requestIdentityProofingQuestionsEvent to publish
 * the outcome as an AsyncResult. onFormSubmitted is a separate event that carries a question set.
 * The set of fields with visible error rows and the map of visited states are plain mutable
 * collections keyed by Int, so they live with the model rather than with any one view.
 */
package com.intuit.spc.authorization.ui.challenge.identityproofing.form

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.intuit.identity.IdentityClient
import com.intuit.identity.feature.idproofing.http.okhttp.OkHttpIDProofingService
import com.intuit.identity.feature.sio.http.graphql.models.common.SignInOption
import com.intuit.iip.common.LiveEvent
import com.intuit.spc.authorization.mfa.data.IdentityProofingQuestionAnswerSet
import com.intuit.spc.authorization.ui.async.AsyncResult
import com.intuit.spc.authorization.ui.async.launchForAsyncResult

import kotlinx.coroutines.Job

class IdentityProofingFormModel : ViewModel() {
    internal val requestIdentityProofingQuestionsEvent = LiveEvent<AsyncResult<IdentityProofingQuestionAnswerSet>>()
    val onFormSubmitted = LiveEvent<IdentityProofingQuestionAnswerSet>()

    val editTextFieldsWithVisibleErrorRows = mutableSetOf<Int>()
    val fieldVisitedStates = mutableMapOf<Int, Boolean>()

    /**
     * Every argument is passed as a raw string, and the birth date and postal code go to the
     * service as given. Only the country value is interpreted before the request is built.
     */
    fun requestIdentityProofingQuestionsAsync(identityClient: IdentityClient, firstName: String, lastName: String, socialSecurityNumber: String, birthDate: String, address1: String, city: String, state: String, zipCode: String, country: String, verifierToken: String?) =
            viewModelScope.launchForAsyncResult(requestIdentityProofingQuestionsEvent) {
                // A null verifierToken throws at the !! inside the launched block, before any
                // request is sent. Only the exact value "CAN" selects the social insurance number
                // type and country "CA". Any other value, such as "USA" or "MEX", gives the social
                // security number type and "US".
                identityClient.idProofingService.requestIdentityProofingQuestions(
                        verifierToken!!,
                        OkHttpIDProofingService.ClaimedPii(
                                firstName = firstName,
                                lastName = lastName,
                                dateOfBirth = birthDate,
                                governmentIdentifier = OkHttpIDProofingService.GovernmentIdentifier(
                                        identifier = socialSecurityNumber,
                                        type = when (country) {
                                            "CAN" -> SignInOption.SignInOptionGovernmentIdType.SOCIAL_INSURANCE_NUMBER
                                            else -> SignInOption.SignInOptionGovernmentIdType.SOCIAL_SECURITY_NUMBER
                                        }
                                ),
                                address = OkHttpIDProofingService.IdPAddress(
                                        addressLine1 = address1,
                                        cityOrLocality = city,
                                        stateOrProvince = state,
                                        country = when (country) {
                                            "CAN" -> "CA"
                                            else -> "US"
                                        },
                                        postalCode = zipCode
                                )
                        ),
                        identityClient.intuitBaggage
                )
            }
}
