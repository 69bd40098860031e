/*
 * Holds a default payment method as an immutable record of a payment type and five strings. The
 * constructor stores all six without checks. equals, hashCode and toString all use the six values
 * in declaration order, and nothing requires the strings to agree with paymentType.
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

abstract class $AutoValue_BillingSummary_Account_DefaultPaymentMethod extends BillingSummary.Account.DefaultPaymentMethod {

  private final BillingSummary.Account.DefaultPaymentMethod.Type paymentType;
  private final String credit_card_type;
  private final String creditCardLast4Digits;
  private final String payPalEmail;
  private final String adyenType;
  private final String bankLast4Digits;

  /**
   * Five of the six parameters are Strings, so arguments passed in the wrong order still compile.
   * The order must stay exactly paymentType, credit_card_type, creditCardLast4Digits, payPalEmail,
   * adyenType, bankLast4Digits.
   */
  $AutoValue_BillingSummary_Account_DefaultPaymentMethod(BillingSummary.Account.DefaultPaymentMethod.Type paymentType, String credit_card_type, String creditCardLast4Digits, String payPalEmail, String adyenType, String bankLast4Digits) {
    this.paymentType = paymentType;
    this.credit_card_type = credit_card_type;
    this.creditCardLast4Digits = creditCardLast4Digits;
    this.payPalEmail = payPalEmail;
    this.adyenType = adyenType;
    this.bankLast4Digits = bankLast4Digits;
  }

  @Override
  public BillingSummary.Account.DefaultPaymentMethod.Type paymentType() {
    return paymentType;
  }

  @Override
  public String credit_card_type() {
    return credit_card_type;
  }

  @Override
  public String creditCardLast4Digits() {
    return creditCardLast4Digits;
  }

  @Override
  public String payPalEmail() {
    return payPalEmail;
  }

  @Override
  public String adyenType() {
    return adyenType;
  }

  @Override
  public String bankLast4Digits() {
    return bankLast4Digits;
  }

  @Override
  public String toString() {
    // Prints every field exactly as stored, including the digit and email strings, with any null
    // shown as "null".
    return "DefaultPaymentMethod{"
        + "paymentType=" + paymentType + ", "
        + "credit_card_type=" + credit_card_type + ", "
        + "creditCardLast4Digits=" + creditCardLast4Digits + ", "
        + "payPalEmail=" + payPalEmail + ", "
        + "adyenType=" + adyenType + ", "
        + "bankLast4Digits=" + bankLast4Digits
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Matches any DefaultPaymentMethod implementation through its accessors. paymentType is
    // compared with its own equals, and each string is compared exactly.
    if (o instanceof BillingSummary.Account.DefaultPaymentMethod) {
      BillingSummary.Account.DefaultPaymentMethod that = (BillingSummary.Account.DefaultPaymentMethod) o;
      return Objects.equals(this.paymentType, that.paymentType())
          && Objects.equals(this.credit_card_type, that.credit_card_type())
          && Objects.equals(this.creditCardLast4Digits, that.creditCardLast4Digits())
          && Objects.equals(this.payPalEmail, that.payPalEmail())
          && Objects.equals(this.adyenType, that.adyenType())
          && Objects.equals(this.bankLast4Digits, that.bankLast4Digits());
    }
    return false;
  }

  @Override
  public int hashCode() {
    // With all six values null the result is 31 to the sixth power, 887503681, which still fits in
    // an int. Non-null values add their hashes at each step of h = 31 * h + hash(value).
    return Objects.hash(paymentType, credit_card_type, creditCardLast4Digits, payPalEmail, adyenType, bankLast4Digits);
  }
}
