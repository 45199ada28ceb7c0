/*
 * Implements the havoc and scenario operations on one shared repository, using two main
 * collections: scenario documents and havoc documents. Each havoc has a configuration copy with
 * run number 0 and one copy per run. Havoc writes build the document through HavocWiseJsonImpl,
 * store it, then set the scenario's change time through NethavocUtil. Apply and stop go to the
 * fault manager shell, and read paths turn stored documents into table rows, report maps or JSON
 * messages. Filters are built as JSON text with escaped names, or as JSONObjects.
 */
package com.dorrerio.nethavoc.services.impl;

import com.dorrerio.configdb.crudFactory.CrudRepository;
import com.dorrerio.nethavoc.constants.NethavocConstant;
import com.dorrerio.nethavoc.dto.Category;
import com.dorrerio.nethavoc.dto.CompactResults;
import com.dorrerio.nethavoc.dto.HavocConfigurationRequestDTO;
import com.dorrerio.nethavoc.dto.HavocConfigurationSshDetails;
import com.dorrerio.nethavoc.dto.ImportScenarioDTO;
import com.dorrerio.nethavoc.dto.NethavocRequestDTO;
import com.dorrerio.nethavoc.dto.RearrangeHavocDTO;
import com.dorrerio.nethavoc.dto.Request;
import com.dorrerio.nethavoc.dto.ScenarioList;
import com.dorrerio.nethavoc.dto.ScenarioListResults;
import com.dorrerio.nethavoc.dto.ScenarioReportData;
import com.dorrerio.nethavoc.dto.ScenarioReportDetail;
import com.dorrerio.nethavoc.dto.ScenarioReportRequest;
import com.dorrerio.nethavoc.dto.ScenarioReportRunDTO;
import com.dorrerio.nethavoc.services.NethavocService;
import com.dorrerio.nethavoc.utils.HavocWiseJsonImpl;
import com.dorrerio.nethavoc.utils.NethavocUtil;
import com.dorrerio.nethavoc.utils.ScenarioListUtil;
import com.dorrerio.web.dto.NethavocGraphReq;
import com.dorrerio.web.service.DashboardService;
import com.dorrerio.web.service.dto.dashboard.DashboardLoadResponseDTO;
import com.jalrerix.nethavoc.constants.NethavocConstants;
import com.jalrerix.nethavoc.dto.NethavocScenarioRequestDTO;
import com.jalrerix.nethavoc.dto.RunNetHavocScenarioResponse;
import com.jalrerix.nethavoc.dto.RunNetHavocScenarioResponseOutput;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.Vector;

import org.codehaus.jackson.map.ObjectMapper;
import org.json.simple.JSONArray;
import org.json.simple.JSONObject;
import org.json.simple.JSONValue;
import org.json.simple.parser.JSONParser;

public class NethavocServiceImpl implements NethavocService {

  /**
   * This is the static repository NethavocUtil holds, so every instance of this service reads and
   * writes the same store.
   */
  private final CrudRepository repo = NethavocUtil.havocCurdRepository;
  /**
   * nu carries the instance helpers: fault manager calls, change-time updates and the comparators
   * that havocRows creates as inner classes of it.
   */
  private final NethavocUtil nu = new NethavocUtil();
  private final DashboardService dashboardService = new DashboardService();

  // Filter on a scenario's name, as the utils write it.
  private static String byName(String scenarioName) {
    // JSONValue.escape keeps quotes and backslashes inside the string, so the name a"b gives
    // {"scenarioName" : "a\"b"} instead of breaking the filter text.
    return String.format("{\"scenarioName\" : \"%s\"}", JSONValue.escape(scenarioName));
  }

  @Override
  public String getScenario() throws Exception {
    // A null filter is passed, the same call scenarioList and getScenarioCopyName use to read all
    // scenarios.
    return NethavocUtil.convertTOJSON(repo.find(SCENARIOS, null));
  }

  /**
   * Static constants are set when the class loads, so methods written above this declaration can
   * still use them.
   */
  private static final String SCENARIOS = NethavocConstant.DB_HAVOC_SCENARIO_COLLECTION;
  private static final String HAVOCS = NethavocConstant.DB_HAVOC_COLLECTION;
  // Scenario texts read and changed by the description jobs.
  private static final String[] DESCRIPTION_KEYS = {"scenarioDescription", "hypothesis", "havocDelayType", "description"};

  // Answer of a scenario job: one message, as copyScenarioDetails and restoreScenario answer.
  private static RunNetHavocScenarioResponse nhResp(boolean ok, String okMessage, String errorMessage) {
    // With ok false the okMessage is never read, so callers such as configureScenario pass null
    // there.
    RunNetHavocScenarioResponse res = new RunNetHavocScenarioResponse();
    res.setResultStatus(ok ? "SUCCESS" : "ERROR");
    res.setMultipleMsg(false);
    res.setMessage(ok ? okMessage : errorMessage);
    return res;
  }

  private static boolean isDone(JSONObject reply) {
    // String.valueOf makes a Boolean true and the text "true" count alike; a missing status
    // becomes "null" and counts as not done.
    return "true".equals(String.valueOf(reply.get("status")));
  }

