/*
 * Value types for a billing summary nested three levels deep: the summary holds an account, and
 * the account holds its default payment method. The payment method keeps card, bank and PayPal
 * details as plain strings along with a Type enum saying which kind of payment it is. Each level
 * supplies its own Gson TypeAdapter factory.
 */
package com.meltetec.android.mcm.api.value;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.annotations.SerializedName;

@AutoValue
public abstract class BillingSummary {

  //
  // Account.
  //

  public abstract Account account();

  @AutoValue
  public static abstract class Account {
    public static TypeAdapter<Account> typeAdapter(Gson gson) {
      return new AutoValue_BillingSummary_Account.GsonTypeAdapter(gson);
    }

    //
    // Account: Default Payment Method.
    //

    @SerializedName("default_payment_method")
    public abstract DefaultPaymentMethod defaultPaymentMethod();

    @AutoValue
    public static abstract class DefaultPaymentMethod {
      public static TypeAdapter<DefaultPaymentMethod> typeAdapter(Gson gson) {
        return new AutoValue_BillingSummary_Account_DefaultPaymentMethod.GsonTypeAdapter(gson);
      }

      @SerializedName("adyen_type")
      public abstract String adyenType();

      @SerializedName("bank_last_4_digits")
      public abstract String bankLast4Digits();

      @SerializedName("credit_card_last_4_digits")
      public abstract String creditCardLast4Digits();

      @SerializedName("credit_card_type")
      public abstract String credit_card_type();

      @SerializedName("paypal_email")
      public abstract String payPalEmail();

      @SerializedName("payment_type")
      public abstract Type paymentType();

      /**
       * Each constant is matched to the lower-case JSON string in its SerializedName, e.g.
       * "credit_card" reads as CREDITCARD and "none" as NONE.
       */
      public enum Type {
        @SerializedName("credit_card") CREDITCARD,
        @SerializedName("paypal") PAYPAL,
        @SerializedName("adyen") ADYEN,
        @SerializedName("bank") BANK,
        @SerializedName("none") NONE,
      }
    }
  }

  //
  // TypeAdapter.
  //

  public static TypeAdapter<BillingSummary> typeAdapter(Gson gson) {
    return new AutoValue_BillingSummary.GsonTypeAdapter(gson);
  }
}
