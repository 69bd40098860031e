/*
 * Holds the parts of a support ticket (subject, requester, form id and comment) as an immutable
 * value with accessors, equals and hashCode over all four properties, and a toString. The
 * requester and the comment are the nested value types, so their own equals, hashCode and toString
 * decide how a ticket compares and prints.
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
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;

abstract class $AutoValue_ZendeskTicket_Ticket extends ZendeskTicket.Ticket {

  private final String subject;
  private final ZendeskTicket.Ticket.Requester requester;
  private final String ticketFormId;
  private final ZendeskTicket.Ticket.Comment comment;

  $AutoValue_ZendeskTicket_Ticket(String subject, ZendeskTicket.Ticket.Requester requester, String ticketFormId, ZendeskTicket.Ticket.Comment comment) {
    this.subject = subject;
    this.requester = requester;
    this.ticketFormId = ticketFormId;
    this.comment = comment;
  }

  @Override
  public String subject() {
    return subject;
  }

  @Override
  public ZendeskTicket.Ticket.Requester requester() {
    return requester;
  }

  @Override
  public String ticketFormId() {
    return ticketFormId;
  }

  @Override
  public ZendeskTicket.Ticket.Comment comment() {
    return comment;
  }

  @Override
  public String toString() {
    // The label printed is the simple name "Ticket", and the requester and comment appear through
    // their own toString, for example "requester=Requester{name=..., email=...}".
    return "Ticket{"
        + "subject=" + subject + ", "
        + "requester=" + requester + ", "
        + "ticketFormId=" + ticketFormId + ", "
        + "comment=" + comment
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Accepts any Ticket implementation and compares the nested requester and comment with their
    // own equals, so two tickets holding separately built but equal requesters are equal.
    if (o instanceof ZendeskTicket.Ticket) {
      ZendeskTicket.Ticket that = (ZendeskTicket.Ticket) o;
      return Objects.equals(this.subject, that.subject())
          && Objects.equals(this.requester, that.requester())
          && Objects.equals(this.ticketFormId, that.ticketFormId())
          && Objects.equals(this.comment, that.comment());
    }
    return false;
  }

  @Override
  public int hashCode() {
    return Objects.hash(subject, requester, ticketFormId, comment);
  }
}
