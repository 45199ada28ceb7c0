package com.dorrerio.nethavoc.services.impl;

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

import com.dorrerio.configdb.crudFactory.CrudRepository;
import com.dorrerio.nethavoc.services.NethavocService;
import com.dorrerio.nethavoc.utils.NethavocUtil;

import org.json.simple.JSONObject;
import org.json.simple.JSONValue;

public class NethavocServiceImpl implements NethavocService {

  private static final String NHM = "nh_manager.sh";
  private final CrudRepository repo = NethavocUtil.havocCurdRepository;
  private final NethavocUtil nu = new NethavocUtil();

  // Filter on a scenario's name, as the utils write it.
  private static String byName(String scenarioName) {
    return String.format("{\"scenarioName\" : \"%s\"}", JSONValue.escape(scenarioName));
  }

  @Override
  public String getScenario() throws Exception {
    throw new UnsupportedOperationException("getScenario: see issue 7");
  }

  @Override
  public Object configureHavoc(NethavocRequestDTO requestObj, String user, String cctx) throws Exception {
    throw new UnsupportedOperationException("configureHavoc: see issue 6");
  }

  @Override
  public Object updateActivateHavoc(NethavocRequestDTO requestObj, String user, String cctx) throws Exception {
    throw new UnsupportedOperationException("updateActivateHavoc: see issue 6");
  }

  @Override
  public Object deleteHavoc(NethavocRequestDTO requestObj, String user, String cctx) throws Exception {
    throw new UnsupportedOperationException("deleteHavoc: see issue 6");
  }

  @Override
  public Object updateHavoc(NethavocRequestDTO requestObj, String user, String cctx) throws Exception {
    throw new UnsupportedOperationException("updateHavoc: see issue 6");
  }

  @Override
  public Object reapplyHavoc(NethavocRequestDTO requestObj, String user, String cctx) throws Exception {
    throw new UnsupportedOperationException("reapplyHavoc: see issue 6");
  }

  @Override
  public Object activateHavoc(NethavocRequestDTO requestObj, String user, String cctx) throws Exception {
    throw new UnsupportedOperationException("activateHavoc: see issue 6");
  }

  @Override
  public Object configureActivateHavoc(NethavocRequestDTO requestObj, String user, String cctx) throws Exception {
    throw new UnsupportedOperationException("configureActivateHavoc: see issue 6");
  }

  @Override
  public Object stopHavoc(NethavocRequestDTO requestObj, String user, String cctx) throws Exception {
    throw new UnsupportedOperationException("stopHavoc: see issue 6");
  }

  @Override
  public Object havocDetails(NethavocRequestDTO requestObj, String user) throws Exception {
    throw new UnsupportedOperationException("havocDetails: see issue 6");
  }

  @Override
  public Object havocConfigurations(HavocConfigurationRequestDTO requestObj, String user) throws Exception {
    throw new UnsupportedOperationException("havocConfigurations: see issue 6");
  }

  @Override
  public Object getHavocConfiguration(HavocConfigurationRequestDTO requestObj, String user) throws Exception {
    throw new UnsupportedOperationException("getHavocConfiguration: see issue 6");
  }

  @Override
  public ScenarioReportData scenarioReport(ScenarioReportRequest requestObj, String user) throws Exception {
    throw new UnsupportedOperationException("scenarioReport: see issue 8");
  }

  @Override
  public Object scenarioReportOld(ScenarioReportRequest requestObj, String user) throws Exception {
    throw new UnsupportedOperationException("scenarioReportOld: see issue 8");
  }

  @Override
  public Object configureScenario(NethavocScenarioRequestDTO requestObj, String user, String cctx) throws Exception {
    throw new UnsupportedOperationException("configureScenario: see issue 7");
  }

  @Override
  public Object updateNetHavocScenarioDescription(JSONObject requestObj, String user) throws Exception {
    throw new UnsupportedOperationException("updateNetHavocScenarioDescription: see issue 7");
  }

  @Override
  public Object deleteScenario(JSONObject requestObj, String user, String cctx) throws Exception {
    throw new UnsupportedOperationException("deleteScenario: see issue 7");
  }

