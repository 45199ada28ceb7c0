package com.dorrerio.nethavoc.utils;

import com.dorrerio.configdb.crudFactory.CrudRepository;
import com.dorrerio.configdb.dbManagerFactory.DBManagerFactory;
import com.dorrerio.gui.server.webdashboard.utils.CommonUtils;
import com.dorrerio.nethavoc.constants.NethavocConstant;
import com.dorrerio.nethavoc.dto.NethavocRequestDTO;
import com.dorrerio.nethavoc.dto.NethavocResponse;
import com.dorrerio.nethavoc.dto.OperationResult;
import com.dorrerio.nethavoc.dto.Output;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Vector;
import org.json.simple.JSONObject;

import pac1.Bean.ActivityName;
import pac1.Bean.AuditLog.main.CavAuditLogger;
import pac1.Bean.CmdExec;
import pac1.Bean.Config;
import pac1.Bean.NetHavocExtLogger;

/*
 * Helpers for NetHavoc: fault tables, response building, token validation
 * and running the NetHavoc manager.
 */
public class NethavocUtil {

  public static String className = NethavocUtil.class.getSimpleName();

  // Maps each fault keyword to its fault category.
  public static Map<String, String> faultsSet = new HashMap<String, String>();

  static {
    faultsSet.put("NH_AWS_TERM", "State");
    faultsSet.put("NH_GCP_TERM", "State");
    faultsSet.put("NH_AZ_TERM", "State");
    faultsSet.put("NH_AZ_TERM", "State");
    faultsSet.put("NH_LINUX_APP_TERM", "State");
    faultsSet.put("NH_LINUX_SERVER_TERM", "State");
    faultsSet.put("NH_LINUX_TIME_TRAVEL", "State");

    faultsSet.put("NH_IBMMQ_HAVOC", "Distort");
    faultsSet.put("NH_KAFKA_HAVOC", "Distort");
    faultsSet.put("NH_TIBCO_HAVOC", "Distort");

    faultsSet.put("NH_LINUX_BURN_CPU", "Resource");
    faultsSet.put("NH_LINUX_FILL_DISK", "Resource");
    faultsSet.put("NH_LINUX_BURN_IO", "Resource");
    faultsSet.put("NH_LINUX_FILL_MEM", "Resource");

    faultsSet.put("NH_LINUX_NW_CORRUPT", "Network");
    faultsSet.put("NH_LINUX_NW_LATENCY", "Network");
    faultsSet.put("NH_LINUX_NW_LOSS", "Network");
    faultsSet.put("NH_LINUX_BLACK_HOLE", "Network");
    faultsSet.put("NH_LINUX_DNS_FAIL", "Network");

    faultsSet.put("NH_APP_INB_SER", "Application");
    faultsSet.put("NH_APP_OUT_SER", "Application");
    faultsSet.put("NH_APP_MET_CAL", "Application");
    faultsSet.put("NH_APP_MET_EXC", "Application");
    faultsSet.put("NH_APP_MEM_LEK", "Application");
    faultsSet.put("NH_APP_BURN_CPU", "Application");
    faultsSet.put("NH_APP_KILL", "Application");
    faultsSet.put("NH_APP_THR_LEK", "Application");

  }

  private static HashMap<String, Integer> connectionTImeoutKeyword = new HashMap<String, Integer>();
  public static CrudRepository havocCurdRepository =
      DBManagerFactory.getDBManagerInstance().getRepository();
  // Stores the NetHavoc commands.
  private static HashMap<String, String> havocCommand =
      new HashMap<String, String>();
  public static HashMap<String, String> havocRsaPath = new HashMap<String, String>();
  private static String defaultRsaPrivateFilePath = Config.getWorkPath() + "/netHavoc"
      + "/havocRsa" + "/privatekey";
  private static String defaultRsaPublicFilePath = Config.getWorkPath() + "/netHavoc" + "/havocRsa"
      + "/publickey";

