/*
 * Serves havoc runs stored in MongoDB: it lists and counts run summaries under optional filters,
 * reads the havoc entries kept in a separate collection per run, and deletes, locks and imports
 * runs. Every read and write goes through the injected MongoCRUDService. getMatchedConditions
 * turns filter criteria into Mongo conditions, and both getHavocRuns and getHavocRunsCount use it,
 * so a list and its count agree on which runs match. Failures are reported in the returned
 * object's status and msg rather than thrown, and a failed read is recognised as a one-element
 * array whose status is "false". getHavocRunsCount alone lets exceptions reach its caller.
 */
package com.jalrerix.nethavoc.services.impl;

import com.jalrerix.nethavoc.constants.NHScenarioStatus;
import com.jalrerix.nethavoc.constants.NethavocConstants;
import com.jalrerix.nethavoc.constants.NethavocQuery;
import com.jalrerix.nethavoc.dto.HavocRunFilterPostReq;
import com.jalrerix.nethavoc.dto.HavocRunsHavocDTO;
import com.jalrerix.nethavoc.dto.HavocRunsResDTO;
import com.jalrerix.nethavoc.dto.ImportHavocReqDTO;
import com.jalrerix.nethavoc.dto.NethavocResBaseDTO;
import com.jalrerix.nethavoc.services.HavocRunService;
import com.jalrerix.nethavoc.services.MongoCRUDService;

import java.time.Instant;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.bson.Document;
import org.json.simple.JSONArray;
import org.json.simple.JSONObject;

public class HavocRunServiceImpl implements HavocRunService {
    private static final Logger logger=LogManager.getLogger(HavocRunServiceImpl.class);
    /**
     * Every method reaches the database only through this service, so each inherits its
     * conventions: status/msg DTOs for writes and the status "false" array for failed reads.
     */
    private final MongoCRUDService mongoCRUDService;
    public HavocRunServiceImpl(MongoCRUDService mongoCRUDService){
        this.mongoCRUDService=mongoCRUDService;
    }

    @Override
    public HavocRunsResDTO getHavocRuns(HavocRunFilterPostReq filter){
        HavocRunsResDTO havocRunsResDTO = new HavocRunsResDTO();
        try {
            logger.info("HavocRunFilter values={}",filter);
            // These go straight into $skip and $limit; for example offset 20 and limit 10 return
            // the 21st to 30th run of the ordered stream.
            int limit = filter.getLimit();
            int offset = filter.getOffset();
            
            // Get filter conditions
            List<Document> matchConditions = getMatchedConditions(filter);
            
            // If no filters applied, use simpler pipeline with $unionWith to ensure running tests appear first
            if (matchConditions.isEmpty()) {
                // The leading $match and $sort emit RUNNING runs newest first. The $unionWith
                // sub-pipeline then adds every other run of the same collection, newest first.
                // $skip and $limit page over the combined stream, so early pages show running runs
                // before finished ones. $ne also matches documents with no scenarioStatus, so such
                // runs fall into the second part rather than being left out.
                List<Document> pipeline = Arrays.asList(
                    // Get running scenarios first
                    new Document("$match", new Document("scenarioStatus", NHScenarioStatus.RUNNING.getValue())),
                    new Document("$sort", new Document("sTime", -1)),
                    
                    // Union with all other scenarios
                    new Document("$unionWith", new Document(
                        "coll", NethavocConstants.DB_HAVOC_RUNS)
                        .append("pipeline", Arrays.asList(
                            new Document("$match", new Document("scenarioStatus", 
                                new Document("$ne", NHScenarioStatus.RUNNING.getValue()))),
                            new Document("$sort", new Document("sTime", -1))
                        ))
                    ),
                    
                    // Apply pagination
                    new Document("$skip", offset),
                    new Document("$limit", limit)
                );
                
                logger.debug("Havoc run filter query (no filters): {}", pipeline);
                JSONArray havocRuns = mongoCRUDService.aggregate(NethavocConstants.DB_HAVOC_RUNS, pipeline, NethavocConstants.DB);
                // Checked before success is set, so a failed aggregate's message is reported. A
                // real page holding exactly one run counts as a failure only if that run carries
                // status "false".
                if(isReadFailure(havocRuns, havocRunsResDTO)){
                    return havocRunsResDTO;
                }
                
                havocRunsResDTO.setStatus(true);
                havocRunsResDTO.setMsg("Havoc Runs Fetched Successfully");
                havocRunsResDTO.setHavocRuns(havocRuns);
            } else {
                // With filters, use standard aggregation with $match
                List<Document> pipeline = Arrays.asList(
                    new Document("$match", new Document("$and", matchConditions)),
                    new Document("$sort", new Document("sTime", -1)),
                    new Document("$skip", offset),
                    new Document("$limit", limit)
                );
                
                // Once any filter is present running runs get no priority, and results are ordered
                // purely by newest sTime, even when the status filter includes RUNNING.
                logger.debug("Havoc run filter query (with filters): {}", pipeline);
                JSONArray havocRuns = mongoCRUDService.aggregate(NethavocConstants.DB_HAVOC_RUNS, pipeline, NethavocConstants.DB);
                if(isReadFailure(havocRuns, havocRunsResDTO)){
                    return havocRunsResDTO;
                }

                havocRunsResDTO.setStatus(true);
                havocRunsResDTO.setMsg("Havoc Runs Fetched Successfully");
                havocRunsResDTO.setHavocRuns(havocRuns);
            }

        }catch (Exception e){
            // Any exception lands here, including a malformed duration or started value thrown by
            // getMatchedConditions, and it becomes a failure with a fixed message.
            logger.error("Exception in getting Havoc Runs",e);
            havocRunsResDTO.setStatus(false);
            havocRunsResDTO.setMsg("Internal Server error while fetching havoc runs");
        }
        return havocRunsResDTO;
    }
    
