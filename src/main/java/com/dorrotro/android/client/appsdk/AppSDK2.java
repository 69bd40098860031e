package com.dorrotro.android.client.appsdk;

import android.app.Activity;
import android.content.Context;
import android.util.Base64;

import com.dorrotro.android.client.asm.keyguard.KgAuthDescriptor;
import com.dorrotro.android.client.asm.keyguard.KgMatcher;
import com.dorrotro.android.client.asm.sdk.IMatcher;
import com.dorrotro.android.client.asm.sdk.UVTMatcherInParams;
import com.dorrotro.android.client.utils.ActivityProxy;
import com.dorrotro.android.client.utils.AppUtils;
import com.dorrotro.android.client.utils.CryptoProviderHelper;
import com.dorrotro.android.client.utils.Logger;
import com.dorrotro.android.uaf.asmcore.AuthenticatorDatabase;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyFactory;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.PrivateKey;
import java.security.SecureRandom;
import java.security.Signature;
import java.security.spec.ECGenParameterSpec;
import java.security.spec.PKCS8EncodedKeySpec;
import java.util.ArrayList;
import java.util.List;

/**
 * The FIDO client of the SDK. initOperation gives the message that asks the relying party's
 * server for a request; process handles what the server sends back: a UAF request (registration,
 * authentication or deregistration), answered by the SDK's own authenticator, or the server's
 * final status.
 *
 * The authenticator keeps an ECDSA P-256 key per registration (AuthenticatorDatabase) and answers
 * with UAF V1 TLV assertions, registrations carrying surrogate basic attestation. It works while
 * the device has a screen lock, which the keyguard matcher asks the user to confirm. The FIDO2 (platform passkey) protocol needs the platform's
 * credential provider, which this build does not include, so FIDO2 requests report
 * AUTHENTICATOR_UNAVAILABLE.
 */
public class AppSDK2 {
	public enum Operation {
		REG,
		AUTH,
		DELETE_REG
	}

	/**
	 * What the relying party hands in with each call.
	 */
	public static class RPData {
		public String origin;
		public String userName;
		public String userDisplayName;
		public ExtensionList extensions;
		public boolean qrSupported = false;
		public boolean preferImmediatelyAvailableCredentials = false;
		public boolean fallbackToOlderFido2APIs = true;
		public transient ActivityProxy callerActivityProxy;
		public transient Activity callerActivity;

		public void setCallerActivityProxy(ActivityProxy callerActivityProxy) {
			this.callerActivityProxy = callerActivityProxy;
		}

		public void setCallerActivity(Activity callerActivity) {
			this.callerActivity = callerActivity;
		}
	}

	/**
	 * The result of a call: its status and the message to hand to the server (if any).
	 */
	public static class ResponseData {
		public ResultType status;
		public String message;
		public boolean isPlatformAuthenticator;
		public JsonObject additionalData;

		public ResponseData() {
		}

		public ResponseData(ResultType status, String message) {
			this.status = status;
			this.message = message;
		}
	}

	public static final String ASSERTION_SCHEME = "UAFV1TLV";

	// UAF V1 TLV tags (FIDO UAF Registry of Predefined Values)
	static final int TAG_UAF_V1_REG_ASSERTION = 0x3E01, TAG_UAF_V1_AUTH_ASSERTION = 0x3E02,
			TAG_UAF_V1_KRD = 0x3E03, TAG_UAF_V1_SIGNED_DATA = 0x3E04,
			TAG_ATTESTATION_BASIC_SURROGATE = 0x3E08, TAG_SIGNATURE = 0x2E06, TAG_KEYID = 0x2E09,
			TAG_FINAL_CHALLENGE_HASH = 0x2E0A, TAG_AAID = 0x2E0B, TAG_PUB_KEY = 0x2E0C,
			TAG_COUNTERS = 0x2E0D, TAG_ASSERTION_INFO = 0x2E0E, TAG_AUTHENTICATOR_NONCE = 0x2E0F,
			TAG_TRANSACTION_CONTENT_HASH = 0x2E10;
	static final int ALG_SIGN_SECP256R1_ECDSA_SHA256_DER = 0x0002, ALG_KEY_ECC_X962_DER = 0x0101;
	static final int MODE_USER_VERIFIED = 0x01, MODE_TRANSACTION_CONFIRMED = 0x02;

