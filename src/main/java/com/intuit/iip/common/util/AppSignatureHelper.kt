/*
 * Produces short fingerprint strings for the running app. It reads the signing certificates of its
 * own package through PackageManager, choosing the query API by platform level. It then reduces
 * each certificate, together with the package name, to an 11-character Base64 string. The
 * appSignatures getter drives the flow: it calls getSignatures, then calls hash for every
 * certificate, and builds a fresh list on each access.
 */
package com.intuit.iip.common.util

import android.content.Context
import android.content.ContextWrapper
import android.content.pm.PackageManager
import android.content.pm.Signature
import android.os.Build
import android.util.Base64
import com.intuit.identity.Logger
import java.nio.charset.StandardCharsets
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.util.ArrayList
import java.util.Arrays

/**
 * Wraps the given Context, so packageName and packageManager resolve against that context's
 * package.
 */
internal class AppSignatureHelper internal constructor(context: Context) : ContextWrapper(context) {
    // get hash codes that are required
    val appSignatures: ArrayList<String>
        get() {
            // The getter builds a new list on every read. On any failure it returns the hashes
            // gathered so far, possibly none, instead of throwing.
            val appCodes = ArrayList<String>()
            try {
                // Get all package signatures for the current package
                val packageName = packageName
                val packageManager = packageManager
                val signatures = getSignatures(packageManager, packageName)

                // For each signature create a compatible hash
                for (signature in signatures) {
                    // toCharsString gives the certificate as hex text, so the digest input is text
                    // rather than raw certificate bytes. Null results from hash are dropped, so
                    // the list can be shorter than the signer array.
                    val hash: String? = hash(getPackageName(), signature.toCharsString())
                    if (hash != null) {
                        appCodes.add(hash)
                    }
                }
            } catch (e: PackageManager.NameNotFoundException) {
                // The error is logged and swallowed, and appCodes stays empty in this case. A null
                // package name throwing in getSignatures lands in the generic catch below instead.
                Logger.getInstance().logError("Unable to find package to obtain hash: $e")
            } catch (ex: Exception) {
                Logger.getInstance().log(ex)
            }
            return appCodes
        }

    fun hash(packageName: String, signature: String): String? {
        // The digest input is the package name, one space, then the certificate text, in that
        // order. Changing the separator or the order changes every hash produced.
        val appInfo = "$packageName $signature"
        try {
            val messageDigest = MessageDigest.getInstance("SHA-256")
            messageDigest.update(appInfo.toByteArray(StandardCharsets.UTF_8))
            var hashSignature = messageDigest.digest()

            // truncated into NumHashedBytes
            hashSignature = Arrays.copyOfRange(hashSignature, 0, NumHashedBytes)
            // encode into Base64
            var base64Hash = Base64.encodeToString(hashSignature, Base64.NO_PADDING or Base64.NO_WRAP)
            // Nine bytes are 72 bits, which Base64 encodes as exactly 12 characters with no
            // padding. Keeping the first 11 drops the last character, which holds the final 6
            // bits.
            base64Hash = base64Hash.substring(0, NumBase64Char)
            Logger.getInstance().logDebug("pkg: $packageName -- hash: $base64Hash")
            return base64Hash
        } catch (e: NoSuchAlgorithmException) {
            Logger.getInstance().logError("NoSuchAlgorithmException: $e")
        }
        // This is reached only when SHA-256 is unavailable. The getter skips the null.
        return null
    }

    companion object {

        /**
         * The hash input length and the output length are tied: 9 bytes always encode to 12 Base64
         * characters, of which NumBase64Char keeps the first 11.
         */
        private const val NumHashedBytes: Int = 9
        private const val NumBase64Char: Int = 11

        // Reads the package's signing certificates with the API available on the running platform
        @Throws(PackageManager.NameNotFoundException::class)
        fun getSignatures(packageManager: PackageManager, packageName: String?): Array<Signature> {
            // API 33 and later use the PackageInfoFlags overload with a long flag. API 28 to 32
            // pass GET_SIGNING_CERTIFICATES as an int. apkContentsSigners returns the current
            // signers.
            return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                val packageInfo = packageManager.getPackageInfo(
                    packageName!!,
                    PackageManager.PackageInfoFlags.of(PackageManager.GET_SIGNING_CERTIFICATES.toLong())
                )
                packageInfo.signingInfo.apkContentsSigners
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                packageManager.getPackageInfo(packageName!!, PackageManager.GET_SIGNING_CERTIFICATES)
                    .signingInfo?.apkContentsSigners ?: emptyArray()
            } else {
                // Below API 28 only the deprecated signatures field exists. A null array there is
                // turned into an empty one, so the caller's loop simply does nothing.
                @Suppress("DEPRECATION")
                packageManager.getPackageInfo(packageName!!, PackageManager.GET_SIGNATURES).signatures
                    ?: emptyArray()
            }
        }
    }
}
