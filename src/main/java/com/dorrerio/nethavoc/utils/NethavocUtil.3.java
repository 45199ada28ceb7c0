package com.dorrerio.nethavoc.utils;
import com.dorrerio.configdb.crudFactory.CrudRepository;
import com.dorrerio.configdb.dbManagerFactory.DBManagerFactory;
import com.dorrerio.nethavoc.constants.NethavocConstant;
import com.dorrerio.nethavoc.dto.HavocConfigurationDeveloper;
import com.dorrerio.nethavoc.dto.HavocConfigurationRequestDTO;
import com.dorrerio.nethavoc.dto.HavocConfigurationResponseDTO;
import com.dorrerio.nethavoc.dto.HavocConfigurationSshDetails;
import com.dorrerio.nethavoc.dto.HavocConfigurationSshProxy;
import com.dorrerio.nethavoc.dto.NethavocRequestDTO;
import com.dorrerio.nethavoc.dto.NethavocResponse;
import com.dorrerio.nethavoc.dto.NethavocScenarioRequestDTO;
import java.net.URLEncoder;
import org.codehaus.jackson.map.DeserializationConfig;
import org.codehaus.jackson.map.ObjectMapper;
import org.json.simple.JSONArray;
import org.json.simple.JSONObject;

import pac1.Bean.ActivityName;
import pac1.Bean.AuditLog.main.CavAuditLogger;
import pac1.Bean.NetHavocExtLogger;
import pac1.Bean.acl.main.RestAPITokenValidation;
import pac1.Bean.rptUtilsBean;

/**
 * Utility methods for NetHavoc: mapping of configuration and scenario payloads,
 * copying and restoring scenarios, user lookup helpers and small helpers.
 */
public class NethavocUtil {

  public  static String className = "NethavocUtil";
  public static CrudRepository  havocCurdRepository = DBManagerFactory.getDBManagerInstance().getRepository();  


  /**
   * Method for mapping DTO.
   *
   * @param jsonObject
   */
  public static HavocConfigurationResponseDTO mapHavocConfigurationResponse(JSONObject jsonObject) {

    HavocConfigurationResponseDTO responseDTO = new HavocConfigurationResponseDTO();
    ObjectMapper mapper = new ObjectMapper();
    mapper.configure(DeserializationConfig.Feature.FAIL_ON_UNKNOWN_PROPERTIES, false);
    try {
      HavocConfigurationRequestDTO jsonObj = mapper.readValue(jsonObject.toString(), HavocConfigurationRequestDTO.class);
      HavocConfigurationSshDetails sshDetailsObj = jsonObj.getSshDetails();
      jsonObj.getSshHavocAppliedUser();
      HavocConfigurationDeveloper developer = jsonObj.getDeveloper(); 
      HavocConfigurationSshProxy proxyObj = sshDetailsObj.getProxy();

      responseDTO.setSshPort(String.valueOf(sshDetailsObj.getPort()));
      responseDTO.setProxyPass(NethavocUtil.decryptPassword(proxyObj.getPassword()));
      responseDTO.setProxyIP(proxyObj.getIp());
      responseDTO.setRegionName(NethavocConstant.AWS_REGION_LIST);
      responseDTO.setConnectionType(String.valueOf(jsonObj.getConnType()));
      responseDTO.setGlobalType(jsonObj.getGlobalType());
      responseDTO.setPrivateKeyPath(sshDetailsObj.getPrivatekeyData());
      responseDTO.setProxyPort(Integer.toString(proxyObj.getPort()));
      responseDTO.setPassword(decryptPassword(sshDetailsObj.getPassword()));
      responseDTO.setPublicKeyPath(sshDetailsObj.getPublickeyData());
      responseDTO.setProxyUser(proxyObj.getUser());
      responseDTO.setUser(sshDetailsObj.getUser());
      responseDTO.setPassPhrase(sshDetailsObj.getPassphrase());
      responseDTO.setKubernetes(String.valueOf(jsonObj.getNetHavocKubernetesMode()));
      responseDTO.setDeveloper(developer);
      responseDTO.setConnTime(jsonObj.getConnTime());
      responseDTO.setSocketTime(jsonObj.getSocketTime());
      responseDTO.setGraphPreset(jsonObj.getGraphPreset());
      responseDTO.setEnableUserSetting(jsonObj.getEnableUserSetting());
      responseDTO.setPrivateKey(sshDetailsObj.getPrivatekey());
      responseDTO.setPublicKey(sshDetailsObj.getPublickey());        
      responseDTO.setTanzuHierarchy(jsonObj.getTanzuHierarchy());
      responseDTO.setEmail(jsonObj.getEmail());
  

    } catch (Exception e) {
      e.printStackTrace();
      return null;
    }
    return responseDTO;
  }