  // Sets the fields on the named scenario and marks it changed by user (the scenario list's cache goes by that time).
  private boolean updateScenario(String scenarioName, JSONObject fields, String user) {
    JSONObject filter = new JSONObject();
    filter.put("scenarioName", scenarioName);
    // && short-circuits, so the change time is set only after the update succeeds, and a failed
    // change-time update also makes the result false.
    return isDone(repo.update(SCENARIOS, null, filter, fields)) && nu.updateTimeStampStatusScenario(scenarioName, user);
  }

  private static String byNameAndRun(String scenarioName, long runNo) {
    // %d writes the run number unquoted so it matches a numeric runNo: ("s", 3) gives
    // {"scenarioName" : "s", "runTime.runNo" : 3}.
    return String.format("{\"scenarioName\" : \"%s\", \"runTime.runNo\" : %d}", JSONValue.escape(scenarioName), runNo);
  }

  @Override
  public Object configureHavoc(NethavocRequestDTO requestObj, String user, String cctx) throws Exception {
    // Configuring never calls the fault manager, so 0 is passed as its exit code.
    return NethavocUtil.getConfiguredResponse(storeNewHavoc(requestObj, user), requestObj, "CONFIGURED", 0, cctx);
  }

  // Stores a new havoc: its document, its place in its scenario's order (before the insert, as copyScenarioDetails does), the scenario's change time.
  private JSONObject storeNewHavoc(NethavocRequestDTO requestObj, String user) {
    // havocWiseJSON fills the request in place, including its id, before the order entry and the
    // stored document are built from it.
    HavocWiseJsonImpl.havocWiseJSON(requestObj, user);
    NethavocUtil.addHavocOrderForScenario(requestObj);
    JSONObject reply = repo.insert(HAVOCS, NethavocUtil.convertTOJSON(requestObj), null);
    // The change time is set whatever the insert answered; the insert reply goes back to the
    // caller.
    nu.updateTimeStampStatusScenario(requestObj.getScenarioName(), user);
    return reply;
  }

  // Runs the fault manager on the havoc: op "ACTIVATED" applies it, "STOP" stops it; 0 when it answers SUCCESS.
  private int runHavoc(NethavocRequestDTO requestObj, String op, String user) {
    return nu.executeNHManger(NethavocConstants.HAVOC_SHELL, NethavocUtil.getHavocCmdArgs(requestObj, op, requestObj.isNhmanagerInvocation(), requestObj.getBaseurl(), user));
  }

  @Override
  public Object updateActivateHavoc(NethavocRequestDTO requestObj, String user, String cctx) throws Exception {
    JSONObject reply = updateStoredHavoc(requestObj, user);
    // 1 marks a failed step without running the shell, so a failed store never reaches the fault
    // manager.
    int exit = isDone(reply) ? runHavoc(requestObj, "ACTIVATED", user) : 1;
    return NethavocUtil.getConfiguredResponse(reply, requestObj, "UPDATEANDACTIVATED", exit, cctx);
  }

  // Rewrites the havoc's stored configuration copy with the request, keeping its id (havocWiseJSON gives a new one otherwise).
  private JSONObject updateStoredHavoc(NethavocRequestDTO requestObj, String user) throws Exception {
    requestObj.setIsUpdate(true);
    HavocWiseJsonImpl.havocWiseJSON(requestObj, user);
    // The filter targets run 0 only, so run copies sharing the id keep their recorded state. The
    // request is turned into text and parsed back to get a JSONObject of fields.
    JSONObject reply = repo.update(HAVOCS, null, configCopy(requestObj), (JSONObject) new JSONParser().parse(NethavocUtil.convertTOJSON(requestObj)));
    nu.updateTimeStampStatusScenario(requestObj.getScenarioName(), user);
    return reply;
  }

  // Filter on the havoc's configuration copy (run 0): run copies and copied scenarios reuse its id.
  private static JSONObject configCopy(NethavocRequestDTO requestObj) {
    JSONObject filter = new JSONObject();
    filter.put("id", requestObj.getId());
    filter.put("scenarioName", requestObj.getScenarioName());
    filter.put("runTime.runNo", 0);
    return filter;
  }

  @Override
  public Object deleteHavoc(NethavocRequestDTO requestObj, String user, String cctx) throws Exception {
    // only the configuration copy goes: the run copies stay for the reports
    boolean ok = isDone(repo.deleteByFilter(HAVOCS, configCopy(requestObj).toJSONString(), null));
    // The order entry is removed and the change time set whatever the delete answered.
    NethavocUtil.deleteHavocOrderForScenario(requestObj);
    nu.updateTimeStampStatusScenario(requestObj.getScenarioName(), user);
    return havocResponse(requestObj, null, "Delete", ok, ok ? "Havoc deleted successfully from the system." : "Error in delete havoc from the system.");
  }