  static {
    havocCommand.put("NETHAVOC_CPU_CORE",
        "grep+-c+%5Eprocessor+%2Fproc%2Fcpuinfo");
    havocCommand.put("NETHAVOC_INTERFACE", "ls%20%2Fsys%2Fclass%2Fnet");
    havocCommand.put("NETHAVOC_DISK_PARTITION", "df -h");
    havocRsaPath.put("NH_RSA_PRIVATE_KEY_PATH", defaultRsaPrivateFilePath);
    havocRsaPath.put("NH_RSA_PUBLIC_KEY_PATH", defaultRsaPublicFilePath);
    connectionTImeoutKeyword.put("NETHAVOC_CONNECTION_TIMEOUT", 5000);
    connectionTImeoutKeyword.put("NETHAVOC_SOCKET_TIMEOUT", 32000);
  }

  public static String convertTOJSON(java.lang.Object obj) {

    Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    return gson.toJson(obj);
  }

  public static String generateUniqueKey() {
    try {
      Random rndObj = new Random();
      int random = (10000) + rndObj.nextInt(90000);
      return "NHM" + System.currentTimeMillis() + random;
    } catch (Exception e) {
      NetHavocExtLogger.log(
          40000,
          className,
          "generateUniqueKey",
          "Error Occured ,Reason:" + e.getMessage(),
          e);
      return "NHM" + System.currentTimeMillis() + "ERROR";
    }
  }

  public static String faultName(String fault) {

    String name = "";
    if (fault.equalsIgnoreCase("NH_LINUX_BURN_CPU"))
      name = "CPU Burst";
    else if (fault.equalsIgnoreCase("NH_LINUX_FILL_DISK"))
      name = "Disk Swindle";
    else if (fault.equalsIgnoreCase("NH_LINUX_APP_TERM"))
      name = "Abort Application";
    else if (fault.equalsIgnoreCase("NH_AZ_TERM"))
      name = "Terminates Cloud Instance";
    else if (fault.equalsIgnoreCase("NH_LINUX_NW_CORRUPT"))
      name = "Intrude Network";
    else if (fault.equalsIgnoreCase("NH_LINUX_NW_LOSS"))
      name = "Trim Network Packets";
    else if (fault.equalsIgnoreCase("NH_LINUX_NW_LATENCY"))
      name = "Dormant Network";
    else if (fault.equalsIgnoreCase("NH_AWS_TERM"))
      name = "Terminates Cloud Instance";
    else if (fault.equalsIgnoreCase("NH_LINUX_SERVER_TERM"))
      name = "Kill Server";
    else if (fault.equalsIgnoreCase("NH_LINUX_BLACK_HOLE"))
      name = "Interstellar";
    else if (fault.equalsIgnoreCase("NH_LINUX_DNS_FAIL"))
      name = "DNS Breakdown";
    else if (fault.equalsIgnoreCase("NH_LINUX_TIME_TRAVEL"))
      name = "Teleport";
    else if (fault.equalsIgnoreCase("NH_LINUX_FILL_MEM"))
      name = "Memory Outlay";
    else if (fault.equalsIgnoreCase("NH_LINUX_BURN_IO"))
      name = "I/O Shoot Up";
    else if (fault.equalsIgnoreCase("NH_GCP_TERM"))
      name = "Terminates Cloud Instance";
    else if (fault.equalsIgnoreCase("NH_IBMMQ_HAVOC"))
      name = "IBMMQ";
    else if (fault.equalsIgnoreCase("NH_KAFKA_HAVOC"))
      name = "KAFKA";
    else if (fault.equalsIgnoreCase("NH_TIBCO_HAVOC"))
      name = "TIBCO";
    else if (fault.equalsIgnoreCase("NH_APP_INB_SER")) {
      name = "Alter Inbound Service";
    } else if (fault.equalsIgnoreCase("NH_APP_OUT_SER")) {
      name = "Alter Outbound Service";
    } else if (fault.equalsIgnoreCase("NH_APP_MET_CAL")) {
      name = "Method Invocation";
    } else if (fault.equalsIgnoreCase("NH_APP_MET_EXC")) {
      name = "Method Exception";
    } else if (fault.equalsIgnoreCase("NH_APP_MEM_LEK")) {
      name = "Heap Memory Leak";
    } else if (fault.equalsIgnoreCase("NH_APP_THR_LEK")) {
      name = "Thread Leak";
    } else if (fault.equalsIgnoreCase("NH_APP_KILL")) {
      name = "Application Kill";
    } else if (fault.equalsIgnoreCase("NH_APP_BURN_CPU")) {
      name = "Application CPU Burst";
    }
    return name;
  }

