package com.intuit.spc.authorization.ui.challenge.collectcontactinfo

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Sealed and Parcelable so each field's configuration can travel in a Bundle and be matched
 * exhaustively in a when expression.
 */
sealed class ContactInfoField : Parcelable {

    /**
     * Configurational data associated with the collection of a user's username.
     *
     * @property isRequired Flag indicating whether this field is required.
     *
     */
    @Parcelize class Username(val isRequired: Boolean) : ContactInfoField()

    /**
     * Configurational data associated with the collection of a user's email address.
     *
     * @property isRequired Flag indicating whether this field is required.
     * @property requireConfirmation Flag indicating whether this field must be entered twice for confirmation.
     * @property requireVerification Flag indicating whether this field must undergo verification after submission.
     *
     */
    @Parcelize class Email(val isRequired: Boolean, val requireConfirmation: Boolean, val requireVerification: Boolean) : ContactInfoField()

    /**
     * Configurational data associated with the collection of a user's phone number.
     *
     * @property isRequired Flag indicating whether this field is required.
     * @property verificationType The type of verification associated with the phone number collected by this field.
     *
     */
    @Parcelize class Phone(val isRequired: Boolean, val verificationType: VerificationType, val verificationCredential: PhoneVerificationCredential = PhoneVerificationCredential.SMS) : ContactInfoField() {
	}

    /**
     * Configurational data associated with collection of a user's first name.
     *
     * @property isRequired Flag indicating whether this field is required.
     *
     */
    @Parcelize internal class Firstname(val isRequired: Boolean) : ContactInfoField()

    /**
     * Configurational data associated with collection of a user's last name.
     *
     * @property isRequired Flag indicating whether this field is required.
     *
     */
    @Parcelize internal class Lastname(val isRequired: Boolean) : ContactInfoField()
        
    /**
     * How the code for a Phone field is delivered. Phone uses SMS when no credential is given.
     */
    enum class PhoneVerificationCredential {
        SMS,
        VOICE
    }
}
