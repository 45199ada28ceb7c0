/*
 * Builds the one-row list the scenario list shows for a stored havoc, which is a json-simple
 * object, by reading flat fields from its top level and from its nested runTime, category,
 * duration and target objects. Each nested object is fetched once with map(), and each field is
 * read with str(), so a missing or non-object section only makes its fields fall back to their
 * defaults. The permission value is copied into the row unchanged.
 */
package com.dorrerio.nethavoc.utils;

import com.dorrerio.nethavoc.dto.Results;

import java.util.ArrayList;
import java.util.Map;

import org.json.simple.JSONObject;

/**
 * Turns a stored havoc document into the Results rows of the scenario list.
 */
public class HavocDataTransformUtils {

  /**
   * Passes includeChild as false; the three-argument form never reads that flag, so both overloads
   * give the same row.
   */
  public static ArrayList<Results> results(JSONObject havoc, int permission) {
    return results(havoc, permission, false);
  }

  /**
   * Answers one row, the havoc itself. A child havoc (id "NHC...", with "parentId") is a document
   * of its own and gets its own row, so includeChild adds nothing here; the list builder puts
   * children after their parent when the request asks for them.
   * Missing values give "" (timestamps "0", as the readers parse them as numbers).
   */
  public static ArrayList<Results> results(JSONObject havoc, int permission, boolean includeChild) {
    // map() returns null for an absent section or one that is not an object, so a havoc with no
    // "target" still gets a row, with "" in its target fields.
    Map<?, ?> runTime = map(havoc.get("runTime"));
    Map<?, ?> category = map(havoc.get("category"));
    Map<?, ?> duration = map(havoc.get("duration"));
    Map<?, ?> target = map(havoc.get("target"));

    Results row = new Results();
    row.setFaultId(str(havoc, "id", ""));
    row.setFaultStatus(str(runTime, "status", ""));
    row.setFaultType(str(category, "type", ""));
    row.setDescription(str(havoc, "description", ""));
    row.setIcon(str(havoc, "icon", ""));
    row.setUser(str(havoc, "user", ""));
    row.setPermission(permission);
    row.setParentId(str(havoc, "parentId", ""));
    // Values go through toString, so a numeric status 2 becomes the text "2", and a stored
    // timestamp number is given back as its decimal text.
    row.setStTimeStamp(str(runTime, "stTimeStamp", "0"));
    row.setEtTimeStamp(str(runTime, "etTimeStamp", "0"));
    row.setRampUp(str(duration, "rampUp", ""));
    row.setStability(str(duration, "stability", ""));
    row.setRampDown(str(duration, "rampDown", ""));
    row.setPlatform(str(category, "os", ""));
    row.setCategory(str(category, "name", ""));
    row.setServer(str(target, "server", ""));
    row.setInstanceName(str(target, "instanceName", ""));
    row.setPodMode(str(target, "podMode", ""));
    row.setContainerId(str(target, "containerId", ""));
    row.setMode(str(target, "mode", ""));

    // A fresh list is made on each call and always holds exactly one element, so callers can
    // append rows to it.
    ArrayList<Results> rows = new ArrayList<Results>();
    rows.add(row);
    return rows;
  }

  /**
   * Any non-Map value, such as a string or an array, is treated like a missing section.
   */
  private static Map<?, ?> map(Object value) {
    return value instanceof Map ? (Map<?, ?>) value : null;
  }

  /**
   * Gives def when the map is null, the key is absent or the key maps to null; otherwise the
   * value's toString, e.g. stability 60 gives "60".
   */
  private static String str(Map<?, ?> obj, String key, String def) {
    if (obj == null || obj.get(key) == null)
      return def;
    return obj.get(key).toString();
  }
}
