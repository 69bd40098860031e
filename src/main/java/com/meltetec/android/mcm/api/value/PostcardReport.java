/*
 * Read model of a postcard send's report: identity, status and reason, audience, spend, send
 * counts overall and per country, timing, automation strategy and ecommerce results. Gson fills
 * the outer object, and each nested value type through its own typeAdapter method. There is no
 * factory or builder, so instances come only from parsing JSON.
 */
package com.meltetec.android.mcm.api.value;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

import org.joda.time.DateTime;

@AutoValue
public abstract class PostcardReport implements Serializable {
  public static TypeAdapter<PostcardReport> typeAdapter(Gson gson) {
    return new AutoValue_PostcardReport.GsonTypeAdapter(gson);
  }

  public abstract String id();
  public abstract String title();
  public abstract OutreachStatus status();
  public abstract Audience audience();
  @SerializedName("status_reason") public abstract String statusReason();
  @SerializedName("total_spent") public abstract TotalSpent totalSpent();
  /**
   * Declared as a boxed Integer, while CountrySendCount.totalSent is a primitive int.
   */
  @SerializedName("total_sent") public abstract Integer totalSent();
  @SerializedName("create_time") public abstract DateTime createTime();
  @SerializedName("sent_to_printer_at") public abstract DateTime sentToPrinterAt();
  @SerializedName("automation_strategy") public abstract AutomationStrategy automationStrategy();
  @SerializedName("automation_strategy_description") public abstract String automationStrategyDescription();
  public abstract Ecommerce ecommerce();
  /**
   * One entry per country, each pairing a country name with its own send count.
   */
  @SerializedName("total_sent_by_country") public abstract List<CountrySendCount> totalSentByCountry();

  @AutoValue
  public abstract static class Audience {
    public static TypeAdapter<Audience> typeAdapter(Gson gson) {
      return new AutoValue_PostcardReport_Audience.GsonTypeAdapter(gson);
    }

    public abstract String description();
    @SerializedName("ecommerce_store_name") public abstract String ecommerceStoreName();
  }

  @AutoValue
  public abstract static class TotalSpent {
    public static TypeAdapter<TotalSpent> typeAdapter(Gson gson) {
      return new AutoValue_PostcardReport_TotalSpent.GsonTypeAdapter(gson);
    }

    @SerializedName("amount") public abstract double amount();
    @SerializedName("currency_code") public abstract String currencyCode();
  }

  @AutoValue
  public abstract static class Ecommerce {
    public static TypeAdapter<Ecommerce> typeAdapter(Gson gson) {
      return new AutoValue_PostcardReport_Ecommerce.GsonTypeAdapter(gson);
    }

    /**
     * An int here, whereas Report_ReportDetail.Ecommerce reads total_orders as a double.
     */
    @SerializedName("total_orders") public abstract int totalOrders();
    @SerializedName("total_revenue") public abstract TotalRevenue totalRevenue();
    @SerializedName("has_promo_code") public abstract boolean hasPromoCode();

    @AutoValue
    public abstract static class TotalRevenue {
      public static TypeAdapter<TotalRevenue> typeAdapter(Gson gson) {
        return new AutoValue_PostcardReport_Ecommerce_TotalRevenue.GsonTypeAdapter(gson);
      }

      public abstract double amount();
    }
  }

  @AutoValue
  public abstract static class CountrySendCount {
    public static TypeAdapter<CountrySendCount> typeAdapter(Gson gson) {
      return new AutoValue_PostcardReport_CountrySendCount.GsonTypeAdapter(gson);
    }

    /**
     * Read from the country_name key, although the accessor is named country.
     */
    @SerializedName("country_name") public abstract String country();
    @SerializedName("total_sent") public abstract int totalSent();
  }
}
