/*
 * Prepares a nethavoc request DTO before use. It fills default fields (id, category name, client,
 * run time), encodes credentials, and URL-encodes the attributes of NH_APP_ types. It also
 * attaches subject info from a JSON metrics file and builds a description that includes a readable
 * duration. The metrics file is parsed into the static fields nhFilemetrixData and
 * lastModifiedTime and is re-read only when its modification time changes, so every caller shares
 * one cache. havocWiseJSON runs setDefaultFields first, then getNHMetricData, and builds the
 * description last. Failures are logged or printed rather than thrown, so a caller can receive a
 * partly filled DTO.
 */
package com.dorrerio.nethavoc.utils;

import com.jalrerix.nethavoc.dto.NethavocDetailsDTOs.Attributes;
import com.dorrerio.nethavoc.dto.Client;
import com.dorrerio.nethavoc.dto.InjectionTime;
import com.dorrerio.nethavoc.dto.NethavocRequestDTO;
import com.dorrerio.nethavoc.dto.RunTime;
import com.dorrerio.nethavoc.dto.SSHDetailsRequest;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.net.URLEncoder;

import org.json.simple.JSONArray;
import org.json.simple.JSONObject;
import org.json.simple.parser.JSONParser;

import pac1.Bean.Config;
import pac1.Bean.NetHavocExtLogger;

public class HavocWiseJsonImpl {
  
  /**
   * Source tag passed to every NetHavocExtLogger call in this class.
   */
  private static String className = "HavocWiseJsonImpl";
  /**
   * Built once at class load from Config.getWorkPath().
   */
  public static String nhMetrixJsonPath = Config.getWorkPath() + "/webapps/UnifiedDashboard/config/netHavocMetrixInfo.json";
  /**
   * Zero means the file has never been loaded, which forces the first read even if the file's
   * timestamp were zero.
   */
  public static long lastModifiedTime = 0;
  
  /**
   * Shared cache that starts empty, so lookups find nothing until a load succeeds. A successful
   * parse replaces it whole.
   */
  public static JSONObject nhFilemetrixData = new JSONObject();
  
  public static void getNHMetricData()
  {
    File file = new File(nhMetrixJsonPath);
    try
    {
      // A missing file leaves whatever was cached before in place.
      if(!file.exists())    // Chk if file exists or not
      {
        NetHavocExtLogger.log(20000,className, "getNHMetricData", "File Not Exists.");  
      }
      else
      {
        // Example: first call with lastModifiedTime 0 reads the file; a second call with an
        // unchanged timestamp skips it; after the file is edited the timestamps differ and it is
        // read again.
        if(lastModifiedTime != 0 && file.lastModified() == lastModifiedTime)  // chk last modified time
        {
          NetHavocExtLogger.log(20000,className, "getNHMetricData", "File already upto date, no change in file..");  
        }
        else
        {
          NetHavocExtLogger.log(20000,className, "getNHMetricData", "lastModifiedTime = " + lastModifiedTime +", File Last Updated = " + file.lastModified());   
          // The timestamp is captured before reading but stored only after parsing succeeds, so a
          // read or parse failure leaves the old value and the next call tries again.
          long fileModifiedTime = file.lastModified();
          String line,fileData = ""; 
          try (BufferedReader br = new BufferedReader(new FileReader(file)))
          {
            // readLine strips line terminators, so the lines are joined with no newline between
            // them before parsing.
            while ((line = br.readLine()) != null) 
            {
              fileData += line;
            }
          }
          
          JSONParser parser = new JSONParser();
          // The cast throws when the top-level JSON value is not an object; the catch below then
          // logs it and the cache is left unchanged.
          nhFilemetrixData = (JSONObject) parser.parse(fileData);
          lastModifiedTime = fileModifiedTime;
          NetHavocExtLogger.log(20000, className, "getNHMetricData", "JSOn File Data has been updated." + nhFilemetrixData.toString());  
        }
      }
    }
    catch(Exception e)
    {
      NetHavocExtLogger.log(40000, className, "getNHMetricData", "Error in getNHMetricData Parsing/Reading . " + e.getMessage());
    }
    finally
    {
      if(file != null)
        file = null;
    }
    
  }
  
