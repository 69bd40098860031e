/*
 * An immutable campaign record that Gson builds from JSON through adapters generated by AutoValue,
 * with @SerializedName mapping snake_case keys onto accessors. The nested Recipients, Settings,
 * ReportSummary and Ecommerce types hold the nested JSON objects, and each exposes its own adapter
 * factory. A few derived checks turn the raw type string, status and template id into enum values
 * through companion lookups, and OutreachesUiItem reads these accessors to build list rows. equals
 * and hashCode are written by hand over the same set of fields.
 */
package com.meltetec.android.mcm.ui.home.master.campaigns;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.annotations.SerializedName;
import com.meltetec.android.mcm.api.value.ContentType;
import com.meltetec.android.mcm.api.value.OldDeliveryStatus;
import com.meltetec.android.mcm.api.value.OutreachStatus;
import com.meltetec.android.mcm.api.value.OutreachType;
import com.meltetec.android.mcm.model.NeapolitanEntry;
import com.meltetec.android.mcm.pager.external.PagerItem;

import java.io.Serializable;
import java.util.Objects;

import org.joda.time.DateTime;

@AutoValue public abstract class Outreach implements PagerItem {

  /**
   * Static adapter factory in the form auto-value-gson expects. nullSafe makes a JSON null read as
   * a null Outreach and a null Outreach write as JSON null.
   */
  public static TypeAdapter<Outreach> typeAdapter(final Gson gson) {
    return new AutoValue_Outreach.GsonTypeAdapter(gson).nullSafe();
  }

  /**
   * The template id goes in boxed as a Long only when settings is present, otherwise null. The
   * Settings adapter is nullSafe, so settings() can be null and is never dereferenced in that
   * case.
   */
  private NeapolitanEntry neapolitanEntry() {
    return NeapolitanEntry.Companion.neapolitanEntry(contentType(), outreachType(), outreachStatus(), settings() == null ? null :
            Long.valueOf(settings().templateId()));
  }

  /**
   * True for every lookup result except DISABLED.
   */
  public boolean editableInMobileNeapolitan() { return neapolitanEntry() != NeapolitanEntry.DISABLED; }

  /**
   * Needs both the derived status and the parsed type to be known.
   * OutreachesUiItem.canViewOutreach adds further conditions on top of this.
   */
  public boolean canViewOutreach() {
    return outreachStatus() != OutreachStatus.UNKNOWN && outreachType() != OutreachType.UNKNOWN;
  }

  /**
   * Parses the raw type string with fromString, whereas OutreachesUiItem uses fromOutreach on the
   * whole record.
   */
  private OutreachType outreachType() {
    return OutreachType.Companion.fromString(type());
  }

  /**
   * Built from the whole record, not only from the raw status() string.
   */
  private OutreachStatus outreachStatus() {
    return OutreachStatus.Companion.fromOutreach(this);
  }

  public abstract String id();

  @SerializedName("web_id") public abstract int webId();

  public abstract String name();

  @SerializedName("show_report") public abstract boolean showReport();

  public abstract String status();

  public abstract String type();

  @SerializedName("content_type") public abstract ContentType contentType();

  /**
   * Timestamps are Joda DateTime values read by whatever DateTime adapter the Gson instance has
   * registered. Any of them can be null; equals and hashCode handle that through Objects.equals
   * and a zero hash.
   */
  @SerializedName("published_time") public abstract DateTime publishedTime();

  @SerializedName("create_time") public abstract DateTime createTime();

  @SerializedName("start_time") public abstract DateTime startTime();

  @SerializedName("updated_at") public abstract DateTime updatedAt();

  @SerializedName("end_time") public abstract DateTime endTime();

  @SerializedName("sent_to_printer_at") public abstract DateTime sentToPrinterAt();

  @SerializedName("canceled_at") public abstract DateTime canceledAt();

  @SerializedName("thumbnail") public abstract String thumbnailUrl();

  public abstract Recipients recipients();

  public abstract Settings settings();

  @SerializedName("delivery_status") public abstract OldDeliveryStatus deliveryStatus();

  @SerializedName("has_segment") public abstract boolean hasSegment();

  @SerializedName("report_summary") public abstract ReportSummary reportSummary();

  @SerializedName("status_reason") public abstract String statusReason();

  /**
   * started, delivered, completed, clicked and inProgress are left out of both equals and
   * hashCode, so two records that differ only in these counters compare equal.
   */
  public abstract int started();

  public abstract int delivered();

  public abstract int completed();

  public abstract int clicked();

  @SerializedName("in_progress") public abstract int inProgress();

  @SerializedName("total_responses") public abstract int totalResponses();

  /**
   * Unlike the other nested factories, this adapter is not wrapped in nullSafe.
   */
  public abstract static class Recipients implements Serializable {
    @SerializedName("recipient_count") public abstract int recipientCount();

    @SerializedName("list_id") public abstract String listId();

    @SerializedName("list_name") public abstract String listName();

    public static TypeAdapter<Recipients> typeAdapter(final Gson gson) {
      return new AutoValue_Outreach_Recipients.GsonTypeAdapter(gson);
    }
  }

  public abstract static class Settings implements Serializable {
    /**
     * A primitive long, so it is boxed by neapolitanEntry when passed on.
     */
    @SerializedName("template_id") public abstract long templateId();

