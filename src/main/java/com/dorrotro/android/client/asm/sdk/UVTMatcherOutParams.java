/*
 * Matcher result type for user-verification-token matchers, carrying only the match result.
 */
package com.dorrotro.android.client.asm.sdk;

public class UVTMatcherOutParams extends IMatcher.MatcherOutParams {
	public UVTMatcherOutParams(IMatcher.RESULT matchResult) {
		super(matchResult);
	}
}
