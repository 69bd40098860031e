/*
 * The method list is built on a background task from three sources: the server's registration
 * handles, the ASM's GetInfo list of authenticators, and the keys stored on this device. Each
 * enrolled authenticator becomes a FidoMethod. Its handle is set when one of its local keys is
 * among the server handles. The list, or null with an error, goes to liveData.setMethods, and the
 * proxy is then finished.
 */
package com.dorrotro.android.client.appsdk_plus.registration;

import com.dorrotro.android.client.appsdk.AppSDKException;
import com.dorrotro.android.client.appsdk.ResultType;
import com.dorrotro.android.client.appsdk_plus.AppSDKPlus;
import com.dorrotro.android.client.appsdk_plus.SessionData;
import com.dorrotro.android.client.asm.core.uaf.AsmFactory;
import com.dorrotro.android.client.utils.ActivityProxy;
import com.dorrotro.android.client.utils.BaseTask;
import com.dorrotro.android.uaf.asmcore.AuthenticatorDatabase;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

/**
 * Lists the methods: each authenticator of this device whose user is enrolled, registered when
 * one of its keys on this device is among the user's registrations on the server.
 */
public class FidoRefreshRegistrationsTask extends BaseTask<ActivityProxy> {
    public final SessionData sessionData;
    public final AppSDKPlus appSdk;
    public final IFidoRegistrationLiveData liveData;
    public final HashMap<String, String> params;

    public FidoRefreshRegistrationsTask(SessionData sessionData, AppSDKPlus appSdk, IFidoRegistrationLiveData liveData, HashMap<String, String> params) {
        this.sessionData = sessionData;
        this.appSdk = appSdk;
        this.liveData = liveData;
        this.params = params;
    }

    @Override
    public void doInBackground(ActivityProxy... proxies) {
        ActivityProxy proxy = proxies[0];
        try {
            HashSet<String> handles = new HashSet<>();
            // The server's handles go into a set for the membership test below; they are compared
            // with each local key's KEY_ID.
            for (JsonElement registration : appSdk.getRegistrations(sessionData, params))
                handles.add(registration.getAsJsonObject().get("handle").getAsString());

            // The GetInfo request is sent as JSON text with the proxy and this app's package name.
            // A reply not shaped as expected makes Gson throw a runtime exception, not
            // AppSDKException.
            JsonObject info = JsonParser.parseString(AsmFactory.createAsmInstance(appSdk.context)
                    .process("{\"requestType\":\"GetInfo\"}", proxy, appSdk.context.getPackageName())).getAsJsonObject();
            List<FidoMethod> methods = new ArrayList<>();
            for (JsonElement element : info.getAsJsonObject("responseData").getAsJsonArray("Authenticators")) {
                JsonObject authenticator = element.getAsJsonObject();
                // An authenticator whose user isn't enrolled is left out of the list altogether.
                if (!authenticator.get("isUserEnrolled").getAsBoolean())
                    continue;
                String aaid = authenticator.get("aaid").getAsString();
                String handle = null;
                // The local database is read again for each authenticator, and if several of its
                // keys are on the server the last one wins. For example, with handles {A} and
                // local keys (X, A) and (Y, C), X gets handle A while Y stays null and can
                // register.
                for (JsonElement stored : new AuthenticatorDatabase(appSdk.context).getRegistrations()) {
                    JsonObject key = stored.getAsJsonObject();
                    if (aaid.equals(key.get(AuthenticatorDatabase.AAID).getAsString()) && handles.contains(key.get(AuthenticatorDatabase.KEY_ID).getAsString()))
                        handle = key.get(AuthenticatorDatabase.KEY_ID).getAsString();
                }
                // Every method gets a null icon, "platform" and isFido2 false; a null handle makes
                // mIsRegPossible true.
                methods.add(new FidoMethod(aaid, authenticator.get("title").getAsString(), null, "platform", false, handle));
            }
            liveData.setMethods(methods, ResultType.SUCCESS, null);
        } catch (AppSDKException e) {
            // On an SDK error the list is null and the message is the result type's error text.
            liveData.setMethods(null, e.getResultType(), e.getResultType().getErrorMessage(appSdk.context));
        } finally {
            proxy.finish();
        }
    }

    @Override
    public void handleException(RuntimeException e, ActivityProxy... proxies) {
        // A runtime failure passes the exception's own message, which may be null.
        liveData.setMethods(null, ResultType.FAILURE, e.getMessage());
    }
}
