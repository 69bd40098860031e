/*
 * Passes a Delay to SetAutomationDelayDialog through its arguments Bundle under the key "delay".
 * newInstance stores it via args, and bind later reads it back into the dialog's delay field.
 */
package com.meltetec.android.mcm.ui.home.detail.automation;

import android.os.Bundle;

import com.meltetec.android.mcm.api.value.AutomationEmail_AutomationEmailDetail;

public class SetAutomationDelayDialog_Arguments {
  public static Bundle args(
      AutomationEmail_AutomationEmailDetail.Delay delay) {
    Bundle b = new Bundle();
    // A null delay is rejected with IllegalArgumentException instead of being stored.
    if (delay != null) {
      b.putSerializable("delay", delay);
    } else {
      throw new IllegalArgumentException("Argument delay is null without a @Nullable annotation");
    }
    return b;
  }

  public static SetAutomationDelayDialog newInstance(
      AutomationEmail_AutomationEmailDetail.Delay delay) {
    SetAutomationDelayDialog f = new SetAutomationDelayDialog();
    f.setArguments(args(delay));

    return f;
  }

  public static void bind(SetAutomationDelayDialog _instance) {
    Bundle args = _instance.getArguments();
    // When the key is absent, the delay field keeps whatever value it had before bind ran.
    if (args.containsKey("delay")) {
      // The cast holds only if the value stored under "delay" is a Delay, as args writes it.
      _instance.delay = (AutomationEmail_AutomationEmailDetail.Delay) args.getSerializable("delay");
    }
  }
}
