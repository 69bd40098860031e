/*
 * Implements the keyguard matcher. Registration and authentication both launch KgActivity through
 * the caller's activity proxy and keep the RESULT it produces in mResult. That result is then
 * wrapped in KSMatcherOutParams. A user counts as enrolled when the keyguard is secure. Settings
 * calls always return ERRORAUTH, and cancel does nothing.
 */
package com.dorrotro.android.client.asm.keyguard;

import android.app.KeyguardManager;
import android.content.Context;
import android.content.Intent;
import android.util.Base64;

import com.dorrotro.android.client.asm.authenticator.matcherparams.KSMatcherOutParams;
import com.dorrotro.android.client.asm.sdk.IMatcher;
import com.dorrotro.android.client.asm.sdk.ProtocolType;
import com.dorrotro.android.client.asm.sdk.UVTMatcherInParams;
import com.dorrotro.android.client.asm.sdk.UVTMatcherOutParams;
import com.dorrotro.android.client.utils.Logger;

public class KgMatcher implements IMatcher
{
	public final Context context;
	/**
	 * Starts as SUCCESS and is overwritten by every launchKeyguard; register and authenticate read
	 * it right after launching, so it always reflects the latest launch.
	 */
	public RESULT mResult = RESULT.SUCCESS;

	/**
	 * protoType is accepted but not used.
	 */
	public KgMatcher( final Context context, final ProtocolType protoType )
	{
		super();
		this.context = context;
	}
	
	@Override
	public EnrollState isUserEnrolled()
	{
    	final KeyguardManager km = (KeyguardManager) context.getSystemService (Context.KEYGUARD_SERVICE);
    	return km.isKeyguardSecure() ? EnrollState.ENROLLED : EnrollState.NOT_ENROLLED;
	}
	
	@Override
	public boolean isUserIDValid( final byte[] userID )
	{
		// Any user ID, including an empty one, is accepted.
		return true;
    }

	@Override
	public MatcherOutParams register(final MatcherInParams params)
	{
		launchKeyguard(params, true);
		if( mResult != RESULT.SUCCESS )
		{
			Logger.e( "KgMatcher", "perform registration failed.");
		}
		
		// A failed result is only logged; it is still returned to the caller inside the out
		// params.
		return new KSMatcherOutParams.KSMatcherOutParamsBuilder().setMatchResult( mResult ).createKSMatcherOutParams( context );
	}

	@Override
	public MatcherOutParams authenticate(final MatcherInParams params)
	{
		launchKeyguard(params, false);
		if( mResult != RESULT.SUCCESS )
		{
			Logger.e( "KgMatcher", "perform authentication failed.");
		}
		
		return new KSMatcherOutParams.KSMatcherOutParamsBuilder().setMatchResult( mResult ).createKSMatcherOutParams( context );
	}

	@Override
	public MatcherDefinedParamsClassList getMatcherDefinedParamsClassList()
	{
        return new MatcherDefinedParamsClassList(
        		UVTMatcherInParams.class,
        		UVTMatcherOutParams.class,
        		MatcherSettingsInParams.class,
        		MatcherSettingsOutParams.class
        );
	}

	@Override
	public MatcherSettingsOutParams settings( final MatcherSettingsInParams params )
	{
		// this operation is not supported by KG Authenticator
		return new MatcherSettingsOutParams( RESULT.ERRORAUTH );	
	}

	public final void launchKeyguard( final MatcherInParams params, final boolean regOperation )
	{
		// Precondition: a caller activity is required to show the keyguard UI, otherwise this
		// throws IllegalArgumentException.
		if (params.getCallerActivityProxy().hasActivity() == false)
        {
            throw new IllegalArgumentException ("Caller Activity is required for openning KeyGuard UI");
        }
		
		final Intent intent = new Intent( context, KgActivity.class );
		intent.putExtra( "KEY_IS_REG_OPERATION", regOperation);
		// The transaction text may be null; KgActivity relies on null to pick the sign-in prompt
		// instead of the transaction prompt.
		intent.putExtra("TRANSACTION_TEXT", params.getTransText());

		if (params.getExtensions() != null)
        {
        	for (final Extension ext : params.getExtensions())
            {
                // Only the first extension with this id is used. Its data is decoded as unpadded,
                // URL-safe Base64 and turned into text with the platform default charset.
                if (ext.id.equals("dorrotro.prompt"))
                {
                    final byte[] decoded = Base64.decode(ext.data, Base64.NO_WRAP | Base64.URL_SAFE | Base64.NO_PADDING);
                    intent.putExtra("KEY_PROMPT_TEXT", new String(decoded));
                    break;
                }
            }
        }
		// The proxy's return value is cast to RESULT, so it must be the RESULT that KgActivity
		// stored through ActivityInOutParams; any other type throws ClassCastException.
		mResult = (RESULT) params.getCallerActivityProxy().startActivityForResult( intent, null );
	}

	@Override
	public void cancel()
	{
	}
}
