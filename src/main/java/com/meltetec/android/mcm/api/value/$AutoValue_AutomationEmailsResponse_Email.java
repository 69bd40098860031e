/*
 * Represents one email entry of an automation emails response: id, delay, web id, optional start
 * time, status, sent count, settings, position and optional report summary. The constructor and
 * the nested builder keep the same rule: id, delay, status and settings must be non-null, while
 * startTime and reportSummary may be null. The three int properties cannot be null, so the builder
 * records in a bit mask whether each was assigned. build() refuses to construct until all three
 * bits and the four required references are present. Gson annotations on the getters map several
 * properties to snake_case JSON keys.
 */
package com.meltetec.android.mcm.api.value;

import com.google.gson.annotations.SerializedName;

import org.joda.time.DateTime;

abstract class $AutoValue_AutomationEmailsResponse_Email extends AutomationEmailsResponse.Email {

  private final String id;
  private final Delay delay;
  private final int webId;
  private final DateTime startTime;
  private final OutreachStatus status;
  private final int emailsSent;
  private final Settings settings;
  private final int position;
  private final ReportSummary reportSummary;

  /**
   * Checks each required reference in parameter order, so when several are null the exception
   * names the first one, for example id before delay. The int fields need no check, and startTime
   * and reportSummary are stored even when null.
   */
  public $AutoValue_AutomationEmailsResponse_Email(
      String id,
      Delay delay,
      int webId,
      DateTime startTime,
      OutreachStatus status,
      int emailsSent,
      Settings settings,
      int position,
      ReportSummary reportSummary) {
    if (id == null) {
      throw new NullPointerException("Null id");
    }
    this.id = id;
    if (delay == null) {
      throw new NullPointerException("Null delay");
    }
    this.delay = delay;
    this.webId = webId;
    this.startTime = startTime;
    if (status == null) {
      throw new NullPointerException("Null status");
    }
    this.status = status;
    this.emailsSent = emailsSent;
    if (settings == null) {
      throw new NullPointerException("Null settings");
    }
    this.settings = settings;
    this.position = position;
    this.reportSummary = reportSummary;
  }

  @Override
  public String id() {
    return id;
  }

  @Override
  public Delay delay() {
    return delay;
  }

  @SerializedName("web_id")
  @Override
  public int webId() {
    return webId;
  }

  @SerializedName("start_time")
  @Override
  public DateTime startTime() {
    return startTime;
  }

  @Override
  public OutreachStatus status() {
    return status;
  }

  @SerializedName("emails_sent")
  @Override
  public int emailsSent() {
    return emailsSent;
  }

  @Override
  public Settings settings() {
    return settings;
  }

  @SerializedName("position")
  @Override
  public int position() {
    return position;
  }

  @SerializedName("report_summary")
  @Override
  public ReportSummary reportSummary() {
    return reportSummary;
  }

