package com.meltetec.android.mcm.ui.barcode;

import com.meltetec.android.mcm.api.value.AccountDetails;
import com.meltetec.android.mcm.api.value.MCMAccount;
import com.meltetec.android.mcm.util.MCPreference;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

import javax.inject.Inject;

public class BarcodePrefsHelper {

  public MCPreference<List<MCMAccount>> accounts;
  public MCPreference<String> currentAccount;

  @Inject
  public BarcodePrefsHelper(MCPreference<List<MCMAccount>> accountList,
                            MCPreference<String> activeAccount) {
    accounts = accountList;
    currentAccount = activeAccount;
  }

  /**
   * This adds a newly created MCMAccount into shared prefs. It checks to see if the QR code is valid and if it's already in prefs
   * @param accountDetails details of the account to add
   * @param apiKey api key in the form token-datacenter
   * @param writeAccount whether to make the added account the active one
   * @return -1 if key format is invalid, or if the account was added but not made active
   *         1 if apikey is successfully added and made active account
   *         2 if apikey is already in system
   */
  public int addAccount(AccountDetails accountDetails, String apiKey, boolean writeAccount) {
    MCMAccount mcmAccount;

    String[] parts = apiKey.split(Pattern.quote("-"));

    // A key without a dash is rejected before any preference is read or written.
    if (parts.length < 2) {
      return -1;
    }

    String token = parts[0];
    String dc = parts[1];

    // For "abc-us1", token is "abc" and dc is "us1". userId is always 0 for accounts added here.
    mcmAccount = MCMAccount.buildUpon(accountDetails)
        .loginId(accountDetails.loginId())
        .datacenter(dc)
        .token(token)
        .apikey(apiKey)
        .userId(0L)
        .uniqueId(accountDetails.uniqueId())
        .email(accountDetails.email())
        .username(accountDetails.username())
        .build();

    // Copied so the stored list is not changed in place; the whole list is written back by set.
    List<MCMAccount> ls = new ArrayList<>(accounts.get());

    // TODO: this only check to see if apiKey is already in the shared prefs. It doesn't handle the use case of account with api key that wasn't scanned in, tokens for authentication could have expired, etc.
    for (MCMAccount acc : ls) {
      // Duplicates are found by exact API key only. Other fields are not compared, and the
      // existing entry is left unchanged.
      if (apiKey.equals(acc.apikey())) {
        return 2;
      }
    }

    ls.add(mcmAccount);
    accounts.set(ls);

    // The -1 below has the same value as the malformed-key result, even though the account is now
    // stored.
    if (writeAccount == true) {
      currentAccount.set(mcmAccount.apikey());
      return 1;
    } else {
      return -1;
    }
  }
}
