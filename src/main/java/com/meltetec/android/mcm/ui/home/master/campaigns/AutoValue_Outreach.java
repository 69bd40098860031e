/*
 * Converts Outreach values to and from JSON objects. The concrete class only forwards its
 * twenty-seven values to its parent's constructor, and the nested Gson adapter does all the
 * mapping. The adapter's constructor first builds a table from each property name to the key
 * chosen by the Gson instance's naming strategy. Write and read then use that table for ten
 * properties and fixed snake_case keys for the other seventeen, so JSON written by one adapter
 * carries the keys that an adapter built on a Gson with the same strategy reads back. Delegate
 * adapters are fetched from the Gson instance on first use and kept in fields that write and read
 * share.
 */
package com.meltetec.android.mcm.ui.home.master.campaigns;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.FieldNamingStrategy;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.meltetec.android.mcm.api.value.ContentType;
import com.meltetec.android.mcm.api.value.OldDeliveryStatus;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.joda.time.DateTime;

/**
 * Concrete value class that the adapter's read produces; beyond its constructor it adds no state
 * or behaviour of its own.
 */
public final class AutoValue_Outreach extends $AutoValue_Outreach {


  /**
   * The arguments must follow the parent constructor's order exactly. Read passes its locals in
   * this same order, so reordering two parameters of the same type, such as delivered and clicked,
   * would swap their values without any compile error.
   */
  public AutoValue_Outreach(
      final String id,
      final int webId,
      final String name,
      final boolean showReport,
      final String status,
      final String type,
      final ContentType contentType,
      final DateTime publishedTime,
      final DateTime createTime,
      final DateTime startTime,
      final DateTime updatedAt,
      final DateTime endTime,
      final DateTime sentToPrinterAt,
      final DateTime canceledAt,
      final String thumbnailUrl,
      final Outreach.Recipients recipients,
      final int delivered,
      final int clicked,
      final Outreach.Settings settings,
      final OldDeliveryStatus deliveryStatus,
      final boolean hasSegment,
      final Outreach.ReportSummary reportSummary,
      final String statusReason,
      final int totalResponses,
      final int started,
      final int completed,
      final int inProgress) {
    super(
        id,
        webId,
        name,
        showReport,
        status,
        type,
        contentType,
        publishedTime,
        createTime,
        startTime,
        updatedAt,
        endTime,
        sentToPrinterAt,
        canceledAt,
        thumbnailUrl,
        recipients,
        delivered,
        clicked,
        settings,
        deliveryStatus,
        hasSegment,
        reportSummary,
        statusReason,
        totalResponses,
        started,
        completed,
        inProgress);
  }

  /**
   * One adapter serves one Gson instance. A JSON null maps to a Java null in both directions, and
   * every other value is written and expected as a JSON object.
   */
  public static final class GsonTypeAdapter extends TypeAdapter<Outreach> {

    /**
     * Supplies every delegate adapter, and the naming strategy that the constructor reads once.
     */
    public final Gson gson;
    /**
     * Has one entry per name added in the constructor, so a get with any of those names finds an
     * entry; only the ten properties whose keys are not hard-coded are looked up here.
     */
    public final Map<String, String> realFieldNames;
    /**
     * Delegate adapters start null and are filled on first use by either write or read. The fields
     * are volatile so one thread sees an adapter stored by another; two threads racing only repeat
     * the lookup and each store an adapter for the same type.
     */
    public volatile TypeAdapter<String> string_adapter;
    public volatile TypeAdapter<Integer> int__adapter;
    public volatile TypeAdapter<Boolean> boolean__adapter;
    public volatile TypeAdapter<ContentType> contentType_adapter;
    public volatile TypeAdapter<DateTime> dateTime_adapter;
    public volatile TypeAdapter<Outreach.Recipients> recipients_adapter;
    public volatile TypeAdapter<Outreach.Settings> settings_adapter;
    public volatile TypeAdapter<OldDeliveryStatus> oldDeliveryStatus_adapter;
    public volatile TypeAdapter<Outreach.ReportSummary> reportSummary_adapter;

