/*
 * Drives the sign-in step of adaptive authentication on a shared AuthenticationController, whose
 * authParams, pendingMethods, methodsList, adaptiveJob, sessionData and promise it reads and
 * rewrites. startAuthentication records the user name and hands off to a QuickAuthFlow. refresh
 * asks the server for methods only when pending methods, conditional passkey sign-in or
 * conditional mobile sign-in need them, and onRefreshCompleted then fills the sign-in page through
 * the live data. continueWithMethods submits chosen methods and picks the next state by status.
 * Failures go through handleError, which reports them, tells the app listener and restarts from
 * the controller's autoStart setting.
 */
package com.dorrotro.android.client.appsdk.adaptive.authenticate;

import android.os.Build;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dorrotro.android.client.appsdk.AppSDKException;
import com.dorrotro.android.client.appsdk.ProtocolType;
import com.dorrotro.android.client.appsdk.ResultType;
import com.dorrotro.android.client.appsdk.adaptive.AdaptiveErrorInfoHelper;
import com.dorrotro.android.client.appsdk.adaptive.AdaptiveMethod;
import com.dorrotro.android.client.appsdk.adaptive.AdaptiveStatus;
import com.dorrotro.android.client.appsdk.adaptive.R;
import com.dorrotro.android.client.appsdk.adaptive.authenticate.AuthenticationController.IFlow;
import com.dorrotro.android.client.appsdk.adaptive.authenticate.AuthenticationController.IState;
import com.dorrotro.android.client.appsdk.adaptive.authenticate.AuthenticationController.OobState;
import com.dorrotro.android.client.appsdk.adaptive.signup.SignUpProcessorFactory;
import com.dorrotro.android.client.appsdk_plus.OperationResultListener;
import com.dorrotro.android.client.appsdk_plus.SessionData;
import com.dorrotro.android.client.utils.ActivityProxy;
import com.dorrotro.android.client.utils.Promise;
import com.dorrotro.android.client.utils.UIConfigTags;
import com.dorrotro.android.client.utils.UiConfig;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Controller Flow Entry
 */
public final class SignInState implements IState, IFlow {

    /**
     * The controller whose shared fields every method here reads and writes; each state built by
     * this class gets the same instance.
     */
    public final AuthenticationController controller;

    public SignInState(@NonNull AuthenticationController controller) {
        this.controller = controller;

        // Entering sign-in drops any earlier server job, pending methods and session values, so
        // the state starts from a clean controller.
        controller.adaptiveJob = null;
        controller.pendingMethods = null;
        controller.sessionData = new SessionData();

        //restore userMediation to "conditional" if startAuthentication replaced it with "_conditional"
        if("_conditional".equals(controller.authParams.get("userMediation"))){
            controller.authParams.put("userMediation", "conditional");
        }
    }

    /**
     * Checks, if conditional is supported
     * @return true if conditional mode supported, false otherwise
     */
    public boolean isConditionalSupported(){
        // All four must hold: userMediation "conditional" on API 28 with protocol FIDO2 gives
        // true, while the "_conditional" value set by startAuthentication gives false.
        return controller.authParams!=null &&
                "conditional".equals(controller.authParams.get("userMediation")) &&
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.P &&
                (controller.config.protocolType.equals(ProtocolType.BOTH) || controller.config.protocolType.equals(ProtocolType.FIDO2));
    }

    /**
     * The flow returned by refresh is cast to IState, so it must implement both interfaces or a
     * ClassCastException is thrown; the same holds for the other casts in this class.
     */
    @Override
    public IState refreshMethodList(@NonNull ActivityProxy proxy, @Nullable IAuthenticationLiveData liveData) {
        return (IState) refresh(proxy, liveData);
    }

    @Override
    public IState processMethod(@NonNull ActivityProxy proxy, @Nullable IAuthenticationLiveData liveData, @NonNull List<AdaptiveMethod> selectedMethods) {
        return (IState)continueWithMethods(proxy, liveData, selectedMethods);
    }

    @Override
    public IState startAuthentication(@NonNull ActivityProxy proxy, @Nullable IAuthenticationLiveData liveData, @NonNull String userName, HashMap<String, String> params) {

        if (params!=null) {
            controller.authParams.putAll(params);
        }

        // Renaming "conditional" to "_conditional" makes isConditionalSupported return false while
        // the quick flow runs; the next SignInState constructor restores it.
        if("conditional".equals(controller.authParams.get("userMediation"))){
            controller.authParams.put("userMediation", "_conditional");
        }

        String emailPattern = "^[A-Za-z0-9+_.-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,}$";
        String phoneNumberPattern = "^\\+[0-9]{6,14}$";

        if( (controller.authParams.containsKey("useUserNameForOTP") || controller.displayParams.containsKey("useUserNameForOTP"))
                && ((!userName.matches(emailPattern) || (userName.matches(emailPattern) && userName.contains(".@"))) && (!userName.matches(phoneNumberPattern))) ) {
            String errorTemplate = UiConfig.getText(proxy.getApplicationContext(), UIConfigTags.LEVELS_USERNAME_VIEW, "sign_in_incorrect_identifier", R.string.nnl_appsdk_adaptive_incorrect_otp);

            RuntimeException ex = new AppSDKException(ResultType.FAILURE,
                    errorTemplate);
            // The empty but non-null pending list makes handleError report this error to the live
            // data even when it is not recoverable.
            return (IState) handleError(proxy, liveData, new ArrayList(), ex);
        } else {
            if(controller.authParams.containsKey("useUserNameForOTP")) controller.authParams.put("otpIdentifier", userName);
            if(controller.displayParams.containsKey("useUserNameForOTP")) controller.displayParams.put("otpIdentifier", userName);
        }

        controller.sessionData.put("userName", userName);
        controller.authParams.put("userName", userName);

        QuickAuthFlow flow = new QuickAuthFlow(controller, proxy.getApplicationContext());
        return (IState)flow.refresh(proxy, liveData);
    }