  @Override
  public Object runNetHavocScenario(NethavocScenarioRequestDTO requestObj, String user, String cctx) throws Exception {
    throw new UnsupportedOperationException("runNetHavocScenario: see issue 7");
  }

  @Override
  public Object stopScenario(NethavocScenarioRequestDTO requestObj, String user, String cctx) throws Exception {
    throw new UnsupportedOperationException("stopScenario: see issue 7");
  }

  @Override
  public Object scenarioList(NethavocRequestDTO requestObj, String user) throws Exception {
    throw new UnsupportedOperationException("scenarioList: see issue 7");
  }

  @Override
  public Object deleteHavocRunWise(JSONObject requestObj, String user) throws Exception {
    throw new UnsupportedOperationException("deleteHavocRunWise: see issue 7");
  }

  @Override
  public Object getScenarioDescription(JSONObject requestObj, String user) throws Exception {
    throw new UnsupportedOperationException("getScenarioDescription: see issue 7");
  }

  @Override
  public Object copyScenario(JSONObject requestObj, String user, String cctx) throws Exception {
    throw new UnsupportedOperationException("copyScenario: see issue 7");
  }

  @Override
  public Object restoreScenario(JSONObject requestObj, String user, String cctx) throws Exception {
    throw new UnsupportedOperationException("restoreScenario: see issue 7");
  }

  @Override
  public Object getScenarioCopyName(JSONObject requestObj, String user) throws Exception {
    throw new UnsupportedOperationException("getScenarioCopyName: see issue 7");
  }

  @Override
  public String getInterface(Request requestObj, String user) throws Exception {
    throw new UnsupportedOperationException("getInterface: see issue 8");
  }

  @Override
  public String getCpuCores(Request requestObj, String user) throws Exception {
    throw new UnsupportedOperationException("getCpuCores: see issue 8");
  }

  @Override
  public String getDiskPartition(Request requestObj, String user) throws Exception {
    throw new UnsupportedOperationException("getDiskPartition: see issue 8");
  }

  @Override
  public Object NetHavocgraph(JSONObject requestObj, String user) throws Exception {
    throw new UnsupportedOperationException("NetHavocgraph: see issue 8");
  }

  @Override
  public Object getValidateFilePathForDocker(Request requestObj, String user) throws Exception {
    throw new UnsupportedOperationException("getValidateFilePathForDocker: see issue 8");
  }

  @Override
  public String getTotalMemory(Request requestObj, String user) throws Exception {
    throw new UnsupportedOperationException("getTotalMemory: see issue 8");
  }

  @Override
  public Object scenarioListForReport(NethavocRequestDTO requestObj, String user) throws Exception {
    throw new UnsupportedOperationException("scenarioListForReport: see issue 7");
  }

  @Override
  public DashboardLoadResponseDTO openGraphOnDashboardforNH(NethavocGraphReq requestObj) {
    throw new UnsupportedOperationException("openGraphOnDashboardforNH: see issue 8");
  }

  @Override
  public JSONObject netHavocMetrixInfo() throws Exception {
    throw new UnsupportedOperationException("netHavocMetrixInfo: see issue 8");
  }

  @Override
  public Object changeState(JSONObject requestObj, String user, String cctx) throws Exception {
    throw new UnsupportedOperationException("changeState: see issue 7");
  }

  @Override
  public Object exportScenario(JSONObject requestObj, String cctx) throws Exception {
    throw new UnsupportedOperationException("exportScenario: see issue 7");
  }

  @Override
  public Object importScenario(ImportScenarioDTO requestObj, String cctx) throws Exception {
    throw new UnsupportedOperationException("importScenario: see issue 7");
  }

  @Override
  public Object rearrangeScenarioHavocs(RearrangeHavocDTO requestObj, String user, String cctx) throws Exception {
    throw new UnsupportedOperationException("rearrangeScenarioHavocs: see issue 7");
  }

  @Override
  public Object getCompleteHavocData(JSONObject requestObj) throws Exception {
    throw new UnsupportedOperationException("getCompleteHavocData: see issue 6");
  }
}