  public static NethavocScenarioRequestDTO mapDeleteHavoc(JSONObject jsonObject){

    NethavocScenarioRequestDTO nethavocScenarioRequestDTO = new NethavocScenarioRequestDTO();
   
    nethavocScenarioRequestDTO.setScenarioName(jsonObject.get("scenarioName").toString());
    nethavocScenarioRequestDTO.setLastRunNo((Long)(jsonObject.get("lastRunNo")));
    nethavocScenarioRequestDTO.setRunningHavocCount((Long)(jsonObject.get("runningHavocCount")));
    nethavocScenarioRequestDTO.setLastModifiedBy((String)(jsonObject.get("lastModifiedBy")));
    nethavocScenarioRequestDTO.setDescription(jsonObject.get("description").toString());
    nethavocScenarioRequestDTO.setPermission(jsonObject.get("permission").toString());
    nethavocScenarioRequestDTO.setScenarioType(jsonObject.get("scenarioType").toString());
    nethavocScenarioRequestDTO.setScenarioState("ARCHIVED");
    nethavocScenarioRequestDTO.setProject(jsonObject.get("project").toString());
    nethavocScenarioRequestDTO.setSubProject(jsonObject.get("subProject").toString());
    nethavocScenarioRequestDTO.setScenarioResultCount(jsonObject.get("scenarioResultCount").toString());
    NetHavocExtLogger.log(20000, className, "mapDeleteHavoc", "nethavocScenarioRequestDTO= " + nethavocScenarioRequestDTO.toString()); 

    return nethavocScenarioRequestDTO;
  }

  public static String getGraphPreset(){

    System.out.println("comming in getGraphPreset");
    JSONArray jsonArray = new JSONArray();
    JSONObject jsonObject = new JSONObject();
    String graphPreset = "";
    try{
      jsonArray = havocCurdRepository.find(NethavocConstant.DB_HAVOC_CONFIGURATION_COLLECTION, null);
      NetHavocExtLogger.log(20000, className, "getGraphPreset", "JSON Array size= " + jsonArray.size());
      NetHavocExtLogger.log(20000, className, "getGraphPreset", "JSON Array" + jsonArray.toString());
      for(int i = 0; i < jsonArray.size(); i++){
        jsonObject = (JSONObject)jsonArray.get(i);
        NetHavocExtLogger.log(20000, className, "getHavocConfiguration", "JSON object in loop" + jsonObject.toString());

        if(jsonObject.get("type") != null && (jsonObject.get("type").toString()).equals("nethavocConfiguration")){
          break; 
        }
      }
      if(jsonObject.get("graphPreset") != null)
          graphPreset = jsonObject.get("graphPreset").toString();

    }catch(Exception e){
      NetHavocExtLogger.log(40000, className, "getGraphPreset", "Exception Occured:  " + e.getMessage(), e);
      e.printStackTrace();
    }
    NetHavocExtLogger.log(20000, className, "getHavocConfiguration", "value of graphPreset=>" + graphPreset);
    return graphPreset;
  }


  /**
   * Method for validate the token.
   *
   * @param token
   */
  public static String validateToken(String token){

    try {
      System.out.println("Validate Token Called");

      String user  =  RestAPITokenValidation.getCavTokenUser(token,false);
      if(user == null || user.equals("")) {
        return "Invalid Request";
      } else {
        return user;
      }
    } catch (Exception e) {
      NetHavocExtLogger.log(40000, className, "validateToken", "ERROR OCCURED while validate the token , Reason: " + e.getMessage(), e);
      e.printStackTrace();
      return "Invalid Request";
    }
  }