    /**
     * The naming strategy is applied once here rather than on each call, so every write and read
     * through this adapter uses the same keys.
     */
    public GsonTypeAdapter(final Gson gson) {
      // Property names in declaration order. Custom strategies look each one up as a declared
      // field of the parent class, so a name with no matching field keeps its own spelling.
      ArrayList<String> fieldNames = new ArrayList<String>();
      fieldNames.add("id");
      fieldNames.add("webId");
      fieldNames.add("name");
      fieldNames.add("showReport");
      fieldNames.add("status");
      fieldNames.add("type");
      fieldNames.add("contentType");
      fieldNames.add("publishedTime");
      fieldNames.add("createTime");
      fieldNames.add("startTime");
      fieldNames.add("updatedAt");
      fieldNames.add("endTime");
      fieldNames.add("sentToPrinterAt");
      fieldNames.add("canceledAt");
      fieldNames.add("thumbnailUrl");
      fieldNames.add("recipients");
      fieldNames.add("delivered");
      fieldNames.add("clicked");
      fieldNames.add("settings");
      fieldNames.add("deliveryStatus");
      fieldNames.add("hasSegment");
      fieldNames.add("reportSummary");
      fieldNames.add("statusReason");
      fieldNames.add("totalResponses");
      fieldNames.add("started");
      fieldNames.add("completed");
      fieldNames.add("inProgress");
      this.gson = gson;
      this.realFieldNames = renameFields(fieldNames, gson.fieldNamingStrategy());
    }

