package com.dorrerio.nethavoc.utils;

import com.dorrerio.configdb.crudFactory.CrudRepository;
import com.dorrerio.configdb.dbManagerFactory.DBManagerFactory;
import com.dorrerio.nethavoc.constants.NethavocConstant;
import com.dorrerio.nethavoc.dto.HavocConfigurationDeveloper;
import com.dorrerio.nethavoc.dto.HavocConfigurationRequestDTO;
import com.dorrerio.nethavoc.dto.HavocConfigurationSshDetails;
import com.dorrerio.nethavoc.dto.HavocConfigurationSshHavocAppliedUser;
import com.dorrerio.nethavoc.dto.HavocConfigurationSshProxy;
import com.dorrerio.nethavoc.dto.NethavocRequestDTO;
import com.dorrerio.nethavoc.dto.NethavocScenarioRequestDTO;
import com.dorrerio.nethavoc.dto.Targets;
import com.dorrerio.utils.CommonUtility;
import java.util.HashMap;
import java.util.List;
import java.util.Vector;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import org.codehaus.jackson.map.DeserializationConfig;
import org.codehaus.jackson.map.ObjectMapper;
import org.json.simple.JSONArray;
import org.json.simple.JSONObject;
import pac1.Bean.NetHavocExtLogger;
import pac1.Bean.TestRunDetailsDTO;

/**
 * Static helpers for NetHavoc: running shell commands in a worker thread, reading
 * Havoc test run data from the database, building command-line arguments, and
 * copying configuration values from JSON objects into configuration DTOs.
 */
public class NethavocUtil {

	
	public static String className = "NethavocUtil";
	private static HashMap<String, Integer> connectionTImeoutKeyword = new HashMap<String, Integer>();
	public static CrudRepository havocCurdRepository = DBManagerFactory.getDBManagerInstance().getRepository();



