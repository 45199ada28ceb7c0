package com.dorrerio.nethavoc.utils;

import com.dorrerio.nethavoc.constants.NethavocConstant;
import com.dorrerio.nethavoc.dto.Request;
import java.util.HashMap;
import java.util.Map;
import java.util.Vector;
import pac1.Bean.Config;
import pac1.Bean.NetHavocExtLogger;

public class NethavocUtil 
{
  public static String className = "NethavocUtil";
  private static HashMap<String, String>havocCommand = new HashMap<String,String>();
  public static HashMap<String, String>havocRsaPath = new HashMap<String,String>();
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
    String ip = null, cores = "0",cores1 ="0";
    Map <String,String> tierServerMap = null;
    String privateKeyPath="NA";
    String publicKeyPath="NA";
     String sourcePath = "NA";
     String DestianationPath ="NA";
     String finalResult="0";
    try
    {
      System.out.println("===comming inside getCpuCoreForDocker===== ");
      sourcePath = Config.getWorkPath() +"/netHavoc" + "/bin/netHavoc_run_cmd_in_container.sh";
      DestianationPath = "/tmp";
      String commandToexecute = "../netHavoc/netHavoc_run_cmd_in_container.sh \"" + reqObj.getContainerId() + "\" \"/bin/cat /sys/fs/cgroup/cpu/cpu.cfs_quota_us\" \"" + reqObj.getDockerFilePathCmd() + "\"";
      System.out.println("===commandToexecute====="+commandToexecute);
      if(reqObj.getMachineInfo().equals(NethavocConstant.PCF_MACHINE)||reqObj.getMachineInfo().equals(NethavocConstant.TANZU_MACHINE))
      {
       commandToexecute="../netHavoc/netHavoc_run_cmd_in_container.sh \"" + reqObj.getContainerId() + "\" \"/bin/cat /sys/fs/cgroup/cpu/cpu.cfs_quota_us\" \"" + reqObj.getDockerFilePathCmd() + "\"";
      }
      if(reqObj.getMachineInfo().equals(NethavocConstant.IBM_CF_MACHINE))
      {
        commandToexecute ="../netHavoc/netHavoc_ibm_cf_utility.sh cloud.ibm.com us-south ops-team@company.example <PASSWORD> ops-team@company.example dev runcmd "+"\"cat /sys/fs/cgroup/cpu/cpu.cfs_period_us;cat /sys/fs/cgroup/cpu/cpu.cfs_quota_us;grep -c ^processor /proc/cpuinfo\" "+reqObj.getImbAppName()+" "+reqObj.getContainerId()+" 0 ibmcloud 0";
      }
      if(reqObj.getMachineInfo().equals(NethavocConstant.KUBER_MACHINE))
      {
         commandToexecute = "--kubeconfig="+Config.getWorkPath()+"/mprof/"+reqObj.getTopology()+"/cloud/kube/"+reqObj.getKubeClusterName()+"_config -n "+reqObj.getKubeNameSpaceName()+"  exec  "+reqObj.getKubernatePods()+" --container "+reqObj.getContainerId()+" -- /bin/sh -c \"" +"/bin/cat /sys/fs/cgroup/cpu/cpu.cfs_quota_us"+"\"";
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
          if(vecData!=null && vecData.size()>2) 
          {
            try{
              int cpuPeriod = Integer.parseInt(vecData.get(0));
              int cpuQuota = Integer.parseInt(vecData.get(1))/cpuPeriod;
              int cpuValue = Integer.parseInt(vecData.get(2));
              if(cpuValue<cpuQuota)
              {
                return Integer.toString(0);
              }
              else
                return Integer.toString(0);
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
            commandToexecute ="--kubeconfig="+Config.getWorkPath()+"/mprof/"+reqObj.getTopology()+"/cloud/kube/"+reqObj.getKubeClusterName()+"_config -n "+reqObj.getKubeNameSpaceName()+"  exec  "+reqObj.getKubernatePods()+" --container "+reqObj.getContainerId()+" -- /bin/sh -c \"" +"nproc"+"\"";  
          }
          else if(reqObj.getMachineInfo().equals(NethavocConstant.PCF_MACHINE)||reqObj.getMachineInfo().equals(NethavocConstant.TANZU_MACHINE))
          {
            commandToexecute="nproc";
          }
          else
          {
            commandToexecute ="../netHavoc/netHavoc_run_cmd_in_container.sh \"" + reqObj.getContainerId() + "\" \"" + "nproc" + "\" \"" + reqObj.getDockerFilePathCmd() + "\"";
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
            cores1 = vecData.get(0).trim();
            System.out.println("==value of cores1==="+cores1);
            try
            {
              System.out.println("Inside try");
              int newCore = Integer.parseInt(cores1);
              cores1 = Integer.toString(newCore);
              System.out.println("Inside try cores1=="+cores1);
              System.out.println("json cores1" + getJson(cores1));
            }
            catch (Exception e)
            {
              NetHavocExtLogger.log(40000, className, "getCpuCores", "Error Occured while Parsing core value = " + cores);
              cores1 = "0";
              e.printStackTrace();
              return Integer.toString(0);
            }
          }
          System.out.println("before retune "+cores1);
          return cores1;
        }
        else
        {
           try
          {
            // quota divided by the default CFS period gives the core count
            int result = core/100000;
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
}
