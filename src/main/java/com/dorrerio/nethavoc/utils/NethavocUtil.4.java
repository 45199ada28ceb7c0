package com.dorrerio.nethavoc.utils;

import com.dorrerio.cavmon.client.AdminServer;
import com.dorrerio.gui.server.nethavoc.util.NetHavocConstant;
import com.dorrerio.nethavoc.constants.NethavocConstant;
import com.dorrerio.nethavoc.dto.Request;
import com.dorrerio.nethavoc.dto.Response;
import com.google.gson.Gson;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Vector;
import org.json.simple.JSONArray;
import org.json.simple.JSONObject;
import pac1.Bean.CmdExec;
import pac1.Bean.Config;
import pac1.Bean.EncryptDecryptPass;
import pac1.Bean.NetHavocExtLogger;

public class NethavocUtil
{
  public static String className = "NethavocUtil";

  private static HashMap<String, Integer> connectionTImeoutKeyword = new HashMap<String, Integer>();
  private static HashMap<String, String> havocCommand = new HashMap<String, String>();
  public static HashMap<String, String> havocRsaPath = new HashMap<String, String>();
  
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
      NetHavocExtLogger.log(20000,className, "getCMDOutputFromAdminServer", "Private key path --->>>"+remotePrivateKey);
      NetHavocExtLogger.log(20000,className, "getCMDOutputFromAdminServer", "public key path --->>>"+remotePublicKey);
      outMsg = new StringBuffer();
      String connectionIP=null;
      connectionIP=serverAddress;
      
      NetHavocExtLogger.log(20000,className, "getCMDOutputFromAdminServer", "SSH mode - " + isSSHMode + "testRun = "+testRun +", connectionIP = "+connectionIP + ", inbound Mode = " + isInboundMode(requestDTO.getAutoScale()));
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
      
      commandOutput = new String(bos.toByteArray());
      
