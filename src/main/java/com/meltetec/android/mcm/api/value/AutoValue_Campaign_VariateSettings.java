/*
 * Converts Campaign.VariateSettings values to and from JSON objects through Gson's streaming API,
 * and builds AutoValue_Campaign_VariateSettings instances when reading. The adapter's constructor
 * works out JSON names for the properties from the Gson naming strategy, and write and read then
 * go through the properties in a fixed order. Seven keys are fixed snake_case literals, while
 * "contents" and "combinations" use the computed names, so only those two change with the naming
 * strategy. Adapters for the value types are fetched from Gson on first use and cached in fields
 * that write and read share.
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
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.joda.time.DateTime;

/**
 * Concrete value class; the constructor only forwards all nine properties to the superclass, in
 * the same order read passes them.
 */
final class AutoValue_Campaign_VariateSettings extends $AutoValue_Campaign_VariateSettings {

  public AutoValue_Campaign_VariateSettings(
      String winningCombinationId,
      String winningCampaignId,
      int test_size,
      List<String> subjectLines,
      List<DateTime> sendTimes,
      List<String> fromNames,
      List<String> replyToAddresses,
      List<String> contents,
      List<Campaign.VariateSettings.Combination> combinations) {
    super(winningCombinationId, winningCampaignId, test_size, subjectLines, sendTimes, fromNames, replyToAddresses, contents, combinations);
  }

  /**
   * One instance serves one Gson. realFieldNames is fixed at construction, while the five adapter
   * caches start null and are filled lazily by write and read.
   */
  public static final class GsonTypeAdapter extends TypeAdapter<Campaign.VariateSettings> {
    private final Gson gson;
    private final Map<String, String> realFieldNames;
    /**
     * Each cache is read once into a local, filled from gson.getAdapter when null, and then
     * reused. Concurrent first uses may each look the adapter up, and whichever assignment lands
     * last is kept. stringListAdapter is shared by all four List<String> properties.
     */
    private volatile TypeAdapter<String> stringAdapter;
    private volatile TypeAdapter<List<String>> stringListAdapter;
    private volatile TypeAdapter<Integer> integerAdapter;
    private volatile TypeAdapter<List<DateTime>> dateTimeListAdapter;
    private volatile TypeAdapter<List<Campaign.VariateSettings.Combination>> combinationListAdapter;

    // Maps each property name to the JSON name produced by the Gson instance's naming strategy.
    private static Map<String, String> renameFields(ArrayList<String> baseNames, FieldNamingStrategy strategy) {
      // A FieldNamingPolicy is applied by the local helpers below; any other strategy is asked to
      // translate the matching declared field of $AutoValue_Campaign_VariateSettings. Example with
      // LOWER_CASE_WITH_UNDERSCORES: "winningCombinationId" becomes "winning_Combination_Id" and
      // then "winning_combination_id", while "test_size" has no capitals and stays unchanged.
      Map<String, String> realNames = new HashMap<>();

      for (String name : baseNames) {
        if (strategy instanceof FieldNamingPolicy) {
          FieldNamingPolicy policy = (FieldNamingPolicy) strategy;
          switch (policy) {
            case UPPER_CAMEL_CASE:
              realNames.put(name, upperCaseFirstLetter(name));
              break;

            case UPPER_CAMEL_CASE_WITH_SPACES:
              realNames.put(name, upperCaseFirstLetter(separateCamelCase(name, " ")));
              break;

            case LOWER_CASE_WITH_UNDERSCORES:
              realNames.put(name, separateCamelCase(name, "_").toLowerCase(Locale.ENGLISH));
              break;

            case LOWER_CASE_WITH_DASHES:
              realNames.put(name, separateCamelCase(name, "-").toLowerCase(Locale.ENGLISH));
              break;

            case LOWER_CASE_WITH_DOTS:
              realNames.put(name, separateCamelCase(name, ".").toLowerCase(Locale.ENGLISH));
              break;

            // Any policy constant not listed, IDENTITY among them, keeps the property name as it
            // is.
            default:
              realNames.put(name, name);
              break;
          }
          // Skips the reflection path below, which only serves strategies that are not
          // FieldNamingPolicy constants.
          continue;
        }

        // If the superclass declares no field by that name, the untranslated name is used instead
        // of failing.
        try {
          realNames.put(name, strategy.translateName($AutoValue_Campaign_VariateSettings.class.getDeclaredField(name)));
        } catch (NoSuchFieldException e) {
          realNames.put(name, name);
        }
      }

      return realNames;
    }

