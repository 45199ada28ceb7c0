/*
 * Turns a JSON array of scenarios into a ScenarioList of Drafts, Archive and Available rows, each
 * a ScenarioListResults holding either the havocs of the scenario's latest run or its configured
 * havocs. scenarioListUtils drives the work: it first refills the static icon and fault-type maps,
 * then for each scenario either reuses an entry from the static cacheMap or walks its havoc list.
 * In that walk each havoc is turned through HavocDataTransformUtils.results, run statuses and
 * delays are tallied, and the chosen rows go to orderedHavocArr, which groups NHC child rows under
 * their parent and applies any stored havoc order. Idle scenarios are cached under a key built
 * from the name and caller details, and the Available rows are sorted by status and last update
 * time.
 */
package com.dorrerio.nethavoc.utils;

import com.dorrerio.nethavoc.constants.NethavocConstant;
import com.dorrerio.nethavoc.dto.NethavocRequestDTO;
import com.jalrerix.nethavoc.dto.NethavocScenarioRequestDTO;
import com.dorrerio.nethavoc.dto.Results;
import com.dorrerio.nethavoc.dto.ScenarioList;
import com.dorrerio.nethavoc.dto.ScenarioListOrderedDTO;
import com.dorrerio.nethavoc.dto.ScenarioListResults;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.codehaus.jackson.map.DeserializationConfig;
import org.codehaus.jackson.map.ObjectMapper;
import org.json.simple.JSONArray;
import org.json.simple.JSONObject;

import pac1.Bean.NetHavocExtLogger;

public class ScenarioListUtil {
  
  /**
   * Keyed by scenario name and the caller's user, admin flag, permission and include-child choice,
   * as the cached rows carry them. It only holds results built while nothing of the scenario was
   * running or scheduled.
   */
  public static ConcurrentHashMap<String, ScenarioListResults> cacheMap = new ConcurrentHashMap<String, ScenarioListResults>();
  
  /**
   * Passed as the source name to every NetHavocExtLogger.log call in this class.
   */
  private static String className = "ScenarioListUtil"; 
  /**
   * Category type to icon string; filled by setHavocIconMapping and read when each havoc's icon
   * field is set, giving null for a type it lacks.
   */
  private static HashMap<String,String> havocIconMapping = new HashMap<String,String>();
  
  /**
   * Category type to a starting count of 0; scenarioListUtils uses it as the default when a type
   * is first counted, so a type missing here cannot be counted.
   */
  private static LinkedHashMap<String,Integer> faults = new LinkedHashMap<String,Integer>();
  
  /**
   * Puts a 0 for each known category type; since only 0 is ever stored, running it again on each
   * scenarioListUtils call leaves the map the same, and putting a key already present keeps a
   * single entry.
   */
  private static void faultsMap()
  {
      faults.put("NH_APP_BURN_CPU", 0);
      faults.put("NH_APP_INB_SER", 0);
      faults.put("NH_APP_MEM_LEK", 0);
      faults.put("NH_APP_MET_CAL", 0);
      faults.put("NH_APP_MET_EXC", 0);
      faults.put("NH_APP_OUT_SER", 0);
      faults.put("NH_AWS_TERM", 0);
      faults.put("NH_AZ_TERM", 0);
      faults.put("NH_GCP_TERM", 0);
      faults.put("NH_IBMMQ_HAVOC", 0);
      faults.put("NH_KAFKA_HAVOC", 0);
      faults.put("NH_LINUX_APP_TERM", 0);
      faults.put("NH_LINUX_BLACK_HOLE", 0);
      faults.put(NethavocConstant.LINUX_BURN_CPU, 0);
      faults.put("NH_LINUX_BURN_IO", 0);
      faults.put("NH_LINUX_DNS_FAIL", 0);
      faults.put("NH_LINUX_FILL_DISK", 0);
      faults.put("NH_LINUX_FILL_MEM", 0);
      faults.put("NH_LINUX_NW_CORRUPT", 0);
      faults.put("NH_LINUX_NW_LATENCY", 0);
      faults.put("NH_LINUX_NW_CORRUPT", 0);
      faults.put("NH_LINUX_NW_LOSS", 0);
      faults.put("NH_LINUX_SERVER_TERM", 0);
      faults.put("NH_LINUX_TIME_TRAVEL", 0);
      faults.put("NH_TIBCO_HAVOC", 0);
      faults.put("NH_APP_THR_LEK", 0);
      faults.put("NH_APP_KILL", 0);
  }
  
