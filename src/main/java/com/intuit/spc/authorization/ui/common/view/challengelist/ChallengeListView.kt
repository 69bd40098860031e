/*
 * Builds a tappable table of challenge options. Each ChallengeOption is turned into a confirmation
 * type, given one of three row views, and appended as a row in input order. Tapping a row disables
 * every row and passes the option to the delegate. Set canSkipChallenges before calling
 * addChallengeOptions so identity filtering sees it, and set delegate before the first tap, or
 * taps do nothing.
 */
package com.intuit.spc.authorization.ui.common.view.challengelist

import android.content.Context
import android.util.AttributeSet
import android.widget.TableLayout
import android.widget.TableRow
import com.intuit.identity.transactions.dataobjects.ChallengeOption
import com.intuit.spc.authorization.mfa.data.CareConfirmationType
import com.intuit.spc.authorization.mfa.data.ConfirmationType
import com.intuit.spc.authorization.mfa.data.EmailConfirmationType
import com.intuit.spc.authorization.mfa.data.GoogleAuthenticatorConfirmationType
import com.intuit.spc.authorization.mfa.data.IdentityConfirmationType
import com.intuit.spc.authorization.mfa.data.PasswordInputConfirmationType
import com.intuit.spc.authorization.mfa.data.SMSConfirmationType
import com.intuit.spc.authorization.mfa.data.SmsOowConfirmationType
import com.intuit.spc.authorization.mfa.data.VoiceConfirmationType
import com.intuit.spc.authorization.mfa.data.getConfirmationTypesFromChallengeOptions
import com.intuit.spc.authorization.mfa.data.getSingleConfirmationTypeFromChallengeOption

class ChallengeListView(
    context: Context,
    attrs: AttributeSet?
) : TableLayout(context, attrs) {
    /**
     * Stretching and shrinking all columns makes each row's content fill the table width while
     * still letting long text shrink to fit.
     */
    init {
        setStretchAllColumns(true)
        setShrinkAllColumns(true)
    }

    var delegate: ChallengeListViewDelegate? = null
    /**
     * Read only while addChallengeOptions runs, so changing it later does not hide or restore rows
     * that were already added.
     */
    var canSkipChallenges: Boolean = false

    fun addChallengeOptions(
        challengeOptions: List<ChallengeOption>
    ) {
        // The whole list is converted up front so the SMS OOW check below covers every option, not
        // just the one being handled in the loop.
        val confirmationTypes = getConfirmationTypesFromChallengeOptions(challengeOptions, context)

        val hasSmsOowConfirmation = confirmationTypes
            .filterIsInstance<SmsOowConfirmationType>()
            .isNotEmpty()

        // The identity option is hidden when skipping is allowed and an SMS OOW option is offered instead
        val shouldSkipIdentityChallenge = { confirmationType: ConfirmationType? ->
            confirmationType is IdentityConfirmationType && canSkipChallenges && hasSmsOowConfirmation
        }

        // Options whose type resolves to null get no row. Rows are never cleared here, so calling
        // this twice appends a second set of rows.
        challengeOptions.forEach { challengeOption ->
            val confirmationType = getSingleConfirmationTypeFromChallengeOption(challengeOption, context)

            if (shouldSkipIdentityChallenge(confirmationType)) {
                return@forEach
            }

            if (confirmationType != null) {
                val row = createTableRowForConfirmationType(confirmationType)
                row.setOnClickListener { onChallengeSelected(challengeOption) }
                // The tag holds the row's confirmation type class, for example
                // SMSConfirmationType::class for an SMS row.
                row.tag = confirmationType::class
                addView(row)
            }
        }
    }

    /**
     * Email, SMS and voice options get the multi-line row, which can show a value under the label.
     * Care options get the link row. Every other type gets the single-line row, including types
     * not listed here.
     */
    fun createTableRowForConfirmationType(confirmationType: ConfirmationType): TableRow {
        return when (confirmationType) {
            is IdentityConfirmationType,
            is GoogleAuthenticatorConfirmationType,
            is PasswordInputConfirmationType,
            is SmsOowConfirmationType -> ConfirmationTypeSingleLineTableRow(context = context, confirmationType = confirmationType)
            is SMSConfirmationType,
            is EmailConfirmationType,
            is VoiceConfirmationType -> ConfirmationTypeMultiLineTableRow(context = context, confirmationType = confirmationType)
            is CareConfirmationType -> ConfirmationTypeLinkTableRow(context = context, confirmationType = confirmationType)
            else -> ConfirmationTypeSingleLineTableRow(context = context, confirmationType = confirmationType)
        }
    }

    /**
     * With no delegate, the tap is dropped and the rows stay enabled. Rows are disabled before the
     * callback so a second tap cannot select again. Only a later setOptionsEnabled(true) turns
     * them back on.
     */
    fun onChallengeSelected(challengeOption: ChallengeOption) {
        val delegate = delegate ?: return

        setOptionsEnabled(false)

        delegate.onConfirmationSelected(challengeOption, false)
    }

    /**
     * Applies to every child view of the table, which are the rows added above.
     */
    fun setOptionsEnabled(enabled: Boolean) {
        (0 until childCount)
            .map { getChildAt(it) }
            .forEach { it.isEnabled = enabled }
    }
}