    /**
     * Inserts the separator before every upper-case character except one at the very start, and
     * keeps case unchanged. For example, "replyToAddresses" with "-" gives "reply-To-Addresses",
     * which the caller then lower-cases.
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
     * Returns firstCharacter followed by srs from index prefix on, or just firstCharacter when
     * prefix is at or past the end. For example, ('C', "contents", 1) gives "Contents".
     */
    private static String modifyString(char firstCharacter, String srs, int prefix) {
      return (prefix < srs.length()) ? firstCharacter + srs.substring(prefix) : String.valueOf(firstCharacter);
    }

    /**
     * Leaves leading non-letters in place and upper-cases the first letter: "contents" becomes
     * "Contents" and "_x" becomes "_X". The loop stops at the last character, so a name with no
     * letters ends with its last character passed through toUpperCase. A name that already starts
     * upper-case is returned unchanged. An empty name would make charAt(0) throw, but the fixed
     * property list passes none.
     */
    private static String upperCaseFirstLetter(String name) {
      StringBuilder fieldNameBuilder = new StringBuilder();
      int index = 0;
      char firstCharacter = name.charAt(index);

      while (index < name.length() - 1) {
        if (Character.isLetter(firstCharacter)) {
          break;
        }

        fieldNameBuilder.append(firstCharacter);
        firstCharacter = name.charAt(++index);
      }

      // index is moved past the letter so that modifyString appends only the characters after it.
      if (!Character.isUpperCase(firstCharacter)) {
        String modifiedTarget = modifyString(Character.toUpperCase(firstCharacter), name, ++index);
        return fieldNameBuilder.append(modifiedTarget).toString();
      } else {
        return name;
      }
    }

    /**
     * The list holds the property names as declared, including the underscore in "test_size". Each
     * is mapped once here, so naming lookups in write and read are plain map reads.
     */
    public GsonTypeAdapter(Gson gson) {
      this.stringAdapter = null;
      this.stringListAdapter = null;
      this.integerAdapter = null;
      this.dateTimeListAdapter = null;
      this.combinationListAdapter = null;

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

      this.gson = gson;
      this.realFieldNames = renameFields(fieldNames, gson.fieldNamingStrategy());
    }

