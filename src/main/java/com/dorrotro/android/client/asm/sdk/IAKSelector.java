package com.dorrotro.android.client.asm.sdk;

/**
 * Chooses which of a descriptor's authenticator kernels (AAIDs) new registrations use.
 */
public interface IAKSelector {
	IAuthenticatorDescriptor.AAIDInfo select(IAuthenticatorDescriptor descriptor);
}
