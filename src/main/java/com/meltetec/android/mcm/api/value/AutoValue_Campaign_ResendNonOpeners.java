/*
 * Immutable value with nine properties covering recipients, send count, settings, status, send
 * time, report summary, a refresh flag, type and an id, plus value-based equals and hashCode and a
 * nested Gson adapter. The constructor stores each argument as given, and the accessors return the
 * stored references. The adapter writes every property in a fixed order and reads members in any
 * order into locals, which feed the constructor once the object ends. Nested types go to whatever
 * adapters the Gson instance supplies for them.
 */
package com.meltetec.android.mcm.api.value;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import java.io.IOException;
import java.io.Serializable;
import java.util.Objects;
import org.joda.time.DateTime;

final class AutoValue_Campaign_ResendNonOpeners extends Campaign_ResendNonOpeners {

  /**
   * Object-typed fields may be null because the constructor does no checks; the adapter's read
   * passes null for any such member that is absent.
   */
  private final Recipients recipients;
  private final int emailsSent;
  private final Settings settings;
  private final String status;
  private final DateTime sendTime;
  private final ReportSummary reportSummary;
  private final boolean needsBlockRefresh;
  private final String type;
  private final long webId;

  AutoValue_Campaign_ResendNonOpeners(Recipients recipients, int emailsSent, Settings settings, String status, DateTime sendTime, ReportSummary reportSummary, boolean needsBlockRefresh, String type, long webId) {
    this.recipients = recipients;
    this.emailsSent = emailsSent;
    this.settings = settings;
    this.status = status;
    this.sendTime = sendTime;
    this.reportSummary = reportSummary;
    this.needsBlockRefresh = needsBlockRefresh;
    this.type = type;
    this.webId = webId;
  }

  @Override
  public Recipients recipients() {
    return recipients;
  }

  @Override
  public int emailsSent() {
    return emailsSent;
  }

  @Override
  public Settings settings() {
    return settings;
  }

  @Override
  public String status() {
    return status;
  }

  @Override
  public DateTime sendTime() {
    return sendTime;
  }

  @Override
  public ReportSummary reportSummary() {
    return reportSummary;
  }

  @Override
  public boolean needsBlockRefresh() {
    return needsBlockRefresh;
  }

  @Override
  public String type() {
    return type;
  }

  @Override
  public long webId() {
    return webId;
  }

