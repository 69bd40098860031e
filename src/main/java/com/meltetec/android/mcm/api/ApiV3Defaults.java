/*
 * Constant placeholders for the signed-out state: an account whose fields all carry recognizable
 * logged-out values, an empty account list, and the matching API key string.
 */
package com.meltetec.android.mcm.api;

import com.meltetec.android.mcm.api.value.MCMAccount;
import com.meltetec.android.mcm.api.value.Role;

import java.util.Collections;
import java.util.List;

public class ApiV3Defaults {

  /**
   * Built once when the class is initialised. Ids of -1, the VIEWER role and all four capability
   * flags set to false mark this account. Its apikey equals LOGGED_OUT_APIKEY below, so either can
   * be compared against the other.
   */
  public static final MCMAccount LOGGED_OUT_ACCOUNT = MCMAccount.builder()
                                                                .loginId(-1L)
                                                                .userId(-1L)
                                                                .accountName("logged_out_accountname")
                                                                .role(Role.VIEWER)
                                                                .datacenter("logged_out_datacenter")
                                                                .token("logged_out_token")
                                                                .apikey("logged_out_apikey")
                                                                .uniqueId("logged_out_unique_id")
                                                                .email("logged_out_email")
                                                                .firstName("logged_out_first_name")
                                                                .username("logged_out_username")
                                                                .isEcommerceAccount(false)
                                                                .wholeAudience(false)
                                                                .canImport(false)
                                                                .canSend(false)
                                                                .build();
  /**
   * Collections.emptyList is immutable, so an attempt to add to this shared list throws
   * UnsupportedOperationException instead of changing it for everyone.
   */
  public static final List<MCMAccount> LOGGED_OUT_ACCOUNTS_LIST = Collections.emptyList();
  public static final String LOGGED_OUT_APIKEY = "logged_out_apikey";
}