  // One-havoc answer in the shape of NethavocUtil.getConfiguredResponse.
  private static RunNetHavocScenarioResponse havocResponse(NethavocRequestDTO requestObj, JSONObject stored, String operation, boolean ok, String reason) {
    RunNetHavocScenarioResponseOutput out = new RunNetHavocScenarioResponseOutput();
    out.setFaultId(requestObj.getId());
    // A request with no category answers an empty fault type instead of failing.
    out.setFaultType(requestObj.getCategory() == null ? "" : requestObj.getCategory().getType());
    out.setFaultStatus(ok ? "Success" : "Failed");
    out.setOperation(operation);
    out.setReason(reason);
    // _id is added only when a stored document is given; deleteHavoc passes none.
    if (stored != null) out.setHavocMongoId(String.valueOf(stored.get("_id")));
    RunNetHavocScenarioResponse res = new RunNetHavocScenarioResponse();
    res.setResultStatus(ok ? "SUCCESS" : "ERROR");
    res.getOutput().add(out);
    // The name "default" marks a havoc outside any scenario; a null name counts as in a scenario,
    // since equals is called on the constant.
    boolean inScenario = !"default".equals(requestObj.getScenarioName());
    res.setScenKeywordExist(inScenario);
    res.setScenarioKeywordConfigured(inScenario);
    return res;
  }

  @Override
  public Object updateHavoc(NethavocRequestDTO requestObj, String user, String cctx) throws Exception {
    return NethavocUtil.getConfiguredResponse(updateStoredHavoc(requestObj, user), requestObj, "UPDATEGHAVOC", 0, cctx);
  }

  @Override
  public Object reapplyHavoc(NethavocRequestDTO requestObj, String user, String cctx) throws Exception {
    JSONObject stored = storedHavoc(requestObj);
    // A havoc that is not found skips the shell and counts as exit 1.
    int exit = stored == null ? 1 : runHavoc(requestObj, "ACTIVATED", user);
    // REAPPLY is answered from this reply alone, so it carries the fault manager's result
    JSONObject reply = new JSONObject();
    reply.put("status", exit == 0);
    reply.put("_id", stored == null ? "-1" : stored.get("_id"));
    return NethavocUtil.getConfiguredResponse(reply, requestObj, "REAPPLY", exit, cctx);
  }

  // The stored havoc the request names, or null; fills in the test run and category the request may lack.
  private JSONObject storedHavoc(NethavocRequestDTO requestObj) throws Exception {
    // Matches on id alone, so the configuration and run copies all qualify; the first document
    // listed is used.
    JSONArray found = repo.findByFilter(HAVOCS, String.format("{\"id\" : \"%s\"}", JSONValue.escape(requestObj.getId())), null);
    if (found.isEmpty()) return null;
    JSONObject stored = (JSONObject) found.get(0);
    // A missing target or test run is looked up by havoc id and written into the request.
    if (requestObj.getTarget() == null || requestObj.getTarget().getTestrun() == null) NethavocUtil.getTestRunFromDB(requestObj.getId(), requestObj);
    // Category is read from the stored document with Jackson only when the request has none; a
    // stored document with no category makes toString throw NullPointerException.
    if (requestObj.getCategory() == null) requestObj.setCategory(new ObjectMapper().readValue(stored.get("category").toString(), Category.class));
    return stored;
  }

  @Override
  public Object activateHavoc(NethavocRequestDTO requestObj, String user, String cctx) throws Exception {
    return runStoredHavoc(requestObj, "ACTIVATED", "Apply", "applied", user);
  }

  // Applies or stops a stored havoc through the fault manager; an unknown havoc is refused.
  private RunNetHavocScenarioResponse runStoredHavoc(NethavocRequestDTO requestObj, String op, String operation, String done, String user) throws Exception {
    JSONObject stored = storedHavoc(requestObj);
    // && keeps the shell from running for an unknown havoc.
    boolean ok = stored != null && runHavoc(requestObj, op, user) == 0;
    // For example, Stop with a failing shell gives "Error in stop havoc in the system.", and a
    // successful Apply gives "Havoc applied successfully in the system.".
    return havocResponse(requestObj, stored, operation, ok, stored == null ? "Havoc (" + requestObj.getId() + ") does not exist in the system."
        : ok ? "Havoc " + done + " successfully in the system." : "Error in " + operation.toLowerCase() + " havoc in the system.");
  }

  @Override
  public Object configureActivateHavoc(NethavocRequestDTO requestObj, String user, String cctx) throws Exception {
    JSONObject reply = storeNewHavoc(requestObj, user);
    // Same order as updateActivateHavoc: store first, apply only when the store reply is done.
    int exit = isDone(reply) ? runHavoc(requestObj, "ACTIVATED", user) : 1;
    return NethavocUtil.getConfiguredResponse(reply, requestObj, "CONFIGUREANDACTIVATED", exit, cctx);
  }

  @Override
  public Object stopHavoc(NethavocRequestDTO requestObj, String user, String cctx) throws Exception {
    return runStoredHavoc(requestObj, "STOP", "Stop", "stopped", user);
  }

  @Override
  public Object havocDetails(NethavocRequestDTO requestObj, String user) throws Exception {
    return havocRows(repo.findByFilter(HAVOCS, byName(requestObj.getScenarioName()), null), requestObj.isIncludeChild());
  }

