/*
 * Wraps one default payment method value; equality, the hash and the text form all come from that
 * nested value.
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

abstract class $AutoValue_BillingSummary_Account extends BillingSummary.Account {

  private final BillingSummary.Account.DefaultPaymentMethod defaultPaymentMethod;

  /**
   * Stores the reference as given, so the payment method object is shared with the caller.
   */
  $AutoValue_BillingSummary_Account(BillingSummary.Account.DefaultPaymentMethod defaultPaymentMethod) {
    this.defaultPaymentMethod = defaultPaymentMethod;
  }

  @Override
  public BillingSummary.Account.DefaultPaymentMethod defaultPaymentMethod() {
    return defaultPaymentMethod;
  }

  @Override
  public String toString() {
    return "Account{"
        + "defaultPaymentMethod=" + defaultPaymentMethod
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof BillingSummary.Account) {
      BillingSummary.Account that = (BillingSummary.Account) o;
      // Delegates to the payment method's equals, and two null payment methods count as equal.
      return Objects.equals(this.defaultPaymentMethod, that.defaultPaymentMethod());
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Yields 31 for a null payment method, and otherwise 31 plus its hash.
    return Objects.hash(defaultPaymentMethod);
  }
}
