/*
 * Keeps the AuthenticationController passed to it and declares no methods, so as an IState and
 * IFlow it acts only through what those interfaces supply.
 */
package com.dorrotro.android.client.appsdk.adaptive.authenticate;

import androidx.annotation.NonNull;

import com.dorrotro.android.client.appsdk.adaptive.authenticate.AuthenticationController.IFlow;
import com.dorrotro.android.client.appsdk.adaptive.authenticate.AuthenticationController.IState;

public final class IdleState implements IState, IFlow {

    public final AuthenticationController controller;

    public IdleState(@NonNull AuthenticationController controller) {
        this.controller = controller;
    }
}
