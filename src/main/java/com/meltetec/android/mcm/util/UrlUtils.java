/*
 * Small URL helpers: prefix a scheme onto a host, reject empty URLs, and build an OAuth login
 * redirect URL from a format template.
 */
package com.meltetec.android.mcm.util;

import com.google.common.base.Preconditions;

import okhttp3.HttpUrl;

import timber.log.Timber;

public class UrlUtils {

    public static String fixUrl(String accountHost) {
        if (!accountHost.contains("http://") && !accountHost.contains("https://")) {
            accountHost = "http://" + accountHost;
        }

        return accountHost;
    }

    /**
     * checkArgument throws IllegalArgumentException with this message when the URL is empty.
     */
    public static void verifyNonEmptyUrl(String url) {
        Preconditions.checkArgument(!StringUtils.isEmpty(url), "Url must be non-null and non-empty.");
    }

    public static okhttp3.HttpUrl generateAuthRedirectUrl(String dcStringTemplate,
                                                    String returnUrlSuffix,
                                                    String accountToken,
                                                    String accountName) {
        okhttp3.HttpUrl parsedBase = okhttp3.HttpUrl.parse(String.format(dcStringTemplate, returnUrlSuffix));
        // An empty token is logged and null is returned, so callers must handle a null result.
        if (StringUtils.isEmpty(accountToken)) {
            Timber.e(new RuntimeException("Empty account token"));
            return null;
        }

        return parsedBase.newBuilder()
                .addPathSegment("login")
                .addPathSegment("oauth")
                .addQueryParameter("oauth_token",accountToken)
                .addEncodedQueryParameter("path",accountName)
                .build();
    }
}
