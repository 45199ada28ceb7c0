/*
 * Declares scenario operations: create, list, fetch, update and delete scenarios, update or delete
 * their havocs and set havoc status, run commands and run a scenario. Create takes the havoc list
 * along with the scenario, and delete needs a project and subProject as well as the name.
 */
package com.jalrerix.nethavoc.services;

import com.jalrerix.nethavoc.dto.NHRunCMDDTO;
import com.jalrerix.nethavoc.dto.NHRunCMDResDTO;
import com.jalrerix.nethavoc.dto.NethavocDetailsDTO;
import com.jalrerix.nethavoc.dto.NethavocResBaseDTO;
import com.jalrerix.nethavoc.dto.NethavocScenarioDTO;
import com.jalrerix.nethavoc.dto.NethavocScenarioRequestDTO;
import com.jalrerix.nethavoc.dto.RunNetHavocScenarioResponse;
import com.jalrerix.nethavoc.dto.ScenarioReqDTO;
import com.jalrerix.nethavoc.dto.ScenarioResDTO;
import com.jalrerix.nethavoc.dto.ScenarioResDetailDTO;

import java.util.List;

import org.json.simple.JSONObject;

/**
 * Scenarios are addressed by String names, unlike the int run IDs in HavocRunService.
 */
public interface ScenarioService {

  /**
   * The scenario and its havocs arrive as separate arguments, in one call.
   */
  NethavocResBaseDTO createScenario(NethavocScenarioDTO scenario, List<NethavocDetailsDTO> havocs);

  ScenarioResDTO getScenarios();

  /**
   * Both arguments are Strings.
   */
  ScenarioResDetailDTO getScenario(String scenarioDetails, String havocDetails);

  /**
   * Takes both the scenarioName and havocId.
   */
  NethavocResBaseDTO deleteHavoc(String scenarioName, String havocId);

  /**
   * The status is a plain int, set on the havoc named by havocId in that scenario.
   */
  NethavocResBaseDTO updateHavocStatus(String scenarioName, String havocId, int status);

  NHRunCMDResDTO runCommand(NHRunCMDDTO command);

  /**
   * Takes a user and a cctx string alongside the request DTO.
   */
  RunNetHavocScenarioResponse runNetHavocScenario(NethavocScenarioRequestDTO nethavocScenarioRequestDTO, String user, String cctx);

  /**
   * Takes a single havoc details payload, with no scenario name as a separate argument.
   */
  NethavocResBaseDTO updateHavocs(NethavocDetailsDTO payload);

  /**
   * Takes an untyped JSONObject payload, unlike the DTO-based update methods.
   */
  NethavocResBaseDTO updateConfigEmail(JSONObject payload);

  /**
   * Besides the scenario name, the caller must supply project and subProject.
   */
  NethavocResBaseDTO deleteScenario(String scenarioName, String project, String subProject);

  NethavocResBaseDTO updateScenario(ScenarioReqDTO payload);
  
}
