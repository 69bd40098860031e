package com.intuit.spc.authorization.dto

/**
 * Data class equality compares both texts, so entries differing only in shortText are unequal.
 */
data class SecurityQuestionMetaData(
    val keyText: String, // The user friendly text string of the security question (longText)
    val shortText: String // The user friendly text string of the security question (e.x.: "Mom's Name"). Meant for dropdown lists when CAPTCHA is not an option.
)
