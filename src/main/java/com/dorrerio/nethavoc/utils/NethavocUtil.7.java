package com.dorrerio.nethavoc.utils;
import com.dorrerio.configdb.crudFactory.CrudRepository;
import com.dorrerio.configdb.dbManagerFactory.DBManagerFactory;
import com.dorrerio.nethavoc.constants.NethavocConstant;
import com.dorrerio.nethavoc.dto.CompactResults;
import com.dorrerio.nethavoc.dto.NethavocRequestDTO;
import com.dorrerio.nethavoc.dto.NethavocScenarioRequestDTO;
import com.dorrerio.nethavoc.dto.Request;
import com.dorrerio.nethavoc.dto.Response;
import java.util.Calendar;
import java.util.Comparator;
import java.util.Date;
import java.util.HashSet;
import java.util.Map;
import java.util.Vector;

import org.dorrerio.main.auditlogging.dto.HTTPHeaderInfo;
import org.codehaus.jackson.map.DeserializationConfig;
import org.codehaus.jackson.map.ObjectMapper;
import org.json.simple.JSONArray;
import org.json.simple.JSONObject;
import org.json.simple.JSONValue;
import pac1.Bean.DCInfoDTO;
import pac1.Bean.NetHavocExtLogger;

public class NethavocUtil  {
	public static String className = "NethavocUtil";
	public static CrudRepository havocCurdRepository = DBManagerFactory.getDBManagerInstance().getRepository();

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
private static String shellQuote(String value) {
	// Each embedded single quote becomes '\'' (close, escaped quote, reopen), so it's turns into
	// 'it'\''s' and reaches the shell as one literal word. A null value becomes the text 'null'.
	return "'" + String.valueOf(value).replace("'", "'\\''") + "'";
}

public boolean updateTimeStampStatusScenario(String scenarioName,String user)
{
	try
	{

		JSONObject filterJson = new JSONObject();
		JSONObject updateJson = new JSONObject();
		
		filterJson.put("scenarioName", scenarioName);
		
		Long timestamp =System.currentTimeMillis();
		updateJson.put("lastUpdateTime", timestamp);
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
		toDate.set(Calendar.MILLISECOND, 0);

		int hours = toDate.get(Calendar.HOUR_OF_DAY)
				- fromDate.get(Calendar.HOUR_OF_DAY);
		int min = toDate.get(Calendar.MINUTE) - fromDate.get(Calendar.MINUTE);
		int sec = toDate.get(Calendar.SECOND) - fromDate.get(Calendar.SECOND);
		int days = toDate.get(Calendar.DAY_OF_YEAR)
				- fromDate.get(Calendar.DAY_OF_YEAR);

		builder = new StringBuilder("");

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
	        NethavocScenarioRequestDTO scenBody = (NethavocScenarioRequestDTO) mapper.readValue(scenObj.toString(), NethavocScenarioRequestDTO.class);
	        if(scenBody.getHavocs() == null || scenBody.getHavocs().size() == 0)
	        {
		        // no stored order yet: build it from the scenario's havocs of run 0, then append the new one
		        String queryForHavocs = String.format("{\"scenarioName\" : \"%s\",\"runTime.runNo\":0}", JSONValue.escape(reqObj.getScenarioName()));
		        // Only havocs of run 0 go into the rebuilt order. The new id is always placed
		        // last.
		        JSONArray havocArr = havocCurdRepository.findByFilter(NethavocConstant.DB_HAVOC_COLLECTION,queryForHavocs, null);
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
		if(!reqObj.getScenarioName().equals("default"))
		{
			JSONArray havocsArr = new JSONArray();
	        JSONObject scenObj = new JSONObject();
	        String queryForScenario = String.format("{\"scenarioName\" : \"%s\"}", JSONValue.escape(reqObj.getScenarioName()));
	        String projectionJson = "havocs";
	        JSONArray scenArr = havocCurdRepository.findByFilter(NethavocConstant.DB_HAVOC_SCENARIO_COLLECTION,queryForScenario, projectionJson, null);
	        NetHavocExtLogger.log(20000, className, "deleteHavocOrderForScenario", "Query Response scenArr= "+scenArr.toJSONString());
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
		String baseUrl = DCInfoDTO.getInstance().getBaseUrl();
		if(baseUrl == "")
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
		String baseUrl = DCInfoDTO.getInstance().getBaseUrl();
		if(baseUrl == "")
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
public class CompareDataValuesInfoForRunning<Object> implements Comparator<CompactResults> {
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
 * Orders results by that number, largest first.
 */
public class CompareDataValuesInfo<Object> implements Comparator<CompactResults> {
	@Override
	public int compare(CompactResults o1, CompactResults o2) {
		// Drops the first 3 and last 5 characters and parses the rest as a number, e.g.
		// "abc123vwxyz" gives 123. Ids shorter than 8 characters or with a non-numeric middle
		// throw here.
		String gethavocId1 = o1.getFaultId().substring(3,o1.getFaultId().length()-5);
		String gethavocId2 = o2.getFaultId().substring(3,o2.getFaultId().length()-5);
		long data1 = Long.parseLong(gethavocId1);
		long data2 = Long.parseLong(gethavocId2);
		
		/*** Sorting By havocId, descending *********/
		if (data1 > data2) {
			
			return -1;
		} else if (data1 < data2) {
			return 1;
		}
		return 0;
	}
}

}
