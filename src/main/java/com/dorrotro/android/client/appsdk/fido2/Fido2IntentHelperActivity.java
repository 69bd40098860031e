/*
 * Runs one FIDO2 registration or authentication requested through intent extras and reports a JSON
 * result to the caller through ActivityInOutParams. handleIntent parses the request, applies
 * caller overrides and picks register or authenticate, sometimes after a transaction screen shown
 * by showTransaction. Each operation uses either Credential Manager (API 34+ with the config flag
 * on) or the Play services FIDO2 and Identity clients, whose pending intents come back through
 * onActivityResult. Each success path fills fido2Response and hands the raw authenticator bytes to
 * playIntegrityProcessor, which finishes the activity with SUCCESS from a background thread. Every
 * reported result is built by finishWithStatus from the shared fido2Response, exceptionExtension
 * and a status.
 */
package com.dorrotro.android.client.appsdk.fido2;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.IntentSender;
import android.os.Build;
import android.os.Bundle;
import android.util.Base64;

import androidx.annotation.NonNull;
import androidx.credentials.CreateCredentialResponse;
import androidx.credentials.CreatePublicKeyCredentialRequest;
import androidx.credentials.CreatePublicKeyCredentialResponse;
import androidx.credentials.CredentialManager;
import androidx.credentials.CredentialManagerCallback;
import androidx.credentials.CredentialOption;
import androidx.credentials.GetCredentialRequest;
import androidx.credentials.GetCredentialResponse;
import androidx.credentials.GetPublicKeyCredentialOption;
import androidx.credentials.PrepareGetCredentialResponse;
import androidx.credentials.exceptions.CreateCredentialException;
import androidx.credentials.exceptions.GetCredentialException;

