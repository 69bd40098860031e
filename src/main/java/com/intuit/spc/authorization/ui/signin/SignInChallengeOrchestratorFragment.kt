/*
 * Runs the sign-in challenge sequence as a parent fragment that hosts one sub-challenge fragment
 * at a time. On first creation it picks the starting sub-challenge from the configured challenge
 * options, and the base class's callbacks then drive the rest. A passed step either signs in with
 * a verifier token through the view model, starts the contact info check, or brings in an evaluate
 * auth challenge. A failed step reports failure and pops the parent back stack. The Config is
 * parceled by hand, and a flag in the view model keeps the starting challenge from being added
 * twice.
 */
package com.intuit.spc.authorization.ui.signin

import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.intuit.identity.AuthorizationState
import com.intuit.identity.Logger
import com.intuit.identity.feature.sio.http.AuthResult
import com.intuit.identity.network.AuthChallenge
import com.intuit.identity.transactions.dataobjects.ChallengeOption
import com.intuit.iip.common.util.safePopParentBackStack
import com.intuit.spc.authorization.handshake.internal.http.data.UpdatePasswordFlow
import com.intuit.spc.authorization.ui.async.AsyncResult
import com.intuit.spc.authorization.ui.challenge.AdditionalChallenge
import com.intuit.spc.authorization.ui.challenge.BaseChallengeWithSubChallengesFragment
import com.intuit.spc.authorization.ui.challenge.challengeoptionslist.ChallengeOptionsListFragment
import com.intuit.spc.authorization.ui.challenge.evaluateauth.EvaluateAuthChallengeFragment
import com.intuit.spc.authorization.ui.challenge.evaluateauth.EvaluateAuthContext
import com.intuit.spc.authorization.ui.challenge.updatepassword.UpdatePasswordChallengeFragment
import java.util.ArrayList
import kotlinx.parcelize.parcelableCreator

internal class SignInChallengeOrchestratorFragment : BaseChallengeWithSubChallengesFragment<SignInChallengeOrchestratorFragment.Config>() {

    companion object {
        /**
         * The config is set before the fragment is added, because onCreate and every callback
         * below read fragmentConfig.
         */
        fun newInstance(config: Config): SignInChallengeOrchestratorFragment {
            return SignInChallengeOrchestratorFragment().apply {
                fragmentConfig = config
            }
        }
    }

    /**
     * The initial options choose the first sub-challenge and are reused when the options list is
     * shown again. The scopes and country codes go only to the contact info check, where a null
     * list becomes an empty one.
     */
    internal data class Config(
        val initialChallengeOptions: List<ChallengeOption>,
        val scopes: List<String>?,
        val defaultPhoneNumberCountryCodes: List<String>?
    ) : Parcelable {
        override fun describeContents(): Int {
            return 0
        }

        /**
         * The write order is the option count, then each option, then scopes, then country codes,
         * and createFromParcel must read in exactly this order. For example, two options write the
         * count 2 followed by two option records.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(initialChallengeOptions.size)
            for (item in initialChallengeOptions) {
                item.writeToParcel(parcel, flags)
            }
            parcel.writeStringList(scopes)
            parcel.writeStringList(defaultPhoneNumberCountryCodes)
        }

        companion object CREATOR : Parcelable.Creator<Config> {
            override fun createFromParcel(parcel: Parcel): Config {
                val initialChallengeOptions = mutableListOf<ChallengeOption>().apply {
                    val initialChallengeOptionsSize = parcel.readInt()
                    // The loop reads exactly as many options as the count written. A null list
                    // written by writeStringList comes back as null from createStringArrayList, so
                    // the nullable fields keep their null.
                    for (unused in 0 until initialChallengeOptionsSize) {
                        val item = parcelableCreator<ChallengeOption>().createFromParcel(parcel)
                        add(item)
                    }
                }
                val scopes = parcel.createStringArrayList()
                val defaultPhoneNumberCountryCodes = parcel.createStringArrayList()
                return Config(initialChallengeOptions, scopes, defaultPhoneNumberCountryCodes)
            }

            override fun newArray(size: Int): Array<Config?> {
                return arrayOfNulls(size)
            }
        }
    }

    /** The model for the SignInChallengeOrchestratorFragment. */
    val signInChallengeOrchestratorModel: SignInChallengeOrchestratorModel by lazy {
        ViewModelProvider(this).get(SignInChallengeOrchestratorModel::class.java)
    }

    override val initialChallengeLayout: Int = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The flag lives in the ViewModel, which survives configuration changes. Because of that,
        // a recreated fragment does not add a second starting sub-challenge.
        if (!signInChallengeOrchestratorModel.didStartInitialChallenge) {
            signInChallengeOrchestratorModel.didStartInitialChallenge = true

            Logger.getInstance().logInfo("SignInChallengeOrchestratorFragment: Starting initial challenge")

            // hide the keyboard if it is showing.
            authorizationClientActivityInteraction.dismissKeyboard()

            // The checks run in priority order. If the options contain both a post-auth and a
            // password-reset challenge, evaluate auth is chosen. If they contain neither,
            // including when the list is empty, the options list is shown with the given options.
            val fragment = fragmentConfig.initialChallengeOptions.let { options ->
                when {
                    options.any { it.type == AuthChallenge.POST_AUTH_CHALLENGES} -> EvaluateAuthChallengeFragment.newInstance(EvaluateAuthChallengeFragment.Config(authorizationClient.targetAAL, null, UpdatePasswordFlow.SIGN_IN, EvaluateAuthContext.SIGN_IN, null, null, null, null))
                    options.any { it.type == AuthChallenge.PASSWORD_RESET } -> UpdatePasswordChallengeFragment.newInstance(UpdatePasswordChallengeFragment.Config(UpdatePasswordFlow.SIGN_IN, false, null))
                    else -> ChallengeOptionsListFragment.newInstance(ChallengeOptionsListFragment.Config(options, null, false, true, null))
                }
            }
            addSubChallengeFragment(fragment)
        }
    }

