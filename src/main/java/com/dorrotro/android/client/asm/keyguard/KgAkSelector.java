package com.dorrotro.android.client.asm.keyguard;

import com.dorrotro.android.client.asm.sdk.IAKSelector;
import com.dorrotro.android.client.asm.sdk.IAuthenticatorDescriptor;

/**
 * The client's keys are software ECDSA keys behind the screen lock, so registrations use the
 * descriptor's software kernel.
 */
public class KgAkSelector implements IAKSelector {
	@Override
	public IAuthenticatorDescriptor.AAIDInfo select(IAuthenticatorDescriptor descriptor) {
		return descriptor.mAAIDInfoList.get("NNL_KS_SFT_UAF");
	}
}
