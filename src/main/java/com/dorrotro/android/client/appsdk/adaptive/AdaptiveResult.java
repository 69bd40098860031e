package com.dorrotro.android.client.appsdk.adaptive;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** Where an adaptive job stands: its status, the methods completed, and at its end the user's profile and quick-authentication data. */
public class AdaptiveResult {
    public AdaptiveStatus status = AdaptiveStatus.INCOMPLETE;
    public final List<AdaptiveMethod> completedMethods = new ArrayList<>();
    public Map<String, String> profileData;
    public String quickData;
}