  //set static hash map for havock icon mapping
  private static void setHavocIconMapping()
  {
      //system faults
      havocIconMapping.put(NethavocConstant.LINUX_BURN_CPU, "cav2 nh-cpu circle"); //for linux burn cpu
      havocIconMapping.put("NH_LINUX_FILL_DISK", "icons8 icons8-save circle"); //for linux fill disk
      havocIconMapping.put("NH_LINUX_BURN_IO", " cav2 ioactivity circle"); //for linux burn IO
      havocIconMapping.put("NH_LINUX_FILL_MEM", "cav2 memory-overlay circle"); //for fill memory
      havocIconMapping.put("NH_LINUX_APP_TERM", "las-window-close circle"); //for app term
      // The three cloud terminate types (this one and the AZ and GCP entries) share the same icon
      // string, so the icon alone does not tell them apart.
      havocIconMapping.put("NH_AWS_TERM","cav2 terminate-cloud circle");
      havocIconMapping.put("NH_AZ_TERM","cav2 terminate-cloud circle");
      havocIconMapping.put("NH_LINUX_SERVER_TERM", "cav2 kill-server circle"); //for server term 
      havocIconMapping.put("NH_LINUX_TIME_TRAVEL", " cav2 teleport circle"); //for time travel
      havocIconMapping.put("NH_LINUX_NW_CORRUPT", "cav2 Intrude-Network circle"); // for network corruption
      havocIconMapping.put("NH_LINUX_NW_LATENCY", "las-cloud-solid circle"); // network latency
      havocIconMapping.put("NH_LINUX_NW_LOSS", "cav application circle");  // network loss
      havocIconMapping.put("NH_LINUX_DNS_FAIL", "cav2 dns-Breakdown circle"); // for dns fail
      havocIconMapping.put("NH_LINUX_BLACK_HOLE", "cav2 Interstellar circle"); //black hole
      havocIconMapping.put("NH_GCP_TERM","cav2 terminate-cloud circle");
      
      //Queue Havoc
      havocIconMapping.put("NH_IBMMQ_HAVOC", "cav2 distort-queue circle"); // for IBM MQ
      havocIconMapping.put("NH_KAFKA_HAVOC", "cav2 distort-queue circle"); // kafka havock
      havocIconMapping.put("NH_TIBCO_HAVOC", "cav2 distort-queue circle"); // tibco havock

      //Application Faults.
      havocIconMapping.put("NH_APP_INB_SER", "cav2 inbound-service circle");
      havocIconMapping.put("NH_APP_OUT_SER", "cav2 outBound-service circle");
      havocIconMapping.put("NH_APP_MET_CAL", "cav2 revamp-method circle");
      havocIconMapping.put("NH_APP_MET_EXC", "cav2 method-exception circle");
      havocIconMapping.put("NH_APP_MEM_LEK", "cav2 memory-overlay circle");
      havocIconMapping.put("NH_APP_BURN_CPU", "cav2 nh-cpu circle");
      havocIconMapping.put("NH_APP_THR_LEK", "cav4 thread-leak circle");
      havocIconMapping.put("NH_APP_KILL", "cav4 application-kill circle");
  }
  
  /**
   * Appends a child row to the list kept under its parent id, creating a one-element list the
   * first time that parent id is seen; rows keep their arrival order within each list.
   */
  private static void setChildHavocMap(LinkedHashMap<String, ArrayList<Results>> childHavocMap, Results results)
  {
    String parentId = results.getParentId();
    boolean isActualParent = false;
    if(!childHavocMap.isEmpty() && (childHavocMap.containsKey(parentId)))
    {
      isActualParent = true;
      ArrayList<Results> childValue = childHavocMap.get(parentId);
      childValue.add(results);
      childHavocMap.put(parentId, childValue);
    }
    if(!isActualParent)
    {
      ArrayList<Results> childArr = new ArrayList<Results>();
      childArr.add(results);
      childHavocMap.put(parentId, childArr);
    }
  }
  
  /**
   * Splits rows into parent and child maps, then lets
   * NethavocUtil.updateParentHavocMapForScenarioList combine them; status "99" rows are left out,
   * ids starting with NHC go to the child map under their parent id, and other ids go to the
   * parent map by fault id only when NethavocUtil.checkParentHavoc accepts them, so the rest are
   * dropped.
   */
  private static void setParentChildMap(LinkedHashMap<String, Results> parentHavocMap, LinkedHashMap<String, ArrayList<Results>> childHavocMap, ArrayList<Results> havocArr)
  {
    for (int i = 0 ; i < havocArr.size(); i++)
    {
      // substring(0, 3) throws on a fault id shorter than three characters, and that exception
      // leaves this method.
      String idtype = (havocArr.get(i).getFaultId().substring(0, 3));
      if(havocArr.get(i).getFaultStatus().equals("99"))
      {
        continue;
      }
      
      if(NethavocUtil.checkParentHavoc(havocArr.get(i)) && !idtype.equals("NHC"))
      {
        parentHavocMap.put(havocArr.get(i).getFaultId(), havocArr.get(i));
      }
      else if(idtype.equals("NHC"))
      {
        setChildHavocMap(childHavocMap, havocArr.get(i));
      }
    }
    NethavocUtil.updateParentHavocMapForScenarioList(parentHavocMap, childHavocMap);
  }
  
