/*
 * Turns one JSON ASM request into one JSON ASMResponse. process parses the request, picks the
 * authenticator by index and dispatches on requestType, and every failure along the way becomes a
 * status code instead of an exception to the caller. Register and authenticate both build the
 * signed TLV first and then call verifyUser, which checks enrolment, a caller activity and
 * anti-hammering before the matcher runs; only after signing succeeds do they write to the
 * database. The database, the AAIDs resolved at construction and one SecureRandom are shared by
 * all requests on an instance.
 */
package com.dorrotro.android.client.asm.core.uaf;

import android.content.Context;
import android.util.Base64;

import com.dorrotro.android.client.asm.api.AsmException;
import com.dorrotro.android.client.asm.api.uaf.json.ASMResponse;
import com.dorrotro.android.client.asm.authenticator.matcherparams.KSMatcherInParams;
import com.dorrotro.android.client.asm.authenticator.matcherparams.KSMatcherOutParams;
import com.dorrotro.android.client.asm.descriptor.fps.FpAuthDescriptor;
import com.dorrotro.android.client.asm.keyguard.KgAuthDescriptor;
import com.dorrotro.android.client.asm.sdk.IAuthenticatorDescriptor;
import com.dorrotro.android.client.asm.sdk.IMatcher;
import com.dorrotro.android.client.asm.sdk.ProtocolType;
import com.dorrotro.android.client.asm.sdk.UVTMatcherInParams;
import com.dorrotro.android.client.utils.ActivityProxy;
import com.dorrotro.android.client.utils.CryptoProviderHelper;
import com.dorrotro.android.client.utils.Logger;
import com.dorrotro.android.client.utils.StrictTypeAdapter;
import com.dorrotro.android.uaf.asmcore.AuthenticatorDatabase;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;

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
 * The ASM of this device's authenticators (FIDO UAF ASM API 1.0 requests as JSON): GetInfo,
 * GetRegistrations, Register, Authenticate and Deregister. Authenticator 0 is the keyguard
 * authenticator (KgMatcher, the device's screen lock prompt), 1 the fingerprint authenticator
 * (FpAuthDescriptor's matcher, the biometric prompt). Each registration is an ECDSA P-256 key
 * (AuthenticatorDatabase); registering and authenticating first verify the user with the
 * authenticator's matcher, which for the fingerprint authenticator unlocks the key's Signature.
 * Assertions are UAF V1 TLV, registrations carrying surrogate basic attestation.
 */
public class UafAsm {
    // UAF V1 TLV tags (FIDO UAF Registry of Predefined Values)
    public static final int TAG_UAF_V1_REG_ASSERTION = 0x3E01, TAG_UAF_V1_AUTH_ASSERTION = 0x3E02,
            TAG_UAF_V1_KRD = 0x3E03, TAG_UAF_V1_SIGNED_DATA = 0x3E04,
            TAG_ATTESTATION_BASIC_SURROGATE = 0x3E08, TAG_SIGNATURE = 0x2E06, TAG_KEYID = 0x2E09,
            TAG_FINAL_CHALLENGE_HASH = 0x2E0A, TAG_AAID = 0x2E0B, TAG_PUB_KEY = 0x2E0C,
            TAG_COUNTERS = 0x2E0D, TAG_ASSERTION_INFO = 0x2E0E, TAG_AUTHENTICATOR_NONCE = 0x2E0F,
            TAG_TRANSACTION_CONTENT_HASH = 0x2E10;
    /**
     * Algorithm and encoding codes, each written as two little-endian bytes in assertion info:
     * 0x0002 becomes 02 00 and 0x0101 becomes 01 01.
     */
    static final int ALG_SIGN_SECP256R1_ECDSA_SHA256_DER = 0x0002, ALG_KEY_ECC_X962_DER = 0x0101;
    /**
     * Authentication mode byte of assertion info: 0x01 for plain user verification, 0x02 when the
     * user was also shown transaction text.
     */
    static final int MODE_USER_VERIFIED = 0x01, MODE_TRANSACTION_CONFIRMED = 0x02;
    public static final String ASSERTION_SCHEME = "UAFV1TLV";

    /**
     * The application context, so an instance kept beyond a request holds no activity.
     */
    public final Context context;
    public final AuthenticatorDatabase database;
    /** The authenticators, by authenticator index. */
    public final IAuthenticatorDescriptor[] descriptors;
    /** The AAID of each authenticator: the kernel its descriptor's AK selector picks. */
    public final String[] aaids;
    /**
     * One generator serves the key pairs, the 32-byte key IDs and the 8-byte authenticator nonces.
     */
    private final SecureRandom random = new SecureRandom();

    public UafAsm(Context context) {
        this.context = context.getApplicationContext();
        this.database = new AuthenticatorDatabase(this.context);
        // Array position is the authenticatorIndex used by requests and GetInfo, so reordering
        // changes which authenticator each index names and which AAID registrations are filtered
        // on.
        this.descriptors = new IAuthenticatorDescriptor[]{new KgAuthDescriptor(this.context), new FpAuthDescriptor(this.context)};
        this.aaids = new String[descriptors.length];
        try {
            for (int i = 0; i < descriptors.length; i++) {
                // Resolved once per instance; for the keyguard descriptor, KgAkSelector picks the
                // NNL_KS_SFT_UAF entry. A selector that returns null makes the .aaid read throw
                // NullPointerException, which is not caught here.
                aaids[i] = descriptors[i].getAuthenticatorSelectorClass().newInstance().select(descriptors[i]).aaid;
            }
        } catch (ReflectiveOperationException e) {
            // Selector classes need a public no-argument constructor, or construction fails.
            throw new IllegalStateException(e);
        }
    }

    /** A new matcher of the authenticator. */
    private IMatcher matcher(int index) {
        try {
            // Matcher classes need a public (Context, ProtocolType) constructor; a fresh instance
            // is built on each call, so no matcher state carries over between requests.
            return descriptors[index].getMatcherClass().getConstructor(Context.class, ProtocolType.class)
                    .newInstance(context, ProtocolType.UAF);
        } catch (ReflectiveOperationException e) {
            // process catches IllegalStateException, so a matcher that cannot be built is reported
            // as UAF_ASM_STATUS_ERROR, the same as a malformed request.
            throw new IllegalStateException(e);
        }
    }

    /**
     * Handles one ASM request for the caller package; the UI it needs shows from the proxy's activity.
     */
    public String process(String request, ActivityProxy proxy, String callerPackage) {
        ASMResponse response = new ASMResponse();
        try {
            // Non-JSON or non-object input throws JsonParseException or IllegalStateException,
            // both caught below as a malformed request.
            JsonObject asmRequest = JsonParser.parseString(request).getAsJsonObject();
            // Missing args act as an empty object, so a request that needs appID or finalChallenge
            // then fails with NullPointerException and ends as ERROR.
            JsonObject args = asmRequest.has("args") ? asmRequest.getAsJsonObject("args") : new JsonObject();
            List<IMatcher.Extension> extensions = new ArrayList<>();
            if (asmRequest.has("exts")) {
                for (JsonElement ext : asmRequest.getAsJsonArray("exts")) {
                    // Extension data is the UTF-8 bytes of the JSON string as given, not decoded;
                    // an entry without id or data throws NullPointerException.
                    extensions.add(new IMatcher.Extension(ext.getAsJsonObject().get("id").getAsString(),
                            ext.getAsJsonObject().get("data").getAsString().getBytes(StandardCharsets.UTF_8)));
                }
            }
            // No authenticatorIndex means index 0. The range check runs for every request type,
            // GetInfo included.
            int index = asmRequest.has("authenticatorIndex") ? asmRequest.get("authenticatorIndex").getAsInt() : 0;
            if (index < 0 || index >= descriptors.length) {
                throw new AsmException(ASMResponse.UAF_ASM_STATUS_ERROR, "no authenticator " + index);
            }
            // A missing requestType makes get return null, and getAsString then throws
            // NullPointerException, which ends as ERROR.
            switch (asmRequest.get("requestType").getAsString()) {
                case "GetInfo":
                    response.responseData = getInfo();
                    break;
                case "GetRegistrations":
                    response.responseData = getRegistrations(index);
                    break;
                case "Register":
                    response.responseData = register(index, args, proxy, extensions);
                    break;
                case "Authenticate":
                    response.responseData = authenticate(index, args, proxy, extensions);
                    break;
                case "Deregister":
                    // An empty key ID names every key of the app on this authenticator.
                    String keyID = args.get("keyID").getAsString();
                    // Looked up by app ID across all authenticators, then filtered to this
                    // authenticator's AAID. Example: with keyID "" and two keys of the app under
                    // aaids[index], both are removed; with keyID "k1", only k1 is.
                    for (JsonObject registration : database.findRegistrations(args.get("appID").getAsString(), null)) {
                        String registered = registration.get(AuthenticatorDatabase.KEY_ID).getAsString();
                        if (registration.get(AuthenticatorDatabase.AAID).getAsString().equals(aaids[index])
                                && (keyID.isEmpty() || keyID.equals(registered))) {
                            // Removal goes by key ID alone.
                            database.removeRegistrations(null, null, registered);
                        }
                    }
                    break;
                default:
                    throw new AsmException(ASMResponse.UAF_ASM_STATUS_ERROR, "unknown request " + asmRequest.get("requestType"));
            }
            // Reached only when the chosen branch returned without throwing.
            response.statusCode = ASMResponse.UAF_ASM_STATUS_OK;
        } catch (AsmException e) {
            Logger.w(UafAsm.class.getSimpleName(), callerPackage + ": " + e.getMessage());
            // AsmException carries the UAF status meant for the caller, for example USER_CANCELLED
            // when the prompt was dismissed.
            response.statusCode = e.getStatusCode();
        } catch (JsonParseException | IllegalStateException | ClassCastException
                | UnsupportedOperationException | NullPointerException e) {
            // Unchecked failures from missing or wrong-typed fields all collapse into one generic
            // status.
            Logger.w(UafAsm.class.getSimpleName(), callerPackage + ": malformed request", e);
            response.statusCode = ASMResponse.UAF_ASM_STATUS_ERROR;
        }
        // Always returns JSON, even for unparseable input, so the caller gets a status rather than
        // an exception.
        return StrictTypeAdapter.GsonBuilder().create().toJson(response);
    }

    private JsonObject getInfo() {
        JsonObject version = new JsonObject();
        version.addProperty("major", 1);
        version.addProperty("minor", 0);
        JsonArray versions = new JsonArray();
        versions.add(version);
        JsonArray attestationTypes = new JsonArray();
        // The attestation type is listed by its tag number, 0x3E08.
        attestationTypes.add(TAG_ATTESTATION_BASIC_SURROGATE);
        JsonArray authenticators = new JsonArray();
        for (int index = 0; index < descriptors.length; index++) {
            JsonObject info = new JsonObject();
            info.addProperty("authenticatorIndex", index);
            info.add("asmVersions", versions);
            // Builds a fresh matcher per authenticator on every GetInfo, so enrolment reflects the
            // device state at the time of the call.
            info.addProperty("isUserEnrolled", matcher(index).isUserEnrolled() == IMatcher.EnrollState.ENROLLED);
            info.addProperty("hasSettings", false);
            info.addProperty("aaid", aaids[index]);
            // getTitle and getDescription return string resource IDs, which are resolved here.
            info.addProperty("title", context.getString(descriptors[index].getTitle()));
            info.addProperty("description", context.getString(descriptors[index].getDescription()));
            info.addProperty("assertionScheme", ASSERTION_SCHEME);
            info.addProperty("authenticationAlgorithm", ALG_SIGN_SECP256R1_ECDSA_SHA256_DER);
            info.add("attestationTypes", attestationTypes);
            // The numeric value of the descriptor's MatcherProtection, which is software unless
            // the descriptor overrides it.
            info.addProperty("matcherProtection", descriptors[index].getMatcherProtection().value);
            info.addProperty("isSecondFactorOnly", false);
            info.addProperty("isRoamingAuthenticator", false);
            authenticators.add(info);
        }
        JsonObject data = new JsonObject();
        data.add("Authenticators", authenticators);
        return data;
    }

    private JsonObject getRegistrations(int index) {
        JsonArray appRegs = new JsonArray();
        // Walks every stored registration and groups this authenticator's keys by appID, in
        // first-seen order. Example: A/k1, B/k2, A/k3 gives [{appID A, keyIDs [k1, k3]}, {appID B,
        // keyIDs [k2]}].
        for (JsonElement element : database.getRegistrations()) {
            JsonObject registration = element.getAsJsonObject();
            if (!registration.get(AuthenticatorDatabase.AAID).getAsString().equals(aaids[index])) {
                continue;
            }
            JsonObject appReg = null;
            for (JsonElement existing : appRegs) {
                // JsonElement equality compares values, so two stored appIDs group together when
                // their strings match.
                if (existing.getAsJsonObject().get("appID").equals(registration.get(AuthenticatorDatabase.APP_ID))) {
                    appReg = existing.getAsJsonObject();
                }
            }
            if (appReg == null) {
                appReg = new JsonObject();
                appReg.add("appID", registration.get(AuthenticatorDatabase.APP_ID));
                appReg.add("keyIDs", new JsonArray());
                appRegs.add(appReg);
            }
            appReg.getAsJsonArray("keyIDs").add(registration.get(AuthenticatorDatabase.KEY_ID));
        }
        JsonObject data = new JsonObject();
        data.add("appRegs", appRegs);
        return data;
    }

    private JsonObject register(int index, JsonObject args, ActivityProxy proxy, List<IMatcher.Extension> extensions) {
        try {
            // The key pair comes from the default EC provider in software, and its private part is
            // stored in the database below.
            KeyPairGenerator generator = KeyPairGenerator.getInstance("EC");
            generator.initialize(new ECGenParameterSpec("secp256r1"), random);
            KeyPair keyPair = generator.generateKeyPair();
            // 32 random bytes, stored and returned as 43 base64url characters.
            byte[] keyID = randomBytes(32);

            ByteArrayOutputStream krd = new ByteArrayOutputStream();
            tlv(krd, TAG_AAID, aaids[index].getBytes(StandardCharsets.US_ASCII));
            // Registration assertion info is 7 bytes: authenticator version 1, mode, signature
            // algorithm and public key encoding, giving 01 00 01 02 00 01 01.
            tlv(krd, TAG_ASSERTION_INFO, concat(le16(1), new byte[]{MODE_USER_VERIFIED},
                    le16(ALG_SIGN_SECP256R1_ECDSA_SHA256_DER), le16(ALG_KEY_ECC_X962_DER)));
            // The final challenge hash covers the UTF-8 bytes of the string as sent, not a decoded
            // value.
            tlv(krd, TAG_FINAL_CHALLENGE_HASH, sha256(args.get("finalChallenge").getAsString().getBytes(StandardCharsets.UTF_8)));
            tlv(krd, TAG_KEYID, keyID);
            // The sign counter and the registration counter, both starting at zero: eight zero
            // bytes.
            tlv(krd, TAG_COUNTERS, concat(le32(0), le32(0)));
            // getEncoded gives the X.509 SubjectPublicKeyInfo DER of the public key.
            tlv(krd, TAG_PUB_KEY, keyPair.getPublic().getEncoded());
            // The outer KRD TLV, header included, is the exact byte string the attestation signs.
            byte[] krdTlv = tlv(TAG_UAF_V1_KRD, krd.toByteArray());

            // User verification runs only after the key exists. If it throws, nothing has been
            // stored yet and the new key is discarded.
            Signature signature = verifyUser(index, proxy, true, null, extensions, keyPair.getPrivate());
            // Surrogate attestation: the new private key signs its own KRD, so no attestation
            // certificate is attached.
            byte[] attestation = tlv(TAG_ATTESTATION_BASIC_SURROGATE,
                    tlv(TAG_SIGNATURE, sign(signature, krdTlv)));

            JsonObject registration = new JsonObject();
            registration.addProperty(AuthenticatorDatabase.AAID, aaids[index]);
            registration.add(AuthenticatorDatabase.APP_ID, args.get("appID"));
            registration.add(AuthenticatorDatabase.USER_NAME, args.get("username"));
            registration.addProperty(AuthenticatorDatabase.KEY_ID, b64url(keyID));
            registration.addProperty(AuthenticatorDatabase.PRIVATE_KEY, b64url(keyPair.getPrivate().getEncoded()));
            registration.addProperty(AuthenticatorDatabase.COUNTER, 0);
            // Stored only after verification and signing succeed, with counter 0, so the first
            // authentication signs 1.
            database.storeRegistration(registration);
            return assertion(tlv(TAG_UAF_V1_REG_ASSERTION, concat(krdTlv, attestation)));
        } catch (GeneralSecurityException e) {
            // Covers an unavailable secp256r1 curve or a signing failure; the request ends with
            // ERROR and no registration.
            throw new AsmException(ASMResponse.UAF_ASM_STATUS_ERROR, "key generation failed: " + e);
        }
    }

    /**
     * Signs with the newest registration of the app ID among the given key IDs (all, when none
     * are given).
     */
    private JsonObject authenticate(int index, JsonObject args, ActivityProxy proxy, List<IMatcher.Extension> extensions) {
        // keyIDs are compared as JSON elements, so they must be the exact base64url strings stored
        // at registration.
        JsonArray keyIDs = args.has("keyIDs") ? args.getAsJsonArray("keyIDs") : new JsonArray();
        JsonObject registration = null;
        // The loop keeps overwriting registration, so the last match in the database's order wins.
        for (JsonObject candidate : database.findRegistrations(args.get("appID").getAsString(), null)) {
            if (candidate.get(AuthenticatorDatabase.AAID).getAsString().equals(aaids[index])
                    && (keyIDs.isEmpty() || keyIDs.contains(candidate.get(AuthenticatorDatabase.KEY_ID)))) {
                registration = candidate;
            }
        }
        if (registration == null) {
            // No key of this app matches on this authenticator.
            throw new AsmException(ASMResponse.UAF_ASM_STATUS_KEY_DISAPPEARED_PERMANENTLY, "no such registration");
        }
        // Without a transaction, the hash TLV is still written with length 0, as 10 2E 00 00.
        byte[] transactionHash = new byte[0];
        String transactionText = null;
        int mode = MODE_USER_VERIFIED;
        if (args.has("transaction")) {
            // Only the first transaction entry is used. Its content is base64url-decoded once,
            // then hashed for the assertion and handed to the matcher as UTF-8 text.
            byte[] content = unb64url(args.getAsJsonArray("transaction").get(0).getAsJsonObject().get("content").getAsString());
            transactionHash = sha256(content);
            transactionText = new String(content, StandardCharsets.UTF_8);
            mode = MODE_TRANSACTION_CONFIRMED;
        }
        try {
            // Example: a stored counter of 4 gives 5 in the assertion, written as 05 00 00 00; the
            // database keeps 4 until signing succeeds.
            int counter = registration.get(AuthenticatorDatabase.COUNTER).getAsInt() + 1;
            ByteArrayOutputStream signed = new ByteArrayOutputStream();
            tlv(signed, TAG_AAID, aaids[index].getBytes(StandardCharsets.US_ASCII));
            // Authentication assertion info is 5 bytes, with no public key encoding: 01 00 02 02
            // 00 for a confirmed transaction.
            tlv(signed, TAG_ASSERTION_INFO, concat(le16(1), new byte[]{(byte) mode}, le16(ALG_SIGN_SECP256R1_ECDSA_SHA256_DER)));
            // Eight fresh random bytes for every assertion.
            tlv(signed, TAG_AUTHENTICATOR_NONCE, randomBytes(8));
            tlv(signed, TAG_FINAL_CHALLENGE_HASH, sha256(args.get("finalChallenge").getAsString().getBytes(StandardCharsets.UTF_8)));
            tlv(signed, TAG_TRANSACTION_CONTENT_HASH, transactionHash);
            tlv(signed, TAG_KEYID, unb64url(registration.get(AuthenticatorDatabase.KEY_ID).getAsString()));
            tlv(signed, TAG_COUNTERS, le32(counter));
            byte[] signedData = tlv(TAG_UAF_V1_SIGNED_DATA, signed.toByteArray());

            // Rebuilds the key from its stored PKCS#8 bytes. A corrupt entry fails here, before
            // any UI, and is reported as KEY_DISAPPEARED_PERMANENTLY.
            PrivateKey key = KeyFactory.getInstance("EC").generatePrivate(new PKCS8EncodedKeySpec(
                    unb64url(registration.get(AuthenticatorDatabase.PRIVATE_KEY).getAsString())));
            // The matcher sees the decoded transaction text, or null when there is none.
            Signature signature = verifyUser(index, proxy, false, transactionText, extensions, key);
            // The signature covers the whole signed-data TLV, header included.
            byte[] assertion = tlv(TAG_UAF_V1_AUTH_ASSERTION, concat(signedData, tlv(TAG_SIGNATURE, sign(signature, signedData))));

            // Written back only after a successful signature, so a cancelled or failed
            // verification leaves the counter unchanged.
            registration.addProperty(AuthenticatorDatabase.COUNTER, counter);
            database.storeRegistration(registration);
            return assertion(assertion);
        } catch (GeneralSecurityException e) {
            throw new AsmException(ASMResponse.UAF_ASM_STATUS_KEY_DISAPPEARED_PERMANENTLY, "registration key unusable: " + e);
        }
    }

    /**
     * Verifies the user with the authenticator's matcher and gives the Signature, initialised with
     * the key, to sign with: the one the matcher unlocked, if it hands one back. Anything but a
     * match ends the request.
     */
    private Signature verifyUser(int index, ActivityProxy proxy, boolean regOperation, String transactionText,
                                 List<IMatcher.Extension> extensions, PrivateKey key) throws GeneralSecurityException {
        // The checks run in this order, and each one ends the request: enrolment, then a caller
        // activity for the UI, then lockout, all before the key is used.
        IMatcher matcher = matcher(index);
        if (matcher.isUserEnrolled() != IMatcher.EnrollState.ENROLLED) {
            throw new AsmException(ASMResponse.UAF_ASM_STATUS_USER_NOT_ENROLLED, "the user is not enrolled");
        }
        if (proxy == null || !proxy.hasActivity()) {
            throw new AsmException(ASMResponse.UAF_ASM_STATUS_ERROR, "a caller activity is required");
        }
        // Built on the registration database; the callback passed here only writes a warning to
        // the log.
        AntiHammering antiHammering = new AntiHammering(database,
                () -> Logger.w(UafAsm.class.getSimpleName(), "locked out: erasing the registrations"));
        // Any positive locked state refuses at once, before the matcher shows any UI.
        if (antiHammering.getLockedState() > 0) {
            throw new AsmException(ASMResponse.UAF_ASM_STATUS_USER_LOCKOUT, "user verification locked out");
        }
        Signature signature = Signature.getInstance("SHA256withECDSA");
        // Initialised here so that either path, handed to the matcher or used locally, has a
        // Signature already bound to the key.
        signature.initSign(key);
        // A matcher that declares KSMatcherInParams gets the Signature to unlock; any other
        // matcher gets only the UI proxy, the transaction text and the extensions.
        IMatcher.MatcherInParams params = KSMatcherInParams.class.equals(matcher.getMatcherDefinedParamsClassList().inParams)
                ? new KSMatcherInParams(proxy, transactionText, extensions, signature)
                : new UVTMatcherInParams(proxy, transactionText, extensions);
        // regOperation picks the matcher's register or authenticate flow; a null result means the
        // flow never started.
        IMatcher.MatcherOutParams out = regOperation ? matcher.register(params) : matcher.authenticate(params);
        if (out == null) {
            throw new AsmException(ASMResponse.UAF_ASM_STATUS_ERROR, "user verification failed to start");
        }
        switch (out.getMatchResult()) {
            case SUCCESS:
                // A match clears the failure count.
                antiHammering.resetFailedCount();
                // The Signature the matcher unlocked is preferred; the local one is used when the
                // output is not KSMatcherOutParams or carries no signature.
                if (out instanceof KSMatcherOutParams && ((KSMatcherOutParams) out).getAuthSignature() != null) {
                    return ((KSMatcherOutParams) out).getAuthSignature();
                }
                return signature;
            case CANCEL:
                throw new AsmException(ASMResponse.UAF_ASM_STATUS_USER_CANCELLED, "user verification canceled");
            case SYSTEM_CANCELED:
                throw new AsmException(ASMResponse.UAF_ASM_STATUS_SYSTEM_INTERRUPTED, "user verification interrupted");
            case USER_NOT_ENROLLED:
                throw new AsmException(ASMResponse.UAF_ASM_STATUS_USER_NOT_ENROLLED, "the user is not enrolled");
            case USER_LOCKOUT:
                throw new AsmException(ASMResponse.UAF_ASM_STATUS_USER_LOCKOUT, "user verification locked out");
            case TIMEOUT:
                throw new AsmException(ASMResponse.UAF_ASM_STATUS_USER_NOT_RESPONSIVE, "user verification timed out");
            case ERRORAUTH:
                // Only a failed match counts toward lockout; cancels, timeouts and the other
                // outcomes leave the count alone. The failure that trips the lockout reports
                // USER_LOCKOUT, and earlier ones report ACCESS_DENIED.
                if (antiHammering.incrementFailedCount()) {
                    throw new AsmException(ASMResponse.UAF_ASM_STATUS_USER_LOCKOUT, "user verification locked out");
                }
                throw new AsmException(ASMResponse.UAF_ASM_STATUS_ACCESS_DENIED, "user verification failed");
            default:
                // FALLBACK and any other result end as ACCESS_DENIED without being counted.
                throw new AsmException(ASMResponse.UAF_ASM_STATUS_ACCESS_DENIED, "user verification failed");
        }
    }

    private static JsonObject assertion(byte[] assertion) {
        JsonObject data = new JsonObject();
        data.addProperty("assertionScheme", ASSERTION_SCHEME);
        // The whole TLV assertion, as base64url without padding.
        data.addProperty("assertion", b64url(assertion));
        return data;
    }

    private byte[] randomBytes(int length) {
        byte[] bytes = new byte[length];
        random.nextBytes(bytes);
        return bytes;
    }

    private static byte[] sign(Signature signature, byte[] data) throws GeneralSecurityException {
        // A Signature resets after sign, so each one here signs a single message.
        signature.update(data);
        return signature.sign();
    }

    public static byte[] sha256(byte[] data) {
        try {
            // An unavailable SHA-256 becomes IllegalStateException, which process reports as
            // ERROR.
            return CryptoProviderHelper.getMessageDigestInstance("SHA-256").digest(data);
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException("SHA-256 unavailable", e);
        }
    }

    static byte[] tlv(int tag, byte[] value) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        tlv(out, tag, value);
        return out.toByteArray();
    }

    /**
     * Layout: a 2-byte little-endian tag, a 2-byte little-endian length, then the value. Example:
     * tag 0x2E0D with 8 bytes gives 0D 2E 08 00 followed by the 8 bytes.
     */
    static void tlv(ByteArrayOutputStream out, int tag, byte[] value) {
        out.write(le16(tag), 0, 2);
        // Only the low 16 bits of the length are written, so a value fits only if it is shorter
        // than 65536 bytes.
        out.write(le16(value.length), 0, 2);
        out.write(value, 0, value.length);
    }

    static byte[] le16(int value) {
        // Keeps the low 16 bits, low byte first: 0x3E01 gives 01 3E.
        return new byte[]{(byte) value, (byte) (value >> 8)};
    }

    static byte[] le32(int value) {
        // Low byte first: 5 gives 05 00 00 00.
        return new byte[]{(byte) value, (byte) (value >> 8), (byte) (value >> 16), (byte) (value >> 24)};
    }

    static byte[] concat(byte[]... parts) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (byte[] part : parts) {
            out.write(part, 0, part.length);
        }
        return out.toByteArray();
    }

    public static String b64url(byte[] data) {
        // URL-safe alphabet without padding or line breaks: 32 bytes give 43 characters.
        return Base64.encodeToString(data, Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING);
    }

    public static byte[] unb64url(String data) {
        // The inverse of b64url; Base64.decode throws IllegalArgumentException on input it cannot
        // decode.
        return Base64.decode(data, Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING);
    }
}
