/*
 * Declares run operations. Most address a run by its int runID, and listing and counting take the
 * same filter request.
 */
package com.jalrerix.nethavoc.services;

import com.jalrerix.nethavoc.dto.HavocRunFilterPostReq;
import com.jalrerix.nethavoc.dto.HavocRunsHavocDTO;
import com.jalrerix.nethavoc.dto.HavocRunsResDTO;
import com.jalrerix.nethavoc.dto.ImportHavocReqDTO;
import com.jalrerix.nethavoc.dto.NethavocResBaseDTO;

import org.json.simple.JSONObject;

public interface HavocRunService {

  HavocRunsResDTO getHavocRuns(HavocRunFilterPostReq havocRunFilterPostReq);
  HavocRunsHavocDTO getHavocRunsHavoc(int runID);
  NethavocResBaseDTO deleteHavocRun(int runID);
  /**
   * The boolean is the new lock state to apply to the run named by runID.
   */
  NethavocResBaseDTO changeLockStatus(int runID, boolean status);
  /**
   * Picks out one havoc within a run by its name, alongside the run ID.
   */
  HavocRunsHavocDTO getParticularHavoc(int runID, String havocName);
  /**
   * Returns a raw JSONObject rather than a DTO, and takes the same filter type as getHavocRuns.
   */
  JSONObject getHavocRunsCount(HavocRunFilterPostReq havocRunFilterPostReq);
  NethavocResBaseDTO importHavocRun(ImportHavocReqDTO requestBody);
}
