/*
 * Declares insert, find, update, delete, count and aggregate operations on named collections. Some
 * take an optional dbName, and results come back as JSON objects or arrays or as a response DTO.
 */
package com.jalrerix.nethavoc.services;

import com.jalrerix.nethavoc.dto.NethavocResBaseDTO;

import java.util.List;

import org.bson.Document;
import org.json.simple.JSONArray;
import org.json.simple.JSONObject;

public interface MongoCRUDService {

  NethavocResBaseDTO insertOperation(Object obj, String collection);

  /**
   * Takes a raw List, so the compiler cannot check the element type.
   */
  NethavocResBaseDTO insertMultiOperation(List objList, String collection);

  /**
   * The filter is passed as a String, while updateOperation takes JSONObject filter and update
   * documents.
   */
  NethavocResBaseDTO deleteOperation(String filter, String collName);

  NethavocResBaseDTO deleteDropOperation(String collName);

  /**
   * Sort key and order are passed as strings. Limit and offset are boxed, so callers can pass null.
   */
  JSONArray findLimitOffset(String collName, String sortKey, String order, Integer limit, Integer offset, String dbName, List<String> fields);

  JSONArray findUsingFilter(String collName, String filter, String dbName);

  NethavocResBaseDTO updateOperation(String collection, JSONObject filterDoc, JSONObject updateDoc);

  /**
   * Unlike updateOperation, this one takes the update as a String and returns a JSONObject.
   */
  JSONObject updateOperationById(String collection, String id, String updateDoc);

  JSONObject count(String collName, String dbName);

  /**
   * Combines a String filter with sort and limit, but unlike findLimitOffset it takes no offset
   * and no field list.
   */
  JSONArray findByFilterSortLimit(String collName, String filter, String sortKey, String order, Integer limit, String dbName);

  /**
   * The pipeline is a list of BSON Documents passed straight to the aggregation.
   */
  JSONArray aggregate(String collName, List<Document> pipeline, String dbName);

  /**
   * Interface methods are implicitly public, so this public modifier changes nothing.
   */
  public JSONArray findSort(String collName, String sortKey, String order, String dbName);
}