	public final Context context;
	public final ProtocolType protocolType;
	public final AuthenticatorDatabase database;
	/** The AAID of this authenticator: the kernel the keyguard descriptor's AK selector picks. */
	public final String aaid;
	private final SecureRandom random = new SecureRandom();

	public AppSDK2(Context context, ProtocolType protocolType) {
		this.context = context.getApplicationContext();
		this.protocolType = protocolType;
		this.database = new AuthenticatorDatabase(this.context);
		KgAuthDescriptor descriptor = new KgAuthDescriptor(this.context);
		try {
			this.aaid = descriptor.getAuthenticatorSelectorClass().newInstance().select(descriptor).aaid;
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException(e);
		}
	}

	/**
	 * Starts an operation: the message asks the server for the UAF request of that operation
	 * (op "Reg", "Auth" or "Dereg", with the user's name as context when one is given).
	 */
	public ResponseData initOperation(Operation operation, RPData rpData) {
		if (operation == null || rpData == null) {
			throw new AppSDKException(ResultType.FAILURE, "operation and RPData are required");
		}
		JsonObject request = new JsonObject();
		request.addProperty("op", operation == Operation.REG ? "Reg" : operation == Operation.AUTH ? "Auth" : "Dereg");
		request.addProperty("previousRequest", "");
		if (rpData.userName != null) {
			JsonObject requestContext = new JsonObject();
			requestContext.addProperty("userName", rpData.userName);
			request.addProperty("context", requestContext.toString());
		}
		return new ResponseData(ResultType.SUCCESS, request.toString());
	}

	/**
	 * Handles a message from the server: a UAF request (as a message array, or inside
	 * {"uafRequest": ...}) gets the authenticator's response, a {"statusCode": ...} reply its
	 * result. Failures come back as the status, with additionalErrorInfo.
	 */
	public ResponseData process(RPData rpData, String message) {
		try {
			if (protocolType == ProtocolType.FIDO2) {
				throw new AppSDKException(ResultType.AUTHENTICATOR_UNAVAILABLE, "no FIDO2 credential provider");
			}
			if (message == null || message.trim().isEmpty()) {
				throw new AppSDKException(ResultType.PROTOCOL_ERROR, "empty message");
			}
			JsonElement parsed = JsonParser.parseString(message);
			if (parsed.isJsonObject()) {
				JsonObject reply = parsed.getAsJsonObject();
				if (reply.has("uafRequest")) {
					parsed = JsonParser.parseString(reply.get("uafRequest").getAsString());
				} else if (reply.has("statusCode")) {
					return serverResult(reply.get("statusCode").getAsInt());
				}
			}
			if (!parsed.isJsonArray()) {
				throw new AppSDKException(ResultType.PROTOCOL_ERROR, "not a UAF message");
			}
			JsonObject request = selectVersion(parsed.getAsJsonArray());
			JsonObject header = request.getAsJsonObject("header");
			String facetID = facetID();
			String appID = header.has("appID") && !header.get("appID").getAsString().isEmpty()
					? header.get("appID").getAsString() : facetID;
			if (appID.startsWith("http:")) {
				throw new AppSDKException(ResultType.INSECURE_TRANSPORT, appID);
			}
			switch (header.get("op").getAsString()) {
				case "Reg":
					return register(rpData, request, appID, facetID);
				case "Auth":
					return authenticate(rpData, request, appID, facetID);
				case "Dereg":
					return deregister(request, appID);
				default:
					throw new AppSDKException(ResultType.PROTOCOL_ERROR, "unknown operation " + header.get("op"));
			}
		} catch (AppSDKException e) {
			Logger.w(AppSDK2.class.getSimpleName(), "process: " + e.getMessage());
			return failure(e);
		} catch (JsonParseException | IllegalStateException | ClassCastException
				| UnsupportedOperationException | NullPointerException e) {
			Logger.w(AppSDK2.class.getSimpleName(), "process: malformed message", e);
			return failure(new AppSDKException(ResultType.PROTOCOL_ERROR, e.getMessage()));
		}
	}