  // One row of the havoc table from a stored havoc.
  private static CompactResults compactRow(JSONObject havoc) {
    // runTime, target, category and injectionTime must all be present; any missing one ends in
    // NullPointerException further down.
    JSONObject runTime = (JSONObject) havoc.get("runTime");
    JSONObject target = (JSONObject) havoc.get("target");
    CompactResults row = new CompactResults();
    // A missing id becomes the text "null", which havocRows then treats as a parent id.
    row.setFaultId(String.valueOf(havoc.get("id")));
    row.setFaultStatus(String.valueOf(runTime.get("status")));
    row.setFaultType(String.valueOf(((JSONObject) havoc.get("category")).get("type")));
    row.setFaultName(NethavocUtil.faultName(row.getFaultType()));
    row.setDescription((String) havoc.get("description"));
    row.setServer((String) target.get("server"));
    row.setParentId((String) havoc.get("parentId"));
    // Missing start and end stamps read as "0".
    row.setStTimeStamp(String.valueOf(runTime.getOrDefault("stTimeStamp", "0")));
    row.setEtTimeStamp(String.valueOf(runTime.getOrDefault("etTimeStamp", "0")));
    row.setDelay(String.valueOf(((JSONObject) havoc.get("injectionTime")).get("delay")));
    // The unit is always "sec", whatever the stored document holds.
    row.setDelayUnit("sec");
    return row;
  }

  @Override
  public Object havocConfigurations(HavocConfigurationRequestDTO requestObj, String user) throws Exception {
    // passwords given are stored encrypted; blank ones keep the stored (encrypted) value through mapHavocConfiguration
    HavocConfigurationSshDetails ssh = requestObj.getSshDetails();
    if (ssh != null) {
      ssh.setPassword(encryptIfGiven(ssh.getPassword()));
      // The proxy password is encrypted only when a proxy block is sent.
      if (ssh.getProxy() != null) ssh.getProxy().setPassword(encryptIfGiven(ssh.getProxy().getPassword()));
    }
    JSONObject stored = storedConfiguration();
    // Mapping sees the already encrypted passwords, because encryption runs first.
    if (stored != null) NethavocUtil.mapHavocConfiguration(requestObj, stored);
    // The request is turned into text and parsed back so the type marker can be added to it.
    JSONObject doc = (JSONObject) new JSONParser().parse(NethavocUtil.convertTOJSON(requestObj));
    // storedConfiguration filters on this marker, so a document saved without it would not be
    // found next time.
    doc.put("type", "nethavocConfiguration");
    // An existing configuration is updated by its _id; otherwise a new one is inserted.
    boolean ok = isDone(stored == null ? repo.insert(NethavocConstant.DB_HAVOC_CONFIGURATION_COLLECTION, doc.toJSONString(), null)
        : repo.update(NethavocConstant.DB_HAVOC_CONFIGURATION_COLLECTION, stored.get("_id").toString(), doc.toJSONString(), null));
    return NethavocUtil.getMessage(ok ? "Havoc configuration saved successfully." : "Error in saving ssh configuration.", ok ? "SUCCESS" : "ERROR");
  }

  private static String encryptIfGiven(String password) {
    // Null and empty passwords come back unchanged, so a blank field is not encrypted into a
    // non-blank value.
    return password == null || password.isEmpty() ? password : NethavocUtil.encryptPassword(password);
  }

  // The stored global configuration, or null.
  private JSONObject storedConfiguration() {
    // When several documents carry the marker, the first one listed is used.
    JSONArray found = repo.findByFilter(NethavocConstant.DB_HAVOC_CONFIGURATION_COLLECTION, "{\"type\" : \"nethavocConfiguration\"}", null);
    return found.isEmpty() ? null : (JSONObject) found.get(0);
  }

  @Override
  public Object getHavocConfiguration(HavocConfigurationRequestDTO requestObj, String user) throws Exception {
    JSONObject stored = storedConfiguration();
    return stored == null ? NethavocUtil.getMessage("Havoc configuration is not available.", "ERROR") : NethavocUtil.mapHavocConfigurationResponse(stored);
  }

  @Override
  public ScenarioReportData scenarioReport(ScenarioReportRequest requestObj, String user) throws Exception {
    // the run copies (runNo >= 1) of the scenario's havocs, by run
    TreeMap<Long, ArrayList<Object>> havocsByRun = new TreeMap<Long, ArrayList<Object>>();
    for (Object havoc : repo.findByFilter(HAVOCS, String.format("{\"scenarioName\" : \"%s\", \"runTime.runNo\" : {\"$gte\" : 1}}", JSONValue.escape(requestObj.getScenarioName())), null))
      havocsByRun.computeIfAbsent((Long) NethavocUtil.getNumericValue(((JSONObject) ((JSONObject) havoc).get("runTime")).get("runNo")), k -> new ArrayList<Object>()).add(havoc);
    // The LinkedHashMap keeps the TreeMap's numeric order, so runs 2 and 10 come out as "Run 2"
    // then "Run 10", where sorting the labels as text would put "Run 10" first.
    LinkedHashMap<String, ScenarioReportRunDTO> runs = new LinkedHashMap<String, ScenarioReportRunDTO>();
    for (Map.Entry<Long, ArrayList<Object>> run : havocsByRun.entrySet()) {
      ScenarioReportRunDTO runDto = new ScenarioReportRunDTO();
      // Report tables always include the child rows.
      runDto.setRunInfo(havocRows(run.getValue(), true));
      runs.put("Run " + run.getKey(), runDto);
    }
    // no run: an empty list, which the controller answers with its 404 message
    ScenarioReportData data = new ScenarioReportData();
    data.setScenarioReportsData(new ArrayList<ScenarioReportDetail>());
    if (!runs.isEmpty()) {
      ScenarioReportDetail detail = new ScenarioReportDetail();
      detail.setScenarioName(requestObj.getScenarioName());
      detail.setLastRunDetails(runs);
      data.getScenarioReportsData().add(detail);
    }
    return data;
  }

