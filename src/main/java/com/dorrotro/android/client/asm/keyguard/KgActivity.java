/*
 * Asks the user to confirm the device credential through the system keyguard and turns the outcome
 * into an IMatcher.RESULT. onCreate reads the extras that KgMatcher.launchKeyguard sets, chooses
 * the prompt text, and starts the confirm-credential screen. onActivityResult or a back press maps
 * the outcome to a result. finishWithResult hands that result to ActivityInOutParams and closes
 * the activity.
 */
package com.dorrotro.android.client.asm.keyguard;

import android.app.Activity;
import android.app.KeyguardManager;
import android.content.Intent;
import android.os.Bundle;

import com.dorrotro.android.client.asm.sdk.IMatcher;
import com.dorrotro.android.client.utils.ActivityInOutParams;
import com.dorrotro.android.client.utils.Logger;
import com.dorrotro.android.client.utils.UIConfigTags;
import com.dorrotro.android.client.utils.UiConfig;

public class KgActivity extends Activity
{
    /**
     * These three fields are filled from intent extras in onCreate; their keys must match the ones
     * KgMatcher.launchKeyguard puts.
     */
    public String promptText = null;
    public String transactionText = null;
    public boolean regOperation = false;
	
    @Override
    public void onCreate(final Bundle savedState)
    {		
        super.onCreate(savedState);

        Logger.i("KgActivity", "onCreate");
        this.transactionText = getIntent().getStringExtra("TRANSACTION_TEXT");
        this.promptText = getIntent().getStringExtra("KEY_PROMPT_TEXT");
        this.regOperation = getIntent().getBooleanExtra("KEY_IS_REG_OPERATION", false);

        // When ActivityInOutParams rejects the launch, onCreate stops here without touching the
        // keyguard or setting a result.
        if(ActivityInOutParams.onActivityCreate(this) == false)
        {
            return;
        }

    	// Attempt to unlock the phone
    	final KeyguardManager km = (KeyguardManager) getSystemService (KEYGUARD_SERVICE);
    	boolean issecure = km.isKeyguardSecure();
    	
    	// Without a secure lock screen there is no credential to confirm, so the activity reports
    	// USER_NOT_ENROLLED, as KgMatcher.isUserEnrolled would.
    	if (issecure == false)
    	{
    		finishWithResult(IMatcher.RESULT.USER_NOT_ENROLLED);
    		return;
    	}
    	
		String title = UiConfig.getText(this.getApplicationContext(), UIConfigTags.LEVELS_FINGERPRINT_VIEW, "keyguard_title", R.string.nnl_kg_title);
        String defaultMsg;
        final String msg;

        // An empty prompt counts as absent. Example: prompt "", regOperation false, transaction
        // text "Pay 10" gives the transaction message; with no transaction text it gives the
        // sign-in message.
        if (this.promptText != null && !this.promptText.isEmpty())
        {
            msg = this.promptText;
        }
        else
        {
            defaultMsg = this.regOperation
                ? UiConfig.getText(this.getApplicationContext(), UIConfigTags.LEVELS_FIDO_VIEW, "method_message_register", R.string.nnl_asmsdk_uaf_reg_default_prompt)
                : (this.transactionText != null
                ? UiConfig.getText(this.getApplicationContext(), UIConfigTags.LEVELS_METHODS_VIEW, "method_message_transaction", R.string.nnl_asmsdk_uaf_trans_default_prompt)
                : UiConfig.getText(this.getApplicationContext(), UIConfigTags.LEVELS_METHODS_VIEW, "method_message_sign_in", R.string.nnl_asmsdk_uaf_auth_default_prompt));
            msg = defaultMsg;
        }

        final Intent authIntent = km.createConfirmDeviceCredentialIntent( title, msg );

    	// createConfirmDeviceCredentialIntent can return null when no secure credential is set, so
    	// this is also reported as not enrolled.
    	if (authIntent == null)
    	{
    		finishWithResult(IMatcher.RESULT.USER_NOT_ENROLLED);
    		return;
    	}
    	// Request code 1 must match the check in onActivityResult; any other code is reported as
    	// ERRORAUTH.
    	startActivityForResult( authIntent, 1 );
    }

    @Override
    public void onDestroy()
    {
    	super.onDestroy();
    	
    	// Runs on every destroy that is part of finishing, including ones that follow
    	// finishWithResult, so the result is set again here as SYSTEM_CANCELED.
    	if (isFinishing())
    	{
    		finishWithResult(IMatcher.RESULT.SYSTEM_CANCELED);
    	}
    }
	
	public final void finishWithResult (final IMatcher.RESULT result)
	{
		Logger.i ("KgActivity", "Set result: " + result.toString ());
		// The result is stored before finish() so that it is in place when the activity closes.
		ActivityInOutParams.setResult (this, result);
        finish ();
	}
	
	@Override
	public void onActivityResult (final int requestCode, final int resultCode, final Intent data)
	{
		super.onActivityResult (requestCode, resultCode, data);
		
		Logger.d ("KgActivity", "onActivityResult(requestCode=" + requestCode + ", resultCode=" + resultCode + ")");
		
		if ( requestCode == 1 )
		{
			// RESULT_OK maps to SUCCESS and RESULT_CANCELED maps to CANCEL; any other result code
			// becomes ERRORAUTH.
			switch (resultCode)
			{
			case RESULT_OK:
				finishWithResult(IMatcher.RESULT.SUCCESS);
				break;
			case RESULT_CANCELED:
				finishWithResult(IMatcher.RESULT.CANCEL);
				break;
			default:
				finishWithResult(IMatcher.RESULT.ERRORAUTH);
				break;
			}
		}
		else
		{
			finishWithResult(IMatcher.RESULT.ERRORAUTH);
		}
	}
	
	@Override
    public void onBackPressed()
    {
        Logger.v( "KgActivity", "onBackPressed" );
        finishWithResult(IMatcher.RESULT.CANCEL);
    }
}
