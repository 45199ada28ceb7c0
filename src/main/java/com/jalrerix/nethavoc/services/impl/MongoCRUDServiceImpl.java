/*
 * Adapts the CrudRepository to the service layer. Writes return a NethavocResBaseDTO whose status
 * and msg follow the repository's status/msg reply. Reads return the repository's JSONArray, or
 * after an exception the one-element status false array from readFailure. Every write and count
 * target NethavocConstants.DB, while the other reads use the dbName passed in. Most methods log
 * and absorb exceptions; count and findSort pass the repository call through without handling.
 */
package com.jalrerix.nethavoc.services.impl;

import com.jalrerix.nethavoc.constants.NethavocConstants;
import com.jalrerix.nethavoc.dto.NethavocResBaseDTO;
import com.jalrerix.nethavoc.services.MongoCRUDService;
import com.jalrerix.nethavoc.utils.NethavocUtils;
import com.dorrerio.configdb.crudFactory.CrudRepository;

import java.util.List;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.bson.Document;
import org.json.simple.JSONArray;
import org.json.simple.JSONObject;

public class MongoCRUDServiceImpl implements MongoCRUDService {
    public final CrudRepository havocCurdRepository;
    private static final Logger logger= LogManager.getLogger(MongoCRUDServiceImpl.class);

    public MongoCRUDServiceImpl(final CrudRepository havocCurdRepository){
        this.havocCurdRepository = havocCurdRepository;
    }

    @Override
    public NethavocResBaseDTO insertOperation(Object obj,String collectionName){
        NethavocResBaseDTO nethavocResBaseDTO = new NethavocResBaseDTO();
        try{
            // Status is compared as text, so Boolean and string values behave alike. "false"
            // copies the repository message, "true" reports success, and any other value leaves
            // the DTO as constructed. A reply with no status throws inside the try and becomes the
            // generic insertion error.
            JSONObject insertQueryRes=havocCurdRepository.insert(collectionName, NethavocUtils.convertTOJSON(obj), NethavocConstants.DB);
            if(insertQueryRes.get("status").toString().equals("false")){
                nethavocResBaseDTO.setStatus(false);
                nethavocResBaseDTO.setMsg(insertQueryRes.get("msg").toString());
            }else if(insertQueryRes.get("status").toString().equals("true")){
                nethavocResBaseDTO.setStatus(true);
                nethavocResBaseDTO.setMsg("Object Inserted Successfully");
            }
        }catch(Exception e){
            logger.error("Exception while inserting MongoObject",e);
            nethavocResBaseDTO.setStatus(false);
            nethavocResBaseDTO.setMsg("Error while doing Mongo Insertion Query");
        }

        return nethavocResBaseDTO;
    }

    @Override
    public NethavocResBaseDTO insertMultiOperation(List objList,String collectionName){
        NethavocResBaseDTO nethavocResBaseDTO = new NethavocResBaseDTO();
        try{
            // Inserts one document per repository call and stops at the first failure. Documents
            // already inserted stay, so the collection may hold part of the list. An empty list
            // inserts nothing and reports success.
            for(Object insertObj :objList){
                JSONObject insertQueryRes = havocCurdRepository.insert(collectionName, NethavocUtils.convertTOJSON(insertObj), NethavocConstants.DB);
                if(insertQueryRes.get("status").toString().equals("false")){
                    nethavocResBaseDTO.setStatus(false);
                    nethavocResBaseDTO.setMsg(insertQueryRes.get("msg").toString());
                    return nethavocResBaseDTO;
                }
            }
            nethavocResBaseDTO.setStatus(true);
            nethavocResBaseDTO.setMsg("Object Inserted Successfully");
        }catch(Exception e){
            logger.error("Exception while inserting MongoObject",e);
            nethavocResBaseDTO.setStatus(false);
            nethavocResBaseDTO.setMsg("Error while doing Mongo Insertion Query");
        }
        return nethavocResBaseDTO;
    }

    @Override
    public NethavocResBaseDTO deleteOperation(String filter, String collectionName){
        NethavocResBaseDTO nethavocResBaseDTO=new NethavocResBaseDTO();
        try{
            JSONObject deleteQueryRes=havocCurdRepository.deleteByFilter(collectionName,filter,NethavocConstants.DB);
            // Only an explicit status "false" counts as failure; any other status value is taken
            // as success.
            if(deleteQueryRes.get("status").toString().equals("false")){
                nethavocResBaseDTO.setStatus(false);
                nethavocResBaseDTO.setMsg(deleteQueryRes.get("msg").toString());
                return nethavocResBaseDTO;
            }else{
                nethavocResBaseDTO.setStatus(true);
                nethavocResBaseDTO.setMsg("Document Deleted Successfully");
            }

        }catch(Exception e){
            logger.error("Exception while deleting MongoObject",e);
            nethavocResBaseDTO.setStatus(false);
            nethavocResBaseDTO.setMsg("Error while doing Mongo Deletion Query");
        }
        return nethavocResBaseDTO;
    }

    @Override
    public NethavocResBaseDTO deleteDropOperation(String collectionName){
        NethavocResBaseDTO nethavocResBaseDTO=new NethavocResBaseDTO();
        try{
            // Drops the whole named collection through deleteAndDrop, with the same rule as
            // deleteOperation: only status "false" fails.
            JSONObject deleteQueryRes=havocCurdRepository.deleteAndDrop(collectionName,NethavocConstants.DB);
            if(deleteQueryRes.get("status").toString().equals("false")){
                nethavocResBaseDTO.setStatus(false);
                nethavocResBaseDTO.setMsg(deleteQueryRes.get("msg").toString());
                return nethavocResBaseDTO;
            }else{
                nethavocResBaseDTO.setStatus(true);
                nethavocResBaseDTO.setMsg("Document Deleted Successfully And Dropped The Collection");
            }
        }catch(Exception e){
            logger.error("Exception while deleting MongoObject and dropping the collection",e);
            nethavocResBaseDTO.setStatus(false);
            nethavocResBaseDTO.setMsg("Error while doing Mongo Deletion Query and dropping the collection");
        }
        return nethavocResBaseDTO;
    }

