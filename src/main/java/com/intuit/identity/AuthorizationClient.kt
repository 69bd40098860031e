/*
 * Public Android authorization client that hands all its constructor arguments to
 * AuthorizationClientInternal. It adds state that lives only as long as the instance: the sign-in
 * failure count, per-screen Bundles, the secure-window and back-icon flags, and the last partner
 * state token. Most methods are thin delegates. Partner sign-in and check authorization go to
 * extension functions, while username, refresh-token checks and flow ids read the base's secure
 * data and auth provider. The SMS app hash getter picks its source by environment.
 */
package com.intuit.identity

import android.content.Context
import android.os.Bundle
import android.util.Patterns
import com.intuit.identity.sso.web.SignInFromWebDelegate
import com.intuit.iip.common.util.SignUpSignInInputServices
import java.util.Date
import com.intuit.identity.listeners.CheckAuthorizationCompletionHandler
import com.intuit.identity.partnerauth.retrievePartnerSignInUrlInternal
import com.intuit.identity.partnerauth.signInWithPartnerSignInResponseUrlInternal
import com.intuit.identity.telemetry.data.BuildInfo
import com.intuit.identity.telemetry.data.DeviceIdentifier
import com.intuit.identity.telemetry.data.UniqueIdentifier
import com.intuit.iip.appsso.AppSsoUser
import com.intuit.iip.common.util.extensions.buildIntentForAuthorizationClientActivity
import com.intuit.iip.common.util.extensions.checkAuthorizationAsyncInternal
import com.intuit.spc.authorization.handshake.internal.AuthorizationClientInternal
import kotlinx.coroutines.flow.MutableStateFlow

