/*
 * Describes the keyguard (device credential) authenticator. It registers ten label/AAID entries
 * and returns fixed resources, KgAkSelector and KgMatcher. It advertises fingerprint, passcode and
 * pattern verification. It holds no state, so every getter returns a constant, and it does not
 * override getMatcherProtection, which therefore comes from the base class.
 */
package com.dorrotro.android.client.asm.keyguard;

import android.content.Context;

import com.dorrotro.android.client.asm.api.UserVerification;
import com.dorrotro.android.client.asm.sdk.IAKSelector;
import com.dorrotro.android.client.asm.sdk.IAuthenticatorDescriptor;
import com.dorrotro.android.client.asm.sdk.IMatcher;

import java.util.EnumSet;

public class KgAuthDescriptor extends IAuthenticatorDescriptor
{
    /**
     * The context parameter is not stored or read; nothing here depends on the device or the API
     * level.
     */
    public KgAuthDescriptor(Context context)
    {
        {
            // Each block adds one AAIDInfo under its label. The labels are the same ones
            // FpAuthDescriptor uses, but each label appears here twice with different AAIDs (for
            // example NNL_KS_UAF with 401e and with 4020).
            final AAIDInfo item = new AAIDInfo();
            item.aaid = "4e4e#401e";
            item.label = "NNL_KS_UAF";
            mAAIDInfoList.put(item.label,item);
        }
        {
            final AAIDInfo item = new AAIDInfo();
            item.aaid = "4e4e#401f";
            item.label = "NNL_KS_SFT_UAF";
            mAAIDInfoList.put(item.label,item);
        }
        {
            final AAIDInfo item = new AAIDInfo();
            item.aaid = "4e4e#4022";
            item.label = "NNL_KS_RSA_UAF";
            mAAIDInfoList.put(item.label,item);
        }
        {
            final AAIDInfo item = new AAIDInfo();
            item.aaid = "4e4e#40a2";
            item.label = "NNL_KS_SFT_RSA_UAF";
            mAAIDInfoList.put(item.label,item);
        }
        {
            final AAIDInfo item = new AAIDInfo();
            item.aaid = "4e4e#4020";
            item.label = "NNL_KS_UAF";
            mAAIDInfoList.put(item.label,item);
        }
        {
            final AAIDInfo item = new AAIDInfo();
            item.aaid = "4e4e#4021";
            item.label = "NNL_KS_SFT_UAF";
            mAAIDInfoList.put(item.label,item);
        }
        {
            final AAIDInfo item = new AAIDInfo();
            item.aaid = "4e4e#4023";
            item.label = "NNL_KS_RSA_UAF";
            mAAIDInfoList.put(item.label,item);
        }
        {
            final AAIDInfo item = new AAIDInfo();
            item.aaid = "4e4e#40a3";
            item.label = "NNL_KS_SFT_RSA_UAF";
            mAAIDInfoList.put(item.label,item);
        }
        {
            final AAIDInfo item = new AAIDInfo();
            item.aaid = "4e4e#403c";
            item.label = "NNL_KS_SE_UAF";
            mAAIDInfoList.put(item.label,item);
        }
        {
            final AAIDInfo item = new AAIDInfo();
            item.aaid = "4e4e#403d";
            item.label = "NNL_KS_SE_RSA_UAF";
            mAAIDInfoList.put(item.label,item);
        }
    }
    
	@Override
	public Class<? extends IAKSelector> getAuthenticatorSelectorClass() {
		return KgAkSelector.class;
	}
	@Override
	public int getTitle() {
		return R.string.nnl_kg_title;
	}
	@Override
	public int getIcon() {
		return R.drawable.nnl_kg_launcher_icon;
	}
	@Override
	public int getDescription() {
		return R.string.nnl_kg_description;
	}
    @Override
    public boolean isAKManagedMatcher()
    {
    	return true;
    }
	@Override
	public Class<? extends IMatcher> getMatcherClass() {
		// KgMatcher does the actual user verification by launching KgActivity.
		return KgMatcher.class;
	}
	@Override
	public EnumSet<UserVerification> getUserVerification() {
    	// The same three methods are advertised whatever credential type the lock screen actually
    	// uses.
    	return EnumSet.of(UserVerification.USER_VERIFY_FINGERPRINT,UserVerification.USER_VERIFY_PASSCODE,UserVerification.USER_VERIFY_PATTERN);
	}
}
