/*
 * Serializes and deserializes the variate-settings part of a campaign report to and from JSON with
 * Gson, and supplies the concrete value class that the reader builds. The nested adapter's
 * constructor computes the JSON keys for the properties that follow Gson's field naming strategy
 * once. Write and read then handle the nine properties in a fixed order, fetching delegate
 * adapters from the shared Gson on first use and caching them in volatile fields. Seven properties
 * use literal snake_case keys, while contents and combinations use the strategy-derived keys, so
 * both sides need the same naming strategy for those two to round-trip.
 */
package com.meltetec.android.mcm.ui.home.detail.report;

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
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.joda.time.DateTime;

/**
 * Concrete value type returned by the adapter's read; it only forwards each component to the
 * superclass constructor, which holds the state.
 */
public final class AutoValue_Campaign_ReportDetail_VariateSettings extends $AutoValue_Campaign_ReportDetail_VariateSettings {

  /**
   * Takes the nine components in the same order that read passes them, so a reordering here must
   * be mirrored in read's final constructor call.
   */
  public AutoValue_Campaign_ReportDetail_VariateSettings(
      String winningCombinationId,
      String winningCampaignId,
      int test_size,
      List<String> subjectLines,
      List<DateTime> sendTimes,
      List<String> fromNames,
      List<String> replyToAddresses,
      List<String> contents,
      List<Campaign_ReportDetail.VariateSettings.Combination> combinations) {
    super(
        winningCombinationId,
        winningCampaignId,
        test_size,
        subjectLines,
        sendTimes,
        fromNames,
        replyToAddresses,
        contents,
        combinations);
  }

  public static final class GsonTypeAdapter extends TypeAdapter<Campaign_ReportDetail.VariateSettings> {
    public final Gson gson;
    /**
     * Delegate fields start null and are filled on first use; volatile makes a filled value
     * visible to other threads, and if two threads race, both fetch from gson and the last store
     * stays.
     */
    public volatile TypeAdapter<String> string_adapter;
    public volatile TypeAdapter<Integer> int__adapter;
    /**
     * One cached List<String> adapter serves subject lines, from names, reply-to addresses and
     * contents alike.
     */
    public volatile TypeAdapter<List<String>> list__string_adapter;
    public volatile TypeAdapter<List<DateTime>> list__dateTime_adapter;
    public volatile TypeAdapter<List<Campaign_ReportDetail.VariateSettings.Combination>> list__combination_adapter;
    /**
     * Maps each Java property name to the JSON key that gson's naming strategy yields for it;
     * write and read look up only the contents and combinations entries.
     */
    public final Map<String, String> realFieldNames;

    public GsonTypeAdapter(Gson gson) {
      this.gson = gson;
      ArrayList<String> fieldNames = new ArrayList<String>();
      fieldNames.add("winningCombinationId");
      fieldNames.add("winningCampaignId");
      fieldNames.add("test_size");
      fieldNames.add("subjectLines");
      fieldNames.add("sendTimes");
      fieldNames.add("fromNames");
      fieldNames.add("replyToAddresses");
      fieldNames.add("contents");
      fieldNames.add("combinations");
      // The naming strategy is consulted only here, and every later write and read reuses these
      // keys without recomputing them.
      realFieldNames = renameFields(fieldNames, gson.fieldNamingStrategy());
    }