    public static TypeAdapter<Settings> typeAdapter(final Gson gson) {
      return new AutoValue_Outreach_Settings.GsonTypeAdapter(gson).nullSafe();
    }
  }

  public abstract static class ReportSummary implements Serializable {
    /**
     * A boxed Integer, the only counter in this summary that can hold null.
     */
    @SerializedName("total_sent") public abstract Integer totalSent();

    @SerializedName("unique_opens") public abstract int uniqueOpens();

    @SerializedName("subscriber_clicks") public abstract int subscriberClicks();

    /**
     * OutreachesUiItem passes these rates to its percent formatter, and uses 0.0 in their place
     * when there is no summary.
     */
    @SerializedName("open_rate") public abstract double openRate();

    @SerializedName("click_rate") public abstract double clickRate();

    public abstract int visits();

    public abstract int impressions();

    public abstract int subscribes();

    public abstract int reach();

    public abstract int opens();

    public abstract int clicks();

    /**
     * Can be null. OutreachesUiItem checks it before reading revenue or the currency code.
     */
    public abstract Ecommerce ecommerce();

    public abstract static class Ecommerce implements Serializable {
      @SerializedName("currency_code") public abstract String currencyCode();
      @SerializedName("total_revenue") public abstract double totalRevenue();

      public static TypeAdapter<Ecommerce> typeAdapter(final Gson gson) {
        return new AutoValue_Outreach_ReportSummary_Ecommerce.GsonTypeAdapter(gson).nullSafe();
      }
    }

    public static TypeAdapter<ReportSummary> typeAdapter(final Gson gson) {
      return new AutoValue_Outreach_ReportSummary.GsonTypeAdapter(gson).nullSafe();
    }
  }

  /**
   * Compares by identity first, then field by field in the same order hashCode uses. contentType
   * is compared with ==, so it is matched by reference.
   */
  @Override public boolean equals(Object obj) {
    if (obj == this) {
      return true;
    }

    if (!(obj instanceof Outreach)) {
      return false;
    }

    Outreach outreach = (Outreach) obj;

    return Objects.equals(id(), outreach.id())
        && webId() == outreach.webId()
        && Objects.equals(name(), outreach.name())
        && showReport() == outreach.showReport()
        && Objects.equals(status(), outreach.status())
        && Objects.equals(type(), outreach.type())
        && contentType() == outreach.contentType()
        && Objects.equals(publishedTime(), outreach.publishedTime())
        && Objects.equals(createTime(), outreach.createTime())
        && Objects.equals(startTime(), outreach.startTime())
        && Objects.equals(updatedAt(), outreach.updatedAt())
        && Objects.equals(endTime(), outreach.endTime())
        && Objects.equals(sentToPrinterAt(), outreach.sentToPrinterAt())
        && Objects.equals(canceledAt(), outreach.canceledAt())
        && Objects.equals(thumbnailUrl(), outreach.thumbnailUrl())
        && Objects.equals(recipients(), outreach.recipients())
        && Objects.equals(settings(), outreach.settings())
        && Objects.equals(deliveryStatus(), outreach.deliveryStatus())
        && hasSegment() == outreach.hasSegment()
        && Objects.equals(reportSummary(), outreach.reportSummary())
        && Objects.equals(statusReason(), outreach.statusReason())
        && totalResponses() == outreach.totalResponses();
  }

  /**
   * Starts at 1 and folds in each field as result = 31 * result + h, where a null field gives h =
   * 0 and a boolean gives 1 or 0. For example, with id "a" (hash 97), the first step gives 31 * 1
   * + 97 = 128. Because the fields match those in equals, equal records hash equal.
   */
  @Override public int hashCode() {
    int result = 1;
    result = 31 * result + (id() != null ? id().hashCode() : 0);
    result = 31 * result + webId();
    result = 31 * result + (name() != null ? name().hashCode() : 0);
    result = 31 * result + (showReport() ? 1 : 0);
    result = 31 * result + (status() != null ? status().hashCode() : 0);
    result = 31 * result + (type() != null ? type().hashCode() : 0);
    result = 31 * result + (contentType() != null ? contentType().hashCode() : 0);
    result = 31 * result + (publishedTime() != null ? publishedTime().hashCode() : 0);
    result = 31 * result + (createTime() != null ? createTime().hashCode() : 0);
    result = 31 * result + (startTime() != null ? startTime().hashCode() : 0);
    result = 31 * result + (updatedAt() != null ? updatedAt().hashCode() : 0);
    result = 31 * result + (endTime() != null ? endTime().hashCode() : 0);
    result = 31 * result + (sentToPrinterAt() != null ? sentToPrinterAt().hashCode() : 0);
    result = 31 * result + (canceledAt() != null ? canceledAt().hashCode() : 0);
    result = 31 * result + (thumbnailUrl() != null ? thumbnailUrl().hashCode() : 0);
    result = 31 * result + (recipients() != null ? recipients().hashCode() : 0);
    result = 31 * result + (settings() != null ? settings().hashCode() : 0);
    result = 31 * result + (deliveryStatus() != null ? deliveryStatus().hashCode() : 0);
    result = 31 * result + (hasSegment() ? 1 : 0);
    result = 31 * result + (reportSummary() != null ? reportSummary().hashCode() : 0);
    result = 31 * result + (statusReason() != null ? statusReason().hashCode() : 0);
    result = 31 * result + (totalResponses());
    return result;
  }
}
