package com.dorrerio.nethavoc.utils;

import com.dorrerio.nethavoc.constants.NethavocConstant;
import com.dorrerio.nethavoc.dto.CompactResults;
import com.dorrerio.nethavoc.dto.Results;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import org.json.simple.JSONObject;
import pac1.Bean.rptUtilsBean;

public class NethavocUtil {

	/*This api counts the child status used to get final status of parent faultcode*/
	public static void getUpdatedChildStatus(Results child,HashMap<String, Integer> childStatusCount)
	{
		// Every key must already be set by putChildStatusCount. A missing key unboxes null, the
		// exception is printed and the count stays as it was. Status codes other than 0 to 5 are
		// not counted.
		try{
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
		new HavocDetailsJson();
		// Only the first transformed result decides the type.
		Results results= (Results) HavocDataTransformUtils.results(nethavocRequestDTO, 7).get(0);
		return checkParentHavoc(results);
	}
	
	public static Boolean checkParentHavoc(Results results)
	{
		try{
			// Linux and Windows targets, and Tanzu "Application" targets, are parents when the
			// server or instance is ALL or ANY, or a comma list. Kubernetes targets need pod mode
			// 1 to 4. Other Tanzu targets need a comma list of container ids or mode 1 to 4.
			if(results.getPlatform().equals(NethavocConstant.LINUX_MACHINE) || results.getPlatform().equals(NethavocConstant.WINDOWS_MACHINE)||(results.getPlatform().equals(NethavocConstant.TANZU_MACHINE)&&results.getCategory().equals("Application")) ) {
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
			long val = Long.parseLong(value+"");
			return val;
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

	public static void main(String[] args) {}

}
