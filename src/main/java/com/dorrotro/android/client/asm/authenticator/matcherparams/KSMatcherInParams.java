package com.dorrotro.android.client.asm.authenticator.matcherparams;

import com.dorrotro.android.client.asm.sdk.IMatcher;
import com.dorrotro.android.client.utils.ActivityProxy;

import java.security.Signature;
import java.util.List;

/**
 * Matcher input of an authenticator whose key signs only once the user is verified: the
 * Signature, initialised with the registration's key, that a successful match hands back.
 */
public class KSMatcherInParams extends IMatcher.MatcherInParams {
	private final Signature signatureObject;

	public KSMatcherInParams(ActivityProxy callerActivityProxy, String transText, List<IMatcher.Extension> extensions, Signature signatureObject) {
		super(callerActivityProxy, transText, extensions);
		this.signatureObject = signatureObject;
	}

	public Signature getSignatureObject() {
		return signatureObject;
	}
}
