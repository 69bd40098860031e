/*
 * Converts Campaign.VariateSettings.Combination values, an id string plus six int properties, to
 * and from JSON through Gson's streaming API, and creates
 * AutoValue_Campaign_VariateSettings_Combination instances when reading. The adapter's constructor
 * maps the seven property names through the Gson naming strategy. Write and read use those names
 * only for "id" and "recipients", and fixed snake_case keys for the other five. String and Integer
 * adapters are fetched from Gson on first use and cached in fields that write and read share.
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

/**
 * Only forwards the seven properties to the superclass constructor, in the order read supplies
 * them.
 */
final class AutoValue_Campaign_VariateSettings_Combination extends $AutoValue_Campaign_VariateSettings_Combination {

  public AutoValue_Campaign_VariateSettings_Combination(
      String id,
      int subjectLine,
      int sendTime,
      int fromName,
      int replyTo,
      int contentDescription,
      int recipients) {
    super(id, subjectLine, sendTime, fromName, replyTo, contentDescription, recipients);
  }

  /**
   * Uses the same renaming helpers and lazy adapter caching as the VariateSettings adapter,
   * applied to this class's seven property names.
   */
  public static final class GsonTypeAdapter extends TypeAdapter<Campaign.VariateSettings.Combination> {
    private final Gson gson;
    private final Map<String, String> realFieldNames;
    private volatile TypeAdapter<String> stringAdapter;
    /**
     * One Integer adapter serves all six int properties, in both write and read.
     */
    private volatile TypeAdapter<Integer> integerAdapter;

    // Maps each property name to the JSON name produced by the Gson instance's naming strategy.
    private static Map<String, String> renameFields(ArrayList<String> baseNames, FieldNamingStrategy strategy) {
      // Example under UPPER_CAMEL_CASE_WITH_SPACES: "contentDescription" is split into "content
      // Description" and then capitalised to "Content Description". Under UPPER_CAMEL_CASE, "id"
      // becomes "Id".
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

            default:
              realNames.put(name, name);
              break;
          }
          continue;
        }