    /**
     * Emits every property, writing null references as explicit JSON nulls, so each non-null
     * object yields all twenty-seven keys in a fixed order. For example, under the identity policy
     * a null name writes "name": null, and a webId of 7 writes "web_id": 7 whatever policy is set.
     */
    @SuppressWarnings("rawtypes")
    @Override 
    public void write(final JsonWriter jsonWriter, final Outreach object) throws IOException {
      // A null Outreach becomes the JSON null literal instead of an empty object.
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      // This key comes from the strategy table, so with UPPER_CAMEL_CASE it is written as "Id".
      jsonWriter.name(realFieldNames.get("id"));
      if (object.id() == null) {
        jsonWriter.nullValue();
      } else {
        // The cached delegate is copied into a local so the null check and the write use the same
        // adapter, and the field is written only when it was empty.
        TypeAdapter<String> stringAdapter = this.string_adapter;
        if (stringAdapter == null) {
          stringAdapter = gson.getAdapter(String.class);
          this.string_adapter = stringAdapter;
        }
        stringAdapter.write(jsonWriter, object.id());
      }
      // Fixed snake_case key: unlike id above, it ignores the Gson naming strategy.
      jsonWriter.name("web_id");
      TypeAdapter<Integer> intAdapter = this.int__adapter;
      if (intAdapter == null) {
        intAdapter = gson.getAdapter(Integer.class);
        this.int__adapter = intAdapter;
      }
      // The int is boxed for the Integer adapter. Primitive properties have no null branch, so a
      // default 0 is written as 0 rather than omitted.
      intAdapter.write(jsonWriter, object.webId());
      jsonWriter.name(realFieldNames.get("name"));
      if (object.name() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> stringAdapter = this.string_adapter;
        if (stringAdapter == null) {
          stringAdapter = gson.getAdapter(String.class);
          this.string_adapter = stringAdapter;
        }
        stringAdapter.write(jsonWriter, object.name());
      }
      jsonWriter.name("show_report");
      TypeAdapter<Boolean> booleanAdapter = this.boolean__adapter;
      if (booleanAdapter == null) {
        booleanAdapter = gson.getAdapter(Boolean.class);
        this.boolean__adapter = booleanAdapter;
      }
      booleanAdapter.write(jsonWriter, object.showReport());
      jsonWriter.name(realFieldNames.get("status"));
      if (object.status() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> stringAdapter = this.string_adapter;
        if (stringAdapter == null) {
          stringAdapter = gson.getAdapter(String.class);
          this.string_adapter = stringAdapter;
        }
        stringAdapter.write(jsonWriter, object.status());
      }
      jsonWriter.name(realFieldNames.get("type"));
      if (object.type() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> stringAdapter = this.string_adapter;
        if (stringAdapter == null) {
          stringAdapter = gson.getAdapter(String.class);
          this.string_adapter = stringAdapter;
        }
        stringAdapter.write(jsonWriter, object.type());
      }
      jsonWriter.name("content_type");
      if (object.contentType() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<ContentType> contentTypeAdapter = this.contentType_adapter;
        if (contentTypeAdapter == null) {
          contentTypeAdapter = gson.getAdapter(ContentType.class);
          this.contentType_adapter = contentTypeAdapter;
        }
        contentTypeAdapter.write(jsonWriter, object.contentType());
      }
      jsonWriter.name("published_time");
      if (object.publishedTime() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<DateTime> dateTimeAdapter = this.dateTime_adapter;
        if (dateTimeAdapter == null) {
          dateTimeAdapter = gson.getAdapter(DateTime.class);
          this.dateTime_adapter = dateTimeAdapter;
        }
        dateTimeAdapter.write(jsonWriter, object.publishedTime());
      }
      jsonWriter.name("create_time");
      if (object.createTime() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<DateTime> dateTimeAdapter = this.dateTime_adapter;
        if (dateTimeAdapter == null) {
          dateTimeAdapter = gson.getAdapter(DateTime.class);
          this.dateTime_adapter = dateTimeAdapter;
        }
        dateTimeAdapter.write(jsonWriter, object.createTime());
      }
      jsonWriter.name("start_time");
      if (object.startTime() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<DateTime> dateTimeAdapter = this.dateTime_adapter;
        if (dateTimeAdapter == null) {
          dateTimeAdapter = gson.getAdapter(DateTime.class);
          this.dateTime_adapter = dateTimeAdapter;
        }
        dateTimeAdapter.write(jsonWriter, object.startTime());
      }
      jsonWriter.name("updated_at");
      if (object.updatedAt() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<DateTime> dateTimeAdapter = this.dateTime_adapter;
        if (dateTimeAdapter == null) {
          dateTimeAdapter = gson.getAdapter(DateTime.class);
          this.dateTime_adapter = dateTimeAdapter;
        }
        dateTimeAdapter.write(jsonWriter, object.updatedAt());
      }
      jsonWriter.name("end_time");
      if (object.endTime() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<DateTime> dateTimeAdapter = this.dateTime_adapter;
        if (dateTimeAdapter == null) {
          dateTimeAdapter = gson.getAdapter(DateTime.class);
          this.dateTime_adapter = dateTimeAdapter;
        }
        dateTimeAdapter.write(jsonWriter, object.endTime());
      }
      jsonWriter.name("sent_to_printer_at");
      if (object.sentToPrinterAt() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<DateTime> dateTimeAdapter = this.dateTime_adapter;
        if (dateTimeAdapter == null) {
          dateTimeAdapter = gson.getAdapter(DateTime.class);
          this.dateTime_adapter = dateTimeAdapter;
        }
        dateTimeAdapter.write(jsonWriter, object.sentToPrinterAt());
      }
      jsonWriter.name("canceled_at");
      if (object.canceledAt() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<DateTime> dateTimeAdapter = this.dateTime_adapter;
        if (dateTimeAdapter == null) {
          dateTimeAdapter = gson.getAdapter(DateTime.class);
          this.dateTime_adapter = dateTimeAdapter;
        }
        dateTimeAdapter.write(jsonWriter, object.canceledAt());
      }
      // The JSON key drops the Url suffix of the property name, and read accepts only this same
      // key.
      jsonWriter.name("thumbnail");
      if (object.thumbnailUrl() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> stringAdapter = this.string_adapter;
        if (stringAdapter == null) {
          stringAdapter = gson.getAdapter(String.class);
          this.string_adapter = stringAdapter;
        }
        stringAdapter.write(jsonWriter, object.thumbnailUrl());
      }
      jsonWriter.name(realFieldNames.get("recipients"));
      if (object.recipients() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<Outreach.Recipients> recipientsAdapter = this.recipients_adapter;
        if (recipientsAdapter == null) {
          recipientsAdapter = gson.getAdapter(Outreach.Recipients.class);
          this.recipients_adapter = recipientsAdapter;
        }
        recipientsAdapter.write(jsonWriter, object.recipients());
      }
      // Counters mix their key sources: delivered, clicked, started and completed follow the
      // strategy, while total_responses and in_progress below are fixed.
      jsonWriter.name(realFieldNames.get("delivered"));
      TypeAdapter<Integer> intAdapter1 = this.int__adapter;
      if (intAdapter1 == null) {
        intAdapter1 = gson.getAdapter(Integer.class);
        this.int__adapter = intAdapter1;
      }
      intAdapter1.write(jsonWriter, object.delivered());
      jsonWriter.name(realFieldNames.get("clicked"));
      TypeAdapter<Integer> intAdapter2 = this.int__adapter;
      if (intAdapter2 == null) {
        intAdapter2 = gson.getAdapter(Integer.class);
        this.int__adapter = intAdapter2;
      }
      intAdapter2.write(jsonWriter, object.clicked());
      jsonWriter.name(realFieldNames.get("settings"));
      if (object.settings() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<Outreach.Settings> settingsAdapter = this.settings_adapter;
        if (settingsAdapter == null) {
          settingsAdapter = gson.getAdapter(Outreach.Settings.class);
          this.settings_adapter = settingsAdapter;
        }
        settingsAdapter.write(jsonWriter, object.settings());
      }
      // Serialized by whatever adapter the Gson instance resolves for OldDeliveryStatus, including
      // one registered on that instance.
      jsonWriter.name("delivery_status");
      if (object.deliveryStatus() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<OldDeliveryStatus> oldDeliveryStatusAdapter = this.oldDeliveryStatus_adapter;
        if (oldDeliveryStatusAdapter == null) {
          oldDeliveryStatusAdapter = gson.getAdapter(OldDeliveryStatus.class);
          this.oldDeliveryStatus_adapter = oldDeliveryStatusAdapter;
        }
        oldDeliveryStatusAdapter.write(jsonWriter, object.deliveryStatus());
      }
      jsonWriter.name("has_segment");
      TypeAdapter<Boolean> booleanAdapter1 = this.boolean__adapter;
      if (booleanAdapter1 == null) {
        booleanAdapter1 = gson.getAdapter(Boolean.class);
        this.boolean__adapter = booleanAdapter1;
      }
      booleanAdapter1.write(jsonWriter, object.hasSegment());
      jsonWriter.name("report_summary");
      if (object.reportSummary() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<Outreach.ReportSummary> reportSummaryAdapter = this.reportSummary_adapter;
        if (reportSummaryAdapter == null) {
          reportSummaryAdapter = gson.getAdapter(Outreach.ReportSummary.class);
          this.reportSummary_adapter = reportSummaryAdapter;
        }
        reportSummaryAdapter.write(jsonWriter, object.reportSummary());
      }
      jsonWriter.name("status_reason");
      if (object.statusReason() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> stringAdapter = this.string_adapter;
        if (stringAdapter == null) {
          stringAdapter = gson.getAdapter(String.class);
          this.string_adapter = stringAdapter;
        }
        stringAdapter.write(jsonWriter, object.statusReason());
      }
      jsonWriter.name("total_responses");
      TypeAdapter<Integer> intAdapter3 = this.int__adapter;
      if (intAdapter3 == null) {
        intAdapter3 = gson.getAdapter(Integer.class);
        this.int__adapter = intAdapter3;
      }
      intAdapter3.write(jsonWriter, object.totalResponses());
      jsonWriter.name(realFieldNames.get("started"));
      TypeAdapter<Integer> intAdapter4 = this.int__adapter;
      if (intAdapter4 == null) {
        intAdapter4 = gson.getAdapter(Integer.class);
        this.int__adapter = intAdapter4;
      }
      intAdapter4.write(jsonWriter, object.started());
      jsonWriter.name(realFieldNames.get("completed"));
      TypeAdapter<Integer> intAdapter5 = this.int__adapter;
      if (intAdapter5 == null) {
        intAdapter5 = gson.getAdapter(Integer.class);
        this.int__adapter = intAdapter5;
      }
      intAdapter5.write(jsonWriter, object.completed());
      jsonWriter.name("in_progress");
      TypeAdapter<Integer> intAdapter6 = this.int__adapter;
      if (intAdapter6 == null) {
        intAdapter6 = gson.getAdapter(Integer.class);
        this.int__adapter = intAdapter6;
      }
      intAdapter6.write(jsonWriter, object.inProgress());
      jsonWriter.endObject();
    }