  /**
   * Builds the ordered fault list for one scenario: rows are first grouped in a LinkedHashMap,
   * parents by their own fault id and NHC child rows by their parent id, then the groups are
   * emitted either in map order or in the order of the scenario's stored havocs array. Any
   * exception is logged and leaves the fault info of scenarioListResults unset.
   */
  private static void orderedHavocArr(ScenarioListResults scenarioListResults, ArrayList<Results> havocArr, JSONObject scenarioObj, NethavocRequestDTO reqDto)
  {
    try
    {
      LinkedHashMap<String, ScenarioListOrderedDTO> havocOrderMap = new LinkedHashMap<String, ScenarioListOrderedDTO>();    
      for (int i = 0 ; i < havocArr.size(); i++)
      { 
        
        String idtype = (havocArr.get(i).getFaultId().substring(0, 3));
        String faultStatus = havocArr.get(i).getFaultStatus();
        String faultId = havocArr.get(i).getFaultId();
        
        // A status "99" row is kept as its own entry under its fault id even when that id starts
        // with NHC, so it is never grouped under a parent.
        if(faultStatus.equals("99") || !idtype.equals("NHC"))
        {  
          // A child may arrive before its parent; the entry already created under that parent id
          // then just receives its parent data here.
          if(havocOrderMap.get(faultId) != null)
          {
            ScenarioListOrderedDTO scenarioOrderDto = havocOrderMap.get(faultId);
            scenarioOrderDto.setParentData(havocArr.get(i));
          }
          else
          {
            ScenarioListOrderedDTO scenarioOrderDto = new ScenarioListOrderedDTO();
            scenarioOrderDto.setParentData(havocArr.get(i));
            havocOrderMap.put(faultId, scenarioOrderDto); 
          }
        }
        
        else
        {
          if(idtype.equals("NHC"))
          {
            String parentId = havocArr.get(i).getParentId();
            ScenarioListOrderedDTO scenarioOrderDto = null;
            if(havocOrderMap.get(parentId) == null)
            {
              scenarioOrderDto = new ScenarioListOrderedDTO();
              havocOrderMap.put(parentId, scenarioOrderDto);
            }
            else
            {
              scenarioOrderDto = havocOrderMap.get(parentId);
            }
            // Tracks the latest child end time: each etTimeStamp is compared as a long, so
            // children ending at 1000 and 1500 leave "1500" whatever their order; a non-numeric
            // value throws and ends the whole method through the catch.
            if(scenarioOrderDto.getChildEndTime() == null)
            {
              scenarioOrderDto.setChildEndTime(havocArr.get(i).getEtTimeStamp());
            }
            else
            {
              Long etTime = Long.parseLong(scenarioOrderDto.getChildEndTime());
              if(Long.parseLong(havocArr.get(i).getEtTimeStamp()) > etTime)
              {
                scenarioOrderDto.setChildEndTime(havocArr.get(i).getEtTimeStamp());
              };
            
            }
            // The first child of a group creates the list and a status map seeded by
            // NethavocUtil.putChildStatusCount; each later child is added to the same list and
            // counted into the same map.
            if(scenarioOrderDto.getChildList() != null)
            {
              ArrayList<Results> childList = scenarioOrderDto.getChildList();
              childList.add(havocArr.get(i));
              HashMap<String, Integer> childStatusCount = scenarioOrderDto.getChildStatusMap();
              NethavocUtil.getUpdatedChildStatus(havocArr.get(i), childStatusCount);
            }
            else
            {
              ArrayList<Results> childList = new ArrayList<Results>();
              childList.add(havocArr.get(i));
              scenarioOrderDto.setChildList(childList);
              HashMap<String, Integer> childStatusCount = new HashMap<String,Integer>();
              NethavocUtil.putChildStatusCount(childStatusCount);
              NethavocUtil.getUpdatedChildStatus(havocArr.get(i), childStatusCount);
              scenarioOrderDto.setChildStatusMap(childStatusCount);
              havocOrderMap.put(parentId, scenarioOrderDto);
              
            }
          }
        }
      }
      
      ArrayList<Results> havocList = new ArrayList<Results>();
      // With no stored havocs array the groups come out in the order their keys were first seen in
      // havocArr.
      if(scenarioObj.get("havocs") == null)
      {
        for (Map.Entry<String, ScenarioListOrderedDTO> entry : havocOrderMap.entrySet()) 
        {
          ScenarioListOrderedDTO scenarioOrderDto = entry.getValue();
          ArrayList<Results> childList = scenarioOrderDto.getChildList();
          if(childList != null)
          {
            Results parentObj = scenarioOrderDto.getParentData();
             // The parent's status is recomputed from its children's counts; when it comes out as
             // "5", "4" or "3" its end time is replaced by the latest child end time found above.
             NethavocUtil.updateParentStatus(parentObj, scenarioOrderDto.getChildStatusMap());
             if(parentObj.getFaultStatus().equals("5") || (parentObj.getFaultStatus()).equals("4") || parentObj.getFaultStatus().equals("3"))
             {
               parentObj.setEtTimeStamp(scenarioOrderDto.getChildEndTime());
             }
            havocList.add(parentObj);
            // Children follow their parent directly in the list only when the request asks for
            // them; otherwise the parent row alone represents the group.
            if(reqDto.isIncludeChild())
            {
              havocList.addAll(childList);
            }
          }
          else
          {
            // A group with no child list is a plain row and is added as is.
            havocList.add(scenarioOrderDto.getParentData());
          }
        }
      
      }
      else
      {
        // Each id in the stored "havocs" order is looked up among the keys built above; an id
        // that is not among them (no such havoc in the selected list) is skipped.
        JSONArray havocsOrderArr = (JSONArray)scenarioObj.get("havocs");
        for (int i = 0 ; i < havocsOrderArr.size(); i++)
        {
          JSONObject havocOrder = (JSONObject) havocsOrderArr.get(i);
          // Ids are matched as strings, so a numeric id in the stored order is looked up through
          // its toString form.
          String id = havocOrder.get("id").toString();
          ScenarioListOrderedDTO scenarioOrderDto = havocOrderMap.get(id);
          if(scenarioOrderDto == null)
          {
            continue;
          }
          if(scenarioOrderDto.getChildList() != null)
          {
            ArrayList<Results> childList = scenarioOrderDto.getChildList();
            Results parentObj = scenarioOrderDto.getParentData();
            // Same parent handling as the unordered branch: status from the child counts, end time
            // from the latest child when the status is "5", "4" or "3", and children only if
            // included.
            NethavocUtil.updateParentStatus(parentObj, scenarioOrderDto.getChildStatusMap());
            if(parentObj.getFaultStatus().equals("5") || (parentObj.getFaultStatus()).equals("4") || parentObj.getFaultStatus().equals("3"))
            {
              parentObj.setEtTimeStamp(scenarioOrderDto.getChildEndTime());
            }
            havocList.add(parentObj);
            if(reqDto.isIncludeChild())
            {
              havocList.addAll(childList);
            }
          }
          else
          {
            havocList.add(scenarioOrderDto.getParentData());
          }
        }
      
      }
    
      scenarioListResults.setFaultInfo(havocList);  
     } 
    catch (Exception e)
    {
      NetHavocExtLogger.log(40000, className , "orderedHavocArr", "Exception= " + e.getMessage(), e);
      
    }
  }
  