class AuthorizationClient(
    androidContext: Context,
    envType: IdentityEnvironment,
    appToken: String,
    authorizedIdentitySlot: Int,
    offeringId: String? = null,
    assetId: String? = null,
    intuitAppGroup: IntuitAppGroup? = null,
    testingConfiguration: IdentityConfiguration.TestingConfiguration,
    deviceIdentifier: DeviceIdentifier,
    uniqueIdentifier: UniqueIdentifier,
    buildInfo: BuildInfo,
    identityConfiguration: IdentityConfiguration,
    authorizationStateFlow: MutableStateFlow<IdentityAuthorizationState>? = null,
    enableRiskLocationCollection: Boolean = true
) : AuthorizationClientInternal(
    androidContext = androidContext,
    envType = envType,
    appToken = appToken,
    offeringId = offeringId,
    assetId = assetId,
    authorizedIdentitySlot = authorizedIdentitySlot,
    intuitAppGroup = intuitAppGroup,
    testingConfiguration = testingConfiguration,
    deviceIdentifier = deviceIdentifier,
    uniqueIdentifier = uniqueIdentifier,
    buildInfo = buildInfo,
    identityConfiguration = identityConfiguration,
    authorizationStateFlow = authorizationStateFlow,
    enableRiskLocationCollection = enableRiskLocationCollection
) {

    internal var appSsoUser: AppSsoUser? = null

    internal var shouldDisplayBackIcon: Boolean = false

    // Pre-production environments use a separate app hash
    var smsAppHash: String? = null
        get() {
            // Any environment other than Production and ProductionTax returns the pre-production
            // hash and ignores what was assigned; the assigned value is read only in those two.
            val identityEnvironment = configurationUtilInternal.identityEnvironment
            if (identityEnvironment != IdentityEnvironment.Production &&
                identityEnvironment != IdentityEnvironment.ProductionTax
            ) {
                return this.getSmsAppHashPreProd()
            }
            return field
        }

    internal var windowManagerFlagSecure: Boolean = true

    // Kept for the sign-in screens as long as the client lives.
    private var signInFailureCount: Int = 0

    /**
     * One Bundle per screen tag; setting the same tag again replaces the earlier Bundle, and
     * nothing here removes entries.
     */
    private val fragmentParams = mutableMapOf<String, Bundle>()

    internal var phoneProofingHelpUrl: String? = null

    internal var signInFromWebErrorOccurred: Boolean = false

    /** The state token of the last partner sign-in URL; the partner's response must carry it. */
    internal var lastSignInStateToken: String? = null

    internal var requestedScreenOrientation: Int = -1

    init {
        Logger.getInstance().logMethod(
            "androidContext", androidContext,
            "envType", envType,
            "appToken", appToken,
            "authorizedIdentitySlot", authorizedIdentitySlot,
            "offeringId", offeringId,
            "assetId", assetId,
            "testingConfiguration", testingConfiguration
        )
    }

    internal var namespaceId: String?
        get() = this._namespaceId
        set(namespaceId) { this._namespaceId = namespaceId }

    internal var targetAAL: Int?
        get() = this._targetAAL
        set(targetAAL) { this._targetAAL = targetAAL }

    /**
     * A missing offering id reads as an empty string, never null.
     */
    val offeringId: String
        get() = this._offeringId.orEmpty()

    /** The id that the requests of the current sign-in, sign-up or step-up flow carry. */
    internal val flowId: String
        get() = authProvider.flowId

    /**
     * Delegates to authProvider, the same object flowId reads from.
     */
    internal fun resetFlowId() = authProvider.generateFlowIdentifier()

    /**
     * Replaces the state flow given at construction; null is stored as is.
     */
    internal fun setAuthorizationStateFlow(authorizationStateFlow: MutableStateFlow<IdentityAuthorizationState>?) {
        this._authorizationStateFlow = authorizationStateFlow
    }

    val accountManagerExtraParameters
        get() = this._accountManagerExtraParameters

    fun shouldDisplayBackIcon(): Boolean = shouldDisplayBackIcon

    fun startAuthorizationClientActivity(context: Context, flowConfigs: BaseFlowConfiguration?, appToken: String) {
        // Returns without starting anything when flowConfigs is null or no intent is built for it.
        val intent = flowConfigs?.let { buildIntentForAuthorizationClientActivity(context, it, appToken) } ?: return
        context.startActivity(intent)
    }

    val authorizationState: AuthorizationState
        get() = authorizationStateInternal

    val username: String?
        get() {
            // Any exception from reading secure data is logged and turned into null. A null result
            // therefore means either no stored user or a failed read.
            return try {
                secureDataInternal.username
            } catch (exception: Exception) {
                Logger.getInstance().log(exception)
                null
            }
        }

    @Throws(IntuitIdentityException::class)
    fun signOut(reason: SignOutReason) {
        // Maps the public reason to its internal counterpart; exceptions from the internal
        // sign-out propagate, as the annotation declares.
        _signOutInternal(reason.internalSignOutReason)
    }

    internal fun checkAuthorizationAsync(completionHandler: CheckAuthorizationCompletionHandler) {
        this.checkAuthorizationAsyncInternal(completionHandler = completionHandler)
    }

    fun isWindowManagerFlagSecure(): Boolean = windowManagerFlagSecure

    /**
     * Counts in memory only; nothing here caps it, and only resetSignInFailureCountInternal or a
     * new client sets it back to zero.
     */
    internal fun incrementSignInFailureCountInternal() {
        signInFailureCount++
    }

    internal fun getSignInFailureCountInternal(): Int = signInFailureCount

    internal fun resetSignInFailureCountInternal() {
        signInFailureCount = 0
    }

    /** Parameters a screen reads when it is shown, keyed by the screen's tag. */
    internal fun setFragmentParamsInternal(tag: String, params: Bundle) {
        fragmentParams[tag] = params
    }

    /**
     * Null when no Bundle was set for this tag.
     */
    internal fun getFragmentParamsInternal(tag: String): Bundle? = fragmentParams[tag]

    internal fun _setPhoneProofingHelpUrlInternal(url: String?) {
        phoneProofingHelpUrl = url
    }

    /** The app's handler of sign-in from web, when it set one. */
    internal var signInFromWebDelegate: SignInFromWebDelegate? = null

    /** A refresh token is stored and has not expired. */
    internal fun hasValidRefreshToken(): Boolean = secureDataInternal.transactionBlocking {
        // A null expiry date counts as valid: the safe call gives null, and null != false is true.
        // Example: a token with an expiry of yesterday gives false, a token with no expiry gives
        // true, and an empty token gives false whatever the date.
        !refreshToken.isNullOrEmpty() && refreshTokenValidEndDateTime?.after(Date()) != false
    }

    /** The validators of the sign-in and sign-up fields. */
    internal fun signUpInputValidatorsInternal(): SignUpSignInInputServices = SignUpSignInInputServices(
        Patterns.EMAIL_ADDRESS.pattern(),
        Patterns.PHONE.pattern(),
        USER_ID_REGEX,
        SECURITY_ANSWER_REGEX
    )

    /**
     * Google allows sign-up and the workforce provider below does not. Both send no extra
     * parameters and keep only the URL of the returned request.
     */
    internal suspend fun retrieveGoogleSignInUrlInternal(): String =
        retrievePartnerSignInUrl(IdentityProvider.Google.partnerId, true, emptyMap()).url

    internal suspend fun retrieveIntuitWorkforceSignInUrl(): String =
        retrievePartnerSignInUrl(IdentityProvider.IntuitWorkforce.partnerId, false, emptyMap()).url

    fun setWindowManagerFlagSecure(secureFlag: Boolean) {
        windowManagerFlagSecure = secureFlag
    }

    @Throws(IntuitIdentityException::class)
    suspend fun retrievePartnerSignInUrl(
        partnerId: String,
        allowSignUp: Boolean,
        extraParameters: Map<String, String>
    ): WebSignInRequest {
        return this.retrievePartnerSignInUrlInternal(partnerId, allowSignUp, extraParameters)
    }

    suspend fun signInWithPartnerSignInResponseUrl(
        url: String,
        identityProvider: IdentityProvider?,
        initiationContext: InitiationContext
    ) {
        this.signInWithPartnerSignInResponseUrlInternal(url, identityProvider, initiationContext)
    }

    private companion object {
        /**
         * One or more letters, digits, @, dot, underscore, plus or hyphen; "jo.doe+1@x" passes,
         * while "jo doe" fails on the space.
         */
        const val USER_ID_REGEX = "^[A-Za-z0-9@._+-]+$"
        /**
         * Any non-empty answer on one line; by default the dot does not match a line break, so an
         * answer containing a newline fails.
         */
        const val SECURITY_ANSWER_REGEX = "^.+$"
    }
}
