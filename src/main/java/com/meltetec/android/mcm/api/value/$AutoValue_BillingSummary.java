/*
 * Wraps one Account value in an immutable holder; that Account's own equals, hashCode and toString
 * decide this object's.
 */
package com.meltetec.android.mcm.api.value;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.FieldNamingStrategy;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;

abstract class $AutoValue_BillingSummary extends BillingSummary {

  private final BillingSummary.Account account;

  /**
   * Keeps the Account reference passed in without copying it or checking it for null.
   */
  $AutoValue_BillingSummary(BillingSummary.Account account) {
    this.account = account;
  }

  @Override
  public BillingSummary.Account account() {
    return account;
  }

  @Override
  public String toString() {
    return "BillingSummary{"
        + "account=" + account
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof BillingSummary) {
      BillingSummary that = (BillingSummary) o;
      // Two summaries match when their accounts are equal by Account.equals, or when both are
      // null.
      return Objects.equals(this.account, that.account());
    }
    return false;
  }

  @Override
  public int hashCode() {
    // A null account hashes to 31; otherwise the result is 31 plus the account's hash.
    return Objects.hash(account);
  }
}