  //This function will return the list of data
  public static ScenarioList scenarioListUtils(JSONArray scenarioJsonArray, String user, HashMap<String, HashMap<String, Integer>> mappingProjSubProj, boolean isAdmin, int permission, NethavocRequestDTO reqDto)
  {
    // The static icon and fault-type maps are filled on every call before any scenario is read,
    // since the icon and counting steps below look types up in them.
    setHavocIconMapping();
    faultsMap();
    // A scenario that gets through lands in exactly one of these three lists by the same rule:
    // ARCHIVED state goes to Archive, no fault rows to Drafts, the rest to Available.
    ArrayList<ScenarioListResults> Archive = new ArrayList<ScenarioListResults>(); 
    ArrayList<ScenarioListResults> Available = new ArrayList<ScenarioListResults>();  
    ArrayList<ScenarioListResults> Drafts= new ArrayList<ScenarioListResults>(); 
    HashMap<String, String> responseTime = new HashMap<String, String>();
    ScenarioList scenarioList = new ScenarioList();
    ObjectMapper mapper = new ObjectMapper();
    // Unknown JSON fields are ignored so the round trip below can map a scenario object carrying
    // more fields than NethavocScenarioRequestDTO has.
    mapper.configure(DeserializationConfig.Feature.FAIL_ON_UNKNOWN_PROPERTIES, false);
    NethavocScenarioRequestDTO scenObj = null;
    // 300000 ms, the window used below to decide whether a still-counted run has really ended.
    long fiveMinInMilliSeconds = 5*60*1000;
    long processingStartTime = System.currentTimeMillis();;
    StringBuffer resultProcessingTimeBuffer = new StringBuffer();
    StringBuffer orderProcessingTimeBuffer = new StringBuffer();
    try
    {
      // Example: user "u1", non-admin, permission 2 and children included give "|u1|false|2|true",
      // so scenario "S1" is cached as "S1|u1|false|2|true" and another user or choice never reuses
      // that entry.
      String cacheKeySuffix = "|" + user + "|" + isAdmin + "|" + permission + "|" + reqDto.isIncludeChild();
      for(int i=0;i<scenarioJsonArray.size();i++)
      {

        // Each scenario has its own try, so one that fails to parse is logged and skipped while
        // the rest are still listed.
        try
        {

          JSONObject scenarioObj = (JSONObject)scenarioJsonArray.get(i);
          String project = "";
          String subProject = "";
          if(scenarioObj.get("project") != null)
          {
            project = scenarioObj.get("project").toString();
          }

          if(scenarioObj.get("subProject") != null)
          {
            subProject = scenarioObj.get("subProject").toString();
          }
          Long scenarioRunningCount = 0l;
          JSONArray aggregateHavocArray = (JSONArray)scenarioObj.get("havocList");
          NetHavocExtLogger.log(20000, className, "scenarioListUtils","aggregateHavocArray size= " + aggregateHavocArray.size());
          // runningHavocCount must be present, as toString on a missing value throws and the
          // scenario is skipped; when it is "0", a havoc whose runTime status is "1" still marks
          // the scenario as active, and the break keeps scenarioRunningCount at most 1.
          if(scenarioObj.get("runningHavocCount").toString().equals("0"))          //no running count recorded, look for a scheduled havoc
          {
            for(int havocIt=0; havocIt<aggregateHavocArray.size(); havocIt++)
            {
              JSONObject hvcObj = (JSONObject)aggregateHavocArray.get(havocIt);
              JSONObject runTimeForStatus = (JSONObject)hvcObj.get("runTime");
              if(runTimeForStatus.get("status").toString().equals("1"))
              {
                scenarioRunningCount++;
                break;
              }
            }
          }
          // The cache is consulted only for a scenario with no running count and no status "1"
          // havoc; active scenarios are always rebuilt.
          if(Long.parseLong(scenarioObj.get("runningHavocCount").toString())+ scenarioRunningCount == 0)
          {
          ScenarioListResults cacheEntry = cacheMap.get(scenarioObj.get("scenarioName").toString() + cacheKeySuffix);
          if(cacheEntry != null)
          {
            // The cached object was built for this caller, so its permission is reset from the
            // caller's current admin flag or project/subproject mapping before it is reused.
            if (isAdmin)
            {
              cacheEntry.setPermission(permission);
            } 
            else if (mappingProjSubProj != null && mappingProjSubProj.get(project) != null && mappingProjSubProj.get(project).get(subProject) != null)
            {
              cacheEntry.setPermission(mappingProjSubProj.get(project).get(subProject));
            }
            else
            {
              cacheEntry.setPermission(null);
            }

            // The cached entry is reused only if it is at least as new as the scenario's
            // lastUpdateTime and was built for the same lastRunNo; otherwise the scenario is
            // rebuilt and the new result replaces it if still idle. Both fields must parse as
            // longs or the scenario is skipped.
            if(cacheEntry.getLastUpdateTime() >= Long.parseLong(scenarioObj.get("lastUpdateTime").toString()) && (cacheEntry.getRunNum() == Long.parseLong(scenarioObj.get("lastRunNo").toString())))
            {
              String scenarioState = scenarioObj.get("scenarioState").toString();
              // A cached entry is filed by the size of its stored fault info against the
              // scenario's current state.
              int numFaults = (cacheEntry.getFaultInfo()).size();
              if ((numFaults == 0) && !scenarioState.equals("ARCHIVED"))
              {
                Drafts.add(cacheEntry);
              }
              else if(scenarioState.equals("ARCHIVED")) 
              {
                Archive.add(cacheEntry);
              }  
              else
              {
                Available.add(cacheEntry);
              }
              continue;
            }
          }
          }
        
          ScenarioListResults scenarioListResults = new ScenarioListResults();
          JSONObject havocObj = new JSONObject();
          Map<String, Integer> havocCount = new HashMap<String,Integer>();
          LinkedList<String> delayMap = new LinkedList<String>();
          LinkedList<String> configDelayMap = new LinkedList<String>();
          LinkedList<String> actualDelayMap = new LinkedList<String>();
          String scenarioName = "";
          String scenarioType = "";
          String scenarioState = "";
          String topology = "";
          long lastRunNo = 0;
          String delayType = "";
          String scenHypothesis = "";
          String scenDescription = "" ;
          Long runNum = 0L;
          ArrayList<Results> havocArr = new ArrayList<Results>();
          ArrayList<Results> configHavocArr = new ArrayList<Results>();
          // A Jackson round trip through a JSON string turns the scenario into
          // NethavocScenarioRequestDTO, which supplies the last update time and last modifier set
          // below.
          scenObj = mapper.readValue(mapper.writeValueAsString(scenarioObj),  NethavocScenarioRequestDTO.class);
          // Setting scenario level parameters
          if(scenarioObj.get("scenarioName") != null)
          {
            scenarioName = scenarioObj.get("scenarioName").toString();
          }

          if(scenarioObj.get("scenarioType") != null)
          {
            scenarioType = scenarioObj.get("scenarioType").toString();
          }

          if(scenarioObj.get("scenarioState") != null)
          {
            scenarioState = scenarioObj.get("scenarioState").toString();
          }

          if(scenarioObj.get("lastRunNo") != null)
          {
            lastRunNo = (long) NethavocUtil.getNumericValue(scenarioObj.get("lastRunNo"));
          }

          if(scenarioObj.get("havocDelayType") != null)
          {
            delayType = scenarioObj.get("havocDelayType").toString();
          }

          if(scenarioObj.get("hypothesis") != null)
          {
            scenHypothesis = scenarioObj.get("hypothesis").toString();
          }


          if(scenarioObj.get("scenarioDescription") != null)
          {
            scenDescription = scenarioObj.get("scenarioDescription").toString();
          }

          if(scenarioObj.get("lastRunNo") != null)
          {
            // runNum takes lastRunNo from its string form with Long.parseLong, while lastRunNo
            // above goes through NethavocUtil.getNumericValue; runNum is what later cache checks
            // compare against.
            runNum = Long.parseLong(scenarioObj.get("lastRunNo").toString());
          }

          // Both indexes start at -1 and are incremented before use, so the first row of each list
          // gets index "0".
          int havocCounter = -1;
          int configHavocCounter = -1;
          boolean isRunningStatusFound =  false ;
          long counter = 0;
          long maxEndTimeStamp = 0;
          HashMap<String, Integer> havocStatusCount = new HashMap<String, Integer>();
          // Seeds all six status keys with 0 so the increments below and setHavocStatus can unbox
          // them without a null.
          putHavocCountStatus(havocStatusCount);
          long resultProcessingTotalTime = 0;
          for(int j=0; j<aggregateHavocArray.size(); j++)  //get havoc one by one.
          {
            try
            {
              havocObj = (JSONObject)aggregateHavocArray.get(j);
              JSONObject runTime = (JSONObject)havocObj.get("runTime");
              JSONObject category = (JSONObject)havocObj.get("category");
              JSONObject injectionTime = (JSONObject)havocObj.get("injectionTime");
              JSONObject targets = (JSONObject)havocObj.get("target");
              ArrayList<Results>havocResultList = new ArrayList<Results>();

              // Havocs with no scenarioName or naming another scenario are ignored entirely: not
              // counted, transformed or listed.
              if(havocObj.get("scenarioName") != null && havocObj.get("scenarioName").toString().equals(scenarioName))
              {
                // String concatenation turns a missing topology into "null"; with several matching
                // havocs the last one's topology is kept.
                topology = targets.get("topology") + "";
                // user and icon are written into the havoc object before it is transformed, so the
                // transformed rows can carry them.
                havocObj.put("user", user);
                havocObj.put("icon", havocIconMapping.get(category.get("type").toString()));
                // Counts the scenario's configured havocs (runNo 0) of each type; the run copies
                // repeat them.
                int typeCount = havocCount.getOrDefault(category.get("type").toString(), faults.get(category.get("type").toString())) + 1;
                if((long)NethavocUtil.getNumericValue(runTime.get("runNo")) == 0)
                {
                  havocCount.put(category.get("type").toString(), typeCount);
                }
                long resultProcessingTime = System.currentTimeMillis();
                // Only the first element of the returned list is used below; the time spent here
                // is summed per scenario for the resultProcessingTime report.
                havocResultList = HavocDataTransformUtils. results(havocObj, permission, reqDto.isIncludeChild());
                resultProcessingTotalTime = resultProcessingTotalTime + (System.currentTimeMillis() - resultProcessingTime);
                // Havocs from runs other than the last one and the configured copies are
                // transformed and type-counted but otherwise dropped.
                if( (long)NethavocUtil.getNumericValue(runTime.get("runNo")) == lastRunNo || (long)NethavocUtil.getNumericValue(runTime.get("runNo")) == 0)  //if run number equals last run number or havoc is only configured.
                {

                  if (scenarioObj.get("runningHavocCount") != null)
                  {
                    try 
                    {
                      counter = (long) (NethavocUtil.getNumericValue(scenarioObj.get("runningHavocCount")));
                      if(scenarioRunningCount != 0)
                      {
                        counter = scenarioRunningCount;
                      }
                    } 
                    catch (Exception e) 
                    {
                      NetHavocExtLogger.log(40000, className, "runningHavocCount","Exception = " + e.getMessage(), e);
                    }
                    }
                  // counter becomes the run number to show: lastRunNo when the scenario has a
                  // running count or a status "1" havoc, else 0. Example: runningHavocCount 2 and
                  // lastRunNo 3 give counter 3, so runNo 3 havocs are listed and tallied while
                  // runNo 0 copies go to the configured list; runningHavocCount 0 with no status
                  // "1" havoc gives counter 0, so the configured havocs themselves are listed.
                  if(counter > 0)
                  {
                    counter = lastRunNo;
                  }
                  else
                  {
                    counter = 0;
                  }
                  if((long)NethavocUtil.getNumericValue(runTime.get("runNo")) == counter)
                  {
                    // runTime status 0 to 5 is tallied as READY_TO_APPLY, SCHEDULED, RUNNING,
                    // COMPLETED, FAILED and STOPPED in that order; any other value is not counted.
                    if((long)NethavocUtil.getNumericValue(runTime.get("status")) == 0)
                    {
                      int configured = havocStatusCount.get("READY_TO_APPLY");
                      configured++;
                      havocStatusCount.put("READY_TO_APPLY",configured);
                    }
                    else if((long)NethavocUtil.getNumericValue(runTime.get("status")) == 1)
                    {
                      int scheduled = havocStatusCount.get("SCHEDULED");
                      scheduled++;
                      havocStatusCount.put("SCHEDULED",scheduled);
                    }
                    else if((long)NethavocUtil.getNumericValue(runTime.get("status")) == 2)
                    {
                      int running = havocStatusCount.get("RUNNING");
                      running++;
                      havocStatusCount.put("RUNNING",running);
                    }
                    else if((long)NethavocUtil.getNumericValue(runTime.get("status")) == 3)
                    {
                      int completed = havocStatusCount.get("COMPLETED");
                      completed++;
                      havocStatusCount.put("COMPLETED",completed);
                    }
                    else if((long)NethavocUtil.getNumericValue(runTime.get("status")) == 4)
                    {
                      int failed = havocStatusCount.get("FAILED");
                      failed++;
                      havocStatusCount.put("FAILED",failed);
                    }
                    else if((long)NethavocUtil.getNumericValue(runTime.get("status")) == 5)
                    {
                      int stopped = havocStatusCount.get("STOPPED");
                      stopped++;
                      havocStatusCount.put("STOPPED",stopped);
                    }
                  }
                  // Configured copies are kept aside only while a run is shown; they become the
                  // listed rows if that run turns out to be stale.
                  if (counter != 0 && (long)NethavocUtil.getNumericValue(runTime.get("runNo")) == 0) // if scenario state is configured
                  {
                    configHavocCounter++;
                    Results resData = havocResultList.get(0);
                    resData.setIndex(configHavocCounter + "");
                    configHavocArr.add(havocResultList.get(0));
                    // Delays of 60 seconds or more are shown in whole minutes by integer division,
                    // so 150 gives "2 min" and 45 gives "45 sec"; "0" and empty delays are kept as
                    // they are, and a non-numeric one throws.
                    if(!injectionTime.get("delay").toString().equals("0") && !injectionTime.get("delay").toString().equals(""))
                    {
                      if(Integer.valueOf(injectionTime.get("delay").toString()) > 59)
                      {
                        configDelayMap.add(Integer.toString(Integer.valueOf(injectionTime.get("delay").toString())/60) +" min");
                      }
                      else
                      {
                        configDelayMap.add(injectionTime.get("delay") + " sec");
                      }
                    }
                    else
                    {
                      configDelayMap.add(injectionTime.get("delay") + "");
                    }

                  }
                  if( ((long)NethavocUtil.getNumericValue(runTime.get("runNo"))) == counter)  //if run number equals most recent run number
                  {
                    havocCounter++;
                    Results resData = havocResultList.get(0);
                    resData.setIndex(havocCounter + "");
                    havocArr.add(havocResultList.get(0));
                    // Only rows whose fault status is "2", "1" or "0" feed the latest estimated
                    // end time used by the staleness check below.
                    if(havocResultList.get(0).getFaultStatus().equals("2") || havocResultList.get(0).getFaultStatus().equals("1") || havocResultList.get(0).getFaultStatus().equals("0"))
                    {
                      Long estimateEndtime = getEstimatedEndtime(havocResultList.get(0));
                      if(estimateEndtime > maxEndTimeStamp)
                      {
                        maxEndTimeStamp = estimateEndtime;
                      }
                    }
                    
                    if(!injectionTime.get("delay").toString().equals("0") && !injectionTime.get("delay").toString().equals(""))
                    {
                      if(Integer.valueOf(injectionTime.get("delay").toString()) > 59)
                      {
                        delayMap.add(Integer.toString(Integer.valueOf(injectionTime.get("delay").toString())/60) +" min");
                      }
                      else
                      {
                        delayMap.add(injectionTime.get("delay") + " sec");
                      }
                    }
                    else
                    {
                      delayMap.add(injectionTime.get("delay") + "");
                    }
                  
                  }
                } //If condition ends.              
              } //If condition ends.
            } //Try ends
            catch(Exception e)
            {
              // The havoc is fetched again to log its id; if the element is not a JSON object this
              // cast throws again and the whole scenario is skipped by the outer catch.
              havocObj = (JSONObject)aggregateHavocArray.get(j); 
              if(havocObj.get("id") != null)
                NetHavocExtLogger.log(40000, className, "scenarioListUtils","  Skipping havoc - '" + havocObj.get("id").toString() + "'' with corrupted format ");
              else
                NetHavocExtLogger.log(40000, className, "scenarioListUtils","Exception = " + e.getMessage(), e);
            }
          }
          
          // Appends "name:ms," for each rebuilt scenario; cache hits add nothing to this buffer.
          resultProcessingTimeBuffer.append(scenarioObj.get("scenarioName") + ":"+resultProcessingTotalTime+",");
          
          Long TimestampBeforeOrdering = System.currentTimeMillis();
          /*
           * Show the havocs of the latest run, unless the scenario is still counted as running while
           * all its havocs ended more than 5 minutes ago; then the configured havocs are shown.
           */
          if (((((long)NethavocUtil.getNumericValue(scenarioObj.get("runningHavocCount")))) <= 0 && scenarioRunningCount <= 0) || ((System.currentTimeMillis() - maxEndTimeStamp) <= fiveMinInMilliSeconds) || (maxEndTimeStamp == 0))
          {
            orderedHavocArr(scenarioListResults, havocArr, scenarioObj, reqDto);
            scenarioListResults.setStatus(setHavocStatus(havocStatusCount));
          }
          else
          {
            // Reaching here needs a running count, so counter was lastRunNo and, when that is not
            // 0, configHavocArr holds the configured copies; havocArr is swapped too so the fault
            // count and the draft check use the configured rows.
            delayMap = configDelayMap;                           //no need to check RunningHavoc count here.
            orderedHavocArr(scenarioListResults, configHavocArr, scenarioObj, reqDto);
            havocArr = configHavocArr;
            scenarioListResults.setStatus("COMPLETED");
          }
          Long TimestampAfterOrdering = System.currentTimeMillis();
         
          
          
                    
          orderProcessingTimeBuffer.append(scenarioObj.get("scenarioName") + ":"+(TimestampAfterOrdering-TimestampBeforeOrdering)+",");
           
           
          scenarioListResults.setScenarioName(scenarioName);
          scenarioListResults.setScenarioType(scenarioType);
          // The fault count is the number of rows taken for the run, child and status "99" rows
          // included, not the size of the ordered list.
          scenarioListResults.setFaultCount(Integer.toString((havocArr.size())));
          scenarioListResults.setTopology(topology);
          scenarioListResults.setProject(project);
          scenarioListResults.setSubProject(subProject);
          scenarioListResults.setLastUpdateTime(scenObj.getLastUpdateTime());
          scenarioListResults.setRunNum(runNum);
          // Unlike the cache path, a non-admin without a project/subproject mapping leaves
          // permission as it is on the new object instead of setting null.
          if (isAdmin) 
          {
            scenarioListResults.setPermission(permission);
          }
          else if(mappingProjSubProj != null && mappingProjSubProj.get(project) != null && mappingProjSubProj.get(project).get(subProject) != null)
          {
            scenarioListResults.setPermission(mappingProjSubProj.get(project).get(subProject));
          }

          scenarioListResults.setIndividualHavocCount(havocCount);
          // push adds at the front, so delays [d0, d1, d2] become [d1, d2, "0"]: the first delay
          // is not copied and "0" ends the list; zero or one delay gives just ["0"].
          if(delayMap.size()> 1)
          {
            actualDelayMap.push("0");
            for (int k = delayMap.size()-1 ; k > 0; k-- )
            {
              actualDelayMap.push(delayMap.get(k));
            }
          }
          else
          {
            actualDelayMap.push("0"); // handle for 0 havocs.
          }
          scenarioListResults.setDelayMap(actualDelayMap);
          scenarioListResults.setDelayType(delayType);
          scenarioListResults.setScenarioDescription(scenDescription);
          scenarioListResults.setScenarioHypothesis(scenHypothesis);
          scenarioListResults.setStartEndTimeInfo("Last Modified on " + scenObj.getLastUpdateTime() + " by " + scenObj.getLastModifiedBy());
          // Results are marked available once the scenario has run at least once.
          if(lastRunNo >= 1)
          {
            scenarioListResults.setResultAvailable(true);
          }
          
         
          /*
           * Cache the scenario only when nothing of it is running or scheduled.
           */
          if (scenarioObj.get("runningHavocCount").toString().equals("0") && (havocStatusCount.get("SCHEDULED") == 0) &&  (havocStatusCount.get("RUNNING") == 0))
          {
            cacheMap.put(scenarioObj.get("scenarioName").toString() + cacheKeySuffix, scenarioListResults);
          } 
        
          
          // A new result is filed by havocArr size, whereas a cache hit is filed by its fault info
          // size.
          if((havocArr.size() == 0) && !scenarioState.equals("ARCHIVED"))
          {
                  Drafts.add(scenarioListResults);
                  scenarioListResults.setIndividualHavocCount(havocCount);
            
          }
          else if(scenarioState.equals("ARCHIVED"))
                  {
                  Archive.add(scenarioListResults);    
                  }  
          else
          {
                  Available.add(scenarioListResults);
          }
            
          
        }
        catch(Exception e)
        {
          JSONObject scenarioObj = (JSONObject)scenarioJsonArray.get(i);
          NetHavocExtLogger.log(40000, className, "scenarioListUtils","Exception = " + e.getMessage(), e);
          if(scenarioObj.get("scenarioName") != null)
            NetHavocExtLogger.log(40000, className, "scenarioListUtils","  Skipping scenario - '" + scenarioObj.get("scenarioName").toString() + "'' with corrupted format. " + "due to exception" + e.getMessage() ,e);
         
        }
      }
      long processingEndTime = System.currentTimeMillis();
      Long TimeStampBeforeAvailableSorting = System.currentTimeMillis();
      // Only Available is sorted: RUNNING first, then SCHEDULED, then every other status, and
      // within a status the newest lastUpdateTime first through the reversed compare; Archive and
      // Drafts keep input order.
      Collections.sort(Available, new Comparator<ScenarioListResults>()
      {
        @Override
        public int compare(ScenarioListResults first, ScenarioListResults second)
        {
          int diff = (getStatusId(first.getStatus()) - getStatusId(second.getStatus()));
          if(diff == 0)
            return Long.compare(first.getLastUpdateTime(), second.getLastUpdateTime()) *-1;
          return diff;
        }
      });
      Long TimeStampAfterAvailableSorting = System.currentTimeMillis();
      responseTime.put("sortingTime",(TimeStampAfterAvailableSorting-TimeStampBeforeAvailableSorting)+"");
      scenarioList.setArchive(Archive);
      scenarioList.setAvailable(Available);
      scenarioList.setDrafts(Drafts);
      // processingTime covers the scenario loop only, since processingEndTime was taken before
      // sorting.
      responseTime.put("processingTime", (processingEndTime - processingStartTime)+"");
      responseTime.put("resultProcessingTime", resultProcessingTimeBuffer.toString());
      responseTime.put("orderProcessingTime", orderProcessingTimeBuffer.toString());
      scenarioList.setResponseTime(responseTime);
    }
    catch (Exception e) 
    {
      // An exception outside the per-scenario tries, such as a null request or scenario array, is
      // logged and the ScenarioList is returned without the lists that had not yet been set.
      NetHavocExtLogger.log(40000, className, "scenarioListUtils","Exception = " + e.getMessage(), e);
    }  
    return scenarioList;
  }
  

