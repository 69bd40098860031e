/*
 * Sets an apikey Authorization header and an Accept-Language header taken from the default locale
 * on each request; subclasses supply the key through accessApiKey().
 */
package com.meltetec.android.mcm.api;

import java.io.IOException;
import java.util.Locale;

import okhttp3.Interceptor;
import okhttp3.Response;

public abstract class BaseAccessAuthInterceptor implements Interceptor {

	private static final String AUTHORIZATION_HEADER_KEY = "Authorization";
	private static final String ACCEPT_LANGUAGE_HEADER_KEY = "Accept-Language";
	private static final String AUTHORIZATION_PREFIX = "apikey ";

	public BaseAccessAuthInterceptor() {
	}

	@Override
	public Response intercept(Chain chain) throws IOException {
		// Both values are read per request. For example, an en-US default locale yields
		// Accept-Language: en-US, and header() replaces any existing value of that name.
		final String authorizationHeaderValue = AUTHORIZATION_PREFIX + accessApiKey();
		final String acceptLanguageValue = Locale.getDefault().toLanguageTag();

		return chain.proceed(
			chain.request().newBuilder()
				.header(AUTHORIZATION_HEADER_KEY, authorizationHeaderValue)
				.header(ACCEPT_LANGUAGE_HEADER_KEY, acceptLanguageValue)
				.build());
	}

	public abstract String accessApiKey();
}
