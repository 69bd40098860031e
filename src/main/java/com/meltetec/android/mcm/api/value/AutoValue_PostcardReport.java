/*
 * Gives PostcardReport a concrete value class and a Gson TypeAdapter that turns it into a JSON
 * object and back. The constructor hands all thirteen components to $AutoValue_PostcardReport in a
 * fixed order, and read builds the object through that constructor after collecting each value
 * from the stream. Eight JSON keys are fixed snake_case strings. The keys for id, title, status,
 * audience and ecommerce are derived by renameFields, once per adapter, from the Gson instance's
 * field naming strategy. Scalar and nested values go through adapters fetched lazily from that
 * same Gson and cached in volatile fields.
 */
package com.meltetec.android.mcm.api.value;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.FieldNamingStrategy;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.joda.time.DateTime;

final class AutoValue_PostcardReport extends $AutoValue_PostcardReport {

  /**
   * Argument order must match the super constructor's parameter list, and read passes its locals
   * in this same order; several components share a type (four are String), so a mismatch would
   * still compile and exchange their values.
   */
  public AutoValue_PostcardReport(
      String id,
      String title,
      DateTime createTime,
      DateTime sentToPrinterAt,
      OutreachStatus status,
      Integer totalSent,
      List<PostcardReport.CountrySendCount> totalSentByCountry,
      PostcardReport.Audience audience,
      String statusReason,
      AutomationStrategy automationStrategy,
      String automationStrategyDescription,
      PostcardReport.Ecommerce ecommerce,
      PostcardReport.TotalSpent totalSpent) {
    super(id, title, createTime, sentToPrinterAt, status, totalSent, totalSentByCountry, audience, statusReason, automationStrategy, automationStrategyDescription, ecommerce, totalSpent);
  }

  /**
   * One instance is tied to the Gson passed in, and it uses that Gson's naming strategy and its
   * adapters for every component.
   */
  public static final class GsonTypeAdapter extends TypeAdapter<PostcardReport> {
    private final Gson gson;
    /**
     * Each adapter field starts null and is filled on first use by write or read. Being volatile,
     * a filled value is visible to other threads; two threads racing on an empty field both call
     * gson.getAdapter, and the later store wins.
     */
    private volatile TypeAdapter<String> string_adapter;
    private volatile TypeAdapter<DateTime> dateTime_adapter;
    private volatile TypeAdapter<OutreachStatus> outreachStatus_adapter;
    private volatile TypeAdapter<Integer> integer_adapter;
    private volatile TypeAdapter<List<PostcardReport.CountrySendCount>> list__countrySendCount_adapter;
    private volatile TypeAdapter<PostcardReport.Audience> audience_adapter;
    private volatile TypeAdapter<AutomationStrategy> automationStrategy_adapter;
    private volatile TypeAdapter<PostcardReport.Ecommerce> ecommerce_adapter;
    private volatile TypeAdapter<PostcardReport.TotalSpent> totalSpent_adapter;

    /**
     * Maps each Java property name to the JSON key the naming strategy gives it, e.g. under
     * UPPER_CAMEL_CASE "title" maps to "Title". It is computed once in the constructor and only
     * read afterwards.
     */
    private final Map<String, String> realFieldNames;

    public GsonTypeAdapter(Gson gson) {
      this.gson = gson;
      // These names must match the declared fields of $AutoValue_PostcardReport for a custom
      // FieldNamingStrategy to see them; a name with no such field maps to itself.
      ArrayList<String> fieldNames = new ArrayList<String>();
      fieldNames.add("id");
      fieldNames.add("title");
      fieldNames.add("createTime");
      fieldNames.add("sentToPrinterAt");
      fieldNames.add("status");
      fieldNames.add("totalSent");
      fieldNames.add("totalSentByCountry");
      fieldNames.add("audience");
      fieldNames.add("statusReason");
      fieldNames.add("automationStrategy");
      fieldNames.add("automationStrategyDescription");
      fieldNames.add("ecommerce");
      fieldNames.add("totalSpent");
      this.realFieldNames = renameFields(fieldNames, gson.fieldNamingStrategy());
    }