    @Override
    public IFlow refresh(@NonNull ActivityProxy proxy, @Nullable IAuthenticationLiveData liveData) {
        // Without live data nothing can be shown, so the state stays as it is and no server call
        // is made.
        if (liveData == null) {
            return this;
        }
        // The server is queried only when pending methods exist, conditional passkey sign-in is
        // supported or signInWithMobile is CONDITIONALLY; otherwise the page is built straight
        // away.
        if (controller.pendingMethods == null && !isConditionalSupported() && !(controller.authParams!=null && OobState.CONDITIONALLY.name()
                .equals(controller.authParams.get("signInWithMobile")))) {
            return onRefreshCompleted(proxy, liveData);
        }

        // Cleared so the SUCCESS check below can tell whether fetchMethods produced a list.
        controller.methodsList = null;

        AdaptiveStatus status;
        try {
            status = controller.fetchMethods(proxy);
        } catch (AppSDKException ex) {
            return handleError(proxy, liveData, null, ex);
        }

        switch (status) {
            case SUCCESS:
                // SUCCESS with no list ends the attempt through RejectedState.complete with no
                // selected methods; SUCCESS with a list falls through and returns this state
                // without building the page.
                if (controller.methodsList == null) {
                    return new RejectedState(controller).complete(proxy, liveData, null);
                }
                break;
            case INCOMPLETE:
                // INCOMPLETE goes on to build the page; any other status is mapped to an
                // AppSDKException and handled as an error.
                return onRefreshCompleted(proxy, liveData);
            default:
                return handleError(proxy, liveData, null, AdaptiveErrorInfoHelper.getAppSDKException(status, proxy.getApplicationContext()));
        }
        return this;
    }

    @Override
    public IFlow onRefreshCompleted(@NonNull ActivityProxy proxy, @Nullable IAuthenticationLiveData liveData) {
        if (liveData == null) {
            return this;
        }
        // The page is shown before pending methods are resumed, so it appears on every path that
        // has live data.
        liveData.showSignInPage(controller.authParams);

        if (controller.extraParams.containsKey("enabled") && controller.extraParams
                .get("enabled").equals("true")
                && SignUpProcessorFactory.getInstance() != null) {
            liveData.showSignUpOption(controller.extraParams);
        }

        IFlow next = this;
        List<AdaptiveMethod> pendingMethods = controller.pendingMethods;
        if (pendingMethods != null) {
            List<AdaptiveMethod> sequence = controller.findAuthSequence(pendingMethods.get(0).type);
            List<AdaptiveMethod> methods = controller.pendingMethods;
            // Clearing the field before continuing keeps a later refresh or onRefreshCompleted
            // from resuming the same methods again.
            controller.pendingMethods = null;
            if (sequence != null) {
                return continueWithMethods(proxy, liveData, sequence);
            }
            // With no matching sequence the error is handled, yet the page setup below still runs
            // and the state from handleError becomes the result.
            next = handleError(proxy, liveData, methods, new AppSDKException(ResultType.SERVER_VERIFICATION_ERROR));
        }

        boolean isPasskeyRequired = false;
        boolean isFidoOutOfBandAllowed = false;

        // The offered sequences are rebuilt on each call; nothing is added unless adaptiveJob is
        // set, apart from the ALWAYS fallback below.
        controller.methodsList = new ArrayList<>();
        if (controller.adaptiveJob != null) {
            if (isConditionalSupported()) {
                List<AdaptiveMethod> sequence = controller.findAuthSequence("FIDO Auth");
                if (sequence != null) {
                    isPasskeyRequired = true;
                    controller.methodsList.add(sequence);
                    liveData.showPasskeyMethod(sequence);
                }
            }
            if ((controller.authParams!=null && OobState.CONDITIONALLY.name().equals(controller.authParams.get("signInWithMobile"))) ||
                    (controller.authParams!=null && OobState.ALWAYS.name().equals(controller.authParams.get("signInWithMobile")))) {
                List<AdaptiveMethod> sequence = controller.findAuthSequence("FIDO OOB Auth");
                if (sequence != null) {
                    isFidoOutOfBandAllowed = true;
                    controller.methodsList.add(sequence);
                    liveData.showOobMethod(sequence);
                }
            }
        }
        liveData.onPasskeyCheckResult(isPasskeyRequired);

        // With ALWAYS and no server sequence, a single "FIDO OOB Auth" method with a null second
        // argument is offered so the mobile option still appears.
        if (controller.authParams!=null && OobState.ALWAYS.name().equals(controller.authParams.get("signInWithMobile")) && !isFidoOutOfBandAllowed) {
            List<AdaptiveMethod> sequence = new ArrayList<>();
            sequence.add(new AdaptiveMethod("FIDO OOB Auth", null));
            controller.methodsList.add(sequence);
            liveData.showOobMethod(sequence);
        }
        return next;
    }

