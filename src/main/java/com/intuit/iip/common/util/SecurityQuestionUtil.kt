/*
 * Builds the fixed set of sign-up security questions, pairing each hard-coded English question
 * text with its string resource resolved from the given context. All resource lookups happen
 * before the list is created, so each call reads the context's current configuration, and the
 * returned list always holds the same eleven entries in the same order.
 */
package com.intuit.iip.common.util

import android.content.Context
import com.intuit.spc.authorization.R
import com.intuit.spc.authorization.dto.SecurityQuestionMetaData

/**
 * Needs a context whose resources contain every referenced string; a missing resource makes
 * getString throw Resources.NotFoundException, so no partial list is ever returned.
 */
internal fun getListOfSecurityQuestionMetaData(context: Context): List<SecurityQuestionMetaData> {
    // Each string is read fresh on every call; nothing is cached between calls.
    val securityQuestionChildHoodSidekick =
        context.getString(R.string.intuit_identity_sign_up_question_childhood_bestfriend)
    val securityQuestionChildHoodHero =
        context.getString(R.string.intuit_identity_sign_up_question_childhood_hero)
    val securityQuestionVacationSpot =
        context.getString(R.string.intuit_identity_sign_up_question_vacation_spot)
    val securityQuestionFavoriteMusician =
        context.getString(R.string.intuit_identity_sign_up_question_musician)
    val securityQuestionFirstTeacherNameLastName =
        context.getString(R.string.intuit_identity_sign_up_question_first_teachers_lastname)
    val securityQuestionFirstJobBossName =
        context.getString(R.string.intuit_identity_sign_up_question_first_boss)
    val securityQuestionFirstPetName =
        context.getString(R.string.intuit_identity_sign_up_question_first_pet)
    val securityQuestionChildHoodSummerSpot =
        context.getString(R.string.intuit_identity_sign_up_question_childhood_summer_spot)
    val securityQuestionFavoriteMovieCharacter =
        context.getString(R.string.intuit_identity_sign_up_question_movie_character)
    val securityQuestionFirstRelationship =
        context.getString(R.string.intuit_identity_sign_up_question_first_friend)
    val securityQuestionFavoriteBook =
        context.getString(R.string.intuit_identity_sign_up_question_book)
    // The order here is the order callers receive. The first argument of each entry is an English
    // literal that is the same in every locale, while the second is the text read above for the
    // current locale.
    return listOf(
        SecurityQuestionMetaData("What is the name of your best friend from childhood?", securityQuestionChildHoodSidekick),
        SecurityQuestionMetaData("Who was your childhood hero?", securityQuestionChildHoodHero),
        SecurityQuestionMetaData("What is your favorite vacation spot?", securityQuestionVacationSpot),
        SecurityQuestionMetaData("What is the name of your favorite musician?", securityQuestionFavoriteMusician),
        SecurityQuestionMetaData("What was your first teacher's last name?", securityQuestionFirstTeacherNameLastName),
        SecurityQuestionMetaData("What was the name of your first boss?", securityQuestionFirstJobBossName),
        SecurityQuestionMetaData("What was the name of your first pet?", securityQuestionFirstPetName),
        SecurityQuestionMetaData("Where did you spend your childhood summers?", securityQuestionChildHoodSummerSpot),
        SecurityQuestionMetaData("Who is your all-time favorite movie character?", securityQuestionFavoriteMovieCharacter),
        SecurityQuestionMetaData("What was the name of your first boyfriend/girlfriend?", securityQuestionFirstRelationship),
        SecurityQuestionMetaData("What is the name of your all-time favorite book?", securityQuestionFavoriteBook)
    )
}