    @Override
    public void write(JsonWriter jsonWriter, PostcardReport object) throws IOException {
      // A null report becomes a JSON null rather than an empty object, which read's NULL check
      // turns back into null.
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      // Keys for id, title, status, audience and ecommerce come from realFieldNames, so they
      // follow the Gson naming policy; every other key is written literally.
      jsonWriter.name(realFieldNames.get("id"));
      // A null component is written as the name followed by nullValue; whether that pair reaches
      // the output depends on the writer's serializeNulls setting.
      if (object.id() == null) {
        jsonWriter.nullValue();
      } else {
        // Copying the volatile field to a local makes the null check and the write use the same
        // adapter reference.
        TypeAdapter<String> tmpStringAdapter = this.string_adapter;
        if (tmpStringAdapter == null) {
          this.string_adapter = tmpStringAdapter = gson.getAdapter(String.class);
        }
        tmpStringAdapter.write(jsonWriter, object.id());
      }
      jsonWriter.name(realFieldNames.get("title"));
      if (object.title() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> tmpStringAdapter = this.string_adapter;
        if (tmpStringAdapter == null) {
          this.string_adapter = tmpStringAdapter = gson.getAdapter(String.class);
        }
        tmpStringAdapter.write(jsonWriter, object.title());
      }
      // Fixed key: this is emitted as create_time whatever naming policy the Gson instance has,
      // and read matches it with the same literal.
      jsonWriter.name("create_time");
      if (object.createTime() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<DateTime> tmpDateTimeAdapter = this.dateTime_adapter;
        if (tmpDateTimeAdapter == null) {
          this.dateTime_adapter = tmpDateTimeAdapter = gson.getAdapter(DateTime.class);
        }
        tmpDateTimeAdapter.write(jsonWriter, object.createTime());
      }
      jsonWriter.name("sent_to_printer_at");
      if (object.sentToPrinterAt() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<DateTime> tmpDateTimeAdapter = this.dateTime_adapter;
        if (tmpDateTimeAdapter == null) {
          this.dateTime_adapter = tmpDateTimeAdapter = gson.getAdapter(DateTime.class);
        }
        tmpDateTimeAdapter.write(jsonWriter, object.sentToPrinterAt());
      }
      jsonWriter.name(realFieldNames.get("status"));
      if (object.status() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<OutreachStatus> tmpOutreachStatusAdapter = this.outreachStatus_adapter;
        if (tmpOutreachStatusAdapter == null) {
          this.outreachStatus_adapter = tmpOutreachStatusAdapter = gson.getAdapter(OutreachStatus.class);
        }
        tmpOutreachStatusAdapter.write(jsonWriter, object.status());
      }
      jsonWriter.name("total_sent");
      if (object.totalSent() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<Integer> tmpIntegerAdapter = this.integer_adapter;
        if (tmpIntegerAdapter == null) {
          this.integer_adapter = tmpIntegerAdapter = gson.getAdapter(Integer.class);
        }
        tmpIntegerAdapter.write(jsonWriter, object.totalSent());
      }
      jsonWriter.name("total_sent_by_country");
      if (object.totalSentByCountry() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<List<PostcardReport.CountrySendCount>> tmpList_countrySendCountAdapter = this.list__countrySendCount_adapter;
        if (tmpList_countrySendCountAdapter == null) {
          // The parameterized token carries the element type, so Gson resolves an adapter for
          // List<CountrySendCount> rather than for a bare List.
          TypeToken<?> listToken = TypeToken.getParameterized(List.class, PostcardReport.CountrySendCount.class);
          // getAdapter on a wildcard token returns TypeAdapter<?>, so a cast is needed; it holds
          // because the token names exactly this list type.
          @SuppressWarnings("unchecked")
          TypeAdapter<List<PostcardReport.CountrySendCount>> newAdapter = (TypeAdapter<List<PostcardReport.CountrySendCount>>) gson.getAdapter(listToken);
          this.list__countrySendCount_adapter = tmpList_countrySendCountAdapter = newAdapter;
        }
        tmpList_countrySendCountAdapter.write(jsonWriter, object.totalSentByCountry());
      }
      jsonWriter.name(realFieldNames.get("audience"));
      if (object.audience() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<PostcardReport.Audience> tmpAudienceAdapter = this.audience_adapter;
        if (tmpAudienceAdapter == null) {
          this.audience_adapter = tmpAudienceAdapter = gson.getAdapter(PostcardReport.Audience.class);
        }
        tmpAudienceAdapter.write(jsonWriter, object.audience());
      }
      jsonWriter.name("status_reason");
      if (object.statusReason() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> tmpStringAdapter = this.string_adapter;
        if (tmpStringAdapter == null) {
          this.string_adapter = tmpStringAdapter = gson.getAdapter(String.class);
        }
        tmpStringAdapter.write(jsonWriter, object.statusReason());
      }
      jsonWriter.name("automation_strategy");
      if (object.automationStrategy() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<AutomationStrategy> tmpAutomationStrategyAdapter = this.automationStrategy_adapter;
        if (tmpAutomationStrategyAdapter == null) {
          this.automationStrategy_adapter = tmpAutomationStrategyAdapter = gson.getAdapter(AutomationStrategy.class);
        }
        tmpAutomationStrategyAdapter.write(jsonWriter, object.automationStrategy());
      }
      jsonWriter.name("automation_strategy_description");
      if (object.automationStrategyDescription() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> tmpStringAdapter = this.string_adapter;
        if (tmpStringAdapter == null) {
          this.string_adapter = tmpStringAdapter = gson.getAdapter(String.class);
        }
        tmpStringAdapter.write(jsonWriter, object.automationStrategyDescription());
      }
      jsonWriter.name(realFieldNames.get("ecommerce"));
      if (object.ecommerce() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<PostcardReport.Ecommerce> tmpEcommerceAdapter = this.ecommerce_adapter;
        if (tmpEcommerceAdapter == null) {
          this.ecommerce_adapter = tmpEcommerceAdapter = gson.getAdapter(PostcardReport.Ecommerce.class);
        }
        tmpEcommerceAdapter.write(jsonWriter, object.ecommerce());
      }
      jsonWriter.name("total_spent");
      if (object.totalSpent() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<PostcardReport.TotalSpent> tmpTotalSpentAdapter = this.totalSpent_adapter;
        if (tmpTotalSpentAdapter == null) {
          this.totalSpent_adapter = tmpTotalSpentAdapter = gson.getAdapter(PostcardReport.TotalSpent.class);
        }
        tmpTotalSpentAdapter.write(jsonWriter, object.totalSpent());
      }
      // By this point all thirteen keys have been written, each either as a value or as a null.
      jsonWriter.endObject();
    }