    // A failed read is one status "false" element: its message goes on the response.
    private static boolean isReadFailure(JSONArray havocRuns, HavocRunsResDTO havocRunsResDTO) {
        // String.valueOf turns a missing status into "null", so only Boolean false or the string
        // "false" counts. For example [{status:false,msg:"Error while getting data"}] returns true
        // and copies that msg, while an empty or two-element array returns false at once.
        if(havocRuns.size()!=1 || !"false".equals(String.valueOf(((JSONObject)havocRuns.get(0)).get("status")))){
            return false;
        }
        havocRunsResDTO.setStatus(false);
        havocRunsResDTO.setMsg(((JSONObject)havocRuns.get(0)).get("msg").toString());
        return true;
    }

    /**
     * Helper method to convert duration string (HH:MM:SS) to seconds
     */
    private long convertToSeconds(String time) {
        // Expects exactly three colon-separated numeric parts; fewer parts throw
        // ArrayIndexOutOfBoundsException and non-digits throw NumberFormatException. Hours are not
        // capped at 23.
        String[] parts = time.split(":");
        int hours = Integer.parseInt(parts[0]);
        int minutes = Integer.parseInt(parts[1]);
        int seconds = Integer.parseInt(parts[2]);
        // Long multipliers keep large hour counts out of int overflow; "01:30:15" gives 3600 +
        // 1800 + 15 = 5415.
        return hours * 3600L + minutes * 60L + seconds;
    }

