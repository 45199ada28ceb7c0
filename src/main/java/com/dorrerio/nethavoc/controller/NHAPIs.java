/*
 * Exposes two JAX-RS endpoints under /v1. A GET returns the scenario list from NethavocService. A
 * POST starts a named scenario through NethavocUtil and reports the outcome as JSON. Both need a
 * teamId query parameter and answer with a plain-text message when it is absent. Exceptions raised
 * while doing the work are caught inside each method and turned into an ERROR body instead of
 * reaching the container.
 */
package com.dorrerio.nethavoc.controller;

import com.jalrerix.nethavoc.constants.NethavocConstants;
import com.jalrerix.nethavoc.dto.NethavocScenarioRequestDTO;
import com.jalrerix.nethavoc.dto.RunNetHavocScenarioResponse;
import com.dorrerio.nethavoc.services.NethavocService;
import com.dorrerio.nethavoc.services.impl.NethavocServiceImpl;
import com.dorrerio.nethavoc.utils.NethavocUtil;

import java.net.InetAddress;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.ws.rs.GET;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.PathParam;
import javax.ws.rs.Produces;
import javax.ws.rs.QueryParam;
import javax.ws.rs.core.Context;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.json.simple.JSONObject;

import pac1.Bean.NetHavocExtLogger;

@Path("/v1")
@JsonIgnoreProperties
public class NHAPIs {
    /**
     * One service instance is created directly for each resource object rather than injected, and
     * getScenario hands all lookup work to it.
     */
    private final NethavocService nethavocService = new NethavocServiceImpl();
    /**
     * Class name passed to NetHavocExtLogger so that log lines identify where they came from.
     */
    private static String className = "NHAPIs";
    @Context
    HttpServletRequest requestContext;
    @Context
    HttpServletResponse responseContext;


    @GET
    @Path("/scenarios")
    public String getScenario(@QueryParam("teamId") String teamId) {
        try {
            // A missing teamId short-circuits with a plain string, not JSON. Apart from this null
            // check the teamId value is never used.
            if (teamId == null)
                return "User requires privilege for target team: READ_TEAM_SCENARIOS";

            return nethavocService.getScenario();
        } catch (Exception e) {
            e.printStackTrace();
            NetHavocExtLogger.log(40000, className, "getScenario", "Exception === " + e);
        }
        // Reached only after an exception, so the error body is built here as a JSON object with
        // message and resultStatus keys.
        JSONObject responseObj = new JSONObject();
        responseObj.put("message", "Error in get scenarios.");
        responseObj.put("resultStatus", "ERROR");
        return responseObj.toJSONString();
    }

    @POST
    @Path("/scenarios/{scenarioName}/runs")
    @Produces("application/json")
    public String runScenario(@PathParam("scenarioName") String scenarioName, @QueryParam("teamId") String teamId) {
        NetHavocExtLogger.log(20000,className,"runScenario","runScenario called ");
        NethavocScenarioRequestDTO reqObj = new NethavocScenarioRequestDTO();
        RunNetHavocScenarioResponse runNetHavocScenarioResponse = new RunNetHavocScenarioResponse();
        try {
            if (teamId == null)
                return "User requires privilege for target team: READ_TEAM_SCENARIOS";

            System.out.println("ScenarioName-->"+ scenarioName);
            // The base URL is https plus this host's IP address. It is stored on the request
            // object that is later passed to the argument builder, and getLocalHost can throw if
            // the host name does not resolve.
            InetAddress localhost = InetAddress.getLocalHost();
            System.out.println("Tomcat is running on IP: " +localhost.getHostAddress());
            String baseUrl = "https://"+localhost.getHostAddress();
            // A time of "0", the literal "11" and the fixed user nhuser are passed to the argument
            // builder along with the scenario name.
            String calCulatedTime= "0";
            String user = "nhuser";
            reqObj.setBaseurl(baseUrl);
            String cmdArg = NethavocUtil.getScenarioCmdArgs(scenarioName, calCulatedTime,"11", user,reqObj);
            NethavocUtil nhUtils = new NethavocUtil();
            JSONObject responseJson = nhUtils.executeNHMangerScenario(NethavocConstants.HAVOC_SHELL,cmdArg);
            // An exitCode of "0" counts as success, and runNum is then parsed to a long. A missing
            // key or a non-numeric runNum throws and lands in the catch, which returns the ERROR
            // response.
            if(responseJson.get("exitCode").toString().equals("0")) {
                runNetHavocScenarioResponse.setMessage("Scenario "+ scenarioName+ " started successfully.");
                runNetHavocScenarioResponse.setResultStatus("SUCCESS");
                runNetHavocScenarioResponse.setRunNum(Long.parseLong(responseJson.get("runNum").toString()));
            } else {
                runNetHavocScenarioResponse.setMessage("Error in run scenario("+ scenarioName + ")");
                runNetHavocScenarioResponse.setResultStatus("ERROR");
            }
            return NethavocUtil.convertTOJSON(runNetHavocScenarioResponse);
        } catch (Exception e) {
            e.printStackTrace();
            runNetHavocScenarioResponse.setMessage("Scenario "+ scenarioName+ " started failed.");
            runNetHavocScenarioResponse.setResultStatus("ERROR");
            return NethavocUtil.convertTOJSON(runNetHavocScenarioResponse);
        }
    }

}