    @Override
    @SuppressWarnings("unchecked") // Unchecked casts on fetched delegate adapters
    public void write(JsonWriter jsonWriter, Campaign_ReportDetail.VariateSettings object) throws IOException {
      // A null settings object becomes a JSON null rather than an empty object.
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      // This key is literal and ignores the naming strategy; a null property is emitted as JSON
      // null, and whether that name/null pair appears depends on the writer's serialize-nulls
      // setting.
      jsonWriter.name("winning_combination_id");
      if (object.winningCombinationId() == null) {
        jsonWriter.nullValue();
      } else {
        // The volatile field is read once into a local so that the null check and the write use
        // the same adapter.
        TypeAdapter<String> string_adapter = this.string_adapter;
        if (string_adapter == null) {
          this.string_adapter = string_adapter = gson.getAdapter(String.class);
        }
        string_adapter.write(jsonWriter, object.winningCombinationId());
      }
      jsonWriter.name("winning_campaign_id");
      if (object.winningCampaignId() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> string_adapter1 = this.string_adapter;
        if (string_adapter1 == null) {
          this.string_adapter = string_adapter1 = gson.getAdapter(String.class);
        }
        string_adapter1.write(jsonWriter, object.winningCampaignId());
      }
      // test_size is a primitive, so it is always written as a number, boxed to Integer for the
      // delegate; a written 0 cannot be told apart on read from a missing key.
      jsonWriter.name("test_size");
      TypeAdapter<Integer> int__adapter = this.int__adapter;
      if (int__adapter == null) {
        this.int__adapter = int__adapter = gson.getAdapter(Integer.class);
      }
      int__adapter.write(jsonWriter, object.test_size());
      jsonWriter.name("subject_lines");
      if (object.subjectLines() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<List<String>> list__string_adapter = this.list__string_adapter;
        if (list__string_adapter == null) {
          this.list__string_adapter = list__string_adapter = (TypeAdapter<List<String>>) gson.getAdapter(TypeToken.getParameterized(List.class, String.class));
        }
        list__string_adapter.write(jsonWriter, object.subjectLines());
      }
      jsonWriter.name("send_times");
      if (object.sendTimes() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<List<DateTime>> list__dateTime_adapter = this.list__dateTime_adapter;
        if (list__dateTime_adapter == null) {
          this.list__dateTime_adapter = list__dateTime_adapter = (TypeAdapter<List<DateTime>>) gson.getAdapter(TypeToken.getParameterized(List.class, DateTime.class));
        }
        list__dateTime_adapter.write(jsonWriter, object.sendTimes());
      }
      jsonWriter.name("from_names");
      if (object.fromNames() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<List<String>> list__string_adapter1 = this.list__string_adapter;
        if (list__string_adapter1 == null) {
          this.list__string_adapter = list__string_adapter1 = (TypeAdapter<List<String>>) gson.getAdapter(TypeToken.getParameterized(List.class, String.class));
        }
        list__string_adapter1.write(jsonWriter, object.fromNames());
      }
      jsonWriter.name("reply_to_addresses");
      if (object.replyToAddresses() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<List<String>> list__string_adapter2 = this.list__string_adapter;
        if (list__string_adapter2 == null) {
          this.list__string_adapter = list__string_adapter2 = (TypeAdapter<List<String>>) gson.getAdapter(TypeToken.getParameterized(List.class, String.class));
        }
        list__string_adapter2.write(jsonWriter, object.replyToAddresses());
      }
      // From here on the key comes from realFieldNames: under IDENTITY or
      // LOWER_CASE_WITH_UNDERSCORES it stays contents, and under UPPER_CAMEL_CASE it becomes
      // Contents.
      jsonWriter.name(realFieldNames.get("contents"));
      if (object.contents() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<List<String>> list__string_adapter3 = this.list__string_adapter;
        if (list__string_adapter3 == null) {
          this.list__string_adapter = list__string_adapter3 = (TypeAdapter<List<String>>) gson.getAdapter(TypeToken.getParameterized(List.class, String.class));
        }
        list__string_adapter3.write(jsonWriter, object.contents());
      }
      // Each Combination element is written by the list adapter that gson returns for List of
      // Combination, which delegates each element to gson's adapter for that type.
      jsonWriter.name(realFieldNames.get("combinations"));
      if (object.combinations() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<List<Campaign_ReportDetail.VariateSettings.Combination>> list__combination_adapter = this.list__combination_adapter;
        if (list__combination_adapter == null) {
          this.list__combination_adapter = list__combination_adapter = (TypeAdapter<List<Campaign_ReportDetail.VariateSettings.Combination>>) gson.getAdapter(TypeToken.getParameterized(List.class, Campaign_ReportDetail.VariateSettings.Combination.class));
        }
        list__combination_adapter.write(jsonWriter, object.combinations());
      }
      jsonWriter.endObject();
    }

