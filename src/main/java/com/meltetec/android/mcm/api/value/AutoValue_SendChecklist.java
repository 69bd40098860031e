/*
 * Converts a send checklist (a readiness flag plus a list of checklist items) to and from JSON
 * with Gson streaming. The concrete class passes both values to its superclass. The nested adapter
 * writes and reads them under the literal keys "is_ready" and "items", caching the Boolean and
 * item-list adapters it obtains from Gson on first use. Because both keys are literal, Gson's
 * naming policy does not change them.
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
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

final class AutoValue_SendChecklist extends $AutoValue_SendChecklist {

  public AutoValue_SendChecklist(
      final boolean isReady,
      final List<SendChecklist.ChecklistItem> checklistItems) {
    super(
        isReady,
        checklistItems
    );
  }

  public static final class GsonTypeAdapter extends TypeAdapter<SendChecklist> {
    private final Map<String, String> realFieldNames;
    /**
     * Filled lazily from gson and then reused. volatile makes a stored adapter visible across
     * threads, and a race on first use only repeats the lookup.
     */
    private volatile TypeAdapter<Boolean> boolean__adapter;
    /**
     * The unchecked cast that fills this field is needed because getAdapter with a runtime-built
     * TypeToken is typed only by a wildcard.
     */
    private volatile TypeAdapter<List<SendChecklist.ChecklistItem>> list__checklistItem_adapter;
    private final Gson gson;
    public GsonTypeAdapter(Gson gson) {
      ArrayList<String> fieldNames = new ArrayList<String>();
      fieldNames.add("isReady");
      fieldNames.add("checklistItems");
      this.gson = gson;
      realFieldNames = renameFields(fieldNames, gson.fieldNamingStrategy());
    }

    /**
     * A null checklist becomes a JSON null. isReady is a primitive, so it is always written as
     * true or false, and a null item list is written as an explicit null under "items".
     */
    @Override
    @SuppressWarnings("unchecked")
    public void write(JsonWriter out, SendChecklist value) throws IOException {
      if (value == null) {
        out.nullValue();
        return;
      }
      out.beginObject();
      out.name("is_ready");
      TypeAdapter<Boolean> boolean__adapter = this.boolean__adapter;
      if (boolean__adapter == null) {
        this.boolean__adapter = boolean__adapter = this.gson.getAdapter(Boolean.class);
      }
      boolean__adapter.write(out, value.isReady());
      out.name("items");
      if (value.checklistItems() == null) {
        out.nullValue();
      } else {
        TypeAdapter<List<SendChecklist.ChecklistItem>> list__checklistItem_adapter = this.list__checklistItem_adapter;
        if (list__checklistItem_adapter == null) {
          this.list__checklistItem_adapter = list__checklistItem_adapter = (TypeAdapter<List<SendChecklist.ChecklistItem>>) this.gson.getAdapter(TypeToken.getParameterized(List.class, SendChecklist.ChecklistItem.class));
        }
        list__checklistItem_adapter.write(out, value.checklistItems());
      }
      out.endObject();
    }

    /**
     * Starts from false and an empty list, so an absent or null "items" key yields an empty list
     * rather than null. A checklist written with null items therefore reads back with an empty
     * list.
     */
    @Override
    @SuppressWarnings("unchecked")
    public SendChecklist read(JsonReader in) throws IOException {
      JsonToken jsonToken = in.peek();
      if (jsonToken == JsonToken.NULL) {
        in.nextNull();
        return null;
      }
      boolean isReady = false;
      // Collections.emptyList() returns an immutable list, so callers cannot add to the default
      // value.
      List<SendChecklist.ChecklistItem> checklistItems = Collections.emptyList();
      in.beginObject();
      while (in.hasNext()) {
        String nextName = in.nextName();
        jsonToken = in.peek();
        if (jsonToken == JsonToken.NULL) {
          in.nextNull();
          continue;
        }
        switch (nextName) {
          case "is_ready":
            {
              TypeAdapter<Boolean> boolean__adapter = this.boolean__adapter;
              if (boolean__adapter == null) {
                this.boolean__adapter = boolean__adapter = this.gson.getAdapter(Boolean.class);
              }
              // The Boolean from the adapter cannot be null here because null tokens were skipped
              // above, so unboxing into isReady cannot fail on null.
              isReady = boolean__adapter.read(in);
              continue;
            }
          case "items":
            {
              TypeAdapter<List<SendChecklist.ChecklistItem>> list__checklistItem_adapter = this.list__checklistItem_adapter;
              if (list__checklistItem_adapter == null) {
                this.list__checklistItem_adapter = list__checklistItem_adapter = (TypeAdapter<List<SendChecklist.ChecklistItem>>) this.gson.getAdapter(TypeToken.getParameterized(List.class, SendChecklist.ChecklistItem.class));
              }
              checklistItems = list__checklistItem_adapter.read(in);
              continue;
            }
          default:
            // Any other key is consumed together with its whole value, so the loop resumes at the
            // next name.
            in.skipValue();
            break;
        }
      }
      in.endObject();
      return new AutoValue_SendChecklist(
          isReady,
          checklistItems            );
    }
    /**
     * Under UPPER_CAMEL_CASE_WITH_SPACES, "isReady" becomes "is Ready" and then "Is Ready".
     * LOWER_CASE_WITH_DASHES gives "is-ready". Other built-in policies keep the name, and a
     * non-policy strategy receives the field reflected from $AutoValue_SendChecklist.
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
            Field field = $AutoValue_SendChecklist.class.getDeclaredField(fieldName);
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
      // For example, "checklistItems" starts with a letter, so the loop exits at once and the
      // result is "ChecklistItems".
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
     * When the index is past the end, only the replacement character is returned, so "a" becomes
     * "A".
     */
    private static String modifyString(char firstCharacter, String srcString, int indexOfSubstring) {
      return (indexOfSubstring < srcString.length())
          ? firstCharacter + srcString.substring(indexOfSubstring) : String.valueOf(firstCharacter);
    }

    /**
     * "checklistItems" with "." gives "checklist.Items", and the policy branch then lower-cases it
     * to "checklist.items".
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