	/**
	 * Removes this device's registrations of the app ID and user (an empty string matches all).
	 */
	public void clearLocalRegistrations(ActivityProxy callerActivityProxy, String appID, String userName) {
		int removed = database.removeRegistrations(appID, userName, null);
		Logger.i(AppSDK2.class.getSimpleName(), "clearLocalRegistrations: " + removed + " removed");
	}

	// ---------------------------------------------------------------------------------------

	private ResponseData register(RPData rpData, JsonObject request, String appID, String facetID) {
		String userName = request.get("username").getAsString();
		List<JsonObject> existing = database.findRegistrations(appID, userName);
		checkPolicy(request.getAsJsonObject("policy"), existing, true);
		verifyUser(rpData, true, null);
		try {
			KeyPairGenerator generator = KeyPairGenerator.getInstance("EC");
			generator.initialize(new ECGenParameterSpec("secp256r1"), random);
			KeyPair keyPair = generator.generateKeyPair();
			byte[] keyID = randomBytes(32);
			String fcParams = finalChallengeParams(request, appID, facetID);

			ByteArrayOutputStream krd = new ByteArrayOutputStream();
			tlv(krd, TAG_AAID, aaid.getBytes(StandardCharsets.US_ASCII));
			tlv(krd, TAG_ASSERTION_INFO, concat(le16(1), new byte[]{MODE_USER_VERIFIED},
					le16(ALG_SIGN_SECP256R1_ECDSA_SHA256_DER), le16(ALG_KEY_ECC_X962_DER)));
			tlv(krd, TAG_FINAL_CHALLENGE_HASH, sha256(fcParams.getBytes(StandardCharsets.UTF_8)));
			tlv(krd, TAG_KEYID, keyID);
			tlv(krd, TAG_COUNTERS, concat(le32(0), le32(0)));
			tlv(krd, TAG_PUB_KEY, keyPair.getPublic().getEncoded());
			byte[] krdTlv = tlv(TAG_UAF_V1_KRD, krd.toByteArray());

			byte[] attestation = tlv(TAG_ATTESTATION_BASIC_SURROGATE,
					tlv(TAG_SIGNATURE, sign(keyPair.getPrivate(), krdTlv)));
			byte[] assertion = tlv(TAG_UAF_V1_REG_ASSERTION, concat(krdTlv, attestation));

			JsonObject registration = new JsonObject();
			registration.addProperty(AuthenticatorDatabase.APP_ID, appID);
			registration.addProperty(AuthenticatorDatabase.USER_NAME, userName);
			registration.addProperty(AuthenticatorDatabase.KEY_ID, b64url(keyID));
			registration.addProperty(AuthenticatorDatabase.PRIVATE_KEY, b64url(keyPair.getPrivate().getEncoded()));
			registration.addProperty(AuthenticatorDatabase.COUNTER, 0);
			database.storeRegistration(registration);

			return success(request, fcParams, assertion);
		} catch (GeneralSecurityException e) {
			throw new AppSDKException(ResultType.FAILURE, "key generation failed", e);
		}
	}