    @Override
    @SuppressWarnings("unchecked")
    public void write(JsonWriter out, Campaign.VariateSettings object) throws IOException {
      // A null value becomes a JSON null rather than an empty object.
      if (object == null) {
        out.nullValue();
        return;
      }

      out.beginObject();

      // Null String and List properties are written as explicit JSON nulls, so all nine keys
      // appear in every written object.
      out.name("winning_combination_id");
      if (object.winningCombinationId() == null) {
        out.nullValue();
      } else {
        TypeAdapter<String> stringAdapter = this.stringAdapter;
        if (stringAdapter == null) {
          this.stringAdapter = stringAdapter = gson.getAdapter(String.class);
        }

        stringAdapter.write(out, object.winningCombinationId());
      }

      out.name("winning_campaign_id");
      if (object.winningCampaignId() == null) {
        out.nullValue();
      } else {
        TypeAdapter<String> stringAdapter = this.stringAdapter;
        if (stringAdapter == null) {
          this.stringAdapter = stringAdapter = gson.getAdapter(String.class);
        }

        stringAdapter.write(out, object.winningCampaignId());
      }

      // test_size is a primitive int, so it has no null check and is boxed for the Integer
      // adapter.
      out.name("test_size");
      TypeAdapter<Integer> integerAdapter = this.integerAdapter;
      if (integerAdapter == null) {
        this.integerAdapter = integerAdapter = gson.getAdapter(Integer.class);
      }

      integerAdapter.write(out, object.test_size());

      out.name("subject_lines");
      if (object.subjectLines() == null) {
        out.nullValue();
      } else {
        TypeAdapter<List<String>> listAdapter = this.stringListAdapter;
        if (listAdapter == null) {
          this.stringListAdapter = listAdapter = (TypeAdapter<List<String>>) gson.getAdapter(TypeToken.getParameterized(List.class, String.class));
        }

        listAdapter.write(out, object.subjectLines());
      }

      out.name("send_times");
      if (object.sendTimes() == null) {
        out.nullValue();
      } else {
        TypeAdapter<List<DateTime>> listAdapter = this.dateTimeListAdapter;
        if (listAdapter == null) {
          this.dateTimeListAdapter = listAdapter = (TypeAdapter<List<DateTime>>) gson.getAdapter(TypeToken.getParameterized(List.class, DateTime.class));
        }

        listAdapter.write(out, object.sendTimes());
      }

      out.name("from_names");
      if (object.fromNames() == null) {
        out.nullValue();
      } else {
        TypeAdapter<List<String>> listAdapter = this.stringListAdapter;
        if (listAdapter == null) {
          this.stringListAdapter = listAdapter = (TypeAdapter<List<String>>) gson.getAdapter(TypeToken.getParameterized(List.class, String.class));
        }

        listAdapter.write(out, object.fromNames());
      }

      out.name("reply_to_addresses");
      if (object.replyToAddresses() == null) {
        out.nullValue();
      } else {
        TypeAdapter<List<String>> listAdapter = this.stringListAdapter;
        if (listAdapter == null) {
          this.stringListAdapter = listAdapter = (TypeAdapter<List<String>>) gson.getAdapter(TypeToken.getParameterized(List.class, String.class));
        }

        listAdapter.write(out, object.replyToAddresses());
      }

      // Unlike the keys above, this key comes from the naming strategy: "contents" under IDENTITY
      // or any lower-case policy, and "Contents" under UPPER_CAMEL_CASE.
      out.name(this.realFieldNames.get("contents"));
      if (object.contents() == null) {
        out.nullValue();
      } else {
        TypeAdapter<List<String>> listAdapter = this.stringListAdapter;
        if (listAdapter == null) {
          this.stringListAdapter = listAdapter = (TypeAdapter<List<String>>) gson.getAdapter(TypeToken.getParameterized(List.class, String.class));
        }

        listAdapter.write(out, object.contents());
      }

      // The same applies to "combinations"; each element is written by whatever adapter Gson
      // resolves for Campaign.VariateSettings.Combination.
      out.name(this.realFieldNames.get("combinations"));
      if (object.combinations() == null) {
        out.nullValue();
      } else {
        TypeAdapter<List<Campaign.VariateSettings.Combination>> listAdapter = this.combinationListAdapter;
        if (listAdapter == null) {
          this.combinationListAdapter = listAdapter = (TypeAdapter<List<Campaign.VariateSettings.Combination>>) gson.getAdapter(TypeToken.getParameterized(List.class, Campaign.VariateSettings.Combination.class));
        }

        listAdapter.write(out, object.combinations());
      }

      out.endObject();
    }