  // Havoc table rows of stored havocs: parents with their children's status, running first then newest first; children after their parent when asked for.
  private ArrayList<CompactResults> havocRows(Iterable<?> havocs, boolean includeChild) {
    // Both maps keep insertion order, so children stay in the order the documents were read.
    LinkedHashMap<String, CompactResults> parents = new LinkedHashMap<String, CompactResults>();
    LinkedHashMap<String, ArrayList<CompactResults>> children = new LinkedHashMap<String, ArrayList<CompactResults>>();
    for (Object havoc : havocs) {
      CompactResults row = compactRow((JSONObject) havoc);
      // Ids starting with "NHC" are children grouped by parentId. Anything else is a parent keyed
      // by its id, so a later document with the same id, such as a run copy, replaces the earlier
      // row.
      if (row.getFaultId().startsWith("NHC")) children.computeIfAbsent(row.getParentId(), k -> new ArrayList<CompactResults>()).add(row);
      else parents.put(row.getFaultId(), row);
    }
    NethavocUtil.updateParentHavocMap(parents, children);
    ArrayList<CompactResults> sorted = new ArrayList<CompactResults>(parents.values());
    // List.sort is stable. Sorting by the newest-first comparator and then by the running
    // comparator leaves running rows first, each group still newest first; swapping the two calls
    // would change the result.
    sorted.sort(nu.new CompareDataValuesInfo());
    sorted.sort(nu.new CompareDataValuesInfoForRunning());
    ArrayList<CompactResults> rows = new ArrayList<CompactResults>();
    for (CompactResults parent : sorted) {
      rows.add(parent);
      // Children are placed only after a parent in this set, so a child whose parentId matches no
      // parent here is left out.
      if (includeChild && children.containsKey(parent.getFaultId())) rows.addAll(children.get(parent.getFaultId()));
    }
    return rows;
  }

  @Override
  public Object scenarioReportOld(ScenarioReportRequest requestObj, String user) throws Exception {
    // the older endpoint answers the same report
    return scenarioReport(requestObj, user);
  }

  @Override
  public Object configureScenario(NethavocScenarioRequestDTO requestObj, String user, String cctx) throws Exception {
    // getScenarioName must not be null. Trimming first means a name of only spaces is refused as
    // empty, and " a " is checked and stored as "a".
    String name = requestObj.getScenarioName().trim();
    if (name.isEmpty() || !repo.findByFilter(SCENARIOS, byName(name), null).isEmpty())
      return nhResp(false, null, name.isEmpty() ? "Please provide a valid scenario name." : "Scenario (" + name + ") already exist in database.");
    requestObj.setScenarioName(name);
    // A new scenario starts as a draft with no havocs and zero run and running counts.
    requestObj.setScenarioState("DRAFT");
    requestObj.setHavocs(new JSONArray());
    requestObj.setLastRunNo(0L);
    requestObj.setRunningHavocCount(0L);
    requestObj.setLastUpdateTime(System.currentTimeMillis());
    requestObj.setLastModifiedBy(user);
    // mapDeleteHavoc reads these back without a null check
    if (requestObj.getDescription() == null) requestObj.setDescription("");
    if (requestObj.getPermission() == null) requestObj.setPermission("");
    if (requestObj.getScenarioType() == null) requestObj.setScenarioType("");
    if (requestObj.getScenarioResultCount() == null) requestObj.setScenarioResultCount("0");
    return nhResp(isDone(repo.insert(SCENARIOS, NethavocUtil.convertTOJSON(requestObj), null)),
        "Scenario (" + name + ") configured successfully.", "Error in configure scenario(" + name + ")");
  }

  @Override
  public Object updateNetHavocScenarioDescription(JSONObject requestObj, String user) throws Exception {
    JSONObject fields = new JSONObject();
    for (String key : DESCRIPTION_KEYS)
      if (requestObj.containsKey(key)) fields.put(key, requestObj.get(key));
    // Without a scenarioName the scenario "null" is looked up; keys that are not sent keep their
    // stored values.
    boolean ok = updateScenario(String.valueOf(requestObj.get("scenarioName")), fields, user);
    return NethavocUtil.getMessage(ok ? "Scenario description updated successfully." : "Error in updateNetHavocScenarioDescription.", ok ? "SUCCESS" : "ERROR");
  }

  @Override
  public Object deleteScenario(JSONObject requestObj, String user, String cctx) throws Exception {
    String name = String.valueOf(requestObj.get("scenarioName"));
    JSONArray found = repo.findByFilter(SCENARIOS, byName(name), null);
    if (found.isEmpty())
      return nhResp(false, null, "Scenario (" + name + ") details does not exist in database.");
    // deleting archives the scenario: mapDeleteHavoc gives its fields with scenarioState ARCHIVED
    JSONObject scenario = (JSONObject) found.get(0);
    // The scenario is rewritten by _id with the mapped document, not removed, and the change time
    // is set only after that update succeeds.
    boolean ok = isDone(repo.update(SCENARIOS, scenario.get("_id").toString(), NethavocUtil.convertTOJSON(NethavocUtil.mapDeleteHavoc(scenario)), null))
        && nu.updateTimeStampStatusScenario(name, user);
    return nhResp(ok, "Scenario (" + name + ") deleted successfully.", "Error in delete scenario(" + name + ")");
  }