    @Override
    public PostcardReport read(JsonReader jsonReader) throws IOException {
      // A top-level JSON null yields a null report, and the token is consumed so the reader is
      // positioned after it.
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      // Every local starts null, so a key that never appears leaves its component null in the
      // result.
      String id = null;
      String title = null;
      DateTime createTime = null;
      DateTime sentToPrinterAt = null;
      OutreachStatus status = null;
      Integer totalSent = null;
      List<PostcardReport.CountrySendCount> totalSentByCountry = null;
      PostcardReport.Audience audience = null;
      String statusReason = null;
      AutomationStrategy automationStrategy = null;
      String automationStrategyDescription = null;
      PostcardReport.Ecommerce ecommerce = null;
      PostcardReport.TotalSpent totalSpent = null;
      // Keys may arrive in any order. A repeated key with a value overwrites the earlier one,
      // while a repeated key whose value is null is skipped and keeps the earlier value.
      while (jsonReader.hasNext()) {
        String _name = jsonReader.nextName();
        // Explicit nulls are consumed here, before the switch, so no per-field adapter is ever
        // handed a NULL token.
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        // Fixed snake_case keys are matched first as switch cases; only names that miss all of
        // them fall through to the policy-derived comparisons in default.
        switch (_name) {
          case "create_time": {
            TypeAdapter<DateTime> tmpDateTimeAdapter = this.dateTime_adapter;
            if (tmpDateTimeAdapter == null) {
              this.dateTime_adapter = tmpDateTimeAdapter = gson.getAdapter(DateTime.class);
            }
            createTime = tmpDateTimeAdapter.read(jsonReader);
            continue;
          }
          case "sent_to_printer_at": {
            TypeAdapter<DateTime> tmpDateTimeAdapter = this.dateTime_adapter;
            if (tmpDateTimeAdapter == null) {
              this.dateTime_adapter = tmpDateTimeAdapter = gson.getAdapter(DateTime.class);
            }
            sentToPrinterAt = tmpDateTimeAdapter.read(jsonReader);
            continue;
          }
          case "total_sent": {
            TypeAdapter<Integer> tmpIntegerAdapter = this.integer_adapter;
            if (tmpIntegerAdapter == null) {
              this.integer_adapter = tmpIntegerAdapter = gson.getAdapter(Integer.class);
            }
            totalSent = tmpIntegerAdapter.read(jsonReader);
            continue;
          }
          case "total_sent_by_country": {
            TypeAdapter<List<PostcardReport.CountrySendCount>> tmpList_countrySendCountAdapter = this.list__countrySendCount_adapter;
            if (tmpList_countrySendCountAdapter == null) {
              TypeToken<?> listToken = TypeToken.getParameterized(List.class, PostcardReport.CountrySendCount.class);
              @SuppressWarnings("unchecked")
              TypeAdapter<List<PostcardReport.CountrySendCount>> newAdapter = (TypeAdapter<List<PostcardReport.CountrySendCount>>) gson.getAdapter(listToken);
              this.list__countrySendCount_adapter = tmpList_countrySendCountAdapter = newAdapter;
            }
            totalSentByCountry = tmpList_countrySendCountAdapter.read(jsonReader);
            continue;
          }
          case "status_reason": {
            TypeAdapter<String> tmpStringAdapter = this.string_adapter;
            if (tmpStringAdapter == null) {
              this.string_adapter = tmpStringAdapter = gson.getAdapter(String.class);
            }
            statusReason = tmpStringAdapter.read(jsonReader);
            continue;
          }
          case "automation_strategy": {
            TypeAdapter<AutomationStrategy> tmpAutomationStrategyAdapter = this.automationStrategy_adapter;
            if (tmpAutomationStrategyAdapter == null) {
              this.automationStrategy_adapter = tmpAutomationStrategyAdapter = gson.getAdapter(AutomationStrategy.class);
            }
            automationStrategy = tmpAutomationStrategyAdapter.read(jsonReader);
            continue;
          }
          case "automation_strategy_description": {
            TypeAdapter<String> tmpStringAdapter = this.string_adapter;
            if (tmpStringAdapter == null) {
              this.string_adapter = tmpStringAdapter = gson.getAdapter(String.class);
            }
            automationStrategyDescription = tmpStringAdapter.read(jsonReader);
            continue;
          }
          case "total_spent": {
            TypeAdapter<PostcardReport.TotalSpent> tmpTotalSpentAdapter = this.totalSpent_adapter;
            if (tmpTotalSpentAdapter == null) {
              this.totalSpent_adapter = tmpTotalSpentAdapter = gson.getAdapter(PostcardReport.TotalSpent.class);
            }
            totalSpent = tmpTotalSpentAdapter.read(jsonReader);
            continue;
          }
          default: {
            // Fields without a fixed JSON name follow the Gson naming policy
            if (realFieldNames.get("id").equals(_name)) {
              TypeAdapter<String> tmpStringAdapter = this.string_adapter;
              if (tmpStringAdapter == null) {
                this.string_adapter = tmpStringAdapter = gson.getAdapter(String.class);
              }
              id = tmpStringAdapter.read(jsonReader);
              continue;
            }
            if (realFieldNames.get("title").equals(_name)) {
              TypeAdapter<String> tmpStringAdapter = this.string_adapter;
              if (tmpStringAdapter == null) {
                this.string_adapter = tmpStringAdapter = gson.getAdapter(String.class);
              }
              title = tmpStringAdapter.read(jsonReader);
              continue;
            }
            if (realFieldNames.get("status").equals(_name)) {
              TypeAdapter<OutreachStatus> tmpOutreachStatusAdapter = this.outreachStatus_adapter;
              if (tmpOutreachStatusAdapter == null) {
                this.outreachStatus_adapter = tmpOutreachStatusAdapter = gson.getAdapter(OutreachStatus.class);
              }
              status = tmpOutreachStatusAdapter.read(jsonReader);
              continue;
            }
            if (realFieldNames.get("audience").equals(_name)) {
              TypeAdapter<PostcardReport.Audience> tmpAudienceAdapter = this.audience_adapter;
              if (tmpAudienceAdapter == null) {
                this.audience_adapter = tmpAudienceAdapter = gson.getAdapter(PostcardReport.Audience.class);
              }
              audience = tmpAudienceAdapter.read(jsonReader);
              continue;
            }
            if (realFieldNames.get("ecommerce").equals(_name)) {
              TypeAdapter<PostcardReport.Ecommerce> tmpEcommerceAdapter = this.ecommerce_adapter;
              if (tmpEcommerceAdapter == null) {
                this.ecommerce_adapter = tmpEcommerceAdapter = gson.getAdapter(PostcardReport.Ecommerce.class);
              }
              ecommerce = tmpEcommerceAdapter.read(jsonReader);
              continue;
            }
            // A key that matches nothing is skipped together with its whole value, nested objects
            // included, so unknown fields do not stop parsing.
            jsonReader.skipValue();
          }
        }
      }
      // endObject needs every name/value pair consumed, which each branch ensures by reading,
      // skipping a null or calling skipValue.
      jsonReader.endObject();
      return new AutoValue_PostcardReport(
          id,
          title,
          createTime,
          sentToPrinterAt,
          status,
          totalSent,
          totalSentByCountry,
          audience,
          statusReason,
          automationStrategy,
          automationStrategyDescription,
          ecommerce,
          totalSpent);
    }

