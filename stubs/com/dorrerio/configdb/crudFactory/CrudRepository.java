// Stand-in for the platform's config database repository: MongoDB through the sync driver, replies as json-simple objects.
package com.dorrerio.configdb.crudFactory;

import java.time.Instant;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.bson.Document;
import org.bson.types.Decimal128;
import org.bson.types.ObjectId;
import org.json.simple.JSONArray;
import org.json.simple.JSONObject;

import com.mongodb.client.FindIterable;
import com.mongodb.client.MongoClient;
import com.mongodb.client.MongoCollection;
import com.mongodb.client.model.Projections;
import com.mongodb.client.result.DeleteResult;
import com.mongodb.client.result.UpdateResult;

public class CrudRepository
{
  private final MongoClient client;

  public CrudRepository(MongoClient client)
  {
    this.client = client;
  }

  private MongoCollection<Document> collection(String collectionName, String dbName)
  {
    return client.getDatabase(dbName == null ? "config_db" : dbName).getCollection(collectionName);
  }

  public JSONObject insert(String collectionName, String json, String dbName)
  {
    try
    {
      Document doc = Document.parse(json);
      collection(collectionName, dbName).insertOne(doc);
      JSONObject res = status(true, "Document inserted");
      res.put("_id", toJson(doc.get("_id")));
      return res;
    }
    catch (Exception e)
    {
      JSONObject res = status(false, e.getMessage());
      res.put("_id", "-1");
      return res;
    }
  }

  public JSONObject deleteByFilter(String collectionName, String filterJson, String dbName)
  {
    try
    {
      DeleteResult result = collection(collectionName, dbName).deleteMany(Document.parse(filterJson));
      return status(true, result.getDeletedCount() + " document(s) deleted");
    }
    catch (Exception e)
    {
      return status(false, e.getMessage());
    }
  }

  public JSONObject deleteAndDrop(String collectionName, String dbName)
  {
    try
    {
      MongoCollection<Document> coll = collection(collectionName, dbName);
      DeleteResult result = coll.deleteMany(new Document());
      coll.drop();
      return status(true, result.getDeletedCount() + " document(s) deleted and collection dropped");
    }
    catch (Exception e)
    {
      return status(false, e.getMessage());
    }
  }

  // $set of the given fields on every matching document
  public JSONObject update(String collectionName, String dbName, JSONObject filter, JSONObject update)
  {
    try
    {
      UpdateResult result = collection(collectionName, dbName).updateMany((Document) toBson(filter), new Document("$set", toBson(update)));
      return status(true, result.getMatchedCount() + " matched, " + result.getModifiedCount() + " modified");
    }
    catch (Exception e)
    {
      return status(false, e.getMessage());
    }
  }

  // sets the document's fields, less _id, on the document with that _id
  public JSONObject update(String collectionName, String id, String json, String dbName)
  {
    try
    {
      Document doc = Document.parse(json);
      doc.remove("_id");
      Object key = id != null && ObjectId.isValid(id) ? new ObjectId(id) : id;
      UpdateResult result = collection(collectionName, dbName).updateOne(new Document("_id", key), new Document("$set", doc));
      return status(true, result.getMatchedCount() + " matched, " + result.getModifiedCount() + " modified");
    }
    catch (Exception e)
    {
      return status(false, e.getMessage());
    }
  }

  public JSONArray find(String collectionName, String dbName)
  {
    try
    {
      return toJsonArray(collection(collectionName, dbName).find());
    }
    catch (Exception e)
    {
      return error(e);
    }
  }

  public JSONArray findByFilter(String collectionName, String filterJson, String dbName)
  {
    try
    {
      return toJsonArray(collection(collectionName, dbName).find(Document.parse(filterJson)));
    }
    catch (Exception e)
    {
      return error(e);
    }
  }

  // projection is one field name
  public JSONArray findByFilter(String collectionName, String filterJson, String projection, String dbName)
  {
    try
    {
      return toJsonArray(collection(collectionName, dbName).find(Document.parse(filterJson)).projection(Projections.include(projection)));
    }
    catch (Exception e)
    {
      return error(e);
    }
  }

  public JSONArray findSort(String collectionName, String sortKey, String order, String dbName)
  {
    try
    {
      return toJsonArray(collection(collectionName, dbName).find().sort(sort(sortKey, order)));
    }
    catch (Exception e)
    {
      return error(e);
    }
  }

  public JSONArray findSortLimit(String collectionName, String sortKey, String order, Integer limit, Integer offset, String dbName, List<String> projectionFields)
  {
    try
    {
      FindIterable<Document> docs = collection(collectionName, dbName).find().sort(sort(sortKey, order));
      if (offset != null)
        docs = docs.skip(offset);
      if (limit != null)
        docs = docs.limit(limit);
      if (projectionFields != null && !projectionFields.isEmpty())
        docs = docs.projection(Projections.include(projectionFields));
      return toJsonArray(docs);
    }
    catch (Exception e)
    {
      return error(e);
    }
  }

  public JSONArray findByFilterSortLimit(String collectionName, String order, String filterJson, String sortKey, Integer limit, String dbName)
  {
    try
    {
      FindIterable<Document> docs = collection(collectionName, dbName).find(Document.parse(filterJson)).sort(sort(sortKey, order));
      if (limit != null)
        docs = docs.limit(limit);
      return toJsonArray(docs);
    }
    catch (Exception e)
    {
      return error(e);
    }
  }