    @Override
    public HavocRunsHavocDTO getHavocRunsHavoc(int runNumber){
        HavocRunsHavocDTO havocRunsHavocDTO=new HavocRunsHavocDTO();
        try{
            // Reads the run's own havoc collection, named from runNumber, with the blank query.
            JSONArray havocs = mongoCRUDService.findUsingFilter(NethavocQuery.getHavocRunCollectionName(runNumber), NethavocQuery.getBlankQuery(), NethavocConstants.DB);
            // Only a single element with status "false" is treated as the read-failure marker;
            // anything else, including an empty array, is returned as success.
            if(havocs.size()==1){
                JSONObject havoc=(JSONObject)havocs.get(0);
                if(havoc.get("status")!=null && havoc.get("status").toString().equals("false")){
                    havocRunsHavocDTO.setStatus(false);
                    havocRunsHavocDTO.setMsg(havoc.get("msg").toString());
                    return havocRunsHavocDTO;
                }
            }
            havocRunsHavocDTO.setStatus(true);
            havocRunsHavocDTO.setMsg("Havocs of Havoc Runs fetched Successfully");
            havocRunsHavocDTO.setHavocs(havocs);
        }catch(Exception e){
            logger.error("Exception in getting Havoc Runs",e);
            havocRunsHavocDTO.setStatus(false);
            havocRunsHavocDTO.setMsg("Exception will fetching havocs");
        }
        return havocRunsHavocDTO;
    }

    @Override
    public NethavocResBaseDTO deleteHavocRun(int runNumber){
        NethavocResBaseDTO nethavocResBaseDTO=new NethavocResBaseDTO();
        try {
            // Three steps in order: the summary in the runs collection, then the run's havoc
            // collection, then its execution-log collection. A failing step returns its own result
            // at once and earlier steps are not undone, so a mid-way failure leaves the run partly
            // removed.
            nethavocResBaseDTO=mongoCRUDService.deleteOperation(NethavocQuery.getHavocRun(runNumber), NethavocConstants.DB_HAVOC_RUNS);
            if(!nethavocResBaseDTO.getStatus()){
                return nethavocResBaseDTO;
            }
            nethavocResBaseDTO=mongoCRUDService.deleteDropOperation(NethavocQuery.getHavocRunCollectionName(runNumber));
            if(!nethavocResBaseDTO.getStatus()){
                return nethavocResBaseDTO;
            }
            nethavocResBaseDTO=mongoCRUDService.deleteDropOperation(NethavocQuery.getHavocRunExecutionLogCollectionName(runNumber));
            if(!nethavocResBaseDTO.getStatus()){
                return nethavocResBaseDTO;
            }
            nethavocResBaseDTO.setStatus(true);
            nethavocResBaseDTO.setMsg("Havoc Run "+runNumber+" Deleted Successfully");
        }catch(Exception e){
            logger.error("Exception in Deleting Havoc Run",e);
            nethavocResBaseDTO.setMsg("Exception in Deleting Havoc Run");
            nethavocResBaseDTO.setStatus(false);
        }
        return nethavocResBaseDTO;
    }

    @Override
    public NethavocResBaseDTO changeLockStatus(int runNumber,boolean status){
        NethavocResBaseDTO nethavocResBaseDTO=new NethavocResBaseDTO();
        try{
            JSONObject filterObj=new JSONObject();
            JSONObject updateObj=new JSONObject();
            // Matches on havocRunNumber and sets only the lock field; the CRUD service's result is
            // returned unchanged.
            filterObj.put("havocRunNumber",runNumber);
            updateObj.put("lock",status);
            nethavocResBaseDTO= mongoCRUDService.updateOperation(NethavocConstants.DB_HAVOC_RUNS, filterObj, updateObj);
        }catch(Exception e){
            logger.error("Exception while changing lock status",e);
            nethavocResBaseDTO.setMsg("Exception while changing lock status");
            nethavocResBaseDTO.setStatus(false);
        }
        return nethavocResBaseDTO;
    }