  /**
   * Sort rank for a status: RUNNING 0, SCHEDULED 1, anything else 2; a null status throws from the
   * string switch.
   */
  public static int getStatusId(String status)  
  {
    int stValue = -1;
    switch(status) {
    case "RUNNING":
      stValue = 0;
      break;
    case "SCHEDULED":
        stValue = 1;
        break;
    default:
      stValue = 2;
        break;
    }
    
    return stValue;
  }
  
  /**
   * Estimates a havoc's end as its start timestamp plus ramp up, ramp down and stability, each
   * multiplied by 1000 as seconds; a start of 1000000 with 10, 5 and 30 gives 1045000. Empty
   * fields add nothing, and an unparsable or null field stops the sum and returns what was added
   * so far.
   */
  private static Long getEstimatedEndtime(Results havocData)
  {
    
    Long totalDuration = 0L ;
    try
    {    
      if(havocData.getStTimeStamp() != null && !havocData.getStTimeStamp().equals(""))
      {
        totalDuration += Long.parseLong(havocData.getStTimeStamp());
      }
      if(!havocData.getRampUp().equals(""))
      {
        totalDuration += (Long.parseLong(havocData.getRampUp()) * 1000);
      }
      if(!havocData.getRampDown().equals(""))
      {
        totalDuration += (Long.parseLong(havocData.getRampDown()) * 1000);
      }
      if(!havocData.getStability().equals(""))
      {
        totalDuration += (Long.parseLong(havocData.getStability()) * 1000);
      }
    }
    catch(Exception e)
    {
      NetHavocExtLogger.log(40000, className , "getEstimatedEndtime", "Exception = " + e.getMessage(), e);
    }
    return totalDuration;
  }
  