  /**
   * this method is used to construct havoc type wise json
   * @param dataObj
   * @param user 
   */  
  @SuppressWarnings("unchecked")
  public static void havocWiseJSON(NethavocRequestDTO dataObj, String user) {
    try
    {
      // The computed havoc type is only printed to the console and is not used afterwards.
      if(dataObj.getCategory().getOs() != null && dataObj.getCategory().getType() !=null){
        String havocType = NethavocUtil.havocName(dataObj.getCategory().getOs(), dataObj.getCategory().getType());
        System.out.println("havoc Type = "+havocType);        
      }
      dataObj.setPermissionKeyMap(null);
      // Defaults run before the description is built, so the category name looked up there is
      // already set when getDescription reads the category.
      setDefaultFields(dataObj, user);
      
      //this havoc type contains app jsons
      
      if(dataObj.getCategory().getType().startsWith("NH_APP_"))
      {
        Attributes havocAttributes = dataObj.getAttributes();
        // The attributes are serialised to JSON, URL-encoded, and stored back inside the same
        // attributes object.
        String encryptedjson = NethavocUtil.urlEncodedJson(NethavocUtil.convertTOJSON(havocAttributes));
        NetHavocExtLogger.log(20000,className, "havocWiseJSON", "Application json encoded.");
        havocAttributes.setEncryptedApplicationJson(encryptedjson);
        NetHavocExtLogger.log(20000,className, "havocWiseJSON", "Application json set in attributes.");
        dataObj.setAttributes(havocAttributes);
      }
      
      
      // A separate try means a malformed metrics structure only skips the subject info and does
      // not stop the description from being built.
      try
      {
        // get metrix data from netHavocMetrixInfo.json File
        getNHMetricData();
        String metricDataKey = "nethavocMetrics";
        // Lookup path is nethavocMetrics, then the category's os, then its type, then subjectInfo.
        // Each level is cast to JSONObject, and a wrong shape throws into the inner catch.
        if(nhFilemetrixData != null && nhFilemetrixData.get(metricDataKey) != null)
        {
          JSONObject havocObj = (JSONObject) nhFilemetrixData.get(metricDataKey);
          
          JSONObject havocObjOS = (JSONObject) havocObj.get(dataObj.getCategory().getOs());
          if(havocObjOS != null && havocObjOS.get(dataObj.getCategory().getType()) != null)
          {
            JSONObject havocTypeObj = (JSONObject) havocObjOS.get(dataObj.getCategory().getType());
            if(havocTypeObj != null && havocTypeObj.get("subjectInfo") != null){
              dataObj.setSubjectInfo((JSONArray) havocTypeObj.get("subjectInfo"));
            }
          }
        }
      }
      catch(Exception e)
      {
        NetHavocExtLogger.log(40000, className, "havocWiseJSON", "Error in setAttribute SubjectInfo.." + e.getMessage());  
      }
      
      // Total duration is built from the ramp-up, stability and ramp-down values and passed as a
      // string to the readable-duration helper.
      String duration = NethavocUtil.getUserReadableDurationfromSec(dataObj.getDuration().getRampUp()+dataObj.getDuration().getStability() +dataObj.getDuration().getRampDown()+"");
      // For these termination types the duration is replaced with "NA".
      if(dataObj.getCategory().getType().equals("NH_LINUX_SERVER_TERM") || dataObj.getCategory().getType().equals("NH_AZ_TERM")|| dataObj.getCategory().getType().equals("NH_LINUX_APP_TERM") || dataObj.getCategory().getType().equals("NH_AWS_TERM") || dataObj.getCategory().getType().equals("NH_GCP_TERM"))
      {
        duration = "NA";
      }
      dataObj.setDescription(NethavocUtil.getDescription(dataObj.getCategory(), dataObj.getAttributes(), dataObj.getAttributes().getDetails(), dataObj.getAttributes().getThreshOld(), duration));
    }
    catch(Exception e){
      e.printStackTrace();
    }
  }
  
