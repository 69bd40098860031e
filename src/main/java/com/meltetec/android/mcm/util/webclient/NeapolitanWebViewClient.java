/*
 * WebView client that decides, for each link, whether to load it here, drop it, or open it on a
 * new screen. It also logs load and HTTP errors tagged with clientName. shouldOverrideUrlLoading
 * returns false only for the wizard and ads-edit paths on the listed hosts. Other paths containing
 * "/campaigns" return true without loading anything. Any other URL starts SingleFragmentActivity
 * hosting a WebViewFragment for that URL and returns true. SSL errors are ignored only when
 * isUsingLocalDevApiKey is set.
 */
package com.meltetec.android.mcm.util.webclient;

import android.content.Intent;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.meltetec.android.mcm.ui.SingleFragmentActivity;
import com.meltetec.android.mcm.ui.webview.WebViewFragment;
import com.meltetec.android.mcm.ui.webview.WebViewFragment_Arguments;

import timber.log.Timber;

public class NeapolitanWebViewClient extends WebViewClient {

    /**
     * Used only as a tag in error log lines.
     */
    public String clientName;
    public boolean isUsingLocalDevApiKey;

    public NeapolitanWebViewClient(String clientName, boolean isUsingLocalDevApiKey) {
        this.clientName = clientName;
        this.isUsingLocalDevApiKey = isUsingLocalDevApiKey;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        // The neapolitan campaign wizard page and the ads edit pages are loaded in this webview.
        // Other campaign pages are blocked, and any other link is opened in a new WebViewFragment.

        Uri uri = request.getUrl();

        String encodedPath = uri.getEncodedPath();
        // Without a path, no host rule applies and the URL always falls through to the new-screen
        // branch.
        if (encodedPath != null) {
            String authority = uri.getAuthority();
            // endsWith matches on a suffix, so any subdomain of the listed hosts passes. The
            // authority includes a port if one is present, so "host:8080" would not match.
            if (authority != null
                    && (authority.endsWith("admin.meltetec.com") || authority.endsWith("dev.meltetec.com"))
                    && (encodedPath.equals("/campaigns/wizard/neapolitan/mobile") || encodedPath.equals("/dev.php/campaigns/wizard/neapolitan/mobile") || encodedPath.contains("/ads/edit-mobile"))) {
                return false;
            }
        }

        // Any other campaign page is not loaded at all.
        if (encodedPath != null && encodedPath.contains("/campaigns")) {
            // This check must follow the allow-list, because the allowed wizard paths also contain
            // "/campaigns".
            return true;
        }

        {
            Bundle args = WebViewFragment_Arguments.args(uri.toString());

            Intent intent = SingleFragmentActivity.createIntentForTargetFragment(view.getContext(), WebViewFragment.class, args);

            // NEW_TASK lets startActivity work even when the WebView's context is not an Activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            view.getContext().startActivity(intent);
        }

        return true;
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        // proceed loads the page despite the certificate error. The default handler cancels the
        // load instead.
        if (this.isUsingLocalDevApiKey) {
            handler.proceed();
        } else {
            super.onReceivedSslError(view, handler, error);
        }
    }

    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        super.onReceivedError(view, request, error);

        Uri uri = request.getUrl();
        // Produces lines such as "WebViewClient-<name> error: uri=<url>,code=<n>,cause=<text>".
        String message = "WebViewClient-" + clientName + " error: uri=" + uri;
        Timber.e(message + ",code=" + error.getErrorCode() + ",cause=" + error.getDescription());
    }

    @Override
    public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
        super.onReceivedHttpError(view, request, errorResponse);

        Uri uri = request.getUrl();
        Timber.e("WebViewClient-" + clientName + " httpError: uri=" + uri + ", code=" + errorResponse.getStatusCode() + ", cause=" + errorResponse.getReasonPhrase());
    }
}