    @Override
    public NethavocResBaseDTO importHavocRun(ImportHavocReqDTO reqDto){
        NethavocResBaseDTO nethavocResBaseDTO=new NethavocResBaseDTO();
        try{
            JSONObject havocRunObj=reqDto.getHavocRun();
            // The duplicate check on project, subProject and havocRunNumber runs before any write.
            // havocRunNumber must be an Integer in the request map; another numeric type throws
            // ClassCastException, which the catch reports.
            JSONArray havocrunres=mongoCRUDService.findUsingFilter(NethavocConstants.DB_HAVOC_RUNS,
                    NethavocQuery.getImportHavocRun((String)havocRunObj.get("project"),(String)havocRunObj.get("subProject"),(Integer) havocRunObj.get("havocRunNumber")), NethavocConstants.DB);
            if(havocrunres.size()>=1){
                nethavocResBaseDTO.setStatus(false);
                nethavocResBaseDTO.setMsg("HavocRun Already Exist");
                return nethavocResBaseDTO;
            }
            // The summary goes in before the details. If the detail insert later fails, the
            // summary stays, and a retried import is then rejected by the duplicate check.
            nethavocResBaseDTO = mongoCRUDService.insertOperation(havocRunObj,NethavocConstants.DB_HAVOC_RUNS);
            if(!nethavocResBaseDTO.getStatus()){
                return nethavocResBaseDTO;
            }

            JSONArray havocRunDetailObj = reqDto.getHavocRunDetail();
            List<JSONObject> havocrundetailslist = new ArrayList<>();
            // Only LinkedHashMap elements are wrapped as JSONObject. Any other element is dropped
            // without notice, including a json-simple JSONObject, which extends HashMap.
            for(Object obj : havocRunDetailObj){
                if(obj instanceof LinkedHashMap){
                    havocrundetailslist.add(new JSONObject((LinkedHashMap) obj));
                }
            }
            // The details go into the run's own collection, the one getHavocRunsHavoc and
            // getParticularHavoc read, and that insert's result becomes the method's result.
            nethavocResBaseDTO=mongoCRUDService.insertMultiOperation(havocrundetailslist,NethavocQuery.getHavocRunCollectionName((Integer)havocRunObj.get("havocRunNumber")));
        }catch(Exception e){
            logger.error("Exception while importing the havoc run",e);
            nethavocResBaseDTO.setMsg("Exception while importing the havoc run");
            nethavocResBaseDTO.setStatus(false);
        }
        return nethavocResBaseDTO;
    }

    @Override
    public HavocRunsHavocDTO getParticularHavoc(int runNumber, String havocId){
        HavocRunsHavocDTO havocRunsHavocDTO=new HavocRunsHavocDTO();
        try{
            // Same lookup and failure check as getHavocRunsHavoc, narrowed to one havocId; an
            // empty result still reports success.
            JSONArray havocs = mongoCRUDService.findUsingFilter(NethavocQuery.getHavocRunCollectionName(runNumber), NethavocQuery.getHavocFromHavocId(havocId), NethavocConstants.DB);
            if(havocs.size()==1){
                JSONObject havoc=(JSONObject)havocs.get(0);
                if(havoc.get("status")!=null && havoc.get("status").toString().equals("false")){
                    havocRunsHavocDTO.setStatus(false);
                    havocRunsHavocDTO.setMsg(havoc.get("msg").toString());
                    return havocRunsHavocDTO;
                }
            }
            havocRunsHavocDTO.setStatus(true);
            havocRunsHavocDTO.setMsg("Havoc Fetched Successfully");
            havocRunsHavocDTO.setHavocs(havocs);
        }catch(Exception e){
            logger.error("Exception in Fetching Havoc",e);
            havocRunsHavocDTO.setStatus(false);
            havocRunsHavocDTO.setMsg("Exception while fetching havocs");
        }
        return havocRunsHavocDTO;
    }

