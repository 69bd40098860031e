/*
 * Immutable value holding one outreach record: its identity, status, timestamps, recipients,
 * settings, delivery status, report summary and response counts. The constructor stores every
 * property as given after rejecting a null id, status or type, and the accessors return the stored
 * values unchanged. The @SerializedName annotations record the snake_case JSON key for each
 * annotated property, such as thumbnail for thumbnailUrl. toString lists all twenty-seven
 * properties in declaration order.
 */
package com.meltetec.android.mcm.ui.home.master.campaigns;

import com.google.gson.annotations.SerializedName;
import com.meltetec.android.mcm.api.value.ContentType;
import com.meltetec.android.mcm.api.value.OldDeliveryStatus;

import org.joda.time.DateTime;

public abstract class $AutoValue_Outreach extends Outreach {
  /**
   * Only id, status and type are guaranteed non-null; every other object field, including all
   * seven DateTime stamps, may hold null.
   */
  private final String id;
  /**
   * Primitive counters and flags cannot be null, so once stored a missing value cannot be told
   * apart from 0 or false.
   */
  private final int webId;
  private final String name;
  private final boolean showReport;
  private final String status;
  private final String type;
  private final ContentType contentType;
  private final DateTime publishedTime;
  private final DateTime createTime;
  private final DateTime startTime;
  private final DateTime updatedAt;
  private final DateTime endTime;
  private final DateTime sentToPrinterAt;
  private final DateTime canceledAt;
  private final String thumbnailUrl;
  private final Recipients recipients;
  private final int delivered;
  private final int clicked;
  private final Settings settings;
  private final OldDeliveryStatus deliveryStatus;
  private final boolean hasSegment;
  private final ReportSummary reportSummary;
  private final String statusReason;
  private final int totalResponses;
  private final int started;
  private final int completed;
  private final int inProgress;

  /**
   * Takes all twenty-seven properties by position. Several neighbouring parameters share a type:
   * seven DateTime values in a row and four ints at the end. Swapped arguments therefore compile
   * without complaint.
   */
  public $AutoValue_Outreach(
      String id,
      int webId,
      String name,
      boolean showReport,
      String status,
      String type,
      ContentType contentType,
      DateTime publishedTime,
      DateTime createTime,
      DateTime startTime,
      DateTime updatedAt,
      DateTime endTime,
      DateTime sentToPrinterAt,
      DateTime canceledAt,
      String thumbnailUrl,
      Recipients recipients,
      int delivered,
      int clicked,
      Settings settings,
      OldDeliveryStatus deliveryStatus,
      boolean hasSegment,
      ReportSummary reportSummary,
      String statusReason,
      int totalResponses,
      int started,
      int completed,
      int inProgress) {
    // The null checks run in parameter order, so when several are null the exception names the
    // first of id, status and type.
    if (id == null) {
      throw new NullPointerException("Null id");
    }
    this.id = id;
    this.webId = webId;
    this.name = name;
    this.showReport = showReport;
    if (status == null) {
      throw new NullPointerException("Null status");
    }
    this.status = status;
    if (type == null) {
      throw new NullPointerException("Null type");
    }
    this.type = type;
    // From here on nothing is checked, so contentType and every later object argument are stored
    // even when null.
    this.contentType = contentType;
    this.publishedTime = publishedTime;
    this.createTime = createTime;
    this.startTime = startTime;
    this.updatedAt = updatedAt;
    this.endTime = endTime;
    this.sentToPrinterAt = sentToPrinterAt;
    this.canceledAt = canceledAt;
    this.thumbnailUrl = thumbnailUrl;
    this.recipients = recipients;
    this.delivered = delivered;
    this.clicked = clicked;
    this.settings = settings;
    this.deliveryStatus = deliveryStatus;
    this.hasSegment = hasSegment;
    this.reportSummary = reportSummary;
    this.statusReason = statusReason;
    this.totalResponses = totalResponses;
    this.started = started;
    this.completed = completed;
    this.inProgress = inProgress;
  }

  @Override
  public String id() {
    return id;
  }