    @Override
    @SuppressWarnings("unchecked") // Unchecked casts on fetched delegate adapters
    public Campaign_ReportDetail.VariateSettings read(JsonReader jsonReader) throws IOException {
      // A top-level JSON null yields a null settings object.
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      // Defaults used when a key is missing: null ids, 0 for test_size and the shared immutable
      // empty list for every list property.
      String winningCombinationId = null;
      String winningCampaignId = null;
      int test_size = 0;
      List<String> subjectLines = Collections.emptyList();
      List<DateTime> sendTimes = Collections.emptyList();
      List<String> fromNames = Collections.emptyList();
      List<String> replyToAddresses = Collections.emptyList();
      List<String> contents = Collections.emptyList();
      List<Campaign_ReportDetail.VariateSettings.Combination> combinations = Collections.emptyList();
      while (jsonReader.hasNext()) {
        String jsonFieldName = jsonReader.nextName();
        // A null value is consumed and skipped, leaving the default in place, so a list written as
        // null reads back as an empty list.
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        // Literal keys are matched here in any order; if a key appears twice, the later value
        // overwrites the earlier one.
        switch (jsonFieldName) {
          case "winning_combination_id": {
              TypeAdapter<String> string_adapter = this.string_adapter;
              if (string_adapter == null) {
                this.string_adapter = string_adapter = gson.getAdapter(String.class);
              }
              winningCombinationId = string_adapter.read(jsonReader);
              continue;
            }
          case "winning_campaign_id": {
              TypeAdapter<String> string_adapter1 = this.string_adapter;
              if (string_adapter1 == null) {
                this.string_adapter = string_adapter1 = gson.getAdapter(String.class);
              }
              winningCampaignId = string_adapter1.read(jsonReader);
              continue;
            }
          case "test_size": {
              TypeAdapter<Integer> int__adapter = this.int__adapter;
              if (int__adapter == null) {
                this.int__adapter = int__adapter = gson.getAdapter(Integer.class);
              }
              // The Integer result is unboxed into the primitive; null tokens were already
              // filtered out above, so the delegate only ever sees a present value.
              test_size = int__adapter.read(jsonReader);
              continue;
            }
          case "subject_lines": {
              TypeAdapter<List<String>> list__string_adapter = this.list__string_adapter;
              if (list__string_adapter == null) {
                this.list__string_adapter = list__string_adapter = (TypeAdapter<List<String>>) gson.getAdapter(TypeToken.getParameterized(List.class, String.class));
              }
              subjectLines = list__string_adapter.read(jsonReader);
              continue;
            }
          case "send_times": {
              TypeAdapter<List<DateTime>> list__dateTime_adapter = this.list__dateTime_adapter;
              if (list__dateTime_adapter == null) {
                this.list__dateTime_adapter = list__dateTime_adapter = (TypeAdapter<List<DateTime>>) gson.getAdapter(TypeToken.getParameterized(List.class, DateTime.class));
              }
              sendTimes = list__dateTime_adapter.read(jsonReader);
              continue;
            }
          case "from_names": {
              TypeAdapter<List<String>> list__string_adapter1 = this.list__string_adapter;
              if (list__string_adapter1 == null) {
                this.list__string_adapter = list__string_adapter1 = (TypeAdapter<List<String>>) gson.getAdapter(TypeToken.getParameterized(List.class, String.class));
              }
              fromNames = list__string_adapter1.read(jsonReader);
              continue;
            }
          case "reply_to_addresses": {
              TypeAdapter<List<String>> list__string_adapter2 = this.list__string_adapter;
              if (list__string_adapter2 == null) {
                this.list__string_adapter = list__string_adapter2 = (TypeAdapter<List<String>>) gson.getAdapter(TypeToken.getParameterized(List.class, String.class));
              }
              replyToAddresses = list__string_adapter2.read(jsonReader);
              continue;
            }
          // Strategy-derived keys are known only at runtime and cannot be switch cases, so they
          // are compared here; any other key has its whole value skipped.
          default: {
            if (realFieldNames.get("contents").equals(jsonFieldName)) {
              TypeAdapter<List<String>> list__string_adapter3 = this.list__string_adapter;
              if (list__string_adapter3 == null) {
                this.list__string_adapter = list__string_adapter3 = (TypeAdapter<List<String>>) gson.getAdapter(TypeToken.getParameterized(List.class, String.class));
              }
              contents = list__string_adapter3.read(jsonReader);
            } else if (realFieldNames.get("combinations").equals(jsonFieldName)) {
              TypeAdapter<List<Campaign_ReportDetail.VariateSettings.Combination>> list__combination_adapter = this.list__combination_adapter;
              if (list__combination_adapter == null) {
                this.list__combination_adapter = list__combination_adapter = (TypeAdapter<List<Campaign_ReportDetail.VariateSettings.Combination>>) gson.getAdapter(TypeToken.getParameterized(List.class, Campaign_ReportDetail.VariateSettings.Combination.class));
              }
              combinations = list__combination_adapter.read(jsonReader);
            } else {
              jsonReader.skipValue();
            }
          }
        }
      }
      jsonReader.endObject();
      // Values go to the constructor in declaration order, with combinations last.
      return new AutoValue_Campaign_ReportDetail_VariateSettings(winningCombinationId, winningCampaignId, test_size, subjectLines, sendTimes, fromNames, replyToAddresses, contents, combinations);
    }