  /**
   * Method for getting user.
   *
   * @param String cctx, cavToken, username, nhUser
   */
  public static String getUserFromPayLoad(String cctx, String cavToken, String username, String nhUser){
    String user = "";
    if(nhUser != null && !(nhUser.equals(""))){
      user = nhUser;
    }else if(username!=null && !username.equals("")){
      user=username;
    }else if (cctx != null){
      user = rptUtilsBean.getUserNameFrmCctx(cctx);
      if (user == null)
        return "Invalid Request";
    }
    else if (cavToken != null){
      user = validateToken(cavToken);
      if (user == null){
        return "Invalid Request";
      }
    } else {
      return "Invalid Request";
    }

    return user;
  }


  /**
   * Method for getting user.
   *
   * @param String cctx, cavToken, NethavocRequestDTO reqObj
   */

  public static String getUserFromPayLoadForConfigureHavoc(String cctx, String cavToken, NethavocRequestDTO reqObj){

    String user = "";

    if (cctx != null){
      System.out.print("CCTx ---> " + cctx);
      user = rptUtilsBean.getUserNameFrmCctx(cctx);
      if (user == null){
        return "Invalid Request";
      }
      reqObj.getTarget().setOrigin("Dashboard");
    } else if (cavToken != null){
      System.out.print("CavToken ---> " + cavToken);
      user = validateToken(cavToken);
      if (user == null){
        return "Invalid Request";
      }
      reqObj.getTarget().setOrigin("Rest API");
    } else {
      return "Invalid Request";
    }

    return user;
  }

  public static JSONObject mapHavocJson(JSONObject jsonobj, String server){
    JSONObject resJSON = new JSONObject();

    JSONObject durObj = new JSONObject();
    JSONObject runTimeObj = new JSONObject();
    JSONObject categoryObject = new JSONObject();
    JSONObject injectionTimeObject = new JSONObject();
    JSONObject targetObj = new JSONObject();
    JSONObject attributeObj = new JSONObject();
 
   if(jsonobj.get("duration") != null)
    durObj = (JSONObject)jsonobj.get("duration");
   if(jsonobj.get("runTime") != null)
    runTimeObj = (JSONObject)jsonobj.get("runTime");
   if(jsonobj.get("category") != null)
    categoryObject = (JSONObject)jsonobj.get("category");
   if(jsonobj.get("injectionTime") != null)
    injectionTimeObject = (JSONObject)jsonobj.get("injectionTime");
   if(jsonobj.get("target") != null)
    targetObj = (JSONObject)jsonobj.get("target");
   if(jsonobj.get("attributes") != null)
    attributeObj = (JSONObject)jsonobj.get("attributes");

    resJSON.put("duration", durObj);
    targetObj.replace("server", server);
    resJSON.put("runTime", runTimeObj);
    resJSON.put("category", categoryObject);
    resJSON.put("injectionTime", injectionTimeObject);
    resJSON.put("target", targetObj);
    resJSON.put("attributes", attributeObj);
    resJSON.put("scenarioName", jsonobj.get("scenarioName").toString());
    resJSON.put("isUpdate", jsonobj.get("isUpdate").toString());
    resJSON.put("id", jsonobj.get("id"));
    resJSON.put("mongoId",jsonobj.get("mongoId"));

    return resJSON;
  }

  
  public static String urlEncodedJson(String encodedJson) {

    try {
      return URLEncoder.encode(encodedJson, "UTF-8");
    } catch (Exception e) {
      NetHavocExtLogger.log(40000, className, "urlEncodedJson","Error in encoding a json = "+e.getMessage(),e);
      return "";
    }
  }

