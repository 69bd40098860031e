/*
 * Keeps the injected account and reads its role on each role() call, so reassigning the public
 * field changes later results.
 */
package com.meltetec.android.mcm.ui.home.master;

import com.meltetec.android.mcm.api.value.MCMAccount;
import com.meltetec.android.mcm.api.value.Role;

import javax.inject.Inject;

public class HomeRepository {
    public MCMAccount currentAccount;

    @Inject
    public HomeRepository(MCMAccount currentAccount) {
        this.currentAccount = currentAccount;
    }

    public Role role() {
        return currentAccount.role();
    }
}
