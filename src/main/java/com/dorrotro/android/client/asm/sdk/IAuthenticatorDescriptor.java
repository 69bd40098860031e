package com.dorrotro.android.client.asm.sdk;

import com.dorrotro.android.client.asm.api.MatcherProtection;
import com.dorrotro.android.client.asm.api.UserVerification;

import java.util.EnumSet;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Describes an authenticator: its AAIDs by label, its texts and icon, its matcher and AK selector.
 */
public abstract class IAuthenticatorDescriptor {
	public static class AAIDInfo {
		public String aaid;
		public String label;
	}

	public final Map<String, AAIDInfo> mAAIDInfoList = new LinkedHashMap<>();

	public abstract Class<? extends IAKSelector> getAuthenticatorSelectorClass();

	public abstract int getTitle();

	public abstract int getIcon();

	public abstract int getDescription();

	public abstract boolean isAKManagedMatcher();

	public abstract Class<? extends IMatcher> getMatcherClass();

	public abstract EnumSet<UserVerification> getUserVerification();

	/** Where the matcher runs; software unless the authenticator says otherwise. */
	public MatcherProtection getMatcherProtection() {
		return MatcherProtection.MATCHER_PROTECTION_SOFTWARE;
	}
}
