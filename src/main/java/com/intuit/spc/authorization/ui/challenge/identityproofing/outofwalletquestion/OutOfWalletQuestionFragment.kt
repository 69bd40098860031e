/*
 * Shows one out-of-wallet question as a list of choices and collects the user's answer for it.
 * Each choice is a radio button for a single-answer question and a checkbox for any other answer
 * type. Tapping a choice updates choicesSelected in an OutOfWalletQuestionModel scoped to this
 * fragment, and Continue is enabled while that set is non-empty. Continue disables the choices and
 * publishes the set through onAnswersSelected. When the model's onRemoveSelectedAnswer fires, the
 * choices are enabled again. The question, its index and the government ID type arrive in a
 * Parcelable Config.
 */
package com.intuit.spc.authorization.ui.challenge.identityproofing.outofwalletquestion

import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.view.View
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.ImageButton
import android.widget.RadioButton

import androidx.core.view.children
import androidx.lifecycle.ViewModelProvider

import com.intuit.identity.feature.idproofing.http.okhttp.OkHttpIDProofingService
import com.intuit.identity.feature.sio.http.graphql.models.common.SignInOption
import com.intuit.spc.authorization.R
import com.intuit.spc.authorization.analytics.MetricsAttributeName
import com.intuit.spc.authorization.analytics.MetricsContext
import com.intuit.spc.authorization.databinding.FragmentChallengeOutOfWalletQuestionBinding
import com.intuit.spc.authorization.mfa.data.IdentityProofingQuestionAnswerSet
import com.intuit.spc.authorization.ui.FragmentWithConfig