        try {
          // The reflection path looks up fields on $AutoValue_Campaign_VariateSettings_Combination
          // and falls back to the raw name when the field is absent.
          realNames.put(name, strategy.translateName($AutoValue_Campaign_VariateSettings_Combination.class.getDeclaredField(name)));
        } catch (NoSuchFieldException e) {
          realNames.put(name, name);
        }
      }

      return realNames;
    }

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

    private static String modifyString(char firstCharacter, String srs, int prefix) {
      return (prefix < srs.length()) ? firstCharacter + srs.substring(prefix) : String.valueOf(firstCharacter);
    }

    /**
     * "id" shows the short case: with index moved to 1, past the first letter, modifyString gives
     * "I" plus "d", so "Id". For a one-letter name it returns just the upper-cased letter.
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

      if (!Character.isUpperCase(firstCharacter)) {
        String modifiedTarget = modifyString(Character.toUpperCase(firstCharacter), name, ++index);
        return fieldNameBuilder.append(modifiedTarget).toString();
      } else {
        return name;
      }
    }

    public GsonTypeAdapter(Gson gson) {
      this.stringAdapter = null;
      this.integerAdapter = null;

      ArrayList<String> fieldNames = new ArrayList<String>();
      fieldNames.add("id");
      fieldNames.add("subjectLine");
      fieldNames.add("sendTime");
      fieldNames.add("fromName");
      fieldNames.add("replyTo");
      fieldNames.add("contentDescription");
      fieldNames.add("recipients");

      this.gson = gson;
      // Computed once per adapter, so the keys for "id" and "recipients" stay fixed for the
      // adapter's lifetime.
      this.realFieldNames = renameFields(fieldNames, gson.fieldNamingStrategy());
    }

    @Override
    public void write(JsonWriter out, Campaign.VariateSettings.Combination object) throws IOException {
      // A null value is written as a JSON null rather than an empty object.
      if (object == null) {
        out.nullValue();
        return;
      }

      out.beginObject();

      // The id key follows the naming strategy, for example "id" or "Id"; a null id is written as
      // an explicit JSON null.
      out.name(this.realFieldNames.get("id"));
      if (object.id() == null) {
        out.nullValue();
      } else {
        TypeAdapter<String> stringAdapter = this.stringAdapter;
        if (stringAdapter == null) {
          this.stringAdapter = stringAdapter = gson.getAdapter(String.class);
        }

        stringAdapter.write(out, object.id());
      }

      // The int properties have no null case and are always written, each boxed for the shared
      // Integer adapter.
      out.name("subject_line");
      TypeAdapter<Integer> integerAdapter = this.integerAdapter;
      if (integerAdapter == null) {
        this.integerAdapter = integerAdapter = gson.getAdapter(Integer.class);
      }

      integerAdapter.write(out, object.subjectLine());

      out.name("send_time");
      integerAdapter = this.integerAdapter;
      if (integerAdapter == null) {
        this.integerAdapter = integerAdapter = gson.getAdapter(Integer.class);
      }

      integerAdapter.write(out, object.sendTime());

      out.name("from_name");
      integerAdapter = this.integerAdapter;
      if (integerAdapter == null) {
        this.integerAdapter = integerAdapter = gson.getAdapter(Integer.class);
      }

      integerAdapter.write(out, object.fromName());

      out.name("reply_to");
      integerAdapter = this.integerAdapter;
      if (integerAdapter == null) {
        this.integerAdapter = integerAdapter = gson.getAdapter(Integer.class);
      }

      integerAdapter.write(out, object.replyTo());

      out.name("content_description");
      integerAdapter = this.integerAdapter;
      if (integerAdapter == null) {
        this.integerAdapter = integerAdapter = gson.getAdapter(Integer.class);
      }

      integerAdapter.write(out, object.contentDescription());

      // Like id, the recipients key comes from realFieldNames rather than a literal, so it changes
      // with the naming policy.
      out.name(this.realFieldNames.get("recipients"));
      integerAdapter = this.integerAdapter;
      if (integerAdapter == null) {
        this.integerAdapter = integerAdapter = gson.getAdapter(Integer.class);
      }

      integerAdapter.write(out, object.recipients());

      out.endObject();
    }

    @Override
    public Campaign.VariateSettings.Combination read(JsonReader in) throws IOException {
      // A JSON null input gives null after its token is consumed.
      if (in.peek() == JsonToken.NULL) {
        in.nextNull();
        return null;
      }

      in.beginObject();
      String id = null;
      // Keys that are missing or null leave id null and every int at zero.
      int subjectLine = 0;
      int sendTime = 0;
      int fromName = 0;
      int replyTo = 0;
      int contentDescription = 0;
      int recipients = 0;

      while (in.hasNext()) {
        String name = in.nextName();
        // Null values are consumed and skipped so the zero default stays. A repeated key
        // overwrites the earlier value.
        if (in.peek() == JsonToken.NULL) {
          in.nextNull();
          continue;
        }

        switch (name) {
          case "subject_line":
            TypeAdapter<Integer> integerAdapter = this.integerAdapter;
            if (integerAdapter == null) {
              this.integerAdapter = integerAdapter = gson.getAdapter(Integer.class);
            }

            // Unboxing is reached only for non-null values, because the null check above consumes
            // nulls first.
            subjectLine = integerAdapter.read(in);
            continue;

          case "send_time":
            integerAdapter = this.integerAdapter;
            if (integerAdapter == null) {
              this.integerAdapter = integerAdapter = gson.getAdapter(Integer.class);
            }

            sendTime = integerAdapter.read(in);
            continue;

          case "from_name":
            integerAdapter = this.integerAdapter;
            if (integerAdapter == null) {
              this.integerAdapter = integerAdapter = gson.getAdapter(Integer.class);
            }

            fromName = integerAdapter.read(in);
            continue;

          case "reply_to":
            integerAdapter = this.integerAdapter;
            if (integerAdapter == null) {
              this.integerAdapter = integerAdapter = gson.getAdapter(Integer.class);
            }

            replyTo = integerAdapter.read(in);
            continue;

          case "content_description":
            integerAdapter = this.integerAdapter;
            if (integerAdapter == null) {
              this.integerAdapter = integerAdapter = gson.getAdapter(Integer.class);
            }

            contentDescription = integerAdapter.read(in);
            continue;

          // id and recipients are matched here against the runtime names from realFieldNames. A
          // name equal to one of the literal labels above is taken by that case first.
          default:
            if (this.realFieldNames.get("id").equals(name)) {
              TypeAdapter<String> stringAdapter = this.stringAdapter;
              if (stringAdapter == null) {
                this.stringAdapter = stringAdapter = gson.getAdapter(String.class);
              }

              id = stringAdapter.read(in);
            } else if (this.realFieldNames.get("recipients").equals(name)) {
              integerAdapter = this.integerAdapter;
              if (integerAdapter == null) {
                this.integerAdapter = integerAdapter = gson.getAdapter(Integer.class);
              }

              recipients = integerAdapter.read(in);
            } else {
              // Unknown keys are skipped together with their whole value.
              in.skipValue();
            }

        }
      }

      in.endObject();
      // Argument order must match the constructor: id, then subjectLine through recipients.
      return new AutoValue_Campaign_VariateSettings_Combination(id, subjectLine, sendTime, fromName, replyTo, contentDescription, recipients);
    }
  }
}
