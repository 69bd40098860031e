/*
 * Describes a fingerprint authenticator to the SDK, switching between a biometric-prompt variant
 * and a fingerprint-only variant. The constructor fills the inherited mAAIDInfoList with six AAID
 * entries. The title, icon, description, matcher class and verification-method getters each call
 * useBiometric, so they all pick the same variant at the moment they are asked. useBiometric
 * decides from the Android API level alone, except on API 28 and 29, where it follows the
 * per-device FingerprintUIConfig.
 */
package com.dorrotro.android.client.asm.descriptor.fps;

import android.content.Context;
import android.os.Build;

import com.dorrotro.android.client.asm.akselector.fps.FpAkSelector;
import com.dorrotro.android.client.asm.api.MatcherProtection;
import com.dorrotro.android.client.asm.api.UserVerification;
import com.dorrotro.android.client.asm.authui.fps.BiometricMatcher;
import com.dorrotro.android.client.asm.authui.fps.FpMatcher;
import com.dorrotro.android.client.asm.authui.fps.R;
import com.dorrotro.android.client.asm.json.FingerprintUIConfig;
import com.dorrotro.android.client.asm.sdk.IAKSelector;
import com.dorrotro.android.client.asm.sdk.IAuthenticatorDescriptor;
import com.dorrotro.android.client.asm.sdk.IMatcher;

import java.util.EnumSet;

public class FpAuthDescriptor extends IAuthenticatorDescriptor
{
    /**
     * Kept so that every getter can evaluate useBiometric again when it is called, rather than
     * fixing the variant at construction.
     */
    public final Context context;

    public FpAuthDescriptor(Context context) {
        this.context = context;
        {
            // Each block builds one AAIDInfo and stores it under its label, giving six distinct
            // label/AAID entries.
            final AAIDInfo item = new AAIDInfo();
            item.aaid = "4e4e#4010";
            item.label = "NNL_KS_UAF";
            mAAIDInfoList.put(item.label,item);
        }
        {
            final AAIDInfo item = new AAIDInfo();
            item.aaid = "4e4e#4013";
            item.label = "NNL_KS_SFT_UAF";
            mAAIDInfoList.put(item.label,item);
        }
        {
            final AAIDInfo item = new AAIDInfo();
            item.aaid = "4e4e#4018";
            item.label = "NNL_KS_RSA_UAF";
            mAAIDInfoList.put(item.label,item);
        }
        {
            final AAIDInfo item = new AAIDInfo();
            item.aaid = "4e4e#40a1";
            item.label = "NNL_KS_SFT_RSA_UAF";
            mAAIDInfoList.put(item.label,item);
        }
        
        {
            final AAIDInfo item = new AAIDInfo();
            item.aaid = "4e4e#4038";
            item.label = "NNL_KS_SE_UAF";
            mAAIDInfoList.put(item.label,item);
        }
        {
            final AAIDInfo item = new AAIDInfo();
            item.aaid = "4e4e#403a";
            item.label = "NNL_KS_SE_RSA_UAF";
            mAAIDInfoList.put(item.label,item);
        }
    }

    @Override
    public Class<? extends IAKSelector> getAuthenticatorSelectorClass()
    {
        return FpAkSelector.class;
    }

    @Override
    public int getTitle()
    {
    	// The biometric title, icon and description must go with the biometric matcher chosen in
    	// getMatcherClass, because both come from the same useBiometric check.
    	if( useBiometric( context ) )
    	{
    		return R.string.nnl_asm_native_fps_bm_title;
    	}
    	else
    	{
        	return R.string.nnl_asm_native_fps_title;
    	}
    }

    @Override
    public int getIcon()
    {
    	if( useBiometric( context ) )
    	{
    		return R.drawable.nnl_asm_native_bm_launcher_icon;
    	}
    	else
    	{
        	return R.drawable.nnl_asm_native_fps_launcher_icon;
    	}
    }

    @Override
    public int getDescription()
    {
    	if( useBiometric( context ) )
    	{
    		return R.string.nnl_asm_native_fps_bm_description;
    	}
    	else
    	{
        	return R.string.nnl_asm_native_fps_description;
    	}
    }

    @Override
    public boolean isAKManagedMatcher()
    {
        return true;
    }

    @Override
    public Class<? extends IMatcher> getMatcherClass()
    {
    	// BiometricMatcher.StrongMatcher serves the biometric variant and FpMatcher the
    	// fingerprint-only one; getUserVerification advertises methods to match.
    	if( useBiometric( context ) )
    	{
    		return BiometricMatcher.StrongMatcher.class;
    	}
    	else
    	{
        	return FpMatcher.class;
    	}
    }

    @Override
    public MatcherProtection getMatcherProtection()
    {
        return MatcherProtection.MATCHER_PROTECTION_TEE;
    }

    @Override
    public EnumSet<UserVerification> getUserVerification()
    {
    	if( useBiometric( context ) )
    	{
    		// The biometric prompt may verify the user by fingerprint, eye or face, so all three
    		// are advertised; the fingerprint-only path advertises just one.
    		return EnumSet.of( UserVerification.USER_VERIFY_FINGERPRINT, UserVerification.USER_VERIFY_EYEPRINT, UserVerification.USER_VERIFY_FACEPRINT );
    	}
    	else
    	{
        	return EnumSet.of( UserVerification.USER_VERIFY_FINGERPRINT );
    	}
    }
        
    /**
     * Worked cases: API 27 returns false; API 31 returns true; API 28 or 29 returns whatever the
     * current device's entry in FingerprintUIConfig says.
     */
    public static boolean useBiometric( final Context context )
    {
    	if( Build.VERSION.SDK_INT < 28 )
    	{
    		// Biometric API is available since API level 28 (Android P)
    		return false;
    	}
    	else if( Build.VERSION.SDK_INT  >= 30 )
    	{
    		// always use BiometricPrompt from Android 11
    		return true;
    	}
    	else
    	{
        	// Only API 28 and 29 reach this line, so the device configuration can opt each model
        	// into or out of the biometric path.
        	return FingerprintUIConfig.get(context).currentDevice().useBiometric();
    	}
    }
}