    /**
     * Builds the property-to-key map: for a built-in FieldNamingPolicy the local helpers reproduce
     * its rule, and for any other strategy the matching field declared on the superclass is
     * translated. Example with LOWER_CASE_WITH_UNDERSCORES: winningCombinationId becomes
     * winning_Combination_Id, then winning_combination_id.
     */
    private static Map<String, String> renameFields(ArrayList<String> fieldNames, FieldNamingStrategy fieldNamingStrategy) {
      Map<String, String> result = new HashMap<String, String>();
      for (String fieldName : fieldNames) {
        if (fieldNamingStrategy instanceof FieldNamingPolicy) {
          switch ((FieldNamingPolicy) fieldNamingStrategy) {
            case IDENTITY:
              result.put(fieldName, fieldName);
              break;
            case UPPER_CAMEL_CASE:
              result.put(fieldName, upperCaseFirstLetter(fieldName));
              break;
            case UPPER_CAMEL_CASE_WITH_SPACES:
              result.put(fieldName, upperCaseFirstLetter(separateCamelCase(fieldName, " ")));
              break;
            case LOWER_CASE_WITH_UNDERSCORES:
              result.put(fieldName, separateCamelCase(fieldName, "_").toLowerCase(Locale.ENGLISH));
              break;
            case LOWER_CASE_WITH_DASHES:
              result.put(fieldName, separateCamelCase(fieldName, "-").toLowerCase(Locale.ENGLISH));
              break;
            case LOWER_CASE_WITH_DOTS:
              result.put(fieldName, separateCamelCase(fieldName, ".").toLowerCase(Locale.ENGLISH));
              break;
            // Any policy constant not listed above keeps the property name unchanged.
            default :
              result.put(fieldName, fieldName);
          }
        } else {
          try {
            // getDeclaredField sees only fields declared on that exact class; if none has the
            // property's name, the catch falls back to the raw name.
            result.put(fieldName, fieldNamingStrategy.translateName($AutoValue_Campaign_ReportDetail_VariateSettings.class.getDeclaredField(fieldName)));
          } catch (NoSuchFieldException e) {
            result.put(fieldName, fieldName);
          }
        }
      }
      return result;
    }

    /**
     * Copies leading non-letters, then upper-cases the first letter and appends the rest. For
     * _contents, the loop copies _ and stops at c with i = 1, and modifyString('C', name, 2) gives
     * Contents, so the result is _Contents. A name whose first letter is already upper case is
     * returned as is, and the name must be non-empty because charAt(0) runs unconditionally.
     */
    private static String upperCaseFirstLetter(String fieldName) {
      StringBuilder builder = new StringBuilder();
      char firstChar = fieldName.charAt(0);
      int i = 0;
      for (int length = fieldName.length(); i < length - 1; i++) {
        if (Character.isLetter(firstChar)) {
          break;
        } else {
          builder.append(firstChar);
        }
        firstChar = fieldName.charAt(i + 1);
      }
      if (Character.isUpperCase(firstChar)) {
        return fieldName;
      }
      return builder.append(modifyString(Character.toUpperCase(firstChar), fieldName, i + 1)).toString();
    }

    /**
     * Prefixes the text from position onward with the given character, or returns the character
     * alone when position is at or past the end, as when a name has no letter and the loop stopped
     * on its last character.
     */
    private static String modifyString(char firstChar, String realString, int position) {
      return position < realString.length() ? firstChar + realString.substring(position) : String.valueOf(firstChar);
    }

    /**
     * Inserts the separator before every upper-case character except one at the very start,
     * without changing case. Example: replyToAddresses with a dash gives reply-To-Addresses, which
     * the caller lower-cases to reply-to-addresses.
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
  }
}