    @Override
    public IState onError(@NonNull ActivityProxy proxy, @Nullable IAuthenticationLiveData liveData, @Nullable List<AdaptiveMethod> pendingMethods, @NonNull RuntimeException ex) {
        return (IState) handleError(proxy, liveData, pendingMethods, ex);
    }

    public IFlow continueWithMethods(ActivityProxy proxy, IAuthenticationLiveData liveData, List<AdaptiveMethod> selectedMethods) {
        // A null selection restarts with a fresh QuickAuthFlow instead of submitting anything.
        if (selectedMethods == null) {
            return new QuickAuthFlow(controller, proxy.getApplicationContext()).refresh(proxy, liveData);
        }

        AdaptiveStatus status;
        try {
            status = controller.submitMethods(proxy, selectedMethods);
        } catch (AppSDKException ex) {
            return handleError(proxy, liveData, selectedMethods, ex);
        }

        if (status == null) {
            return refresh(proxy, liveData);
        }

        switch (status) {
            case SUCCESS:
                // SUCCESS completes through RejectedState.complete with the submitted methods;
                // INCOMPLETE moves to a StateAuto that refreshes for the next step.
                return new RejectedState(controller).complete(proxy, liveData, selectedMethods);
            case INCOMPLETE:
                return new StateAuto(controller).refresh(proxy, liveData);
            default:
                return handleError(proxy, liveData, selectedMethods,
                        AdaptiveErrorInfoHelper.getAppSDKException(status, proxy.getApplicationContext()));
        }
    }

    public IFlow handleError(ActivityProxy proxy, IAuthenticationLiveData liveData,
                              List<AdaptiveMethod> pendingMethods, RuntimeException ex) {
        // The local copy survives a new SignInState nulling controller.pendingMethods while the
        // restart state is built below.
        if (pendingMethods == null) {
            pendingMethods = controller.pendingMethods;
        }
        // The live data hears of the error only with pending methods or a recoverable error; the
        // app listener below is told in every case.
        if (pendingMethods != null || AuthenticationController.isRecoverableError(ex)) {
            if (liveData != null) {
                AuthenticationController.reportError(proxy.getApplicationContext(), liveData, pendingMethods, ex);
            }
        }
        //delegate to app
        OperationResultListener.getInstance(proxy.getApplicationContext())
                .onFailure(OperationResultListener.ListenerOperationType.AUTH, ex, controller.authParams);

        // SYSTEM_CANCELED ends the attempt: the promise is taken off the controller before it is
        // rejected, so the controller no longer holds it afterwards.
        if (ex instanceof AppSDKException && ResultType.SYSTEM_CANCELED.equals(((AppSDKException)ex).getResultType())) {
            final RejectedState rejectedState = new RejectedState(controller);
            // reject the pending authentication promise
            Promise promise = controller.promise;
            controller.promise = null;
            if (promise != null) {
                promise.reject(ex);
            }
            AuthenticationController.Metrics.stopAuthTimer();
            return rejectedState;
        } else {
            AuthenticationController.Metrics.stopAuthTimer();
            final IState newState;
            // The restart state follows controller.autoStart: SIGN_IN gives a new SignInState,
            // which resets the controller, AUTO_FIDO a QuickAuthFlow, AUTO_NONE an AutoNoneState,
            // and any other value a StateAuto.
            switch (controller.autoStart) {
                case SIGN_IN:
                    newState = new SignInState(controller);
                    break;
                case AUTO_FIDO:
                    newState = new QuickAuthFlow(controller, proxy.getApplicationContext());
                    break;
                case AUTO_NONE:
                    newState = new AutoNoneState(controller);
                    break;
                default:
                    IState state = new StateAuto(controller);
                    newState = state;
                    break;
            }
            // In auto-start mode the new state first refreshes its method list with null live
            // data, and the result must implement IFlow or the cast fails.
            IFlow flow = (IFlow)(controller.isAutoStartMode() ? newState.refreshMethodList(proxy, null) : newState);
            // Without pending methods the flow goes straight to onRefreshCompleted; with them it
            // goes through refresh.
            return pendingMethods == null ? flow.onRefreshCompleted(proxy, liveData) : flow.refresh(proxy, liveData);
        }
    }
}