    /**
     * Builds the property-to-key map. A built-in FieldNamingPolicy is applied by the string
     * helpers below, while any other FieldNamingStrategy is asked through translateName on the
     * matching declared field of $AutoValue_PostcardReport.
     */
    private static Map<String, String> renameFields(
        ArrayList<String> fieldNames, FieldNamingStrategy fieldNamingStrategy) {
      Map<String, String> realFieldNames = new HashMap<String, String>();
      for (String fieldName : fieldNames) {
        // Every policy case ends with continue, so for that name the reflective path below is not
        // reached.
        if (fieldNamingStrategy instanceof FieldNamingPolicy) {
          FieldNamingPolicy policy = (FieldNamingPolicy) fieldNamingStrategy;
          switch (policy) {
            // E.g. "sentToPrinterAt" splits to "sent-To-Printer-At" and lowercases to
            // "sent-to-printer-at". Locale.ENGLISH keeps the case mapping independent of the
            // device locale.
            case LOWER_CASE_WITH_DASHES:
              realFieldNames.put(
                  fieldName,
                  separateCamelCase(fieldName, "-")
                      .toLowerCase(Locale.ENGLISH));
              continue;
            case LOWER_CASE_WITH_DOTS:
              realFieldNames.put(
                  fieldName,
                  separateCamelCase(fieldName, ".")
                      .toLowerCase(Locale.ENGLISH));
              continue;
            case LOWER_CASE_WITH_UNDERSCORES:
              realFieldNames.put(
                  fieldName,
                  separateCamelCase(fieldName, "_")
                      .toLowerCase(Locale.ENGLISH));
              continue;
            // E.g. "title" becomes "Title" and "id" becomes "Id".
            case UPPER_CAMEL_CASE:
              realFieldNames.put(
                  fieldName,
                  upperCaseFirstLetter(fieldName));
              continue;
            // E.g. "automationStrategy" splits to "automation Strategy" and then becomes
            // "Automation Strategy".
            case UPPER_CAMEL_CASE_WITH_SPACES:
              realFieldNames.put(
                  fieldName,
                  upperCaseFirstLetter(separateCamelCase(fieldName, " ")));
              continue;
            case IDENTITY:
            // IDENTITY and any policy not listed above keep the Java name unchanged.
            default:
              realFieldNames.put(fieldName, fieldName);
              continue;
          }
        }
        // This is reached only for strategies that are not a FieldNamingPolicy; reflection
        // supplies the Field object that translateName expects.
        try {
          realFieldNames.put(
              fieldName,
              fieldNamingStrategy.translateName(
                  $AutoValue_PostcardReport.class.getDeclaredField(fieldName)));
        } catch (NoSuchFieldException e) {
          // A name with no declared field falls back to itself instead of failing adapter
          // construction.
          realFieldNames.put(fieldName, fieldName);
        }
      }
      return realFieldNames;
    }