	private ResponseData authenticate(RPData rpData, JsonObject request, String appID, String facetID) {
		List<JsonObject> registrations = database.findRegistrations(appID, null);
		registrations = checkPolicy(request.getAsJsonObject("policy"), registrations, false);
		if (registrations.isEmpty()) {
			throw new AppSDKException(ResultType.NO_MATCH, "no registration for " + appID);
		}
		JsonObject registration = registrations.get(registrations.size() - 1);
		byte[] transactionHash = new byte[0];
		String transactionText = null;
		int mode = MODE_USER_VERIFIED;
		if (request.has("transaction")) {
			JsonArray transactions = request.getAsJsonArray("transaction");
			if (transactions.size() == 0) {
				throw new AppSDKException(ResultType.INVALID_TRANSACTION_CONTENT, "empty transaction");
			}
			byte[] content = unb64url(transactions.get(0).getAsJsonObject().get("content").getAsString());
			transactionHash = sha256(content);
			transactionText = new String(content, StandardCharsets.UTF_8);
			mode = MODE_TRANSACTION_CONFIRMED;
		}
		verifyUser(rpData, false, transactionText);
		try {
			int counter = registration.get(AuthenticatorDatabase.COUNTER).getAsInt() + 1;
			String fcParams = finalChallengeParams(request, appID, facetID);

			ByteArrayOutputStream signed = new ByteArrayOutputStream();
			tlv(signed, TAG_AAID, aaid.getBytes(StandardCharsets.US_ASCII));
			tlv(signed, TAG_ASSERTION_INFO, concat(le16(1), new byte[]{(byte) mode}, le16(ALG_SIGN_SECP256R1_ECDSA_SHA256_DER)));
			tlv(signed, TAG_AUTHENTICATOR_NONCE, randomBytes(8));
			tlv(signed, TAG_FINAL_CHALLENGE_HASH, sha256(fcParams.getBytes(StandardCharsets.UTF_8)));
			tlv(signed, TAG_TRANSACTION_CONTENT_HASH, transactionHash);
			tlv(signed, TAG_KEYID, unb64url(registration.get(AuthenticatorDatabase.KEY_ID).getAsString()));
			tlv(signed, TAG_COUNTERS, le32(counter));
			byte[] signedData = tlv(TAG_UAF_V1_SIGNED_DATA, signed.toByteArray());

			PrivateKey key = KeyFactory.getInstance("EC").generatePrivate(new PKCS8EncodedKeySpec(
					unb64url(registration.get(AuthenticatorDatabase.PRIVATE_KEY).getAsString())));
			byte[] assertion = tlv(TAG_UAF_V1_AUTH_ASSERTION, concat(signedData, tlv(TAG_SIGNATURE, sign(key, signedData))));

			registration.addProperty(AuthenticatorDatabase.COUNTER, counter);
			database.storeRegistration(registration);
			return success(request, fcParams, assertion);
		} catch (GeneralSecurityException e) {
			throw new AppSDKException(ResultType.KEY_DISAPPEARED_PERMANENTLY, "registration key unusable", e);
		}
	}

	private ResponseData deregister(JsonObject request, String appID) {
		for (JsonElement element : request.getAsJsonArray("authenticators")) {
			JsonObject authenticator = element.getAsJsonObject();
			String aaid = authenticator.has("aaid") ? authenticator.get("aaid").getAsString() : "";
			if (aaid.isEmpty() || aaid.equals(this.aaid)) {
				String keyID = authenticator.has("keyID") ? authenticator.get("keyID").getAsString() : "";
				database.removeRegistrations(appID, null, keyID);
			}
		}
		return new ResponseData(ResultType.SUCCESS, "");
	}

	/**
	 * For a registration (registrations: the user's existing ones here): NO_MATCH unless the
	 * policy accepts this authenticator and disallows neither it nor one of the user's keys. For
	 * an authentication: the registrations the policy accepts and does not disallow.
	 */
	private List<JsonObject> checkPolicy(JsonObject policy, List<JsonObject> registrations, boolean forRegistration) {
		if (forRegistration) {
			if (!accepts(policy, null) || disallows(policy, null)) {
				throw new AppSDKException(ResultType.NO_MATCH, "the policy does not accept this authenticator");
			}
			for (JsonObject registration : registrations) {
				if (disallows(policy, registration.get(AuthenticatorDatabase.KEY_ID).getAsString())) {
					throw new AppSDKException(ResultType.NO_MATCH, "already registered");
				}
			}
			return registrations;
		}
		List<JsonObject> kept = new ArrayList<>();
		for (JsonObject registration : registrations) {
			String keyID = registration.get(AuthenticatorDatabase.KEY_ID).getAsString();
			if (accepts(policy, keyID) && !disallows(policy, keyID)) {
				kept.add(registration);
			}
		}
		return kept;
	}