class OutOfWalletQuestionFragment : FragmentWithConfig<OutOfWalletQuestionFragment.Config>() {
    /**
     * The Config is parceled by hand, so createFromParcel must read the fields in the same order
     * writeToParcel writes them: the serialized question, then the index, then the enum name.
     */
    data class Config(
            val question: IdentityProofingQuestionAnswerSet.IdentityProofingQuestionAnswer,
            val questionIndex: Int,
            val governmentIdType: SignInOption.SignInOptionGovernmentIdType
    ) : Parcelable {
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeSerializable(question)
            parcel.writeInt(questionIndex)
            // The enum is stored by name, and valueOf on the read side throws
            // IllegalArgumentException for a name that no longer exists.
            parcel.writeString(governmentIdType.name)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Config> = object : Parcelable.Creator<Config> {
                override fun createFromParcel(parcel: Parcel): Config {
                    return Config(
                            parcel.readSerializable() as IdentityProofingQuestionAnswerSet.IdentityProofingQuestionAnswer,
                            parcel.readInt(),
                            SignInOption.SignInOptionGovernmentIdType.valueOf(parcel.readString()!!)
                    )
                }

                override fun newArray(size: Int): Array<Config?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    override val fragmentLayout = R.layout.fragment_challenge_out_of_wallet_question

    private var _viewBinding: FragmentChallengeOutOfWalletQuestionBinding? = null

    /**
     * This is valid only between onViewCreated and onDestroyView, and any access outside that
     * window throws NullPointerException.
     */
    private val viewBinding get() = _viewBinding!!

    // The model used (and persisted) as the challenge question answer panel is displayed
    internal val outOfWalletQuestionChallengeResultModel: OutOfWalletQuestionModel by lazy {
        // The model is tied to this fragment through ViewModelProvider(this), so selections
        // survive configuration changes.
        ViewModelProvider(this).get(OutOfWalletQuestionModel::class.java)
    }
    private val metricsContext by lazy {
        // The screen name is 1-based, so questionIndex 0 is reported as "Identity Proofing
        // Question 1". The government ID type name is attached as the experience-type attribute.
        MetricsContext(
                "Identity Proofing Question ${fragmentConfig.questionIndex + 1}",
                authorizationClient.offeringId,
                mapOf(MetricsAttributeName.KBA_EXPERIENCE_TYPE to fragmentConfig.governmentIdType.name)
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Re-enable the choices once the selected answer has been removed
        outOfWalletQuestionChallengeResultModel.onRemoveSelectedAnswer.observe(this) {
            setChoicesEnabled(true)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        _viewBinding = FragmentChallengeOutOfWalletQuestionBinding.bind(view)

        // The screen-loaded metric is sent only on first creation, not when the fragment is
        // recreated from saved state.
        if (savedInstanceState == null) {
            metricsContext.broadcastScreenLoaded()
        }

        viewBinding.questionTextView.text = fragmentConfig.question.questionText

        // Set the "Continue" button click handler
        viewBinding.continueButton.setOnClickListener {
            onAnswerSelected()
        }

        // Iterate through the question choices and add them to the view group
        for (choice in fragmentConfig.question.choices) {
            createChoiceView(choice)
        }
    }

    override fun backButtonClicked(backButton: ImageButton) {
        // Disable the default back navigation behavior
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The binding is released so the fragment does not hold on to destroyed views.
        _viewBinding = null
    }

    /**
     * Creates a custom container view for each challenge question choice
     */
    private fun createChoiceView(choice: IdentityProofingQuestionAnswerSet.IdentityProofingChoice) {
        // attachToRoot is false, so the view is added to the layout at the end, after its listener
        // is set.
        val choiceView = layoutInflater.inflate(
                R.layout.view_out_of_wallet_question_option,
                viewBinding.questionChoicesLayout,
                false,
        )

        val radioButton: CompoundButton
        // For any non-SINGLE answer type, the radio button is hidden and the checkbox is shown in
        // its place, and the "select all that apply" hint is made visible. The hint is set again
        // for each choice, with the same result.
        if (fragmentConfig.question.answerType == OkHttpIDProofingService.AnswerType.SINGLE) {
            radioButton = choiceView.findViewById<RadioButton>(R.id.optionRadioButton)
        } else {
            viewBinding.selectAllThatApplyTextView.visibility = View.VISIBLE
            choiceView.findViewById<RadioButton>(R.id.optionRadioButton).visibility = View.GONE
            radioButton = choiceView.findViewById<CheckBox>(R.id.optionCheckBox)
            radioButton.visibility = View.VISIBLE
        }
        // Despite its name, radioButton holds either the RadioButton or the CheckBox.
        radioButton.text = choice.text

        // Add the click listener that will cache the user selection and update the panel
        // visibility as needed
        choiceView.setOnClickListener {
            metricsContext.broadcastTap(null)
            if (fragmentConfig.question.answerType == OkHttpIDProofingService.AnswerType.SINGLE) {
                // In single-answer mode, tapping the choice that is already selected changes
                // nothing, so the only way to deselect is to pick another choice. Picking another
                // clears the set and unchecks every radio button, which leaves exactly one id
                // selected.
                if (!outOfWalletQuestionChallengeResultModel.choicesSelected.contains(choice.id)) {
                    outOfWalletQuestionChallengeResultModel.choicesSelected.clear()
                    viewBinding.questionChoicesLayout.children.forEach {
                        it.findViewById<RadioButton>(R.id.optionRadioButton).isChecked = false
                    }
                    // A choice with a null id throws here when it is selected.
                    outOfWalletQuestionChallengeResultModel.choicesSelected.add(choice.id!!)
                    radioButton.isChecked = true
                }
            } else {
                // Select or de-select the choice
                if (outOfWalletQuestionChallengeResultModel.choicesSelected.contains(choice.id)) {
                    // Multi-answer taps toggle membership. For example, tapping A, then B, then A
                    // leaves the set as {B}.
                    outOfWalletQuestionChallengeResultModel.choicesSelected.remove(choice.id)
                    radioButton.isChecked = false
                } else {
                    outOfWalletQuestionChallengeResultModel.choicesSelected.add(choice.id!!)
                    radioButton.isChecked = true
                }
            }

            // Enable the "Continue" button only if the user has selected at least one answer
            // to the question answer set.
            viewBinding.continueButton.isEnabled = outOfWalletQuestionChallengeResultModel.choicesSelected.isNotEmpty()
        }

        // Add the choice view to the layout
        viewBinding.questionChoicesLayout.addView(choiceView)
    }

    /**
     * Notifies the owning activity that the user has selected the answer
     */
    private fun onAnswerSelected() {

        // Disable the choices until onRemoveSelectedAnswer is called otherwise
        // a user may be able to select another answer
        setChoicesEnabled(false)

        // The Continue button is enabled only while the set is non-empty, so this publishes at
        // least one selected id.
        outOfWalletQuestionChallengeResultModel.onAnswersSelected.setValue(outOfWalletQuestionChallengeResultModel.choicesSelected)
    }

    /**
     * Both enabling and disabling uncheck every control. This clears only the views and does not
     * change choicesSelected.
     */
    private fun setChoicesEnabled(isEnabled: Boolean) {
        val totalChoices = viewBinding.questionChoicesLayout.childCount

        // The safe calls skip any index for which getChildAt returns null.
        for (childViewIndex in (0..totalChoices)) {
            if (fragmentConfig.question.answerType == OkHttpIDProofingService.AnswerType.SINGLE) {
                viewBinding.questionChoicesLayout.getChildAt(childViewIndex)?.findViewById<RadioButton>(R.id.optionRadioButton)?.let {
                    it.isEnabled = isEnabled
                    it.isChecked = false
                }
            } else {
                viewBinding.questionChoicesLayout.getChildAt(childViewIndex)?.findViewById<CheckBox>(R.id.optionCheckBox)?.let {
                    it.isEnabled = isEnabled
                    it.isChecked = false
                }
            }
        }
    }

    companion object {
        /**
         * The config is set right after construction, so use this factory rather than the
         * constructor whenever fragmentConfig is needed.
         */
        fun newInstance(config: Config): OutOfWalletQuestionFragment {
            val fragment = OutOfWalletQuestionFragment()
            fragment.fragmentConfig = config
            return fragment
        }
    }
}
