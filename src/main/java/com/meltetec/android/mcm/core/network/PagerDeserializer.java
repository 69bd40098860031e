/*
 * Deserializes a JSON page response into a PagerResponse by finding the first array anywhere in
 * its object tree. deserialize works out the list element type and passes it to searchForList.
 * searchForList walks nested objects breadth-first from the root, which must itself be a JSON
 * object, and deserializes the first array it meets through the Gson context.
 */
package com.meltetec.android.mcm.core.network;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;
import com.meltetec.android.mcm.pager.PagerJsonParseException;
import com.meltetec.android.mcm.pager.external.PagerItem;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Queue;

public class PagerDeserializer implements JsonDeserializer<PagerResponse<? extends PagerItem>> {
  @Override
  public PagerResponse<? extends PagerItem> deserialize(
      JsonElement json, Type typeOfT, JsonDeserializationContext context)
      throws JsonParseException {
    // Turns PagerResponse<Foo> into List<Foo>; typeOfT must be parameterized, because a raw
    // PagerResponse fails the cast.
    Type listType = TypeToken.getParameterized(List.class,
        ((ParameterizedType) typeOfT).getActualTypeArguments()[0]).getType();
    return searchForList(json, listType, context);
  }

  /**
   * Breadth-first search through nested JSON objects for the first array,
   * which is deserialized as the page together with the sibling "total_items".
   */
  public static PagerResponse searchForList(
      JsonElement json, Type listType, JsonDeserializationContext context) {
    Queue<JsonElement> queue = new LinkedList<>();
    queue.add(json);

    while (!queue.isEmpty()) {
      JsonElement element = queue.poll();

      for (Map.Entry<String, JsonElement> attribute :
          element.getAsJsonObject().entrySet()) {
        // Members are checked one by one, so a zero count reached before any array ends the walk
        // with an empty page. For example, {"meta":{"total_items":0}} queues "meta", then returns
        // (0, []).
        if (attribute.getKey().equals("total_items")
            && attribute.getValue().getAsInt() == 0) {
          return new PagerResponse<>(0, new ArrayList<>());
        }

        if (attribute.getValue().isJsonArray()) {
          List list = context.deserialize(attribute.getValue(), listType);
          // The object holding the array must also carry a numeric "total_items", which is read
          // here even when it is listed after the array.
          int totalItems = element.getAsJsonObject().get("total_items").getAsInt();
          return new PagerResponse(totalItems, list);
        } else if (attribute.getValue().isJsonObject()) {
          queue.offer(attribute.getValue());
        }
      }
    }
    throw new PagerJsonParseException(json);
  }
}
