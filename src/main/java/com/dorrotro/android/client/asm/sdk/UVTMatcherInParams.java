package com.dorrotro.android.client.asm.sdk;

import com.dorrotro.android.client.utils.ActivityProxy;

import java.util.List;

/**
 * Matcher input of a user-verification-token matcher (one that verifies the user itself, such as
 * the device's screen lock).
 */
public class UVTMatcherInParams extends IMatcher.MatcherInParams {
	public UVTMatcherInParams(ActivityProxy callerActivityProxy, String transText, List<IMatcher.Extension> extensions) {
		super(callerActivityProxy, transText, extensions);
	}
}