  /**
   * Resets the six status counters to 0; setHavocStatus and the caching check read these keys and
   * would fail to unbox a missing one.
   */
  private static void putHavocCountStatus(HashMap<String, Integer> havocCountStatus)
  {
    havocCountStatus.put("READY_TO_APPLY", 0);
    havocCountStatus.put("SCHEDULED", 0);
    havocCountStatus.put("RUNNING", 0);
    havocCountStatus.put("COMPLETED", 0);
    havocCountStatus.put("FAILED", 0);
    havocCountStatus.put("STOPPED", 0);
  }
  
  /**
   * Rolls the counts up into one scenario status: any RUNNING wins, then any SCHEDULED, then
   * COMPLETED when at least one havoc ended (completed, failed or stopped) and none is
   * READY_TO_APPLY; everything else, including all zeros or COMPLETED 2 with READY_TO_APPLY 1, is
   * CONFIGURED.
   */
  private static String setHavocStatus(HashMap<String,Integer> havocCountStatus)
  {
    if(havocCountStatus.get("RUNNING") > 0)
    {
      return "RUNNING";
    }
    else if(havocCountStatus.get("SCHEDULED") > 0)
    {
      return "SCHEDULED";
    }
    
    else if((havocCountStatus.get("COMPLETED") > 0 || havocCountStatus.get("FAILED") > 0 || havocCountStatus.get("STOPPED") > 0) && (havocCountStatus.get("READY_TO_APPLY") == 0))
    {
      return "COMPLETED";
    }
    else
    {
      return "CONFIGURED";
    }
  }
  
  //This function is used to copy scenario details
  public static JSONObject copyScenario(JSONArray scenarioDetails, JSONArray havocDetails)
  {
    JSONObject outputDetails = new JSONObject();
    
    return outputDetails;
    
  }

}