    /**
     * Inserts the separator before each uppercase letter except at the very start and leaves case
     * alone; e.g. with "_", "totalSpent" gives "total_Spent".
     */
    private static String separateCamelCase(String name, String separator) {
      StringBuilder translation = new StringBuilder();
      for (int i = 0, length = name.length(); i < length; i++) {
        char character = name.charAt(i);
        if (Character.isUpperCase(character) && translation.length() != 0) {
          translation.append(separator);
        }
        translation.append(character);
      }
      return translation.toString();
    }

    /**
     * Returns firstCharacter followed by srcString from indexOfSubString on, or just that
     * character when the index is at or past the end; e.g. ('T', "title", 1) gives "Title".
     */
    private static String modifyString(char firstCharacter, String srcString, int indexOfSubString) {
      return (indexOfSubString < srcString.length())
        ? firstCharacter + srcString.substring(indexOfSubString)
        : String.valueOf(firstCharacter);
    }

    /**
     * Uppercases the first letter and keeps any leading non-letters in front of it; e.g. "_x"
     * yields "_X". A name whose first letter is already uppercase is returned as is.
     */
    private static String upperCaseFirstLetter(String name) {
      StringBuilder fieldNameBuilder = new StringBuilder();
      int index = 0;
      char firstCharacter = name.charAt(index);
      // The loop stops at the last character even if no letter was found, and firstCharacter is
      // then the final character.
      while (index < name.length() - 1) {
        if (Character.isLetter(firstCharacter)) {
          break;
        }
        fieldNameBuilder.append(firstCharacter);
        firstCharacter = name.charAt(++index);
      }
      if (!Character.isUpperCase(firstCharacter)) {
        // Pre-incrementing index moves past the letter being replaced, so modifyString appends
        // only the remainder after it.
        String modifiedTarget = modifyString(Character.toUpperCase(firstCharacter), name, ++index);
        return fieldNameBuilder.append(modifiedTarget).toString();
      } else {
        return name;
      }
    }
  }

}
