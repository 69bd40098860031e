package com.dorrotro.android.client.asm.authenticator.matcherparams;

import android.content.Context;

import com.dorrotro.android.client.asm.sdk.IMatcher;
import com.dorrotro.android.client.asm.sdk.UVTMatcherOutParams;

import java.security.Signature;

/**
 * Result of a matcher whose keys the Android keystore guards: on a match, the Signature the user
 * unlocked (none for matchers that only verify the user).
 */
public class KSMatcherOutParams extends UVTMatcherOutParams {
	private final Signature authSignature;

	public KSMatcherOutParams(IMatcher.RESULT matchResult, Signature authSignature) {
		super(matchResult);
		this.authSignature = authSignature;
	}

	public Signature getAuthSignature() {
		return authSignature;
	}

	public static class KSMatcherOutParamsBuilder {
		private IMatcher.RESULT matchResult = IMatcher.RESULT.ERRORAUTH;
		private Signature authSignature;

		public KSMatcherOutParamsBuilder setMatchResult(IMatcher.RESULT matchResult) {
			this.matchResult = matchResult;
			return this;
		}

		public KSMatcherOutParamsBuilder setAuthSignature(Signature authSignature) {
			this.authSignature = authSignature;
			return this;
		}

		public KSMatcherOutParams createKSMatcherOutParams(Context context) {
			return new KSMatcherOutParams(matchResult, authSignature);
		}
	}
}
