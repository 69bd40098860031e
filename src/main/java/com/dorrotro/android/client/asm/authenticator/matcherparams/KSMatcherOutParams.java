package com.dorrotro.android.client.asm.authenticator.matcherparams;

import android.content.Context;

import com.dorrotro.android.client.asm.sdk.IMatcher;
import com.dorrotro.android.client.asm.sdk.UVTMatcherOutParams;

/**
 * Result of a matcher whose keys the Android keystore guards.
 */
public class KSMatcherOutParams extends UVTMatcherOutParams {
	public KSMatcherOutParams(IMatcher.RESULT matchResult) {
		super(matchResult);
	}

	public static class KSMatcherOutParamsBuilder {
		private IMatcher.RESULT matchResult = IMatcher.RESULT.ERRORAUTH;

		public KSMatcherOutParamsBuilder setMatchResult(IMatcher.RESULT matchResult) {
			this.matchResult = matchResult;
			return this;
		}

		public KSMatcherOutParams createKSMatcherOutParams(Context context) {
			return new KSMatcherOutParams(matchResult);
		}
	}
}