  public static NethavocResponse copyScenarioDetails(JSONArray havocDetails, JSONArray scenarioDetails, String oldSceanrio, String newSceanrio, String cctx){
    JSONObject obj = new JSONObject();

    NethavocResponse responseDetails = new NethavocResponse();
    try
    {
      NetHavocExtLogger.log(20000, className, "copyScenarioDetails", "methodCalled");
     if( scenarioDetails == null || scenarioDetails.size() == 0)
      {
        responseDetails.setResultStatus("ERROR");
        responseDetails.setMultipleMsg(false);
        responseDetails.setMessage("Scenario (" + oldSceanrio + ") details does not exist in database.");
        return responseDetails;
      }
      if(oldSceanrio.equals(newSceanrio))
      {
        responseDetails.setResultStatus("ERROR");
        responseDetails.setMultipleMsg(false);
        responseDetails.setMessage("Scenario (" + oldSceanrio + ") already exist in database.");
        return responseDetails;
      }

      JSONArray jsonArr;

       jsonArr = havocCurdRepository.find(NethavocConstant.DB_HAVOC_SCENARIO_COLLECTION, null);
      for(int i=0; i< jsonArr.size(); i++)
      {
        JSONObject scenarioDataJSon = (JSONObject) jsonArr.get(i);
        String scenarioName = scenarioDataJSon.get("scenarioName").toString();
        if(scenarioName.equals(newSceanrio))
        {
          responseDetails.setResultStatus("ERROR");
          responseDetails.setMultipleMsg(false);
          responseDetails.setMessage("Scenario (" + newSceanrio + ") already exist in database.");
          return responseDetails;
        }
      }

      ObjectMapper mapper = new ObjectMapper();
      mapper.configure(DeserializationConfig.Feature.FAIL_ON_UNKNOWN_PROPERTIES, false);

      JSONObject objDetails = (JSONObject)scenarioDetails.get(0);
      NetHavocExtLogger.log(20000, className, "copyScenarioDetails", "objDetails= " + objDetails.toString());
      NethavocScenarioRequestDTO  requestObj = mapper.readValue(objDetails.toString(), NethavocScenarioRequestDTO.class);
      requestObj.setScenarioName(newSceanrio);
      requestObj.setLastRunNo(0L);
      requestObj.setRunningHavocCount(0L);
      requestObj.setLastUpdateTime(System.currentTimeMillis());
      JSONArray blankJsonArr = new JSONArray();
      //inserting blank "Havoc" array
      requestObj.setHavocs(blankJsonArr);
      NetHavocExtLogger.log(20000, className, "copyScenarioDetails", "insert call = " + convertTOJSON(requestObj));
      //inserting scenario
      havocCurdRepository.insert(NethavocConstant.DB_HAVOC_SCENARIO_COLLECTION, convertTOJSON(requestObj), null);


      for(int i=0; i< havocDetails.size(); i++)
      {
        NetHavocExtLogger.log(20000, className, "copyScenarioDetails", "inside loop");
        JSONObject objDetailsData = (JSONObject)havocDetails.get(i);
        NethavocRequestDTO nhReqDto = mapper.readValue(objDetailsData.toString(), NethavocRequestDTO.class);
        String duration = getUserReadableDurationfromSec(nhReqDto.getDuration().getRampUp() + nhReqDto.getDuration().getStability() + nhReqDto.getDuration().getRampDown() + "");
        if(nhReqDto.getCategory().getType().equals("NH_LINUX_SERVER_TERM") || nhReqDto.getCategory().getType().equals("NH_AZ_TERM") ||  nhReqDto.getCategory().getType().equals("NH_LINUX_APP_TERM") || nhReqDto.getCategory().getType().equals("NH_AWS_TERM") || nhReqDto.getCategory().getType().equals("NH_GCP_TERM"))
         {
          duration = "NA";
         }
        nhReqDto.setDescription(NethavocUtil.getDescription(nhReqDto.getCategory(), nhReqDto.getAttributes(), nhReqDto.getAttributes().getDetails(), nhReqDto.getAttributes().getThreshOld(), duration));
        nhReqDto.setScenarioName(newSceanrio);
        NetHavocExtLogger.log(20000, className, "copyScenarioDetails", "Havoc Details to be copied -->" + convertTOJSON(nhReqDto) .toString());
        NethavocUtil.addHavocOrderForScenario(nhReqDto);
        // call to insert in the database
        JSONObject insertJsonData = havocCurdRepository.insert(NethavocConstant.DB_HAVOC_COLLECTION, convertTOJSON(nhReqDto), null);
        NetHavocExtLogger.log(20000, className, "copyScenarioDetails", "insertJsonData-->" + insertJsonData.toString());
        NetHavocExtLogger.log(20000, className, "copyScenarioDetails", "Havoc Inserted ");
      } 
      responseDetails.setResultStatus("SUCCESS");
      responseDetails.setMultipleMsg(false);
      responseDetails.setMessage("Scenario (" + oldSceanrio + ") copied successfully with " + newSceanrio + " in databse.");

      CavAuditLogger.log(3, getDataFromCCtx(cctx, true), getDataFromCCtx(cctx, false),"NetHavoc", ActivityName.NETHAVOC_COPY_SCENARIO.getActivityName(), "Scenario '"+ oldSceanrio + "' copied successfully with '" + newSceanrio + "' in databse.");
      
    }

    catch(Exception e)
    {
      e.printStackTrace();
      NetHavocExtLogger.log(40000, className, "copyScenarioDetails","Error in Copy Scenario Details = "+e.getMessage(),e);
    }
    return responseDetails;
  }
    
