/*
 * Immutable set of four int counters for one activity record. The accessors return them, and
 * equals, hashCode and toString compare and print all four in the same order.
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
import java.util.Objects;

abstract class $AutoValue_ListActivityResponse_MCListActivity extends ListActivityResponse.MCListActivity {

  private final int subs;
  private final int unsubs;
  private final int otherAdds;
  private final int otherRemoves;

  /**
   * The counters are plain ints, so none can be null; negative values are stored as given.
   */
  $AutoValue_ListActivityResponse_MCListActivity(int subs, int unsubs, int otherAdds, int otherRemoves) {
    this.subs = subs;
    this.unsubs = unsubs;
    this.otherAdds = otherAdds;
    this.otherRemoves = otherRemoves;
  }

  @Override
  public int subs() {
    return subs;
  }

  @Override
  public int unsubs() {
    return unsubs;
  }

  @Override
  public int otherAdds() {
    return otherAdds;
  }

  @Override
  public int otherRemoves() {
    return otherRemoves;
  }

  @Override
  public String toString() {
    return "MCListActivity{"
        + "subs=" + subs + ", "
        + "unsubs=" + unsubs + ", "
        + "otherAdds=" + otherAdds + ", "
        + "otherRemoves=" + otherRemoves
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof ListActivityResponse.MCListActivity) {
      ListActivityResponse.MCListActivity that = (ListActivityResponse.MCListActivity) o;
      // Each int is boxed and then compared by value through Objects.equals.
      return Objects.equals(this.subs, that.subs())
          && Objects.equals(this.unsubs, that.unsubs())
          && Objects.equals(this.otherAdds, that.otherAdds())
          && Objects.equals(this.otherRemoves, that.otherRemoves());
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Worked example: subs 1 with the other three 0 gives (((1*31+1)*31+0)*31+0)*31+0 = 953312.
    // Argument order matters: subs 0 with unsubs 1 gives 924482 instead.
    return Objects.hash(subs, unsubs, otherAdds, otherRemoves);
  }
}