  public JSONObject count(String collectionName, String dbName)
  {
    JSONObject res = new JSONObject();
    try
    {
      res.put("documentCount", collection(collectionName, dbName).countDocuments());
    }
    catch (Exception e)
    {
      res = status(false, e.getMessage());
      res.put("documentCount", 0L);
    }
    return res;
  }

  public JSONArray aggregate(String collectionName, List<Document> pipeline, String dbName)
  {
    try
    {
      return toJsonArray(aggregateDocs(collectionName, pipeline, dbName));
    }
    catch (Exception e)
    {
      return error(e);
    }
  }

  // the in-memory server lacks $unionWith: the stages before it, then the named collection's
  // sub-pipeline, concatenated; then the stages after it ($skip, $limit, $count) here
  private List<Document> aggregateDocs(String collectionName, List<Document> pipeline, String dbName)
  {
    int union = 0;
    while (union < pipeline.size() && !pipeline.get(union).containsKey("$unionWith"))
      union++;
    if (union == pipeline.size())
      return collection(collectionName, dbName).aggregate(pipeline).into(new ArrayList<Document>());

    List<Document> before = pipeline.subList(0, union);
    List<Document> docs = before.isEmpty() ? collection(collectionName, dbName).find().into(new ArrayList<Document>())
        : collection(collectionName, dbName).aggregate(before).into(new ArrayList<Document>());
    Object with = pipeline.get(union).get("$unionWith");
    if (with instanceof String)
      docs.addAll(collection((String) with, dbName).find().into(new ArrayList<Document>()));
    else
    {
      Map<?, ?> spec = (Map<?, ?>) with;
      List<Document> subPipeline = new ArrayList<Document>();
      if (spec.get("pipeline") != null)
        for (Object stage : (List<?>) spec.get("pipeline"))
          subPipeline.add((Document) toBson(stage));
      docs.addAll(aggregateDocs((String) spec.get("coll"), subPipeline, dbName));
    }

    for (Document stage : pipeline.subList(union + 1, pipeline.size()))
    {
      if (stage.containsKey("$skip"))
        docs = new ArrayList<Document>(docs.subList(Math.min(((Number) stage.get("$skip")).intValue(), docs.size()), docs.size()));
      else if (stage.containsKey("$limit"))
        docs = new ArrayList<Document>(docs.subList(0, Math.min(((Number) stage.get("$limit")).intValue(), docs.size())));
      else if (stage.containsKey("$count"))
        docs = docs.isEmpty() ? new ArrayList<Document>() : new ArrayList<Document>(List.of(new Document((String) stage.get("$count"), docs.size())));
      else
        throw new IllegalArgumentException("Stage after $unionWith not supported: " + stage.toJson());
    }
    return docs;
  }

  private static Document sort(String sortKey, String order)
  {
    return new Document(sortKey, "desc".equalsIgnoreCase(order) ? -1 : 1);
  }

  private static JSONObject status(boolean status, String msg)
  {
    JSONObject res = new JSONObject();
    res.put("status", status);
    res.put("msg", msg);
    return res;
  }

  private static JSONArray error(Exception e)
  {
    JSONArray res = new JSONArray();
    res.add(status(false, e.getMessage()));
    return res;
  }

  private static JSONArray toJsonArray(Iterable<Document> docs)
  {
    JSONArray res = new JSONArray();
    for (Document doc : docs)
      res.add(toJson(doc));
    return res;
  }

  // BSON value -> json-simple value: ObjectId as hex, whole numbers Long, dates {"$date": ISO-8601}
  private static Object toJson(Object value)
  {
    if (value instanceof Map)
    {
      JSONObject obj = new JSONObject();
      for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet())
        obj.put(entry.getKey(), toJson(entry.getValue()));
      return obj;
    }
    if (value instanceof List)
    {
      JSONArray arr = new JSONArray();
      for (Object item : (List<?>) value)
        arr.add(toJson(item));
      return arr;
    }
    if (value instanceof ObjectId)
      return ((ObjectId) value).toHexString();
    if (value instanceof Integer || value instanceof Long)
      return ((Number) value).longValue();
    if (value instanceof Decimal128)
      return ((Decimal128) value).doubleValue();
    if (value instanceof Date)
    {
      JSONObject date = new JSONObject();
      date.put("$date", Instant.ofEpochMilli(((Date) value).getTime()).toString());
      return date;
    }
    if (value == null || value instanceof String || value instanceof Boolean || value instanceof Double)
      return value;
    return value.toString();
  }

  // json-simple / Jackson values -> BSON: maps as Documents, lists as lists
  private static Object toBson(Object value)
  {
    if (value instanceof Map)
    {
      Document doc = new Document();
      for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet())
        doc.put(String.valueOf(entry.getKey()), toBson(entry.getValue()));
      return doc;
    }
    if (value instanceof List)
    {
      List<Object> list = new ArrayList<Object>();
      for (Object item : (List<?>) value)
        list.add(toBson(item));
      return list;
    }
    return value;
  }
}
