/*
 * Derives app identifiers from a package's signing certificate. getSignature picks the first
 * signature that PackageManager reports, or a process-wide override for the app's own package, and
 * computeSignatureDigest hashes its bytes. The key-hash methods Base64-encode that digest behind
 * an android:apk-key-hash prefix that names the algorithm. The UAF facet id picks SHA-256 or SHA-1
 * from the useSHA256FacetID setting. A missing signature or digest algorithm yields null rather
 * than an exception.
 */
package com.dorrotro.android.client.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.util.Base64;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;

public final class AppUtils {
    /**
     * Process-wide override that getSignature returns for this app's own package while it is
     * non-null.
     */
    public static Signature customSignature;

    public static String computeKeyHash(Context context, final String packageName, String algorithm)
    {
        byte[] digest = computeSignatureDigest(context, packageName, algorithm);
        if (digest == null) {
            return null;
        }
        // No padding or line breaks: a 32-byte SHA-256 digest becomes 43 characters, a 20-byte
        // SHA-1 digest 27.
        String keyHash = Base64.encodeToString(digest, Base64.NO_PADDING | Base64.NO_WRAP);

        switch (algorithm)
        {
            case "SHA-1":
                return "android:apk-key-hash:" + keyHash;
            case "SHA-256":
                return "android:apk-key-hash-sha256:" + keyHash;
        }
        // Any other algorithm name gives null, even though the digest was computed.
        return null;
    }

    public static String computeFido2FacetID(Context context, final String packageName) {
        return computeKeyHash(context, packageName, "SHA-256");
    }

    public static byte[] computeSignatureDigest(Context context, final String packageName, String algorithm) {
        Signature signature = getSignature(context, packageName);
        if(signature == null) {
            Logger.e(AppUtils.class.getSimpleName(), "Null Signature. Failed to compute MessageDigest ID for " + packageName);
            return null;
        }

        MessageDigest mdg;
        try
        {
            mdg = CryptoProviderHelper.getMessageDigestInstance(algorithm);
        }
        catch (NoSuchAlgorithmException | NoSuchProviderException e)
        {
            Logger.e(AppUtils.class.getSimpleName(), "Failed to compute MessageDigest ID for " + packageName, e);
            return null;
        }
        // Hashes the certificate's encoded bytes from toByteArray.
        mdg.update(signature.toByteArray());
        return mdg.digest();
    }

    public static String computeUafFacetId(Context context, final String packageName) {
        // The flag has to be present in the configuration; true selects the sha256 prefix form.
        String algorithm = AppSDKConfig.getInstance(context).get(AppSDKConfig.Key.useSHA256FacetID).getAsBoolean()?"SHA-256":"SHA-1";
        return computeKeyHash(context, packageName, algorithm);
    }

    public static String getAppID(Context context, final String packageName)
    {
        byte[] digest = computeSignatureDigest(context, packageName, "SHA-1");
        if (digest == null) {
            return null;
        }
        // Gives the same string as computeKeyHash with SHA-1.
        return "android:apk-key-hash:" + Base64.encodeToString(digest, Base64.NO_PADDING | Base64.NO_WRAP);
    }

    public static byte[] getCallerID(Context context, final String packageName)
    {
        return computeSignatureDigest(context, packageName, "SHA-256");
    }

    public static Signature getSignature(Context context, String packageName)
    {
        if (packageName == null)
        {
            packageName = context.getPackageName();
        }

        // The override applies only to this app's own package; other packages use the signature
        // PackageManager reports.
        if (packageName.equals(context.getPackageName()) && customSignature!=null) {
            return customSignature;
        }

        PackageManager packageManager = context.getPackageManager();
        Signature sig = null;

        try
        {
            @SuppressLint("PackageManagerGetSignatures")
            Signature[] signatures = packageManager.getPackageInfo(packageName, PackageManager.GET_SIGNATURES).signatures;
            // Only the first signer is used; an empty array leaves the result null.
            if (signatures.length != 0)
                sig = signatures[0];
        }
        catch (PackageManager.NameNotFoundException nnfe)
        {
            Logger.e(AppUtils.class.getSimpleName(), "Failed to get signature for "+ context.getPackageName(), nnfe);
        }

        return sig;
    }

    public static void setSignature(String hexValue) {
        if(hexValue == null) {
            customSignature = null;
        } else {
            // Signature's String constructor takes the certificate as hex text.
            customSignature = new Signature(hexValue);
        }
        Logger.i(AppUtils.class.getSimpleName(), "setSignature " + hexValue);
    }

    public static void setSignature(Signature value) {
        customSignature = value;
        Logger.i(AppUtils.class.getSimpleName(), "setSignature " + value);
    }
}