  /**
   * webId is an int kept separately from the String id; the two are stored and returned
   * independently.
   */
  @Override
  @SerializedName("web_id")
  public int webId() {
    return webId;
  }

  @Override
  public String name() {
    return name;
  }

  @Override
  @SerializedName("show_report")
  public boolean showReport() {
    return showReport;
  }

  @Override
  public String status() {
    return status;
  }

  @Override
  public String type() {
    return type;
  }

  @Override
  @SerializedName("content_type")
  public ContentType contentType() {
    return contentType;
  }

  @Override
  @SerializedName("published_time")
  public DateTime publishedTime() {
    return publishedTime;
  }

  @Override
  @SerializedName("create_time")
  public DateTime createTime() {
    return createTime;
  }

  @Override
  @SerializedName("start_time")
  public DateTime startTime() {
    return startTime;
  }

  @Override
  @SerializedName("updated_at")
  public DateTime updatedAt() {
    return updatedAt;
  }

  @Override
  @SerializedName("end_time")
  public DateTime endTime() {
    return endTime;
  }

  @Override
  @SerializedName("sent_to_printer_at")
  public DateTime sentToPrinterAt() {
    return sentToPrinterAt;
  }

  @Override
  @SerializedName("canceled_at")
  public DateTime canceledAt() {
    return canceledAt;
  }

  /**
   * The JSON key here differs from the accessor name, so the annotation alone links thumbnail to
   * thumbnailUrl.
   */
  @Override
  @SerializedName("thumbnail")
  public String thumbnailUrl() {
    return thumbnailUrl;
  }

  @Override
  public Recipients recipients() {
    return recipients;
  }

  @Override
  public int delivered() {
    return delivered;
  }

  @Override
  public int clicked() {
    return clicked;
  }

  @Override
  public Settings settings() {
    return settings;
  }

  @Override
  @SerializedName("delivery_status")
  public OldDeliveryStatus deliveryStatus() {
    return deliveryStatus;
  }

  @Override
  @SerializedName("has_segment")
  public boolean hasSegment() {
    return hasSegment;
  }

  @Override
  @SerializedName("report_summary")
  public ReportSummary reportSummary() {
    return reportSummary;
  }

  @Override
  @SerializedName("status_reason")
  public String statusReason() {
    return statusReason;
  }

  @Override
  @SerializedName("total_responses")
  public int totalResponses() {
    return totalResponses;
  }

  @Override
  public int started() {
    return started;
  }

  @Override
  public int completed() {
    return completed;
  }

  @Override
  @SerializedName("in_progress")
  public int inProgress() {
    return inProgress;
  }

  /**
   * Null properties print as the text null through string concatenation, so toString does not
   * throw on them.
   */
  @Override
  public String toString() {
    return "Outreach{"
        + "id=" + id + ", "
        + "webId=" + webId + ", "
        + "name=" + name + ", "
        + "showReport=" + showReport + ", "
        + "status=" + status + ", "
        + "type=" + type + ", "
        + "contentType=" + contentType + ", "
        + "publishedTime=" + publishedTime + ", "
        + "createTime=" + createTime + ", "
        + "startTime=" + startTime + ", "
        + "updatedAt=" + updatedAt + ", "
        + "endTime=" + endTime + ", "
        + "sentToPrinterAt=" + sentToPrinterAt + ", "
        + "canceledAt=" + canceledAt + ", "
        + "thumbnailUrl=" + thumbnailUrl + ", "
        + "recipients=" + recipients + ", "
        + "delivered=" + delivered + ", "
        + "clicked=" + clicked + ", "
        + "settings=" + settings + ", "
        + "deliveryStatus=" + deliveryStatus + ", "
        + "hasSegment=" + hasSegment + ", "
        + "reportSummary=" + reportSummary + ", "
        + "statusReason=" + statusReason + ", "
        + "totalResponses=" + totalResponses + ", "
        + "started=" + started + ", "
        + "completed=" + completed + ", "
        + "inProgress=" + inProgress
        + "}";
  }
}