  public static String base64Encoder(String data) {
    byte[] encodedBytes = Base64.getEncoder().encode(data.getBytes());
    String base64String = new String(encodedBytes);
    return base64String;
  }

  public static String havocName(String osType, String havocType) {
    String havoc = "";
    try {
      if (osType.equalsIgnoreCase("LINUX") && havocType.equalsIgnoreCase("cpuBurst")) {
        havoc = NethavocConstant.LINUX_BURN_CPU;
      }
    } catch (Exception e) {
    }

    return havoc;
  }

  public static String getAlertSubjectHierarchykey(String OS) {
    String hierarchykey = "";
    try {
      if (OS.equals(NethavocConstant.LINUX_MACHINE) || OS.equals(NethavocConstant.WINDOWS_MACHINE))
        hierarchykey = "tier>server";
      else if (OS.equals(NethavocConstant.KUBER_MACHINE)
          || OS.equals(NethavocConstant.KUBER_MACHINE_OLD_FLOW))
        hierarchykey = "node>pod>container";
      else if (OS.equals(NethavocConstant.DOCKER_MACHINE)) {
        hierarchykey = "tier>server>container";
      } else if (OS.equals(NethavocConstant.IBM_CF_MACHINE)) {
        hierarchykey = "appname>instanceid";
      } else if (OS.equals(NethavocConstant.PCF_MACHINE)) {
        hierarchykey = "cluster>diego>app>containerid";
      }

    } catch (Exception e) {
    }
    return hierarchykey;
  }

