/*
 * Shared helpers for the havoc feature: fault lookup tables, response and description text,
 * manager command arguments, scenario edits stored through the repository, and probes that read
 * CPU, interface and disk facts from target machines. Static maps filled in the static blocks hold
 * fault categories, stored probe commands, key file folders and timeouts, and the probe methods
 * read them. Each probe builds a shell command for the machine type and runs it through
 * getCMDOutputFromAdminServer, CmdExec or kubectl, then turns the returned lines into JSON text.
 * copyScenarioDetails calls addHavocOrderForScenario before each havoc insert, and the counting
 * methods need maps seeded by putChildStatusCount. Most methods catch their own exceptions and
 * return "", "0", null or an ERROR response instead of throwing.
 */
package com.dorrerio.nethavoc.utils;

import com.dorrerio.cavmon.client.AdminServer;
import com.dorrerio.configdb.crudFactory.CrudRepository;
import com.dorrerio.configdb.dbManagerFactory.DBManagerFactory;
import com.dorrerio.gui.server.nethavoc.util.NetHavocConstant;
import com.dorrerio.gui.server.webdashboard.utils.CommonUtils;
import com.dorrerio.nethavoc.constants.NethavocConstant;
import com.jalrerix.nethavoc.constants.NethavocConstants;
import com.jalrerix.nethavoc.dto.NethavocDetailsDTOs.Attributes;
import com.dorrerio.nethavoc.dto.Category;
import com.dorrerio.nethavoc.dto.CompactResults;
import com.jalrerix.nethavoc.dto.NethavocDetailsDTOs.Details;
import com.dorrerio.nethavoc.dto.HavocConfigurationDeveloper;
import com.dorrerio.nethavoc.dto.HavocConfigurationRequestDTO;
import com.dorrerio.nethavoc.dto.HavocConfigurationResponseDTO;
import com.dorrerio.nethavoc.dto.HavocConfigurationSshDetails;
import com.dorrerio.nethavoc.dto.HavocConfigurationSshHavocAppliedUser;
import com.dorrerio.nethavoc.dto.HavocConfigurationSshProxy;
import com.dorrerio.nethavoc.dto.NethavocRequestDTO;
import com.jalrerix.nethavoc.dto.RunNetHavocScenarioResponse;
import com.jalrerix.nethavoc.dto.NethavocScenarioRequestDTO;
import com.dorrerio.nethavoc.dto.OperationResult;
import com.jalrerix.nethavoc.dto.RunNetHavocScenarioResponseOutput;
import com.dorrerio.nethavoc.dto.Request;
import com.dorrerio.nethavoc.dto.Response;
import com.dorrerio.nethavoc.dto.Results;
import com.dorrerio.nethavoc.dto.Targets;
import com.jalrerix.nethavoc.dto.NethavocDetailsDTOs.Threshold;
import com.dorrerio.utils.CommonUtility;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.net.URLEncoder;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Calendar;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Vector;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import org.codehaus.jackson.map.DeserializationConfig;
import org.codehaus.jackson.map.ObjectMapper;
import org.dorrerio.main.auditlogging.dto.HTTPHeaderInfo;
import org.json.simple.JSONArray;
import org.json.simple.JSONObject;
import org.json.simple.JSONValue;

import pac1.Bean.ActivityName;
import pac1.Bean.AuditLog.main.CavAuditLogger;
import pac1.Bean.CmdExec;
import pac1.Bean.Config;
import pac1.Bean.DCInfoDTO;
import pac1.Bean.EncryptDecryptPass;
import pac1.Bean.NetHavocExtLogger;
import pac1.Bean.TestRunDetailsDTO;
import pac1.Bean.acl.main.RestAPITokenValidation;
import pac1.Bean.rptUtilsBean;

/*
 * Helpers for NetHavoc: fault tables, response building, token validation
 * and running the NetHavoc manager.
 */
public class NethavocUtil {

  /**
   * Simple class name, passed as the source name to every NetHavocExtLogger call in this class so
   * log lines can be traced back here.
   */
  public static String className = NethavocUtil.class.getSimpleName();

  // Maps each fault keyword to its fault category.
  public static Map<String, String> faultsSet = new HashMap<String, String>();