    /**
     * Builds the value from one JSON object whose keys may come in any order. Each property starts
     * at a default (null, 0 or false) and is overwritten when its key appears, so absent keys,
     * explicit nulls and unknown keys all leave the default, and for a repeated key the last
     * non-null value wins. For example, under the identity policy {"web_id": 3, "web_id": null,
     * "clicked": 5} gives webId 3 and clicked 5.
     */
    @SuppressWarnings("rawtypes")
    @Override 
    public Outreach read(final JsonReader jsonReader) throws IOException {
      // A top-level JSON null is consumed so the reader moves past it, and the result is a Java
      // null rather than an object filled with defaults.
      JsonToken _peek = jsonReader.peek();
      if (_peek == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      // These defaults are what the constructor receives for any property the JSON leaves out or
      // sets to null.
      String id = null;
      int webId = 0;
      String name = null;
      boolean showReport = false;
      String status = null;
      String type = null;
      ContentType contentType = null;
      DateTime publishedTime = null;
      DateTime createTime = null;
      DateTime startTime = null;
      DateTime updatedAt = null;
      DateTime endTime = null;
      DateTime sentToPrinterAt = null;
      DateTime canceledAt = null;
      String thumbnailUrl = null;
      Outreach.Recipients recipients = null;
      int delivered = 0;
      int clicked = 0;
      Outreach.Settings settings = null;
      OldDeliveryStatus deliveryStatus = null;
      boolean hasSegment = false;
      Outreach.ReportSummary reportSummary = null;
      String statusReason = null;
      int totalResponses = 0;
      int started = 0;
      int completed = 0;
      int inProgress = 0;
      while (jsonReader.hasNext()) {
        String _name = jsonReader.nextName();
        // A null value is consumed and skipped before the switch. This keeps null away from the
        // Integer and Boolean adapters, whose results are unboxed into primitives below.
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        // Fixed keys are matched first by the switch. Keys that depend on the naming strategy are
        // only known at run time, so they can't be case labels and are compared in the default
        // branch instead.
        switch (_name) {
          case "web_id": {
            TypeAdapter<Integer> intAdapter = this.int__adapter;
            if (intAdapter == null) {
              intAdapter = gson.getAdapter(Integer.class);
              this.int__adapter = intAdapter;
            }
            webId = intAdapter.read(jsonReader);
            continue;
          }
          case "show_report": {
            TypeAdapter<Boolean> booleanAdapter = this.boolean__adapter;
            if (booleanAdapter == null) {
              booleanAdapter = gson.getAdapter(Boolean.class);
              this.boolean__adapter = booleanAdapter;
            }
            // Unboxing here relies on the null check above, which has already removed a JSON null.
            showReport = booleanAdapter.read(jsonReader);
            continue;
          }
          case "content_type": {
            TypeAdapter<ContentType> contentTypeAdapter = this.contentType_adapter;
            if (contentTypeAdapter == null) {
              contentTypeAdapter = gson.getAdapter(ContentType.class);
              this.contentType_adapter = contentTypeAdapter;
            }
            contentType = contentTypeAdapter.read(jsonReader);
            continue;
          }
          case "published_time": {
            TypeAdapter<DateTime> dateTimeAdapter = this.dateTime_adapter;
            if (dateTimeAdapter == null) {
              dateTimeAdapter = gson.getAdapter(DateTime.class);
              this.dateTime_adapter = dateTimeAdapter;
            }
            publishedTime = dateTimeAdapter.read(jsonReader);
            continue;
          }
          case "create_time": {
            TypeAdapter<DateTime> dateTimeAdapter = this.dateTime_adapter;
            if (dateTimeAdapter == null) {
              dateTimeAdapter = gson.getAdapter(DateTime.class);
              this.dateTime_adapter = dateTimeAdapter;
            }
            createTime = dateTimeAdapter.read(jsonReader);
            continue;
          }
          case "start_time": {
            TypeAdapter<DateTime> dateTimeAdapter = this.dateTime_adapter;
            if (dateTimeAdapter == null) {
              dateTimeAdapter = gson.getAdapter(DateTime.class);
              this.dateTime_adapter = dateTimeAdapter;
            }
            startTime = dateTimeAdapter.read(jsonReader);
            continue;
          }
          case "updated_at": {
            TypeAdapter<DateTime> dateTimeAdapter = this.dateTime_adapter;
            if (dateTimeAdapter == null) {
              dateTimeAdapter = gson.getAdapter(DateTime.class);
              this.dateTime_adapter = dateTimeAdapter;
            }
            updatedAt = dateTimeAdapter.read(jsonReader);
            continue;
          }
          case "end_time": {
            TypeAdapter<DateTime> dateTimeAdapter = this.dateTime_adapter;
            if (dateTimeAdapter == null) {
              dateTimeAdapter = gson.getAdapter(DateTime.class);
              this.dateTime_adapter = dateTimeAdapter;
            }
            endTime = dateTimeAdapter.read(jsonReader);
            continue;
          }
          case "sent_to_printer_at": {
            TypeAdapter<DateTime> dateTimeAdapter = this.dateTime_adapter;
            if (dateTimeAdapter == null) {
              dateTimeAdapter = gson.getAdapter(DateTime.class);
              this.dateTime_adapter = dateTimeAdapter;
            }
            sentToPrinterAt = dateTimeAdapter.read(jsonReader);
            continue;
          }
          case "canceled_at": {
            TypeAdapter<DateTime> dateTimeAdapter = this.dateTime_adapter;
            if (dateTimeAdapter == null) {
              dateTimeAdapter = gson.getAdapter(DateTime.class);
              this.dateTime_adapter = dateTimeAdapter;
            }
            canceledAt = dateTimeAdapter.read(jsonReader);
            continue;
          }
          case "thumbnail": {
            TypeAdapter<String> stringAdapter = this.string_adapter;
            if (stringAdapter == null) {
              stringAdapter = gson.getAdapter(String.class);
              this.string_adapter = stringAdapter;
            }
            thumbnailUrl = stringAdapter.read(jsonReader);
            continue;
          }
          case "delivery_status": {
            TypeAdapter<OldDeliveryStatus> oldDeliveryStatusAdapter = this.oldDeliveryStatus_adapter;
            if (oldDeliveryStatusAdapter == null) {
              oldDeliveryStatusAdapter = gson.getAdapter(OldDeliveryStatus.class);
              this.oldDeliveryStatus_adapter = oldDeliveryStatusAdapter;
            }
            deliveryStatus = oldDeliveryStatusAdapter.read(jsonReader);
            continue;
          }
          case "has_segment": {
            TypeAdapter<Boolean> booleanAdapter = this.boolean__adapter;
            if (booleanAdapter == null) {
              booleanAdapter = gson.getAdapter(Boolean.class);
              this.boolean__adapter = booleanAdapter;
            }
            hasSegment = booleanAdapter.read(jsonReader);
            continue;
          }
          case "report_summary": {
            TypeAdapter<Outreach.ReportSummary> reportSummaryAdapter = this.reportSummary_adapter;
            if (reportSummaryAdapter == null) {
              reportSummaryAdapter = gson.getAdapter(Outreach.ReportSummary.class);
              this.reportSummary_adapter = reportSummaryAdapter;
            }
            reportSummary = reportSummaryAdapter.read(jsonReader);
            continue;
          }
          case "status_reason": {
            TypeAdapter<String> stringAdapter = this.string_adapter;
            if (stringAdapter == null) {
              stringAdapter = gson.getAdapter(String.class);
              this.string_adapter = stringAdapter;
            }
            statusReason = stringAdapter.read(jsonReader);
            continue;
          }
          case "in_progress": {
            TypeAdapter<Integer> intAdapter = this.int__adapter;
            if (intAdapter == null) {
              intAdapter = gson.getAdapter(Integer.class);
              this.int__adapter = intAdapter;
            }
            inProgress = intAdapter.read(jsonReader);
            continue;
          }
          case "total_responses": {
            TypeAdapter<Integer> intAdapter = this.int__adapter;
            if (intAdapter == null) {
              intAdapter = gson.getAdapter(Integer.class);
              this.int__adapter = intAdapter;
            }
            totalResponses = intAdapter.read(jsonReader);
            continue;
          }
          // Reached for strategy-dependent keys and for keys that match nothing.
          default: {
            // Each strategy-dependent key is tried in turn against its translated name; a match
            // reads the value and continues with the next key.
            if (realFieldNames.get("id").equals(_name)) {
              TypeAdapter<String> stringAdapter = this.string_adapter;
              if (stringAdapter == null) {
                stringAdapter = gson.getAdapter(String.class);
                this.string_adapter = stringAdapter;
              }
              id = stringAdapter.read(jsonReader);
              continue;
            }
            if (realFieldNames.get("name").equals(_name)) {
              TypeAdapter<String> stringAdapter = this.string_adapter;
              if (stringAdapter == null) {
                stringAdapter = gson.getAdapter(String.class);
                this.string_adapter = stringAdapter;
              }
              name = stringAdapter.read(jsonReader);
              continue;
            }
            if (realFieldNames.get("status").equals(_name)) {
              TypeAdapter<String> stringAdapter = this.string_adapter;
              if (stringAdapter == null) {
                stringAdapter = gson.getAdapter(String.class);
                this.string_adapter = stringAdapter;
              }
              status = stringAdapter.read(jsonReader);
              continue;
            }
            if (realFieldNames.get("type").equals(_name)) {
              TypeAdapter<String> stringAdapter = this.string_adapter;
              if (stringAdapter == null) {
                stringAdapter = gson.getAdapter(String.class);
                this.string_adapter = stringAdapter;
              }
              type = stringAdapter.read(jsonReader);
              continue;
            }
            if (realFieldNames.get("recipients").equals(_name)) {
              TypeAdapter<Outreach.Recipients> recipientsAdapter = this.recipients_adapter;
              if (recipientsAdapter == null) {
                recipientsAdapter = gson.getAdapter(Outreach.Recipients.class);
                this.recipients_adapter = recipientsAdapter;
              }
              recipients = recipientsAdapter.read(jsonReader);
              continue;
            }
            if (realFieldNames.get("delivered").equals(_name)) {
              TypeAdapter<Integer> intAdapter = this.int__adapter;
              if (intAdapter == null) {
                intAdapter = gson.getAdapter(Integer.class);
                this.int__adapter = intAdapter;
              }
              delivered = intAdapter.read(jsonReader);
              continue;
            }
            if (realFieldNames.get("clicked").equals(_name)) {
              TypeAdapter<Integer> intAdapter = this.int__adapter;
              if (intAdapter == null) {
                intAdapter = gson.getAdapter(Integer.class);
                this.int__adapter = intAdapter;
              }
              clicked = intAdapter.read(jsonReader);
              continue;
            }
            if (realFieldNames.get("settings").equals(_name)) {
              TypeAdapter<Outreach.Settings> settingsAdapter = this.settings_adapter;
              if (settingsAdapter == null) {
                settingsAdapter = gson.getAdapter(Outreach.Settings.class);
                this.settings_adapter = settingsAdapter;
              }
              settings = settingsAdapter.read(jsonReader);
              continue;
            }
            if (realFieldNames.get("started").equals(_name)) {
              TypeAdapter<Integer> intAdapter = this.int__adapter;
              if (intAdapter == null) {
                intAdapter = gson.getAdapter(Integer.class);
                this.int__adapter = intAdapter;
              }
              started = intAdapter.read(jsonReader);
              continue;
            }
            if (realFieldNames.get("completed").equals(_name)) {
              TypeAdapter<Integer> intAdapter = this.int__adapter;
              if (intAdapter == null) {
                intAdapter = gson.getAdapter(Integer.class);
                this.int__adapter = intAdapter;
              }
              completed = intAdapter.read(jsonReader);
              continue;
            }
            // Nothing matched, so the whole value, including any nested object or array, is
            // consumed to keep the reader aligned on the next name.
            jsonReader.skipValue();
            // This break only leaves the switch; the while loop then moves on to the next name.
            break;
          }
        }
      }
      // Succeeds only after the loop has consumed every name and value of the object.
      jsonReader.endObject();
      // A missing boolean becomes false and a missing count becomes 0, so the result can't tell an
      // absent key from a real zero.
      return new AutoValue_Outreach(
          id,
          webId,
          name,
          showReport,
          status,
          type,
          contentType,
          publishedTime,
          createTime,
          startTime,
          updatedAt,
          endTime,
          sentToPrinterAt,
          canceledAt,
          thumbnailUrl,
          recipients,
          delivered,
          clicked,
          settings,
          deliveryStatus,
          hasSegment,
          reportSummary,
          statusReason,
          totalResponses,
          started,
          completed,
          inProgress);
    }

    // Maps each property name to the JSON name produced by the Gson naming strategy.
    private static Map<String, String> renameFields(
        final ArrayList<String> fieldNames, final FieldNamingStrategy strategy) {
      // Built once per adapter and only read afterwards.
      Map<String, String> renamed = new HashMap<>();
      for (String fieldName : fieldNames) {
        // Built-in policies are handled by the string transforms below. Each case ends in
        // continue, which moves straight to the next name, so the reflective lookup further down
        // is never reached for them.
        if (strategy instanceof FieldNamingPolicy) {
          switch ((FieldNamingPolicy) strategy) {
            case UPPER_CAMEL_CASE: {
              // For example, "webId" becomes "WebId".
              renamed.put(fieldName, upperCaseFirstLetter(fieldName));
              continue;
            }
            case UPPER_CAMEL_CASE_WITH_SPACES: {
              // For example, "sentToPrinterAt" becomes "Sent To Printer At".
              renamed.put(fieldName, upperCaseFirstLetter(separateCamelCase(fieldName, " ")));
              continue;
            }
            case LOWER_CASE_WITH_UNDERSCORES: {
              // For example, "inProgress" is split into "in_Progress" and lowered to
              // "in_progress". The fixed English locale keeps the lowering independent of the
              // device locale.
              renamed.put(fieldName, separateCamelCase(fieldName, "_").toLowerCase(Locale.ENGLISH));
              continue;
            }
            case LOWER_CASE_WITH_DASHES: {
              // For example, "totalResponses" becomes "total-responses".
              renamed.put(fieldName, separateCamelCase(fieldName, "-").toLowerCase(Locale.ENGLISH));
              continue;
            }
            case LOWER_CASE_WITH_DOTS: {
              renamed.put(fieldName, separateCamelCase(fieldName, ".").toLowerCase(Locale.ENGLISH));
              continue;
            }
            // Any other policy, such as IDENTITY, keeps the property name unchanged.
            default: {
              renamed.put(fieldName, fieldName);
              continue;
            }
          }
        }
        // Custom strategies work on the declared field, looked up by name.
        try {
          // The strategy receives the parent's declared field of this name, so its rules can see
          // that field's name, type and annotations.
          renamed.put(fieldName, strategy.translateName($AutoValue_Outreach.class.getDeclaredField(fieldName)));
        } catch (NoSuchFieldException e) {
          // With no declared field of this name, the property name is used as it stands.
          renamed.put(fieldName, fieldName);
        }
      }
      return renamed;
    }

    /**
     * Inserts the separator before each upper-case character, except at the very start, without
     * changing case. For example, "hasSegment" with "_" gives "has_Segment", and a run of capitals
     * is split letter by letter, so "aBC" gives "a_B_C".
     */
    private static String separateCamelCase(final String name, final String separator) {
      StringBuilder translation = new StringBuilder();
      int length = name.length();
      for (int i = 0; i < length; i++) {
        char character = name.charAt(i);
        // The empty-builder check keeps a separator from leading the result when the name itself
        // starts upper case.
        if (Character.isUpperCase(character) && translation.length() != 0) {
          translation.append(separator);
        }
        translation.append(character);
      }
      return translation.toString();
    }

    /**
     * Joins the given character with the tail of source from index onward. When index is at or
     * past the end only the character remains, so "a" with index 1 yields the single upper-cased
     * letter.
     */
    private static String modifyString(final char firstCharacter, final String source, final int index) {
      if (index < source.length()) {
        return firstCharacter + source.substring(index);
      }
      return String.valueOf(firstCharacter);
    }

    // Upper-cases the first letter, keeping any leading non-letter characters.
    private static String upperCaseFirstLetter(String name) {
      // Collects any leading non-letter characters, which are put back in front of the upper-cased
      // letter.
      StringBuilder fieldNameBuilder = new StringBuilder();
      int index = 0;
      // Requires a non-empty name; every property name passed in here has at least one character.
      char firstCharacter = name.charAt(0);
      int length = name.length();
      // Stops at the first letter or at the last character, whichever comes first. For "_id" it
      // copies "_" and stops at 'i' with index 1.
      for (; index < length - 1 && !Character.isLetter(firstCharacter); index++, firstCharacter = name.charAt(index)) {
        fieldNameBuilder.append(firstCharacter);
      }
      // Continuing "_id": 'I' is produced, index becomes 2, and "_" + "I" + "d" gives "_Id". When
      // the first letter is already upper case, the name is returned untouched and the builder is
      // discarded.
      if (!Character.isUpperCase(firstCharacter)) {
        char upperCased = Character.toUpperCase(firstCharacter);
        index++;
        name = fieldNameBuilder.append(modifyString(upperCased, name, index)).toString();
      }
      return name;
    }
  }

}
