/*
 * Immutable wrapper around a single Ticket, with value-based equality, plus a Gson TypeAdapter
 * that maps it to a JSON object holding that ticket under one key. The key comes from the Gson
 * instance's naming strategy and is resolved once when the adapter is built. The nested value is
 * delegated to whatever adapter the Gson instance supplies for Ticket.
 */
package com.meltetec.android.mcm.api.value;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import java.io.IOException;
import java.io.Serializable;
import java.util.Objects;

final class AutoValue_ZendeskTicket extends ZendeskTicket {

  private final Ticket ticket;

  AutoValue_ZendeskTicket(Ticket ticket) {
    this.ticket = ticket;
  }

  @Override
  public Ticket ticket() {
    return ticket;
  }

  @Override
  public String toString() {
    return "ZendeskTicket{"
        + "ticket=" + ticket
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof ZendeskTicket) {
      ZendeskTicket that = (ZendeskTicket) o;
      // Equality rests entirely on Ticket's own equals; two wrappers with null tickets are equal.
      return Objects.equals(this.ticket, that.ticket());
    }
    return false;
  }

  @Override
  public int hashCode() {
    // The result is 31 plus the ticket's hash, or 31 when the ticket is null.
    return Objects.hash(ticket);
  }

  /**
   * Reads and writes the properties under their serialized names (the annotation, else the
   * Gson instance's naming strategy applied to the field).
   */
  public static final class GsonTypeAdapter extends TypeAdapter<ZendeskTicket> {
    private final Gson gson;

    private final String ticketName;

    public GsonTypeAdapter(Gson gson) {
      this.gson = gson;
      // With the identity strategy the key is "ticket"; if the field can't be found, name() falls
      // back to that same raw string.
      this.ticketName = name(gson, "ticket");
    }

    private static String name(Gson gson, String field) {
      try {
        return gson.fieldNamingStrategy().translateName(AutoValue_ZendeskTicket.class.getDeclaredField(field));
      } catch (NoSuchFieldException e) {
        return field;
      }
    }

    @Override
    public void write(JsonWriter out, ZendeskTicket value) throws IOException {
      if (value == null) {
        out.nullValue();
        return;
      }
      out.beginObject();
      out.name(ticketName);
      // The nested object is written entirely by Gson's adapter for Ticket, so how it looks inside
      // depends on that adapter.
      gson.getAdapter(new TypeToken<Ticket>() {}).write(out, value.ticket());
      out.endObject();
    }

    @Override
    public ZendeskTicket read(JsonReader in) throws IOException {
      if (in.peek() == JsonToken.NULL) {
        in.nextNull();
        return null;
      }
      in.beginObject();
      Ticket ticket = null;
      while (in.hasNext()) {
        String name = in.nextName();
        // A JSON null under any key is consumed and skipped, so a null ticket leaves the wrapper
        // holding null.
        if (in.peek() == JsonToken.NULL) {
          in.nextNull();
          continue;
        }
        if (name.equals(ticketName)) {
          // The Ticket adapter consumes the whole nested value, leaving the reader at the next
          // key.
          ticket = gson.getAdapter(new TypeToken<Ticket>() {}).read(in);
        } else {
          // Other keys are skipped with their whole value.
          in.skipValue();
        }
      }
      in.endObject();
      return new AutoValue_ZendeskTicket(ticket);
    }
  }
}
