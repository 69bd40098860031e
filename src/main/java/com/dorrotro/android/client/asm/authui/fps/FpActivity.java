/*
 * Hosts FpAuthUiFragment for FingerprintManager-based registration or authentication and hands the
 * outcome back through ActivityInOutParams before finishing. onCreate reads the prompt, fallback
 * and lock-screen settings from the intent. It then reads the action and an
 * FpMatcher.ActivityParams holding the signature and lockout flag, and either reports lockout at
 * once or shows the fragment with the signature as its crypto object. Back press, inactivity
 * timeout, pausing, and resuming under a locked keyguard all end through onCompleted, which sets
 * the result and finishes.
 */
package com.dorrotro.android.client.asm.authui.fps;

import android.annotation.TargetApi;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Bundle;

import androidx.activity.OnBackPressedCallback;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.dorrotro.android.client.asm.sdk.IMatcher;
import com.dorrotro.android.client.utils.ActivityInOutParams;
import com.dorrotro.android.client.utils.AppSDKConfig;
import com.dorrotro.android.client.utils.ITimeoutListener;
import com.dorrotro.android.client.utils.InactivityTimer;
import com.dorrotro.android.client.utils.Logger;
import com.dorrotro.android.client.utils.ShowWhenLocked;
import com.dorrotro.android.client.utils.UIConfigTags;
import com.dorrotro.android.client.utils.UiConfig;

import java.security.Signature;

public class FpActivity extends FragmentActivity implements ITimeoutListener {
  public enum FPS_ACTION {
    REGISTER,
    AUTHENTICATE,
    ACTION_MAX
  }
  /**
   * Taken from the intent by ordinal; ACTION_MAX means no action and skips all setup.
   */
  public FPS_ACTION action;
  /**
   * Set once the window is attached. From then on, any pause without showWhenLocked ends the flow.
   */
  public boolean mAttachedToWindow = false;
  public InactivityTimer inactivityTimer;
  public String fallbackText = null;
  public String promptText = null;
  public Signature signature;
  public boolean showWhenLocked = false;
  public String transactionText = null;

  public void resetInactivityTimer() {
    this.inactivityTimer.start();
  }

  @Override // com.dorrotro.android.client.utils.ITimeoutListener
  public void onTimeOut() {
    onCompleted(IMatcher.RESULT.TIMEOUT, null);
  }

  /**
   * The fragment is looked up by tag first, so a second call, such as after a permission grant,
   * updates the existing fragment instead of adding another.
   */
  private void showAuthenticationFragment() {
    Logger.d("FpActivity", "showAuthenticationFragment");
    FragmentManager supportFragmentManager = getSupportFragmentManager();
    FpAuthUiFragment fpAuthUiFragment = (FpAuthUiFragment) supportFragmentManager.findFragmentByTag("FPSFragment");
    if (fpAuthUiFragment == null) {
      fpAuthUiFragment = new FpAuthUiFragment();
      supportFragmentManager.beginTransaction().add(fpAuthUiFragment, "FPSFragment").commit();
    }
    fpAuthUiFragment.setCryptoObject(new FingerprintManager.CryptoObject(this.signature));
    String customPrompt = this.promptText;
    // Example: with no custom prompt, REGISTER shows the register text and a non-null transaction
    // text shows the transaction text. Only plain sign-in also sets the fallback title.
    if (customPrompt == null || customPrompt.isEmpty()) {
      if (FPS_ACTION.REGISTER.equals(this.action)) {
        fpAuthUiFragment.setDescriptionText(UiConfig.getText(getApplicationContext(), UIConfigTags.LEVELS_FIDO_VIEW, "method_message_register", R.string.nnl_asmsdk_uaf_reg_default_prompt));
      } else if (this.transactionText != null) {
        fpAuthUiFragment.setDescriptionText(UiConfig.getText(getApplicationContext(), UIConfigTags.LEVELS_METHODS_VIEW, "method_message_transaction", R.string.nnl_asmsdk_uaf_trans_default_prompt));
      } else {
        fpAuthUiFragment.setDescriptionText(UiConfig.getText(getApplicationContext(), UIConfigTags.LEVELS_METHODS_VIEW, "method_message_sign_in", R.string.nnl_asmsdk_uaf_auth_default_prompt));
        String fallbackTitle = this.fallbackText;
        if (fallbackTitle != null) {
          fpAuthUiFragment.setFallbackTitle(fallbackTitle);
        }
      }
    } else {
      fpAuthUiFragment.setDescriptionText(this.promptText);
    }
  }

  public final boolean isShowWhenLocked() {
    return this.showWhenLocked;
  }

  public final boolean isKeyguardLocked() {
    return ((KeyguardManager) getSystemService(Context.KEYGUARD_SERVICE)).isKeyguardLocked();
  }

  @Override
  public void onAttachedToWindow() {
    super.onAttachedToWindow();
    Logger.i("FpActivity", "onAttachedToWindow");
    this.mAttachedToWindow = true;
  }