  @Override
  public String toString() {
    return "Email{"
        + "id=" + id + ", "
        + "delay=" + delay + ", "
        + "webId=" + webId + ", "
        + "startTime=" + startTime + ", "
        + "status=" + status + ", "
        + "emailsSent=" + emailsSent + ", "
        + "settings=" + settings + ", "
        + "position=" + position + ", "
        + "reportSummary=" + reportSummary
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof AutomationEmailsResponse.Email) {
      AutomationEmailsResponse.Email that = (AutomationEmailsResponse.Email) o;
      // Required references are compared directly with equals and ints with ==. Only startTime and
      // reportSummary use null-safe comparisons, matching the fields the constructor lets be null.
      return this.id.equals(that.id())
          && this.delay.equals(that.delay())
          && this.webId == that.webId()
          && (this.startTime == null ? that.startTime() == null : this.startTime.equals(that.startTime()))
          && this.status.equals(that.status())
          && this.emailsSent == that.emailsSent()
          && this.settings.equals(that.settings())
          && this.position == that.position()
          && (this.reportSummary == null ? that.reportSummary() == null : this.reportSummary.equals(that.reportSummary()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    h ^= this.id.hashCode();
    h *= 1000003;
    h ^= this.delay.hashCode();
    h *= 1000003;
    // Int properties are XORed in as their raw value rather than as a hash; for example, webId 5
    // flips the low bits of the running product by 5.
    h ^= this.webId;
    h *= 1000003;
    h ^= (startTime == null) ? 0 : this.startTime.hashCode();
    h *= 1000003;
    h ^= this.status.hashCode();
    h *= 1000003;
    h ^= this.emailsSent;
    h *= 1000003;
    h ^= this.settings.hashCode();
    h *= 1000003;
    h ^= this.position;
    h *= 1000003;
    h ^= (reportSummary == null) ? 0 : this.reportSummary.hashCode();
    return h;
  }

  /**
   * A mutable builder whose setters each return this, so calls can come in any order. A second
   * call to the same setter overwrites the earlier value.
   */
  public static class Builder extends AutomationEmailsResponse.Email.Builder {
    private String id;
    private Delay delay;
    private int webId;
    private DateTime startTime;
    private OutreachStatus status;
    private int emailsSent;
    private Settings settings;
    private int position;
    private ReportSummary reportSummary;
    // bit flags for the primitive properties that have been set
    private byte set$0;
    @Override
    public AutomationEmailsResponse.Email.Builder id(String id) {
      if (id == null) {
        throw new NullPointerException("Null id");
      }
      this.id = id;
      return this;
    }
    @Override
    public AutomationEmailsResponse.Email.Builder delay(Delay delay) {
      if (delay == null) {
        throw new NullPointerException("Null delay");
      }
      this.delay = delay;
      return this;
    }
    @Override
    public AutomationEmailsResponse.Email.Builder webId(int webId) {
      this.webId = webId;
      // Bit 1 marks webId, bit 2 emailsSent and bit 4 position. Since 0 is a valid int, the field
      // value alone cannot show whether it was set.
      set$0 |= (byte)1;
      return this;
    }
    @Override
    public AutomationEmailsResponse.Email.Builder startTime(DateTime startTime) {
      this.startTime = startTime;
      return this;
    }
    @Override
    public AutomationEmailsResponse.Email.Builder status(OutreachStatus status) {
      if (status == null) {
        throw new NullPointerException("Null status");
      }
      this.status = status;
      return this;
    }
    @Override
    public AutomationEmailsResponse.Email.Builder emailsSent(int emailsSent) {
      this.emailsSent = emailsSent;
      set$0 |= (byte)2;
      return this;
    }
    @Override
    public AutomationEmailsResponse.Email.Builder settings(Settings settings) {
      if (settings == null) {
        throw new NullPointerException("Null settings");
      }
      this.settings = settings;
      return this;
    }
    @Override
    public AutomationEmailsResponse.Email.Builder position(Integer position) {
      if (position == null) {
        throw new NullPointerException("Null position");
      }
      this.position = position;
      set$0 |= (byte)4;
      return this;
    }
    @Override
    public AutomationEmailsResponse.Email.Builder reportSummary(ReportSummary reportSummary) {
      this.reportSummary = reportSummary;
      return this;
    }
    @Override
    public AutomationEmailsResponse.Email build() {
      // All three primitive bits together make 7. For example, after setting only webId and
      // position, set$0 is 1|4 = 5, so the check fails and the message lists emailsSent plus any
      // null required reference.
      if (set$0 != 7 || id == null || delay == null || status == null || settings == null) {
        StringBuilder missing = new StringBuilder();
        if (id == null) {
          missing.append(" id");
        }
        if (delay == null) {
          missing.append(" delay");
        }
        if ((set$0 & 1) == 0) {
          missing.append(" webId");
        }
        if (status == null) {
          missing.append(" status");
        }
        if ((set$0 & 2) == 0) {
          missing.append(" emailsSent");
        }
        if (settings == null) {
          missing.append(" settings");
        }
        if ((set$0 & 4) == 0) {
          missing.append(" position");
        }
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      // startTime and reportSummary are passed even if never set; they arrive as null, which the
      // constructor accepts.
      return new AutoValue_AutomationEmailsResponse_Email(
          id,
          delay,
          webId,
          startTime,
          status,
          emailsSent,
          settings,
          position,
          reportSummary);
    }
  }

}
