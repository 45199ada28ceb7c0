/*
 * Declares the havoc and scenario operations the resources call. These cover single havocs
 * (configure, update, apply, reapply, stop, delete), scenarios (configure, run, stop, copy,
 * restore, import, export, change state), reports, scenario lists, graphs and host probes. Most
 * answers are plain Objects that the caller serializes: scenario responses, JSON messages or JSON
 * texts. The user argument is recorded as the scenario's last modifier where a scenario changes.
 */
package com.dorrerio.nethavoc.services;

import com.dorrerio.nethavoc.dto.HavocConfigurationRequestDTO;
import com.dorrerio.nethavoc.dto.ImportScenarioDTO;
import com.dorrerio.nethavoc.dto.NethavocRequestDTO;
import com.dorrerio.nethavoc.dto.RearrangeHavocDTO;
import com.dorrerio.nethavoc.dto.Request;
import com.dorrerio.nethavoc.dto.ScenarioReportData;
import com.dorrerio.nethavoc.dto.ScenarioReportRequest;
import com.dorrerio.web.dto.NethavocGraphReq;
import com.dorrerio.web.service.dto.dashboard.DashboardLoadResponseDTO;
import com.jalrerix.nethavoc.dto.NethavocScenarioRequestDTO;

import org.json.simple.JSONObject;

/**
 * Havoc and scenario operations behind the /data and /v1 resources. The user and cctx arguments
 * come from the resource's sign-in check.
 */
public interface NethavocService {

  /**
   * Returns every scenario document as one JSON text.
   */
  String getScenario() throws Exception;

  Object configureHavoc(NethavocRequestDTO requestObj, String user, String cctx) throws Exception;

  Object updateActivateHavoc(NethavocRequestDTO requestObj, String user, String cctx) throws Exception;

  Object deleteHavoc(NethavocRequestDTO requestObj, String user, String cctx) throws Exception;

  Object updateHavoc(NethavocRequestDTO requestObj, String user, String cctx) throws Exception;

  /**
   * In NethavocServiceImpl this applies an already stored havoc again; an unknown id is answered
   * without calling the fault manager.
   */
  Object reapplyHavoc(NethavocRequestDTO requestObj, String user, String cctx) throws Exception;

  Object activateHavoc(NethavocRequestDTO requestObj, String user, String cctx) throws Exception;

  /**
   * Stores the havoc first and applies it only when the store reply is done.
   */
  Object configureActivateHavoc(NethavocRequestDTO requestObj, String user, String cctx) throws Exception;

  Object stopHavoc(NethavocRequestDTO requestObj, String user, String cctx) throws Exception;

  Object havocDetails(NethavocRequestDTO requestObj, String user) throws Exception;

  Object havocConfigurations(HavocConfigurationRequestDTO requestObj, String user) throws Exception;

  Object getHavocConfiguration(HavocConfigurationRequestDTO requestObj, String user) throws Exception;

  /**
   * Answers an empty report list when the scenario has no copies with run number 1 or above.
   */
  ScenarioReportData scenarioReport(ScenarioReportRequest requestObj, String user) throws Exception;

  /**
   * Answers the same report as scenarioReport.
   */
  Object scenarioReportOld(ScenarioReportRequest requestObj, String user) throws Exception;

  Object configureScenario(NethavocScenarioRequestDTO requestObj, String user, String cctx) throws Exception;

  Object updateNetHavocScenarioDescription(JSONObject requestObj, String user) throws Exception;

  Object deleteScenario(JSONObject requestObj, String user, String cctx) throws Exception;

  Object runNetHavocScenario(NethavocScenarioRequestDTO requestObj, String user, String cctx) throws Exception;

  Object stopScenario(NethavocScenarioRequestDTO requestObj, String user, String cctx) throws Exception;

  Object scenarioList(NethavocRequestDTO requestObj, String user) throws Exception;

  /**
   * runNo must be a JSON number of at least 1; run 0 is refused.
   */
  Object deleteHavocRunWise(JSONObject requestObj, String user) throws Exception;

  Object getScenarioDescription(JSONObject requestObj, String user) throws Exception;

  Object copyScenario(JSONObject requestObj, String user, String cctx) throws Exception;

  Object restoreScenario(JSONObject requestObj, String user, String cctx) throws Exception;

  /**
   * Picks the first free name of the form name_copy or name_copy_n.
   */
  Object getScenarioCopyName(JSONObject requestObj, String user) throws Exception;

  String getInterface(Request requestObj, String user) throws Exception;

  String getCpuCores(Request requestObj, String user) throws Exception;

  String getDiskPartition(Request requestObj, String user) throws Exception;

  Object NetHavocgraph(JSONObject requestObj, String user) throws Exception;

  Object getValidateFilePathForDocker(Request requestObj, String user) throws Exception;

  String getTotalMemory(Request requestObj, String user) throws Exception;

  Object scenarioListForReport(NethavocRequestDTO requestObj, String user) throws Exception;

  DashboardLoadResponseDTO openGraphOnDashboardforNH(NethavocGraphReq requestObj);

  /**
   * Refreshes the shared metric data and returns that same object.
   */
  JSONObject netHavocMetrixInfo() throws Exception;

  Object changeState(JSONObject requestObj, String user, String cctx) throws Exception;

  /**
   * The export carries no _id fields, and importScenario reads the same shape.
   */
  Object exportScenario(JSONObject requestObj, String cctx) throws Exception;

  Object importScenario(ImportScenarioDTO requestObj, String cctx) throws Exception;

  /**
   * Replaces the scenario's stored havoc order with the given id list.
   */
  Object rearrangeScenarioHavocs(RearrangeHavocDTO requestObj, String user, String cctx) throws Exception;

  Object getCompleteHavocData(JSONObject requestObj) throws Exception;
}
