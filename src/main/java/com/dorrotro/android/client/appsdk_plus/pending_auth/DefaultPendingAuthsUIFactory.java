/*
 * Supplies PendingAuthsFragment, built on the given controller, as the pending-auths screen's
 * fragment.
 */
package com.dorrotro.android.client.appsdk_plus.pending_auth;

/**
 * The SDK's own pending-auths screen.
 */
public class DefaultPendingAuthsUIFactory extends PendingAuthsUIFactory {
    @Override
    public BasePendingAuthsFragment createFragment(PendingAuthsController controller) {
        return new PendingAuthsFragment(controller);
    }
}
