/*
 * Declares the Retrofit endpoints for the OAuth2 client and token flows, plus the Gson response
 * classes they decode into. Every method sends a form-encoded POST and returns an
 * ErrorHandlingCall typed with its response class, whose fields Gson fills by their SerializedName
 * keys. Three methods share the tokens/bearer path and differ only in their default grant_type and
 * the fields they send. The caller builds the Authorization header value for each token call.
 */
package com.intuit.spc.authorization.handshake.internal.http.services

import com.google.gson.annotations.SerializedName
import com.intuit.spc.authorization.handshake.internal.http.ErrorHandlingCall
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.Header
import retrofit2.http.POST

interface AuthorizationService {

  /**
   * Both fields use encoded = true, so Retrofit sends the values as given without percent-encoding
   * them, and the caller must pass them already encoded.
   */
  @FormUrlEncoded
  @POST("oauth2/v1/clients")
  fun activateClient(
    @Field("x_app_token", encoded = true) appToken: String,
    @Field("x_client_context", encoded = true) clientContext: String
  ): ErrorHandlingCall<ActivateClientResponse>

  /**
   * grant_type defaults to client_credentials, so callers normally pass only the Authorization
   * header.
   */
  @FormUrlEncoded
  @POST("oauth2/v1/tokens/bearer")
  fun requestAccessTokenWithClientCredentials(
    @Header("Authorization") clientAuthorization: String,
    @Field("grant_type", encoded = true) grantType: String = "client_credentials"
  ): ErrorHandlingCall<AccessTokenResponse>

  /**
   * Retrofit leaves out any nullable header or field that is passed as null, so realm, context
   * realm, scope and baggage are sent only when given; grant_type defaults to refresh_token.
   */
  @FormUrlEncoded
  @POST("oauth2/v1/tokens/bearer")
  fun refreshAccessToken(
    @Header("Authorization") clientAuthorization: String,
    @Header("intuit_baggage") intuitBaggageHeader: String? = null,
    @Field("grant_type", encoded = true) grantType: String = "refresh_token",
    @Field("refresh_token", encoded = true) refreshToken: String,
    @Field("x_realm_id", encoded = true) realmId: String? = null,
    @Field("x_user_context_realm_id", encoded = true) contextRealmId: String? = null,
    @Field("scope", encoded = true) scope: String? = null
  ): ErrorHandlingCall<AccessAndRefreshTokenResponse>

  /**
   * This is the authorization-code exchange, and redirect_uri must already be encoded because it
   * is sent with encoded = true.
   */
  @FormUrlEncoded
  @POST("oauth2/v1/tokens/bearer")
  fun requestAccessTokenWithAuthorizationCode(
    @Header("Authorization") clientAuthorization: String,
    @Header("intuit_baggage") intuitBaggage: String? = null,
    @Field("code", encoded = true) authorizationCode: String,
    @Field("redirect_uri", encoded = true) redirectUri: String,
    @Field("grant_type", encoded = true) grantType: String = "authorization_code",
    @Field("x_realm_id", encoded = true) realmId: String? = null,
    @Field("x_user_context_realm_id", encoded = true) contextRealmId: String? = null
  ): ErrorHandlingCall<AccessAndRefreshTokenResponse>

  /**
   * Unlike the other fields, token has no encoded flag, so Retrofit percent-encodes it; the
   * success body is typed as Unit.
   */
  @FormUrlEncoded
  @POST("oauth2/v1/tokens/revoke")
  fun revokeToken(
    @Header("Authorization") clientAuthorization: String,
    @Field("token") token: String
  ): ErrorHandlingCall<Unit>

  /**
   * The caller's refresh token is sent with the destination client_id, and response_type defaults
   * to code.
   */
  @FormUrlEncoded
  @POST("oauth2/v1/tokens/sso/auth_code")
  fun requestSsoAuthCode(
    @Header("Authorization") clientAuthorization: String,
    @Field("client_id", encoded = true) destinationClientId: String,
    @Field("refresh_token", encoded = true) refreshToken: String,
    @Field("response_type", encoded = true) responseType: String = "code"
  ): ErrorHandlingCall<RequestSsoAuthCodeResponse>

  //region Data classes

  class ActivateClientResponse {

    // The private setter leaves the field writable only inside the class, where Gson sets it by
    // reflection; it stays null when the key is missing.
    @SerializedName("client_id")
    var clientId: String? = null
      private set

    @SerializedName("client_secret")
    var clientSecret: String? = null
      private set
  }

  class AccessTokenResponse {

    @SerializedName("access_token")
    var accessToken: String? = null
      private set

    /**
     * Nullable, so an absent expires_in stays null rather than becoming zero.
     */
    @SerializedName("expires_in")
    var expiresIn: Long? = null
      private set

    @SerializedName("token_type")
    private var tokenType: String? = null
  }

  /**
   * Values come in through constructor properties; refresh token, its expiry and id_token are
   * nullable because the server may omit them.
   */
  class AccessAndRefreshTokenResponse(
    @SerializedName("access_token") val accessToken: String,
    @SerializedName("token_type") private val tokenType: String,
    @SerializedName("expires_in") val expiresIn: Long,
    @SerializedName("refresh_token") val refreshToken: String?,
    @SerializedName("x_refresh_token_expires_in") val refreshTokenExpiresIn: Long?,
    @SerializedName("id_token") val idToken: String?,
    @SerializedName("scope") private val scope: String?
  )

  /**
   * Maps the server's "code" key to authCode.
   */
  class RequestSsoAuthCodeResponse {

    @SerializedName("code")
    var authCode: String? = null
      private set
  }

  //endregion
}
