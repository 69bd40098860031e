/*
 * Holds the process-wide factory that creates the pending-auths fragment for a controller.
 * getInstance lazily installs a DefaultPendingAuthsUIFactory with double-checked locking on the
 * volatile field, unless setInstance has already supplied another factory.
 */
package com.dorrotro.android.client.appsdk_plus.pending_auth;

public abstract class PendingAuthsUIFactory {
    abstract public BasePendingAuthsFragment createFragment(PendingAuthsController controller);

    public static volatile PendingAuthsUIFactory instance = null;

    public static PendingAuthsUIFactory getInstance() {
        if (instance == null) {
            synchronized (PendingAuthsUIFactory.class) {
                if (instance == null)
                    setInstance(new DefaultPendingAuthsUIFactory());
            }
        }
        return instance;
    }

    public static void setInstance(PendingAuthsUIFactory pendingAuthsUIFactory) {
        instance = pendingAuthsUIFactory;
    }
}