import com.google.android.gms.auth.api.identity.BeginSignInRequest;
import com.google.android.gms.auth.api.identity.BeginSignInResult;
import com.google.android.gms.auth.api.identity.Identity;
import com.google.android.gms.auth.api.identity.SignInClient;
import com.google.android.gms.auth.api.identity.SignInCredential;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.fido.Fido;
import com.google.android.gms.fido.common.Transport;
import com.google.android.gms.fido.fido2.api.common.Attachment;
import com.google.android.gms.fido.fido2.api.common.AttestationConveyancePreference;
import com.google.android.gms.fido.fido2.api.common.AuthenticatorAssertionResponse;
import com.google.android.gms.fido.fido2.api.common.AuthenticatorAttestationResponse;
import com.google.android.gms.fido.fido2.api.common.AuthenticatorErrorResponse;
import com.google.android.gms.fido.fido2.api.common.AuthenticatorResponse;
import com.google.android.gms.fido.fido2.api.common.AuthenticatorSelectionCriteria;
import com.google.android.gms.fido.fido2.api.common.PublicKeyCredential;
import com.google.android.gms.fido.fido2.api.common.PublicKeyCredentialCreationOptions;
import com.google.android.gms.fido.fido2.api.common.PublicKeyCredentialDescriptor;
import com.google.android.gms.fido.fido2.api.common.PublicKeyCredentialParameters;
import com.google.android.gms.fido.fido2.api.common.PublicKeyCredentialRequestOptions;
import com.google.android.gms.fido.fido2.api.common.PublicKeyCredentialRpEntity;
import com.google.android.gms.fido.fido2.api.common.PublicKeyCredentialUserEntity;
import com.google.android.gms.fido.fido2.api.common.ResidentKeyRequirement;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.dorrotro.android.client.appsdk.AppSDKException;
import com.dorrotro.android.client.appsdk.Extension;
import com.dorrotro.android.client.appsdk.ExtensionList;
import com.dorrotro.android.client.appsdk.ResultType;
import com.dorrotro.android.client.appsdk.jsonapi.Message;
import com.dorrotro.android.client.extension.IExtension;
import com.dorrotro.android.client.extension.IExtensionList;
import com.dorrotro.android.client.extension.IExtensionProcessor;
import com.dorrotro.android.client.extension.PlayIntegrity;
import com.dorrotro.android.client.utils.ActivityInOutParams;
import com.dorrotro.android.client.utils.ActivityProxy;
import com.dorrotro.android.client.utils.AppSDKConfig;
import com.dorrotro.android.client.utils.CryptoProviderHelper;
import com.dorrotro.android.client.utils.ExceptionEncoder;
import com.dorrotro.android.client.utils.ITransactionUI;
import com.dorrotro.android.client.utils.Logger;
import com.dorrotro.android.client.utils.Outcome;
import com.dorrotro.android.client.utils.TransactionUIFactory;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class Fido2IntentHelperActivity extends Activity {

    private final static String TAG = "Fido2IntentHelperActivity";
    /**
     * Request codes for startIntentSenderForResult, matched in onActivityResult; the Identity
     * sign-in path also uses FIDO_AUTH_CODE, so handleAuthenticationResult tells the two sources
     * apart with sharedPasskeyEnabled.
     */
    public final static int FIDO_REG_CODE = 0, FIDO_AUTH_CODE = 1;
    /**
     * Created in handleIntent with the server data echoed back, filled by whichever success path
     * runs, and serialized by finishWithStatus on every exit, so it is still null when
     * handleIntent fails before creating it.
     */
    public Fido2Response fido2Response;
    /**
     * Routes the legacy authentication branch to Identity beginSignIn and tells
     * handleAuthenticationResult to read the result through signInClient; cleared together with
     * credentialManagerEnabled when falling back.
     */
    public boolean sharedPasskeyEnabled;
    /**
     * Only the exact value "Hybrid" is tested, in authenticate; absent or any other value leads to
     * the prepare-then-get Credential Manager path.
     */
    public String credentialAvailability;
    public boolean preferImmediatelyAvailableCredentials;

    /**
     * Collects the integrity extension from the request in handleIntent and the authenticator
     * bytes on success; its background run is what ends a successful operation.
     */
    public final PlayIntegrityProcessor playIntegrityProcessor = new PlayIntegrityProcessor();

    /**
     * When true, authenticate only checks that a passkey is available and reports SUCCESS without
     * producing an assertion, on the prepare path and on the Identity sign-in path.
     */
    public boolean checkPolicy;
    /**
     * JSON text from ExceptionEncoder, returned as FIDO2_Response_Params; it stays null unless a
     * failure path recorded an exception before finishing.
     */
    public String exceptionExtension;
    public boolean fallbackToOlderFido2APIs;
    /**
     * Decided once in onCreate and reset to false by the authentication fallback, so the recursive
     * authenticate call takes the Play services branch.
     */
    public boolean credentialManagerEnabled = false;
    /**
     * Assigned only by beginSignIn and read by handleAuthenticationResult when
     * sharedPasskeyEnabled is set, so the sign-in must have begun in this instance.
     */
    public SignInClient signInClient;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Short-circuits, so the config is not read below API 34; register and authenticate repeat
        // the SDK check before touching Credential Manager.
        credentialManagerEnabled = Build.VERSION.SDK_INT >= 34 &&
                AppSDKConfig.getInstance(this)
                        .get(AppSDKConfig.Key.credentialManagerEnabled)
                        .getAsBoolean();

        // The request is processed only when ActivityInOutParams.onActivityCreate returns true;
        // otherwise onCreate starts nothing.
        if (ActivityInOutParams.onActivityCreate(this))
            handleIntent();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Runs on every destroy, also after finishWithStatus has already run, so a second CANCELED
        // result intent is handed to ActivityInOutParams.setResult.
        finishWithStatus(ResultType.CANCELED);
    }


    /**
     * Reads the request extras, validates them, rebuilds the Fido2Request with Gson and dispatches
     * it; an AppSDKException thrown synchronously here or from register, authenticate or
     * beginSignIn ends the activity with its result type.
     */
    public final void handleIntent() {
        Bundle bundle = getIntent().getExtras();

        try {

            // Both a missing extras bundle and a missing operation key are reported as
            // PROTOCOL_ERROR before anything else is read.
            if (bundle == null || !bundle.containsKey(Fido2Constants.RequestParam.FIDO2_Operation.name()))
                throw new AppSDKException(ResultType.PROTOCOL_ERROR, "Malformed request intent: Bad operation");

            Message.OperationID operation = Message.OperationID.valueOf(bundle.getString(Fido2Constants.RequestParam.FIDO2_Operation.name()));
            String requestStr = bundle.getString(Fido2Constants.RequestParam.FIDO2_Request.name());
            // Bundle.getBoolean returns false for an absent key, so each option flag defaults to
            // off; credentialAvailability stays null when absent.
            sharedPasskeyEnabled = bundle.getBoolean("sharedPasskeyEnabled");
            preferImmediatelyAvailableCredentials = bundle.getBoolean("preferImmediatelyAvailableCredentials");
            fallbackToOlderFido2APIs = bundle.getBoolean("fallbackToOlderFido2APIs");
            credentialAvailability = bundle.getString("credentialAvailability");
            checkPolicy = bundle.getBoolean("checkPolicy");


            if (requestStr == null)
                throw new AppSDKException(ResultType.PROTOCOL_ERROR, "Malformed request intent: Missing Fido2 request");

            Gson gson = new Gson();
            // Gson fills Fido2Request by JSON field name; fields absent from the JSON stay null or
            // zero, which is what the later null and zero checks rely on.
            Fido2Request fido2Request = gson.fromJson(requestStr, Fido2Request.class);


            // Caller-supplied names override the server's user entity, but only when options.user
            // exists; a null extra keeps the server value.
            String userName = bundle.getString(Fido2Constants.RequestParam.FIDO2_UserName.name());
            String userDisplayName = bundle.getString(Fido2Constants.RequestParam.FIDO2_DisplayName.name());
            if (fido2Request.options != null &&
                fido2Request.options.user != null) {
                  if (userName != null) {
                      fido2Request.options.user.name = userName;
                      Logger.i(TAG, "FIDO2 replaced username with "+userName);
                  }
                if (userDisplayName != null) {
                    fido2Request.options.user.displayName = userDisplayName;
                    Logger.i(TAG, "FIDO2 replaced user display name with "+userDisplayName);
                }
            }

            // Must run before dispatch: the transaction path later sets options.extensions to
            // null, so the integrity extension has to be captured now.
            playIntegrityProcessor.fillIntegrityInfo(fido2Request.options);

            fido2Response = new Fido2Response();
            // The opaque server data is copied into the response here so that it returns on
            // success and failure alike.
            fido2Response.serverData = fido2Request.serverData;

            // Check the operation and call the appropriate method
            switch (operation) {
                // Out-of-band and regular registration share the same handling; the operation type
                // only matters for the switch.
                case INIT_OOB_REG:
                case INIT_REG:
                    register(fido2Request);
                    break;

                case INIT_OOB_AUTH:
                case INIT_AUTH: {
                    // Handle transaction. it is two steps approach. first - a transaction is kicked off, when it succeeded,
                    // the actual authentication is triggered, which will pick up the previously rendered transaction.
                    JsonObject extensions = fido2Request.options.extensions;
                    // A transaction screen is considered only when the server options carry a
                    // txAuthSimple extension; otherwise authentication starts directly.
                    if (extensions != null && extensions.has("txAuthSimple")) {

                        // The screen is shown only when the caller passed an "extensions" extra:
                        // with no extra txExt is false; with an extra whose
                        // dorrotro.showTransaction data is exactly "false" it is also false; any
                        // other extra keeps it true.
                        boolean txExt = bundle.containsKey("extensions");
                        if (bundle.containsKey("extensions")) {
                            String params = bundle.getString("extensions");
                            // The extra is parsed as a JSON array of extension entries; a
                            // non-array value throws from getAsJsonArray.
                            ExtensionList extList = new ExtensionList(JsonParser.parseString(params).getAsJsonArray());
                            Extension ext = extList.getExtension("dorrotro.showTransaction");
                            if (ext != null && ext.data.equals("false")) {
                                txExt = false;
                            }
                        }

                        if (txExt) {
                            // The proxy is created on the calling thread, and showTransaction then
                            // runs on a new thread and calls authenticate itself once the user
                            // confirms.
                            ActivityProxy proxy = ActivityProxy.createFromActivity(this);
                            new Thread(() -> showTransaction(proxy, extensions, fido2Request)).start();
                            // Leaves the switch so the direct authenticate call below is skipped;
                            // the worker thread now owns the rest of the flow.
                            break;
                        }
                    }

                    // No transaction rendering, continue the request to authentication
                    authenticate(fido2Request);
                    break;
                }

                // Any other OperationID value is rejected as PROTOCOL_ERROR.
                default:
                    throw new AppSDKException(ResultType.PROTOCOL_ERROR, "Unsupported operation");
            }
        } catch (AppSDKException ex) {
            Logger.e(TAG, "Problem processing FIDO2 operation", ex);
            finishWithStatus(ex.getResultType());
        }
    }


    /**
     * Chooses Credential Manager only on API 34+ with it enabled, a residentKey present and not
     * the discouraged value, and an attachment that is absent or not "cross-platform"; for example
     * residentKey "required" with attachment "platform" goes to Credential Manager, while a
     * missing residentKey uses the Play services builder.
     */
    public final void register(Fido2Request fido2Request) {
        if (Build.VERSION.SDK_INT >= 34 &&
            credentialManagerEnabled && fido2Request.options != null &&
            fido2Request.options.authenticatorSelection != null &&
            fido2Request.options.authenticatorSelection.residentKey != null &&
            !fido2Request.options.authenticatorSelection.residentKey.equals(ResidentKeyRequirement.RESIDENT_KEY_DISCOURAGED.toString()) &&
            (fido2Request.options.authenticatorSelection.authenticatorAttachment == null ||
            !fido2Request.options.authenticatorSelection.authenticatorAttachment.equals("cross-platform"))
        ) {
            Gson gson = new Gson();
            // Credential Manager takes the WebAuthn options as JSON, so the parsed options are
            // serialized back as is, including any caller name overrides.
            String json = gson.toJson(fido2Request.options);
            CreatePublicKeyCredentialRequest createPublicKeyCredentialRequest =
                    new CreatePublicKeyCredentialRequest(json);
            CredentialManager credentialManager = CredentialManager.create(this);
            // Callbacks run on the main executor; neither callback finishes with SUCCESS directly,
            // the success path hands off to the integrity check instead.
            credentialManager.createCredentialAsync(
                    /* context = */ this,
                    /* request = */ createPublicKeyCredentialRequest,
                    /* cancellationSignal = */ null,
                    /* executor = */ getMainExecutor(),
                    /* callback = */ new CredentialManagerCallback<>() {
                        @Override
                        public void onError(@NonNull CreateCredentialException e) {
                            // The encoded exception is stored before finishWithStatus so it goes
                            // out with the mapped status.
                            exceptionExtension = ExceptionEncoder.addExceptionExtension(null, e).toString();
                            finishWithStatus(Fido2ErrorCodeHelper.getResultTypeFromCredentialException(e));
                        }

                        @Override
                        public void onResult(@NonNull CreateCredentialResponse createCredentialResponse) {
                            CreatePublicKeyCredentialResponse createPublicKeyCredentialResponse =
                                    (CreatePublicKeyCredentialResponse) createCredentialResponse;
                            Gson gson = new Gson();
                            fido2Response.publicKeyCredential = gson.fromJson(createPublicKeyCredentialResponse.getRegistrationResponseJson(), Fido2Response.PublicKeyCredential.class);
                            // The registration JSON carries base64url text, so attestationObject
                            // and clientDataJSON are decoded back to bytes for the integrity
                            // nonce; the activity finishes when runIntegrity completes.
                            playIntegrityProcessor.fillAuthData(Base64.decode(fido2Response.publicKeyCredential.response.attestationObject, Base64.URL_SAFE | Base64.NO_PADDING | Base64.NO_WRAP), Base64.decode(fido2Response.publicKeyCredential.response.clientDataJSON, Base64.URL_SAFE | Base64.NO_PADDING |Base64.NO_WRAP));
                            playIntegrityProcessor.startIntegrityCheck();
                        }
                    }
            );
        }
        else {
            com.google.android.gms.fido.fido2.api.common.PublicKeyCredentialCreationOptions publicKeyCredentialCreationOptions;

            // Rethrows AppSDKException unchanged and turns any other RuntimeException from the
            // builders or base64 decoding into FAILURE.
            try {
                PublicKeyCredentialCreationOptions.Builder builder = new PublicKeyCredentialCreationOptions.Builder();
                if (fido2Request.options == null || fido2Request.options.rp == null)
                    throw new AppSDKException(ResultType.PROTOCOL_ERROR, "Malformed request, request.options.rp is missing");

                // rp id and name are passed through without validation; the icon is always null.
                builder.setRp(new PublicKeyCredentialRpEntity(
                                fido2Request.options.rp.id,
                                fido2Request.options.rp.name,
                                null/*iconUrl*/));

                // id, name and displayName are all required; the user id arrives base64url encoded
                // and is decoded to raw bytes.
                if (fido2Request.options.user != null &&
                        fido2Request.options.user.id != null &&
                        fido2Request.options.user.name != null &&
                        fido2Request.options.user.displayName != null)
                    builder.setUser(new PublicKeyCredentialUserEntity(
                            Base64.decode(fido2Request.options.user.id, Base64.URL_SAFE | Base64.NO_PADDING | Base64.NO_WRAP),
                            fido2Request.options.user.name,
                            null/*iconUrl*/,
                            fido2Request.options.user.displayName));
                else
                    throw new AppSDKException(ResultType.PROTOCOL_ERROR, "Malformed request, request.options.user data is missing");

                if (fido2Request.options.challenge != null)
                    builder.setChallenge(Base64.decode(fido2Request.options.challenge, Base64.URL_SAFE | Base64.NO_PADDING | Base64.NO_WRAP));
                else
                    throw new AppSDKException(ResultType.PROTOCOL_ERROR, "Malformed request, challenge is missing");

                // timeout is in milliseconds and 0 means not set; for example 60000 becomes
                // setTimeoutSeconds(60.0).
                if (fido2Request.options.timeout != 0)
                    builder.setTimeoutSeconds(fido2Request.options.timeout / 1000d);

                // A missing or empty list is a protocol error, but entries whose algorithm the
                // library rejects are dropped below, so the list handed to setParameters can still
                // end up empty.
                if (fido2Request.options.pubKeyCredParams == null || fido2Request.options.pubKeyCredParams.isEmpty())
                    throw new AppSDKException(ResultType.PROTOCOL_ERROR, "Malformed request, request.options.pubKeyCredParams is missing");

                ArrayList<PublicKeyCredentialParameters> publicKeyCredentialParametersArrayList = new ArrayList<>();
                for (Fido2Request.PubKeyCredParam param : fido2Request.options.pubKeyCredParams) {
                    try {
                        publicKeyCredentialParametersArrayList.add(new PublicKeyCredentialParameters(param.type, param.alg));
                    } catch (IllegalArgumentException e) {
                        Logger.w(TAG, "Algorithm with COSE value " + param.alg + " is not supported, ignore it");
                    }
                }

                builder.setParameters(publicKeyCredentialParametersArrayList);

                // Excluded credentials are applied only when the app config enables
                // fido2ExcludeCredentials; otherwise the server's exclude list is ignored.
                if (fido2Request.options.excludeCredentials != null && !fido2Request.options.excludeCredentials.isEmpty() &&
                    AppSDKConfig.getInstance(this)
                            .get(AppSDKConfig.Key.fido2ExcludeCredentials)
                            .getAsBoolean())
                {
                    ArrayList<PublicKeyCredentialDescriptor> excludeList = new ArrayList<>();
                    for (Fido2Request.Credential cred : fido2Request.options.excludeCredentials)
                        excludeList.add(new PublicKeyCredentialDescriptor(cred.type, Base64.decode(cred.id, Base64.URL_SAFE | Base64.NO_PADDING | Base64.NO_WRAP), toTransports(cred.transports)));

                    builder.setExcludeList(excludeList);
                }

                // An attestation value the library does not recognise falls back to NONE instead
                // of failing the request.
                if (fido2Request.options.attestation != null) {

                    AttestationConveyancePreference preference;
                    try {
                        preference = AttestationConveyancePreference.fromString(fido2Request.options.attestation);
                    } catch (AttestationConveyancePreference.UnsupportedAttestationConveyancePreferenceException e) {
                        preference = AttestationConveyancePreference.NONE;
                    }

                    builder.setAttestationConveyancePreference(preference);
                }

                // Unsupported attachment or residentKey strings are only logged and left unset;
                // the legacy requireResidentKey boolean is used only when residentKey is absent.
                if (fido2Request.options.authenticatorSelection != null) {
                    AuthenticatorSelectionCriteria.Builder authenticatorSelectionBuilder = new AuthenticatorSelectionCriteria.Builder();

                    if (fido2Request.options.authenticatorSelection.authenticatorAttachment != null) {
                        try {
                            authenticatorSelectionBuilder.setAttachment(Attachment.fromString(fido2Request.options.authenticatorSelection.authenticatorAttachment));
                        } catch (Attachment.UnsupportedAttachmentException e) {
                            Logger.w(TAG, "Unsupported authenticatorAttachment value: " + fido2Request.options.authenticatorSelection.authenticatorAttachment);
                        }
                    }

                    if(fido2Request.options.authenticatorSelection.residentKey != null) {
                        try {
                            authenticatorSelectionBuilder.setResidentKeyRequirement(ResidentKeyRequirement.fromString(fido2Request.options.authenticatorSelection.residentKey));
                        } catch (ResidentKeyRequirement.UnsupportedResidentKeyRequirementException ure) {
                           Logger.w(TAG, "Unsupported residentKey value: " + fido2Request.options.authenticatorSelection.residentKey);
                        }
                    } else if(fido2Request.options.authenticatorSelection.requireResidentKey != null) {
                        authenticatorSelectionBuilder.setRequireResidentKey(fido2Request.options.authenticatorSelection.requireResidentKey);
                    }

                    builder.setAuthenticatorSelection(authenticatorSelectionBuilder.build());

                }


                publicKeyCredentialCreationOptions = builder.build();
            } catch (AppSDKException ex) {
                // Caught ahead of the generic clause so its own result type survives instead of
                // being reported as FAILURE.
                throw ex;
            } catch (RuntimeException ex) {
                throw new AppSDKException(ResultType.FAILURE, "Error making credential creation options", ex);
            }

            // The client returns a Task for a PendingIntent; the success listener launches it with
            // FIDO_REG_CODE and the outcome arrives in onActivityResult.
            Task<PendingIntent> result = Fido.getFido2ApiClient(this).getRegisterPendingIntent(publicKeyCredentialCreationOptions);
            result.addOnSuccessListener(new OnFido2SuccessListener(FIDO_REG_CODE));
            result.addOnFailureListener(new OnFido2FailureListener());
        }
    }

    /**
     * Picks among three Credential Manager flows on API 34+ when enabled, otherwise Play services:
     * immediate get when preferImmediatelyAvailableCredentials is set and checkPolicy is not, a
     * direct get for "Hybrid", or a prepare-then-get; without Credential Manager it uses Identity
     * sign-in if sharedPasskeyEnabled, else the FIDO2 sign intent.
     */
    public final void authenticate(Fido2Request fido2Request) {
        if (Build.VERSION.SDK_INT >= 34 &&
            credentialManagerEnabled)
        {
            // Only reached with preferImmediatelyAvailableCredentials true, so the request always
            // asks for immediately available credentials only.
            if (preferImmediatelyAvailableCredentials && !checkPolicy) {
               Gson gson = new Gson();
               String json = gson.toJson(fido2Request.options);
               GetPublicKeyCredentialOption getPublicKeyCredentialOption =
                      new GetPublicKeyCredentialOption(json, null);

               CredentialManager credentialManager = CredentialManager.create(this);
               GetCredentialRequest getCredentialRequest =
                      new GetCredentialRequest.Builder()
                              .addCredentialOption(getPublicKeyCredentialOption)
                              .setPreferImmediatelyAvailableCredentials(preferImmediatelyAvailableCredentials)
                              .build();

               credentialManager.getCredentialAsync(
                      /* context = */ this,
                      /* request = */ getCredentialRequest,
                      /* cancellationSignal = */ null,
                      /* executor = */ getMainExecutor(),
                      /* callback = */ new CredentialManagerCallback<>() {
                          @Override
                          public void onError(@NonNull GetCredentialException e) {
                              ResultType resultTypeFromCredentialException = Fido2ErrorCodeHelper.getResultTypeFromCredentialException(e);
                              // NO_MATCH with fallback allowed disables Credential Manager and
                              // shared passkeys and re-enters authenticate, which then builds the
                              // Play services sign request; the return keeps this callback from
                              // finishing the activity.
                              if (resultTypeFromCredentialException.equals(ResultType.NO_MATCH)) {
                                  Logger.w(TAG, "No credentials found while authenticating with prefer immediately option");
                                  if(!checkPolicy && fallbackToOlderFido2APIs) {
                                      Logger.i(TAG, "Falling back to older FIDO2 APIs ");
                                      Fido2IntentHelperActivity.this.credentialManagerEnabled = false;
                                      Fido2IntentHelperActivity.this.sharedPasskeyEnabled = false;
                                      Fido2IntentHelperActivity.this.authenticate(fido2Request);
                                      return;
                                  }

                              } else {
                                  // Only errors other than NO_MATCH record an exception, so a
                                  // plain no-match result goes out with a null exceptionExtension.
                                  exceptionExtension = ExceptionEncoder.addExceptionExtension(null, e).toString();
                              }

                              finishWithStatus(resultTypeFromCredentialException);
                          }

                          @Override
                          public void onResult(@NonNull GetCredentialResponse getCredentialResponse) {
                              androidx.credentials.Credential credential =
                                      getCredentialResponse.getCredential();
                              androidx.credentials.PublicKeyCredential cred =
                                      (androidx.credentials.PublicKeyCredential) credential;
                              // The assertion JSON is parsed into the same response type as
                              // registration; authenticatorData and clientDataJSON are decoded for
                              // the integrity nonce before the check starts.
                              String responseJson = cred.getAuthenticationResponseJson();
                              Gson gson = new Gson();
                              fido2Response.publicKeyCredential = gson.fromJson(responseJson, Fido2Response.PublicKeyCredential.class);
                              playIntegrityProcessor.fillAuthData(Base64.decode(fido2Response.publicKeyCredential.response.authenticatorData, Base64.URL_SAFE | Base64.NO_PADDING | Base64.NO_WRAP), Base64.decode(fido2Response.publicKeyCredential.response.clientDataJSON, Base64.URL_SAFE | Base64.NO_PADDING | Base64.NO_WRAP));
                              playIntegrityProcessor.startIntegrityCheck();
                          }
                      }
               );
            } else if ("Hybrid".equals(credentialAvailability)) {
                Gson gson = new Gson();
                String json = gson.toJson(fido2Request.options);
                GetPublicKeyCredentialOption getPublicKeyCredentialOption =
                        new GetPublicKeyCredentialOption(json, null);

                CredentialManager credentialManager = CredentialManager.create(this);
                GetCredentialRequest getCredentialRequest =
                        new GetCredentialRequest.Builder()
                                .addCredentialOption(getPublicKeyCredentialOption)
                                .setPreferImmediatelyAvailableCredentials(preferImmediatelyAvailableCredentials)
                                .build();

                credentialManager.getCredentialAsync(
                        /* context = */ this,
                        /* request = */ getCredentialRequest,
                        /* cancellationSignal = */ null,
                        /* executor = */ getMainExecutor(),
                        /* callback = */ new CredentialManagerCallback<>() {
                            @Override
                            public void onError(@NonNull GetCredentialException e) {
                                ResultType resultTypeFromCredentialException = Fido2ErrorCodeHelper.getResultTypeFromCredentialException(e);
                                if (resultTypeFromCredentialException.equals(ResultType.NO_MATCH)) {
                                    Logger.w(TAG, "No credentials found while authenticating with prefer immediately option");
                                    if(!checkPolicy && fallbackToOlderFido2APIs) {
                                        Logger.i(TAG, "Falling back to older FIDO2 APIs ");
                                        Fido2IntentHelperActivity.this.credentialManagerEnabled = false;
                                        Fido2IntentHelperActivity.this.sharedPasskeyEnabled = false;
                                        Fido2IntentHelperActivity.this.authenticate(fido2Request);
                                        return;
                                    }
                                } else {
                                    exceptionExtension = ExceptionEncoder.addExceptionExtension(null, e).toString();
                                }
                                finishWithStatus(resultTypeFromCredentialException);
                            }

                            @Override
                            public void onResult(@NonNull GetCredentialResponse getCredentialResponse) {
                                androidx.credentials.Credential credential =
                                        getCredentialResponse.getCredential();
                                androidx.credentials.PublicKeyCredential cred =
                                        (androidx.credentials.PublicKeyCredential) credential;
                                String responseJson = cred.getAuthenticationResponseJson();
                                Gson gson = new Gson();
                                fido2Response.publicKeyCredential = gson.fromJson(responseJson, Fido2Response.PublicKeyCredential.class);
                                playIntegrityProcessor.fillAuthData(Base64.decode(fido2Response.publicKeyCredential.response.authenticatorData, Base64.URL_SAFE | Base64.NO_PADDING | Base64.NO_WRAP), Base64.decode(fido2Response.publicKeyCredential.response.clientDataJSON, Base64.URL_SAFE | Base64.NO_PADDING | Base64.NO_WRAP));
                                playIntegrityProcessor.startIntegrityCheck();
                            }
                        }
                );
            } else {
                // Prepares the request first, which reports whether public key credentials exist
                // before any selection UI is shown.
                Gson gson = new Gson();
                String json = gson.toJson(fido2Request.options);
                GetPublicKeyCredentialOption getPublicKeyCredentialOption =
                        new GetPublicKeyCredentialOption(json, null);
                List<CredentialOption> credentialOptions = new ArrayList<>();
                credentialOptions.add(getPublicKeyCredentialOption);

                CredentialManager credentialManager = CredentialManager.create(this);
                GetCredentialRequest getCredentialRequest =
                         new GetCredentialRequest(credentialOptions);
                credentialManager.prepareGetCredentialAsync(
                        /* request = */ getCredentialRequest,
                        /* cancellationSignal = */ null,
                        /* executor = */ getMainExecutor(),
                        /* callback = */ new CredentialManagerCallback<PrepareGetCredentialResponse, GetCredentialException>() {
                            @Override
                            public void onError(@NonNull GetCredentialException e) {
                                exceptionExtension = ExceptionEncoder.addExceptionExtension(null, e).toString();
                                finishWithStatus(Fido2ErrorCodeHelper.getResultTypeFromCredentialException(e));
                            }

                            @Override
                            public void onResult(@NonNull PrepareGetCredentialResponse prepareGetCredentialResponse) {
                                // For a policy check, an available public key credential is
                                // enough: SUCCESS is reported with no publicKeyCredential in the
                                // response.
                                if(checkPolicy &&
                                        prepareGetCredentialResponse.hasCredentialResults("androidx.credentials.TYPE_PUBLIC_KEY_CREDENTIAL")) {
                                    finishWithStatus(ResultType.SUCCESS);
                                } else if(prepareGetCredentialResponse.hasCredentialResults("androidx.credentials.TYPE_PUBLIC_KEY_CREDENTIAL")){
                                        // The prepared handle is then used to show selection and
                                        // fetch the assertion.
                                        fetchPreparedCredential(prepareGetCredentialResponse);
                                } else {
                                    Logger.w(TAG, "No credentials found while Preparing Get Credential request");
                                    // No credential found: fall back to Play services when allowed
                                    // and not a policy check; otherwise report NO_MATCH without an
                                    // exception extension.
                                    if(!checkPolicy && fallbackToOlderFido2APIs) {
                                        Logger.i(TAG, "Falling back to older FIDO2 APIs ");
                                        Fido2IntentHelperActivity.this.credentialManagerEnabled = false;
                                        Fido2IntentHelperActivity.this.sharedPasskeyEnabled = false;
                                        Fido2IntentHelperActivity.this.authenticate(fido2Request);
                                    } else {
                                        finishWithStatus(ResultType.NO_MATCH);
                                    }

                                }
                            }
                        }

                );
            }
        } else {

            // The legacy branch requires a challenge before either client is used.
            if (fido2Request.options.challenge == null)
                throw new AppSDKException(ResultType.PROTOCOL_ERROR, "Malformed request, challenge is missing");

            if (sharedPasskeyEnabled) {
                // Identity sign-in needs an explicit rpId, unlike the FIDO2 sign request below
                // where it is optional.
                if (fido2Request.options.rpId == null)
                    throw new AppSDKException(ResultType.PROTOCOL_ERROR, "Malformed request, rp id is missing while new API called");

                beginSignIn(fido2Request);
            } else {
                com.google.android.gms.fido.fido2.api.common.PublicKeyCredentialRequestOptions publicKeyCredentialRequestOptions;

                try {
                    PublicKeyCredentialRequestOptions.Builder builder = new PublicKeyCredentialRequestOptions.Builder();

                    if (fido2Request.options.rpId != null)
                        builder.setRpId(fido2Request.options.rpId);

                    builder.setChallenge(Base64.decode(fido2Request.options.challenge, Base64.URL_SAFE | Base64.NO_PADDING | Base64.NO_WRAP));

                    if (fido2Request.options.timeout != 0)
                        builder.setTimeoutSeconds(fido2Request.options.timeout / 1000d);

                    // Each allowed credential id is decoded from base64url; a non-empty list
                    // restricts which credentials the platform may offer.
                    if (fido2Request.options.allowCredentials != null && !fido2Request.options.allowCredentials.isEmpty()) {
                        ArrayList<PublicKeyCredentialDescriptor> allowList = new ArrayList<>();
                        for (Fido2Request.Credential cred : fido2Request.options.allowCredentials)
                            allowList.add(new PublicKeyCredentialDescriptor(cred.type, Base64.decode(cred.id, Base64.URL_SAFE | Base64.NO_PADDING | Base64.NO_WRAP), toTransports(cred.transports)));

                        builder.setAllowList(allowList);
                    } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {

                        // Below Android P an empty allow list is reported as no match
                        throw new AppSDKException(ResultType.NO_MATCH, "The allowed credentials list is empty");
                    }

                    publicKeyCredentialRequestOptions = builder.build();
                } catch (AppSDKException ex) {
                    throw ex;
                } catch (RuntimeException ex) {
                    throw new AppSDKException(ResultType.FAILURE, "Error making credential request options", ex);
                }

                // Launched by the success listener with FIDO_AUTH_CODE; handleAuthenticationResult
                // reads the reply from the intent extras because sharedPasskeyEnabled is false
                // here.
                Task<PendingIntent> result = Fido.getFido2ApiClient(this).getSignPendingIntent(publicKeyCredentialRequestOptions);
                result.addOnSuccessListener(new OnFido2SuccessListener(FIDO_AUTH_CODE));
                result.addOnFailureListener(new OnFido2FailureListener());
            }
        }
    }

    /**
     * Builds a passkey-only BeginSignInRequest from the challenge and rpId with auto-select
     * enabled; success goes to onBeginSignInResult and failure to onPasskeysUnavailable. A
     * RuntimeException while building, such as from base64 decoding, is rethrown as FAILURE to the
     * caller.
     */
    public final void beginSignIn(Fido2Request fido2Request) {
        try {
            signInClient = Identity.getSignInClient(this);
            BeginSignInRequest passkeyRequestOptions =
                    BeginSignInRequest.builder()
                            .setPasskeysSignInRequestOptions(
                                    BeginSignInRequest.PasskeysRequestOptions.builder()
                                            .setSupported(true)
                                            .setChallenge(Base64.decode(fido2Request.options.challenge, Base64.URL_SAFE | Base64.NO_PADDING | Base64.NO_WRAP))
                                            .setRpId(fido2Request.options.rpId)
                                            .build()
                            )
                            .setAutoSelectEnabled(true)
                            .build();
            signInClient.beginSignIn(passkeyRequestOptions)
                    .addOnSuccessListener(
                            this::onBeginSignInResult)
                    .addOnFailureListener(
                            this::onPasskeysUnavailable);
        } catch (RuntimeException ex) {
            throw new AppSDKException(ResultType.FAILURE, "Error making credential request options", ex);
        }
    }

    /**
     * With checkPolicy the returned result alone counts as proof that passkeys exist; otherwise
     * its PendingIntent is launched with FIDO_AUTH_CODE and read back through signInClient.
     */
    public final void onBeginSignInResult(BeginSignInResult result) {
        if(checkPolicy) {
            Logger.i(TAG, "FIDO2 New API Passkeys available return success for check policy");
            finishWithStatus(ResultType.SUCCESS);
        } else {
            PendingIntent pendingIntent = result.getPendingIntent();
            try {
                startIntentSenderForResult(
                        pendingIntent.getIntentSender(),
                        FIDO_AUTH_CODE,
                        null,
                        0, 0, 0
                );
            } catch (IntentSender.SendIntentException e) {
                exceptionExtension = ExceptionEncoder.addExceptionExtension(null, e).toString();
                finishWithStatus(ResultType.FAILURE);
            }
        }
    }

    /**
     * Every beginSignIn failure is reported as NO_MATCH with the exception recorded; the message
     * is logged after the finish call.
     */
    public final void onPasskeysUnavailable(Exception e) {
        exceptionExtension = ExceptionEncoder.addExceptionExtension(null, e).toString();
        finishWithStatus(ResultType.NO_MATCH);
        Logger.w(TAG, "FIDO2 New API Passkeys Not available : "+e.getMessage());

    }

    /**
     * RESULT_CANCELED maps to CANCELED whatever the request code; other results go to the handler
     * for their code, and request codes other than the two constants are not handled here.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The user canceled the operation
        if (resultCode == Activity.RESULT_CANCELED)
            finishWithStatus(ResultType.CANCELED);

        else {
            try {
                switch (requestCode) {
                    case FIDO_REG_CODE:
                        handleRegistrationResult(data);
                        break;

                    case FIDO_AUTH_CODE:
                        handleAuthenticationResult(data);
                        break;
                }
            } catch (AppSDKException ex) { // business logic exceptions
                Logger.e(TAG, "Problem processing FIDO2 operation", ex);
                // AppSDKException keeps its own result type, such as one mapped from an
                // authenticator error; any other RuntimeException becomes FAILURE. Both record the
                // exception first.
                exceptionExtension = ExceptionEncoder.addExceptionExtension(null, ex).toString();
                finishWithStatus(ex.getResultType());
            } catch (RuntimeException ex) { // unexpected exception
                Logger.w(TAG, "Error processing response", ex);
                exceptionExtension = ExceptionEncoder.addExceptionExtension(null, ex).toString();
                finishWithStatus(ResultType.FAILURE);
            }
        }
    }


    /**
     * Returns the raw response bytes from the FIDO2 result intent. An error extra is turned into
     * an AppSDKException with the mapped result type and a message of the form ErrorCodeName:
     * message; a missing or null response extra is FAILURE.
     */
    public static byte[] getResponseBytes(Intent data) {
        Logger.d(TAG, "FIDO2 response is received");

        byte[] responseBytes;
        if (data.hasExtra("FIDO2_ERROR_EXTRA")) {
            // Handle / send the error back to client

            AuthenticatorErrorResponse resp = AuthenticatorErrorResponse.deserializeFromBytes(data.getByteArrayExtra("FIDO2_ERROR_EXTRA"));
            throw new AppSDKException(Fido2ErrorCodeHelper.getResultType(resp), resp.getErrorCode().name() + ": " + resp.getErrorMessage());

        } else if (data.hasExtra("FIDO2_RESPONSE_EXTRA")) {
            responseBytes = data.getByteArrayExtra("FIDO2_RESPONSE_EXTRA");
            if (responseBytes == null)
                throw new AppSDKException(ResultType.FAILURE, "No response data");
        } else
            throw new AppSDKException(ResultType.FAILURE, "No response data");

        return responseBytes;
    }


    /**
     * Gets the response bytes from the Identity SignInCredential when shared passkeys were used,
     * else from the intent extras, then decides between error and assertion by trying to parse the
     * bytes.
     */
    public final void handleAuthenticationResult(Intent data) {
        byte[] responseBytes;
        if(sharedPasskeyEnabled) {
            try {
                // A sign-in credential that cannot be read ends with FAILURE and the exception
                // recorded; the return stops parsing of unset bytes.
                SignInCredential credential = signInClient.getSignInCredentialFromIntent(data);
                com.google.android.gms.fido.fido2.api.common.PublicKeyCredential publicKeyCredential =
                        credential.getPublicKeyCredential();
                AuthenticatorResponse response = publicKeyCredential.getResponse();
                responseBytes = response.serializeToBytes();
            } catch (ApiException e) {
                exceptionExtension = ExceptionEncoder.addExceptionExtension(null, e).toString();
                finishWithStatus(ResultType.FAILURE);
                return;
            }

        } else {
            responseBytes = getResponseBytes(data);
        }
        try {
            // If the bytes parse as an error response, the AppSDKException thrown here is not
            // caught by the ParseException clause and reaches onActivityResult.
            AuthenticatorErrorResponse resp = AuthenticatorErrorResponse.deserializeFromBytes(responseBytes);
            throw new AppSDKException(Fido2ErrorCodeHelper.getResultType(resp), resp.getErrorCode().name() + ": " + resp.getErrorMessage());
        } catch (SafeParcelReader.ParseException pe) {
            // the response can be deserialized to AuthenticatorAssertionResponse which indicates success
            // also it can be deserialized to AuthenticatorErrorResponse which indicates error.
            // Note that AuthenticatorAssertionResponse is more restrictive. So if response fits it, it will not fit into AuthenticatorErrorResponse.
            AuthenticatorAssertionResponse resp = AuthenticatorAssertionResponse.deserializeFromBytes(responseBytes);
            fido2Response.publicKeyCredential = new Fido2Response.PublicKeyCredential();

            // The key handle is the credential id; id and rawId carry the same base64url string,
            // and type is always "public-key".
            fido2Response.publicKeyCredential.id = Base64.encodeToString(resp.getKeyHandle(), Base64.URL_SAFE | Base64.NO_PADDING | Base64.NO_WRAP);
            fido2Response.publicKeyCredential.rawId = fido2Response.publicKeyCredential.id;
            fido2Response.publicKeyCredential.type = "public-key";

            fido2Response.publicKeyCredential.response = new Fido2Response.Response();
            fido2Response.publicKeyCredential.response.authenticatorData = Base64.encodeToString(resp.getAuthenticatorData(), Base64.URL_SAFE | Base64.NO_PADDING | Base64.NO_WRAP);
            fido2Response.publicKeyCredential.response.signature = Base64.encodeToString(resp.getSignature(), Base64.URL_SAFE | Base64.NO_PADDING | Base64.NO_WRAP);
            fido2Response.publicKeyCredential.response.clientDataJSON = Base64.encodeToString(resp.getClientDataJSON(), Base64.URL_SAFE | Base64.NO_PADDING | Base64.NO_WRAP);
            // A userHandle is optional in an assertion, so a missing one is sent as null rather
            // than an empty string.
            fido2Response.publicKeyCredential.response.userHandle = resp.getUserHandle() != null ? Base64.encodeToString(resp.getUserHandle(), Base64.URL_SAFE | Base64.NO_PADDING | Base64.NO_WRAP) : null;

            // The attachment is reported only when the platform supplied the full credential
            // extra.
            if (data.hasExtra("FIDO2_CREDENTIAL_EXTRA")) {
                PublicKeyCredential credential = PublicKeyCredential.deserializeFromBytes(data.getByteArrayExtra("FIDO2_CREDENTIAL_EXTRA"));
                fido2Response.publicKeyCredential.authenticatorAttachment = credential.getAuthenticatorAttachment();
            }

            // Raw bytes, not the base64url strings, feed the nonce; the activity finishes only
            // after runIntegrity completes.
            playIntegrityProcessor.fillAuthData(resp.getAuthenticatorData(), resp.getClientDataJSON());
            playIntegrityProcessor.startIntegrityCheck();
        }
    }


    /**
     * Unlike authentication, only the extra-level error check in getResponseBytes applies; a
     * runtime exception from deserializing the attestation reaches onActivityResult's catch
     * clauses.
     */
    public final void handleRegistrationResult(Intent data) {
        byte[] responseBytes = getResponseBytes(data);
        AuthenticatorAttestationResponse resp = AuthenticatorAttestationResponse.deserializeFromBytes(responseBytes);
        fido2Response.publicKeyCredential = new Fido2Response.PublicKeyCredential();

        fido2Response.publicKeyCredential.id = Base64.encodeToString(resp.getKeyHandle(), Base64.URL_SAFE | Base64.NO_PADDING | Base64.NO_WRAP);
        fido2Response.publicKeyCredential.rawId = fido2Response.publicKeyCredential.id;
        fido2Response.publicKeyCredential.type = "public-key";

        fido2Response.publicKeyCredential.response = new Fido2Response.Response();
        fido2Response.publicKeyCredential.response.attestationObject = Base64.encodeToString(resp.getAttestationObject(), Base64.URL_SAFE | Base64.NO_PADDING | Base64.NO_WRAP);
        fido2Response.publicKeyCredential.response.clientDataJSON = Base64.encodeToString(resp.getClientDataJSON(), Base64.URL_SAFE | Base64.NO_PADDING | Base64.NO_WRAP);
        // The transports list reported by the authenticator is passed through as is.
        fido2Response.publicKeyCredential.response.transports = resp.getTransports();

        if (data.hasExtra("FIDO2_CREDENTIAL_EXTRA")) {
            PublicKeyCredential credential = PublicKeyCredential.deserializeFromBytes(data.getByteArrayExtra("FIDO2_CREDENTIAL_EXTRA"));
            fido2Response.publicKeyCredential.authenticatorAttachment = credential.getAuthenticatorAttachment();
        }

        // For registration the attestation object stands in as authData in the nonce, where
        // authentication uses authenticatorData.
        playIntegrityProcessor.fillAuthData(resp.getAttestationObject(), resp.getClientDataJSON());
        playIntegrityProcessor.startIntegrityCheck();
    }

    /**
     * Runs on a worker thread: opens the transaction UI with the txAuthSimple text as text/plain
     * and, on SUCCESS, continues to authenticate; a null outcome is FAILURE and any other outcome
     * is mapped through ResultType.fromOutcome.
     */
    public final void showTransaction(ActivityProxy proxy, JsonObject extensions, Fido2Request fido2Request) {

        try {

            ITransactionUI transactionUI = TransactionUIFactory.getInstance().createTransactionUIInstance();

            HashMap<String,String> rsData = new HashMap<>();
            Outcome status = transactionUI.openUI(proxy, extensions.get("txAuthSimple").getAsString(), "text/plain", rsData);
            if(status == null) {
                finishWithStatus(ResultType.FAILURE);
            } else if(status == Outcome.SUCCESS) {
                fido2Request.options.extensions = null; // no need to pass the extensions. they are no longer needed
                // authenticate now runs on this worker thread; its Credential Manager callbacks
                // still arrive on the main executor, and a synchronous AppSDKException is caught
                // below.
                authenticate(fido2Request);
            } else {
                finishWithStatus(ResultType.fromOutcome(status));
            }
        } catch (AppSDKException e) {
            finishWithStatus(e.getResultType());
        } finally {
            // The proxy is finished on every path, including after an exception.
            proxy.finish();
        }
    }



    /**
     * Launches the PendingIntent returned by the Play services FIDO2 client under the stored
     * request code, so onActivityResult knows which handler to use.
     */
    public class OnFido2SuccessListener implements OnSuccessListener<PendingIntent> {
        public final int requestCode;

        public OnFido2SuccessListener(int requestCode) {
            this.requestCode = requestCode;
        }

        @Override
        public void onSuccess(PendingIntent fido2PendingIntent) {
            Logger.d(TAG, "onSuccess: " + fido2PendingIntent);
            // A null PendingIntent is only logged above; no result is reported from here in that
            // case.
            if (fido2PendingIntent != null) {
                try {
                    startIntentSenderForResult(fido2PendingIntent.getIntentSender(), this.requestCode, null, 0, 0, 0);
                } catch (IntentSender.SendIntentException e) {
                    Logger.w(TAG, "fido2PendingIntent failed.", e);

                    exceptionExtension = ExceptionEncoder.addExceptionExtension(null, e).toString();
                    finishWithStatus(ResultType.FAILURE);
                }
            }
        }
    }

    /**
     * Any Task failure from the FIDO2 client is reported as FAILURE with the exception recorded.
     */
    public class OnFido2FailureListener implements OnFailureListener {
        @Override
        public void onFailure(@NonNull Exception e) {
            Logger.w(TAG, "FIDO Operation Failed", e);
            exceptionExtension = ExceptionEncoder.addExceptionExtension(null, e).toString();
            finishWithStatus(ResultType.FAILURE);
        }
    }


    /**
     * Supplies the nonce for the Play Integrity extension from the authenticator data and client
     * data of the finished operation; fillAuthData must run before startIntegrityCheck because
     * generateNonce reads both arrays.
     */
    public class PlayIntegrityProcessor implements PlayIntegrity.INonceGenerator {
        public byte[] clientData = null;
        public byte[] authData = null;
        public final ExtensionList extensionList = new ExtensionList();

        void fillAuthData(byte[] ad, byte[] cd) {
            authData = ad;
            clientData = cd;
        }

        /**
         * Copies the dorrotro.play.integrity entry from the server options into extensionList;
         * without it no integrity result is added to the response.
         */
        void fillIntegrityInfo(Fido2Request.Options fido2Options) {
            if (fido2Options == null || fido2Options.extensions == null )
                return;

            JsonElement json = fido2Options.extensions.get("dorrotro.play.integrity");
            if (json != null)
                extensionList.addExtension("dorrotro.play.integrity", String.valueOf(json), false);
        }

        /**
         * Called from main-thread callbacks; the proxy wraps the outer activity and the extension
         * runs with the protocol operation type on a new thread.
         */
        public final void startIntegrityCheck() {
            ActivityProxy proxy  = ActivityProxy.createFromActivity(Fido2IntentHelperActivity.this);
            HashMap<String, String> params = new HashMap<>();
            params.put(IExtensionProcessor.ExtProcParamKey.EXT_OP_TYPE, IExtensionProcessor.ExtensionOpType.protocol.name());
            new Thread(() -> runIntegrity(proxy, params)).start();
        }

        @Override
        public String generateNonce() {
            try {
                ByteArrayOutputStream nonceInput = new ByteArrayOutputStream();
                nonceInput.write(authData);
                nonceInput.write(CryptoProviderHelper.getMessageDigestInstance("SHA-256").digest(clientData));

                return android.util.Base64.encodeToString(CryptoProviderHelper.getMessageDigestInstance("SHA-256").digest(nonceInput.toByteArray()), Base64.URL_SAFE | android.util.Base64.NO_WRAP |  android.util.Base64.NO_PADDING);
            } catch (IOException | NoSuchAlgorithmException | NoSuchProviderException e) {
                // Checked exceptions become an unchecked IllegalStateException, so a failure while
                // the extension runs lands in runIntegrity's RuntimeException clause.
                throw new IllegalStateException("nonce calculation failed with exception", e);
            }
        }

        /**
         * Runs the Play Integrity extension and, if it produced a result, stores it as {"data":
         * ...} under dorrotro.play.integrity in clientExtensionResults. A RuntimeException is only
         * logged, so the operation still ends with SUCCESS from the finally block.
         */
        public final void runIntegrity(ActivityProxy proxy, HashMap<String, String> params ) {
            try {
                PlayIntegrity integrity = new PlayIntegrity(proxy.getApplicationContext(), this);
                integrity.start(extensionList, params, proxy);
                integrity.finish(extensionList, params);

                // Add the Play Integrity extension result to the client extension results
                IExtension ext = ((IExtensionList) extensionList).getExtension("dorrotro.play.integrity");
                if(ext != null) {

                    JsonObject clientExtensionResults = new JsonObject();
                    clientExtensionResults.addProperty("data", ext.getData());

                    // The map is created only when absent, keeping any extension results already
                    // parsed from the Credential Manager JSON.
                    if(fido2Response.publicKeyCredential.clientExtensionResults == null)
                        fido2Response.publicKeyCredential.clientExtensionResults = new JsonObject();

                    fido2Response.publicKeyCredential.clientExtensionResults.add("dorrotro.play.integrity", clientExtensionResults);
                }
            } catch (RuntimeException e) {
                Logger.e(TAG, "failed to process PlayIntegrity extension", e);
            } finally {

                try {
                    // The proxy is finished before the success callback is queued to run in the
                    // activity; an IllegalStateException from either call is only logged.
                    proxy.finish();
                    proxy.executeInActivity(activity -> finishSuccessfully(proxy, activity));
                } catch (IllegalStateException e) {
                    Logger.e(TAG, "Failed to set activity result", e);
                }
            }
        }

        /**
         * Reports SUCCESS through the activity result, then signals the proxy with a null result.
         */
        public final void finishSuccessfully(ActivityProxy proxy, Activity activity) {
            finishWithStatus(ResultType.SUCCESS);
            proxy.onResult(null);
        }
    }




    /**
     * Completes a prepared request: the pending handle from prepareGetCredentialAsync shows
     * selection without rebuilding the request, and the assertion is parsed and handed to the
     * integrity check like the other get paths.
     */
    public final void fetchPreparedCredential(@NonNull PrepareGetCredentialResponse prepareGetCredentialResponse) {
        CredentialManager credentialManager = CredentialManager.create(this);

        credentialManager.getCredentialAsync(
                /* context = */ this,
                /* request = */ prepareGetCredentialResponse.getPendingGetCredentialHandle(),
                /* cancellationSignal = */ null,
                /* executor = */ getMainExecutor(),
                /* callback = */ new CredentialManagerCallback<>() {
                    @Override
                    public void onError(@NonNull GetCredentialException e) {
                        exceptionExtension = ExceptionEncoder.addExceptionExtension(null, e).toString();
                        finishWithStatus(Fido2ErrorCodeHelper.getResultTypeFromCredentialException(e));
                    }

                    @Override
                    public void onResult(@NonNull GetCredentialResponse getCredentialResponse) {
                        androidx.credentials.Credential credential =
                                getCredentialResponse.getCredential();
                        androidx.credentials.PublicKeyCredential cred =
                                (androidx.credentials.PublicKeyCredential) credential;
                        String responseJson = cred.getAuthenticationResponseJson();
                        Gson gson = new Gson();
                        fido2Response.publicKeyCredential = gson.fromJson(responseJson, Fido2Response.PublicKeyCredential.class);
                        playIntegrityProcessor.fillAuthData(Base64.decode(fido2Response.publicKeyCredential.response.authenticatorData, Base64.URL_SAFE | Base64.NO_PADDING | Base64.NO_WRAP), Base64.decode(fido2Response.publicKeyCredential.response.clientDataJSON, Base64.URL_SAFE | Base64.NO_PADDING | Base64.NO_WRAP));
                        playIntegrityProcessor.startIntegrityCheck();
                    }
                }
        );
    }



    /**
     * Maps WebAuthn transport strings to library values; "hybrid" is mapped explicitly,
     * unsupported strings are logged and dropped, and null comes back when the input is null or
     * empty or nothing maps, so ["usb","bogus"] gives [USB] and ["bogus"] gives null.
     */
    public static ArrayList<Transport> toTransports(List<String> transportsList) {
        if (transportsList == null || transportsList.isEmpty())
            return null;

        ArrayList<Transport> transports = new ArrayList<>();
        for (String transport : transportsList) {
            try {
                if("hybrid".equals(transport)) {
                    transports.add(Transport.HYBRID);
                }else {
                    transports.add(Transport.fromString(transport));
                }
            } catch (Transport.UnsupportedTransportException e) {
                Logger.w(TAG, transport + " Authenticator transport type is not supported");
            }
        }

        return !transports.isEmpty() ? transports : null;
    }

    /**
     * Packs the serialized response, the status name and the exception parameters into one intent
     * and finishes; it can run more than once per instance, for example again from onDestroy, and
     * from worker threads.
     */
    public final void finishWithStatus(ResultType rt) {
        Intent result = new Intent();
        result.putExtra(Fido2Constants.ResponseParam.FIDO2_Response.name(), new Gson().toJson(fido2Response));
        result.putExtra(Fido2Constants.ResponseParam.FIDO2_Status.name(), rt.name());
        result.putExtra(Fido2Constants.ResponseParam.FIDO2_Response_Params.name(), exceptionExtension);

        ActivityInOutParams.setResult(this, result);
        this.finish();
    }


}
