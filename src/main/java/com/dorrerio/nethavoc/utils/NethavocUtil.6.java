package com.dorrerio.nethavoc.utils;

import com.dorrerio.nethavoc.constants.NethavocConstant;
import com.dorrerio.nethavoc.dto.Request;
import com.dorrerio.nethavoc.dto.Response;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Vector;
import org.json.simple.JSONArray;
import org.json.simple.JSONObject;
import pac1.Bean.Config;
import pac1.Bean.NetHavocExtLogger;

public class NethavocUtil {

  public static String className = "NethavocUtil";
  private static HashMap<String, String> havocCommand = new HashMap<>();
  public static HashMap<String, String> havocRsaPath = new HashMap<>();

  public String getDiskPartition(Request reqObj) {
    String args = null, ip = null;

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
      if (havocCommand != null && havocCommand.get(commandToexecute) != null) {
        commandToexecute = havocCommand.get(commandToexecute);
      }

      NetHavocExtLogger.log(20000, className, "getDiskPartition", "value of reqObj.getPrivateKeyFilePath()" + reqObj.getPrivateKeyFilePath());
      if (!reqObj.getPrivateKeyFilePath().equals("NA")) {
        String privateKeyPath1 = havocRsaPath.get("NH_RSA_PRIVATE_KEY_PATH");
        privateKeyPath = privateKeyPath1 + "/" + reqObj.getPrivateKeyFilePath();
      }

      NetHavocExtLogger.log(20000, className, "getDiskPartition", "Final value ==>" + privateKeyPath);

      NetHavocExtLogger.log(20000, className, "getDiskPartition", "value of reqObj.getPublicKeyFilePath()" + reqObj.getPublicKeyFilePath());
      if (!reqObj.getPublicKeyFilePath().equals("NA")) {
        NetHavocExtLogger.log(20000, className, "getDiskPartition", "comming in IF " + havocRsaPath.get("NH_RSA_PUBLIC_KEY_PATH"));
        String publicKeyPath1 = havocRsaPath.get("NH_RSA_PUBLIC_KEY_PATH");
        publicKeyPath = publicKeyPath1 + "/" + reqObj.getPublicKeyFilePath();
      }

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

      for (int i = 1; i < vecData.size(); i++) {
        json = new JSONObject();
        partitionArr = vecData.get(i).split("\\s+");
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
      String commandToexecute = "wmic logicaldisk get FreeSpace,Size,DeviceID";

      // Only mode 1 (admin server) is supported for Windows hosts
      if (reqObj.getConnectionType() != null && reqObj.getConnectionType().trim().equals("1")) {
        vecData = getCMDOutputFromAdminServer(reqObj.getServer(), 7891, true, commandToexecute, ip, 0, reqObj.getSshUser(), reqObj.getSshPass(), isSSHMode, privateKeyPath, publicKeyPath, reqObj.getPassphrase(), reqObj.getProxyIP(), Integer.parseInt(reqObj.getProxyPort()), reqObj.getProxyUser(), reqObj.getProxyPass(), reqObj.getTestRun(), reqObj);

      } else {
        NetHavocExtLogger.log(30000, className, "getCpuCores", "Mode should be either 0 or 1 , in case of Get CPU Core.");
        return getJson(getErrorMessage("0", "Connection type must be SSH or Dorrerio Agent"));

      }

      if (vecData == null) {
        NetHavocExtLogger.log(20000, className, "getCpuCores", "Shell Output is NULL for IP=" + ip + ", DisplayName=" + reqObj.getServer() + " ,TR=" + reqObj.getTestRun() + ",Command=" + command + ",arguments=" + args + "  vector Data is null");
        return getJson(getErrorMessage("0", "command output is blank"));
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
          driveName = driveName.replaceAll(":", "");
          Double data = Double.parseDouble(partitionArr[1]);
          Double data2 = Double.parseDouble(partitionArr[2]);
          Double FreeSpaceMB = data / (1024 * 1024);
          Double SizeMB = data2 / (1024 * 1024);
          Double FreeSpaceGB = FreeSpaceMB / 1024;
          Double SizeGB = SizeMB / 1024;
          Double FreeSpaceInPercent = (data / data2) * 100;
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
      return getJson(getErrorMessage("0", e.getMessage()));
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

      ip = reqObj.getServer();

      sourcePath = Config.getWorkPath() + "/netHavoc" + "/bin/netHavoc_run_cmd_in_container.sh";
      DestianationPath = "/tmp";

      commandToexecute = "../netHavoc/netHavoc_run_cmd_in_container.sh " + shellQuote(reqObj.getContainerId()) + " " + shellQuote("/bin/df -h") + " " + shellQuote(reqObj.getDockerFilePathCmd());
      NetHavocExtLogger.log(20000, className, "getDiskPartitionForDocker", "=====command to execute ====" + commandToexecute);
		
		if (reqObj.getMachineInfo().equals(NethavocConstant.IBM_CF_MACHINE)) {
			commandToexecute = "../netHavoc/netHavoc_ibm_cf_utility.sh cloud.ibm.com us-south ops@mail.example <PASSWORD> ops@mail.example dev runcmd "
					+ "\"df -h\"" + " " + reqObj.getImbAppName() + " " + reqObj.getContainerId() + " " + 0 + " " + "ibmcloud" + " " + 0;
		}
		if(reqObj.getMachineInfo().equals(NethavocConstant.KUBER_MACHINE))
      {	
      commandToexecute = "--kubeconfig="+ Config.getWorkPath() +"/mprof/"+reqObj.getTopology()+"/cloud/kube/"+reqObj.getKubeClusterName()+"_config -n "+reqObj.getKubeNameSpaceName()+"  exec  "+reqObj.getKubernatePods()+" --container "+reqObj.getContainerId()+" -- /bin/sh -c "+"\""+ "df -h"+"\""; 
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
      commandToexecute = reqObj.getDockerFilePathCmd();

      String Path = reqObj.getDockerFilePathCmd();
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

  private static String shellQuote(String value) {
    return "'" + String.valueOf(value).replace("'", "'\\''") + "'";
  }

}
