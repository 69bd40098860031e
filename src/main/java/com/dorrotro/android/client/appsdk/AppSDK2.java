package com.dorrotro.android.client.appsdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.dorrotro.android.client.appsdk.fido2.Fido2Constants;
import com.dorrotro.android.client.appsdk.fido2.Fido2IntentHelperActivity;
import com.dorrotro.android.client.appsdk.jsonapi.Message;
import com.dorrotro.android.client.asm.api.uaf.json.ASMResponse;
import com.dorrotro.android.client.asm.core.uaf.AsmFactory;
import com.dorrotro.android.client.asm.core.uaf.UafAsm;
import com.dorrotro.android.client.utils.ActivityProxy;
import com.dorrotro.android.client.utils.AppUtils;
import com.dorrotro.android.client.utils.JsonObjectAdapter;
import com.dorrotro.android.client.utils.Logger;
import com.dorrotro.android.uaf.asmcore.AuthenticatorDatabase;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * The FIDO client of the SDK. initOperation gives the message that asks the relying party's
 * server for a request; process handles what the server sends back: a UAF request (registration,
 * authentication or deregistration), answered by the SDK's own authenticator, or the server's
 * final status.
 *
 * The client checks the request (protocol version, app ID, policy), builds the final challenge
 * and asks the ASM (UafAsm) for the assertion of the first authenticator the policy accepts
 * (keyguard, then fingerprint). A FIDO2 (passkey) request goes to Fido2IntentHelperActivity through
 * the caller's proxy.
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

		/** Whether the caller asks for the server's policy to be checked, and whether the request came from another device. */
		public boolean checkPolicy = false;
		public boolean remote = false;
		/** The quick-authentication data a caller kept from an earlier authentication (its authenticator's AAID). */
		public QuickData quickData;

		public RPData setCallerActivityProxy(ActivityProxy callerActivityProxy) {
			this.callerActivityProxy = callerActivityProxy;
			return this;
		}

		public RPData setCheckPolicy(boolean checkPolicy) {
			this.checkPolicy = checkPolicy;
			return this;
		}

		public RPData setRemote(boolean remote) {
			this.remote = remote;
			return this;
		}

		public void setCallerActivity(Activity callerActivity) {
			this.callerActivity = callerActivity;
		}
	}

	public static class QuickData {
		public String aaid;
	}

	/**
	 * The result of a call: its status and the message to hand to the server (if any).
	 */
	public static class ResponseData {
		public ResultType status;
		public AppSDKException.SubSystem subSystem;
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

	public final Context context;
	public final ProtocolType protocolType;
	public final AuthenticatorDatabase database;

	public AppSDK2(Context context, ProtocolType protocolType) {
		this.context = context.getApplicationContext();
		this.protocolType = protocolType;
		this.database = new AuthenticatorDatabase(this.context);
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
				} else if (protocolType == ProtocolType.FIDO2) {
					return fido2(rpData, reply);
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
			if (!appID.equals(facetID)) {
				checkTrustedFacets(appID, facetID, header.getAsJsonObject("upv"));
			}
			switch (header.get("op").getAsString()) {
				case "Reg":
					return register(rpData, request, appID, facetID);
				case "Auth":
					return authenticate(rpData, request, appID, facetID);
				case "Dereg":
					return deregister(rpData, request, appID);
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

	/**
	 * A FIDO2 request ({"serverData":..., "options": WebAuthn options}) runs in Fido2IntentHelperActivity, started
	 * through the caller's proxy: creation options (they name a user) register, request options authenticate. The
	 * response is the activity's FIDO2_Response, for the server.
	 */
	private ResponseData fido2(RPData rpData, JsonObject request) {
		if (rpData.callerActivityProxy == null) {
			throw new AppSDKException(ResultType.FAILURE, "a FIDO2 request needs the caller's activity proxy");
		}
		JsonObject options = request.getAsJsonObject("options");
		Intent intent = new Intent(context, Fido2IntentHelperActivity.class);
		intent.putExtra(Fido2Constants.RequestParam.FIDO2_Operation.name(),
				(options != null && options.has("user") ? Message.OperationID.INIT_REG : Message.OperationID.INIT_AUTH).name());
		intent.putExtra(Fido2Constants.RequestParam.FIDO2_Request.name(), request.toString());
		intent.putExtra(Fido2Constants.RequestParam.FIDO2_UserName.name(), rpData.userName);
		intent.putExtra(Fido2Constants.RequestParam.FIDO2_DisplayName.name(), rpData.userDisplayName);
		intent.putExtra("preferImmediatelyAvailableCredentials", rpData.preferImmediatelyAvailableCredentials);
		intent.putExtra("fallbackToOlderFido2APIs", rpData.fallbackToOlderFido2APIs);
		intent.putExtra("checkPolicy", rpData.checkPolicy);
		if (rpData.extensions != null) {
			intent.putExtra("extensions", JsonObjectAdapter.GsonBuilder().create().toJsonTree(rpData.extensions.getExtensions()).toString());
		}
		Intent result = rpData.callerActivityProxy.startActivityForResult(intent, null);
		ResponseData response = new ResponseData(ResultType.valueOf(result.getStringExtra(Fido2Constants.ResponseParam.FIDO2_Status.name())),
				result.getStringExtra(Fido2Constants.ResponseParam.FIDO2_Response.name()));
		String params = result.getStringExtra(Fido2Constants.ResponseParam.FIDO2_Response_Params.name());
		if (params != null) {
			response.additionalData = JsonParser.parseString(params).getAsJsonObject();
		}
		response.isPlatformAuthenticator = true;
		return response;
	}

	private ResponseData register(RPData rpData, JsonObject request, String appID, String facetID) {
		JsonArray authenticators = asm(rpData, "GetInfo", null, 0).getAsJsonArray("Authenticators");
		int index = -1;
		String aaid = null;
		for (int i = 0; i < authenticators.size() && index < 0; i++) {
			aaid = authenticators.get(i).getAsJsonObject().get("aaid").getAsString();
			if (accepts(request.getAsJsonObject("policy"), aaid, null) && !disallows(request.getAsJsonObject("policy"), aaid, null)) {
				index = i;
			}
		}
		if (index < 0) {
			throw new AppSDKException(ResultType.NO_MATCH, "the policy accepts no authenticator of this device");
		}
		for (String keyID : registeredKeyIDs(rpData, appID, index)) {
			if (disallows(request.getAsJsonObject("policy"), aaid, keyID)) {
				throw new AppSDKException(ResultType.NO_MATCH, "already registered");
			}
		}
		String fcParams = finalChallengeParams(request, appID, facetID);
		JsonObject args = new JsonObject();
		args.addProperty("appID", appID);
		args.add("username", request.get("username"));
		args.addProperty("finalChallenge", fcParams);
		args.addProperty("attestationType", UafAsm.TAG_ATTESTATION_BASIC_SURROGATE);
		return success(request, fcParams, asm(rpData, "Register", args, index));
	}

	/**
	 * Signs with the first authenticator that holds a registration of the app ID the policy
	 * accepts.
	 */
	private ResponseData authenticate(RPData rpData, JsonObject request, String appID, String facetID) {
		JsonArray authenticators = asm(rpData, "GetInfo", null, 0).getAsJsonArray("Authenticators");
		JsonArray keyIDs = new JsonArray();
		int index = 0;
		for (; index < authenticators.size() && keyIDs.isEmpty(); index++) {
			String aaid = authenticators.get(index).getAsJsonObject().get("aaid").getAsString();
			for (String keyID : registeredKeyIDs(rpData, appID, index)) {
				if (accepts(request.getAsJsonObject("policy"), aaid, keyID) && !disallows(request.getAsJsonObject("policy"), aaid, keyID)) {
					keyIDs.add(keyID);
				}
			}
		}
		index--;
		if (keyIDs.isEmpty()) {
			throw new AppSDKException(ResultType.NO_MATCH, "no registration for " + appID);
		}
		String fcParams = finalChallengeParams(request, appID, facetID);
		JsonObject args = new JsonObject();
		args.addProperty("appID", appID);
		args.add("keyIDs", keyIDs);
		args.addProperty("finalChallenge", fcParams);
		if (request.has("transaction")) {
			JsonArray transactions = request.getAsJsonArray("transaction");
			if (transactions.isEmpty()) {
				throw new AppSDKException(ResultType.INVALID_TRANSACTION_CONTENT, "empty transaction");
			}
			JsonArray transaction = new JsonArray();
			transaction.add(transactions.get(0));
			args.add("transaction", transaction);
		}
		return success(request, fcParams, asm(rpData, "Authenticate", args, index));
	}

	private ResponseData deregister(RPData rpData, JsonObject request, String appID) {
		JsonArray authenticators = asm(rpData, "GetInfo", null, 0).getAsJsonArray("Authenticators");
		for (JsonElement element : request.getAsJsonArray("authenticators")) {
			JsonObject authenticator = element.getAsJsonObject();
			String entryAaid = authenticator.has("aaid") ? authenticator.get("aaid").getAsString() : "";
			for (int index = 0; index < authenticators.size(); index++) {
				if (entryAaid.isEmpty() || entryAaid.equals(authenticators.get(index).getAsJsonObject().get("aaid").getAsString())) {
					JsonObject args = new JsonObject();
					args.addProperty("appID", appID);
					args.addProperty("keyID", authenticator.has("keyID") ? authenticator.get("keyID").getAsString() : "");
					asm(rpData, "Deregister", args, index);
				}
			}
		}
		return new ResponseData(ResultType.SUCCESS, "");
	}

	private List<String> registeredKeyIDs(RPData rpData, String appID, int index) {
		List<String> keyIDs = new ArrayList<>();
		for (JsonElement appReg : asm(rpData, "GetRegistrations", null, index).getAsJsonArray("appRegs")) {
			if (appReg.getAsJsonObject().get("appID").getAsString().equals(appID)) {
				for (JsonElement keyID : appReg.getAsJsonObject().getAsJsonArray("keyIDs")) {
					keyIDs.add(keyID.getAsString());
				}
			}
		}
		return keyIDs;
	}

	/**
	 * Sends one request for the authenticator of that index to the ASM and gives its response
	 * data; an ASM status other than OK ends the operation with the matching result.
	 */
	private JsonObject asm(RPData rpData, String requestType, JsonObject args, int index) {
		JsonObject version = new JsonObject();
		version.addProperty("major", 1);
		version.addProperty("minor", 0);
		JsonObject request = new JsonObject();
		request.addProperty("requestType", requestType);
		request.add("asmVersion", version);
		request.addProperty("authenticatorIndex", index);
		if (args != null) {
			request.add("args", args);
		}
		if (rpData.extensions != null) {
			request.add("exts", JsonObjectAdapter.GsonBuilder().create().toJsonTree(rpData.extensions.getExtensions()));
		}
		JsonObject response = JsonParser.parseString(AsmFactory.createAsmInstance(context)
				.process(request.toString(), rpData.callerActivityProxy, context.getPackageName())).getAsJsonObject();
		int statusCode = response.get("statusCode").getAsInt();
		switch (statusCode) {
			case ASMResponse.UAF_ASM_STATUS_OK:
				return response.has("responseData") ? response.getAsJsonObject("responseData") : new JsonObject();
			case ASMResponse.UAF_ASM_STATUS_ACCESS_DENIED:
				throw new AppSDKException(ResultType.AUTHENTICATOR_ACCESS_DENIED, requestType);
			case ASMResponse.UAF_ASM_STATUS_USER_CANCELLED:
				throw new AppSDKException(ResultType.CANCELED, requestType);
			case ASMResponse.UAF_ASM_STATUS_KEY_DISAPPEARED_PERMANENTLY:
				throw new AppSDKException(ResultType.KEY_DISAPPEARED_PERMANENTLY, requestType);
			case ASMResponse.UAF_ASM_STATUS_USER_NOT_RESPONSIVE:
				throw new AppSDKException(ResultType.USER_NOT_RESPONSIVE, requestType);
			case ASMResponse.UAF_ASM_STATUS_USER_LOCKOUT:
				throw new AppSDKException(ResultType.USER_LOCKOUT, requestType);
			case ASMResponse.UAF_ASM_STATUS_USER_NOT_ENROLLED:
				throw new AppSDKException(ResultType.USER_NOT_ENROLLED, requestType);
			case ASMResponse.UAF_ASM_STATUS_SYSTEM_INTERRUPTED:
				throw new AppSDKException(ResultType.SYSTEM_CANCELED, requestType);
			default:
				throw new AppSDKException(ResultType.FAILURE, requestType + ": ASM status " + statusCode);
		}
	}

	/**
	 * A policy without "accepted" takes any authenticator; otherwise one of its combinations must
	 * be this authenticator alone.
	 */
	private static boolean accepts(JsonObject policy, String aaid, String keyID) {
		if (policy == null || !policy.has("accepted")) {
			return true;
		}
		for (JsonElement combination : policy.getAsJsonArray("accepted")) {
			JsonArray criteria = combination.getAsJsonArray();
			if (criteria.size() == 1 && matches(criteria.get(0).getAsJsonObject(), aaid, keyID)) {
				return true;
			}
		}
		return false;
	}

	private static boolean disallows(JsonObject policy, String aaid, String keyID) {
		if (policy != null && policy.has("disallowed")) {
			for (JsonElement criteria : policy.getAsJsonArray("disallowed")) {
				if (matches(criteria.getAsJsonObject(), aaid, keyID)) {
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * Match criteria: its aaid list (if any) names the authenticator, its keyIDs (if any) the key.
	 */
	private static boolean matches(JsonObject criteria, String aaid, String keyID) {
		return (!criteria.has("aaid") || criteria.getAsJsonArray("aaid").contains(new JsonPrimitive(aaid)))
				&& (!criteria.has("keyIDs") || keyID != null
				&& criteria.getAsJsonArray("keyIDs").contains(new JsonPrimitive(keyID)));
	}

	private ResponseData success(JsonObject request, String fcParams, JsonObject asmResponse) {
		JsonArray assertions = new JsonArray();
		assertions.add(asmResponse);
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
		try {
			if (AppUtils.getSignature(context, null) != null) {
				return AppUtils.computeUafFacetId(context, context.getPackageName());
			}
		} catch (NullPointerException e) {
			// a package that lists no signing certificates at all
		}
		throw new AppSDKException(ResultType.FAILURE, "the app's signature is not available");
	}

	/**
	 * The app ID's trusted facets (FIDO AppID and Facet specification): the list that the app ID serves over https,
	 * with no redirect followed, must name this app's facet ID for the message's protocol version.
	 */
	private static void checkTrustedFacets(String appID, String facetID, JsonObject upv) {
		HttpURLConnection connection = null;
		try {
			connection = (HttpURLConnection) new URL(appID).openConnection();
			connection.setInstanceFollowRedirects(false);
			if (connection.getResponseCode() == HttpURLConnection.HTTP_OK) {
				try (InputStream in = connection.getInputStream()) {
					for (JsonElement facets : JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8))
							.getAsJsonObject().getAsJsonArray("trustedFacets")) {
						if (upv.equals(facets.getAsJsonObject().get("version"))
								&& facets.getAsJsonObject().getAsJsonArray("ids").contains(new JsonPrimitive(facetID))) {
							return;
						}
					}
				}
			}
		} catch (IOException e) {
			throw new AppSDKException(ResultType.CONNECTION_ERROR, e);
		} finally {
			if (connection != null) connection.disconnect();
		}
		throw new AppSDKException(ResultType.FAILURE, "untrusted facet ID " + facetID + " for " + appID);
	}

	private static String finalChallengeParams(JsonObject request, String appID, String facetID) {
		JsonObject fcp = new JsonObject();
		fcp.addProperty("appID", appID);
		fcp.addProperty("challenge", request.get("challenge").getAsString());
		fcp.addProperty("facetID", facetID);
		fcp.add("channelBinding", new JsonObject());
		return UafAsm.b64url(fcp.toString().getBytes(StandardCharsets.UTF_8));
	}
}
