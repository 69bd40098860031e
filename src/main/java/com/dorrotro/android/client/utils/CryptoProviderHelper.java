package com.dorrotro.android.client.utils;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;

/**
 * Where the SDK gets its JCA primitives: the platform's default providers.
 */
public final class CryptoProviderHelper {
    private CryptoProviderHelper() {
    }

    public static MessageDigest getMessageDigestInstance(String algorithm)
            throws NoSuchAlgorithmException, NoSuchProviderException {
        return MessageDigest.getInstance(algorithm);
    }
}
