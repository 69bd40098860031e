package com.meltetec.android.mcm.api

import com.meltetec.android.mcm.api.value.AccountAvailabilityResponse
import com.meltetec.android.mcm.api.value.ActivationRequestBody
import com.meltetec.android.mcm.api.value.AuthorizeRequest
import com.meltetec.android.mcm.api.value.AuthorizeResponse
import com.meltetec.android.mcm.api.value.ForgotPasswordRequest
import com.meltetec.android.mcm.api.value.ForgotPasswordResponse
import com.meltetec.android.mcm.api.value.ForgotUsernameEmailRequest
import com.meltetec.android.mcm.api.value.ForgotUsernameEmailResponse
import com.meltetec.android.mcm.api.value.ForgotUsernamePhoneRequest
import com.meltetec.android.mcm.api.value.ForgotUsernamePhoneResponse
import com.meltetec.android.mcm.api.value.LoginResponse
import com.meltetec.android.mcm.api.value.ResendPhoneVerificationResponse
import com.meltetec.android.mcm.api.value.SignUpInfo
import com.meltetec.android.mcm.api.value.SignUpOptions
import com.meltetec.android.mcm.api.value.SignUpRequest
import com.meltetec.android.mcm.api.value.SignUpResponse
import com.meltetec.android.mcm.api.value.User
import com.meltetec.android.mcm.api.value.Verification
import com.meltetec.android.mcm.api.value.auth.TwoFactorChallenge
import io.reactivex.Observable
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * This interface defines methods for executing api requests against our
 * accounts APIs.  This service uses reactivex to provide api methods
 * that return RxJava Observables.
 */
interface AccessWebService {
    /**
     * This method checks whether a username is available for use.
     *
     * @param username The username to check for availability
     * @param sensorData The device sensor data for Vericurl
     */
    @GET("/accounts/account-availability/{username}")
    fun checkAccountAvailability(
        @Path("username") username: String,
        @Header("X-acf-sensor-data") sensorData: String?
    ): Observable<AccountAvailabilityResponse>