    override fun onSubChallengePassed(challengeType: AuthChallenge?) {
        Logger.getInstance().logInfo("SignInChallengeOrchestratorFragment: Sub challenge passed")

        // A one-time password, ID proofing or FIDO step leaves a verifier token to sign in with. Without one, the step
        // signed in itself (an authenticator app's code, evaluate auth) and the contact info check follows, or it left
        // the sign-in to the access token (a password update), which evaluate auth signs in with.
        if (identityClient.verifierToken == null) {
            // Without a token, the authorization state decides the next step. A signed-in session
            // goes straight to the contact info check, while anything else is sent to evaluate
            // auth to finish signing in.
            if (authorizationClient.authorizationState == AuthorizationState.SIGNED_IN) startCheckContactInfoStatusAsyncBackgroundTaskFragment(fragmentConfig.scopes.toArrayList(), fragmentConfig.defaultPhoneNumberCountryCodes.toArrayList())
            else onSubChallengeAdditionalChallengeRequired(AdditionalChallenge.PostAuthChallenges)
            return
        }
        // The token is read again here after the null check above, and it is passed to the view
        // model, which runs the sign-in and publishes its outcome as LiveData.
        identityClient.let { identityClient ->
            identityClient.verifierToken!!.let { verifierToken ->
                signInChallengeOrchestratorModel.signInWithVerifierToken(identityClient, verifierToken)

                // The observer is tied to this fragment's lifecycle. A passed sign-in leads to the
                // contact info check, and a sign-in that needs more leads to evaluate auth. An
                // error only reports failure; unlike onSubChallengeFailed, it does not pop the
                // back stack.
                signInChallengeOrchestratorModel.signInWithVerifierTokenResult.observe(this, Observer { asyncResult ->
                    when (asyncResult) {
                        is AsyncResult.Success -> {
                            when (val result = asyncResult.result) {
                                is AuthResult.Passed -> {
                                    startCheckContactInfoStatusAsyncBackgroundTaskFragment(fragmentConfig.scopes.toArrayList(), fragmentConfig.defaultPhoneNumberCountryCodes.toArrayList())
                                }
                                is AuthResult.ChallengeRequired -> {
                                    onSubChallengeAdditionalChallengeRequired(AdditionalChallenge.PostAuthChallenges)
                                }
                            }
                        }
                        is AsyncResult.Error -> {
                            notifyChallengeFailed()
                        }
                    }
                })
            }
        }
    }

    /** Copies the list into a new [ArrayList], or returns an empty one when the list is null. */
    fun <T> List<T>?.toArrayList(): ArrayList<T> {
        if (this == null) {
            return ArrayList()
        }
        return ArrayList(this)
    }

    override fun onSubChallengeFailed() {
        Logger.getInstance().logInfo("SignInChallengeOrchestratorFragment: Sub challenge failed")

        // Failure is reported before the parent back stack is popped, so the report is made while
        // this fragment is still on the stack.
        notifyChallengeFailed()

        safePopParentBackStack()
    }

    override fun onSubChallengeAdditionalChallengeRequired(additionalChallenge: AdditionalChallenge) {
        Logger.getInstance().logInfo("SignInChallengeOrchestratorFragment: Additional challenge required by sub challenge")

        // The current sub-challenge is removed first, and only then is its replacement added.
        removeSubChallengeFragment()

        // A post-auth request switches to evaluate auth with the client's target AAL. Any other
        // kind of additional challenge returns to the options list built from the initial options.
        val fragment = when (additionalChallenge) {
            is AdditionalChallenge.PostAuthChallenges -> EvaluateAuthChallengeFragment.newInstance(EvaluateAuthChallengeFragment.Config(authorizationClient.targetAAL, null, UpdatePasswordFlow.SIGN_IN, EvaluateAuthContext.SIGN_IN, null, null, null, null))
            else -> ChallengeOptionsListFragment.newInstance(ChallengeOptionsListFragment.Config(fragmentConfig.initialChallengeOptions, null, false, true, null))
        }

        addSubChallengeFragment(fragment)
    }
}
