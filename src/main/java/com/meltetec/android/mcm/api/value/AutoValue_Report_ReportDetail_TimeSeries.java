/*
 * Converts a report time-series entry, a timestamp plus four integer counters, to and from JSON
 * with Gson streaming. The constructor builds a name map once. After that, write and read walk the
 * same five fields. The timestamp's JSON key follows the Gson instance's field naming strategy,
 * while the four counters always use fixed snake_case keys. Nested values go to adapters that are
 * fetched lazily from the shared Gson instance and cached. Reading accepts missing, null and
 * unknown keys, and falls back to zero or null.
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

import org.joda.time.DateTime;

final class AutoValue_Report_ReportDetail_TimeSeries extends $AutoValue_Report_ReportDetail_TimeSeries {

  public AutoValue_Report_ReportDetail_TimeSeries(DateTime timestamp, int emailsSent, int uniqueOpens, int proxyExcludedUniqueOpens, int recipientClicks) {
    super(timestamp, emailsSent, uniqueOpens, proxyExcludedUniqueOpens, recipientClicks);
  }

  @SuppressWarnings("unchecked")
  public static final class GsonTypeAdapter extends TypeAdapter<Report_ReportDetail.TimeSeries> {

    /**
     * Maps each Java property name to the JSON key the naming strategy produces. It is filled once
     * in the constructor and only read afterwards.
     */
    private final Map<String, String> realFieldNames;

    /**
     * Adapters are fetched on first use, not in the constructor. The volatile field publishes the
     * cached value to other threads, though two threads may each fetch one before either sees the
     * other's.
     */
    private volatile TypeAdapter<DateTime> dateTimeAdapter;
    private volatile TypeAdapter<Integer> intAdapter;

    private final Gson gson;
    public GsonTypeAdapter(Gson gson) {
      ArrayList<String> fieldNames = new ArrayList<String>();
      fieldNames.add("timestamp");
      fieldNames.add("emailsSent");
      fieldNames.add("uniqueOpens");
      fieldNames.add("proxyExcludedUniqueOpens");
      fieldNames.add("recipientClicks");
      this.gson = gson;
      this.realFieldNames = renameFields(fieldNames, gson.fieldNamingStrategy());
    }

    @Override
    public void write(JsonWriter out, Report_ReportDetail.TimeSeries value) throws IOException {
      if (value == null) {
        out.nullValue();
        return;
      }
      out.beginObject();
      out.name(this.realFieldNames.get("timestamp"));
      if (value.timestamp() == null) {
        out.nullValue();
      } else {
        TypeAdapter<DateTime> tmpAdapter = dateTimeAdapter;
        if (tmpAdapter == null) {
          this.dateTimeAdapter = tmpAdapter = this.gson.getAdapter(DateTime.class);
        }
        tmpAdapter.write(out, value.timestamp());
      }
      // The counter keys are literal strings, not looked up in realFieldNames, so they stay the
      // same under any naming strategy. read matches exactly these literals.
      out.name("emails_sent");
      TypeAdapter<Integer> tmpAdapter2 = intAdapter;
      if (tmpAdapter2 == null) {
        this.intAdapter = tmpAdapter2 = this.gson.getAdapter(Integer.class);
      }
      tmpAdapter2.write(out, value.emailsSent());
      out.name("unique_opens");
      TypeAdapter<Integer> tmpAdapter3 = intAdapter;
      if (tmpAdapter3 == null) {
        this.intAdapter = tmpAdapter3 = this.gson.getAdapter(Integer.class);
      }
      tmpAdapter3.write(out, value.uniqueOpens());
      out.name("proxy_excluded_unique_opens");
      TypeAdapter<Integer> tmpAdapter4 = intAdapter;
      if (tmpAdapter4 == null) {
        this.intAdapter = tmpAdapter4 = this.gson.getAdapter(Integer.class);
      }
      tmpAdapter4.write(out, value.proxyExcludedUniqueOpens());
      out.name("recipients_clicks");
      TypeAdapter<Integer> tmpAdapter5 = intAdapter;
      if (tmpAdapter5 == null) {
        this.intAdapter = tmpAdapter5 = this.gson.getAdapter(Integer.class);
      }
      tmpAdapter5.write(out, value.recipientClicks());
      out.endObject();
    }

    @Override
    public Report_ReportDetail.TimeSeries read(JsonReader in) throws IOException {
      if (in.peek() == JsonToken.NULL) {
        in.nextNull();
        return null;
      }
      in.beginObject();
      // These are the defaults when a key is absent: the counters stay 0 and the timestamp stays
      // null, so {} reads as all zeros with no timestamp.
      int emailsSent_ = 0;
      int uniqueOpens_ = 0;
      int proxyExcludedUniqueOpens_ = 0;
      int recipientClicks_ = 0;
      DateTime timestamp_ = null;
      while (in.hasNext()) {
        String _name = in.nextName();
        // A null member is consumed and ignored, so {"emails_sent": null} leaves emailsSent_ at 0.
        // This also means the Integer adapter below is only called on a non-null token before its
        // result is unboxed.
        if (in.peek() == JsonToken.NULL) {
          in.nextNull();
          continue;
        }
        // The fixed counter keys are matched first. The timestamp key depends on the strategy, so
        // it can only be compared in default. If a key repeats, the later value overwrites the
        // earlier one.
        switch (_name) {
          case "emails_sent": {
            TypeAdapter<Integer> tmpAdapter = intAdapter;
            if (tmpAdapter == null) {
              this.intAdapter = tmpAdapter = this.gson.getAdapter(Integer.class);
            }
            emailsSent_ = tmpAdapter.read(in);
            break;
            }
          case "unique_opens": {
            TypeAdapter<Integer> tmpAdapter = intAdapter;
            if (tmpAdapter == null) {
              this.intAdapter = tmpAdapter = this.gson.getAdapter(Integer.class);
            }
            uniqueOpens_ = tmpAdapter.read(in);
            break;
            }
          case "proxy_excluded_unique_opens": {
            TypeAdapter<Integer> tmpAdapter = intAdapter;
            if (tmpAdapter == null) {
              this.intAdapter = tmpAdapter = this.gson.getAdapter(Integer.class);
            }
            proxyExcludedUniqueOpens_ = tmpAdapter.read(in);
            break;
            }
          case "recipients_clicks": {
            TypeAdapter<Integer> tmpAdapter = intAdapter;
            if (tmpAdapter == null) {
              this.intAdapter = tmpAdapter = this.gson.getAdapter(Integer.class);
            }
            recipientClicks_ = tmpAdapter.read(in);
            break;
            }
          default: {
                        if (realFieldNames.get("timestamp").equals(_name)) {
              TypeAdapter<DateTime> tmpAdapter = dateTimeAdapter;
              if (tmpAdapter == null) {
                this.dateTimeAdapter = tmpAdapter = this.gson.getAdapter(DateTime.class);
              }
              timestamp_ = tmpAdapter.read(in);
              break;
            }
            // An unrecognised key has its whole value skipped, nested objects or arrays included,
            // which keeps the reader aligned on the next name.
            in.skipValue();
            break;
          }
        }
      }
      in.endObject();
      return new AutoValue_Report_ReportDetail_TimeSeries(
          timestamp_,
          emailsSent_,
          uniqueOpens_,
          proxyExcludedUniqueOpens_,
          recipientClicks_);
    }

    /**
     * Built-in FieldNamingPolicy constants are reproduced with the helpers below, and any policy
     * constant not listed, such as IDENTITY, keeps the name. A custom strategy is given the
     * reflected field of the generated superclass. If no field of that name exists, the plain name
     * is used.
     */
    private static Map<String, String> renameFields(ArrayList<String> fieldNames, FieldNamingStrategy strategy) {
      Map<String, String> realFieldNames = new HashMap<String, String>();
      for (String fieldName : fieldNames) {
        if (strategy instanceof FieldNamingPolicy) {
          switch ((FieldNamingPolicy) strategy) {
            case UPPER_CAMEL_CASE:
              realFieldNames.put(fieldName, upperCaseFirstLetter(fieldName));
              break;
            case UPPER_CAMEL_CASE_WITH_SPACES:
              realFieldNames.put(fieldName, upperCaseFirstLetter(separateCamelCase(fieldName, " ")));
              break;
            case LOWER_CASE_WITH_UNDERSCORES:
              // For example, "proxyExcludedUniqueOpens" becomes "proxy_Excluded_Unique_Opens" and
              // then "proxy_excluded_unique_opens". Locale.ENGLISH keeps the lowercasing
              // independent of the default locale.
              realFieldNames.put(fieldName, separateCamelCase(fieldName, "_").toLowerCase(Locale.ENGLISH));
              break;
            case LOWER_CASE_WITH_DASHES:
              realFieldNames.put(fieldName, separateCamelCase(fieldName, "-").toLowerCase(Locale.ENGLISH));
              break;
            case LOWER_CASE_WITH_DOTS:
              realFieldNames.put(fieldName, separateCamelCase(fieldName, ".").toLowerCase(Locale.ENGLISH));
              break;
            default:
              realFieldNames.put(fieldName, fieldName);
              break;
          }
        } else {
          try {
            realFieldNames.put(fieldName, strategy.translateName($AutoValue_Report_ReportDetail_TimeSeries.class.getDeclaredField(fieldName)));
          } catch (NoSuchFieldException e) {
            realFieldNames.put(fieldName, fieldName);
          }
        }
      }
      return realFieldNames;
    }

    /**
     * Puts the separator before every uppercase character except one at the very start. For
     * example, ("emailsSent", " ") gives "emails Sent", and ("aBC", "_") gives "a_B_C".
     */
    private static String separateCamelCase(String name, String separator) {
      StringBuilder translation = new StringBuilder();
      for (int i = 0; i < name.length(); i++) {
        char character = name.charAt(i);
        if (Character.isUpperCase(character) && translation.length() != 0) {
            translation.append(separator);
        }
        translation.append(character);
      }
      return translation.toString();
    }

    /**
     * Joins the uppercased character to the rest of name from index i. When i is past the end, as
     * for the one-letter name "a", it returns just "A".
     */
    private static String modifyString(char upperCase, String name, int i) {
      return (i < name.length()) ? (upperCase + name.substring(i)) : String.valueOf(upperCase);
    }

    /**
     * Copies leading non-letters unchanged and uppercases the first letter after them, so "emails
     * Sent" becomes "Emails Sent" and "_foo" becomes "_Foo". A name whose first letter is already
     * uppercase is returned as is. The loop stops at the last character, so "_1" comes back
     * unchanged because toUpperCase leaves digits alone. The name must be non-empty, since
     * charAt(0) is read before any check.
     */
    private static String upperCaseFirstLetter(String name) {
      StringBuilder fieldNameBuilder = new StringBuilder();
      int index = 0;
      char firstCharacter = name.charAt(index);
      int limit = name.length() - 1;
      while (index < limit && (!Character.isLetter(firstCharacter))) {
        fieldNameBuilder.append(firstCharacter);
        firstCharacter = name.charAt(++index);
      }
      if (Character.isUpperCase(firstCharacter)) {
        return name;
      } else {
        char modifiedChar = Character.toUpperCase(firstCharacter);
        fieldNameBuilder.append(modifyString(modifiedChar, name, index+1));
        return fieldNameBuilder.toString();
      }
    }
  }

}