    /**
     * This method retrieves the signup options, which includes
     * info necessary to properly render the signup UI in the app.
     *
     * @param sensorData The device sensor data for Vericurl
     *
     * @deprecated This is the observable variant of signupOptionsNew.use signupOptionsNew for coroutine support.
     *
     * To replace this with the new method in MCMAccountWrapper:
     * ```
     *   accessWebService.signupOptions(deviceSensorData)
     *       .observeOn(Schedulers.io())
     *       .map {
     *           // Map to domain model
     *       }
     *       .subscribe(
     *           { data -> /* handle success */ },
     *           { error -> /* handle error */ }
     *       )
     *}
     * ```
     *
     * With this:
     * ```
     * CoroutineScope(Dispatchers.IO).launch {
     *   try {
     *       val signUpOptionsRawData = accessWebService.signupOptionsNew(deviceSensorData)
     *       // Process data on background thread
     *       val signUpOptions = // Map to domain model
     *       withContext(Dispatchers.Main) {
     *           // handle success on main
     *       }
     *   } catch (error: Exception) {
     *       withContext(Dispatchers.Main) {
     *           // handle error on main
     *       }
     *   }
     * }
     * ```
     */
    @Deprecated("This is the observable variant of signupOptionsNew.use signupOptionsNew for coroutine support.")
    @GET("/accounts/signup-options")
    fun signupOptions(
        @Header("X-acf-sensor-data") sensorData: String?
    ): Observable<SignUpOptions>

    /**
     * This method retrieves the signup options, which includes
     * info necessary to properly render the signup UI in the app.
     * Suspending function equivalent to [signupOptions]
     *
     * @param sensorData The device sensor data for Vericurl
     * @return The signup options
     */
    @GET("/accounts/signup-options")
    suspend fun signupOptionsNew(
        @Header("X-acf-sensor-data") sensorData: String?
    ): SignUpOptions

    /**
     * This method creates a new account. The response either contains a UI component that our views can use to render
     * the UI for the Account Confirmation process, or the SSO information about the new account (ie,
     * CleoLastLogin, InfluencerId, UserId, etc)
     *
     * @param signUpRequest The signup request. The request contains a verificationToken which is unique
     *                      to each create account request.
     * @param sensorData The device sensor data for Vericurl
     * @param riskProfilingData Everything needed to be sent in the device signal payload (Base64 encoded)
     * @return The signup response. It either contains a UI component that our views can use to render
     *         the UI for the Account Confirmation process, or the SSO information about the new account
     *         (ie, CleoLastLogin, InfluencerId, UserId, etc)
     */
    @POST("/accounts/finish-signup")
    suspend fun finishSignUp(
        @Body signUpRequest: SignUpRequest,
        @Header("X-acf-sensor-data") sensorData: String?,
        @Header("X-Intuit-Riskprofilinginfo") riskProfilingData: String?
    ): SignUpResponse

    /**
     * This method logs a user into their account.
     *
     * @param user The user credentials to use to login to the account
     * @param sensorData The device sensor data for Vericurl
     * @param riskProfilingData Everything needed to be sent in the device signal payload (Base64 encoded)
     * @return The login response
     */
    @POST("/accounts/login")
    suspend fun login(
        @Body user: User,
        @Header("X-acf-sensor-data") sensorData: String?,
        @Header("X-Intuit-Riskprofilinginfo") riskProfilingData: String?
    ): LoginResponse

    /**
     * This method resends the 2FA verification code to the original phone number
     * that was specified by the user.
     *
     * @param challenge The 2FA challenge for the account being resent the token
     * @param sensorData The device sensor data for Vericurl
     */
    @POST("/accounts/resend-two-factor-verification")
    fun resendTwoFactorVerification(
        @Body challenge: TwoFactorChallenge?,
        @Header("X-acf-sensor-data") sensorData: String?
    ): Observable<Response<Void>>

    /**
     * This method submits the 2FA responseToken so that the login process can be
     * completed.
     *
     * @param challenge The 2FA challenge with the responseToken to submit
     * @param sensorData The device sensor data for Vericurl
     */
    @POST("/accounts/two-factor-verification")
    fun authenticate(
        @Body challenge: TwoFactorChallenge?,
        @Header("X-acf-sensor-data") sensorData: String?
    ): Observable<LoginResponse>

    /**
     * This method completes the process for signing up for an account.
     *
     * @param signUpRequest The signup request credentials to use to setup the account
     * @param sensorData The device sensor data for Vericurl
     * @param riskProfilingData Everything needed to be sent in the device signal payload (Base64 encoded)
     * @return The signup response
     */
    @POST("/accounts/signup")
    suspend fun signUp(
        @Body signUpRequest: SignUpRequest,
        @Header("X-acf-sensor-data") sensorData: String?,
        @Header("X-Intuit-Riskprofilinginfo") riskProfilingData: String?,
    ): SignUpResponse

    /**
     * This method resends the sms verification for sign up for an account.
     *
     * @param resendRequest The phone information for where to send the sms
     * @param sensorData The device sensor data for Vericurl
     */
    @POST("/accounts/resend-phone-verification")
    fun resendPhoneVerification(
        @Body resendRequest: SignUpInfo.PhoneInfo, @Header("X-acf-sensor-data") sensorData: String?
    ): Observable<ResendPhoneVerificationResponse>

    /**
     * This method submits the phone verification information for a sign up
     * account request.
     *
     * @param verification The verification information for the sign up account request
     * @param sensorData The device sensor data for Vericurl
     */
    @POST("/accounts/phone-verification")
    fun sendPhoneVerification(
        @Body verification: Verification,
        @Query("skip_activation") skipActivation: Boolean,
        @Header("X-acf-sensor-data") sensorData: String?
    ): Observable<LoginResponse>

    /**
     * This method sends an email to the originally specified address of the
     * account that can be used to reset the account's password.
     *
     * @param username The forgot password information
     * @param sensorData The device sensor data for Vericurl
     */
    @POST("/accounts/forgot-password")
    fun forgotPassword(
        @Body username: ForgotPasswordRequest?,
        @Header("X-acf-sensor-data") sensorData: String?
    ): Observable<ForgotPasswordResponse>

    /**
     * This method searches for account with the given email address.
     *
     * @param email The request containing the email address
     * @param sensorData The device sensor data for Vericurl
     */
    @POST("/accounts/forgot-username")
    fun forgotUsernameWithEmail(
        @Body email: ForgotUsernameEmailRequest?,
        @Header("X-acf-sensor-data") sensorData: String?
    ): Observable<ForgotUsernameEmailResponse>

    /**
     * This method searches for account with the given phone number.
     *
     * @param phone The request containing the phone number
     * @param sensorData The device sensor data for Vericurl
     */
    @POST("/accounts/forgot-username")
    fun forgotUsernameWithPhoneNumber(
        @Body phone: ForgotUsernamePhoneRequest?,
        @Header("X-acf-sensor-data") sensorData: String?
    ): Observable<ForgotUsernamePhoneResponse>

    /**
     * This method sends a verification code to the originally specified phone
     * number of the account.
     *
     * @param request The authorize request that includes the phone number
     * @param sensorData The device sensor data for Vericurl
     */
    @POST("/accounts/sms-verification")
    fun forgotUsernameSMSVerification(
        @Body request: AuthorizeRequest?,
        @Header("X-acf-sensor-data") sensorData: String?
    ): Observable<AuthorizeResponse>

    /**
     * This method activates an existing Intuit Account
     *
     * @param activationRequestBody The user credentials and target user id in order to activate an account
     * @param sensorData The device sensor data for Vericurl
     *
     * @deprecated This is the observable variant of activateAccountNew.use activateAccountNew for coroutine support.
     *
     * To replace this with the new method in MCMAccountWrapper:
     * ```
     *   accessWebService.activateAccount(activationRequestBody, deviceSensorData)
     *       .observeOn(Schedulers.io())
     *       .map {
     *           // Map to domain model
     *       }
     *       .subscribe(
     *           { data -> /* handle success */ },
     *           { error -> /* handle error */ }
     *       )
     * }
     * ```
     *
     * With this:
     * ```
     * CoroutineScope(Dispatchers.IO).launch {
     *   try {
     *       accessWebService.activateAccountNew(activationRequestBody, deviceSensorData)
     *       // Process data on background thread
     *       val apiResponse = APIResponse(true)
     *       withContext(Dispatchers.Main) {
     *           // handle success on main
     *       }
     *   } catch (error: Exception) {
     *       withContext(Dispatchers.Main) {
     *           // handle error on main
     *       }
     *   }
     * }
     * ```
     */
    @Deprecated("This is the observable variant of activateAccountNew. Use activateAccountNew for coroutine support.")
    @POST("/accounts/activate")
    fun activateAccount(
        @Body activationRequestBody: ActivationRequestBody,
        @Header("X-acf-sensor-data") sensorData: String?
    ): Observable<Response<Void>>

    /**
     * This method activates an existing Intuit Account
     * Suspending function equivalent to [activateAccount]
     *
     * @param activationRequestBody The user credentials and target user id in order to activate an account
     * @param sensorData The device sensor data for Vericurl
     */
    @POST("/accounts/activate")
    suspend fun activateAccountNew(
        @Body activationRequestBody: ActivationRequestBody,
        @Header("X-acf-sensor-data") sensorData: String?
    )
}