  /**
   * Prints every property by name, with null ones shown as "null", under the label
   * ResendNonOpeners.
   */
  @Override
  public String toString() {
    return "ResendNonOpeners{"
        + "recipients=" + recipients + ", "
        + "emailsSent=" + emailsSent + ", "
        + "settings=" + settings + ", "
        + "status=" + status + ", "
        + "sendTime=" + sendTime + ", "
        + "reportSummary=" + reportSummary + ", "
        + "needsBlockRefresh=" + needsBlockRefresh + ", "
        + "type=" + type + ", "
        + "webId=" + webId
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Any Campaign_ResendNonOpeners is compared through its accessors, so the other object need
    // not be this class; a different subclass with equal values compares equal.
    if (o instanceof Campaign_ResendNonOpeners) {
      Campaign_ResendNonOpeners that = (Campaign_ResendNonOpeners) o;
      // Primitives are boxed for Objects.equals, so emailsSent, needsBlockRefresh and webId
      // compare by value; the chain stops at the first property that differs.
      return Objects.equals(this.recipients, that.recipients())
          && Objects.equals(this.emailsSent, that.emailsSent())
          && Objects.equals(this.settings, that.settings())
          && Objects.equals(this.status, that.status())
          && Objects.equals(this.sendTime, that.sendTime())
          && Objects.equals(this.reportSummary, that.reportSummary())
          && Objects.equals(this.needsBlockRefresh, that.needsBlockRefresh())
          && Objects.equals(this.type, that.type())
          && Objects.equals(this.webId, that.webId());
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Hashes the same nine properties that equals compares, keeping the two consistent; null
    // fields hash as 0 inside Objects.hash.
    return Objects.hash(recipients, emailsSent, settings, status, sendTime, reportSummary, needsBlockRefresh, type, webId);
  }

  /**
   * Reads and writes the properties under their serialized names (the annotation, else the
   * Gson instance's naming strategy applied to the field).
   */
  public static final class GsonTypeAdapter extends TypeAdapter<Campaign_ResendNonOpeners> {
    private final Gson gson;

    private final String recipientsName;
    private final String emailsSentName;
    private final String settingsName;
    private final String statusName;
    private final String sendTimeName;
    private final String reportSummaryName;
    private final String needsBlockRefreshName;
    private final String typeName;
    private final String webIdName;

    /**
     * Keys for recipients, settings, status and type come from the naming strategy, and the rest
     * are fixed snake_case strings; all stay fixed for the adapter's lifetime.
     */
    public GsonTypeAdapter(Gson gson) {
      this.gson = gson;
      this.recipientsName = name(gson, "recipients");
      this.emailsSentName = "emails_sent";
      this.settingsName = name(gson, "settings");
      this.statusName = name(gson, "status");
      this.sendTimeName = "send_time";
      this.reportSummaryName = "report_summary";
      this.needsBlockRefreshName = "needs_block_refresh";
      this.typeName = name(gson, "type");
      this.webIdName = "web_id";
    }

    /**
     * The lookup class here declares these fields itself, so the four names passed in resolve to
     * real fields and the strategy is applied; for example, Gson's upper-camel policy would turn
     * "status" into "Status".
     */
    private static String name(Gson gson, String field) {
      try {
        return gson.fieldNamingStrategy().translateName(AutoValue_Campaign_ResendNonOpeners.class.getDeclaredField(field));
      } catch (NoSuchFieldException e) {
        return field;
      }
    }

    @Override
    public void write(JsonWriter out, Campaign_ResendNonOpeners value) throws IOException {
      if (value == null) {
        out.nullValue();
        return;
      }
      // Every key is written, including those for the primitives, whose boxed values are never
      // null; null object properties reach their adapters as null.
      out.beginObject();
      out.name(recipientsName);
      gson.getAdapter(new TypeToken<Recipients>() {}).write(out, value.recipients());
      out.name(emailsSentName);
      gson.getAdapter(new TypeToken<Integer>() {}).write(out, value.emailsSent());
      out.name(settingsName);
      gson.getAdapter(new TypeToken<Settings>() {}).write(out, value.settings());
      out.name(statusName);
      gson.getAdapter(new TypeToken<String>() {}).write(out, value.status());
      out.name(sendTimeName);
      // The date format is whatever the adapter that the Gson instance resolves for DateTime
      // produces; this class fixes none.
      gson.getAdapter(new TypeToken<DateTime>() {}).write(out, value.sendTime());
      out.name(reportSummaryName);
      gson.getAdapter(new TypeToken<ReportSummary>() {}).write(out, value.reportSummary());
      out.name(needsBlockRefreshName);
      gson.getAdapter(new TypeToken<Boolean>() {}).write(out, value.needsBlockRefresh());
      out.name(typeName);
      gson.getAdapter(new TypeToken<String>() {}).write(out, value.type());
      out.name(webIdName);
      gson.getAdapter(new TypeToken<Long>() {}).write(out, value.webId());
      out.endObject();
    }

    @Override
    public Campaign_ResendNonOpeners read(JsonReader in) throws IOException {
      if (in.peek() == JsonToken.NULL) {
        in.nextNull();
        return null;
      }
      in.beginObject();
      Recipients recipients = null;
      // Primitive locals start at 0, false and 0L, so a response without emails_sent,
      // needs_block_refresh or web_id yields those values, which cannot be told apart from
      // explicit zeros.
      int emailsSent = 0;
      Settings settings = null;
      String status = null;
      DateTime sendTime = null;
      ReportSummary reportSummary = null;
      boolean needsBlockRefresh = false;
      String type = null;
      long webId = 0L;
      while (in.hasNext()) {
        String name = in.nextName();
        // Consuming the null before dispatch also keeps unboxing safe below: a JSON null for
        // emails_sent never reaches the Integer-to-int assignment.
        if (in.peek() == JsonToken.NULL) {
          in.nextNull();
          continue;
        }
        if (name.equals(recipientsName)) {
          recipients = gson.getAdapter(new TypeToken<Recipients>() {}).read(in);
        } else if (name.equals(emailsSentName)) {
          emailsSent = gson.getAdapter(new TypeToken<Integer>() {}).read(in);
        } else if (name.equals(settingsName)) {
          settings = gson.getAdapter(new TypeToken<Settings>() {}).read(in);
        } else if (name.equals(statusName)) {
          status = gson.getAdapter(new TypeToken<String>() {}).read(in);
        } else if (name.equals(sendTimeName)) {
          sendTime = gson.getAdapter(new TypeToken<DateTime>() {}).read(in);
        } else if (name.equals(reportSummaryName)) {
          reportSummary = gson.getAdapter(new TypeToken<ReportSummary>() {}).read(in);
        } else if (name.equals(needsBlockRefreshName)) {
          needsBlockRefresh = gson.getAdapter(new TypeToken<Boolean>() {}).read(in);
        } else if (name.equals(typeName)) {
          type = gson.getAdapter(new TypeToken<String>() {}).read(in);
        } else if (name.equals(webIdName)) {
          // Trace: "web_id": 123 gives webId 123, while a number beyond the long range makes the
          // Long adapter throw instead of truncating.
          webId = gson.getAdapter(new TypeToken<Long>() {}).read(in);
        } else {
          in.skipValue();
        }
      }
      in.endObject();
      // The object is built only after endObject succeeds, so malformed or truncated input throws
      // instead of yielding a partial value.
      return new AutoValue_Campaign_ResendNonOpeners(recipients, emailsSent, settings, status, sendTime, reportSummary, needsBlockRefresh, type, webId);
    }
  }
}
