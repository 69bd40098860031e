/*
 * Shows a non-cancelable progress dialog with the update-recipients message. The dialog is created
 * lazily on the first display() and reused after that.
 */
package com.meltetec.android.mcm.ui.home.detail.campaign.preflight.recipients;

import android.app.ProgressDialog;
import android.content.Context;

import com.meltetec.android.mcm.R;

public class ProgressDialogManager {

  public final Context context;
  public ProgressDialog progressDialog;

  public ProgressDialogManager(Context context) {
    this.context = context;
  }

  public static ProgressDialogManager create(Context context) {
    return new ProgressDialogManager(context);
  }

  public void display() {
    createProgressDialog();
    progressDialog.setMessage(context.getString(R.string.update_campaign_recipients_message));
    // Prevents calling show() a second time when display() runs again while the dialog is still
    // visible.
    if (!progressDialog.isShowing()) {
      progressDialog.show();
    }
  }

  /**
   * Does nothing before the first display(), because the dialog is still null then.
   */
  public void dismiss() {
    if (progressDialog != null) {
      if (progressDialog.isShowing()) progressDialog.dismiss();
    }
  }

  public final void createProgressDialog() {
    if (progressDialog == null) {
      progressDialog = new ProgressDialog(context, R.style.ProgressDialogTheme);
      progressDialog.setCancelable(false);
    }
  }
}
