/*
 * Runs a registration for one method type. It starts a register job on an AdaptiveCore built from
 * the application context and the stored config, then picks the first method the core offers whose
 * type matches. If the core returns null or no method matches, a new AdaptiveMethod is built from
 * the type string, so the job always receives a list with exactly one method. The method chosen is
 * kept in selectedMethod after the call.
 */
package com.dorrotro.android.client.appsdk.adaptive.register;

import com.dorrotro.android.client.appsdk.AppSDKException;
import com.dorrotro.android.client.appsdk.adaptive.AdaptiveCore;
import com.dorrotro.android.client.appsdk.adaptive.AdaptiveJob;
import com.dorrotro.android.client.appsdk.adaptive.AdaptiveMethod;
import com.dorrotro.android.client.appsdk.adaptive.AdaptiveResult;
import com.dorrotro.android.client.appsdk_plus.AppSdkPlusConfig;
import com.dorrotro.android.client.appsdk_plus.SessionData;
import com.dorrotro.android.client.utils.ActivityProxy;

import java.util.ArrayList;
import java.util.List;

public class AdaptiveRegister {
    public AdaptiveRegister(AppSdkPlusConfig config) {
        this.config = config;
    }

    public AdaptiveResult process(ActivityProxy activityProxy, SessionData sessionData, String methodType) throws AppSDKException {

        AdaptiveCore core = new AdaptiveCore(activityProxy.getApplicationContext(), config);

        AdaptiveJob job = core.startRegister(sessionData);
        List<AdaptiveMethod> methods = core.getMethods(sessionData, null);
        // Reset on every call so a method chosen by an earlier call never carries over.
        selectedMethod = null;
        // Simple linear search
        if (methods != null) {
            for (AdaptiveMethod method : methods) {
                if (method.checkMethodType(methodType)) {
                    selectedMethod = method;
                    break;
                }
            }
        }
        if (selectedMethod == null) {
           // Fallback built from the requested type alone, with null as its second argument.
           selectedMethod = new AdaptiveMethod(methodType, null);
        }
        ArrayList<AdaptiveMethod> selectedMethods = new ArrayList<AdaptiveMethod>();
        selectedMethods.add(selectedMethod);
        return job.processMethod(activityProxy, selectedMethods, null);
    }

    public final AppSdkPlusConfig config;
    public AdaptiveMethod selectedMethod = null;
}