   public static <T> List<String> runCommandThread(String shell_name, String cmdArgs) {
    try{
      NetHavocExtLogger.log(20000, className, "runCommandThread", "Command " + shell_name + " with Arguments " + cmdArgs + " is triggered" , null);
      Vector<String> vecData = new Vector<String>();
      
      ShellCallable callable = new ShellCallable(vecData, shell_name, cmdArgs, 1, "dorrerio", "dorrerio", "nethavoc", "ExitNHProc");
      ExecutorService executor = null;
      Future<Vector<String>> future = null;
      
      try{
        executor = Executors.newFixedThreadPool(1);
        future = executor.submit(callable);
        
        try{
          int socketTimeOutValue = 32000;
          if ((connectionTImeoutKeyword != null) && (connectionTImeoutKeyword.get("NETHAVOC_SOCKET_TIMEOUT") != null)) socketTimeOutValue = connectionTImeoutKeyword.get("NETHAVOC_SOCKET_TIMEOUT").intValue(); 
          NetHavocExtLogger.log(10000, className, "runCommandThread", "Keyword=NETHAVOC_SOCKET_TIMEOUT Value=" + socketTimeOutValue);
          vecData = future.get(socketTimeOutValue, TimeUnit.MILLISECONDS);
        } catch(Exception e){
          NetHavocExtLogger.log(30000, className, "runCommandThread", "Task Cancelled as Time Out[32000]  Occured for Thread Call ,Command " + shell_name + " with Arguments " + cmdArgs + " is triggered,Reason: " + e.getMessage(), null);
          future.cancel(true);
        }
        
        if (vecData == null) NetHavocExtLogger.log(10000, className, "runCommandThread", "Thread OutPut is NULL for Command " + shell_name + " with Arguments " + cmdArgs, null);
      } catch (Exception e){
        NetHavocExtLogger.log(40000, className, "runCommandThread", "ERROR occured while calling Thread for Command " + shell_name + " with Arguments " + cmdArgs + ",Reason: " + e.getMessage(), e);
      } finally {
        if (executor != null) {
          NetHavocExtLogger.log(20000, className, "runCommandThread", "Destroying thread for Command " + shell_name + " with Arguments " + cmdArgs, null);
          executor.shutdown();
        }
        future = null;
        executor = null;
      }
      return vecData;
    } catch(Exception e){
      NetHavocExtLogger.log(40000, className, "runCommandThread", "ERROR occured while calling Thread for Command " + shell_name + " with Arguments " + cmdArgs + ",Reason: " + e.getMessage(), e);
      return null;
    }
  }
   
   
   public static void getTestRunFromDB( String havocID, NethavocRequestDTO reqDto) {
    try {

      //Retrieve the havoc id and get the testrun name
      NetHavocExtLogger.log(20000, className, "getTestRunFromDB", "havoc id = " + havocID);
      String filterJson = String.format("{\"id\" : \"%s\"}",havocID);
      JSONArray jsonArr = NethavocUtil.havocCurdRepository.findByFilter(NethavocConstant.DB_HAVOC_COLLECTION, filterJson, null);
      
      if(jsonArr != null){
        NetHavocExtLogger.log(20000, className, "getTestRunFromDB", "JSON Arr = " + jsonArr + ", Size - "+ jsonArr.size());
        JSONObject jsonObject = (JSONObject) jsonArr.get(0);
        
        ObjectMapper mapper = new ObjectMapper();
        mapper.configure(DeserializationConfig.Feature.FAIL_ON_UNKNOWN_PROPERTIES, false);
        NethavocRequestDTO requestObj = (NethavocRequestDTO) mapper.readValue(jsonObject.toString(), NethavocRequestDTO.class);
        
        NetHavocExtLogger.log(20000, className, "getTestRunFromDB", "test run = " + requestObj.getTarget().getTestrun());
        Targets targetObj = new Targets();
        targetObj.setTestrun(requestObj.getTarget().getTestrun());
        
        reqDto.setTarget(targetObj);
      }
    } catch (Exception e) {
      NetHavocExtLogger.log(40000, className, "getTestRunFromDB", "Error in getting testrun from the DB,Reason: " + e.getMessage(), e);
      e.printStackTrace();
    }
    
  }

   
   public static String getTestRunFromSceanrioConfiguration(String scenarioname) {
     
    String testrun = "1234"; 
    
    try {
      NetHavocExtLogger.log(20000, className, "getTestRunFromSceanrioConfiguration", "Sceanrio name = " + scenarioname);
      
      //First get collection and then object
      String filterJson = String.format("{\"scenarioName\" : \"%s\"}",scenarioname);
      JSONArray jsonArr = NethavocUtil.havocCurdRepository.findByFilter(NethavocConstant.DB_HAVOC_SCENARIO_COLLECTION, filterJson, null);
      if(jsonArr != null){
        NetHavocExtLogger.log(20000, className, "getTestRunFromDB", "JSON Arr = " + jsonArr + ", Size - "+ jsonArr.size());
        
        JSONObject jsonObject = (JSONObject) jsonArr.get(0);
        
        ObjectMapper mapper = new ObjectMapper();
        mapper.configure(DeserializationConfig.Feature.FAIL_ON_UNKNOWN_PROPERTIES, false);
        NethavocScenarioRequestDTO requestObj = (NethavocScenarioRequestDTO) mapper.readValue(jsonObject.toString(), NethavocScenarioRequestDTO.class);
        
        NetHavocExtLogger.log(20000, className, "getTestRunFromSceanrioConfiguration", "test run = " + requestObj.getTestRun());
        testrun = requestObj.getTestRun();

      }
    }
    catch(Exception e) {
      NetHavocExtLogger.log(40000, className, "getTestRunFromSceanrioConfiguration", "Error in getting testrun from the DB,Reason: " + e.getMessage(), e);
    }
    
    return testrun;
  }
   
   
   public static String getHavocCmdArgs(NethavocRequestDTO reqObj, String operation, boolean nhmanagerInvocation, String baseurl, String user) {
        
     String cmdArgs = "";
        try{
            // -t [testrun]
            // -u [HavocId]
            // -o operation type . 3 for Start , 5 For Stop
            
            if(reqObj.isClusterReq()) {
              if("STOP".equals(operation)){
                cmdArgs = " -m 2 -t " + reqObj.getTarget().getTestrun() +" -U " + user + " -p -10 -o 5 -u " + reqObj.getId() + " -B " + baseurl + " -z 1" ;
              } else if("ACTIVATED".equals(operation)){
                cmdArgs = " -m 2 -t " + reqObj.getTarget().getTestrun() +" -U " + user + " -p -10 -o 3 -u " + reqObj.getId() + " -B " + baseurl + " -z 1";
              }
            } else {
              
              int invocationMode = 0;
              if(!(reqObj.isNhmanagerInvocation())) {
                invocationMode = 2;
              }
              
              if(invocationMode == 0) {
                
                if ("STOP".equals(operation)){
                  cmdArgs = " -m 2 -t " + reqObj.getTarget().getTestrun() +" -U " + user + " -p -10 -o 5 -u " + reqObj.getId() + " -B " + baseurl + " -z " + invocationMode;
                } else if ("ACTIVATED".equals(operation)){
                  cmdArgs = " -m 2 -t " + reqObj.getTarget().getTestrun() +" -U " + user + " -p -10 -o 3 -u " + reqObj.getId() + " -B " + baseurl + " -z " + invocationMode;
                }
                
              }else {
                
                if ("STOP".equals(operation)){
                  cmdArgs = " -m 2 -t " + reqObj.getTarget().getTestrun() +" -U " + user + " -p -10 -o 5 -u " + reqObj.getId() + " -z " + invocationMode;
                } else if ("ACTIVATED".equals(operation)){
                  cmdArgs = " -m 2 -t " + reqObj.getTarget().getTestrun() +" -U " + user + " -p -10 -o 3 -u " + reqObj.getId() + " -z " + invocationMode;
                }
              }
              
            }
            
            if(!(reqObj.getScenarioName().equals("default"))) cmdArgs = cmdArgs + " -n " +reqObj.getScenarioName();

        } catch(Exception e) {
            NetHavocExtLogger.log(40000, className, "getHavocCmdArgs","ERROR occured while calling Thread for Command");
            e.printStackTrace();
          }
        
        return cmdArgs;
    }
   
   
   public static String getScenarioCmdArgs(String scenarioName, String calCulatedTime, String operation, String user, NethavocScenarioRequestDTO reqDto) {
      
      String cmdArgs = "";
      try{
        String testrun = "";
        if(!reqDto.getTestRun().equals("")) testrun = reqDto.getTestRun();
        else {
          TestRunDetailsDTO testRunDetailsDTO  = null;
          testRunDetailsDTO = CommonUtility.getTestRunDetailsObj(null);
          testrun = testRunDetailsDTO.getTestRun();
          NetHavocExtLogger.log(20000, className, "getHavocCmdArgs", "Testrun = " + testrun);
        }

        if(reqDto.isClusterReq()) {
          if("11".equals(operation)) {
            
            NetHavocExtLogger.log(20000, className, "getHavocCmdArgs", "Inside Scenario Run operation ");
            cmdArgs = "-m 2 -p -10 -o 3 -n " + scenarioName + " -T " + calCulatedTime + " -t " + testrun + " -U " + user + " -B " +reqDto.getBaseurl() + " -z 1";
            
          } else if("12".equals(operation)) {
            
            NetHavocExtLogger.log(20000, className, "getHavocCmdArgs", "Inside Scenario Stop operation ");
            if(reqDto.getRunNum() == 0) {
              cmdArgs = "-m 2 -p -10 -o 5 -n " + scenarioName + " -t " + testrun + " -U " + user + " -B " + reqDto.getBaseurl() + " -z 1";
            } else {
              cmdArgs = "-m 2 -p -10 -o 5 -n " + scenarioName + " -t " + testrun + " -U " + user + " -B " + reqDto.getBaseurl() + " -z 1 -r " + reqDto.getRunNum();
            }
             
          }
        } else {
          int invocationMode =0;
          if(!(reqDto.isNhmanagerInvocation())) {
            invocationMode = 2;
          }
                  
                  // -o 3 starts and -o 5 stops the scenario; -T is the run time in seconds
                  if(invocationMode == 0) {
                    if ("11".equals(operation)){
                      
                      NetHavocExtLogger.log(20000, className, "getHavocCmdArgs", "Inside Scenario Run operation ");
                      cmdArgs = "-m 2 -p -10 -o 3 -n " + scenarioName + " -T " + calCulatedTime + " -t " + testrun + " -U " + user + " -B " +reqDto.getBaseurl() + " -z 1";
                      
                    } else if("12".equals(operation)){
                      
                      NetHavocExtLogger.log(20000, className, "getHavocCmdArgs", "Inside Scenario Stop operation ");
                      cmdArgs = "-m 2 -p -10 -o 5 -n " + scenarioName + " -t " + testrun + " -U " + user + " -B " + reqDto.getBaseurl() + " -z 1"; 
                      
                    }
                  }else {
                    if ("11".equals(operation)){
                      
                      NetHavocExtLogger.log(20000, className, "getHavocCmdArgs", "Inside Scenario Run operation ");
                      cmdArgs = "-m 2 -p -10 -o 3 -n " + scenarioName + " -T " + calCulatedTime + " -t " + testrun + " -U " + user + " -z " + invocationMode + " -u "+reqDto.getId();
                      
                    } else if("12".equals(operation)){
                      
                      NetHavocExtLogger.log(20000, className, "getHavocCmdArgs", "Inside Scenario Stop operation ");
                      cmdArgs = "-m 2 -p -10 -o 5 -n " + scenarioName + " -t " + testrun + " -U " + user + " -z " + invocationMode + " -u "+reqDto.getId();
                      
                    }
                  }
                  
                }
                NetHavocExtLogger.log(20000, className, "getHavocCmdArgs", "Command Args for Scenario Execution = " + cmdArgs);
                
              } catch(Exception e) {
                NetHavocExtLogger.log(40000, className, "getHavocCmdArgs","ERROR occured while calling Thread for Command");
                e.printStackTrace();
              }
              
              return cmdArgs;
            }
   