  @TargetApi(23)
  public void onCompleted(IMatcher.RESULT result, FingerprintManager.AuthenticationResult authentResult) {
    FpMatcher.ActivityStarterResult startRes = new FpMatcher.ActivityStarterResult();
    startRes.Result = result;
    if (startRes.Result == IMatcher.RESULT.SUCCESS) {
      if (authentResult == null || authentResult.getCryptoObject() == null) {
        startRes.Result = IMatcher.RESULT.ERRORAUTH;
        startRes.cryptoObject = null;
      } else {
        startRes.cryptoObject = authentResult.getCryptoObject();
      }
    }
    ActivityInOutParams.setResult(this, startRes);
    finish();
  }

  @Override
  @TargetApi(23)
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // The inactivity limit comes from the SDK config, and onTimeOut reports TIMEOUT.
    this.inactivityTimer = new InactivityTimer(this, AppSDKConfig.getInstance(this).get(AppSDKConfig.Key.inactivityTimeout).getAsInt());
    this.fallbackText = getIntent().getStringExtra("KEY_FALLBACK_TEXT");
    this.promptText = getIntent().getStringExtra("KEY_PROMPT_TEXT");
    // Lock-screen display is enabled before the layout is set. The flag also stops onPause and
    // onResume from cancelling under a locked keyguard.
    if (getIntent().getBooleanExtra("KEY_SHOW_WHEN_LOCKED", false)) {
      this.showWhenLocked = true;
      ShowWhenLocked.enable(this);
    }
    setContentView(R.layout.nnl_asm_native_fps_activity_main);
    Intent startIntent = getIntent();
    // Nothing else is set up unless ActivityInOutParams accepts this creation.
    if (ActivityInOutParams.onActivityCreate(this)) {
      // Example: 0 gives REGISTER and 1 gives AUTHENTICATE. A missing extra gives ACTION_MAX, and
      // a value outside 0 to 2 throws from the array lookup.
      this.action = FPS_ACTION.values()[startIntent.getIntExtra("FPS_ACTION", FPS_ACTION.ACTION_MAX.ordinal())];
      if (!FPS_ACTION.ACTION_MAX.equals(this.action)) {
        this.transactionText = startIntent.getStringExtra("TRANS_TEXT");
        if (this.transactionText != null) {
          Logger.d("FpActivity", "Transaction Text: " + this.transactionText);
        }
        Logger.d("FpActivity", "Starting Identify and Sign Action");
        FpMatcher.ActivityParams params = (FpMatcher.ActivityParams) ActivityInOutParams.getIncomingData(this);
        this.signature = params.signature;
        // With no signature the activity only logs, and no result is reported here.
        if (this.signature == null) {
          Logger.e("FpActivity", "Signature crypto object is null");
        } else if (params.lockedOut) {
          Logger.e("FpActivity", "FPMatcher.UserLockout");
          // Lockout is reported before any fingerprint UI is shown.
          onCompleted(IMatcher.RESULT.USER_LOCKOUT, null);
        } else {
          getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
              Logger.v("FpActivity", "onBackPressed");
              FpActivity.this.onCompleted(IMatcher.RESULT.CANCEL, null);
            }
          });
          showAuthenticationFragment();
        }
      }
    }
  }

  @Override
  public void onPause() {
    Logger.v("FpActivity", "onPause");
    super.onPause();
    this.inactivityTimer.stop();
    // The timer stops on every pause. Unless the activity is shown over the lock screen, a pause
    // under a locked keyguard or after the window was attached reports SYSTEM_CANCELED.
    if (!this.showWhenLocked && (isKeyguardLocked() || this.mAttachedToWindow)) {
      onCompleted(IMatcher.RESULT.SYSTEM_CANCELED, null);
    }
  }

  @Override
  public void onRequestPermissionsResult(int whichPermission, String[] permissionsString, int[] res) {
    super.onRequestPermissionsResult(whichPermission, permissionsString, res);
    // An empty result means the permission request was interrupted
    if (whichPermission != 0 || res.length == 0 || res[0] != PackageManager.PERMISSION_GRANTED) {
      Logger.d("FpActivity", "FPS permission not granted");
    } else {
      Logger.d("FpActivity", "FPS permission granted, performing authentication");
      showAuthenticationFragment();
    }
  }

  @Override
  public void onResume() {
    super.onResume();
    // Each resume restarts the inactivity timer. Resuming under a locked keyguard without
    // showWhenLocked reports CANCEL.
    this.inactivityTimer.start();
    if (isKeyguardLocked() && !this.showWhenLocked) {
      onCompleted(IMatcher.RESULT.CANCEL, null);
    }
  }

  @Override
  public void onSaveInstanceState(Bundle outState) {
    // No extra state is saved; onCreate rebuilds everything from the intent and the incoming
    // params.
    super.onSaveInstanceState(outState);
  }
}