  @Override
  public Object runNetHavocScenario(NethavocScenarioRequestDTO requestObj, String user, String cctx) throws Exception {
    String name = requestObj.getScenarioName().trim();
    // a start time in ms gives the seconds from now; "Current" (no number) gives 0
    String time = NethavocUtil.calculateSecBetweenDate(requestObj.getStartTime());
    JSONObject out = nu.executeNHMangerScenario(NethavocConstants.HAVOC_SHELL, NethavocUtil.getScenarioCmdArgs(name, time, "11", user, requestObj));
    // Success is read only from an exitCode of "0".
    boolean ok = "0".equals(String.valueOf(out.get("exitCode")));
    RunNetHavocScenarioResponse res = nhResp(ok, "Scenario " + name + " started successfully.", "Error in run scenario(" + name + ")");
    // runNum is parsed only on success; a non-numeric runNum throws NumberFormatException.
    if (ok)
      res.setRunNum(Long.parseLong(out.get("runNum").toString().trim()));
    return res;
  }

  @Override
  public Object stopScenario(NethavocScenarioRequestDTO requestObj, String user, String cctx) throws Exception {
    String name = requestObj.getScenarioName().trim();
    // Only an empty test run is replaced from the scenario configuration; a null one is passed on
    // unchanged.
    if ("".equals(requestObj.getTestRun()))
      requestObj.setTestRun(NethavocUtil.getTestRunFromSceanrioConfiguration(name));
    boolean ok = nu.executeNHManger(NethavocConstants.HAVOC_SHELL, NethavocUtil.getScenarioCmdArgs(name, "0", "12", user, requestObj)) == 0;
    return nhResp(ok, "Scenario " + name + " stopped successfully.", "Error in stop scenario(" + name + ")");
  }

  @Override
  public Object scenarioList(NethavocRequestDTO requestObj, String user) throws Exception {
    JSONArray scenarios = repo.find(SCENARIOS, null);
    // One havoc query runs per scenario, and every document of that scenario, run copies included,
    // is attached as havocList before the list util groups them.
    for (Object scenario : scenarios)
      ((JSONObject) scenario).put("havocList", repo.findByFilter(HAVOCS, byName(String.valueOf(((JSONObject) scenario).get("scenarioName"))), null));
    // project permissions are the platform's: every user gets the full permission (7)
    return ScenarioListUtil.scenarioListUtils(scenarios, user, null, true, 7, requestObj);
  }

  @Override
  public Object deleteHavocRunWise(JSONObject requestObj, String user) throws Exception {
    String name = String.valueOf(requestObj.get("scenarioName"));
    // runNo must arrive as a JSON number: text fails the cast with ClassCastException, and a
    // missing value gives NullPointerException.
    long runNo = ((Number) requestObj.get("runNo")).longValue();
    // run 0 holds the configured havocs, not a run
    if (runNo < 1)
      return NethavocUtil.getMessage("Please provide a valid run number.", "ERROR");
    // Removes every havoc copy of that one run, leaving run 0 and the other runs in place.
    boolean ok = isDone(repo.deleteByFilter(HAVOCS, byNameAndRun(name, runNo), null)) && nu.updateTimeStampStatusScenario(name, user);
    return NethavocUtil.getMessage(ok ? "Havoc run deleted successfully." : "Error in delete run wise havoc", ok ? "SUCCESS" : "ERROR");
  }

  @Override
  public Object getScenarioDescription(JSONObject requestObj, String user) throws Exception {
    String name = String.valueOf(requestObj.get("scenarioName"));
    JSONArray found = repo.findByFilter(SCENARIOS, byName(name), null);
    if (found.isEmpty())
      return NethavocUtil.getMessage("Scenario (" + name + ") details does not exist in database.", "ERROR");
    JSONObject res = new JSONObject();
    res.put("scenarioName", name);
    // Keys absent from the stored scenario are returned with null values.
    for (String key : DESCRIPTION_KEYS)
      res.put(key, ((JSONObject) found.get(0)).get(key));
    res.put("resultStatus", "SUCCESS");
    return res;
  }

  @Override
  public Object copyScenario(JSONObject requestObj, String user, String cctx) throws Exception {
    String name = String.valueOf(requestObj.get("scenarioName"));
    // A missing newScenarioName becomes the text "null".
    String newName = String.valueOf(requestObj.get("newScenarioName")).trim();
    // Only run-0 havocs are handed over, so the copy holds the configuration without past runs.
    RunNetHavocScenarioResponse res = NethavocUtil.copyScenarioDetails(repo.findByFilter(HAVOCS, byNameAndRun(name, 0), null),
        repo.findByFilter(SCENARIOS, byName(name), null), name, newName, cctx);
    if ("SUCCESS".equals(res.getResultStatus()))
      nu.updateTimeStampStatusScenario(newName, user);
    return res;
  }

  @Override
  public Object restoreScenario(JSONObject requestObj, String user, String cctx) throws Exception {
    String name = String.valueOf(requestObj.get("scenarioName"));
    RunNetHavocScenarioResponse res = NethavocUtil.restoreScenario(repo.findByFilter(HAVOCS, byNameAndRun(name, 0), null),
        repo.findByFilter(SCENARIOS, byName(name), null), name, cctx);
    // The change time is set whether or not the restore succeeded.
    nu.updateTimeStampStatusScenario(name, user);
    return res;
  }

