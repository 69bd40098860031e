package com.dorrotro.android.client.asm.akselector.fps;

import com.dorrotro.android.client.asm.sdk.IAKSelector;
import com.dorrotro.android.client.asm.sdk.IAuthenticatorDescriptor;

/**
 * The fingerprint authenticator's keys are software ECDSA keys whose use the biometric prompt
 * unlocks, so registrations use the descriptor's software kernel.
 */
public class FpAkSelector implements IAKSelector {
	@Override
	public IAuthenticatorDescriptor.AAIDInfo select(IAuthenticatorDescriptor descriptor) {
		return descriptor.mAAIDInfoList.get("NNL_KS_SFT_UAF");
	}
}
