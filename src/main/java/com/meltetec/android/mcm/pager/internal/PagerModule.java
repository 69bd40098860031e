/*
 * A Dagger module that supplies the PagerSettings it was built with and a new PagingManager for
 * every request.
 */
package com.meltetec.android.mcm.pager.internal;

import com.meltetec.android.mcm.pager.external.PagerSettings;
import com.meltetec.android.mcm.ui.PagingManager;

import dagger.Module;
import dagger.Provides;

@Module
public class PagerModule {
    public PagerSettings pagerSettings;

    public PagerModule(PagerSettings pagerSettings) {
        this.pagerSettings = pagerSettings;
    }

    @Provides public PagerSettings pagerBundle() {
        return pagerSettings;
    }

    /**
     * No scope annotation is present, so each injection point gets its own PagingManager.
     */
    @Provides
    public PagingManager providePagingManager() {
        return new PagingManager();
    }
}