  /**
   * this method is used to set id, category name, client, run time and injection time, and to encode credentials
   * @param dataObj
   */
  public static void setDefaultFields(NethavocRequestDTO dataObj, String user) {
    try
    {
      // Updates keep their existing id; only new requests get a freshly generated key.
      if(!dataObj.isUpdate())
      {
        dataObj.setId(NethavocUtil.generateUniqueKey());
      }

      dataObj.getCategory().setType(dataObj.getCategory().getType());
      // The category name is looked up in faultsSet using the category type as the key.
      dataObj.getCategory().setName(NethavocUtil.faultsSet.get(dataObj.getCategory().getType()));
      
      Client client = new Client();
      client.setType("UI");
      client.setCreatedBy(user);
      dataObj.setClient(client);
      
      // A request-level test run overrides the target's test run, and the resulting value is then
      // copied into the new RunTime.
      if(dataObj.getTestRun() != null)
        dataObj.getTarget().setTestrun(dataObj.getTestRun());
      
      RunTime runtime = new RunTime();
      runtime.setTrNum(dataObj.getTarget().getTestrun());
      runtime.setAppliedBy(user);
      dataObj.setRunTime(runtime);
      
      InjectionTime injectionTime = dataObj.getInjectionTime();
      if(dataObj.getInjectionTime() != null && dataObj.getInjectionTime().getDelay() != 0)
      {
        injectionTime.setDelay(dataObj.getInjectionTime().getDelay());
        dataObj.setInjectionTime(injectionTime);
      }
      
      if(dataObj.getTarget().getSshDetails() != null)
      {
        SSHDetailsRequest sshDetailsReqObject = dataObj.getTarget().getSshDetails();
        // The plain password is replaced in place on the same SSH details object by the value from
        // encryptPassword.
        if(sshDetailsReqObject.getPassword() != null)
        {         
          NetHavocExtLogger.log(20000, className, "ssHhavocWiseJSON", "SSH password received.");
          sshDetailsReqObject.setPassword(NethavocUtil.encryptPassword(sshDetailsReqObject.getPassword()));           
          NetHavocExtLogger.log(20000, className, "encryptedssHhavocWiseJSON", "SSH password encrypted.");
          dataObj.getTarget().setSshDetails(sshDetailsReqObject);
        }
      }
      
      // to encode the access id
      if(dataObj.getAttributes().getDetails().getAccessID() != null)
      {  
        dataObj.getAttributes().getDetails().setAccessID(NethavocUtil.base64Encoder(dataObj.getAttributes().getDetails().getAccessID()));
      }
      // to encode the secret access key
      if(dataObj.getAttributes().getDetails().getSecretAccessKey() != null)
      {  
        dataObj.getAttributes().getDetails().setSecretAccessKey(NethavocUtil.base64Encoder(dataObj.getAttributes().getDetails().getSecretAccessKey()));
      }
    }
    catch(Exception e)
    {
      // Any exception stops the remaining steps, so the DTO can be left with only some defaults
      // applied.
      NetHavocExtLogger.log(40000, className, "setDefaultFields", "Exception = " + e.getMessage(),e);
    }
  }
  
  /**
   * this method is used to URL-encode the attributes json of CPU burn 
   * @param dataObj
   */
  public static void encryptJsonFormat(NethavocRequestDTO dataObj)
  {
    try {
      // Only NH_APP_BURN_CPU is handled; all other types return unchanged.
      if(dataObj.getCategory().getType().equals("NH_APP_BURN_CPU"))
      {
        JSONParser parser = new JSONParser();
        // The attributes' toString output must be JSON object text; it is parsed, reserialised and
        // URL-encoded as UTF-8.
        JSONObject jsondata = (JSONObject) parser.parse(dataObj.getAttributes().toString());
        String encodedJson = URLEncoder.encode(jsondata.toString(),"UTF-8");
        System.out.println("encoded json = "+encodedJson);
        dataObj.getAttributes().setEncryptedApplicationJson(encodedJson);
      }
    }
    catch(Exception e){
      e.printStackTrace();
    }
  }

  public static void main(String[] args) {

  }

}