  @Override
  public Object getScenarioCopyName(JSONObject requestObj, String user) throws Exception {
    String name = String.valueOf(requestObj.get("scenarioName"));
    // Names of all scenarios are read, archived and drafts included, so the chosen name differs
    // from every one stored at the time of reading.
    HashSet<String> names = new HashSet<String>();
    for (Object scenario : repo.find(SCENARIOS, null))
      names.add(String.valueOf(((JSONObject) scenario).get("scenarioName")));
    String copyName = name + "_copy";
    // Tries name_copy, then name_copy_1, name_copy_2 and so on; with a, a_copy and a_copy_1 taken,
    // the answer is a_copy_2.
    for (int i = 1; names.contains(copyName); i++)
      copyName = name + "_copy_" + i;
    JSONObject res = new JSONObject();
    res.put("scenarioName", copyName);
    res.put("resultStatus", "SUCCESS");
    return res;
  }

  @Override
  public String getInterface(Request requestObj, String user) throws Exception {
    return nu.getInterface(requestObj);
  }

  @Override
  public String getCpuCores(Request requestObj, String user) throws Exception {
    if (onContainer(requestObj)) return nu.getCpuCoreForDocker(requestObj);
    // Container types are checked first, then Windows, and anything else gets the plain probe.
    return NethavocConstant.WINDOWS_MACHINE.equals(requestObj.getMachineInfo()) ? nu.getCpuCoreForWindows(requestObj) : nu.getCpuCores(requestObj);
  }

  // Container platforms have their own probes in the utils.
  private static boolean onContainer(Request requestObj) {
    // contains uses equals, so a null machineInfo matches no container type.
    return Arrays.asList(NethavocConstant.DOCKER_MACHINE, NethavocConstant.PCF_MACHINE, NethavocConstant.TANZU_MACHINE,
        NethavocConstant.KUBER_MACHINE, NethavocConstant.IBM_CF_MACHINE).contains(requestObj.getMachineInfo());
  }

  @Override
  public String getDiskPartition(Request requestObj, String user) throws Exception {
    if (onContainer(requestObj)) return nu.getDiskPartitionForDocker(requestObj);
    return NethavocConstant.WINDOWS_MACHINE.equals(requestObj.getMachineInfo()) ? nu.getDiskPartitionForWindows(requestObj) : nu.getDiskPartition(requestObj);
  }

  @Override
  public Object NetHavocgraph(JSONObject requestObj, String user) throws Exception {
    JSONArray found = havocsNamed(requestObj);
    // Only the first havoc with that id, and that scenario when given, is used.
    if (found.isEmpty()) return NethavocUtil.getMessage("Havoc does not exist.", "ERROR");
    JSONObject havoc = (JSONObject) found.get(0);
    JSONObject graph = new JSONObject();
    graph.put("graphPreset", NethavocUtil.getGraphPreset());
    // The hierarchy is chosen by the os value of the havoc's category.
    graph.put("hierarchy", NethavocUtil.getAlertSubjectHierarchykey(String.valueOf(((JSONObject) havoc.get("category")).get("os"))));
    graph.put("subjectInfo", havoc.get("subjectInfo"));
    graph.put("resultStatus", "SUCCESS");
    return graph;
  }

  @Override
  public Object getValidateFilePathForDocker(Request requestObj, String user) throws Exception {
    // the util answers JSON text; parsed, so the controller does not encode it twice
    return new JSONParser().parse(nu.testDockerFilePath(requestObj));
  }

  @Override
  public String getTotalMemory(Request requestObj, String user) throws Exception {
    // through the agent, as the cpu core probes do; its answer is "MemTotal: <n> kB"
    Vector<String> vecData = NethavocUtil.getCMDOutputFromAdminServer(requestObj.getServer(), 7891, true, "grep MemTotal /proc/meminfo", null, 0,
        requestObj.getSshUser(), requestObj.getSshPass(), false, "NA", "NA", requestObj.getPassphrase(), requestObj.getProxyIP(),
        Integer.parseInt(requestObj.getProxyPort()), requestObj.getProxyUser(), requestObj.getProxyPass(), requestObj.getTestRun(), requestObj);
    // Example: the line "MemTotal: 16318452 kB" splits on whitespace into three parts, giving
    // totalMemory "16318452" and unit "kB".
    String[] memTotal = vecData == null ? new String[0] : vecData.get(0).split("\\s+");
    // Fewer than three parts, or a different first word, is answered as error "3" with the raw
    // line.
    if (memTotal.length < 3 || !memTotal[0].equals("MemTotal:"))
      return nu.getJson(nu.getErrorMessage("3", vecData == null ? "command output is blank" : vecData.get(0)));
    JSONObject res = new JSONObject();
    res.put("totalMemory", memTotal[1]);
    res.put("unit", memTotal[2]);
    return res.toJSONString();
  }