   public static String calculateSecBetweenDate(String endDateTime) {
          
    try {
      long currentTimeInMs = System.currentTimeMillis();
      long diffSecond = (Long.parseLong(endDateTime) - currentTimeInMs)/ 1000;
      diffSecond = diffSecond + 1;
      return Long.toString(diffSecond);
    } catch (Exception e) {
      return "0";
    }
    
  }
   
   // Fills values left empty or zero in the request from the stored JSON configuration
   public static HavocConfigurationRequestDTO mapHavocConfiguration(HavocConfigurationRequestDTO reqObj, JSONObject jsonObj){
     
     HavocConfigurationSshDetails sshDetails = new HavocConfigurationSshDetails();
     HavocConfigurationSshHavocAppliedUser sshHavocAppliedUser = new HavocConfigurationSshHavocAppliedUser();
     HavocConfigurationDeveloper developer = new HavocConfigurationDeveloper();
     HavocConfigurationSshProxy proxy = new HavocConfigurationSshProxy();
     
     JSONObject  jsonSshDetails = new JSONObject();
     JSONObject  jsonSshHavocAppliedUser = new JSONObject();
     JSONObject  jsonDeveloper = new JSONObject();
     JSONObject  jsonProxy = new JSONObject();
     
     try {
       
      if( jsonObj.get("sshDetails") != null) jsonSshDetails =  (JSONObject) jsonObj.get("sshDetails");
      if( jsonObj.get("sshHavocAppliedUser") != null) jsonSshHavocAppliedUser =  (JSONObject) jsonObj.get("sshHavocAppliedUser");
      if( jsonSshDetails.get("proxy") != null) jsonProxy =  (JSONObject) jsonSshDetails.get("proxy");
      if( jsonObj.get("developer") != null) jsonDeveloper =  (JSONObject) jsonObj.get("developer");
      
      
      if(Long.toString(reqObj.getSshDetails().getConnType()).equals("0"))  sshDetails.setConnType((Long)jsonSshDetails.get("connType"));
      if(reqObj.getSshDetails().getPassword().toString().equals(""))  sshDetails.setPassword(jsonSshDetails.get("password").toString());
      if(Long.toString(reqObj.getSshDetails().getPort()).equals("0")) sshDetails.setPort((Long)(jsonSshDetails.get("port")));
      if(reqObj.getSshDetails().getPrivatekey().toString().equals(""))  sshDetails.setPrivatekey(jsonSshDetails.get("privatekey").toString());
      if(reqObj.getSshDetails().getPublickey().toString().equals(""))  sshDetails.setPublickey(jsonSshDetails.get("publickey").toString());
      if(reqObj.getSshDetails().getUser().toString().equals(""))  sshDetails.setUser(jsonSshDetails.get("user").toString());
      if(reqObj.getSshDetails().getProxy().getIp().equals(""))  proxy.setIp(jsonProxy.get("ip").toString());
      if(reqObj.getSshDetails().getProxy().getPassword().equals(""))  proxy.setPassword(jsonProxy.get("password").toString());
      if(Integer.toString(reqObj.getSshDetails().getProxy().getPort()).equals("0"))  proxy.setPort((Integer)jsonProxy.get("port"));
      if(reqObj.getSshDetails().getProxy().getUser().toString().equals(""))  proxy.setUser(jsonProxy.get("user").toString());
      sshDetails.setProxy(proxy);
      reqObj.setSshDetails(sshDetails);
      
            
      if(reqObj.getSshHavocAppliedUser().getName().toString().equals("")) sshHavocAppliedUser.setName(jsonSshHavocAppliedUser.get("name").toString());
      if(reqObj.getSshHavocAppliedUser().getPassword().toString().equals("")) sshHavocAppliedUser.setPassword(jsonSshHavocAppliedUser.get("password").toString());
      reqObj.setSshHavocAppliedUser(sshHavocAppliedUser);
       
      if(reqObj.getDeveloper().getDebugMode().toString().equals("0")) developer.setDebugMode(Long.parseLong(jsonDeveloper.get("debugMode").toString()));
      reqObj.setDeveloper(developer);
      if(Long.toString(reqObj.getConnTimeout()).equals("0")) reqObj.setConnTimeout((Integer) jsonObj.get("connTimeout"));
      if(Long.toString(reqObj.getSocketTimeout()).equals("0")) reqObj.setSocketTimeout((Integer) jsonObj.get("socketTimeout"));
      if(Integer.toString(reqObj.getNetHavocKubernetesMode()).equals("0")) reqObj.setNetHavocKubernetesMode((Integer) jsonObj.get("netHavocKubernetesMode"));
      if(Integer.toString(reqObj.getEnableCopyScript()).equals("0")) reqObj.setEnableCopyScript((Integer) jsonObj.get("enableCopyScript"));
      }
     
     catch (Exception e) {
       e.printStackTrace();
     }
        
     return reqObj;
     

   }

}