  public static NethavocResponse getConfiguredResponse(
      JSONObject responseObj, NethavocRequestDTO reqObj, String operation, int exitstatus,
      String cctx) {
    NethavocResponse response = new NethavocResponse();
    ArrayList<Output> outObj = new ArrayList<Output>();
    try {
      Output outputObj = new Output();
      response.setScenKeywordExist(false);
      response.setMultipleMsg(true);
      boolean status = Boolean.parseBoolean(responseObj.get("status") + "");
      String _id = responseObj.get("_id") + "";
      boolean isErrorWhileConfigured = false;
      String vecOutput = "";
      if (exitstatus == 1) isErrorWhileConfigured = true;
      if (status && !_id.equals("-1")) {
        response.setResultStatus("SUCCESS");
        response.setScenarioKeywordConfigured(false);
        outputObj.setFaultId(reqObj.getId());
        outputObj.setFaultStatus("Success");
        outputObj.setFaultType(reqObj.getCategory().getType());
        outputObj.setHavocMongoId(_id);
        if (operation.equals("CONFIGUREANDACTIVATED")) {
          outputObj.setOperation("Configure & Apply");
          if (!isErrorWhileConfigured) {
            // Audit Log
            CavAuditLogger.log(
                3,
                getDataFromCCtx(cctx, true),
                getDataFromCCtx(cctx, false),
                "NetHavoc",
                ActivityName.NETHAVOC_CONFIGURE.getActivityName(),
                "Havoc configured and applied successfully in scenario '"
                    + reqObj.getScenarioName()
                    + "'");

            outputObj.setReason("Havoc configured and applied successfully in the system.");

          } else {
            outputObj.setReason("Havoc is configured but failed to activate.");
          }
        } else if (operation.equals("CONFIGURED")) {
          outputObj.setOperation("Configure");
          outputObj.setReason("Havoc configured successfully in the system.");

          // Audit Log
          CavAuditLogger.log(
              3,
              getDataFromCCtx(cctx, true),
              getDataFromCCtx(cctx, false),
              "NetHavoc",
              ActivityName.NETHAVOC_CONFIGURE.getActivityName(),
              "Havoc configured successfully in '" + reqObj.getScenarioName() + "'");

        } else if (operation.equals("UPDATEANDACTIVATED")) {
          outputObj.setOperation("Update & Apply");
          if (!isErrorWhileConfigured) {
            outputObj.setReason("Havoc updated and applied successfully in the system.");
          } else {
            outputObj.setReason("Havoc is updated but failed to activate.");
          }
        } else if (operation.equals("UPDATEGHAVOC")) {
          outputObj.setOperation("Update");
          outputObj.setReason("Havoc updated successfully in the system.");
          // Audit Log
          CavAuditLogger.log(
              3,
              getDataFromCCtx(cctx, true),
              getDataFromCCtx(cctx, false),
              "NetHavoc",
              ActivityName.NETHAVOC_UPDATE.getActivityName(),
              "Havoc updated successfully in '" + reqObj.getScenarioName() + "'");

        } else if (operation.equals("REAPPLY")) {
          outputObj.setOperation("Reapply");
          outputObj.setReason("Havoc reapplied successfully in the system.");
          CavAuditLogger.log(
              3,
              getDataFromCCtx(cctx, true),
              getDataFromCCtx(cctx, false),
              "NetHavoc",
              ActivityName.NETHAVOC_REAPPLY.getActivityName(),
              "Havoc Reapplied successfully in the system.");
        }
        outObj.add(outputObj);
        response.setOutput(outObj);
      } else {
        response.setResultStatus("ERROR");
        response.setScenarioKeywordConfigured(false);
        outputObj.setFaultId(reqObj.getId());
        outputObj.setFaultStatus("Failed");
        outputObj.setFaultType(reqObj.getCategory().getType());
        if (operation.equals("CONFIGUREANDACTIVATED")) {
          outputObj.setOperation("Configure & Apply");
          outputObj.setReason("Error in configure and applied havoc in the system.");
        } else if (operation.equals("CONFIGURED")) {
          outputObj.setOperation("Configure");
          outputObj.setReason("Error in configure havoc in the system.");
        } else if (operation.equals("UPDATEANDACTIVATED")) {
          outputObj.setOperation("Update & Apply");
          outputObj.setReason("Error in update and applied havoc in the system.");
        } else if (operation.equals("UPDATEGHAVOC")) {
          outputObj.setOperation("Update");
          outputObj.setReason("Error in update havoc in the system.");
        } else if (operation.equals("REAPPLY")) {
          outputObj.setOperation("Reapply");
          outputObj.setReason("Error in reapply havoc in the system.");
        }
        outObj.add(outputObj);
        response.setOutput(outObj);
      }
    } catch (Exception e) {
      NetHavocExtLogger.log(
          40000,
          className,
          "getGlobalUserPasswordField",
          e.getMessage(),
          e);
    }
    if (!reqObj.getScenarioName().equals("default")) {
      response.setScenarioKeywordConfigured(true);
      response.setScenKeywordExist(true);
    }

    return response;
  }

