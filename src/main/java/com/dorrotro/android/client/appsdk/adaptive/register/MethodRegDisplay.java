package com.dorrotro.android.client.appsdk.adaptive.register;

import com.google.gson.JsonObject;
import com.dorrotro.android.client.appsdk.adaptive.AdaptiveMethod;

import java.util.ArrayList;

/** A method type on the registration screen: the method, its instructions, the user's registrations (identifiers) and their data. */
public class MethodRegDisplay {
    public AdaptiveMethod method;
    public String instructions;
    public ArrayList<String> regs;
    public JsonObject regsInfo;
}
