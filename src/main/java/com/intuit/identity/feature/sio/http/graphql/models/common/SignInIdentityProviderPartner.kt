/*
 * Carries a partner name and a flag for whether to display the partner association, and can be
 * serialized or passed between Android components as a Parcelable.
 */
package com.intuit.identity.feature.sio.http.graphql.models.common

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Parcelize
@Serializable
@SerialName("Identity_NativeSignInDigitalIdentityCandidateRelyingPartyExpectationIdentityProviderPartner")
data class SignInIdentityProviderPartner(
    val name: String,
    val displayPartnerAssociation: Boolean
) : Parcelable