    @Override
    public JSONArray findLimitOffset(String collectionName, String sortKey, String order, Integer limit, Integer offset,  String dbName,List<String> projectionFields){
        try{
            // The repository array is returned unchanged, whether it holds results or the
            // repository's own failure element; only an exception is replaced by readFailure.
            JSONArray resData=havocCurdRepository.findSortLimit(collectionName,sortKey,order,limit,offset,dbName,projectionFields);
            if(resData.size()!=1){
                return resData;
            }
            JSONObject resObj = (JSONObject) resData.get(0);
            if(resObj.get("status")==null || !resObj.get("status").toString().equals("false")){
                return resData;
            }
            return resData;
        }catch(Exception e){
            logger.error("Exception while getting Mongo Data",e);
            return readFailure();
        }
    }

    @Override
    public JSONArray findUsingFilter(String collectionName, String filterJson,String dbName){
        try{
            // As in findLimitOffset, the repository's array passes through untouched and only an
            // exception becomes readFailure.
            JSONArray resData = havocCurdRepository.findByFilter(collectionName,filterJson,dbName);
            if(resData.size()!=1){
                return resData;
            }
            JSONObject resObj=(JSONObject)resData.get(0);
            if(resObj.get("status")==null || !resObj.get("status").toString().equals("false")){
                return resData;
            }
            return resData;
        }catch(Exception e){
            logger.error("Exception while getting MongoData",e);
            return readFailure();
        }
    }

    @Override
    public NethavocResBaseDTO updateOperation(String collectionName, JSONObject filterObj, JSONObject updateObj){
        NethavocResBaseDTO nethavocResBaseDTO=new NethavocResBaseDTO();
        try{
            // This update overload takes the database before the filter and update objects, unlike
            // the _id overload used by updateOperationById.
            JSONObject updateStatus=havocCurdRepository.update(collectionName,NethavocConstants.DB,filterObj, updateObj);
            if(updateStatus.get("status").toString().equals("false")){
                nethavocResBaseDTO.setStatus(false);
                nethavocResBaseDTO.setMsg(updateStatus.get("msg").toString());
                return nethavocResBaseDTO;
            }
            nethavocResBaseDTO.setStatus(true);
            nethavocResBaseDTO.setMsg("Object updated successfully");
        }catch(Exception e){
            logger.error("Exception in update operation",e);
            nethavocResBaseDTO.setStatus(false);
            nethavocResBaseDTO.setMsg("Exception while update operation");
        }
        return nethavocResBaseDTO;
    }
    @Override
    public JSONObject updateOperationById(String collectionName, String _id, String document){
        try{
            logger.debug("args collectionName={}, _id={}, document={}",collectionName, _id, document);
            // The wall-clock time around the repository call is added to its reply as respTime in
            // milliseconds. After an exception the method returns null instead of a failure
            // object, so callers must check for null.
            long start = System.currentTimeMillis();
            JSONObject updateStatus=havocCurdRepository.update(collectionName, _id, document,NethavocConstants.DB);
            long end = System.currentTimeMillis();
            logger.debug("update document response time={}", end-start);
            updateStatus.put("respTime", end-start);
            return updateStatus;
        }catch(Exception e){
            logger.error("Exception in update operation",e);
        }
        return null;
    }

    @Override
    public JSONObject count(String collectionName, String dbName) {
        // The dbName argument is not passed on, so the count always runs on NethavocConstants.DB,
        // and exceptions reach the caller.
        return havocCurdRepository.count(collectionName,NethavocConstants.DB);
    }

    @Override
    public JSONArray findByFilterSortLimit(String collectionName, String filterJson, String sortKey, String order, Integer limit, String dbName) {
        try{
            // The repository takes order before filterJson. On exception one status "false"
            // element comes back, as in findUsingFilter.
            return havocCurdRepository.findByFilterSortLimit(collectionName, order,filterJson,sortKey,limit,dbName);
        }catch (Exception e){
            logger.error("Exception in findByFilterSortLimit operation",e);
        }
        return readFailure();
    }

    /**
     * HavocRunServiceImpl hands this array straight to isReadFailure, or returns its first element
     * as a count, so the one-element failure shape must be kept.
     */
    @Override
    public JSONArray aggregate(String collectionName, List<Document> pipeline, String dbName) {
        try {
            // Failures come back as one element with status "false", as in findUsingFilter.
            return havocCurdRepository.aggregate(collectionName, pipeline, dbName);
        } catch (Exception e) {
            logger.error("Exception in findByFilterSortLimit operation", e);
        }
        return readFailure();
    }

    @Override
    public JSONArray findSort(String collectionName, String sortKey, String order, String db_name){
        // Direct pass-through with no exception handling or failure conversion.
        return havocCurdRepository.findSort(collectionName, sortKey, order, db_name);

    }

    // The one-element status "false" array by which callers recognise a failed read.
    private static JSONArray readFailure() {
        JSONArray resArr=new JSONArray();
        JSONObject resObj=new JSONObject();
        // Stored as Boolean false; callers compare the string form of status, which reads "false".
        resObj.put("status",false);
        resObj.put("msg","Error while getting data");
        resArr.add(resObj);
        return resArr;
    }
}