    @Override
    @SuppressWarnings("unchecked")
    public Campaign.VariateSettings read(JsonReader in) throws IOException {
      // A JSON null gives a null result, and the token is consumed so the reader can move on.
      if (in.peek() == JsonToken.NULL) {
        in.nextNull();
        return null;
      }

      in.beginObject();
      // Defaults for keys that are missing or null: null ids, zero test_size, and empty lists from
      // Collections.emptyList, which cannot be modified.
      String winningCombinationId = null;
      String winningCampaignId = null;
      int test_size = 0;
      List<String> subjectLines = Collections.emptyList();
      List<DateTime> sendTimes = Collections.emptyList();
      List<String> fromNames = Collections.emptyList();
      List<String> replyToAddresses = Collections.emptyList();
      List<String> contents = Collections.emptyList();
      List<Campaign.VariateSettings.Combination> combinations = Collections.emptyList();

      while (in.hasNext()) {
        String name = in.nextName();
        // A null value is consumed and ignored, so the default stays in place. A repeated key
        // overwrites the earlier value, so the last one wins.
        if (in.peek() == JsonToken.NULL) {
          in.nextNull();
          continue;
        }

        switch (name) {
          case "winning_combination_id":
            TypeAdapter<String> stringAdapter = this.stringAdapter;
            if (stringAdapter == null) {
              this.stringAdapter = stringAdapter = gson.getAdapter(String.class);
            }

            winningCombinationId = stringAdapter.read(in);
            continue;

          case "winning_campaign_id":
            stringAdapter = this.stringAdapter;
            if (stringAdapter == null) {
              this.stringAdapter = stringAdapter = gson.getAdapter(String.class);
            }

            winningCampaignId = stringAdapter.read(in);
            continue;

          case "test_size":
            TypeAdapter<Integer> integerAdapter = this.integerAdapter;
            if (integerAdapter == null) {
              this.integerAdapter = integerAdapter = gson.getAdapter(Integer.class);
            }

            // The Integer is unboxed here; the null check above keeps a null from reaching this
            // line.
            test_size = integerAdapter.read(in);
            continue;

          case "subject_lines":
            TypeAdapter<List<String>> listAdapter = this.stringListAdapter;
            if (listAdapter == null) {
              this.stringListAdapter = listAdapter = (TypeAdapter<List<String>>) gson.getAdapter(TypeToken.getParameterized(List.class, String.class));
            }

            subjectLines = listAdapter.read(in);
            continue;

          case "send_times":
            TypeAdapter<List<DateTime>> dateTimeListAdapter = this.dateTimeListAdapter;
            if (dateTimeListAdapter == null) {
              this.dateTimeListAdapter = dateTimeListAdapter = (TypeAdapter<List<DateTime>>) gson.getAdapter(TypeToken.getParameterized(List.class, DateTime.class));
            }

            sendTimes = dateTimeListAdapter.read(in);
            continue;

          case "from_names":
            listAdapter = this.stringListAdapter;
            if (listAdapter == null) {
              this.stringListAdapter = listAdapter = (TypeAdapter<List<String>>) gson.getAdapter(TypeToken.getParameterized(List.class, String.class));
            }

            fromNames = listAdapter.read(in);
            continue;

          case "reply_to_addresses":
            listAdapter = this.stringListAdapter;
            if (listAdapter == null) {
              this.stringListAdapter = listAdapter = (TypeAdapter<List<String>>) gson.getAdapter(TypeToken.getParameterized(List.class, String.class));
            }

            replyToAddresses = listAdapter.read(in);
            continue;

          // contents and combinations cannot be case labels because their keys are only known at
          // runtime from realFieldNames, so they are matched here by equality.
          default:
            if (this.realFieldNames.get("contents").equals(name)) {
              listAdapter = this.stringListAdapter;
              if (listAdapter == null) {
                this.stringListAdapter = listAdapter = (TypeAdapter<List<String>>) gson.getAdapter(TypeToken.getParameterized(List.class, String.class));
              }

              contents = listAdapter.read(in);
            } else if (this.realFieldNames.get("combinations").equals(name)) {
              TypeAdapter<List<Campaign.VariateSettings.Combination>> combinationListAdapter = this.combinationListAdapter;
              if (combinationListAdapter == null) {
                this.combinationListAdapter = combinationListAdapter = (TypeAdapter<List<Campaign.VariateSettings.Combination>>) gson.getAdapter(TypeToken.getParameterized(List.class, Campaign.VariateSettings.Combination.class));
              }

              combinations = combinationListAdapter.read(in);
            } else {
              // Keys that match no property are skipped together with their whole value, nested
              // objects included.
              in.skipValue();
            }

        }
      }

      in.endObject();
      // Argument order must match the constructor: the two ids, test_size, the five lists, then
      // combinations.
      return new AutoValue_Campaign_VariateSettings(winningCombinationId, winningCampaignId, test_size, subjectLines, sendTimes, fromNames, replyToAddresses, contents, combinations);
    }
  }
}