  static {
    // Keys are the same fault type codes that faultName and getDescription match, and values are
    // one of State, Distort, Resource, Network or Application. A HashMap keeps no insertion order,
    // so iterating this map does not follow the grouping written below.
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

  /**
   * Timeout values keyed by keyword. runCommandThread waits in milliseconds on the socket entry,
   * and getCMDOutputFromAdminServer passes the same entry to setTimeout. Both fall back to 32000
   * when the key is missing.
   */
  private static HashMap<String, Integer> connectionTImeoutKeyword = new HashMap<String, Integer>();
  /**
   * One repository instance, obtained when the class loads. Every static and instance method here
   * shares it for find, insert and update calls on the havoc, scenario and configuration
   * collections.
   */
  public static CrudRepository havocCurdRepository =
      DBManagerFactory.getDBManagerInstance().getRepository();
  // Stores the NetHavoc commands.
  private static HashMap<String, String> havocCommand =
      new HashMap<String, String>();
  /**
   * Folders for uploaded key files. Probe methods append the request's key file name to them, so
   * NH_RSA_PRIVATE_KEY_PATH plus "/" plus "id1" gives the work path followed by
   * "/netHavoc/havocRsa/privatekey/id1".
   */
  public static HashMap<String, String> havocRsaPath = new HashMap<String, String>();
  /**
   * Both defaults are built from Config.getWorkPath() once, when the class initializes. A work
   * path that changes afterwards is not picked up by the probes.
   */
  private static String defaultRsaPrivateFilePath = Config.getWorkPath() + "/netHavoc"
      + "/havocRsa" + "/privatekey";
  private static String defaultRsaPublicFilePath = Config.getWorkPath() + "/netHavoc" + "/havocRsa"
      + "/publickey";

  static {
    // getCpuCores, getInterface and getDiskPartition look up these stored commands. Each method
    // also holds its own default and uses the map value only when the key is present and non-null.
    havocCommand.put("NETHAVOC_CPU_CORE",
        "grep+-c+%5Eprocessor+%2Fproc%2Fcpuinfo");
    havocCommand.put("NETHAVOC_INTERFACE", "ls%20%2Fsys%2Fclass%2Fnet");
    havocCommand.put("NETHAVOC_DISK_PARTITION", "df -h");
    havocRsaPath.put("NH_RSA_PRIVATE_KEY_PATH", defaultRsaPrivateFilePath);
    havocRsaPath.put("NH_RSA_PUBLIC_KEY_PATH", defaultRsaPublicFilePath);
    connectionTImeoutKeyword.put("NETHAVOC_CONNECTION_TIMEOUT", 5000);
    connectionTImeoutKeyword.put("NETHAVOC_SOCKET_TIMEOUT", 32000);
  }

  /**
   * Serializes with HTML escaping off, so characters such as <, > and = stay literal. getJson
   * would turn them into unicode escapes instead. A new Gson is built on each call, so nothing is
   * shared between threads.
   */
  public static String convertTOJSON(Object obj) {

    Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    return gson.toJson(obj);
  }

  /**
   * Builds "NHM", then the current epoch milliseconds, then a random number from 10000 to 99999.
   * For example, millis 123 and random 45678 give "NHM12345678". getCurrent and
   * CompareDataValuesInfo drop exactly these 3 leading and 5 trailing characters to get the
   * millisecond part back.
   */
  public static String generateUniqueKey() {
    try {
      Random rndObj = new Random();
      // nextInt(90000) yields 0 to 89999. Adding 10000 keeps the value between 10000 and 99999, so
      // the suffix is always exactly five digits.
      int random = (10000) + rndObj.nextInt(90000);
      return "NHM" + System.currentTimeMillis() + random;
    } catch (Exception e) {
      NetHavocExtLogger.log(
          40000,
          className,
          "generateUniqueKey",
          "Error Occured ,Reason:" + e.getMessage(),
          e);
      // The fallback suffix "ERROR" is also five characters, so getCurrent on this key still
      // yields the millisecond part.
      return "NHM" + System.currentTimeMillis() + "ERROR";
    }
  }

  /**
   * Maps a fault type code to its display label, ignoring case, so "nh_linux_burn_cpu" gives "CPU
   * Burst". The AWS, GCP and Azure terminate codes share one label. An unknown code gives "". A
   * null code throws NullPointerException on the first comparison, because this method has no
   * catch.
   */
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

  /**
   * Encodes the string's bytes in the platform default charset and builds the result with that
   * same charset, so "abc" gives "YWJj". Non-ASCII text can encode differently on machines with
   * different defaults. A null argument throws NullPointerException.
   */
  public static String base64Encoder(String data) {
    byte[] encodedBytes = Base64.getEncoder().encode(data.getBytes());
    return new String(encodedBytes);
  }

  /**
   * Only the Linux machine type with havocType "cpuBurst", ignoring case, maps to a code:
   * LINUX_BURN_CPU. Every other pair gives "". A null osType throws inside the try, and the empty
   * catch also leaves "".
   */
  public static String havocName(String osType, String havocType) {
    String havoc = "";
    try {
      if (osType.equalsIgnoreCase(NethavocConstant.LINUX_MACHINE) && havocType.equalsIgnoreCase("cpuBurst")) {
        havoc = NethavocConstant.LINUX_BURN_CPU;
      }
    } catch (Exception e) {
    }

    return havoc;
  }

  /**
   * Returns the alert hierarchy path for a machine type, compared exactly and case-sensitively
   * against the constants; the Docker type gives "tier>server>container". Unknown types give "". A
   * null OS throws, is caught, and also gives "".
   */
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

  /**
   * Turns the repository reply of a configure, update or reapply into a response with one output
   * item. Success needs a "status" that parses to true and an "_id" other than "-1". exitstatus 1
   * keeps the SUCCESS status but switches to the failed-activation reason. For example, status
   * true, _id "abc", operation CONFIGUREANDACTIVATED and exitstatus 1 give SUCCESS with reason
   * "Havoc is configured but failed to activate.".
   */
  public static RunNetHavocScenarioResponse getConfiguredResponse(
      JSONObject responseObj, NethavocRequestDTO reqObj, String operation, int exitstatus,
      String cctx) {
    RunNetHavocScenarioResponse response = new RunNetHavocScenarioResponse();
    ArrayList<RunNetHavocScenarioResponseOutput> outObj = new ArrayList<RunNetHavocScenarioResponseOutput>();
    try {
      RunNetHavocScenarioResponseOutput outputObj = new RunNetHavocScenarioResponseOutput();
      // These defaults are set before any branch runs. The scenario flags are overwritten after
      // the try for any scenario other than "default".
      response.setScenKeywordExist(false);
      response.setMultipleMsg(true);
      // Concatenating with "" turns a missing key into the text "null". A missing status therefore
      // parses to false, and a missing _id becomes "null", which is not "-1" and so does not count
      // as failure by itself.
      boolean status = Boolean.parseBoolean(responseObj.get("status") + "");
      String _id = responseObj.get("_id") + "";
      boolean isErrorWhileConfigured = false;
      String vecOutput = "";
      // Only exit status 1 counts as an activation failure. 0, negative and other values all count
      // as activated.
      if (exitstatus == 1) isErrorWhileConfigured = true;
      if (status && !_id.equals("-1")) {
        response.setResultStatus("SUCCESS");
        response.setScenarioKeywordConfigured(false);
        outputObj.setFaultId(reqObj.getId());
        outputObj.setFaultStatus("Success");
        outputObj.setFaultType(reqObj.getCategory().getType());
        outputObj.setHavocMongoId(_id);
        // Operation codes are compared exactly. An unknown code still adds the output item with
        // SUCCESS but leaves operation and reason unset. Audit entries are written for
        // configure-and-apply without error, configure, update and reapply, but not for
        // update-and-apply.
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
        // The error branch uses the same operation labels with error reasons and writes no audit
        // entry. An unknown operation again leaves operation and reason unset.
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
      // Any exception, such as a null category on reqObj, is only logged. The response is still
      // returned with whatever fields were set before the failure.
      NetHavocExtLogger.log(
          40000,
          className,
          "getGlobalUserPasswordField",
          e.getMessage(),
          e);
    }
    // This runs outside the try, so a null scenario name throws to the caller. Any scenario other
    // than "default" marks the keyword as configured and existing, even when the result is ERROR.
    if (!reqObj.getScenarioName().equals("default")) {
      response.setScenarioKeywordConfigured(true);
      response.setScenKeywordExist(true);
    }

    return response;
  }

  /**
   * Validates a generated token. A null token, a nonzero code from
   * CommonUtils.decryptgeneratedToken, or any exception gives an ERROR result with validateToken
   * false. On success, validateToken is true and the user is set when decryption yields one; no
   * result status is set in that case.
   */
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

      NetHavocExtLogger.log(
          20000,
          className,
          "validateToken",
          "Start Validating the Token ",
          null);
      // Zero means the token is valid. Every other value is an error code, which
      // getErrorMessageForToken turns into the message text.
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
      // The token is decrypted twice: once for the null check and once for the stored value.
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

  /**
   * Runs NethavocConstants.HAVOC_SHELL with empty arguments through runCommandThread and returns
   * its output lines. The result can be null when that call fails. Exceptions here are printed and
   * also leave null.
   */
  public static List<String> activatehavoc(String user, String havocID) {

    RunNetHavocScenarioResponse response = new RunNetHavocScenarioResponse();
    List<String> result = null;
    String shellArgs = "";
    try {
      result = runCommandThread(NethavocConstants.HAVOC_SHELL, shellArgs);
    } catch (Exception e) {
      e.printStackTrace();
    }
    return result;
  }

  /**
   * Runs the manager shell through CmdExec and returns 0 if any output line contains "SUCCESS" in
   * any letter case, otherwise 1. For example, lines "starting" and "Success: done" give 0. An
   * exception, including one from a null cmdArgs, is printed and leaves the result at 1.
   */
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
      // The fixed user, group and ExitNHProc arguments match those passed by
      // executeNHMangerScenario, so both methods run the manager the same way.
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
      // Null lines are skipped. One matching line anywhere is enough, and later lines cannot set
      // the code back to 1.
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

  /**
   * Runs the manager for a scenario and turns its output into a JSON object with exitCode, plus
   * runNum or errorMsg. Keys are overwritten line by line, so the last line decides exitCode,
   * while an errorMsg written by an earlier line stays in the object. An exception is printed, and
   * the keys put so far are returned, possibly none.
   */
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
        // For example, "SUCCESS|17" gives exitCode 0 and runNum "17", and "ERROR: bad input" gives
        // exitCode 1 and errorMsg "bad input". A line without ':' keeps its whole trimmed text,
        // because indexOf returns -1 and substring then starts at 0.
        String[] dataArr = outputData.get(i).split("\\|");
        if (dataArr[0].toUpperCase().contains("SUCCESS")) {
          runScenarioJson.put("exitCode", 0);
          runScenarioJson.put("runNum", dataArr[1]);
        } else {
          runScenarioJson.put("exitCode", 1);
          runScenarioJson.put("errorMsg", dataArr[0].substring(dataArr[0].indexOf(':') + 1).trim());
        }
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
    return runScenarioJson;
  }

	



   /**
    * Runs a shell command on a one-thread executor and waits at most the socket timeout, which
    * defaults to 32000 ms, for its output. On a timeout or any other wait failure, the task is
    * cancelled with interrupt and the Vector handed to the callable is returned, not null. A
    * callable that completes with null makes the method return null. The executor is shut down in
    * finally on every path.
    */
   public static List<String> runCommandThread(String shell_name, String cmdArgs) {
    try{
      NetHavocExtLogger.log(20000, className, "runCommandThread", "Command " + shell_name + " with Arguments " + cmdArgs + " is triggered" , null);
      Vector<String> vecData = new Vector<String>();
      
      ShellCallable callable = new ShellCallable(vecData, shell_name, cmdArgs, 1, "dorrerio", "dorrerio", "nethavoc", "ExitNHProc");
      ExecutorService executor = null;
      Future<Vector<String>> future = null;
      
      try{
        // A new single-thread pool is created per call, so a slow command never blocks the
        // commands of other calls. The shutdown below lets the pool's thread end once its task
        // stops.
        executor = Executors.newFixedThreadPool(1);
        future = executor.submit(callable);
        
        try{
          int socketTimeOutValue = 32000;
          if ((connectionTImeoutKeyword != null) && (connectionTImeoutKeyword.get("NETHAVOC_SOCKET_TIMEOUT") != null)) socketTimeOutValue = connectionTImeoutKeyword.get("NETHAVOC_SOCKET_TIMEOUT").intValue(); 
          NetHavocExtLogger.log(10000, className, "runCommandThread", "Keyword=NETHAVOC_SOCKET_TIMEOUT Value=" + socketTimeOutValue);
          // vecData is replaced by the callable's result only when the task completes in time.
          // Otherwise vecData still refers to the Vector passed in when the callable was built.
          vecData = future.get(socketTimeOutValue, TimeUnit.MILLISECONDS);
        } catch(Exception e){
          NetHavocExtLogger.log(30000, className, "runCommandThread", "Task Cancelled as Time Out[32000]  Occured for Thread Call ,Command " + shell_name + " with Arguments " + cmdArgs + " is triggered,Reason: " + e.getMessage(), null);
          // cancel(true) requests an interrupt of the running task. The method then goes on to
          // return the current vecData.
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
      // An exception outside the inner handling, for example from logging, makes the method return
      // null instead.
      return vecData;
    } catch(Exception e){
      NetHavocExtLogger.log(40000, className, "runCommandThread", "ERROR occured while calling Thread for Command " + shell_name + " with Arguments " + cmdArgs + ",Reason: " + e.getMessage(), e);
      return null;
    }
  }
   
   
   /**
    * Loads the havoc with the given id and copies only its test run into reqDto. reqDto's target
    * is replaced by a new Targets that holds just that test run. If the lookup returns an empty
    * array, get(0) throws, the error is logged and reqDto is left as it was.
    */
   public static void getTestRunFromDB( String havocID, NethavocRequestDTO reqDto) {
    try {

      //Retrieve the havoc id and get the testrun name
      NetHavocExtLogger.log(20000, className, "getTestRunFromDB", "havoc id = " + havocID);
      // The id is placed into the filter text as given, with no JSON escaping.
      // addHavocOrderForScenario, by contrast, escapes its scenario name.
      String filterJson = String.format("{\"id\" : \"%s\"}",havocID);
      JSONArray jsonArr = NethavocUtil.havocCurdRepository.findByFilter(NethavocConstant.DB_HAVOC_COLLECTION, filterJson, null);
      
      if(jsonArr != null){
        NetHavocExtLogger.log(20000, className, "getTestRunFromDB", "JSON Arr = " + jsonArr + ", Size - "+ jsonArr.size());
        JSONObject jsonObject = (JSONObject) jsonArr.get(0);
        
        ObjectMapper mapper = new ObjectMapper();
        mapper.configure(DeserializationConfig.Feature.FAIL_ON_UNKNOWN_PROPERTIES, false);
        // Unknown fields in the stored document are ignored because FAIL_ON_UNKNOWN_PROPERTIES is
        // off, so extra stored keys do not make mapping fail.
        NethavocRequestDTO requestObj = mapper.readValue(jsonObject.toString(), NethavocRequestDTO.class);
        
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

   
   /**
    * Looks up a scenario by name and returns its stored test run. A missing scenario, an empty
    * result or a mapping failure is logged and gives "". A stored null test run is returned as
    * null.
    */
   public static String getTestRunFromSceanrioConfiguration(String scenarioname) {
     
    String testrun = ""; 
    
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
        NethavocScenarioRequestDTO requestObj = mapper.readValue(jsonObject.toString(), NethavocScenarioRequestDTO.class);
        
        NetHavocExtLogger.log(20000, className, "getTestRunFromSceanrioConfiguration", "test run = " + requestObj.getTestRun());
        testrun = requestObj.getTestRun();

      }
    }
    catch(Exception e) {
      NetHavocExtLogger.log(40000, className, "getTestRunFromSceanrioConfiguration", "Error in getting testrun from the DB,Reason: " + e.getMessage(), e);
    }
    
    return testrun;
  }
   
   
   /**
    * Builds the manager arguments to start one havoc (operation "ACTIVATED", -o 3) or stop it
    * ("STOP", -o 5). Cluster requests always get -B and -z 1. Other requests get -z 0 with -B when
    * reqObj.isNhmanagerInvocation() is true, and -z 2 without -B when it is false. For example,
    * STOP with test run 42, user u1, id H1, base B1 and invocation true gives " -m 2 -t 42 -U u1
    * -p -10 -o 5 -u H1 -B B1 -z 0".
    */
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
              
              // The invocation mode is written out as the -z value, so it must stay 0 or 2 to
              // match the two argument shapes built below.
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
            
            // Any operation other than STOP or ACTIVATED leaves cmdArgs empty, yet a non-default
            // scenario still gets " -n name" appended. A null scenario name throws here; after
            // logging, the arguments built so far are returned.
            if(!(reqObj.getScenarioName().equals("default"))) cmdArgs = cmdArgs + " -n " +reqObj.getScenarioName();

        } catch(Exception e) {
            NetHavocExtLogger.log(40000, className, "getHavocCmdArgs","ERROR occured while calling Thread for Command");
            e.printStackTrace();
          }
        
        return cmdArgs;
    }
   
   
   /**
    * Builds manager arguments for a whole scenario. Operation "11" starts it with -o 3 and -T set
    * to calCulatedTime, and "12" stops it with -o 5. An empty test run on reqDto is replaced by
    * the current one from CommonUtility. Cluster stops add -r with the run number unless it is 0.
    * Non-cluster requests with manager invocation write -z 1 with -B. Without invocation they
    * write -z 2 and -u with the request id instead of -B. Other codes give "".
    */
   public static String getScenarioCmdArgs(String scenarioName, String calCulatedTime, String operation, String user, NethavocScenarioRequestDTO reqDto) {
      
      String cmdArgs = "";
      try{
        String testrun = "";
        // reqDto.getTestRun() must not be null. A null makes equals throw; the catch logs it and
        // "" is returned.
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
            // For example, scenario S1, time 300, test run 42, user u1 and base B1 give "-m 2 -p
            // -10 -o 3 -n S1 -T 300 -t 42 -U u1 -B B1 -z 1". Unlike getHavocCmdArgs, these strings
            // start without a leading space.
            cmdArgs = "-m 2 -p -10 -o 3 -n " + scenarioName + " -T " + calCulatedTime + " -t " + testrun + " -U " + user + " -B " +reqDto.getBaseurl() + " -z 1";
            
          } else if("12".equals(operation)) {
            
            NetHavocExtLogger.log(20000, className, "getHavocCmdArgs", "Inside Scenario Stop operation ");
            // A run number of 0 leaves -r out, so the stop is not tied to one run.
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
   
   /**
    * Returns the whole seconds from now until endDateTime, given as epoch milliseconds in text,
    * plus one. For example, an end 10,500 ms ahead gives 10 + 1 = "11". Division truncates toward
    * zero, so an end up to 999 ms in the past still gives "1", and anything further back gives
    * zero or a negative value. Non-numeric input gives "0".
    */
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
     
     // proxy is null when sshDetails is null. The checks below read reqObj.getSshDetails()
     // directly, though, so a request without SSH details throws at once and is returned with
     // nothing filled.
     HavocConfigurationSshDetails sshDetails = reqObj.getSshDetails();
     HavocConfigurationSshHavocAppliedUser sshHavocAppliedUser = reqObj.getSshHavocAppliedUser();
     HavocConfigurationDeveloper developer = reqObj.getDeveloper();
     HavocConfigurationSshProxy proxy = sshDetails == null ? null : sshDetails.getProxy();
     
     JSONObject  jsonSshDetails = new JSONObject();
     JSONObject  jsonSshHavocAppliedUser = new JSONObject();
     JSONObject  jsonDeveloper = new JSONObject();
     JSONObject  jsonProxy = new JSONObject();
     
     try {
       
      // Missing sections default to empty objects. A missing stored value therefore shows up only
      // when its field is read, as a NullPointerException from toString on null.
      if( jsonObj.get("sshDetails") != null) jsonSshDetails =  (JSONObject) jsonObj.get("sshDetails");
      if( jsonObj.get("sshHavocAppliedUser") != null) jsonSshHavocAppliedUser =  (JSONObject) jsonObj.get("sshHavocAppliedUser");
      if( jsonSshDetails.get("proxy") != null) jsonProxy =  (JSONObject) jsonSshDetails.get("proxy");
      if( jsonObj.get("developer") != null) jsonDeveloper =  (JSONObject) jsonObj.get("developer");
      
      
      // Fields are filled one after another, and the first failure stops the rest. A stored
      // document missing the proxy password, for example, leaves proxy port, proxy user and every
      // later field unfilled, while earlier fills stay. The (Long) casts need the stored values to
      // be Long objects.
      if(Long.toString(reqObj.getSshDetails().getConnType()).equals("0"))  sshDetails.setConnType((Long)jsonSshDetails.get("connType"));
      // For example, an empty request password with "p1" stored gives password "p1". A non-empty
      // request password is always kept.
      if(reqObj.getSshDetails().getPassword().toString().equals(""))  sshDetails.setPassword(jsonSshDetails.get("password").toString());
      if(Long.toString(reqObj.getSshDetails().getPort()).equals("0")) sshDetails.setPort((Long)(jsonSshDetails.get("port")));
      if(reqObj.getSshDetails().getPrivatekey().toString().equals(""))  sshDetails.setPrivatekey(jsonSshDetails.get("privatekey").toString());
      if(reqObj.getSshDetails().getPublickey().toString().equals(""))  sshDetails.setPublickey(jsonSshDetails.get("publickey").toString());
      if(reqObj.getSshDetails().getUser().toString().equals(""))  sshDetails.setUser(jsonSshDetails.get("user").toString());
      if(reqObj.getSshDetails().getProxy().getIp().equals(""))  proxy.setIp(jsonProxy.get("ip").toString());
      if(reqObj.getSshDetails().getProxy().getPassword().equals(""))  proxy.setPassword(jsonProxy.get("password").toString());
      if(Integer.toString(reqObj.getSshDetails().getProxy().getPort()).equals("0"))  proxy.setPort(((Number)jsonProxy.get("port")).intValue());
      if(reqObj.getSshDetails().getProxy().getUser().toString().equals(""))  proxy.setUser(jsonProxy.get("user").toString());
      sshDetails.setProxy(proxy);
      reqObj.setSshDetails(sshDetails);
      
            
      if(reqObj.getSshHavocAppliedUser().getName().toString().equals("")) sshHavocAppliedUser.setName(jsonSshHavocAppliedUser.get("name").toString());
      if(reqObj.getSshHavocAppliedUser().getPassword().toString().equals("")) sshHavocAppliedUser.setPassword(jsonSshHavocAppliedUser.get("password").toString());
      reqObj.setSshHavocAppliedUser(sshHavocAppliedUser);
       
      // A debug mode of "0" counts as unset. The stored debugMode is parsed from its text with
      // Long.parseLong, so a non-numeric stored value throws and stops the remaining fills.
      if(reqObj.getDeveloper().getDebugMode().toString().equals("0")) developer.setDebugMode(Long.parseLong(jsonDeveloper.get("debugMode").toString()));
      reqObj.setDeveloper(developer);
      // Timeouts and the two mode flags use 0 as the unset marker. A request therefore cannot set
      // them to 0 over a stored nonzero value.
      if(Long.toString(reqObj.getConnTimeout()).equals("0")) reqObj.setConnTimeout(((Number) jsonObj.get("connTimeout")).intValue());
      if(Long.toString(reqObj.getSocketTimeout()).equals("0")) reqObj.setSocketTimeout(((Number) jsonObj.get("socketTimeout")).intValue());
      if(Integer.toString(reqObj.getNetHavocKubernetesMode()).equals("0")) reqObj.setNetHavocKubernetesMode(((Number) jsonObj.get("netHavocKubernetesMode")).intValue());
      if(Integer.toString(reqObj.getEnableCopyScript()).equals("0")) reqObj.setEnableCopyScript(((Number) jsonObj.get("enableCopyScript")).intValue());
      }
     
     catch (Exception e) {
       e.printStackTrace();
     }
        
     return reqObj;
     

   }




  /**
   * Method for mapping DTO.
   *
   * @param jsonObject
   */
  public static HavocConfigurationResponseDTO mapHavocConfigurationResponse(JSONObject jsonObject) {

    // Reads a stored configuration document into the response shape shown to the client. Proxy and
    // SSH passwords go through decryptPassword, which gives null when decryption fails. The region
    // list is always the AWS_REGION_LIST constant. Any exception, such as a document without
    // sshDetails or proxy, returns null rather than a partly filled DTO.
    HavocConfigurationResponseDTO responseDTO = new HavocConfigurationResponseDTO();
    ObjectMapper mapper = new ObjectMapper();
    mapper.configure(DeserializationConfig.Feature.FAIL_ON_UNKNOWN_PROPERTIES, false);
    try {
      HavocConfigurationRequestDTO configObj = mapper.readValue(jsonObject.toString(), HavocConfigurationRequestDTO.class);
      HavocConfigurationSshDetails sshDetailsObj = configObj.getSshDetails();
      configObj.getSshHavocAppliedUser();
      HavocConfigurationDeveloper developer = configObj.getDeveloper(); 
      HavocConfigurationSshProxy proxyObj = sshDetailsObj.getProxy();

      // Numeric fields are sent to the client as text through String.valueOf or Integer.toString.
      responseDTO.setSshPort(String.valueOf(sshDetailsObj.getPort()));
      responseDTO.setProxyPass(NethavocUtil.decryptPassword(proxyObj.getPassword()));
      responseDTO.setProxyIP(proxyObj.getIp());
      responseDTO.setRegionName(NethavocConstant.AWS_REGION_LIST);
      responseDTO.setConnectionType(String.valueOf(configObj.getConnType()));
      responseDTO.setGlobalType(configObj.getGlobalType());
      responseDTO.setPrivateKeyPath(sshDetailsObj.getPrivatekeyData());
      responseDTO.setProxyPort(Integer.toString(proxyObj.getPort()));
      responseDTO.setPassword(decryptPassword(sshDetailsObj.getPassword()));
      responseDTO.setPublicKeyPath(sshDetailsObj.getPublickeyData());
      responseDTO.setProxyUser(proxyObj.getUser());
      responseDTO.setUser(sshDetailsObj.getUser());
      responseDTO.setPassPhrase(sshDetailsObj.getPassphrase());
      responseDTO.setKubernetes(String.valueOf(configObj.getNetHavocKubernetesMode()));
      responseDTO.setDeveloper(developer);
      responseDTO.setConnTime(configObj.getConnTime());
      responseDTO.setSocketTime(configObj.getSocketTime());
      responseDTO.setGraphPreset(configObj.getGraphPreset());
      responseDTO.setEnableUserSetting(configObj.getEnableUserSetting());
      responseDTO.setPrivateKey(sshDetailsObj.getPrivatekey());
      responseDTO.setPublicKey(sshDetailsObj.getPublickey());        
      responseDTO.setTanzuHierarchy(configObj.getTanzuHierarchy());
      responseDTO.setEmail(configObj.getEmail());
  

    } catch (Exception e) {
      e.printStackTrace();
      return null;
    }
    return responseDTO;
  }

  /**
   * Builds the DTO used to archive a scenario. Fields are copied from the stored JSON and
   * scenarioState is forced to "ARCHIVED". There is no catch, so a missing scenarioName,
   * description, permission, scenarioType, project, subProject or scenarioResultCount throws
   * NullPointerException to the caller. A lastRunNo or runningHavocCount that is present but not a
   * Long throws ClassCastException.
   */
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

  /**
   * Finds the stored document whose type is "nethavocConfiguration" and returns its graphPreset as
   * text. It returns "" when there is no such document, when the field is missing, or when the
   * lookup fails.
   */
  public static String getGraphPreset(){

    System.out.println("comming in getGraphPreset");
    JSONArray jsonArray = new JSONArray();
    JSONObject jsonObject = new JSONObject();
    String graphPreset = "";
    try{
      jsonArray = havocCurdRepository.find(NethavocConstant.DB_HAVOC_CONFIGURATION_COLLECTION, null);
      NetHavocExtLogger.log(20000, className, "getGraphPreset", "JSON Array size= " + jsonArray.size());
      NetHavocExtLogger.log(20000, className, "getGraphPreset", "JSON Array" + jsonArray.toString());
      // The loop stops at the first matching document. Without a match, jsonObject ends as the
      // last document, so the type is checked again below before graphPreset is read. An empty
      // collection leaves the initial empty object and gives "".
      for(int i = 0; i < jsonArray.size(); i++){
        jsonObject = (JSONObject)jsonArray.get(i);
        NetHavocExtLogger.log(20000, className, "getHavocConfiguration", "JSON object in loop" + jsonObject.toString());

        if(jsonObject.get("type") != null && (jsonObject.get("type").toString()).equals("nethavocConfiguration")){
          break; 
        }
      }
      if("nethavocConfiguration".equals(jsonObject.get("type")) && jsonObject.get("graphPreset") != null)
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

    // Resolves the user of a token through RestAPITokenValidation.getCavTokenUser. A null or empty
    // user, or any exception, gives NethavocConstants.INVALID_USER, so this overload never returns
    // null.
    try {
      System.out.println("Validate Token Called");

      String user  =  RestAPITokenValidation.getCavTokenUser(token,false);
      if(user == null || user.equals("")) {
        return NethavocConstants.INVALID_USER;
      } else {
        return user;
      }
    } catch (Exception e) {
      NetHavocExtLogger.log(40000, className, "validateToken", "ERROR OCCURED while validate the token , Reason: " + e.getMessage(), e);
      e.printStackTrace();
      return NethavocConstants.INVALID_USER;
    }
  }

  /**
   * Method for getting user.
   *
   * @param String cctx, cavToken, username, nhUser
   */
  public static String getUserFromPayLoad(String cctx, String cavToken, String username, String nhUser){
    // Picks the user in order of precedence: nhUser, then username, then the name taken from cctx,
    // then the token's user. Empty strings count as absent only for nhUser and username. For
    // example, nhUser "" and username "u1" give "u1" even when cctx is set. With none of them
    // present, INVALID_USER is returned.
    String user = "";
    if(nhUser != null && !(nhUser.equals(""))){
      user = nhUser;
    }else if(username!=null && !username.equals("")){
      user=username;
    }else if (cctx != null){
      user = rptUtilsBean.getUserNameFrmCctx(cctx);
      if (user == null)
        return NethavocConstants.INVALID_USER;
    }
    else if (cavToken != null){
      // validateToken maps every failure to INVALID_USER, so that value comes back from this
      // branch as the user.
      user = validateToken(cavToken);
      if (user == null){
        return NethavocConstants.INVALID_USER;
      }
    } else {
      return NethavocConstants.INVALID_USER;
    }

    return user;
  }


  /**
   * Method for getting user.
   *
   * @param String cctx, cavToken, NethavocRequestDTO reqObj
   */

  public static String getUserFromPayLoadForConfigureHavoc(String cctx, String cavToken, NethavocRequestDTO reqObj){

    // Unlike getUserFromPayLoad, this looks only at cctx and then the token, and it records the
    // request's source in the target origin. A token that fails validation still sets origin "Rest
    // API" and returns INVALID_USER. reqObj.getTarget() must be non-null on both paths.
    String user = "";

    if (cctx != null){
      System.out.print("CCTx ---> received");
      user = rptUtilsBean.getUserNameFrmCctx(cctx);
      if (user == null){
        return NethavocConstants.INVALID_USER;
      }
      reqObj.getTarget().setOrigin("Dashboard");
    } else if (cavToken != null){
      System.out.print("CavToken ---> received");
      user = validateToken(cavToken);
      if (user == null){
        return NethavocConstants.INVALID_USER;
      }
      reqObj.getTarget().setOrigin("Rest API");
    } else {
      return NethavocConstants.INVALID_USER;
    }

    return user;
  }

  /**
   * Copies the duration, runTime, category, injectionTime, target and attributes objects into a
   * new JSON object, using empty objects where they are missing, and sets the target's server.
   * scenarioName and isUpdate are stored as text and must be present, or toString throws. id and
   * mongoId are copied as they are, and become null if missing.
   */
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
    // Map.replace writes only when the key already exists, so a target without a "server" key does
    // not gain one. The target object is the same instance as the one inside jsonobj, so the input
    // also sees the new server.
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

  
  /**
   * URL-encodes text in UTF-8, with spaces becoming '+'; {"a": 1} gives %7B%22a%22%3A+1%7D. A
   * failure is logged and gives "".
   */
  public static String urlEncodedJson(String encodedJson) {

    try {
      return URLEncoder.encode(encodedJson, "UTF-8");
    } catch (Exception e) {
      NetHavocExtLogger.log(40000, className, "urlEncodedJson","Error in encoding a json = "+e.getMessage(),e);
      return "";
    }
  }

  /**
   * Copies a scenario under a new name. First it checks that the source details exist, that the
   * two names differ and that no stored scenario already has the new name. It then inserts the
   * scenario with run counters reset and an empty havoc order, and inserts each source havoc under
   * the new name with a recomputed description. Each insert stands alone, so a failure partway
   * leaves the scenario and any havocs inserted so far in the database, and the result says ERROR.
   */
  public static RunNetHavocScenarioResponse copyScenarioDetails(JSONArray havocDetails, JSONArray scenarioDetails, String oldSceanrio, String newSceanrio, String cctx){
    JSONObject obj = new JSONObject();

    RunNetHavocScenarioResponse responseDetails = new RunNetHavocScenarioResponse();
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
      // Every stored scenario is loaded and compared by exact name. A null result, or a scenario
      // document without scenarioName, throws and ends in the ERROR response.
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

      // Only the first source scenario document is copied. Any further entries in scenarioDetails
      // are ignored.
      JSONObject objDetails = (JSONObject)scenarioDetails.get(0);
      NetHavocExtLogger.log(20000, className, "copyScenarioDetails", "objDetails= " + objDetails.toString());
      NethavocScenarioRequestDTO  requestObj = mapper.readValue(objDetails.toString(), NethavocScenarioRequestDTO.class);
      requestObj.setScenarioName(newSceanrio);
      // Run number and running count start at 0 and the update time is set to now, so the copy
      // starts with no run history.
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
        // The three phase values are joined and formatted by getUserReadableDurationfromSec;
        // numeric phases of 60, 3600 and 60 seconds sum to 3720, which gives "1h 2m". The five
        // terminate types show "NA" instead.
        String duration = getUserReadableDurationfromSec(nhReqDto.getDuration().getRampUp() + nhReqDto.getDuration().getStability() + nhReqDto.getDuration().getRampDown() + "");
        if(nhReqDto.getCategory().getType().equals("NH_LINUX_SERVER_TERM") || nhReqDto.getCategory().getType().equals("NH_AZ_TERM") ||  nhReqDto.getCategory().getType().equals("NH_LINUX_APP_TERM") || nhReqDto.getCategory().getType().equals("NH_AWS_TERM") || nhReqDto.getCategory().getType().equals("NH_GCP_TERM"))
         {
          duration = "NA";
         }
        nhReqDto.setDescription(NethavocUtil.getDescription(nhReqDto.getCategory(), nhReqDto.getAttributes(), nhReqDto.getAttributes().getDetails(), nhReqDto.getAttributes().getThreshOld(), duration));
        nhReqDto.setScenarioName(newSceanrio);
        NetHavocExtLogger.log(20000, className, "copyScenarioDetails", "Havoc Details to be copied -->" + convertTOJSON(nhReqDto) .toString());
        // The order entry is added before the havoc itself is inserted. The first call finds the
        // new scenario's order empty and no run-0 havocs stored under it yet, so it writes just
        // this id. Later calls append, so the order follows havocDetails. Each copy keeps the id
        // it had in the source document.
        NethavocUtil.addHavocOrderForScenario(nhReqDto);
        // call to insert in the database
        JSONObject insertJsonData = havocCurdRepository.insert(NethavocConstant.DB_HAVOC_COLLECTION, convertTOJSON(nhReqDto), null);
        NetHavocExtLogger.log(20000, className, "copyScenarioDetails", "insertJsonData-->" + insertJsonData.toString());
        NetHavocExtLogger.log(20000, className, "copyScenarioDetails", "Havoc Inserted ");
      } 
      responseDetails.setResultStatus("SUCCESS");
      responseDetails.setMultipleMsg(false);
      responseDetails.setMessage("Scenario (" + oldSceanrio + ") copied successfully with " + newSceanrio + " in databse.");

      // The audit entry is written only after the scenario and every havoc have been inserted
      // without an exception.
      CavAuditLogger.log(3, getDataFromCCtx(cctx, true), getDataFromCCtx(cctx, false),"NetHavoc", ActivityName.NETHAVOC_COPY_SCENARIO.getActivityName(), "Scenario '"+ oldSceanrio + "' copied successfully with '" + newSceanrio + "' in databse.");
      
    }

    catch(Exception e)
    {
      e.printStackTrace();
      NetHavocExtLogger.log(40000, className, "copyScenarioDetails","Error in Copy Scenario Details = "+e.getMessage(),e);
      responseDetails.setResultStatus("ERROR");
      responseDetails.setMultipleMsg(false);
      responseDetails.setMessage("Error in copy scenario(" + oldSceanrio + ")");
    }
    return responseDetails;
  }
    
    /**
   * Method for restoring remove scenario.
   *
   * @param havocDetails scenarioDetails, oldScenario,cctx
   */  
  public static RunNetHavocScenarioResponse restoreScenario(JSONArray havocDetails, JSONArray scenarioDetails, String oldSceanrio, String cctx){
    JSONObject obj = new JSONObject();

    RunNetHavocScenarioResponse responseDetails = new RunNetHavocScenarioResponse();
    try
    {
      // Restores an archived scenario by updating its state: AVAILABLE when havocDetails holds
      // havocs, DRAFT when it is null or empty. The result is SUCCESS only when the repository
      // reply's status text is "true". A reply without a status throws and ends as ERROR.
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
      // The filter matches the scenario by exact name, and only the scenarioState field is sent as
      // the update.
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
      responseDetails.setResultStatus("ERROR");
      responseDetails.setMultipleMsg(false);
      responseDetails.setMessage("Error in restore scenario(" + oldSceanrio+")");
    }
    return responseDetails;
  }

  /**
   * Reverses generateUniqueKey by dropping the 3-character prefix and the 5-character suffix and
   * parsing what is left, so "NHM12345678" gives 123. Ids shorter than 8 characters, or with a
   * non-numeric middle, print the exception and give -1.
   */
  public static long getCurrent(String uid){
     try{
      return Long.parseLong(uid.substring(3, uid.length() - 5));
     }catch(Exception e){
      e.printStackTrace();
      return -1;
     }
  }

  /**
   * Always returns the loopback address. No interface lookup is made.
   */
  public static String  getlocalIp(){
    return "127.0.0.1";
  }


  /**
   * Returns 1 when bit 0x2 (CMON_SERVER) is set in autoScale and 0 otherwise; only that bit
   * decides. For example, 3 gives 1, 5 gives 0 and 6 gives 1.
   */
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


  
  // Get output from admin server by running the command
  public static Vector<String> getCMDOutputFromAdminServer(String serverAddress, int port, boolean isLoggingEnable, String commandToExecute, String remoteServerIP, int remoteServerPort, String remoteUser, 
          String remotePassword, boolean isSSHMode, String remotePrivateKey, String remotePublicKey, 
          String remotePassphrase, String proxyIP, int proxyPort, String proxyUsername, String proxyPassword,String testRun,Request requestDTO)
  {
    AdminServer adminSer = null;
    StringBuffer outMsg = null;
    String commandOutput = "";
    Vector<String> cmdList = null ;
    
    try
    {
      // Runs one command through AdminServer against serverAddress and returns its output as
      // trimmed lines with the "[1;36m" marker removed. It returns null when runCommand reports
      // false, when the output is blank, or on an exception before the lines are stored. testRun
      // must parse as an int. The remote SSH settings, remoteServerIP included, are applied only
      // when isSSHMode is true.
      NetHavocExtLogger.log(20000,className, "getCMDOutputFromAdminServer", "Private key path --->>>"+remotePrivateKey);
      NetHavocExtLogger.log(20000,className, "getCMDOutputFromAdminServer", "public key path --->>>"+remotePublicKey);
      outMsg = new StringBuffer();
      String connectionIP=null;
      connectionIP=serverAddress;
      
      NetHavocExtLogger.log(20000,className, "getCMDOutputFromAdminServer", "SSH mode - " + isSSHMode + "testRun = "+testRun +", connectionIP = "+connectionIP + ", inbound Mode = " + isInboundMode(requestDTO.getAutoScale()));
      // Docker, PCF and TANZU_MACHINE targets pass mode 3 to AdminServer. Other types pass the
      // result of isInboundMode, which is 0 or 1.
      if(requestDTO.getMachineInfo().equals(NethavocConstant.DOCKER_MACHINE) || requestDTO.getMachineInfo().equals(NethavocConstant.PCF_MACHINE)|| requestDTO.getMachineInfo().equals(NethavocConstant.TANZU_MACHINE))
      {
        adminSer = new AdminServer(Integer.parseInt(testRun), null, null,connectionIP, null,3, null, -1,outMsg, true);
      }
      else
      {
        adminSer = new AdminServer(Integer.parseInt(testRun), null, null,connectionIP, null, isInboundMode(requestDTO.getAutoScale()), null, -1,outMsg, true);
      }

      // read timeout socket keyword value from hashmap
      int socketTimeOutValue = 32000; 
      // A missing map entry keeps the 32000 default. The chosen value is passed to setTimeout
      // below.
      if(connectionTImeoutKeyword.get("NETHAVOC_SOCKET_TIMEOUT") != null)
      {
        socketTimeOutValue = connectionTImeoutKeyword.get("NETHAVOC_SOCKET_TIMEOUT");
        NetHavocExtLogger.log(20000,className, "getCMDOutputFromAdminServer", "Socket Keyword val exist in hash map = " + socketTimeOutValue);
      }
      
      NetHavocExtLogger.log(20000,className, "getCMDOutputFromAdminServer", "Socket Keyword val | = " + socketTimeOutValue);

      if (isSSHMode)
        adminSer.setRemoteServerConfig(remoteServerIP, remoteServerPort, remoteUser, remotePassword, "NA", "NA", remotePrivateKey, remotePublicKey, remotePassphrase, proxyIP, proxyPort, proxyUsername, proxyPassword);
      
      adminSer.setTimeout(socketTimeOutValue);
      adminSer.setLoggingEnable(true);
        
      // Output is captured in memory through an autoflushing UTF-8 PrintStream and decoded with
      // the same charset after runCommand returns, so multi-byte characters survive.
      ByteArrayOutputStream bos = new ByteArrayOutputStream();
      Charset utf8 = StandardCharsets.UTF_8;
      PrintStream printStream = new PrintStream(bos, true, utf8.name());
      boolean status;
      long start = System.currentTimeMillis();
      NetHavocExtLogger.log(20000,className, "getCMDOutputFromAdminServer", null);
      status = adminSer.runCommand(commandToExecute, printStream);
      long end = System.currentTimeMillis();
      NetHavocExtLogger.log(20000,className, "getCMDOutputFromAdminServer", "Status => " + status + "Time -> " + (end - start) + "ms", null);
      
      if(!status)
      {
        NetHavocExtLogger.log(40000, className, "runNsuServerAdminCmd", "status is false");
        return null; 
      }
      
      commandOutput = new String(bos.toByteArray(), utf8);
      
      if(commandOutput.trim().equals(""))
      {
        NetHavocExtLogger.log(40000, className, "runNsuServerAdminCmd", "status is true but commandOutput is blank", null);
        return null;  
      }

      // Lines are split on LF or CRLF, so Windows output loses its CR characters. The trimming
      // here is what later parsers rely on, such as mergePartionName reading the first token of a
      // wrapped disk line.
      String[] cmdSplitOutput = commandOutput.split("\\r?\\n");
      ArrayList<String> getdata = new ArrayList<String>();
      cmdList  = new Vector<String>(); 
    
      for(String s: cmdSplitOutput)
      {
        getdata.add(s.toString().trim());
      }
      
      cmdList  =  new Vector<String>(getdata);
      // strip the colour code left in the output
      for (int k = 0; k < cmdList.size(); k++) 
      {
        String getInfo = cmdList.get(k);
        if(getInfo.contains("[1;36m"))
        {
          getInfo = getInfo.replace("[1;36m", "");
          cmdList.set(k, getInfo);
        }
      }
      // Callers test only for null, so an output with no lines is turned into null to match the
      // other no-output cases.
      if(cmdList.size() < 1)
           cmdList = null;
    }
    catch (Exception e) 
    {
        NetHavocExtLogger.log(40000,className, "getCMDOutputFromAdminServer", "Command output=> " + commandOutput + "Error =>" + e.getMessage(), e);
    }
    
    return cmdList ;
  }
  /**
   * Builds an ERROR response for a probe: mode "0" is CPU cores, "1" interfaces, "2" disk
   * partitions and "3" total memory, and any other mode gives "Please provide a valid mode". A
   * non-empty reason goes on a new line, so mode "1" with reason "timeout" gives "Error in getting
   * interface list", then "Reason: timeout". A null mode or reason throws inside the try and also
   * gives the default message.
   */
  public Response getErrorMessage(String mode,String reason) 
  {
    Response resultStatus = new Response();
    String reasonOutput = "Reason: ";
    String cpuCoreMessage = "Error in getting cpu core(s)"; 
    String interfaceMessage = "Error in getting interface list";
    String diskPartitionMessage = "Error in getting a disk partition(s)"; 
    String memoryMessage = "Error in getting a total memory size";
    String defaultMessage = "Please provide a valid mode";
    
    try
    {
      NetHavocExtLogger.log(10000, className, "getErrorMessage", "Mode = " + mode + ", Reason = " + reason);
      
      if(mode.equals("0"))
      {
        resultStatus.setResultStatus("ERROR");
        if(!reason.equals(""))
        resultStatus.setMessage(cpuCoreMessage + "\n" + reasonOutput + reason);
        else
          resultStatus.setMessage(cpuCoreMessage);
      }
      else if (mode.equals("1"))
      {
        resultStatus.setResultStatus("ERROR");
        if(!reason.equals(""))
        resultStatus.setMessage(interfaceMessage  + "\n" + reasonOutput + reason);
        else
          resultStatus.setMessage(interfaceMessage);
      }
      else if (mode.equals("2"))
      {
        resultStatus.setResultStatus("ERROR");
        if(!reason.equals(""))
        resultStatus.setMessage(diskPartitionMessage + "\n" + reasonOutput + reason);
        else
          resultStatus.setMessage(diskPartitionMessage);
       }
      else if (mode.equals("3"))
      {
        resultStatus.setResultStatus("ERROR");
        if(!reason.equals(""))
        resultStatus.setMessage(memoryMessage + "\n" + reasonOutput + reason);
        else
          resultStatus.setMessage(memoryMessage);
      }
      else
      {
        resultStatus.setResultStatus("ERROR");
        resultStatus.setMessage(defaultMessage);
      }
      
      NetHavocExtLogger.log(10000, className, "getErrorMessage", "Output of getting a error message = " + resultStatus.toString());
  }
    catch (Exception e)
    {
      resultStatus.setResultStatus("ERROR");
      resultStatus.setMessage(defaultMessage);
      NetHavocExtLogger.log(40000, className, "getErrorMessage", "Error in making a error message.,Reason:"+e.getMessage(),e);
    }
    
    return resultStatus;
  }
  
  //to set dynamic value to dynamicServer and multipleServers flags
  public static void setDynamicServers(Request requestObj)
  {
    
    // Sets the server flags from the request's server text. A comma list marks multiple servers,
    // and a value starting with ALL or ANY, in any case, marks a dynamic server. The ALL/ANY test
    // runs second and wins, so "ANY,x" ends up dynamic and not multiple. A value matching neither
    // leaves both flags as they were.
    String getServerValue = requestObj.getServer() != null ? requestObj.getServer().trim().toUpperCase() : "";
    if(requestObj.getServer() != null && !requestObj.getServer().trim().equals("")){
      if(requestObj.getServer().contains(","))
      {
        requestObj.setDynamicServer(false);
        requestObj.setMultipleServers(true);
      }
      if(getServerValue.startsWith("ALL") || getServerValue.startsWith("ANY"))
      {
        requestObj.setDynamicServer(true);
        requestObj.setMultipleServers(false);
      }
    }
    
    //re-set server value for API requests
    if(requestObj.isApi())
    {
      // For API requests, exactly "all" in any case becomes "ALL". Values that start with ANY or
      // hold '%' or a space are replaced by their trimmed upper-case form, so "any 2" becomes "ANY
      // 2". Other values keep their original case.
      if(getServerValue.equalsIgnoreCase("ALL"))
      {
        requestObj.setServer("ALL");
      }
      if(getServerValue.startsWith("ANY") || getServerValue.contains("%") || getServerValue.contains(" "))
      {
        requestObj.setServer(getServerValue);
      }

    }
    //set ssh port if it is null, blank or NA
    if(requestObj.getSshPort() == null || requestObj.getSshPort().trim().equals("") || requestObj.getSshPort().trim().equals("NA"))
    {
      // Port text that is null, blank or "NA" becomes "22", the SSH default.
      requestObj.setSshPort("22");
    }
    
    //if is it not API then we set sshUser and sshPass with globalUser value respectively  
    if(!requestObj.isApi())
    {
      // Credentials are copied in one direction only. Non-API requests take the global user and
      // password as their SSH credentials, and API requests copy their SSH credentials into the
      // global fields.
      requestObj.setSshUser(requestObj.getGlobalUser());
      requestObj.setSshPass(requestObj.getGlobalPass());
    }
    else //if it is API then we set globalUser and globalPass with sshUser value respectively 
    {
      requestObj.setGlobalUser(requestObj.getSshUser());
      requestObj.setGlobalPass(requestObj.getSshPass());
    }
  }
  
  /**
   * Delegates to EncryptDecryptPass. Any exception is logged and gives null, and the probe methods
   * pass that null on as the password.
   */
  public static String encryptPassword(String password)
  { 
    try
    {
      return EncryptDecryptPass.encryptPassword(password);
    }
    catch (Exception ex)
    {
      NetHavocExtLogger.log(40000, className, "encryptPassword", "encryptPassword password failure, Reason: " + ex.getMessage(), ex);
      return null;
    }
 
  }
  
  /**
   * Mirrors encryptPassword: any failure is logged and gives null.
   */
  public static String decryptPassword(String encryptPassword)
  {
    try
    {
       return EncryptDecryptPass.decryptPassword(encryptPassword);
    }
    catch (Exception ex)
    {
     
      NetHavocExtLogger.log(40000, className, "decryptPassword", "decrypt password failure, Reason: " + ex.getMessage(), ex);
      return null;
    }
    
  }
  
  /**
   * Default Gson escapes HTML characters, so a message holding '<' comes out as a unicode escape,
   * unlike convertTOJSON. The probe methods serialize their Response objects here.
   */
  public String getJson(Object obj)
  {
    Gson gson = new Gson();
    String json = gson.toJson(obj);
    gson = null;
    return json;
  }
  
  /**
   * Runs a command synchronously through CmdExec, with no timeout of its own, and returns the
   * output lines, or null on exception. The Kubernetes probes pass "kubectl" with an argument
   * string that starts with the kubeconfig option.
   */
  public static Vector<String> runCommands(String shell_name, String cmdArgs) 
  {
    CmdExec cmd = null;
    try {
      cmd = new CmdExec();
      NetHavocExtLogger.log(20000, className, "runCommands", "Command " + shell_name + " with Arguments " + cmdArgs  + " is triggered", null);
      return cmd.getResultByCommandExtendedVersionNetHavoc(null, shell_name, cmdArgs.toString(), 1, "dorrerio","dorrerio","nethavoc", "ExitNHProc");
    }catch (Exception e) {
      e.printStackTrace();
    }
    
    return null;
  }

  /**
   * Rebuilds a df row whose filesystem name sits alone on its line. The name comes from
   * partionValu[0] and the five remaining columns from the next line, so "/dev/mapper/vg-root"
   * followed by "50G 20G 30G 40% /" gives six entries. The next line must already be trimmed, as
   * getCMDOutputFromAdminServer leaves it. If that line is missing or has fewer than five tokens,
   * the entries gathered so far are returned, and callers drop rows with fewer than six.
   */
  public ArrayList<String> mergePartionName(Vector<String> vecData,int count,String [] partionValu) 
  {
    ArrayList<String> finalPartionArray = new ArrayList<>();
    String[] value = new String[0];
    try
    {
      finalPartionArray.add(partionValu[0]);
      value =  vecData.get(count+1).split("\\s+");
      finalPartionArray.add(value[0]);  //size
      finalPartionArray.add(value[1]);  //used
      finalPartionArray.add(value[2]);  //Avail
      finalPartionArray.add(value[3]);  //Use%
      finalPartionArray.add(value[4]);  //mountpoint
  
      return finalPartionArray;
    }
    catch (Exception e){
      return finalPartionArray;
    }
  }
  public String getInterface(Request reqObj)
  {
      // Lists the target's network interface names and returns them as a JSON array string, or
      // returns an interface ERROR response as JSON. Connection type "0" runs over SSH with
      // encrypted passwords. Type "1" uses kubectl for Kubernetes and AdminServer for everything
      // else. Any other type runs nothing and returns the blank-output error.
      JSONArray array = null;
      String command = null,args = null;
      Vector<String> vecData = null;
      JSONObject jsonObjReturnError = new JSONObject();
      String ip = null;
      CmdExec cmd = null;
      boolean isSSHMode = false;
      Map<String,String> tierServerMap = null;
      String privateKeyPath = "NA";
      String publicKeyPath = "NA";
    try
    {
      if(reqObj.getSshPort() == null || reqObj.getSshPort().trim().equals(""))
      {
        reqObj.setSshPort("22");
      }
      
       if(tierServerMap != null && tierServerMap.get(reqObj.getServer())!= null)
       {
         ip = tierServerMap.get(reqObj.getServer());
       }
       else
         ip=reqObj.getServer(); 
       
      System.out.println("Machine Info==> " +reqObj.getMachineInfo());
      System.out.println("Request Object for getInterface==> " +reqObj.toString());
          
      // This default is used only when the stored NETHAVOC_INTERFACE entry is missing. The
      // Kubernetes, PCF or TANZU_MACHINE, and Docker cases below then overwrite it for their own
      // machine types.
      String commandToexecute= "ls%20%2Fsys%2Fclass%2Fnet";
      System.out.println("=="+"coomand to execute interface"+commandToexecute);
   
      if(havocCommand != null && havocCommand.get("NETHAVOC_INTERFACE") != null)
      {
        commandToexecute = havocCommand.get("NETHAVOC_INTERFACE");
      }
      
      if(reqObj.getMachineInfo().equals(NetHavocConstant.KUBER_MACHINE))
      {
        // Each value taken from the request is wrapped by shellQuote so it reaches the shell as
        // one literal word. The part after -- runs inside the chosen container.
        commandToexecute = kubeConfigArg(reqObj) + " -n " + shellQuote(reqObj.getKubeNameSpaceName()) + "  exec " + shellQuote(reqObj.getKubernatePods()) +
                " --container " + shellQuote(reqObj.getContainerId())+ " -- /bin/sh -c " + "\"" + "ls /sys/class/net/"+"\"" ;
      }
      if(reqObj.getMachineInfo().equals(NethavocConstant.PCF_MACHINE)||  reqObj.getMachineInfo().equals(NethavocConstant.TANZU_MACHINE))
      {
        
        // The container script's output is squeezed and split by tr, so each interface name lands
        // on its own line.
        commandToexecute = "../netHavoc/netHavoc_run_cmd_in_container.sh" + " " + shellQuote(reqObj.getContainerId()) + " \""+ "/bin/ls /sys/class/net/"+"\""+" " + shellQuote(reqObj.getDockerFilePathCmd()) + " "+" | tr -s ' ' | tr ' ' '\\n'";
      }
      
      if(reqObj.getMachineInfo().equals(NethavocConstant.DOCKER_MACHINE))
      {
        System.out.println("Docker Case Called");
        commandToexecute= "../netHavoc/netHavoc_run_cmd_in_container.sh" + " " + shellQuote(reqObj.getContainerId()) + " \""+ "ls /sys/class/net/"+"\" " + shellQuote(reqObj.getDockerFilePathCmd()) + " "+" | tr -s ' ' | tr ' ' '\\n'";
        System.out.println("Docker Command to execute==> " +commandToexecute);
      }
      // "NA" means no key file. Otherwise the file name is joined onto the stored key folder.
      if(!reqObj.getPrivateKeyFilePath().equals("NA"))
      {
        privateKeyPath = havocRsaPath.get("NH_RSA_PRIVATE_KEY_PATH")+"/"+reqObj.getPrivateKeyFilePath();
      }
      if(!reqObj.getPublicKeyFilePath().equals("NA"))
      {
        publicKeyPath = havocRsaPath.get("NH_RSA_PUBLIC_KEY_PATH")+"/"+reqObj.getPublicKeyFilePath();
      }
      if( ip == null || ip.trim().equals(""))
      {
        return getJson(getErrorMessage("1", "Please provide a valid IP"));
      }
      
        JSONArray interfaceArr = new JSONArray();

        ip = null;
       
        // Only connection types "0" and "1" run a command. The type text is trimmed first, so " 0
        // " counts as SSH.
        if(reqObj.getConnectionType()!= null && reqObj.getConnectionType().trim().equals("0"))
        {
          isSSHMode = true;
          NetHavocExtLogger.log(20000, className, "getInterface", "Interface call triggered in case of ssh for IP=" + ip + ", DisplayName=" + reqObj.getServer() + " ,Command=" + command + ",arguments=" + args);
          
          // In SSH mode the SSH password, passphrase and proxy password are encrypted before the
          // call. encryptPassword gives null on failure, and that null is passed on as is.
          vecData = getCMDOutputFromAdminServer(reqObj.getServer(), 7891, true, commandToexecute, ip, Integer.parseInt(reqObj.getSshPort()), reqObj.getSshUser(), encryptPassword(reqObj.getSshPass()), isSSHMode, privateKeyPath, publicKeyPath, encryptPassword(reqObj.getPassphrase()), reqObj.getProxyIP(), Integer.parseInt(reqObj.getProxyPort()), reqObj.getProxyUser(), encryptPassword(reqObj.getProxyPass()),reqObj.getTestRun(),reqObj);
        }
        else if(reqObj.getConnectionType()!= null && reqObj.getConnectionType().trim().equals("1"))
        {
          isSSHMode = false;
          if(reqObj.getMachineInfo().equals(NetHavocConstant.KUBER_MACHINE)) 
          {
              
              System.out.println("value of commandToExecute====> from kubectl" +commandToexecute);
              // Kubernetes in mode 1 runs kubectl locally with the built argument string, not
              // through AdminServer.
              vecData = NethavocUtil.runCommands("kubectl", commandToexecute);
              System.out.println("print vecData=>" +vecData);
          } 
          else 
          {
            vecData = getCMDOutputFromAdminServer(reqObj.getServer(), 7891, true, commandToexecute, ip, Integer.parseInt(reqObj.getSshPort()), reqObj.getSshUser(), encryptPassword(reqObj.getSshPass()), isSSHMode, privateKeyPath, publicKeyPath, encryptPassword(reqObj.getPassphrase()), reqObj.getProxyIP(), Integer.parseInt(reqObj.getProxyPort()), reqObj.getProxyUser(), encryptPassword(reqObj.getProxyPass()),reqObj.getTestRun(),reqObj);
            System.out.println("print vecData=>" +vecData);
          }
        }
        
        if(vecData == null)
        { 
          NetHavocExtLogger.log(40000,className,"getInterface", "SHELL output NULL for fetching Interface.");
          return getJson(getErrorMessage("1","command output is blank"));
        }
          
        for(int i= 0;i< vecData.size();i++)
        {
          if(vecData.get(i) == null)
          {
            continue;
          }
          // Any line holding "ERROR" in any case, or the sed message, aborts the whole listing
          // with that line as the reason, even if earlier lines already gave names.
          if(vecData.get(i).toUpperCase().contains("ERROR") || vecData.get(i).contains("sed: illegal option"))
          {  
            NetHavocExtLogger.log(40000, className, "getInterface", "Error in getting interface, Reason= " + vecData.get(i));
            return getJson(getErrorMessage("1",vecData.get(i).toString()));
          }
          
          // Progress lines that read CONNECTING, in any case, and blank lines are logged and
          // skipped.
          if(vecData.get(i).toUpperCase().equals("CONNECTING") || vecData.get(i).equals(""))
          {
            NetHavocExtLogger.log(10000, className, "getInterface", vecData.get(i));
            continue;
          }
          
          // In SSH mode each line is split on whitespace and every token becomes a name. In other
          // modes the whole trimmed line is one name. So "eth0 lo" gives two names in SSH mode but
          // one in mode 1.
          if(isSSHMode)
          {
            String[] getInterFaceList =vecData.get(i).split("\\s+");
            
            for(int k=0 ;k<getInterFaceList.length;k++)
            {
              interfaceArr.add(getInterFaceList[k].trim());
            }
          }
          else
          {
             interfaceArr.add(vecData.get(i).trim());
          }
          
          NetHavocExtLogger.log(10000, className, "getInterface", vecData.get(i));
        }
          
        return interfaceArr.toString();
    }
    catch (Exception e) 
    {
      NetHavocExtLogger.log(40000, className, "getInterface", "Error Occured while getting Interface name for IP="+ip+", DisplayName="+reqObj.getServer()+" ,TR="+reqObj.getTestRun()+",Command=" + command + ",arguments=" + args + ",Reason:  " + e.getMessage(), e);
        return getJson(getErrorMessage("1",e.getMessage()));
    }
      finally 
      {
          array = null ;
          args = null ;
          command = null ;
          vecData = null ;
          jsonObjReturnError = null;
          ip = null;
          cmd = null;
      }
  }

  /**
   * @param reqObj:{Object of Resuest Class } it holds the infromation of HTTP Request
   * @return String
   */ 

  public String getCpuCores(Request reqObj) 
  {
    boolean isSSHMode = false;
    String command = null, args = null;
    Vector<String> vecData = null;
    String ip = null, cores = "0";
    Map <String,String> tierServerMap = null;    
    String privateKeyPath="NA";
    String publicKeyPath="NA";
    
    try 
    {
      // Returns the Linux core count as text, with "0" for every failure. Connection type "0" runs
      // over SSH with encrypted credentials, "1" runs through AdminServer, and any other type
      // returns "0". The first output line must be the number. An empty first line, a non-integer,
      // or, in SSH mode, any line starting with ERROR gives "0".
      String commandToexecute = "grep+-c+%5Eprocessor+%2Fproc%2Fcpuinfo";
      if(havocCommand!=null && havocCommand.get("NETHAVOC_CPU_CORE")!=null)
      {    
        commandToexecute = havocCommand.get("NETHAVOC_CPU_CORE");        
      }
      if(!reqObj.getPrivateKeyFilePath().equals("NA"))
      {
        privateKeyPath=havocRsaPath.get("NH_RSA_PRIVATE_KEY_PATH");
        privateKeyPath=privateKeyPath+"/"+reqObj.getPrivateKeyFilePath();
      }
      if(!reqObj.getPublicKeyFilePath().equals("NA"))
      {  
        publicKeyPath=havocRsaPath.get("NH_RSA_PUBLIC_KEY_PATH");
        publicKeyPath=publicKeyPath+"/"+reqObj.getPublicKeyFilePath();
      }      
      if (reqObj.getConnectionType() != null && reqObj.getConnectionType().trim().equals("0")) 
      {
        isSSHMode = true;
        vecData = getCMDOutputFromAdminServer(reqObj.getServer(), 7891,true, commandToexecute, ip, Integer.parseInt(reqObj.getSshPort()),reqObj.getSshUser(),
                                              encryptPassword(reqObj.getSshPass()),isSSHMode,privateKeyPath,publicKeyPath,encryptPassword(reqObj.getPassphrase()),
                                              reqObj.getProxyIP(),Integer.parseInt(reqObj.getProxyPort()),reqObj.getProxyUser(),encryptPassword(reqObj.getProxyPass()),reqObj.getTestRun(),reqObj);
        
        NetHavocExtLogger.log(10000, className, "getCpuCores", "IP=" + ip + ", DisplayName=" + reqObj.getServer() + " ,TR=" + reqObj.getTestRun() + " Vector Data -->" + vecData);        
        if (vecData != null) 
        {
          for (int i = 0; i < vecData.size(); i++) 
          {
            if (vecData.get(i) != null && ((vecData.get(i).toString()).toUpperCase()).startsWith("ERROR")) 
            {
              NetHavocExtLogger.log(40000, className, "getCpuCores", "IP=" + ip + ", DisplayName=" + reqObj.getServer() + " ,TR=" + reqObj.getTestRun() + " Vector Data -->" + vecData);              
              return Integer.toString(0);
            }
          }
        } 
        else 
        {
          return Integer.toString(0);
        }
      } 
      else if (reqObj.getConnectionType() != null && reqObj.getConnectionType().trim().equals("1")) 
      {
        // Mode 1 passes SSH port 0 and the credentials unencrypted. isSSHMode stays false, so
        // getCMDOutputFromAdminServer never applies them.
        vecData = getCMDOutputFromAdminServer(reqObj.getServer(), 7891,true, commandToexecute, ip,0,reqObj.getSshUser(),reqObj.getSshPass(),isSSHMode,privateKeyPath,publicKeyPath,reqObj.getPassphrase(),
                                              reqObj.getProxyIP(),Integer.parseInt(reqObj.getProxyPort()),reqObj.getProxyUser(),reqObj.getProxyPass(),reqObj.getTestRun(),reqObj);
      } 
      else 
      {
        NetHavocExtLogger.log(30000, className, "getCpuCores", "Mode should be either 0 or 1 , in case of Get CPU Core.");        
        return Integer.toString(0);
      }
      if (vecData == null) 
      {
        NetHavocExtLogger.log(20000, className, "getCpuCores", "Shell Output is NULL for IP=" + ip + ", DisplayName=" + reqObj.getServer() + " ,TR=" + reqObj.getTestRun() + ",Command=" + command + ",arguments=" + args + "  vector Data is null");        
        return Integer.toString(0);
      }
      NetHavocExtLogger.log(10000, className, "getCpuCores","Shell Output for CPU Core for IP=" + ip + ", DisplayName=" + reqObj.getServer()+ " ,TR=" + reqObj.getTestRun()  + ",Command="+ command+ ",arguments=" + args);      
      // A first line of " 8 " trims to "8", parses, and "8" is returned, while "eight" gives "0".
      // The parse only validates; the trimmed text is what is returned.
      if (vecData == null || (vecData.get(0).trim()).equals("")) 
      {
        return Integer.toString(0);
      } 
      else 
      {
         cores = vecData.get(0).trim();
         try 
         {
            int core = Integer.parseInt(cores);
         } 
         catch (Exception e) 
         {
           NetHavocExtLogger.log(40000, className, "getCpuCores", "Error Occured while Parsing core value = " + cores);
           cores = "0";
           return Integer.toString(0);
         }
      }
      return cores;
    } 
    catch (Exception e) 
    {
      NetHavocExtLogger.log(40000, className, "getCpuCores", "Error Occured while getting CPU Core for IP=" + ip + ", DisplayName=" + reqObj.getServer() + " ,Command=" + "nsu_server_admin" + ",arguments=" + args,e);      
      return Integer.toString(0);
    } finally 
    {
      command = null;
      vecData = null;
      args = null;
      ip = null;
    }
  }

  /**
   * @param reqObj:{Object of Resuest Class } it holds the infromation of HTTP Request
   * @return String
   */ 

  public String getCpuCoreForWindows(Request reqObj) 
  {
    boolean isSSHMode = false;
    String command = null, args = null;
    Vector<String> vecData = null;
    String ip = null, cores = "0";
    Map <String,String> tierServerMap = null;    
    String privateKeyPath="NA";
    String publicKeyPath="NA";
    
    try 
    {
      // Runs WMIC through AdminServer and adds up the logical processor counts. Only connection
      // type "1" runs; any other returns "0". Lines "NumberOfLogicalProcessors", "4" and "4" give
      // "8". Lines that do not parse are ignored, so output with only a header gives "0".
      String commandToexecute = "WMIC CPU Get NumberOfLogicalProcessors";      
      if (reqObj.getConnectionType() != null && reqObj.getConnectionType().trim().equals("1")) 
      {
        vecData = getCMDOutputFromAdminServer(reqObj.getServer(), 7891,true, commandToexecute, ip,0,reqObj.getSshUser(),reqObj.getSshPass(),isSSHMode,privateKeyPath,publicKeyPath,reqObj.getPassphrase(),
                                              reqObj.getProxyIP(),Integer.parseInt(reqObj.getProxyPort()),reqObj.getProxyUser(),reqObj.getProxyPass(),reqObj.getTestRun(),reqObj);
      } 
      else 
      {
        NetHavocExtLogger.log(30000, className, "getCpuCores", "Mode should be either 0 or 1 , in case of Get CPU Core.");        
        return Integer.toString(0);
      }
      if (vecData == null) 
      {
        NetHavocExtLogger.log(20000, className, "getCpuCores", "Shell Output is NULL for IP=" + ip + ", DisplayName=" + reqObj.getServer() + " ,TR=" + reqObj.getTestRun() + ",Command=" + command + ",arguments=" + args + "  vector Data is null");        
        return Integer.toString(0);
      }
      NetHavocExtLogger.log(10000, className, "getCpuCores","Shell Output for CPU Core for IP=" + ip + ", DisplayName=" + reqObj.getServer()+ " ,TR=" + reqObj.getTestRun()  + ",Command="+ command+ ",arguments=" + args);      
      int finalCore =0;
      if (vecData == null)
        return Integer.toString(0);
      else
      {
        // first line is the WMIC header, the rest are per-CPU counts
        for(int i = 1 ; i<vecData.size() ; i++)
        {
          if(vecData.get(i)!=null && vecData.get(i)!="")
          {
            try
            {
              finalCore = finalCore + Integer.parseInt(vecData.get(i));
            }
            catch(Exception e)
            {
            }
          }
        }
      }  
      return Integer.toString(finalCore);
    } 
    catch (Exception e) 
    {
      NetHavocExtLogger.log(40000, className, "getCpuCores", "Error Occured while getting CPU Core for IP=" + ip + ", DisplayName=" + reqObj.getServer() + " ,Command=" + "nsu_server_admin" + ",arguments=" + args,e);      
      return Integer.toString(0);
    } finally 
    {
      command = null;
      vecData = null;
      args = null;
      ip = null;
    }
  }  

  /**
   * @param reqObj:{Object of Resuest Class } it holds the infromation of HTTP Request
   * @return String
   */

  public String getCpuCoreForDocker(Request reqObj){
  boolean isSSHMode = false;
    String command = null, args = null;
    Vector<String> vecData = null;
    String ip = null, cores = "0",nprocCores ="0";
    Map <String,String> tierServerMap = null;
    String privateKeyPath="NA";
    String publicKeyPath="NA";
     String sourcePath = "NA";
     String DestianationPath ="NA";
     String finalResult="0";
    try
    {
      // Returns a container's CPU count as text. It reads the CFS quota inside the container and
      // divides it by 100000. When the quota is zero or negative, it runs nproc instead. IBM Cloud
      // Foundry targets read period, quota and processor count in one call and take the smaller of
      // quota/period and the count. Only connection type "1" is supported. Kubernetes commands go
      // through kubectl and all others through AdminServer. Every failure returns "0".
      System.out.println("===comming inside getCpuCoreForDocker===== ");
      sourcePath = Config.getWorkPath() +"/netHavoc" + "/bin/netHavoc_run_cmd_in_container.sh";
      DestianationPath = "/tmp";
      // This Docker form is replaced by the PCF/TANZU_MACHINE, IBM Cloud Foundry or Kubernetes
      // form when the machine type matches one of them.
      String commandToexecute = "../netHavoc/netHavoc_run_cmd_in_container.sh " + shellQuote(reqObj.getContainerId()) + " \"/bin/cat /sys/fs/cgroup/cpu/cpu.cfs_quota_us\" " + shellQuote(reqObj.getDockerFilePathCmd());
      System.out.println("===commandToexecute====="+commandToexecute);
      if(reqObj.getMachineInfo().equals(NethavocConstant.PCF_MACHINE)||reqObj.getMachineInfo().equals(NethavocConstant.TANZU_MACHINE))
      {
       commandToexecute="../netHavoc/netHavoc_run_cmd_in_container.sh " + shellQuote(reqObj.getContainerId()) + " \"/bin/cat /sys/fs/cgroup/cpu/cpu.cfs_quota_us\" " + shellQuote(reqObj.getDockerFilePathCmd());
      }
      if(reqObj.getMachineInfo().equals(NethavocConstant.IBM_CF_MACHINE))
      {
        // This command prints the period, the quota and the processor count as three lines in that
        // order, and the IBM branch below reads them by position.
        commandToexecute ="../netHavoc/netHavoc_ibm_cf_utility.sh cloud.ibm.com us-south ops-team@company.example <PASSWORD> ops-team@company.example dev runcmd "+"\"cat /sys/fs/cgroup/cpu/cpu.cfs_period_us;cat /sys/fs/cgroup/cpu/cpu.cfs_quota_us;grep -c ^processor /proc/cpuinfo\" "+shellQuote(reqObj.getImbAppName())+" "+shellQuote(reqObj.getContainerId())+" 0 ibmcloud 0";
      }
      if(reqObj.getMachineInfo().equals(NethavocConstant.KUBER_MACHINE))
      {
         commandToexecute = kubeConfigArg(reqObj)+" -n "+shellQuote(reqObj.getKubeNameSpaceName())+"  exec  "+shellQuote(reqObj.getKubernatePods())+" --container "+shellQuote(reqObj.getContainerId())+" -- /bin/sh -c \"" +"/bin/cat /sys/fs/cgroup/cpu/cpu.cfs_quota_us"+"\"";
      }
      if(!reqObj.getPrivateKeyFilePath().equals("NA"))
        {
          privateKeyPath=havocRsaPath.get("NH_RSA_PRIVATE_KEY_PATH");
          privateKeyPath=privateKeyPath+"/"+reqObj.getPrivateKeyFilePath();
        }
        if(!reqObj.getPublicKeyFilePath().equals("NA"))
        {
          publicKeyPath=havocRsaPath.get("NH_RSA_PUBLIC_KEY_PATH");
          publicKeyPath=publicKeyPath+"/"+reqObj.getPublicKeyFilePath();
        }
        if(reqObj.getSshPort() ==null || reqObj.getSshPort().trim().equals(""))
        {
          reqObj.setSshPort("22");
        }

        if (reqObj.getConnectionType() != null && reqObj.getConnectionType().trim().equals("1"))
        {
          System.out.println("comming for connection type =1");
          if(reqObj.getMachineInfo().equals(NethavocConstant.KUBER_MACHINE))
          vecData = runCommands("kubectl",commandToexecute);
          else
          {
            vecData = getCMDOutputFromAdminServer(reqObj.getServer(), 7891,true, commandToexecute, ip,0,reqObj.getSshUser(),reqObj.getSshPass(),isSSHMode,privateKeyPath,publicKeyPath,reqObj.getPassphrase(),
                                            reqObj.getProxyIP(),Integer.parseInt(reqObj.getProxyPort()),reqObj.getProxyUser(),reqObj.getProxyPass(),reqObj.getTestRun(),reqObj);
            System.out.println("==vecdata===="+vecData);
          } 
        }
        else
        {
          NetHavocExtLogger.log(30000, className, "getCpuCores", "Mode should be either 0 or 1 , in case of Get CPU Core.");
          return Integer.toString(0);
        }
        if (vecData == null)
        {
          NetHavocExtLogger.log(20000, className, "getCpuCores", "Shell Output is NULL for IP=" + ip + ", DisplayName=" + reqObj.getServer() + " ,TR=" + reqObj.getTestRun() + ",Command=" + command + ",arguments=" + args + "  vector Data is null");
          return Integer.toString(0);
        }
        NetHavocExtLogger.log(10000, className, "getCpuCores","Shell Output for CPU Core for IP=" + ip + ", DisplayName=" + reqObj.getServer()+ " ,TR=" + reqObj.getTestRun()  + ",Command="+ command+ ",arguments=" + args);

        if(reqObj.getMachineInfo().equals(NethavocConstant.IBM_CF_MACHINE))
        {
          // Period 100000, quota 200000 and 4 processors give a quota of 2; that is the smaller
          // value, so "2" is returned. A quota of -1 divides to 0, so 0 is returned in that case.
          // A period of 0 throws on the division and gives "0". Fewer than three lines also give
          // "0".
          if(vecData!=null && vecData.size()>2) 
          {
            try{
              int cpuPeriod = Integer.parseInt(vecData.get(0));
              int cpuQuota = Integer.parseInt(vecData.get(1))/cpuPeriod;
              int cpuValue = Integer.parseInt(vecData.get(2));
              if(cpuValue<cpuQuota)
              {
                return Integer.toString(cpuValue);
              }
              else
                return Integer.toString(cpuQuota);
            }catch(Exception e)
            {
              cores = "0";
              return Integer.toString(0);
            }
          }
          else
          {
            cores = "0";
              return Integer.toString(0);
          } 
        }

        if (vecData == null || (vecData.get(0).trim()).equals(""))
        {
          return Integer.toString(0);
        }
        else
        {
          cores = vecData.get(0).trim();
          try
          {
            System.out.println("Inside try");
            int newCore = Integer.parseInt(cores);
            cores = Integer.toString(newCore);
            System.out.println("Final COres== " + cores);
            System.out.println("json cores1" + getJson(cores));
          }
          catch (Exception e)
          {
            NetHavocExtLogger.log(40000, className, "getCpuCores", "Error Occured while Parsing core value = " + cores);
            cores = "0";
            return Integer.toString(0);
          }
        }
        int core = Integer.parseInt(cores);
        // no CFS quota set: fall back to nproc inside the container
        if(core <= 0)
        {
          System.out.println("===commming if core less than 0");
          if(reqObj.getMachineInfo().equals(NethavocConstant.KUBER_MACHINE))
          {
            commandToexecute =kubeConfigArg(reqObj)+" -n "+shellQuote(reqObj.getKubeNameSpaceName())+"  exec  "+shellQuote(reqObj.getKubernatePods())+" --container "+shellQuote(reqObj.getContainerId())+" -- /bin/sh -c \"" +"nproc"+"\"";  
          }
          else if(reqObj.getMachineInfo().equals(NethavocConstant.PCF_MACHINE)||reqObj.getMachineInfo().equals(NethavocConstant.TANZU_MACHINE))
          {
            // For PCF and TANZU_MACHINE the fallback runs plain nproc through AdminServer, not
            // through the container script.
            commandToexecute="nproc";
          }
          else
          {
            commandToexecute ="../netHavoc/netHavoc_run_cmd_in_container.sh " + shellQuote(reqObj.getContainerId()) + " \"" + "nproc" + "\" " + shellQuote(reqObj.getDockerFilePathCmd());
          }
          if(reqObj.getMachineInfo().equals(NethavocConstant.KUBER_MACHINE))
          vecData = runCommands("kubectl",commandToexecute);
          else
          {
            vecData = getCMDOutputFromAdminServer(reqObj.getServer(), 7891,true, commandToexecute, ip,0,reqObj.getSshUser(),reqObj.getSshPass(),isSSHMode,privateKeyPath,publicKeyPath,reqObj.getPassphrase(),
                                            reqObj.getProxyIP(),Integer.parseInt(reqObj.getProxyPort()),reqObj.getProxyUser(),reqObj.getProxyPass(),reqObj.getTestRun(),reqObj);
          System.out.println("===commming if core less than vecdata"+vecData);
          }  
          if (vecData == null)
          {
            System.out.println("===vectData null===");
            NetHavocExtLogger.log(20000, className, "getCpuCores", "Shell Output is NULL for IP=" + ip + ", DisplayName=" + reqObj.getServer() + " ,TR=" + reqObj.getTestRun() + ",Command=" + command + ",arguments=" + args + "  vector Data is null");
            return Integer.toString(0);
          }
          if (vecData == null || (vecData.get(0).trim()).equals(""))
          {
            return Integer.toString(0);
          }
          else
          {
            // Only the first line of the nproc output is used, so "4" gives "4". An empty or
            // non-integer first line gives "0".
            nprocCores = vecData.get(0).trim();
            System.out.println("==value of cores1==="+nprocCores);
            try
            {
              System.out.println("Inside try");
              int newCore = Integer.parseInt(nprocCores);
              nprocCores = Integer.toString(newCore);
              System.out.println("Inside try cores1=="+nprocCores);
              System.out.println("json cores1" + getJson(nprocCores));
            }
            catch (Exception e)
            {
              NetHavocExtLogger.log(40000, className, "getCpuCores", "Error Occured while Parsing core value = " + cores);
              nprocCores = "0";
              e.printStackTrace();
              return Integer.toString(0);
            }
          }
          System.out.println("before retune "+nprocCores);
          return nprocCores;
        }
        else
        {
           try
          {
            // quota divided by the default CFS period gives the core count
            int result = core/100000;
            // Integer division truncates, so a quota of 150000 gives "1" and 50000 gives "0".
            finalResult = String.valueOf(result);
          }
          catch (Exception e)
          {
            NetHavocExtLogger.log(40000, className, "getCpuCores", "Error Occured while Parsing core value = " + core);
            cores = "0";
            e.printStackTrace();
            return Integer.toString(0);
          }
            return finalResult;
        }
      } 
    catch (Exception e)
    {
      NetHavocExtLogger.log(40000, className, "getCpuCores", "Error Occured while getting CPU Core for IP=" + ip + ", DisplayName=" + reqObj.getServer() + " ,Command=" + "nsu_server_admin" + ",arguments=" + args,e);
      e.printStackTrace();
      return Integer.toString(0);
    }
    finally
    {
       command = null;
      vecData = null;
      args = null;
      ip = null;
    }
  }  


  public String getDiskPartition(Request reqObj) {
    String args = null, ip = null;

    // Lists Linux disk partitions from df output as a JSON array of objects with Filesystem, Size,
    // Used, Avail, Use and Mountedon, or returns a partition ERROR response. Connection type "0"
    // runs over SSH with encrypted credentials, "1" runs through AdminServer, and any other type
    // returns an error without running anything. The first output line is skipped as the df
    // header.
    Vector<String> vecData = null;
    JSONObject json = null;
    String[] partitionArr = null;
    boolean isSSHMode = false;
    Map<String, String> tierServerMap = null;
    String commandToexecute = "";
    String privateKeyPath = "NA";
    String publicKeyPath = "NA";

    try {
      // Check for internal command
      commandToexecute = "NETHAVOC_DISK_PARTITION";
      // The stored NETHAVOC_DISK_PARTITION command replaces the key text that commandToexecute
      // started with.
      if (havocCommand != null && havocCommand.get(commandToexecute) != null) {
        commandToexecute = havocCommand.get(commandToexecute);
      }

      NetHavocExtLogger.log(20000, className, "getDiskPartition", "value of reqObj.getPrivateKeyFilePath()" + reqObj.getPrivateKeyFilePath());
      if (!reqObj.getPrivateKeyFilePath().equals("NA")) {
        privateKeyPath = havocRsaPath.get("NH_RSA_PRIVATE_KEY_PATH") + "/" + reqObj.getPrivateKeyFilePath();
      }

      NetHavocExtLogger.log(20000, className, "getDiskPartition", "Final value ==>" + privateKeyPath);

      NetHavocExtLogger.log(20000, className, "getDiskPartition", "value of reqObj.getPublicKeyFilePath()" + reqObj.getPublicKeyFilePath());
      if (!reqObj.getPublicKeyFilePath().equals("NA")) {
        NetHavocExtLogger.log(20000, className, "getDiskPartition", "comming in IF " + havocRsaPath.get("NH_RSA_PUBLIC_KEY_PATH"));
        publicKeyPath = havocRsaPath.get("NH_RSA_PUBLIC_KEY_PATH") + "/" + reqObj.getPublicKeyFilePath();
      }

      // In SSH mode, any line starting with ERROR returns at once with that line as the reason.
      // Mode 1 output is not screened this way.
      if (reqObj.getConnectionType() != null && reqObj.getConnectionType().trim().equals("0")) {
        isSSHMode = true;
        vecData = getCMDOutputFromAdminServer(reqObj.getServer(), 7891, true, commandToexecute, ip, Integer.parseInt(reqObj.getSshPort()), reqObj.getSshUser(), NethavocUtil.encryptPassword(reqObj.getSshPass()), isSSHMode, privateKeyPath, publicKeyPath, NethavocUtil.encryptPassword(reqObj.getPassphrase()), reqObj.getProxyIP(), Integer.parseInt(reqObj.getProxyPort()), reqObj.getProxyUser(), NethavocUtil.encryptPassword(reqObj.getProxyPass()), reqObj.getTestRun(), reqObj);

        if (vecData != null) {
          for (int i = 0; i < vecData.size(); i++) {
            if (vecData.get(i) != null && vecData.get(i).toString().toUpperCase().startsWith("ERROR")) {
              NetHavocExtLogger.log(40000, className, "getDiskPartition", "IP=" + ip + ", DisplayName=" + reqObj.getServer() + " , Vector Data -->" + vecData);
              return getJson(getErrorMessage("2", vecData.get(i).toString()));
            }
          }
        }
      } else if (reqObj.getConnectionType() != null && reqObj.getConnectionType().trim().equals("1")) {
        args = ip + " " + 1 + " ";
        // As in getCpuCores, mode 1 passes the credentials unencrypted, and they are not applied
        // because SSH mode is off.
        vecData = getCMDOutputFromAdminServer(reqObj.getServer(), 7891, true, commandToexecute, ip, 0, reqObj.getSshUser(), reqObj.getSshPass(), isSSHMode, privateKeyPath, publicKeyPath, reqObj.getPassphrase(), reqObj.getProxyIP(), Integer.parseInt(reqObj.getProxyPort()), reqObj.getProxyUser(), reqObj.getProxyPass(), reqObj.getTestRun(), reqObj);

      } else {
        NetHavocExtLogger.log(40000, className, "getDiskPartition", "Mode should be either 0 or 1 , in case of Get Partition Name.", null);
        return getJson(getErrorMessage("2", "Connection type must be SSH or Dorrerio Agent"));
      }

      json = new JSONObject();
      partitionArr = null;
      JSONArray arrayObj = new JSONArray();

      if (vecData == null) {
        NetHavocExtLogger.log(40000, className, "getDiskPartition", "SHELL output NULL for fetching Disk Partition.", null);
        return getJson(getErrorMessage("2", "command output is blank"));
      }

      // "/dev/sda1 50G 20G 30G 40% /" becomes one object. A one-token line such as
      // "/dev/mapper/vg-root" is merged with the line after it by mergePartionName.
      for (int i = 1; i < vecData.size(); i++) {
        json = new JSONObject();
        partitionArr = vecData.get(i).split("\\s+");
        // A long filesystem name wraps the rest of its row onto the next line; blank and wrapped-over lines hold no row
        if (partitionArr.length == 1 && !partitionArr[0].isEmpty())
          partitionArr = mergePartionName(vecData, i, partitionArr).toArray(new String[0]);
        if (partitionArr.length < 6)
          continue;
        // Rows with more than six tokens keep only the first six. A mount point containing a
        // space, such as "/mnt/my disk", is stored as "/mnt/my".
        json.put("Filesystem", partitionArr[0]);
        json.put("Size", partitionArr[1]);
        json.put("Used", partitionArr[2]);
        json.put("Avail", partitionArr[3]);
        json.put("Use", partitionArr[4]);
        json.put("Mountedon", partitionArr[5]);
        arrayObj.add(json);
      }

      return arrayObj.toString();
    } catch (Exception e) {
      return getJson(getErrorMessage("2", e.getMessage()));
    } finally {
      vecData = null;
      partitionArr = null;
      commandToexecute = null;
      args = null;
      ip = null;
    }
  }


  public String getDiskPartitionForWindows(Request reqObj) {
    boolean isSSHMode = false;
    String command = null, args = null;
    Vector<String> vecData = null;
    String cores = "0";
    String ip = "";
    Map<String, String> tierServerMap = null;
    String privateKeyPath = "NA";
    String publicKeyPath = "NA";

    try {
      ip = reqObj.getServer();
      // Each row is read as DeviceID, FreeSpace and Size in that order, and the first line is
      // skipped as the header. Only connection type "1" runs. A size or free value that does not
      // parse as a number throws, and the whole call then returns a partition ERROR response.
      String commandToexecute = "wmic logicaldisk get FreeSpace,Size,DeviceID";

      // Only mode 1 (admin server) is supported for Windows hosts
      if (reqObj.getConnectionType() != null && reqObj.getConnectionType().trim().equals("1")) {
        vecData = getCMDOutputFromAdminServer(reqObj.getServer(), 7891, true, commandToexecute, ip, 0, reqObj.getSshUser(), reqObj.getSshPass(), isSSHMode, privateKeyPath, publicKeyPath, reqObj.getPassphrase(), reqObj.getProxyIP(), Integer.parseInt(reqObj.getProxyPort()), reqObj.getProxyUser(), reqObj.getProxyPass(), reqObj.getTestRun(), reqObj);

      } else {
        NetHavocExtLogger.log(30000, className, "getCpuCores", "Mode should be either 0 or 1 , in case of Get CPU Core.");
        return getJson(getErrorMessage("2", "Connection type must be SSH or Dorrerio Agent"));

      }

      if (vecData == null) {
        NetHavocExtLogger.log(20000, className, "getCpuCores", "Shell Output is NULL for IP=" + ip + ", DisplayName=" + reqObj.getServer() + " ,TR=" + reqObj.getTestRun() + ",Command=" + command + ",arguments=" + args + "  vector Data is null");
        return getJson(getErrorMessage("2", "command output is blank"));
      }

      NetHavocExtLogger.log(10000, className, "getCpuCores", "Shell Output for CPU Core for IP=" + ip + ", DisplayName=" + reqObj.getServer() + " ,TR=" + reqObj.getTestRun() + ",Command=" + command + ",arguments=" + args);
      NetHavocExtLogger.log(20000, className, "getDiskPartition", "Disk Partition call triggered for IP=" + ip + ", DisplayName=" + reqObj.getServer() + ",arguments=" + args);
      JSONObject json = null;
      String[] partitionArr = null;
      JSONArray arrayObj = new JSONArray();

      if (vecData == null) {
        NetHavocExtLogger.log(40000, className, "getDiskPartition", "SHELL output NULL for fetching Disk Partition.", null);
        return getJson(getErrorMessage("2", "command output is blank"));
      }

      NetHavocExtLogger.log(10000, className, "getDiskPartition", "Below is the" + " Shell Output for getting " + "getDiskPartition" + " ,IP=" + ip + ", DisplayName=" + reqObj.getServer() + " ,Command=" + commandToexecute + ",arguments=" + args + "output vector --> " + vecData);

      for (int i = 1; i < vecData.size(); i++) {
        json = new JSONObject();
        partitionArr = vecData.get(i).split("\\s+");
        if (partitionArr.length > 2) {
          String driveName = partitionArr[0];
          // Colons are removed from the drive name, so "C:" becomes "C".
          driveName = driveName.replaceAll(":", "");
          // Free 53687091200 and size 107374182400 bytes give FreeSpaceMB "51200", SizeMB
          // "102400", FreeSpaceGB "50.00" and SizeGB "100.00", with 50% free and 50% used.
          Double freeSpaceBytes = Double.parseDouble(partitionArr[1]);
          Double sizeBytes = Double.parseDouble(partitionArr[2]);
          Double FreeSpaceMB = freeSpaceBytes / (1024 * 1024);
          Double SizeMB = sizeBytes / (1024 * 1024);
          Double FreeSpaceGB = FreeSpaceMB / 1024;
          Double SizeGB = SizeMB / 1024;
          Double FreeSpaceInPercent = (freeSpaceBytes / sizeBytes) * 100;
          // The free share is rounded up and used is its whole-number remainder, so 33.2% free
          // shows 34 free and 66 used, and the two always add up to 100.
          FreeSpaceInPercent = Math.ceil(FreeSpaceInPercent);

          String freeSpaceMBResult = String.format("%.0f", FreeSpaceMB);
          String sizeMBResult = String.format("%.0f", SizeMB);
          String FreeSpaceGBResult = String.format("%.2f", FreeSpaceGB);
          String sizeGBResult = String.format("%.2f", SizeGB);
          String FreeSpaceInPerctage = String.format("%.0f", FreeSpaceInPercent);
          String usedSpaceInPerctResult = String.format("%.0f", 100 - FreeSpaceInPercent);

          json.put("DeviceID", driveName);
          json.put("FreeSpace", partitionArr[1]);
          json.put("Size", partitionArr[2]);
          json.put("FreeSpaceMB", freeSpaceMBResult);
          json.put("SizeMB", sizeMBResult);
          json.put("FreeSpaceGB", FreeSpaceGBResult);
          json.put("SizeGB", sizeGBResult);
          json.put("UsedSpacePercentage", usedSpaceInPerctResult);
          json.put("FreeSpacePercentage", FreeSpaceInPerctage);
          arrayObj.add(json);
        }
      }
      return arrayObj.toString();


    } catch (Exception e) {
      NetHavocExtLogger.log(40000, className, "getCpuCores", "Error Occured while getting CPU Core for " + "IP=" + ip + ", DisplayName=" + reqObj.getServer() + " ,Command=" + "nsu_server_admin" + ",arguments=" + args, e);
      return getJson(getErrorMessage("2", e.getMessage()));
    } finally {
      command = null;
      vecData = null;
      args = null;
      ip = null;
    }
  }


  public String getDiskPartitionForDocker(Request reqObj) {
    Response res = null;
    String args = null;
    Vector<String> vecData = null;
    JSONObject json = null;
    String[] partitionArr = null;
    boolean isSSHMode = false;
    ArrayList<String> mergePartion = null;
    Map<String, String> tierServerMap = null;
    String commandToexecute = "";
    String privateKeyPath = "NA";
    String publicKeyPath = "NA";
    String sourcePath = "NA";
    String DestianationPath = "NA";
    String ip = "";

    try {

      // Lists disk partitions inside a container from df -h output. Docker, PCF and TANZU_MACHINE
      // use the container script, IBM Cloud Foundry uses its utility, and Kubernetes uses kubectl.
      // Only connection type "1" runs a command; any other leaves no output and returns the
      // partition error. Unlike getDiskPartition, an empty result becomes an ERROR response with
      // its own message, and errors carry no reason text.
      ip = reqObj.getServer();

      sourcePath = Config.getWorkPath() + "/netHavoc" + "/bin/netHavoc_run_cmd_in_container.sh";
      DestianationPath = "/tmp";

      // The df command is quoted too, so the container script receives it as one argument.
      commandToexecute = "../netHavoc/netHavoc_run_cmd_in_container.sh " + shellQuote(reqObj.getContainerId()) + " " + shellQuote("/bin/df -h") + " " + shellQuote(reqObj.getDockerFilePathCmd());
      NetHavocExtLogger.log(20000, className, "getDiskPartitionForDocker", "=====command to execute ====" + commandToexecute);
		
		if (reqObj.getMachineInfo().equals(NethavocConstant.IBM_CF_MACHINE)) {
			commandToexecute = "../netHavoc/netHavoc_ibm_cf_utility.sh cloud.ibm.com us-south ops@mail.example <PASSWORD> ops@mail.example dev runcmd "
					+ "\"df -h\"" + " " + shellQuote(reqObj.getImbAppName()) + " " + shellQuote(reqObj.getContainerId()) + " " + 0 + " " + "ibmcloud" + " " + 0;
		}
		if(reqObj.getMachineInfo().equals(NethavocConstant.KUBER_MACHINE))
      {	
      commandToexecute = kubeConfigArg(reqObj)+" -n "+shellQuote(reqObj.getKubeNameSpaceName())+"  exec  "+shellQuote(reqObj.getKubernatePods())+" --container "+shellQuote(reqObj.getContainerId())+" -- /bin/sh -c "+"\""+ "df -h"+"\""; 
      }
      if (reqObj.getMachineInfo().equals(NethavocConstant.PCF_MACHINE) || reqObj.getMachineInfo().equals(NethavocConstant.TANZU_MACHINE)) {
        commandToexecute = "../netHavoc/netHavoc_run_cmd_in_container.sh " + shellQuote(reqObj.getContainerId()) + " " + shellQuote("/bin/df -h") + " " + shellQuote(reqObj.getDockerFilePathCmd());
      }

      if (!reqObj.getPrivateKeyFilePath().equals("NA")) {
        privateKeyPath = havocRsaPath.get("NH_RSA_PRIVATE_KEY_PATH");
        privateKeyPath = privateKeyPath + "/" + reqObj.getPrivateKeyFilePath();
      }
      if (!reqObj.getPublicKeyFilePath().equals("NA")) {
        publicKeyPath = havocRsaPath.get("NH_RSA_PUBLIC_KEY_PATH");
        publicKeyPath = publicKeyPath + "/" + reqObj.getPublicKeyFilePath();
      }

      if (reqObj.getConnectionType() != null && reqObj.getConnectionType().trim().equals("1")) {
        args = ip + " " + 1 + " ";
		  if(reqObj.getMachineInfo().equals(NethavocConstant.KUBER_MACHINE))
	      {	
	      vecData = runCommands("kubectl", commandToexecute);
	      }
	      else {
        vecData = getCMDOutputFromAdminServer(reqObj.getServer(), 7891, true, commandToexecute, ip, 0, reqObj.getSshUser(), reqObj.getSshPass(), isSSHMode, privateKeyPath, publicKeyPath, reqObj.getPassphrase(), reqObj.getProxyIP(), Integer.parseInt(reqObj.getProxyPort()), reqObj.getProxyUser(), reqObj.getProxyPass(), reqObj.getTestRun(), reqObj);
        NetHavocExtLogger.log(20000, className, "getDiskPartitionForDocker", "===vecData=====" + vecData);
	      }
      }

      NetHavocExtLogger.log(20000, className, "getDiskPartition", "Disk Partition call triggered for IP=" + ip + ", DisplayName=" + reqObj.getServer() + ",arguments=" + args);

      json = new JSONObject();
      partitionArr = null;
      mergePartion = new ArrayList<>();
      JSONArray arrayObj = new JSONArray();

      if (vecData == null) {
        NetHavocExtLogger.log(40000, className, "getDiskPartition", "SHELL output NULL for fetching Disk Partition.", null);
        return getJson(getErrorMessage("2", ""));
      }

      NetHavocExtLogger.log(10000, className, "getDiskPartition", "Below is the" + " Shell Output for getting " + "getDiskPartition" + " ,IP=" + ip + ", DisplayName=" + reqObj.getServer() + " ,Command=" + commandToexecute + ",arguments=" + args + "output vector --> " + vecData);

      for (int i = 1; i < vecData.size(); i++) {
        json = new JSONObject();
        partitionArr = vecData.get(i).split("\\s+");
        // Rows with at least six tokens are taken directly, and one-token rows are merged with the
        // next line. Rows with two to five tokens, such as the wrapped half of a merged row, are
        // skipped.
        if (partitionArr.length >= 6) {
          json.put("Filesystem", partitionArr[0]);
          json.put("Size", partitionArr[1]);
          json.put("Used", partitionArr[2]);
          json.put("Avail", partitionArr[3]);
          json.put("Use", partitionArr[4]);
          json.put("Mountedon", partitionArr[5]);
          arrayObj.add(json);
        } else if (partitionArr.length == 1) {
          // A long filesystem name wraps the rest of its row onto the next line
          mergePartion = mergePartionName(vecData, i, partitionArr);
          if (mergePartion.size() >= 6) {
            json.put("Filesystem", mergePartion.get(0));
            json.put("Size", mergePartion.get(1));
            json.put("Used", mergePartion.get(2));
            json.put("Avail", mergePartion.get(3));
            json.put("Use", mergePartion.get(4));
            json.put("Mountedon", mergePartion.get(5));
            arrayObj.add(json);
          }
        }
      }

      if (arrayObj.size() == 0) {
        res = new Response();
        res.setMessage("Disk partiton list is not available, Please check the configuration.");
        res.setResultStatus("ERROR");
        res.setValidateToken(false);
        return getJson(res);
      }

      return arrayObj.toString();


    } catch (Exception e) {
      return getJson(getErrorMessage("2", ""));
    } finally {
      vecData = null;
      json = null;
      partitionArr = null;
      args = null;
      mergePartion = null;
      tierServerMap = null;
      ip = null;
    }
  }


  public String testDockerFilePath(Request reqObj) {
    Response res = null;
    try {
      Map<String, String> serverInfo = null;
      String serverIP = "";
      Vector<String> vecData = null;
      boolean isSSHMode = false;
      String commandToexecute = "";
      String privateKeyPath = "NA";
      String publicKeyPath = "NA";

      serverIP = reqObj.getServer();
      // Checks a path on the host with ls -ltr. When the first output line contains the path text,
      // it returns the container list from getDockerContainerList. A null output, a first line
      // starting with ERROR, or a first line without the path gives the same file-path ERROR
      // response.
      commandToexecute = reqObj.getDockerFilePathCmd();

      String Path = reqObj.getDockerFilePathCmd();
      // The path is quoted for the shell but compared below exactly as given, so a path
      // /opt/app/file must appear in the first ls line as that text.
      commandToexecute = "ls -ltr " + shellQuote(commandToexecute);

      vecData = getCMDOutputFromAdminServer(reqObj.getServer(), 7891, true, commandToexecute, serverIP, 0, reqObj.getSshUser(), reqObj.getSshPass(), isSSHMode, privateKeyPath, publicKeyPath, reqObj.getPassphrase(), reqObj.getProxyIP(), Integer.parseInt(reqObj.getProxyPort()), reqObj.getProxyUser(), reqObj.getProxyPass(), reqObj.getTestRun(), reqObj);

      if (vecData == null) {
        NetHavocExtLogger.log(40000, className, "getInterface", "SHELL output NULL for fetching Interface.");
        res = new Response();
        res.setMessage("Error While Valiedate the File Path");
        res.setResultStatus("ERROR");
        return getJson(res);
      } else if (vecData.get(0) != null && vecData.get(0).toString().toUpperCase().startsWith("ERROR")) {
        res = new Response();
        res.setMessage("Error While Valiedate the File Path");
        res.setResultStatus("ERROR");
        return getJson(res);
      } else if (vecData.get(0).contains(Path)) {
        return getDockerContainerList(reqObj, serverIP);
      } else {
        res = new Response();
        res.setMessage("Error While Valiedate the File Path");
        res.setResultStatus("ERROR");
        return getJson(res);
      }

    } catch (Exception e) {
      res = new Response();
      res.setMessage("Error in getting a container list");
      res.setResultStatus("ERROR");
      return getJson(res);
    }
  }

  /**
   * Wraps a value in single quotes for a POSIX shell and turns each inner ' into '\'', which
   * closes the quote, adds an escaped quote and reopens it. So ab'c becomes 'ab'\''c'. A null
   * value becomes the text 'null' through String.valueOf.
   */
  private static String shellQuote(String value) {
    return "'" + String.valueOf(value).replace("'", "'\\''") + "'";
  }

  // The kubeconfig argument of kubectl: the cluster's config file, kept inside the mprof folder.
  private static String kubeConfigArg(Request reqObj) throws java.io.IOException {
    // Builds the path mprof/topology/cloud/kube/cluster_config under the work path and checks that
    // its canonical form, with ".." and links resolved, starts with the mprof folder plus a
    // separator. A topology or cluster name such as "../x" that leads outside throws
    // IllegalArgumentException. The calling probes catch it inside their try and return their
    // error results.
    java.io.File mprof = new java.io.File(Config.getWorkPath() + "/mprof");
    java.io.File config = new java.io.File(mprof, reqObj.getTopology() + "/cloud/kube/" + reqObj.getKubeClusterName() + "_config");
    if (!config.getCanonicalPath().startsWith(mprof.getCanonicalPath() + java.io.File.separator))
      throw new IllegalArgumentException("Kubernetes config path is outside " + mprof.getPath());
    // The option carries the path as built, not the canonical one, quoted for the shell.
    return "--kubeconfig=" + shellQuote(config.getPath());
  }


public String getDockerContainerList(Request reqObj, String server) {
	Response res = null;
	try {
		Map<String, String> serverInfo = null;
		String serverIP = "";
		Vector<String> vecData = null;
		boolean isSSHMode = false;
		String commandToexecute = "";
		String privateKeyPath = "NA";
		String publicKeyPath = "NA";
		String containerResult[]=null;
		HashSet<String> containerList = new HashSet<String>();
		
			serverIP = server;
	    
		
		// Runs cm_docker_stats with mode 1, the list URL and the file path, the last two
		// shell-quoted. The container names are read from the first output line.
		String URL = reqObj.getDockerListURL();
		String Path = reqObj.getDockerFilePathCmd();
		commandToexecute = "java -cp . cm_docker_stats"+ " 1 "+ shellQuote(URL) + " "  + shellQuote(Path);
		
		vecData =  getCMDOutputFromAdminServer(reqObj.getServer(), 7891, true, commandToexecute, serverIP, 0, reqObj.getSshUser(), reqObj.getSshPass(), isSSHMode, privateKeyPath, publicKeyPath, reqObj.getPassphrase(), reqObj.getProxyIP(), Integer.parseInt(reqObj.getProxyPort()), reqObj.getProxyUser(), reqObj.getProxyPass(), reqObj.getTestRun(), reqObj);
		
		if (vecData == null) {
			NetHavocExtLogger.log(40000, className, "getInterface", "SHELL output NULL for fetching Interface.");
			res = new Response();
			res.setMessage("Error in getting a container list");
			res.setResultStatus("ERROR");
			return getJson(res);
		}
		
		// Any first line starting with "error", in any case, is reported as a failure.
		if ((vecData.get(0) != null) && (vecData.get(0).toString().toUpperCase().startsWith("ERROR")))
		{
			res = new Response();
			res.setMessage("Error in getting a container list");
			res.setResultStatus("ERROR");
			return getJson(res);
		}
		
	
	if(vecData != null)
	{
		 // The first output line holds the container names, separated by commas.
		 containerResult = vecData.get(0).split(",");
	
	// Skip empty entries and system/monitoring containers
	for(int i=0;i<containerResult.length;i++)
	{
		// Empty names and names containing cmon, kube-system or POD are left out. The HashSet
		// drops duplicates and keeps no order.
		if(containerResult[i] != null && !containerResult[i].equals("") && !containerResult[i].contains("cmon") && !containerResult[i].contains("kube-system") && !containerResult[i].contains("POD") )
		{
			containerList.add(containerResult[i]);
		}
	}
	}
	// The filtered names go into the response's topology list, which getJson serializes. An output
	// line with no usable names still gives SUCCESS with an empty list.
	res = new Response();
	res.setMessage("Container list get successfully");
	res.setResultStatus("SUCCESS");
	res.setTopologyList(containerList);
	
	return getJson(res);
	
	} catch (Exception e) {
		res = new Response();
		res.setMessage("Error in getting a container list");
		res.setResultStatus("ERROR");
		return getJson(res);
	}
	
		
}

public boolean updateTimeStampStatusScenario(String scenarioName,String user)
{
	try
	{

		// Stamps a scenario with the current time and the user who changed it. The result is true
		// only when the repository reply's status reads "true". A false status or any exception
		// gives false.
		JSONObject filterJson = new JSONObject();
		JSONObject updateJson = new JSONObject();
		
		filterJson.put("scenarioName", scenarioName);
		
		updateJson.put("lastUpdateTime", System.currentTimeMillis());
		updateJson.put("lastModifiedBy",user);

		
		JSONObject updateStatus=havocCurdRepository.update(NethavocConstant.DB_HAVOC_SCENARIO_COLLECTION, null, filterJson, updateJson);
		
		// A reply without a status field throws, and the method returns false.
		if(!updateStatus.get("status").toString().equals("true"))
			return false;
		else
			return true;
		
	}
	catch(Exception e)
	{
		e.printStackTrace();
		return false;
	}
	
}

public static String getUserReadableDurationfromSec(String seconds) {

	Date curreDate = null;
	Calendar fromDate = null;
	Calendar toDate = null;
	StringBuilder builder = null;

	try {

		// null or zero duration gives an empty string
		if (seconds == null || (seconds.trim()).equals("0"))
				{
			return "";
		}

		// Both calendars start from the same instant, so the differences below do not depend on
		// when the method runs.
		curreDate = new Date();

		fromDate = Calendar.getInstance();
		fromDate.setTime(curreDate);
		fromDate.set(Calendar.HOUR_OF_DAY, 0);
		fromDate.set(Calendar.MINUTE, 0);
		fromDate.set(Calendar.SECOND, 0);
		fromDate.set(Calendar.MILLISECOND, 0);

		// setting SECOND beyond 59 lets the calendar roll over into minutes, hours and days
		toDate = Calendar.getInstance();
		toDate.setTime(curreDate);
		toDate.set(Calendar.HOUR_OF_DAY, 0);
		toDate.set(Calendar.MINUTE, 0);
		// Example: 90061 seconds rolls over to 1 day, 1 hour, 1 minute and 1 second past midnight,
		// giving "1d 1h 1m 1s". 3600 gives "1h".
		toDate.set(Calendar.SECOND, Integer.parseInt(seconds));
		// Seconds beyond the int range, such as "3000000000", fail to parse above and end in the
		// catch.
		toDate.set(Calendar.MILLISECOND, 0);

		// fromDate is midnight, so these differences are just the hour, minute and second of
		// toDate after the roll-over. 3725 seconds gives 1, 2 and 5.
		int hours = toDate.get(Calendar.HOUR_OF_DAY)
				- fromDate.get(Calendar.HOUR_OF_DAY);
		int min = toDate.get(Calendar.MINUTE) - fromDate.get(Calendar.MINUTE);
		int sec = toDate.get(Calendar.SECOND) - fromDate.get(Calendar.SECOND);
		// whole days from the seconds themselves: the day of the year starts again after a year end
		int days = Integer.parseInt(seconds) / 86400;

		builder = new StringBuilder("");

		// 172800 seconds gives 2 days and zero for the rest, so the result is "2d". 86460 gives
		// "1d 1m".
		if (days > 0) {

			if (days == 1)
				builder.append("1d");
			else if (days > 1)
				builder.append(days + "d");

			if (hours == 1) {
				builder.append(" ");
				builder.append(hours);
				builder.append("h");
			} else if (hours > 1) {
				builder.append(" ");
				builder.append(hours + "h");
			}

			if (min > 0) {
				builder.append(" ");
				builder.append(min);
				builder.append("m");
			}

			if (sec > 0) {
				builder.append(" ");
				builder.append(sec);
				builder.append("s");
			}
		} else {

			if (hours == 1) {
				builder.append("1h");
			} else if (hours > 1) {
				builder.append(hours + "h");
			}

			if (min > 0) {
				builder.append(" ");
				builder.append(min);
				builder.append("m");
			}

			if (sec > 0) {
				builder.append(" ");
				builder.append(sec);
				builder.append("s");
			}
		}

		// With no day or hour part the text starts with a space, so 61 seconds builds " 1m 1s" and
		// returns "1m 1s".
		return ((builder.toString()).startsWith(" ")) ? builder.substring(1) : builder.toString();
	} catch (Exception e) {
		// Non-numeric input, such as "abc", ends up here and shows as "-".
		return "-";
	} finally {
		curreDate = null;
		fromDate = null;
		toDate = null;
		builder = null;
	}

}

public static void addHavocOrderForScenario(NethavocRequestDTO reqObj)
{
	// Appends the havoc's id to its scenario's stored order, which is an array of {"id": ...}
	// objects. When the scenario has no order yet, the order is first rebuilt from its run-0
	// havocs in the order the repository returns them. Any failure is printed and leaves the
	// stored order unchanged.
	ObjectMapper mapper = new ObjectMapper();
	mapper.configure(DeserializationConfig.Feature.FAIL_ON_UNKNOWN_PROPERTIES, false);
    
	try
	{
		// The "default" scenario keeps no havoc order.
		if(!reqObj.getScenarioName().equals("default"))
		{
			JSONArray havocsArr = new JSONArray();
	        JSONObject havocPosObject = null;
	        // Escaping keeps quotes or backslashes in the scenario name from breaking the filter
	        // JSON.
	        String queryForScenario = String.format("{\"scenarioName\" : \"%s\"}", JSONValue.escape(reqObj.getScenarioName()));
	        String projectionJson = "havocs";
	        JSONArray scenArr = havocCurdRepository.findByFilter(NethavocConstant.DB_HAVOC_SCENARIO_COLLECTION,queryForScenario, projectionJson, null);
	        NetHavocExtLogger.log(20000, className, "addHavocOrderForScenario", "Query Response scenArr= "+scenArr.toJSONString());
	        
			// An unknown scenario leaves the array empty, so get(0) throws and no order is
			// written.
			JSONObject scenObj = (JSONObject)scenArr.get(0);
	        NethavocScenarioRequestDTO scenBody = mapper.readValue(scenObj.toString(), NethavocScenarioRequestDTO.class);
	        if(scenBody.getHavocs() == null || scenBody.getHavocs().size() == 0)
	        {
		        // no stored order yet: build it from the scenario's havocs of run 0, then append the new one
		        String queryForHavocs = String.format("{\"scenarioName\" : \"%s\",\"runTime.runNo\":0}", JSONValue.escape(reqObj.getScenarioName()));
		        // Only havocs of run 0 go into the rebuilt order. The new id is always placed
		        // last.
		        JSONArray havocArr = havocCurdRepository.findByFilter(NethavocConstant.DB_HAVOC_COLLECTION,queryForHavocs, null);
		        // Stored run-0 havocs H1 and H2 plus the new id H3 give the order H1, H2, H3.
		        if(havocArr.size() != 0)
		        {
		        	for(int i=0;i<havocArr.size();i++)
		        	{
		        		havocPosObject = new JSONObject();
			        	JSONObject havocObj = (JSONObject)havocArr.get(i);
			        	havocPosObject.put("id",havocObj.get("id"));
			        	havocsArr.add(havocPosObject); 
		        	}
		        	havocPosObject = new JSONObject();
		        	havocPosObject.put("id",reqObj.getId());
		        	havocsArr.add(havocPosObject);
		        }
		        else
		        {
		        	havocPosObject = new JSONObject();
		        	havocPosObject.put("id",reqObj.getId());
		        	havocsArr.add(havocPosObject);
		        }
	        }
	        else
	        {
	        	havocPosObject = new JSONObject();
	        	havocPosObject.put("id",reqObj.getId());
		        // The stored array is extended and written back whole. An id that is already
		        // present is added again, because nothing here checks for duplicates.
		        havocsArr = scenBody.getHavocs();
		        havocsArr.add(havocPosObject);
	        }
	        JSONObject updateObj = new JSONObject();
	        JSONObject filterObj = new JSONObject();
	        filterObj.put("scenarioName", reqObj.getScenarioName());
	        updateObj.put("havocs", havocsArr);
	        // Overwrites the whole havocs array with the list built above.
	        JSONObject jsonObj = havocCurdRepository.update(NethavocConstant.DB_HAVOC_SCENARIO_COLLECTION, null, filterObj, updateObj);
	        NetHavocExtLogger.log(20000, className, "addHavocOrderForScenario", "Query Response jsonObj= "+jsonObj.toJSONString());
		}
	}
	catch(Exception e)
	{
		e.printStackTrace();
	}
}

public static void deleteHavocOrderForScenario(NethavocRequestDTO reqObj)
{
	try
	{
		// Removes the first order entry equal to {"id": id} and writes the whole array back. The
		// default scenario is left alone. Any failure is printed, and nothing is written.
		if(!reqObj.getScenarioName().equals("default"))
		{
			JSONArray havocsArr = new JSONArray();
	        JSONObject scenObj = new JSONObject();
	        String queryForScenario = String.format("{\"scenarioName\" : \"%s\"}", JSONValue.escape(reqObj.getScenarioName()));
	        String projectionJson = "havocs";
	        JSONArray scenArr = havocCurdRepository.findByFilter(NethavocConstant.DB_HAVOC_SCENARIO_COLLECTION,queryForScenario, projectionJson, null);
	        NetHavocExtLogger.log(20000, className, "deleteHavocOrderForScenario", "Query Response scenArr= "+scenArr.toJSONString());
	        // An empty query result makes get(0) throw, so an unknown scenario changes nothing.
	        scenObj = (JSONObject)scenArr.get(0);
	        String havocId = reqObj.getId();
	        // A scenario with no havocs array gives null here, and the loop below throws before
	        // anything is written.
	        havocsArr = (JSONArray) scenObj.get("havocs");
	        JSONObject objToDelete = new JSONObject();
	        objToDelete.put("id", havocId);
	        for(int i=0;i<havocsArr.size();i++){
	            JSONObject havoc = (JSONObject) havocsArr.get(i);
	            // Matches only an entry that is exactly {"id": havocId}; an entry with extra keys
	            // is kept. Only the first match is removed. If none matches, the list is written
	            // back unchanged.
	            if(havoc.equals(objToDelete)){
	            	havocsArr.remove(i);
	                break;
	            }
	        }
	        JSONObject filterJson = new JSONObject();
	        JSONObject updateObj = new JSONObject();
	        filterJson.put("scenarioName", reqObj.getScenarioName());
	        updateObj.put("havocs", havocsArr);
	        havocCurdRepository.update(NethavocConstant.DB_HAVOC_SCENARIO_COLLECTION, null, filterJson, updateObj);
		}
	}
	catch(Exception e)
	{
		e.printStackTrace();
	}
}

public static void setScenarioStartTime(NethavocScenarioRequestDTO requestObj)
{
	// Both branches that set a start time also mark the request as a cluster request, which sends
	// getScenarioCmdArgs down its cluster branch. So delay "120" sets start time "120" and
	// clusterReq true. A set start time with a null delay is left as it is.
	try
	{
		// A non-empty delay always replaces the start time. An empty delay with no start time
		// changes nothing.
		if(requestObj.getDelay() != null && !requestObj.getDelay().equals(""))
		{
			requestObj.setStartTime(requestObj.getDelay());
			requestObj.setClusterReq(true);
		}
		else if(requestObj.getDelay() == null && requestObj.getStartTime() == null)
		{
			// A request with neither delay nor start time starts now.
			requestObj.setStartTime("Current");
			requestObj.setClusterReq(true);
		}
	}
	catch(Exception e)
	{
		e.printStackTrace();
	}
}

/**
 * Builds a small JSON reply with the keys message and resultStatus; ("done", "SUCCESS") gives both
 * keys with those values.
 */
public static JSONObject getMessage(String message, String status)
{
	JSONObject responseObj = new JSONObject();
	responseObj.put("message", message);
	responseObj.put("resultStatus", status);
	return responseObj;
}

public static void setScenarioBaseurl(NethavocScenarioRequestDTO requestObj)
{
	try
	{
		// Prefers the data-center base URL and falls back to the request header when that is
		// empty. Only an empty DCInfo value triggers the fallback. A null one skips it, leaves
		// baseUrl null and keeps the body's value.
		String baseUrl = DCInfoDTO.getInstance().getBaseUrl();
		if("".equals(baseUrl))
		{
			baseUrl = HTTPHeaderInfo.getBaseUrl();
		}
		// A non-empty resolved base URL replaces the one from the body. Otherwise the body's value
		// is kept.
		if(baseUrl == null && requestObj.getBaseurl() != null && !requestObj.getBaseurl().equals(""))
		{
			NetHavocExtLogger.log(20000, className, "setBaseurl", "Base Url from the Header is empty taking baseurl from POST Body, baseurl = "+requestObj.getBaseurl());
		}
		else if(baseUrl != null && !baseUrl.equals(""))
		{
			NetHavocExtLogger.log(20000, className, "setBaseurl", "Base Url from the Body is "+baseUrl);
			requestObj.setBaseurl(baseUrl);
		}
	}
	catch(Exception e)
	{
		e.printStackTrace();
	}
}

public static void setHavocBaseurl(NethavocRequestDTO requestObj)
{
	try
	{
		// Uses the same resolution as setScenarioBaseurl, applied to a single havoc request.
		String baseUrl = DCInfoDTO.getInstance().getBaseUrl();
		if("".equals(baseUrl))
		{
			baseUrl = HTTPHeaderInfo.getBaseUrl();
		}
		if(baseUrl == null && requestObj.getBaseurl() != null && !requestObj.getBaseurl().equals(""))
		{
			NetHavocExtLogger.log(20000, className, "setBaseurl", "Base Url from the Header is empty taking baseurl from POST Body, baseurl = "+requestObj.getBaseurl());
		}
		else if(baseUrl != null && !baseUrl.equals(""))
		{
			NetHavocExtLogger.log(20000, className, "setBaseurl", "Base Url from the Body is "+baseUrl);
			requestObj.setBaseurl(baseUrl);
		}
	}
	catch(Exception e)
	{
		e.printStackTrace();
	}
}

/**
 * Puts results whose fault status is "2" ahead of all others. Every other pair ties, so a stable
 * sort keeps their existing order. A null status throws.
 */
public class CompareDataValuesInfoForRunning implements Comparator<CompactResults> {
	/**
	 * This is a non-static inner class, so each comparator needs an enclosing instance, as in new
	 * NethavocUtil().new CompareDataValuesInfoForRunning(). Under a stable sort, statuses 3, 2 and
	 * 5 become 2, 3 and 5.
	 */
	@Override
	public int compare(CompactResults a, CompactResults b) {
		
		/****Sorting By Running Status *********/
	    if(a.getFaultStatus().equals("2") && !b.getFaultStatus().equals("2")) {
            return -1;
        }
        else if(!a.getFaultStatus().equals("2") && b.getFaultStatus().equals("2")) {
            return 1;
        }
		return 0;
	 }
}

/**
 * Orders results by the number inside their fault id, largest first.
 */
public class CompareDataValuesInfo implements Comparator<CompactResults> {
	/**
	 * This is a non-static inner class too. For ids made by generateUniqueKey, the middle is the
	 * creation time in milliseconds, so this puts the newest first.
	 */
	@Override
	public int compare(CompactResults o1, CompactResults o2) {
		// Drops the first 3 and last 5 characters and parses the rest as a number, e.g.
		// "abc123vwxyz" gives 123. Ids shorter than 8 characters or with a non-numeric middle
		// throw here.
		String gethavocId1 = o1.getFaultId().substring(3,o1.getFaultId().length()-5);
		String gethavocId2 = o2.getFaultId().substring(3,o2.getFaultId().length()-5);
		long idNum1 = Long.parseLong(gethavocId1);
		long idNum2 = Long.parseLong(gethavocId2);
		
		/*** Sorting By havocId, descending *********/
		if (idNum1 > idNum2) {
			
			return -1;
		} else if (idNum1 < idNum2) {
			return 1;
		}
		return 0;
	}
}


	/*
	 * Builds the human-readable description of a havoc attack from its category,
	 * attributes, details, threshold and duration. Returns an empty string for an
	 * unknown category or when building the description fails.
	 */
	public static String getDescription(Category categoryObject, Attributes attributeObj, Details attributeDetails, Threshold threshold,String duration){
		
		// Every branch dereferences its inputs without null checks. A null argument, a null getter
		// result or an unparsable percentage throws inside this block, and the catch below turns
		// it into "". Only categoryObject and attributeObj are needed by every category.
		// attributeDetails is read only for DNS and black-hole types, and threshold only for the
		// application service and method types, so those two may be null elsewhere.
		try {
			// Types are matched by exact, case-sensitive string equality, one branch per type. The
			// first match returns, so the chain order only matters for speed. A type that matches
			// nothing falls through to the final else and yields "".
			if(categoryObject.getType().equals("NH_LINUX_BURN_CPU")){
				// mode "core" describes a core count. Any other mode, including an unexpected one,
				// is described as a CPU percentage.
				if(attributeObj.getMode().equals("core")){
					return "CPU attack to consume "+attributeObj.getCores()+" cores for "+duration;
				}else{
					return "CPU attack to increase CPU to "+attributeObj.getCpuPct()+"% for "+duration;
				}
				
			}else if(categoryObject.getType().equals("NH_LINUX_FILL_DISK")){
				// Value 70, partition /data and duration "1h" give "Disk Swindle to fill 70% of
				// partition /data for 1h".
				return "Disk Swindle to fill "+attributeObj.getValue()+"% of partition "+attributeObj.getPartitionName() +" for "+duration;
				
			}else if(categoryObject.getType().equals("NH_LINUX_BURN_IO")){
				
				// operation "0" is read and "1" is write. Any other value is reported as read and
				// write combined. The string is compared directly, so getOperation() must return a
				// non-null String.
				if(attributeObj.getOperation().equals("0")){
					return "I/O attack to read "+attributeObj.getWorkers()+" x "+attributeObj.getBlockSize()+"KB block using "+attributeObj.getBlockCount()+" worker on "+attributeObj.getDefaultPartition()+" for "+duration;
				}else if(attributeObj.getOperation().equals("1")){
					return "I/O attack to write "+attributeObj.getWorkers()+" x "+attributeObj.getBlockSize()+"KB block using "+attributeObj.getBlockCount()+" worker on "+attributeObj.getDefaultPartition()+" for "+duration;
				}else{
					return "I/O attack to read & write "+attributeObj.getWorkers()+" x "+attributeObj.getBlockSize()+"KB block using "+attributeObj.getBlockCount()+" worker on "+attributeObj.getDefaultPartition()+" for "+duration;
				}
				
			}else if(categoryObject.getType().equals("NH_LINUX_FILL_MEM")){
				
				// unit "mb" and "gb" are matched in lower case only. Any other unit, including
				// "MB", is shown as a percentage of memory.
				if(attributeObj.getUnit().equals("mb")){
					return "Memory attack to consume "+attributeObj.getSize()+"MB memory for " +duration;
				}else if(attributeObj.getUnit().equals("gb")){
					return "Memory attack to consume "+attributeObj.getSize()+"GB memory for " +duration;
				}else{
					return "Memory attack to consume "+attributeObj.getSize()+"% memory for " +duration;
				}
				
			}else if(categoryObject.getType().equals("NH_LINUX_APP_TERM")){
				
				// mode must be exactly "Process Name" or "Process Id". Any other value is
				// described as a PID file path.
				if(attributeObj.getMode().equals("Process Name")){
					return "Abort process with name "+attributeObj.getProcessValue();
				}else if(attributeObj.getMode().equals("Process Id")){
					return "Abort process with PID "+attributeObj.getProcessValue();
				}else{
					return "Abort process with PID file path as "+attributeObj.getProcessValue();
				}
				
			}else if(categoryObject.getType().equals("NH_AWS_TERM")){
				
				// terminateCloudMode "0" means terminate; any other value is worded as a reboot.
				// The delay is shown in minutes. The same rule holds for the GCP and Azure
				// branches below.
				if(attributeObj.getTerminateCloudMode().toString().equals("0")){
					// Mode "0" with delay 5 gives "Terminate AWS instance with 5m delay". The
					// cloud terminate texts do not include the duration argument.
					return "Terminate AWS instance with "+attributeObj.getTerminateDelay()+"m delay";
				}else{
					return "Reboot AWS instance with "+attributeObj.getTerminateDelay()+"m delay";
				}
				
			}else if(categoryObject.getType().equals("NH_GCP_TERM")){
				
				if(attributeObj.getTerminateCloudMode().toString().equals("0")){
					return "Terminate GCP instance with "+attributeObj.getTerminateDelay()+"m delay";
				}else{
					return "Reboot GCP instance with "+attributeObj.getTerminateDelay()+"m delay";
				}
			}else if(categoryObject.getType().equals("NH_AZ_TERM")){
				
				if(attributeObj.getTerminateCloudMode().toString().equals("0")){
					return "Terminate Azure instance with "+attributeObj.getTerminateDelay()+"m delay";
				}else{
					return "Reboot Azure instance with "+attributeObj.getTerminateDelay()+"m delay";
				}
			}else if(categoryObject.getType().equals("NH_LINUX_SERVER_TERM")){
				
				// operation "0" means shutdown and any other value means reboot. getDelay() is
				// shown as minutes.
				if(attributeObj.getOperation().equals("0")){
					return "Shut down server with "+attributeObj.getDelay()+"m delay";
				}else{
					return "Reboot server with "+attributeObj.getDelay()+"m delay";
				}
				
			}else if(categoryObject.getType().equals("NH_LINUX_TIME_TRAVEL")){
				
				if(attributeObj.getTravelTo().toString().equals("0")){
					// Here attributeObj.getDuration() is the amount the clock is shifted. It is
					// formatted by getUserReadableDurationfromSec, while the duration parameter is
					// how long the attack lasts. travelTo "0" shifts ahead; any other value
					// rewinds.
					return "Teleport attack to shift system time "+getUserReadableDurationfromSec(attributeObj.getDuration().toString()) +" ahead for "+duration;
				}else{
					return "Teleport attack to rewind system time by "+getUserReadableDurationfromSec(attributeObj.getDuration().toString()) +" for " +duration;
				}
				
			}else if(categoryObject.getType().equals("NH_LINUX_NW_CORRUPT")){
				
				// The corruption value is printed as given, followed by "%". No range check is
				// made, so values above 100 appear unchanged.
				return "Perform "+attributeObj.getCorruption()+"% packet corruption on "+attributeObj.getInterfaceName()+" interface for "+duration;
				
			}else if(categoryObject.getType().equals("NH_LINUX_NW_LOSS")){
				
				// Loss 10 on eth0 for "5m" gives "Perform 10% packet loss on eth0 interface for
				// 5m".
				return "Perform "+attributeObj.getLoss()+"% packet loss on "+attributeObj.getInterfaceName()+" interface for "+duration;
				
			}else if(categoryObject.getType().equals("NH_LINUX_NW_LATENCY")){
				
				// mode "Specified" shows one fixed delay. Any other mode is worded as a range from
				// the first delay value to the second.
				if(attributeObj.getMode().equals("Specified")){
					return "Induce "+attributeObj.getFirstDelayValue()+"ms traffic delay on "+attributeObj.getInterfaceName()+" interface for "+duration;
				}else{
					return "Induce "+attributeObj.getFirstDelayValue()+"ms to "+attributeObj.getSecondDelayValue()+"ms traffic delay on "+attributeObj.getInterfaceName()+" interface for "+duration;
				}
				
			}else if(categoryObject.getType().equals("NH_LINUX_DNS_FAIL")){
									
				// serverSelectionMode "ip" uses getHost(), and "range" uses source and
				// destination. Any other value is described as an IP with subnet bits. All of
				// these values come from attributeDetails, which must be non-null.
				if(attributeObj.getServerSelectionMode().equals("ip")){
					return "Reject calls on "+attributeObj.getInterfaceName()+" interface to "+attributeDetails.getHost()+" for "+duration;
				}else if(attributeObj.getServerSelectionMode().equals("range")){
					return "Reject calls on "+attributeObj.getInterfaceName()+" interface to DNS server ranging from "+attributeDetails.getSource()+" to "+attributeDetails.getDestination()+" for "+duration;					
				}else{
					return "Reject calls on "+attributeObj.getInterfaceName()+" interface to DNS server "+attributeDetails.getIp()+" with "+attributeDetails.getSubnet()+" subnet bits for "+duration;
				}
						
			}else if(categoryObject.getType().equals("NH_LINUX_BLACK_HOLE")){
				
				// serverSelectionMode chooses the target the same way as for DNS: "ip" a single
				// address, "range" source to destination, otherwise IP with subnet bits. Inside
				// each target, the protocol and direction give four wordings.
				if(attributeObj.getServerSelectionMode().equals("ip")){
					
					// Direction "0" is egress and "1" is ingress. Protocol is matched only as
					// lower-case "udp" or "tcp". The final else in each group takes every
					// remaining case, so an unknown protocol or direction is described as ingress
					// TCP.
					if((attributeDetails.getProtocol().equals("udp")) && attributeDetails.getDirection().toString().equals("0")){
						return "Drop all egress UDP traffic on "+attributeObj.getInterfaceName()+" interface for "+attributeDetails.getIp()+" at port "+attributeDetails.getPortList()+" for "+duration;
					}else if(((attributeDetails.getProtocol().equals("udp"))) && attributeDetails.getDirection().toString().equals("1")){
						return "Drop all ingress UDP traffic on "+attributeObj.getInterfaceName()+" interface for "+attributeDetails.getIp()+" at port "+attributeDetails.getPortList()+" for "+duration;
					}else if(((attributeDetails.getProtocol().equals("tcp"))) && attributeDetails.getDirection().toString().equals("0")){
						return "Drop all egress TCP traffic on "+attributeObj.getInterfaceName()+" interface for "+attributeDetails.getIp()+" at port "+attributeDetails.getPortList()+" for "+duration;
					}else{
						return "Drop all ingress TCP traffic on "+attributeObj.getInterfaceName()+" interface for "+attributeDetails.getIp()+" at port "+attributeDetails.getPortList()+" for "+duration;
					}
					
				}else if(attributeObj.getServerSelectionMode().equals("range")){
					
					// This uses the same protocol and direction rules as the single-IP case, with
					// the target shown as a source-to-destination range.
					if((attributeDetails.getProtocol().equals("udp")) && attributeDetails.getDirection().toString().equals("0")){
						return "Drop all egress UDP traffic on "+attributeObj.getInterfaceName()+" interface ranging from "+attributeDetails.getSource()+" to "+attributeDetails.getDestination()+ " at port "+attributeDetails.getPortList()+" for "+duration;
					}else if(((attributeDetails.getProtocol().equals("udp"))) && attributeDetails.getDirection().toString().equals("1")){
						return "Drop all ingress UDP traffic on "+attributeObj.getInterfaceName()+" interface ranging from "+attributeDetails.getSource()+" to "+attributeDetails.getDestination()+ " at port "+attributeDetails.getPortList()+" for "+duration;
					}else if(((attributeDetails.getProtocol().equals("tcp"))) && attributeDetails.getDirection().toString().equals("0")){
						return "Drop all egress TCP traffic on "+attributeObj.getInterfaceName()+" interface ranging from "+attributeDetails.getSource()+" to "+attributeDetails.getDestination()+ " at port "+attributeDetails.getPortList()+" for "+duration;
					}else{
						return "Drop all ingress TCP traffic on "+attributeObj.getInterfaceName()+" interface ranging from "+attributeDetails.getSource()+" to "+attributeDetails.getDestination()+ " at port "+attributeDetails.getPortList()+" for "+duration;
					}
						
				}else{
					// This uses the same protocol and direction rules, with the target shown as an
					// IP plus subnet bits.
					if((attributeDetails.getProtocol().equals("udp")) && attributeDetails.getDirection().toString().equals("0")){
						return "Drop all egress UDP traffic on "+attributeObj.getInterfaceName()+" interface for "+attributeDetails.getIp()+" at port "+attributeDetails.getPortList()+" with "+attributeDetails.getSubnet() +" subnet bits for "+duration;
					}else if(((attributeDetails.getProtocol().equals("udp"))) && attributeDetails.getDirection().toString().equals("1")){
						return "Drop all ingress UDP traffic on "+attributeObj.getInterfaceName()+" interface for "+attributeDetails.getIp()+" at port "+attributeDetails.getPortList()+" with "+attributeDetails.getSubnet() +" subnet bits for "+duration;
					}else if(((attributeDetails.getProtocol().equals("tcp"))) && attributeDetails.getDirection().toString().equals("0")){
						return "Drop all egress TCP traffic on "+attributeObj.getInterfaceName()+" interface for "+attributeDetails.getIp()+" at port "+attributeDetails.getPortList()+" with "+attributeDetails.getSubnet() +" subnet bits for "+duration;
					}else{
						return "Drop all ingress TCP traffic on "+attributeObj.getInterfaceName()+" interface for "+attributeDetails.getIp()+" at port "+attributeDetails.getPortList()+" with "+attributeDetails.getSubnet() +" subnet bits for "+duration;
					}
				}
				
			}else if(categoryObject.getType().equals("NH_APP_INB_SER")){
				
				// bTNameMode picks the transaction scope: "0" is all transactions, "1" a named
				// transaction, "2" names containing bTName, and "3" request URLs containing uRL.
				// mode picks the effect: "0" is delay and "1" is failures. Integer-like modes are
				// compared by their toString() form, so an Integer 0 and a String "0" both match.
				if(attributeObj.getbTNameMode().toString().equals("0") && attributeObj.getMode().equals("0")){					
					// bTNameMode 0, mode 0, threshold 25 and delay 300 give a text saying 25% of
					// All business transactions get a 300ms delay for the given duration.
					return "Alter Inbound Service for "+threshold.getPercentage()+"% of All business transactions to induce "+attributeObj.getDelayInSec()+"ms delay for "+duration;
				}else if(attributeObj.getbTNameMode().toString().equals("0") && attributeObj.getMode().equals("1")){
					// The failure share is the complement of the threshold, computed as 100 minus
					// the percentage. For example, a threshold of 30 yields "30% of all business
					// transactions to induce 70% failures". The percentage's string form must
					// parse as a whole number. A value such as "30.5" throws
					// NumberFormatException, and the method returns "".
					return "Alter Inbound Service for "+threshold.getPercentage()+"% of all business transactions to induce  "+(100-Integer.parseInt(threshold.getPercentage().toString()))+"% failures for "+duration;
				}else if(attributeObj.getbTNameMode().toString().equals("1") && attributeObj.getMode().equals("0")){
					return "Alter Inbound Service for "+threshold.getPercentage()+"% of "+attributeObj.getbTName()+" business transaction to induce "+attributeObj.getDelayInSec()+"ms delay for "+duration;
				}else if(attributeObj.getbTNameMode().toString().equals("1") && attributeObj.getMode().equals("1")){
					return "Alter Inbound Service for "+threshold.getPercentage()+"% of "+attributeObj.getbTName()+"business transaction to induce  "+(100-Integer.parseInt(threshold.getPercentage().toString()))+"% failures for "+duration;
				}else if(attributeObj.getbTNameMode().toString().equals("2") && attributeObj.getMode().equals("0")){
					return "Alter Inbound Service for "+threshold.getPercentage()+"% of business transactions containing "+attributeObj.getbTName()+" to induce "+attributeObj.getDelayInSec()+"ms delay for "+duration;
				}else if(attributeObj.getbTNameMode().toString().equals("2") && attributeObj.getMode().equals("1")){
					return "Alter Inbound Service for "+threshold.getPercentage()+"% of business transactions containing "+attributeObj.getbTName()+" to induce "+(100-Integer.parseInt(threshold.getPercentage().toString()))+"% failures for "+duration;
				}else if(attributeObj.getbTNameMode().toString().equals("3") && attributeObj.getMode().equals("0")){
					return "Alter Inbound Service for "+threshold.getPercentage()+"% of business transactions with request URL containing "+attributeObj.getuRL()+" to induce "+attributeObj.getDelayInSec()+"ms delay for "+duration;
				}else{
					// This final else takes bTNameMode 3 with mode 1, and also every combination
					// not matched above, including an unknown scope code.
					return "Alter Inbound Service for "+threshold.getPercentage()+"% of business transactions with request URL containing "+attributeObj.getuRL()+" to induce "+(100-Integer.parseInt(threshold.getPercentage().toString()))+"% failures for "+duration;
				}
				
			}else if(categoryObject.getType().equals("NH_APP_OUT_SER")){
				
				// Outbound descriptions branch on three codes. bTNameMode gives the transaction
				// scope, as for inbound. mode is "0" delay, "1" service failures, or "2"
				// accumulated callouts released at the end. backendNameMod gives the
				// integration-point scope: "0" all, "1" named backend, "2" backend containing the
				// name, "3" host and port, "4" destination IP and port. Scopes "3" and "4" both
				// read the address from getHostname().
				if(attributeObj.getbTNameMode().toString().equals("0") && attributeObj.getMode().equals("0") && attributeObj.getBackendNameMod().toString().equals("0")){					
					return "Induce "+attributeObj.getDelayInSec()+"ms delay across all business transactions affecting "+threshold.getPercentage()+"% of calls at all integration points for "+duration;
				}else if(attributeObj.getbTNameMode().toString().equals("0") && attributeObj.getMode().equals("1") && attributeObj.getBackendNameMod().toString().equals("0")){
					return "Induce "+threshold.getPercentage()+"% service failures across all business transactions affecting all integration points for "+duration;
				}else if(attributeObj.getbTNameMode().toString().equals("0") && attributeObj.getMode().equals("2") && attributeObj.getBackendNameMod().toString().equals("0")){
					// For mode "2" the threshold percentage describes the share of callouts held
					// back and sent together when the havoc duration ends, not a failure rate.
					return "Induce "+threshold.getPercentage()+"% targeted callout request to upstream service to sync/accumulate across all business transactions affecting all integration points for "+duration+" and will be sent to upstream service together at the end of havoc duration";
				}else if(attributeObj.getbTNameMode().toString().equals("0") && attributeObj.getMode().equals("0") && attributeObj.getBackendNameMod().toString().equals("1")){
					return "Induce "+attributeObj.getDelayInSec()+"ms delay across all business transactions affecting "+threshold.getPercentage()+"% of calls at "+attributeObj.getBackendName()+" integration points for "+duration;
				}else if(attributeObj.getbTNameMode().toString().equals("0") && attributeObj.getMode().equals("1") && attributeObj.getBackendNameMod().toString().equals("1")){
					return "Induce "+threshold.getPercentage()+"% service failures across all business transactions affecting "+attributeObj.getBackendName()+" integration points for "+duration;
				}else if(attributeObj.getbTNameMode().toString().equals("0") && attributeObj.getMode().equals("2") && attributeObj.getBackendNameMod().toString().equals("1")){
					return "Induce "+threshold.getPercentage()+"% targeted callout request to upstream service to sync/accumulate across all business transactions affecting "+attributeObj.getBackendName()+" integration points for "+duration+" and will be sent to upstream service together at the end of havoc duration";
				}else if(attributeObj.getbTNameMode().toString().equals("0") && attributeObj.getMode().equals("0") && attributeObj.getBackendNameMod().toString().equals("2")){
					return "Induce "+attributeObj.getDelayInSec()+"ms delay across all business transactions, affecting "+threshold.getPercentage()+"% of calls at integration points containing "+attributeObj.getBackendName()+" for "+duration;
				}else if(attributeObj.getbTNameMode().toString().equals("0") && attributeObj.getMode().equals("1") && attributeObj.getBackendNameMod().toString().equals("2")){
					return "Induce "+threshold.getPercentage()+"% service failures across all business transactions, affecting integration points containing "+attributeObj.getBackendName()+" for "+duration;
				}else if(attributeObj.getbTNameMode().toString().equals("0") && attributeObj.getMode().equals("2") && attributeObj.getBackendNameMod().toString().equals("2")){
					return "Induce "+threshold.getPercentage()+"% targeted callout request to upstream service to sync/accumulate across all business transactions, affecting integration points containing "+attributeObj.getBackendName()+" for "+duration+" and will be sent to upstream service together at the end of havoc duration";
				}else if(attributeObj.getbTNameMode().toString().equals("0") && attributeObj.getMode().equals("0") && attributeObj.getBackendNameMod().toString().equals("3")){
					return "Induce "+attributeObj.getDelayInSec()+"ms delay across all business transactions affecting "+threshold.getPercentage()+"% of calls at integration points containing host "+attributeObj.getHostname()+" and port "+attributeObj.getPort()+" for "+duration;
				}else if(attributeObj.getbTNameMode().toString().equals("0") && attributeObj.getMode().equals("1") && attributeObj.getBackendNameMod().toString().equals("3")){
					return "Induce "+threshold.getPercentage()+"% service failures across all business transactions affecting integration points calls containing host"+attributeObj.getHostname()+" and port "+attributeObj.getPort()+" for "+duration;
				}else if(attributeObj.getbTNameMode().toString().equals("0") && attributeObj.getMode().equals("2") && attributeObj.getBackendNameMod().toString().equals("3")){
					return "Induce "+threshold.getPercentage()+"% targeted callout request to upstream service to sync/accumulate across all business transactions affecting integration points calls containing host"+attributeObj.getHostname()+" and port "+attributeObj.getPort()+" for "+duration+" and will be sent to upstream service together at the end of havoc duration";
				}else if(attributeObj.getbTNameMode().toString().equals("0") && attributeObj.getMode().equals("0") && attributeObj.getBackendNameMod().toString().equals("4")){
					// In this branch duration appears twice, once after the delay and once at the
					// end.
					return "Induce "+attributeObj.getDelayInSec()+"ms delay "+duration+" duration across all business transactions, affecting "+threshold.getPercentage()+"% of calls at integration points containing destination IP "+attributeObj.getHostname()+" and port "+attributeObj.getPort()+" for "+duration;
				}else if(attributeObj.getbTNameMode().toString().equals("0") && attributeObj.getMode().equals("1") && attributeObj.getBackendNameMod().toString().equals("4")){
					return "Induce "+threshold.getPercentage()+"% service failures across all business transactions affecting integration points calls containing destination IP "+attributeObj.getHostname()+" and port "+attributeObj.getPort()+" for "+duration;
				}else if(attributeObj.getbTNameMode().toString().equals("0") && attributeObj.getMode().equals("2") && attributeObj.getBackendNameMod().toString().equals("4")){
					return "Induce "+threshold.getPercentage()+"% targeted callout request to upstream service to sync/accumulate across all business transactions affecting integration points calls containing destination IP "+attributeObj.getHostname()+" and port "+attributeObj.getPort()+" for "+duration+" and will be sent to upstream service together at the end of havoc duration";
				}else if(attributeObj.getbTNameMode().toString().equals("1") && attributeObj.getMode().equals("0") && attributeObj.getBackendNameMod().toString().equals("0")){
					return "Induce "+attributeObj.getDelayInSec()+"ms delay across "+attributeObj.getbTName()+" business transaction, affecting "+threshold.getPercentage()+"% of calls at all integration points for "+duration;
				}else if(attributeObj.getbTNameMode().toString().equals("1") && attributeObj.getMode().equals("1") && attributeObj.getBackendNameMod().toString().equals("0")){
					return "Induce "+threshold.getPercentage()+"% service failures across "+attributeObj.getbTName()+" business transactions, affecting all integration point calls for "+duration;
				}else if(attributeObj.getbTNameMode().toString().equals("1") && attributeObj.getMode().equals("2") && attributeObj.getBackendNameMod().toString().equals("0")){
					return "Induce "+threshold.getPercentage()+"% targeted callout request to upstream service to sync/accumulate across "+attributeObj.getbTName()+" business transactions, affecting all integration point calls for "+duration+" and will be sent to upstream service together at the end of havoc duration"; 
				}else if(attributeObj.getbTNameMode().toString().equals("1") && attributeObj.getMode().equals("0") && attributeObj.getBackendNameMod().toString().equals("1")){
					return "Induce "+attributeObj.getDelayInSec()+"ms delay across "+attributeObj.getbTName()+" business transactions, affecting "+threshold.getPercentage()+"% of calls at "+attributeObj.getBackendName()+" integration points for "+duration;
				}else if(attributeObj.getbTNameMode().toString().equals("1") && attributeObj.getMode().equals("1") && attributeObj.getBackendNameMod().toString().equals("1")){
					return "Induce "+threshold.getPercentage()+"% service failures across "+attributeObj.getbTName()+" business transactions, affecting "+attributeObj.getBackendName()+" integration points calls for "+duration;
				}else if(attributeObj.getbTNameMode().toString().equals("1") && attributeObj.getMode().equals("2") && attributeObj.getBackendNameMod().toString().equals("1")){
					return "Induce "+threshold.getPercentage()+"% targeted callout request to upstream service to sync/accumulate across "+attributeObj.getbTName()+" business transactions, affecting "+attributeObj.getBackendName()+" integration points calls for "+duration+" and will be sent to upstream service together at the end of havoc duration";
				}else if(attributeObj.getbTNameMode().toString().equals("1") && attributeObj.getMode().equals("0") && attributeObj.getBackendNameMod().toString().equals("2")){
					return "Induce "+attributeObj.getDelayInSec()+"ms delay across "+attributeObj.getbTName()+" business transactions, affecting "+threshold.getPercentage()+"% of calls at integration points containing "+attributeObj.getBackendName()+" for "+duration;
				}else if(attributeObj.getbTNameMode().toString().equals("1") && attributeObj.getMode().equals("1") && attributeObj.getBackendNameMod().toString().equals("2")){
					return "Induce "+threshold.getPercentage()+"% service failures across "+attributeObj.getbTName()+" business transactions, affecting integration points containing "+attributeObj.getBackendName()+" for "+duration;
				}else if(attributeObj.getbTNameMode().toString().equals("1") && attributeObj.getMode().equals("2") && attributeObj.getBackendNameMod().toString().equals("2")){
					return "Induce "+threshold.getPercentage()+"% targeted callout request to upstream service to sync/accumulate across "+attributeObj.getbTName()+" business transactions, affecting integration points containing "+attributeObj.getBackendName()+" for "+duration+" and will be sent to upstream service together at the end of havoc duration"; 
				}else if(attributeObj.getbTNameMode().toString().equals("1") && attributeObj.getMode().equals("0") && attributeObj.getBackendNameMod().toString().equals("3")){
					return "Induce "+attributeObj.getDelayInSec()+"ms delay across "+attributeObj.getbTName()+" business transactions, affecting "+threshold.getPercentage()+"% of calls at integration points containing host "+attributeObj.getHostname()+" and port "+attributeObj.getPort()+" for "+duration;
				}else if(attributeObj.getbTNameMode().toString().equals("1") && attributeObj.getMode().equals("1") && attributeObj.getBackendNameMod().toString().equals("3")){
					return "Induce "+threshold.getPercentage()+"% service failures across "+attributeObj.getbTName()+" business transactions, affecting integration points calls containing host"+attributeObj.getHostname()+" and port "+attributeObj.getPort()+" for "+duration;
				}else if(attributeObj.getbTNameMode().toString().equals("1") && attributeObj.getMode().equals("2") && attributeObj.getBackendNameMod().toString().equals("3")){
					return "Induce "+threshold.getPercentage()+"% targeted callout request to upstream service to sync/accumulate across "+attributeObj.getbTName()+" business transactions, affecting integration points calls containing host"+attributeObj.getHostname()+" and port "+attributeObj.getPort()+" for "+duration+" and will be sent to upstream service together at the end of havoc duration";
				}else if(attributeObj.getbTNameMode().toString().equals("1") && attributeObj.getMode().equals("0") && attributeObj.getBackendNameMod().toString().equals("4")){
					return "Induce "+attributeObj.getDelayInSec()+"ms delay across "+attributeObj.getbTName()+" business transactions, affecting integration points containing destination IP "+attributeObj.getHostname()+" and port "+attributeObj.getPort()+" for "+duration;
				}else if(attributeObj.getbTNameMode().toString().equals("1") && attributeObj.getMode().equals("1") && attributeObj.getBackendNameMod().toString().equals("4")){
					return "Induce "+threshold.getPercentage()+"% service failures across "+attributeObj.getbTName()+" business transactions, affecting integration points calls containing destination IP "+attributeObj.getHostname()+" and port "+attributeObj.getPort()+" for "+duration;
				}else if(attributeObj.getbTNameMode().toString().equals("1") && attributeObj.getMode().equals("2") && attributeObj.getBackendNameMod().toString().equals("4")){
					return "Induce "+threshold.getPercentage()+"% targeted callout request to upstream service to sync/accumulate across "+attributeObj.getbTName()+" business transactions, affecting integration points calls containing destination IP "+attributeObj.getHostname()+" and port "+attributeObj.getPort()+" for "+duration+" and will be sent to upstream service together at the end of havoc duration";
				}else if(attributeObj.getbTNameMode().toString().equals("2") && attributeObj.getMode().equals("0") && attributeObj.getBackendNameMod().toString().equals("0")){
					return "Induce "+attributeObj.getDelayInSec()+"ms delay across business transactions containing "+attributeObj.getbTName()+", affecting "+threshold.getPercentage()+"% of calls at all integration points for "+duration;
				}else if(attributeObj.getbTNameMode().toString().equals("2") && attributeObj.getMode().equals("1") && attributeObj.getBackendNameMod().toString().equals("0")){
					return "Induce "+threshold.getPercentage()+"% service failures across business transactions containing "+attributeObj.getbTName()+", affecting all integration point calls for "+duration;
				}else if(attributeObj.getbTNameMode().toString().equals("2") && attributeObj.getMode().equals("2") && attributeObj.getBackendNameMod().toString().equals("0")){
					return "Induce "+threshold.getPercentage()+"% targeted callout request to upstream service to sync/accumulate across business transactions containing "+attributeObj.getbTName()+", affecting all integration point calls for "+duration+" and will be sent to upstream service together at the end of havoc duration"; 
				}else if(attributeObj.getbTNameMode().toString().equals("2") && attributeObj.getMode().equals("0") && attributeObj.getBackendNameMod().toString().equals("1")){
					return "Induce "+attributeObj.getDelayInSec()+"ms delay across business transactions containing "+attributeObj.getbTName()+", affecting "+threshold.getPercentage()+"% of calls at "+attributeObj.getBackendName()+" integration point for "+duration;
				}else if(attributeObj.getbTNameMode().toString().equals("2") && attributeObj.getMode().equals("1") && attributeObj.getBackendNameMod().toString().equals("1")){
					return "Induce "+threshold.getPercentage()+"% service failures across business transactions containing "+attributeObj.getbTName()+", affecting "+attributeObj.getBackendName()+" integration point calls for "+duration;
				}else if(attributeObj.getbTNameMode().toString().equals("2") && attributeObj.getMode().equals("2") && attributeObj.getBackendNameMod().toString().equals("1")){
					return "Induce "+threshold.getPercentage()+"% targeted callout request to upstream service to sync/accumulate across business transactions containing "+attributeObj.getbTName()+", affecting "+attributeObj.getBackendName()+" integration point calls for "+duration+" and will be sent to upstream service together at the end of havoc duration"; 
				}else if(attributeObj.getbTNameMode().toString().equals("2") && attributeObj.getMode().equals("0") && attributeObj.getBackendNameMod().toString().equals("2")){
					return "Induce "+attributeObj.getDelayInSec()+"ms delay across business transactions containing "+attributeObj.getbTName()+", affecting "+threshold.getPercentage()+"% of calls at integration points containing "+attributeObj.getBackendName()+" for "+duration;
				}else if(attributeObj.getbTNameMode().toString().equals("2") && attributeObj.getMode().equals("1") && attributeObj.getBackendNameMod().toString().equals("2")){
					return "Induce "+threshold.getPercentage()+"% service failures across business transactions containing "+attributeObj.getbTName()+", affecting integration points containing "+attributeObj.getBackendName()+" for "+duration;
				}else if(attributeObj.getbTNameMode().toString().equals("2") && attributeObj.getMode().equals("2") && attributeObj.getBackendNameMod().toString().equals("2")){
					return "Induce "+threshold.getPercentage()+"% targeted callout request to upstream service to sync/accumulate across business transactions containing "+attributeObj.getbTName()+", affecting integration points containing "+attributeObj.getBackendName()+" for "+duration+" and will be sent to upstream service together at the end of havoc duration"; 
				}else if(attributeObj.getbTNameMode().toString().equals("2") && attributeObj.getMode().equals("0") && attributeObj.getBackendNameMod().toString().equals("3")){
					return "Induce "+attributeObj.getDelayInSec()+"ms delay across business transactions containing "+attributeObj.getbTName()+", affecting "+threshold.getPercentage()+"% of calls at integration points containing host "+attributeObj.getHostname()+" and port "+attributeObj.getPort()+" for "+duration;
				}else if(attributeObj.getbTNameMode().toString().equals("2") && attributeObj.getMode().equals("1") && attributeObj.getBackendNameMod().toString().equals("3")){
					return "Induce "+threshold.getPercentage()+"% service failures across business transactions containing "+attributeObj.getbTName()+", affecting integration points calls containing host "+attributeObj.getHostname()+" and port "+attributeObj.getPort()+" for "+duration;
				}else if(attributeObj.getbTNameMode().toString().equals("2") && attributeObj.getMode().equals("2") && attributeObj.getBackendNameMod().toString().equals("3")){
					return "Induce "+threshold.getPercentage()+"% targeted callout request to upstream service to sync/accumulate across business transactions containing "+attributeObj.getbTName()+", affecting integration points calls containing host "+attributeObj.getHostname()+" and port "+attributeObj.getPort()+" for "+duration+" and will be sent to upstream service together at the end of havoc duration";
				}else if(attributeObj.getbTNameMode().toString().equals("2") && attributeObj.getMode().equals("0") && attributeObj.getBackendNameMod().toString().equals("4")){
					return "Induce "+attributeObj.getDelayInSec()+"ms delay across business transactions containing "+attributeObj.getbTName()+", affecting "+threshold.getPercentage()+"% of calls at integration points containing destination IP "+attributeObj.getHostname()+" and port "+attributeObj.getPort()+" for "+duration;
				}else if(attributeObj.getbTNameMode().toString().equals("2") && attributeObj.getMode().equals("1") && attributeObj.getBackendNameMod().toString().equals("4")){
					return "Induce "+threshold.getPercentage()+"% service failures across business transactions containing "+attributeObj.getbTName()+", affecting integration points calls containing destination IP "+attributeObj.getHostname()+" and port "+attributeObj.getPort()+" for "+duration;
				}else if(attributeObj.getbTNameMode().toString().equals("2") && attributeObj.getMode().equals("2") && attributeObj.getBackendNameMod().toString().equals("4")){
					return "Induce "+threshold.getPercentage()+"% targeted callout request to upstream service to sync/accumulate across business transactions containing "+attributeObj.getbTName()+", affecting integration points calls containing destination IP "+attributeObj.getHostname()+" and port "+attributeObj.getPort()+" for "+duration+" and will be sent to upstream service together at the end of havoc duration";
				}else if(attributeObj.getbTNameMode().toString().equals("3") && attributeObj.getMode().equals("0") && attributeObj.getBackendNameMod().toString().equals("0")){
					return "Induce "+attributeObj.getDelayInSec()+"ms delay across business transactions with request url containing "+attributeObj.getuRL()+", affecting "+threshold.getPercentage()+"% of calls at all integration points for "+duration;
				}else if(attributeObj.getbTNameMode().toString().equals("3") && attributeObj.getMode().equals("1") && attributeObj.getBackendNameMod().toString().equals("0")){
					return "Induce "+threshold.getPercentage()+"% service failures across business transactions with request url containing "+attributeObj.getuRL()+", affecting all integration point calls for "+duration;
				}else if(attributeObj.getbTNameMode().toString().equals("3") && attributeObj.getMode().equals("2") && attributeObj.getBackendNameMod().toString().equals("0")){
					return "Induce "+threshold.getPercentage()+"% targeted callout request to upstream service to sync/accumulate across business transactions with request url containing "+attributeObj.getuRL()+", affecting all integration point calls for "+duration+" and will be sent to upstream service together at the end of havoc duration";
				}else if(attributeObj.getbTNameMode().toString().equals("3") && attributeObj.getMode().equals("0") && attributeObj.getBackendNameMod().toString().equals("1")){
					return "Induce "+attributeObj.getDelayInSec()+"ms delay across business transactions with request url containing "+attributeObj.getuRL()+", affecting "+threshold.getPercentage()+"% of calls at "+attributeObj.getBackendName()+" integration point for "+duration;
				}else if(attributeObj.getbTNameMode().toString().equals("3") && attributeObj.getMode().equals("1") && attributeObj.getBackendNameMod().toString().equals("1")){
					return "Induce "+threshold.getPercentage()+"% service failures across business transactions with request url containing "+attributeObj.getuRL()+", affecting "+attributeObj.getBackendName()+" integration point calls for "+duration;
				}else if(attributeObj.getbTNameMode().toString().equals("3") && attributeObj.getMode().equals("2") && attributeObj.getBackendNameMod().toString().equals("1")){
					return "Induce "+threshold.getPercentage()+"% targeted callout request to upstream service to sync/accumulate across business transactions with request url containing "+attributeObj.getuRL()+", affecting "+attributeObj.getBackendName()+" integration point calls for "+duration+" and will be sent to upstream service together at the end of havoc duration";
				}else if(attributeObj.getbTNameMode().toString().equals("3") && attributeObj.getMode().equals("0") && attributeObj.getBackendNameMod().toString().equals("2")){
					return "Induce "+attributeObj.getDelayInSec()+"ms delay across business transactions with request url containing "+attributeObj.getuRL()+", affecting "+threshold.getPercentage()+"% of calls at integration points containing "+attributeObj.getBackendName()+" for "+duration;
				}else if(attributeObj.getbTNameMode().toString().equals("3") && attributeObj.getMode().equals("1") && attributeObj.getBackendNameMod().toString().equals("2")){
					return "Induce "+threshold.getPercentage()+"% service failures across business transactions with request url containing "+attributeObj.getuRL()+", affecting integration points containing "+attributeObj.getBackendName()+" for "+duration;
				}else if(attributeObj.getbTNameMode().toString().equals("3") && attributeObj.getMode().equals("2") && attributeObj.getBackendNameMod().toString().equals("2")){
					return "Induce "+threshold.getPercentage()+"% targeted callout request to upstream service to sync/accumulate across business transactions with request url containing "+attributeObj.getuRL()+", affecting integration points containing "+attributeObj.getBackendName()+" for "+duration+" and will be sent to upstream service together at the end of havoc duration";
				}else if(attributeObj.getbTNameMode().toString().equals("3") && attributeObj.getMode().equals("0") && attributeObj.getBackendNameMod().toString().equals("3")){
					return "Induce "+attributeObj.getDelayInSec()+"ms delay across business transactions with request url containing "+attributeObj.getuRL()+", affecting "+threshold.getPercentage()+"% of calls at integration points containing host "+attributeObj.getHostname()+" and port "+attributeObj.getPort()+" for "+duration;
				}else if(attributeObj.getbTNameMode().toString().equals("3") && attributeObj.getMode().equals("1") && attributeObj.getBackendNameMod().toString().equals("3")){
					return "Induce "+threshold.getPercentage()+"% service failures across business transactions with request url containing "+attributeObj.getuRL()+", affecting integration points calls containing host "+attributeObj.getHostname()+" and port "+attributeObj.getPort()+" for "+duration;
				}else if(attributeObj.getbTNameMode().toString().equals("3") && attributeObj.getMode().equals("2") && attributeObj.getBackendNameMod().toString().equals("3")){
					return "Induce "+threshold.getPercentage()+"% targeted callout request to upstream service to sync/accumulate across business transactions with request url containing "+attributeObj.getuRL()+", affecting integration points calls containing host "+attributeObj.getHostname()+" and port "+attributeObj.getPort()+" for "+duration+" and will be sent to upstream service together at the end of havoc duration";
				}else if(attributeObj.getbTNameMode().toString().equals("3") && attributeObj.getMode().equals("0") && attributeObj.getBackendNameMod().toString().equals("4")){
					return "Induce "+attributeObj.getDelayInSec()+"ms delay across business transactions with request url containing "+attributeObj.getuRL()+", affecting "+threshold.getPercentage()+"% of calls at integration points containing destination IP "+attributeObj.getHostname()+" and port "+attributeObj.getPort()+" for "+duration;
				}else if(attributeObj.getbTNameMode().toString().equals("3") && attributeObj.getMode().equals("2") && attributeObj.getBackendNameMod().toString().equals("4")){
					return "Induce "+threshold.getPercentage()+"% targeted callout request to upstream service to sync/accumulate across business transactions with request url containing "+attributeObj.getuRL()+", affecting integration points calls containing destination IP "+attributeObj.getHostname()+" and port "+attributeObj.getPort()+" for "+duration+" and will be sent to upstream service together at the end of havoc duration";
				}else{
					// This last else takes bTNameMode 3 with mode 1 and backend scope 4, plus
					// every combination that no branch above matched.
					return "Induce "+threshold.getPercentage()+"% service failures across business transactions with request url containing "+attributeObj.getuRL()+", affecting integration points calls containing destination IP "+attributeObj.getHostname()+" and port "+attributeObj.getPort()+" for "+duration;
				}
				
			}else if(categoryObject.getType().equals("NH_APP_MEM_LEK")){
				// The two leak values are inserted as returned, with the unit labels written in
				// the text.
				return "Increase heap memory to consume "+attributeObj.getLeaksINMB()+"MB memory in "+attributeObj.getMemoryLeaksInSec()+ "ms for "+duration;
			
			}else if(categoryObject.getType().equals("NH_APP_BURN_CPU")){
				
				// cpuUtilizationMod "1" describes a target CPU percentage. Any other value
				// describes a millicore amount.
				if(attributeObj.getCpuUtilizationMod().toString().equals("1")){
					return "CPU attack to increase CPU to "+attributeObj.getCpuUtilizationPercentage()+"% for "+duration;
				}else{
					return "CPU attack to consume "+attributeObj.getCpuUtilizationCore()+" millicores for "+duration;
				}
				
			}else if(categoryObject.getType().equals("NH_APP_THR_LEK")){
				// 50 threads with 1000 ms sleep give "Create 50 threads with 1000ms sleep time to
				// cause thread leak for ", followed by the duration.
				return "Create "+attributeObj.getNumberOfThreads()+" threads with "+attributeObj.getThreadSleepTimeInMS()+"ms sleep time to cause thread leak" +" for "+duration;
			
			}else if(categoryObject.getType().equals("NH_APP_MET_CAL")){
				
				// methodMod "1" matches the exact fully qualified method, and "2" matches methods
				// whose name contains methodFQM. bTNameMode sets the transaction scope as for the
				// inbound service.
				if(attributeObj.getbTNameMode().toString().equals("0") && attributeObj.getMethodMod().toString().equals("1")){
					return "Apply a "+attributeObj.getDelayInSec()+"ms delay to "+threshold.getPercentage()+"% of '"+attributeObj.getMethodFQM()+"' method executions across all business transactions for "+duration;
				}else if(attributeObj.getbTNameMode().toString().equals("0") && attributeObj.getMethodMod().toString().equals("2")){
					return "Apply a "+attributeObj.getDelayInSec()+"ms delay to "+threshold.getPercentage()+"% of method execution containing '"+attributeObj.getMethodFQM()+"'  across all business transactions for " +duration;
				}else if(attributeObj.getbTNameMode().toString().equals("1") && attributeObj.getMethodMod().toString().equals("1")){
					return "Apply a "+attributeObj.getDelayInSec()+"ms delay to "+threshold.getPercentage()+"% of '"+attributeObj.getMethodFQM()+"' method executions across "+attributeObj.getbTName()+" business transactions for "+duration;
				}else if(attributeObj.getbTNameMode().toString().equals("1") && attributeObj.getMethodMod().toString().equals("2")){
					return "Apply a "+attributeObj.getDelayInSec()+"ms delay to "+threshold.getPercentage()+"% of method execution containing '"+attributeObj.getMethodFQM()+"' across "+attributeObj.getbTName()+" business transactions for "+duration;
				}else if(attributeObj.getbTNameMode().toString().equals("2") && attributeObj.getMethodMod().toString().equals("1")){
					return "Apply a "+attributeObj.getDelayInSec()+"ms delay to "+threshold.getPercentage()+"% of '"+attributeObj.getMethodFQM()+"' method executions across business transactions containing "+attributeObj.getbTName()+" for "+duration;
				}else if(attributeObj.getbTNameMode().toString().equals("2") && attributeObj.getMethodMod().toString().equals("2")){
					return "Apply a "+attributeObj.getDelayInSec()+"ms delay to "+threshold.getPercentage()+"% of method execution containing '"+attributeObj.getMethodFQM()+"' across business transactions containing "+attributeObj.getbTName()+" for "+duration;
				}else if(attributeObj.getbTNameMode().toString().equals("3") && attributeObj.getMethodMod().toString().equals("1")){
					return "Apply a "+attributeObj.getDelayInSec()+"ms delay to "+threshold.getPercentage()+"% of '"+attributeObj.getMethodFQM()+"' method executions across all business transactions with request URL containing "+attributeObj.getuRL()+" for "+duration;
				}else{
					// This else takes bTNameMode 3 with methodMod 2, along with any combination
					// not matched above.
					return "Apply a "+attributeObj.getDelayInSec()+"ms delay to "+threshold.getPercentage()+"% of method execution containing '"+attributeObj.getMethodFQM()+"' across all business transactions with request URL containing "+attributeObj.getuRL()+" for "+duration;
				}
				
			}else if(categoryObject.getType().equals("NH_APP_MET_EXC")){
				
				// These are the same scope and method-match codes as the method-delay type, but
				// the text describes injected exceptions.
				if(attributeObj.getbTNameMode().toString().equals("0") && attributeObj.getMethodMod().toString().equals("1")){
					return "Induce exception in "+threshold.getPercentage()+"% of '"+attributeObj.getMethodFQM()+"' method executions across all business transactions for "+duration;
				}else if(attributeObj.getbTNameMode().toString().equals("0") && attributeObj.getMethodMod().toString().equals("2")){
					return "Induce exception in "+threshold.getPercentage()+"% of method execution containing '"+attributeObj.getMethodFQM()+"' across all business transactions for " +duration;
				}else if(attributeObj.getbTNameMode().toString().equals("1") && attributeObj.getMethodMod().toString().equals("1")){
					return "Induce exception in "+threshold.getPercentage()+"% of '"+attributeObj.getMethodFQM()+"' method executions across "+attributeObj.getbTName()+" business transactions for "+duration;
				}else if(attributeObj.getbTNameMode().toString().equals("1") && attributeObj.getMethodMod().toString().equals("2")){
					return "Induce exception in "+threshold.getPercentage()+"% of method execution containing '"+attributeObj.getMethodFQM()+"' across "+attributeObj.getbTName()+" business transactions for "+duration;
				}else if(attributeObj.getbTNameMode().toString().equals("2") && attributeObj.getMethodMod().toString().equals("1")){
					return "Induce exception in "+threshold.getPercentage()+"% of '"+attributeObj.getMethodFQM()+"' method executions across  business transactions containing  "+attributeObj.getbTName()+" for "+duration;
				}else if(attributeObj.getbTNameMode().toString().equals("2") && attributeObj.getMethodMod().toString().equals("2")){
					return "Induce exception in "+threshold.getPercentage()+"% of method execution containing '"+attributeObj.getMethodFQM()+"' across  business transactions containing "+attributeObj.getbTName()+" for "+duration;
				}else if(attributeObj.getbTNameMode().toString().equals("3") && attributeObj.getMethodMod().toString().equals("1")){
					return "Induce exception in "+threshold.getPercentage()+"% of '"+attributeObj.getMethodFQM()+"' method executions across  business transactions with request url containing "+attributeObj.getuRL()+" for "+duration;
				}else{
					// As with the delay text, this else takes bTNameMode 3 with methodMod 2 and
					// any unmatched combination.
					return "Induce exception in "+threshold.getPercentage()+"% of method execution containing '"+attributeObj.getMethodFQM()+"' across business transactions with request url containing "+attributeObj.getuRL()+" for "+duration;
				}
				
			}else if(categoryObject.getType().equals("NH_APP_KILL")){
				
				// A non-empty methodFQM selects a kill triggered by a method entry or exit. An
				// empty one selects an immediate kill. A null methodFQM throws here and the method
				// returns "".
				if(!attributeObj.getMethodFQM().equals("") && attributeObj.getMethodFQM().toString().length()!=0){
					
					// Three codes select the wording. methodEntryOrExit is "0" entry or "1" exit.
					// methodMod is "1" exact method or "2" name containing methodFQM.
					// killApplication is "1" normal exit or "4" custom exit code. Only these code
					// values are given their own branch.
					if(attributeObj.getMethodEntryOrExit().toString().equals("0") && attributeObj.getMethodMod().toString().equals("1") && attributeObj.getKillApplication().toString().equals("1")){
						return "Terminate application on '"+attributeObj.getMethodFQM()+"' method entry with Normal exit code with a "+attributeObj.getLatencyInSec()+"s delay before kill";
					}else if(attributeObj.getMethodEntryOrExit().toString().equals("0") && attributeObj.getMethodMod().toString().equals("1") && attributeObj.getKillApplication().toString().equals("4")){
						return "Terminate application on '"+attributeObj.getMethodFQM()+"' method entry with exit code "+attributeObj.getCustomExitCode()+" with a "+attributeObj.getLatencyInSec()+"s delay before kill";
					}else if(attributeObj.getMethodEntryOrExit().toString().equals("0") && attributeObj.getMethodMod().toString().equals("2") && attributeObj.getKillApplication().toString().equals("1")){
						return "Terminate application on method entry containing '"+attributeObj.getMethodFQM()+"' with Normal exit code with a "+attributeObj.getLatencyInSec()+"s delay before kill";
					}else if(attributeObj.getMethodEntryOrExit().toString().equals("0") && attributeObj.getMethodMod().toString().equals("2") && attributeObj.getKillApplication().toString().equals("4")){
						return "Terminate application on method entry containing '"+attributeObj.getMethodFQM()+"' method entry with exit code "+attributeObj.getCustomExitCode()+" with a "+attributeObj.getLatencyInSec()+"s delay before kill";
					}else if(attributeObj.getMethodEntryOrExit().toString().equals("1") && attributeObj.getMethodMod().toString().equals("1") && attributeObj.getKillApplication().toString().equals("1")){
						return "Terminate application on '"+attributeObj.getMethodFQM()+"' method exit with Normal exit code with a "+attributeObj.getLatencyInSec()+"s delay before kill";
					}else if(attributeObj.getMethodEntryOrExit().toString().equals("1") && attributeObj.getMethodMod().toString().equals("1") && attributeObj.getKillApplication().toString().equals("4")){
						return "Terminate application on '"+attributeObj.getMethodFQM()+"' method exit with exit code "+attributeObj.getCustomExitCode()+" with a "+attributeObj.getLatencyInSec()+"s delay before kill";
					}else if(attributeObj.getMethodEntryOrExit().toString().equals("1") && attributeObj.getMethodMod().toString().equals("2") && attributeObj.getKillApplication().toString().equals("1")){
						return "Terminate application on method exit containing '"+attributeObj.getMethodFQM()+"' with Normal exit code with a "+attributeObj.getLatencyInSec()+"s delay before kill";
					}else{
						// This else takes exit with methodMod 2 and killApplication 4, plus any
						// other unmatched code combination.
						return "Terminate application on method exit containing '"+attributeObj.getMethodFQM()+"' method entry with exit code "+attributeObj.getCustomExitCode()+" with a "+attributeObj.getLatencyInSec()+"s delay before kill";
					}
					
				}else{
					// For a direct kill, killApplication is "1" normal exit, "2" abnormal exit or
					// "3" core dump. Any other value is described with the custom exit code.
					if(attributeObj.getKillApplication().toString().equals("1")){
						return "Terminate application directly with Normal exit code with a "+attributeObj.getLatencyInSec()+"s delay before kill";
					}else if(attributeObj.getKillApplication().toString().equals("2")){
						return "Terminate application directly with Abnormal exit code with a "+attributeObj.getLatencyInSec()+"s delay before kill";
					}else if(attributeObj.getKillApplication().toString().equals("3")){
						return "Terminate application directly with Core dump with a "+attributeObj.getLatencyInSec()+"s delay before kill";
					}else{
						return "Terminate application directly with exit code " +attributeObj.getCustomExitCode()+" with a "+attributeObj.getLatencyInSec()+"s delay before kill";
					}
				}
	
			}else if(categoryObject.getType().equals("NH_IBMMQ_HAVOC")){
								
				// An empty duration means the run is bounded by an iteration count instead of
				// time, so the text reports getIterationCount(). A null duration throws on equals
				// and the method returns "".
				if(duration.equals(""))
					return "Inject messages in queue "+attributeObj.getQueue()+" for "+attributeObj.getIterationCount()+" iterations.";
				// Queue Q1 with duration "10m" gives "Inject messages in queue Q1 for 10m". With
				// "" and 100 iterations, the text ends "for 100 iterations.".
				return "Inject messages in queue "+attributeObj.getQueue()+" for "+duration;
											
				
			}else if(categoryObject.getType().equals("NH_KAFKA_HAVOC")){
				
				// The same rule as the queue case applies: an empty duration switches the text to
				// iteration count.
				if(duration.equals(""))
					return "Inject messages in topic "+attributeObj.getTopic()+" for "+attributeObj.getIterationCount()+" iterations.";
				return "Inject messages in topic "+attributeObj.getTopic()+" for "+duration;
				
			}else if(categoryObject.getType().equals("NH_TIBCO_HAVOC")){
				// tibcoMode "0" is worded as a topic and any other value as a queue. Both wordings
				// take the name from getTopic().
				if(attributeObj.getTibcoMode().toString().equals("0")){
					// An empty duration reports the iteration count instead of a time span.
					if(duration.equals(""))
						return "Inject messages in topic "+attributeObj.getTopic()+" for "+attributeObj.getIterationCount()+" iterations.";	
				return "Inject messages in topic "+attributeObj.getTopic()+" for "+duration;
				
				}
				else{
					// This follows the same empty-duration rule as the topic branch above.
					if(duration.equals(""))
						return "Inject messages in queue "+attributeObj.getTopic()+" for "+attributeObj.getIterationCount()+" iterations.";
				return "Inject messages in queue "+attributeObj.getTopic()+" for "+duration;	
				}
			}else{
				// Unknown category types produce an empty description instead of an error. Callers
				// cannot tell this apart from a failure caught below.
				return "";
			}
			
		} catch (Exception e) {
			// The exception is only printed to standard error and not rethrown. Any failure while
			// building the text surfaces to the caller as "", the same as an unknown type.
			e.printStackTrace();
			return "";
		}
	}

	

	/*This api counts the child status used to get final status of parent faultcode*/
	public static void getUpdatedChildStatus(Results child,HashMap<String, Integer> childStatusCount)
	{
		// Every key must already be set by putChildStatusCount. A missing key unboxes null, the
		// exception is printed and the count stays as it was. Status codes other than 0 to 5 are
		// not counted.
		try{
			// A child with status "4" raises FAILED from 0 to 1. Matching is by exact string, so "
			// 4" is not counted.
			if(child.getFaultStatus().equals("0")){
				int count=childStatusCount.get("READY_TO_APPLY");
				childStatusCount.put("READY_TO_APPLY", count+1);
			}
			else if(child.getFaultStatus().equals("1")){
				int count=childStatusCount.get("SCHEDULED");
				childStatusCount.put("SCHEDULED", count+1);
			}
			else if(child.getFaultStatus().equals("2")){
				int count=childStatusCount.get("RUNNING");
				childStatusCount.put("RUNNING", count+1);
			}
			else if(child.getFaultStatus().equals("3")){
				int count=childStatusCount.get("COMPLETED");
				childStatusCount.put("COMPLETED", count+1);
			}
			else if(child.getFaultStatus().equals("4")){
				int count=childStatusCount.get("FAILED");
				childStatusCount.put("FAILED", count+1);
			}
			else if(child.getFaultStatus().equals("5")){
				int count=childStatusCount.get("STOPPED");
				childStatusCount.put("STOPPED", count+1);
			}
		}catch(Exception e){e.printStackTrace();}

	}

	public static void updateParentStatus(Results parentObj,HashMap<String, Integer> childStatusCount)
	{
		try{
			// TOTAL sums every value in the map, so the map must hold only the six status keys.
			// For children 3, 4 and 1 this gives
			// TOTAL=3,READY_TO_APPLY=0,SCHEDULED=1,RUNNING=0,COMPLETED=1,FAILED=1,STOPPED=0.
			String parentStatus = String.format("TOTAL=%d,READY_TO_APPLY=%d,SCHEDULED=%d,RUNNING=%d,COMPLETED=%d,FAILED=%d,STOPPED=%d",
					childStatusCount.values().stream().mapToInt(Integer::intValue).sum(), // TOTAL
					childStatusCount.get("READY_TO_APPLY"),
					childStatusCount.get("SCHEDULED"),
					childStatusCount.get("RUNNING"),
					childStatusCount.get("COMPLETED"),
					childStatusCount.get("FAILED"),
					childStatusCount.get("STOPPED")
					);
			// Precedence is RUNNING, then READY_TO_APPLY (parent "9"), then FAILED, STOPPED and
			// COMPLETED. If the only children are SCHEDULED, or there are none, the parent keeps
			// its current status. Example: children with status 3, 4 and 1 give FAILED=1, so the
			// parent becomes "4".
			if (childStatusCount.get("RUNNING")>=1)
				parentObj.setFaultStatus("2");
			else if (childStatusCount.get("READY_TO_APPLY") >= 1)
				parentObj.setFaultStatus("9");
			else if(childStatusCount.get("RUNNING")==0 && childStatusCount.get("READY_TO_APPLY")==0) {
				if(childStatusCount.get("FAILED")>=1)
					parentObj.setFaultStatus("4");
				else if(childStatusCount.get("STOPPED")>=1)
					parentObj.setFaultStatus("5");
				else if(childStatusCount.get("COMPLETED")>=1)
					parentObj.setFaultStatus("3");
			}
			parentObj.setParentStatus(parentStatus);
			parentObj.setChildStatusCount(childStatusCount);
		}catch(Exception e){e.printStackTrace();}

	}

	/*This api is used to update parent havoc map at querying time */
	public static void updateParentHavocMap(LinkedHashMap<String,CompactResults> parentHavocMap,LinkedHashMap<String, ArrayList<CompactResults>> childHavocMap)
	{

		// For each child group whose key matches a parent, this counts the child statuses, writes
		// the status summary, and derives the parent status with the same precedence as
		// updateParentStatus. For finished parents it also sets the end timestamp to the latest
		// child end. Parents with no child group are not touched.
		for(Map.Entry<String,ArrayList<CompactResults>> entry:childHavocMap.entrySet())
		{
			// Each parent gets a new map, because setChildStatusCount hands this same instance to
			// the parent.
			HashMap<String,Integer> childStatusCount = new HashMap<String, Integer>();
			String parentStatus="";

			putChildStatusCount(childStatusCount);
			CompactResults parentObj=parentHavocMap.get(entry.getKey());
			// Child groups without a matching parent are skipped.
			if(parentObj==null)
				continue;
			
			// Statuses outside "0" to "5" are not counted. A null child status throws out of this
			// method, because there is no catch here.
			for(CompactResults ele : entry.getValue())
			{
				if(ele.getFaultStatus().equals("0")){
					int count=childStatusCount.get("READY_TO_APPLY");
					childStatusCount.put("READY_TO_APPLY", count+1);
				}
				else if(ele.getFaultStatus().equals("1")){
					int count=childStatusCount.get("SCHEDULED");
					childStatusCount.put("SCHEDULED", count+1);
				}
				else if(ele.getFaultStatus().equals("2")){
					int count=childStatusCount.get("RUNNING");
					childStatusCount.put("RUNNING", count+1);
				}
				else if(ele.getFaultStatus().equals("3")){
					int count=childStatusCount.get("COMPLETED");
					childStatusCount.put("COMPLETED", count+1);
				}
				else if(ele.getFaultStatus().equals("4")){
					int count=childStatusCount.get("FAILED");
					childStatusCount.put("FAILED", count+1);
				}
				else if(ele.getFaultStatus().equals("5")) {
					int count=childStatusCount.get("STOPPED");
					childStatusCount.put("STOPPED", count+1);
				}

			}
			// For children 2 and 3 the summary reads
			// TOTAL=2,READY_TO_APPLY=0,SCHEDULED=0,RUNNING=1,COMPLETED=1,FAILED=0,STOPPED=0, and
			// the parent becomes "2".
			parentStatus = String.format("TOTAL=%d,READY_TO_APPLY=%d,SCHEDULED=%d,RUNNING=%d,COMPLETED=%d,FAILED=%d,STOPPED=%d",
					childStatusCount.values().stream().mapToInt(Integer::intValue).sum(), // TOTAL
					childStatusCount.get("READY_TO_APPLY"),
					childStatusCount.get("SCHEDULED"),
					childStatusCount.get("RUNNING"),
					childStatusCount.get("COMPLETED"),
					childStatusCount.get("FAILED"),
					childStatusCount.get("STOPPED")
					);
			if (childStatusCount.get("RUNNING")>=1)
				parentObj.setFaultStatus("2");
			else if (childStatusCount.get("READY_TO_APPLY") >= 1)
				parentObj.setFaultStatus("9");
			else if(childStatusCount.get("RUNNING")==0 && childStatusCount.get("READY_TO_APPLY")==0) {
				if(childStatusCount.get("FAILED")>=1)
					parentObj.setFaultStatus("4");
				else if(childStatusCount.get("STOPPED")>=1)
					parentObj.setFaultStatus("5");
				else if(childStatusCount.get("COMPLETED")>=1)
					parentObj.setFaultStatus("3");
			}
			
			// A finished parent takes the latest end timestamp among its children, so 100, 250 and
			// 180 give 250. A null or non-numeric timestamp throws NumberFormatException out of
			// this method, since nothing here catches it. With no children the value is 0.
			if(parentObj.getFaultStatus().equals("5")||parentObj.getFaultStatus().equals("4")||parentObj.getFaultStatus().equals("3") ) 
			{
				Long etTime=0l;
				for(CompactResults ele : entry.getValue())
				{
					if(Long.parseLong(ele.getEtTimeStamp())> etTime) 
					{
						etTime=Long.parseLong(ele.getEtTimeStamp());
					}
				}
				parentObj.setEtTimeStamp(Long.toString(etTime));
			}
			parentObj.setParentStatus(parentStatus);
			parentObj.setChildStatusCount(childStatusCount);
			parentHavocMap.get(entry.getKey()).setParentStatus(parentStatus);
			parentHavocMap.get(entry.getKey()).setChildStatusCount(childStatusCount);
		}
	}
	
	/**
	 * Same rules as updateParentHavocMap, applied to full Results entries.
	 */
	public static void updateParentHavocMapForScenarioList(LinkedHashMap<String,Results> parentHavocMap,LinkedHashMap<String, ArrayList<Results>> childHavocMap)
	{

		for(Map.Entry<String,ArrayList<Results>> entry:childHavocMap.entrySet())
		{
			HashMap<String,Integer> childStatusCount = new HashMap<String, Integer>();
			String parentStatus="";

			putChildStatusCount(childStatusCount);
			Results parentObj=parentHavocMap.get(entry.getKey());
			if(parentObj==null)
				continue;
			
			// As in updateParentHavocMap, there is no catch. A null child status or a bad end
			// timestamp stops the whole update, leaving parents handled earlier updated and later
			// ones unchanged.
			for(Results ele : entry.getValue())
			{
				if(ele.getFaultStatus().equals("0")){
					int count=childStatusCount.get("READY_TO_APPLY");
					childStatusCount.put("READY_TO_APPLY", count+1);
				}
				else if(ele.getFaultStatus().equals("1")){
					int count=childStatusCount.get("SCHEDULED");
					childStatusCount.put("SCHEDULED", count+1);
				}
				else if(ele.getFaultStatus().equals("2")){
					int count=childStatusCount.get("RUNNING");
					childStatusCount.put("RUNNING", count+1);
				}
				else if(ele.getFaultStatus().equals("3")){
					int count=childStatusCount.get("COMPLETED");
					childStatusCount.put("COMPLETED", count+1);
				}
				else if(ele.getFaultStatus().equals("4")){
					int count=childStatusCount.get("FAILED");
					childStatusCount.put("FAILED", count+1);
				}
				else if(ele.getFaultStatus().equals("5")) {
					int count=childStatusCount.get("STOPPED");
					childStatusCount.put("STOPPED", count+1);
				}

			}
			parentStatus = String.format("TOTAL=%d,READY_TO_APPLY=%d,SCHEDULED=%d,RUNNING=%d,COMPLETED=%d,FAILED=%d,STOPPED=%d",
					childStatusCount.values().stream().mapToInt(Integer::intValue).sum(), // TOTAL
					childStatusCount.get("READY_TO_APPLY"),
					childStatusCount.get("SCHEDULED"),
					childStatusCount.get("RUNNING"),
					childStatusCount.get("COMPLETED"),
					childStatusCount.get("FAILED"),
					childStatusCount.get("STOPPED")
					);
			if (childStatusCount.get("RUNNING")>=1)
				parentObj.setFaultStatus("2");
			else if (childStatusCount.get("READY_TO_APPLY") >= 1)
				parentObj.setFaultStatus("9");
			else if(childStatusCount.get("RUNNING")==0 && childStatusCount.get("READY_TO_APPLY")==0) {
				if(childStatusCount.get("FAILED")>=1)
					parentObj.setFaultStatus("4");
				else if(childStatusCount.get("STOPPED")>=1)
					parentObj.setFaultStatus("5");
				else if(childStatusCount.get("COMPLETED")>=1)
					parentObj.setFaultStatus("3");
			}
			
			if(parentObj.getFaultStatus().equals("5")||parentObj.getFaultStatus().equals("4")||parentObj.getFaultStatus().equals("3") ) 
			{
				Long etTime=0l;
				for(Results ele : entry.getValue())
				{
					if(Long.parseLong(ele.getEtTimeStamp())> etTime) 
					{
						etTime=Long.parseLong(ele.getEtTimeStamp());
					}
				}
				parentObj.setEtTimeStamp(Long.toString(etTime));
			}
			parentObj.setParentStatus(parentStatus);
			parentObj.setChildStatusCount(childStatusCount);
			parentHavocMap.get(entry.getKey()).setParentStatus(parentStatus);
			parentHavocMap.get(entry.getKey()).setChildStatusCount(childStatusCount);
		}
	}
	/**
	 * Sets all six counters to zero. The counting code reads each key before writing it and needs
	 * it present.
	 */
	static void putChildStatusCount(HashMap<String,Integer> childStatusCount)
	{
		childStatusCount.put("READY_TO_APPLY",0);
		childStatusCount.put("SCHEDULED",0);
		childStatusCount.put("RUNNING",0);
		childStatusCount.put("COMPLETED",0);
		childStatusCount.put("FAILED",0);
		childStatusCount.put("STOPPED",0);
	}

	/*this api is used to check parent or child(single server) havoc type*/
	public static Boolean checkParentHavoc(JSONObject nethavocRequestDTO)
	{
		// The JSON goes through HavocDataTransformUtils.results with 7, and only the first result
		// is checked. An empty result list makes get(0) throw here, outside any catch.
		new HavocDetailsJson();
		// Only the first transformed result decides the type.
		Results results= HavocDataTransformUtils.results(nethavocRequestDTO, 7).get(0);
		return checkParentHavoc(results);
	}
	
	public static Boolean checkParentHavoc(Results results)
	{
		try{
			// Linux and Windows targets, and Tanzu "Application" targets, are parents when the
			// server or instance is ALL or ANY, or a comma list. Kubernetes targets need pod mode
			// 1 to 4. Other Tanzu targets need a comma list of container ids or mode 1 to 4.
			if(results.getPlatform().equals(NethavocConstant.LINUX_MACHINE) || results.getPlatform().equals(NethavocConstant.WINDOWS_MACHINE)||(results.getPlatform().equals(NethavocConstant.TANZU_MACHINE)&&results.getCategory().equals("Application")) ) {
				// Server is matched with contains, so a server name holding ALL, ANY or a comma
				// anywhere counts as a parent. The instance name must equal ALL exactly, while ANY
				// and commas may appear anywhere in it.
				if(results.getServer().contains("ALL") || results.getServer().contains("ANY") || results.getInstanceName().equals("ALL") || results.getInstanceName().contains("ANY") || results.getServer().contains(",") || results.getInstanceName().contains(",") ) {
					return true;
				}
			}else if(results.getPlatform().equals(NethavocConstant.KUBER_MACHINE)) {
				if(results.getPodMode().equals("1") || results.getPodMode().equals("2") || results.getPodMode().equals("3") || results.getPodMode().equals("4"))
					return true;
			}else if(results.getPlatform().equals(NethavocConstant.TANZU_MACHINE)) {

				if(results.getContainerId().contains(",") || results.getMode().equals("1") || results.getMode().equals("2") || results.getMode().equals("3") || results.getMode().equals("4")) 
					return true;
			}

		}
		catch(Exception e)
		{
			// Any exception, such as one from a null field, makes the target count as a
			// single-server havoc.
			e.printStackTrace();
		}

		return false;
	}

	public static Object getNumericValue(Object value){
		if(value instanceof Long){
			return  value;
		}else{
			// Anything other than a Long is parsed from its string form. An Integer 5 becomes 5L,
			// while "abc" or null throws NumberFormatException.
			return Long.parseLong(value+"");
		}
	}

	//Method to get user name and product from cctx-
	//Input parameters-
	//cctx-String-in format -:testUser:prod:-:-:-
	//isUser-if this is true means we are extracting user name else we are extracting product
	public static String getDataFromCCtx(String cctx, Boolean isUser)
	{
		// isUser must not be null, since it is unboxed here. A null cctx gives "defaultuser" for
		// the user and "" for the product. These are the same fallbacks used when the lookup
		// returns null.
		if(cctx == null && isUser)
		{
			return "defaultuser";
		}
		else if(cctx == null && !isUser)
		{
			return "";
		}

		String val;
		if (isUser)
		{
			val = rptUtilsBean.getUserNameFrmCctx(cctx);
			if (val == null)//If user is not found then default user will be used
				val = "defaultuser";
		}
		else
		{
			val = rptUtilsBean.getProductKeyFrmCctx(cctx);
			if (val == null)
				val = "";
		}
		return val;	
	}

	/**
	 * This is an empty entry point, so running the class directly does nothing.
	 */
	public static void main(String[] args) {}

}
