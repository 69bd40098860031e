/*
 * Converts segment options (an optional saved segment id, a match type and a list of segment
 * conditions) to and from a JSON object with Gson streaming. The concrete class just passes the
 * three values to its superclass, and the nested adapter does the mapping. It caches the Integer,
 * Match and List<SegmentCondition> adapters it obtains from Gson on first use. The saved segment
 * id and match type use the fixed keys "saved_segment_id" and "match". The conditions key follows
 * Gson's naming strategy, through a map built once in the constructor.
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
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

final class AutoValue_SegmentOptions extends $AutoValue_SegmentOptions {

  public AutoValue_SegmentOptions(
      final Integer savedSegmentId,
      final Match matchType,
      final List<SegmentCondition> conditions) {
    super(
        savedSegmentId,
        matchType,
        conditions
    );
  }

  public static final class GsonTypeAdapter extends TypeAdapter<SegmentOptions> {
    private final Map<String, String> realFieldNames;
    /**
     * Filled lazily from gson and then reused. volatile makes a stored adapter visible to other
     * threads, and a race on first use only repeats the lookup.
     */
    private volatile TypeAdapter<Integer> integer_adapter;
    private volatile TypeAdapter<Match> match_adapter;
    /**
     * Typed for the whole list, so converting each element is left to whatever adapter Gson
     * supplies for SegmentCondition.
     */
    private volatile TypeAdapter<List<SegmentCondition>> list__segmentCondition_adapter;
    private final Gson gson;
    public GsonTypeAdapter(Gson gson) {
      ArrayList<String> fieldNames = new ArrayList<String>();
      fieldNames.add("savedSegmentId");
      fieldNames.add("matchType");
      fieldNames.add("conditions");
      this.gson = gson;
      // Only the "conditions" entry of this map is looked up later, and renameFields adds all
      // three names, so that lookup cannot return null.
      realFieldNames = renameFields(fieldNames, gson.fieldNamingStrategy());
    }

    /**
     * Each of the three keys is written even when its value is null, as an explicit JSON null. The
     * object therefore always carries the same names unless Gson's writer is set to drop nulls.
     */
    @Override
    @SuppressWarnings("unchecked")
    public void write(JsonWriter out, SegmentOptions value) throws IOException {
      if (value == null) {
        out.nullValue();
        return;
      }
      out.beginObject();
      out.name("saved_segment_id");
      if (value.savedSegmentId() == null) {
        out.nullValue();
      } else {
        TypeAdapter<Integer> integer_adapter = this.integer_adapter;
        if (integer_adapter == null) {
          this.integer_adapter = integer_adapter = this.gson.getAdapter(Integer.class);
        }
        integer_adapter.write(out, value.savedSegmentId());
      }
      out.name("match");
      if (value.matchType() == null) {
        out.nullValue();
      } else {
        TypeAdapter<Match> match_adapter = this.match_adapter;
        if (match_adapter == null) {
          this.match_adapter = match_adapter = this.gson.getAdapter(Match.class);
        }
        match_adapter.write(out, value.matchType());
      }
      out.name(realFieldNames.get("conditions"));
      if (value.conditions() == null) {
        out.nullValue();
      } else {
        TypeAdapter<List<SegmentCondition>> list__segmentCondition_adapter = this.list__segmentCondition_adapter;
        if (list__segmentCondition_adapter == null) {
          // getAdapter with a TypeToken built at runtime is typed only by a wildcard, hence the
          // unchecked cast to the list adapter type.
          this.list__segmentCondition_adapter = list__segmentCondition_adapter = (TypeAdapter<List<SegmentCondition>>) this.gson.getAdapter(TypeToken.getParameterized(List.class, SegmentCondition.class));
        }
        list__segmentCondition_adapter.write(out, value.conditions());
      }
      out.endObject();
    }

    /**
     * A missing key and a key holding JSON null both leave the local variable null, so a partial
     * object yields options whose absent fields are null.
     */
    @Override
    @SuppressWarnings("unchecked")
    public SegmentOptions read(JsonReader in) throws IOException {
      JsonToken jsonToken = in.peek();
      if (jsonToken == JsonToken.NULL) {
        in.nextNull();
        return null;
      }
      Integer saved_segment_id = null;
      Match match = null;
      List<SegmentCondition> conditions = null;
      in.beginObject();
      while (in.hasNext()) {
        String nextName = in.nextName();
        jsonToken = in.peek();
        if (jsonToken == JsonToken.NULL) {
          in.nextNull();
          continue;
        }
        // The literal cases are tried first. A key reaches the default branch only when it is
        // neither "saved_segment_id" nor "match", and there it is compared with the
        // strategy-derived conditions key before being skipped.
        switch (nextName) {
          case "saved_segment_id":
            {
              TypeAdapter<Integer> integer_adapter = this.integer_adapter;
              if (integer_adapter == null) {
                this.integer_adapter = integer_adapter = this.gson.getAdapter(Integer.class);
              }
              saved_segment_id = integer_adapter.read(in);
              continue;
            }
          case "match":
            {
              TypeAdapter<Match> match_adapter = this.match_adapter;
              if (match_adapter == null) {
                this.match_adapter = match_adapter = this.gson.getAdapter(Match.class);
              }
              match = match_adapter.read(in);
              continue;
            }
          default:
            // "conditions" has no upper-case letter, so the lower-case policies and any other
            // built-in policy leave it as "conditions". UPPER_CAMEL_CASE and
            // UPPER_CAMEL_CASE_WITH_SPACES both give "Conditions". A custom strategy decides from
            // the reflected field.
            if (this.realFieldNames.get("conditions").equals(nextName)) {
              TypeAdapter<List<SegmentCondition>> list__segmentCondition_adapter = this.list__segmentCondition_adapter;
              if (list__segmentCondition_adapter == null) {
                this.list__segmentCondition_adapter = list__segmentCondition_adapter = (TypeAdapter<List<SegmentCondition>>) this.gson.getAdapter(TypeToken.getParameterized(List.class, SegmentCondition.class));
              }
              conditions = list__segmentCondition_adapter.read(in);
              continue;
            }
            // An unrecognised key is consumed with its whole value, so the loop resumes at the
            // next name.
            in.skipValue();
            break;
        }
      }
      in.endObject();
      return new AutoValue_SegmentOptions(
          saved_segment_id,
          match,
          conditions            );
    }
    /**
     * Under LOWER_CASE_WITH_UNDERSCORES, "savedSegmentId" becomes "saved_Segment_Id" and then
     * "saved_segment_id". Under LOWER_CASE_WITH_DOTS it becomes "saved.segment.id", though write
     * and read use the literal key for this field either way. A non-policy strategy receives the
     * same-named field reflected from $AutoValue_SegmentOptions.
     */
    private static Map<String, String> renameFields(
        ArrayList<String> fieldNames,
        FieldNamingStrategy naming) {

      Map<String, String> fieldToRealNames = new HashMap<String, String>();

      for (String fieldName : fieldNames) {
        if (naming instanceof FieldNamingPolicy) {
          FieldNamingPolicy policy = (FieldNamingPolicy) naming;
          switch (policy) {
            case UPPER_CAMEL_CASE:
              fieldToRealNames.put(fieldName, upperCaseFirstLetter(fieldName));
              break;
            case UPPER_CAMEL_CASE_WITH_SPACES:
              fieldToRealNames.put(fieldName,
                  upperCaseFirstLetter(separateCamelCase(fieldName, " ")));
              break;
            case LOWER_CASE_WITH_UNDERSCORES:
              fieldToRealNames.put(fieldName,
                  separateCamelCase(fieldName, "_").toLowerCase(Locale.ENGLISH));
              break;
            case LOWER_CASE_WITH_DASHES:
              fieldToRealNames.put(fieldName,
                  separateCamelCase(fieldName, "-").toLowerCase(Locale.ENGLISH));
              break;
            case LOWER_CASE_WITH_DOTS:
              fieldToRealNames.put(fieldName,
                  separateCamelCase(fieldName, ".").toLowerCase(Locale.ENGLISH));
              break;
            default:
              fieldToRealNames.put(fieldName, fieldName);
              break;
          }
        } else {
          try {
            Field field = $AutoValue_SegmentOptions.class.getDeclaredField(fieldName);
            fieldToRealNames.put(fieldName, naming.translateName(field));
          } catch (NoSuchFieldException e) {
            // just keep the field name 1:1 for custom strategies
            fieldToRealNames.put(fieldName, fieldName);
          }
        }
      }

      return fieldToRealNames;
    }

    // Upper-cases the first letter, keeping any leading non-letter characters
    private static String upperCaseFirstLetter(String name) {
      // For example, "matchType" starts with a letter, so the loop exits at once and the result is
      // "MatchType". A leading "_" would be kept in front of the capital.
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

    /**
     * When the index is past the end of the source, only the replacement character is returned, so
     * "a" becomes "A".
     */
    private static String modifyString(char firstCharacter, String srcString, int indexOfSubstring) {
      return (indexOfSubstring < srcString.length())
          ? firstCharacter + srcString.substring(indexOfSubstring) : String.valueOf(firstCharacter);
    }

    /**
     * "savedSegmentId" with "_" gives "saved_Segment_Id". No separator is added before a capital
     * in position 0, because the builder is still empty then.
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
