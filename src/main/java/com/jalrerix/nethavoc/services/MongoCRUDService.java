package com.jalrerix.nethavoc.services;

import com.jalrerix.nethavoc.dto.NethavocResBaseDTO;

import java.util.List;

import org.bson.Document;
import org.json.simple.JSONArray;
import org.json.simple.JSONObject;

/**
 * Reads return json-simple arrays or objects. Most writes return NethavocResBaseDTO.
 */
public interface MongoCRUDService {

  NethavocResBaseDTO insertOperation(Object obj, String collection);

  /**
   * With a raw List, element types are not checked at compile time.
   */
  NethavocResBaseDTO insertMultiOperation(List objList, String collection);

  NethavocResBaseDTO deleteOperation(String collName, String filter);

  NethavocResBaseDTO deleteDropOperation(String collName);

  /**
   * Filter and sort are passed as strings. Limit and offset are boxed, so callers can pass null.
   */
  JSONArray findLimitOffset(String URI, String dbName, String filter, Integer limit, Integer offset, String sort, List<String> fields);

  JSONArray findUsingFilter(String URI, String dbName, String filter);

  NethavocResBaseDTO updateOperation(String collection, JSONObject filterDoc, JSONObject updateDoc);

  /**
   * Unlike updateOperation, this takes the update as a string and returns a JSONObject.
   */
  JSONObject updateOperationById(String dBName, String id, String updateDoc);

  JSONObject count(String URI, String dbName);

  JSONArray findByFilterSortLimit(String URI, String dbName, String filter, String sort, Integer limit, String fields);

  JSONArray aggregate(String uri, List<Document> pipeline, String collection);

  public JSONArray findSort(String uri, String dbName, String filter, String sort);
}
