/*
 * Copies the workflowId string from the fragment's arguments bundle into its field.
 */
package com.meltetec.android.mcm.ui.home.detail.automation;

import android.os.BaseBundle;

public class AutomationDetailFragment_Arguments {
    public static void bind(AutomationDetailFragment instance) {
        BaseBundle bundle = instance.getArguments();
        // When the key is absent, the field keeps its current value.
        if (bundle.containsKey("workflowId")) {
            String workflowIdArgument = bundle.getString("workflowId");
            instance.workflowId = workflowIdArgument;
        }
    }
}
