/*
 * Process-wide holder for the single AccessComponent, created lazily on the first instance() call
 * from the MCMApp.
 */
package com.meltetec.android.mcm;

import android.app.Application;

import com.google.common.base.Preconditions;

public class AccessService {
  public static final Object sLock = new Object();
  public static AccessService sInstance;
  public AccessComponent accessComponent;

  public static AccessService instance(Application application) {
    // The lock ensures concurrent first calls build only one component; the MCMApp check runs only
    // then, and later calls return the cached instance.
    synchronized (sLock) {
      if (sInstance == null) {
        Preconditions.checkArgument(application instanceof MCMApp, "app is not an instance of MCMApp");
        sInstance = new AccessService((MCMApp) application);
      }
      return sInstance;
    }
  }

  public AccessService(MCMApp app) {
    this.accessComponent = AccessComponent.INITIALIZER.init(app);
  }

  public AccessComponent accessComponent() {
    return accessComponent;
  }
}