      if(commandOutput.trim().equals(""))
      {
        NetHavocExtLogger.log(40000, className, "runNsuServerAdminCmd", "status is true but commandOutput is blank", null);
        return null;  
      }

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
      if(cmdList.size() < 1)
           cmdList = null;
    }
    catch (Exception e) 
    {
        NetHavocExtLogger.log(40000,className, "getCMDOutputFromAdminServer", "Command output=> " + commandOutput + "Error =>" + e.getMessage(), e);
    }
    
    return cmdList ;
  }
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
      requestObj.setSshPort("22");
    }
    
    //if is it not API then we set sshUser and sshPass with globalUser value respectively  
    if(!requestObj.isApi())
    {
      requestObj.setSshUser(requestObj.getGlobalUser());
      requestObj.setSshPass(requestObj.getGlobalPass());
    }
    else //if it is API then we set globalUser and globalPass with sshUser value respectively 
    {
      requestObj.setGlobalUser(requestObj.getSshUser());
      requestObj.setGlobalPass(requestObj.getSshPass());
    }
  }
  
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
  
  public String getJson(Object obj)
  {
    Gson gson = new Gson();
    String json = gson.toJson(obj);
    gson = null;
    return json;
  }
  
  public static Vector<String> runCommands(String shell_name, String cmdArgs) 
  {
    CmdExec cmd = null;
    try {
      cmd = new CmdExec();
      NetHavocExtLogger.log(20000, className, "runCommands", "Command " + shell_name + " with Arguments " + cmdArgs  + " is triggered", null);
      Vector<String> vecData = cmd.getResultByCommandExtendedVersionNetHavoc(null, shell_name, cmdArgs.toString(), 1, "dorrerio","dorrerio","nethavoc", "ExitNHProc");
      return vecData;
    }catch (Exception e) {
      e.printStackTrace();
    }
    
    return null;
  }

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
          
      String commandToexecute= "ls%20%2Fsys%2Fclass%2Fnet";
      System.out.println("=="+"coomand to execute interface"+commandToexecute);
   
      if(havocCommand != null && havocCommand.get("NETHAVOC_INTERFACE") != null)
      {
        commandToexecute = havocCommand.get("NETHAVOC_INTERFACE");
      }
      
      if(reqObj.getMachineInfo().equals(NetHavocConstant.KUBER_MACHINE))
      {
        commandToexecute = "--kubeconfig=" + Config.getWorkPath() + "/mprof/" + reqObj.getTopology()+"/cloud/kube/" + reqObj.getKubeClusterName() + "_config -n " + reqObj.getKubeNameSpaceName() + "  exec " + reqObj.getKubernatePods() +
                " --container " + reqObj.getContainerId()+ " -- /bin/sh -c " + "\"" + "ls /sys/class/net/"+"\"" ;
      }
      if(reqObj.getMachineInfo().equals(NethavocConstant.PCF_MACHINE)||  reqObj.getMachineInfo().equals(NethavocConstant.TANZU_MACHINE))
      {
        
        commandToexecute = "../netHavoc/netHavoc_run_cmd_in_container.sh" + " \"" + reqObj.getContainerId() + "\" \""+ "/bin/ls /sys/class/net/"+"\""+" " + "\"" + reqObj.getDockerFilePathCmd() + "\" "+" | tr -s ' ' | tr ' ' '\\n'";
      }
      
      if(reqObj.getMachineInfo().equals(NethavocConstant.DOCKER_MACHINE))
      {
        System.out.println("Docker Case Called");
        commandToexecute= "../netHavoc/netHavoc_run_cmd_in_container.sh" + " \"" + reqObj.getContainerId() + "\" \""+ "ls /sys/class/net/"+"\" \"" + reqObj.getDockerFilePathCmd() + "\" "+" | tr -s ' ' | tr ' ' '\\n'";
        System.out.println("Docker Command to execute==> " +commandToexecute);
      }
      if(!reqObj.getPrivateKeyFilePath().equals("NA"))
      {
        String privateKeyPath1 = havocRsaPath.get("NH_RSA_PRIVATE_KEY_PATH");
        privateKeyPath = privateKeyPath1+"/"+reqObj.getPrivateKeyFilePath();
      }
      if(!reqObj.getPublicKeyFilePath().equals("NA"))
      {
        String publicKeyPath1 = havocRsaPath.get("NH_RSA_PUBLIC_KEY_PATH");
        publicKeyPath = publicKeyPath1+"/"+reqObj.getPublicKeyFilePath();
      }
      if( ip == null || ip.trim().equals(""))
      {
        return getJson(getErrorMessage("1", "Please provide a valid IP"));
      }
      
        JSONArray array1 = new JSONArray();

        ip = null;
       
        if(reqObj.getConnectionType()!= null && reqObj.getConnectionType().trim().equals("0"))
        {
          isSSHMode = true;
          NetHavocExtLogger.log(20000, className, "getInterface", "Interface call triggered in case of ssh for IP=" + ip + ", DisplayName=" + reqObj.getServer() + " ,Command=" + command + ",arguments=" + args);
          
          vecData = getCMDOutputFromAdminServer(reqObj.getServer(), 7891, true, commandToexecute, ip, Integer.parseInt(reqObj.getSshPort()), reqObj.getSshUser(), encryptPassword(reqObj.getSshPass()), isSSHMode, privateKeyPath, publicKeyPath, encryptPassword(reqObj.getPassphrase()), reqObj.getProxyIP(), Integer.parseInt(reqObj.getProxyPort()), reqObj.getProxyUser(), encryptPassword(reqObj.getProxyPass()),reqObj.getTestRun(),reqObj);
        }
        else if(reqObj.getConnectionType()!= null && reqObj.getConnectionType().trim().equals("1"))
        {
          isSSHMode = false;
          if(reqObj.getMachineInfo().equals(NetHavocConstant.KUBER_MACHINE)) 
          {
              
              System.out.println("value of commandToExecute====> from kubectl" +commandToexecute);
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
          if(vecData.get(i).toUpperCase().contains("ERROR") || vecData.get(i).contains("sed: illegal option"))
          {  
            NetHavocExtLogger.log(40000, className, "getInterface", "Error in getting interface, Reason= " + vecData.get(i));
            return getJson(getErrorMessage("1",vecData.get(i).toString()));
          }
          
          if(vecData.get(i).toUpperCase().equals("CONNECTING") || vecData.get(i).equals(""))
          {
            NetHavocExtLogger.log(10000, className, "getInterface", vecData.get(i));
            continue;
          }
          
          if(isSSHMode)
          {
            String[] getInterFaceList =vecData.get(i).split("\\s+");
            
            for(int k=0 ;k<getInterFaceList.length;k++)
            {
              array1.add(getInterFaceList[k].trim());
            }
          }
          else
          {
             array1.add(vecData.get(i).trim());
          }
          
          NetHavocExtLogger.log(10000, className, "getInterface", vecData.get(i));
        }
          
        return array1.toString();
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

}