	/**
	 * A policy without "accepted" takes any authenticator; otherwise one of its combinations must
	 * be this authenticator alone.
	 */
	private boolean accepts(JsonObject policy, String keyID) {
		if (policy == null || !policy.has("accepted")) {
			return true;
		}
		for (JsonElement combination : policy.getAsJsonArray("accepted")) {
			JsonArray criteria = combination.getAsJsonArray();
			if (criteria.size() == 1 && matches(criteria.get(0).getAsJsonObject(), keyID)) {
				return true;
			}
		}
		return false;
	}

	private boolean disallows(JsonObject policy, String keyID) {
		if (policy != null && policy.has("disallowed")) {
			for (JsonElement criteria : policy.getAsJsonArray("disallowed")) {
				if (matches(criteria.getAsJsonObject(), keyID)) {
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * Match criteria: its aaid list (if any) names this authenticator, its keyIDs (if any) the key.
	 */
	private boolean matches(JsonObject criteria, String keyID) {
		return (!criteria.has("aaid") || criteria.getAsJsonArray("aaid").contains(new JsonPrimitive(aaid)))
				&& (!criteria.has("keyIDs") || keyID != null
				&& criteria.getAsJsonArray("keyIDs").contains(new JsonPrimitive(keyID)));
	}

	/**
	 * Verifies the user with the keyguard matcher (the device's screen lock prompt, shown from the
	 * caller's activity); anything but a match ends the operation.
	 */
	private void verifyUser(RPData rpData, boolean regOperation, String transactionText) {
		KgMatcher matcher = new KgMatcher(context, com.dorrotro.android.client.asm.sdk.ProtocolType.UAF);
		if (matcher.isUserEnrolled() != IMatcher.EnrollState.ENROLLED) {
			throw new AppSDKException(ResultType.USER_NOT_ENROLLED, "no screen lock is set");
		}
		if (rpData.callerActivityProxy == null || !rpData.callerActivityProxy.hasActivity()) {
			throw new AppSDKException(ResultType.FAILURE, "a caller activity is required");
		}
		List<IMatcher.Extension> extensions = new ArrayList<>();
		if (rpData.extensions != null) {
			for (Extension extension : rpData.extensions.getExtensions()) {
				extensions.add(new IMatcher.Extension(extension.id, extension.data));
			}
		}
		UVTMatcherInParams params = new UVTMatcherInParams(rpData.callerActivityProxy, transactionText, extensions);
		IMatcher.MatcherOutParams out = regOperation ? matcher.register(params) : matcher.authenticate(params);
		switch (out.getMatchResult()) {
			case SUCCESS:
				return;
			case CANCEL:
				throw new AppSDKException(ResultType.CANCELED, "user verification canceled");
			case SYSTEM_CANCELED:
				throw new AppSDKException(ResultType.SYSTEM_CANCELED, "user verification canceled");
			case USER_NOT_ENROLLED:
				throw new AppSDKException(ResultType.USER_NOT_ENROLLED, "no screen lock is set");
			case USER_LOCKOUT:
				throw new AppSDKException(ResultType.USER_LOCKOUT, "user verification locked out");
			case TIMEOUT:
				throw new AppSDKException(ResultType.USER_NOT_RESPONSIVE, "user verification timed out");
			default:
				throw new AppSDKException(ResultType.AUTHENTICATOR_ACCESS_DENIED, "user verification failed");
		}
	}

	private ResponseData success(JsonObject request, String fcParams, byte[] assertion) {
		JsonObject assertionObject = new JsonObject();
		assertionObject.addProperty("assertionScheme", ASSERTION_SCHEME);
		assertionObject.addProperty("assertion", b64url(assertion));
		JsonArray assertions = new JsonArray();
		assertions.add(assertionObject);
		JsonObject response = new JsonObject();
		response.add("header", request.getAsJsonObject("header"));
		response.addProperty("fcParams", fcParams);
		response.add("assertions", assertions);
		JsonArray message = new JsonArray();
		message.add(response);
		ResponseData result = new ResponseData(ResultType.SUCCESS, message.toString());
		result.isPlatformAuthenticator = true;
		return result;
	}

	private static ResponseData failure(AppSDKException e) {
		ResponseData result = new ResponseData(e.getResultType(), null);
		JsonObject additionalData = e.getAdditionalData() != null ? e.getAdditionalData() : new JsonObject();
		additionalData.addProperty(AppSDKException.KEY_ADDITIONAL_ERROR_INFO, e.getMessage());
		result.additionalData = additionalData;
		return result;
	}

	/**
	 * The server's final status (UAF server status codes): 1200 and 1202 are success.
	 */
	private static ResponseData serverResult(int statusCode) {
		switch (statusCode) {
			case 1200:
			case 1202:
				return new ResponseData(ResultType.SUCCESS, "");
			case 1404:
			case 1481:
				throw new AppSDKException(ResultType.SERVER_REG_NOT_FOUND, "server status " + statusCode);
			case 1500:
				throw new AppSDKException(ResultType.SERVER_ERROR, "server status " + statusCode);
			default:
				throw new AppSDKException(ResultType.SERVER_VERIFICATION_ERROR, "server status " + statusCode);
		}
	}

	/**
	 * The message of the highest protocol version this client speaks (UAF 1.0 and 1.1).
	 */
	private static JsonObject selectVersion(JsonArray messages) {
		JsonObject selected = null;
		int selectedMinor = -1;
		for (JsonElement element : messages) {
			JsonObject upv = element.getAsJsonObject().getAsJsonObject("header").getAsJsonObject("upv");
			int major = upv.get("major").getAsInt(), minor = upv.get("minor").getAsInt();
			if (major == 1 && minor <= 1 && minor > selectedMinor) {
				selected = element.getAsJsonObject();
				selectedMinor = minor;
			}
		}
		if (selected == null) {
			throw new AppSDKException(ResultType.NOT_COMPATIBLE, "no supported protocol version");
		}
		return selected;
	}

	private String facetID() {
		if (AppUtils.getSignature(context, null) == null) {
			throw new AppSDKException(ResultType.FAILURE, "the app's signature is not available");
		}
		return AppUtils.computeUafFacetId(context, context.getPackageName());
	}

	private static String finalChallengeParams(JsonObject request, String appID, String facetID) {
		JsonObject fcp = new JsonObject();
		fcp.addProperty("appID", appID);
		fcp.addProperty("challenge", request.get("challenge").getAsString());
		fcp.addProperty("facetID", facetID);
		fcp.add("channelBinding", new JsonObject());
		return b64url(fcp.toString().getBytes(StandardCharsets.UTF_8));
	}

	private byte[] randomBytes(int length) {
		byte[] bytes = new byte[length];
		random.nextBytes(bytes);
		return bytes;
	}

	private static byte[] sign(PrivateKey key, byte[] data) throws GeneralSecurityException {
		Signature signature = Signature.getInstance("SHA256withECDSA");
		signature.initSign(key);
		signature.update(data);
		return signature.sign();
	}

	static byte[] sha256(byte[] data) {
		try {
			return CryptoProviderHelper.getMessageDigestInstance("SHA-256").digest(data);
		} catch (GeneralSecurityException e) {
			throw new AppSDKException(ResultType.FAILURE, "SHA-256 unavailable", e);
		}
	}

	static byte[] tlv(int tag, byte[] value) {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		tlv(out, tag, value);
		return out.toByteArray();
	}

	static void tlv(ByteArrayOutputStream out, int tag, byte[] value) {
		out.write(le16(tag), 0, 2);
		out.write(le16(value.length), 0, 2);
		out.write(value, 0, value.length);
	}

	static byte[] le16(int value) {
		return new byte[]{(byte) value, (byte) (value >> 8)};
	}

	static byte[] le32(int value) {
		return new byte[]{(byte) value, (byte) (value >> 8), (byte) (value >> 16), (byte) (value >> 24)};
	}

	static byte[] concat(byte[]... parts) {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		for (byte[] part : parts) {
			out.write(part, 0, part.length);
		}
		return out.toByteArray();
	}

	static String b64url(byte[] data) {
		return Base64.encodeToString(data, Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING);
	}

	static byte[] unb64url(String data) {
		return Base64.decode(data, Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING);
	}
}