  public static OperationResult validateToken(String token, NethavocRequestDTO requestObj) {
    OperationResult res = null;
    try {

      if (token == null) {
        NetHavocExtLogger.log(
            40000, className, "validateToken", "Token is null ", null);
        res = new OperationResult();
        res.setMessage("Request is Invalid,Please Provide valid token.");
        res.setResultStatus("ERROR");
        res.setValidateToken(false);
        return res;
      }

      // A dummy token skips validation.
      if (token.equals("BYPASSHAVOCTOKEN")) {

        NetHavocExtLogger.log(
            20000,
            className,
            "validateToken",
            "Request coming with Dummy Token, So no validation done for this request.",
            null);
        res = new OperationResult();
        res.setUser("Dummy User");
        res.setValidateToken(true);
        return res;
      }

      NetHavocExtLogger.log(
          20000,
          className,
          "validateToken",
          "Start Validating the Token ",
          null);
      int isTokenValid = CommonUtils.decryptgeneratedToken(token);
      if (isTokenValid != 0) {
        String errorMessage = CommonUtils.getErrorMessageForToken(isTokenValid);
        res = new OperationResult();
        res.setMessage(errorMessage);
        res.setResultStatus("ERROR");
        res.setValidateToken(false);
        return res;
      }
      CommonUtils commonUtils = new CommonUtils();
      res = new OperationResult();
      if (commonUtils.getDecrptedToken(token) != null)
        res.setUser(commonUtils.getDecrptedToken(token));
      res.setValidateToken(true);
      return res;
    } catch (Exception e) {
      NetHavocExtLogger.log(
          40000,
          className,
          "validateToken",
          "ERROR OCCURED while validate the token , Reason: " + e.getMessage(),
          e);
      res = new OperationResult();
      res.setMessage("Request is Invaild");
      res.setResultStatus("ERROR");
      res.setValidateToken(false);
      return res;
    }
  }

  public static List<String> activatehavoc(String user, String havocID) {

    NethavocResponse response = new NethavocResponse();
    List<String> result = null;
    String shellArgs = "";
    try {
      result = runCommandThread("nh_manager.sh", shellArgs);
    } catch (Exception e) {
      e.printStackTrace();
    }
    return result;
  }

  public int executeNHManger(String shell_name, String cmdArgs) {
    int exitCode = 1;
    try {
      NetHavocExtLogger.log(
          20000,
          className,
          "executeNHManger",
          "Command " + shell_name + " with Arguments " + cmdArgs + " is triggered",
          null);
      Vector<String> outputData = new Vector<String>();
      CmdExec cmdExec = new CmdExec();
      outputData =
          cmdExec.getResultByCommandExtendedVersionNetHavoc(
              null, shell_name, cmdArgs.toString(), 1, "appuser", "appuser", "NetHavoc",
              "ExitNHProc");
      NetHavocExtLogger.log(
          20000,
          className,
          "executeNHManger",
          "vector data = " + outputData.toString(),
          null);
      for (int i = 0; i < outputData.size(); i++) {
        if ((outputData.get(i) != null)
            && ((outputData.get(i).toUpperCase().contains("SUCCESS"))
                || (outputData.get(i).toUpperCase().contains("SUCCESS:"))))
          exitCode = 0;
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
    return exitCode;
  }

  public JSONObject executeNHMangerScenario(String shell_name, String cmdArgs) {
    JSONObject runScenarioJson = new JSONObject();
    try {
      NetHavocExtLogger.log(
          20000,
          className,
          "executeNHMangerScenario",
          "Command " + shell_name + " with Arguments " + cmdArgs + " is triggered",
          null);
      Vector<String> outputData = new Vector<String>();
      CmdExec cmdExec = new CmdExec();
      outputData =
          cmdExec.getResultByCommandExtendedVersionNetHavoc(
              null, shell_name, cmdArgs.toString(), 1, "appuser", "appuser", "NetHavoc",
              "ExitNHProc");
      NetHavocExtLogger.log(
          20000,
          className,
          "executeNHMangerScenario",
          "vector data = " + outputData.toString(),
          null);
      // Each line is "STATUS|runNum" on success, or "ERROR: message" on failure.
      for (int i = 0; i < outputData.size(); i++) {
        String[] dataArr = outputData.get(i).split("\\|");
        if (dataArr[0].toUpperCase().contains("SUCCESS")) {
          runScenarioJson.put("exitCode", 0);
          runScenarioJson.put("runNum", dataArr[1]);
        } else {
          runScenarioJson.put("exitCode", 1);
          runScenarioJson.put("errorMsg", dataArr[0].split(":")[1].trim());
        }
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
    return runScenarioJson;
  }
}