  @Override
  public Object scenarioListForReport(NethavocRequestDTO requestObj, String user) throws Exception {
    // The cast expects scenarioList to answer a ScenarioList.
    ScenarioList list = (ScenarioList) scenarioList(requestObj, user);
    ArrayList<ScenarioListResults> withRuns = new ArrayList<ScenarioListResults>();
    // Results come in the order available, archived, drafts, each group in the list's own order.
    for (ArrayList<ScenarioListResults> group : List.of(list.getAvailable(), list.getArchive(), list.getDrafts()))
      for (ScenarioListResults scenario : group)
        if (scenario.isResultAvailable()) withRuns.add(scenario);
    return withRuns;
  }

  @Override
  public DashboardLoadResponseDTO openGraphOnDashboardforNH(NethavocGraphReq requestObj) {
    return dashboardService.loadGraph(requestObj);
  }

  @Override
  public JSONObject netHavocMetrixInfo() throws Exception {
    // The refresh must run before the read, since the object returned is that static field itself.
    HavocWiseJsonImpl.getNHMetricData();
    return HavocWiseJsonImpl.nhFilemetrixData;
  }

  @Override
  public Object changeState(JSONObject requestObj, String user, String cctx) throws Exception {
    JSONObject fields = new JSONObject();
    // The state is written as sent, with no check against known states.
    fields.put("scenarioState", requestObj.get("scenarioState"));
    boolean ok = updateScenario(String.valueOf(requestObj.get("scenarioName")), fields, user);
    return NethavocUtil.getMessage(ok ? "Scenario state changed successfully." : "Error in changeState.", ok ? "SUCCESS" : "ERROR");
  }

  @Override
  public Object exportScenario(JSONObject requestObj, String cctx) throws Exception {
    String name = String.valueOf(requestObj.get("scenarioName"));
    JSONArray found = repo.findByFilter(SCENARIOS, byName(name), null);
    if (found.isEmpty())
      return NethavocUtil.getMessage("Scenario (" + name + ") details does not exist in database.", "ERROR");
    // Only run-0 havocs are exported; past runs stay behind.
    JSONArray havocs = repo.findByFilter(HAVOCS, byNameAndRun(name, 0), null);
    // _id is removed from the havocs and the scenario so the export carries no store ids.
    for (Object doc : havocs)
      ((JSONObject) doc).remove("_id");
    ((JSONObject) found.get(0)).remove("_id");
    // the shape importScenario reads
    JSONObject res = NethavocUtil.getMessage("Scenario (" + name + ") exported successfully.", "SUCCESS");
    res.put("scenarioDetails", found.get(0));
    res.put("havocDetails", havocs);
    return res;
  }

  @Override
  public Object importScenario(ImportScenarioDTO requestObj, String cctx) throws Exception {
    String name = String.valueOf(requestObj.getScenarioDetails().get("scenarioName"));
    // A blank or missing requested name falls back to the exported scenario's own name.
    String newName = requestObj.getScenarioName() == null || requestObj.getScenarioName().trim().isEmpty() ? name : requestObj.getScenarioName().trim();
    // The export's parts are wrapped in fresh arrays, the list shape that copyScenarioDetails is
    // given elsewhere from repository results.
    JSONArray scenario = new JSONArray();
    scenario.add(requestObj.getScenarioDetails());
    JSONArray havocs = new JSONArray();
    havocs.addAll(requestObj.getHavocDetails());
    // an import is a copy of the export (whose name copyScenarioDetails must not see as the new one)
    RunNetHavocScenarioResponse res = NethavocUtil.copyScenarioDetails(havocs, scenario, name + " (export)", newName, cctx);
    // The success message is replaced so that it speaks of an import.
    if ("SUCCESS".equals(res.getResultStatus()))
      res.setMessage("Scenario (" + newName + ") imported successfully.");
    return res;
  }

  @Override
  public Object rearrangeScenarioHavocs(RearrangeHavocDTO requestObj, String user, String cctx) throws Exception {
    // the scenario's display order, as addHavocOrderForScenario keeps it
    JSONArray order = new JSONArray();
    // The list replaces the whole stored order, and ids are written as given without being checked
    // against the scenario's havocs.
    for (String id : requestObj.getHavocs()) {
      JSONObject entry = new JSONObject();
      entry.put("id", id);
      order.add(entry);
    }
    JSONObject fields = new JSONObject();
    fields.put("havocs", order);
    boolean ok = updateScenario(requestObj.getScenarioName(), fields, user);
    return NethavocUtil.getMessage(ok ? "Havocs rearranged successfully." : "Error in rearrangeScenarioHavocs ", ok ? "SUCCESS" : "ERROR");
  }

  @Override
  public Object getCompleteHavocData(JSONObject requestObj) throws Exception {
    JSONArray found = havocsNamed(requestObj);
    // The first match is returned as stored, _id included.
    return found.isEmpty() ? NethavocUtil.getMessage("Havoc does not exist.", "ERROR") : found.get(0);
  }

  // The stored havocs with the request's id, and its scenario when given (copied scenarios keep the ids).
  private JSONArray havocsNamed(JSONObject requestObj) {
    JSONObject filter = new JSONObject();
    // A missing id is searched for as the text "null".
    filter.put("id", String.valueOf(requestObj.get("id")));
    // The scenario joins the filter only when sent; without it, the same id in copied scenarios
    // also matches.
    if (requestObj.get("scenarioName") != null) filter.put("scenarioName", requestObj.get("scenarioName"));
    return repo.findByFilter(HAVOCS, filter.toJSONString(), null);
  }
}