    @Override
    public JSONObject getHavocRunsCount(HavocRunFilterPostReq filter){
        // Get filter conditions
        List<Document> matchConditions = getMatchedConditions(filter);
        
        // If no filters applied, just return the total count of all scenario runs
        if (matchConditions.isEmpty()) {
            // The response shape here is whatever the repository's count returns.
            return mongoCRUDService.count(NethavocConstants.DB_HAVOC_RUNS, NethavocConstants.DB);
        } else {
            // With filters, use aggregation with $match and count
            List<Document> pipeline = Arrays.asList(
                new Document("$match", new Document("$and", matchConditions)),
                new Document("$sort", new Document("sTime", -1)),
                new Document("$count", "documentCount")
            );
            
            // The $sort stage does not change the count; $count names its field documentCount.
            logger.debug("Havoc run filter query (with filters): {}", pipeline);
            JSONArray havocRuns = mongoCRUDService.aggregate(NethavocConstants.DB_HAVOC_RUNS, pipeline, NethavocConstants.DB);
            
            // Extract count from result
            if (havocRuns.size() > 0) {
                // A failed aggregate also arrives as one element and is returned as it is,
                // carrying status and msg instead of documentCount.
                return (JSONObject) havocRuns.get(0);
            } else {
                // If no matches, return 0
                JSONObject resp = new JSONObject();
                // $count emits no document at all when nothing matches, hence the explicit zero.
                resp.put("documentCount", 0);
                return resp;
            }
        }
    }
    
    /**
     * Generate MongoDB match conditions based on filter criteria
     * @param filter Filter parameters
     * @return List of MongoDB filter conditions
     */
    private List<Document> getMatchedConditions(HavocRunFilterPostReq filter) {
        // Each criterion adds at most one condition and callers AND them together. Values within
        // one list are alternatives through $in, while different criteria must all hold; null or
        // empty lists add nothing.
        List<Document> matchConditions = new ArrayList<>();
        List<String> projectList = filter.getProject();
        List<String> subprojectList = filter.getSubproject();
        List<String> scenarioNameList = filter.getScenarioName();
        String durationFilter = filter.getDuration();
        String startedFilter = filter.getStarted();
        
        // Add scenarioStatus filter if provided
        if (filter.getScenarioStatus() != null && !filter.getScenarioStatus().isEmpty()) {
            matchConditions.add(new Document("scenarioStatus", new Document("$in", filter.getScenarioStatus())));
        }
        
        // Add project filter if provided
        if (projectList != null && !projectList.isEmpty()) {
            matchConditions.add(new Document("project", new Document("$in", projectList)));
        }
        
        // Add subproject filter if provided
        if (subprojectList != null && !subprojectList.isEmpty()) {
            matchConditions.add(new Document("subProject", new Document("$in", subprojectList)));
        }
        
        // Add scenario name filter if provided
        if (scenarioNameList != null && !scenarioNameList.isEmpty()) {
            matchConditions.add(new Document("scenarioName", new Document("$in", scenarioNameList)));
        }
        
        // Add duration filter if provided
        if (durationFilter != null && !durationFilter.isEmpty() && !"00:00:00-NA".equals(durationFilter)) {
            // The format is "min-max" in H:M:S, with "NA" as the maximum for no upper bound.
            // "00:05:00-01:00:00" gives 300 to 3600 seconds and "00:10:00-NA" gives at least 600.
            // "00:00:00-NA" is treated as no filter, and a value without "-" throws
            // ArrayIndexOutOfBoundsException.
            String[] durationRange = durationFilter.split("-");
            long minDuration = convertToSeconds(durationRange[0]);
            long maxDuration = durationRange[1].equals("NA") ? Long.MAX_VALUE : convertToSeconds(durationRange[1]);
            
            matchConditions.add(new Document("duration", 
                new Document("$gte", minDuration).append("$lte", maxDuration)));
        }
        
        // Add started filter if provided
        if (startedFilter != null && !startedFilter.isEmpty() && !"ALL".equals(startedFilter)) {
            // The value is a day count measured back from the moment of the call; "7" keeps runs
            // whose sTime is at or after now minus 7 days. "ALL" skips this condition, and a
            // non-number throws NumberFormatException.
            long daysAgo = Long.parseLong(startedFilter);
            Instant startDate = Instant.now().minus(daysAgo, ChronoUnit.DAYS);
            
            // Converted to java.util.Date so the driver encodes a BSON date for the $gte
            // comparison.
            matchConditions.add(new Document("sTime", 
                new Document("$gte", Date.from(startDate))));
        }
        
        return matchConditions;
    }
}