    /**
   * Method for restoring remove scenario.
   *
   * @param havocDetails scenarioDetails, oldScenario,cctx
   */  
  public static NethavocResponse restoreScenario(JSONArray havocDetails, JSONArray scenarioDetails, String oldSceanrio, String cctx){
    JSONObject obj = new JSONObject();

    NethavocResponse responseDetails = new NethavocResponse();
    try
    {
      if( scenarioDetails == null || scenarioDetails.size() == 0)
      {
        responseDetails.setResultStatus("ERROR");
        responseDetails.setMultipleMsg(false);
        responseDetails.setMessage("Scenario (" + oldSceanrio + ") details does not exist in database.");
        return responseDetails;
      }
      ObjectMapper mapper = new ObjectMapper();
      mapper.configure(DeserializationConfig.Feature.FAIL_ON_UNKNOWN_PROPERTIES, false);

      JSONObject updateJson = new JSONObject();
      JSONObject jsonObj;
      if(havocDetails != null && havocDetails.size() != 0)
      {
        updateJson.put("scenarioState", "AVAILABLE");  
      }
      else
      {
        updateJson.put("scenarioState", "DRAFT"); 
      }
      JSONObject filterJson = new JSONObject();
      filterJson.put("scenarioName",oldSceanrio);
      jsonObj = havocCurdRepository.update(NethavocConstant.DB_HAVOC_SCENARIO_COLLECTION, null, filterJson, updateJson);
      NetHavocExtLogger.log(20000, className, "restoreScenario", "Json Response -->  "  + jsonObj.toString());
      if(jsonObj.get("status").toString().equals("true"))
      {
        responseDetails.setResultStatus("SUCCESS");
        responseDetails.setMultipleMsg(false);
        responseDetails.setMessage("Scenario (" + oldSceanrio + ")  restored successfully.");
        CavAuditLogger.log(3, getDataFromCCtx(cctx, true), getDataFromCCtx(cctx, false),"NetHavoc", ActivityName.NETHAVOC_RESTORE_SCENARIO.getActivityName(), "scenario '"+ oldSceanrio + "'  restored successfully.");
      }
      else
      {
        responseDetails.setResultStatus("ERROR");
        responseDetails.setMultipleMsg(false);
        responseDetails.setMessage("Error in restore scenario(" + oldSceanrio+")");
      }
      return responseDetails;
    }
    catch(Exception e)
    {
      NetHavocExtLogger.log(40000, className, "copyScenarioDetails","Error in Copy Scenario Details = "+e.getMessage(),e);
    }
    return responseDetails;
  }

  public static long getCurrent(String uid){
     try{
      String time = uid.substring(3, uid.length() - 5);
      return Long.parseLong(time);
     }catch(Exception e){
      e.printStackTrace();
      return -1;
     }
  }

  public static String  getlocalIp(){
    return "127.0.0.1";
  }


  public static int isInboundMode(int autoScale){
     try{
      int ND_SERVER = 0x1;
      int CMON_SERVER =0x2;
      int CMON_FORCED_INBOUND =0x4;
      if ((autoScale & CMON_SERVER) == 0)
               return 0;
      return 1;
     }catch(Exception e){
      e.printStackTrace();
      return 0;
     }
  }

}
