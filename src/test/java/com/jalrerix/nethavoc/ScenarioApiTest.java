package com.jalrerix.nethavoc;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.dorrerio.nethavoc.ServiceTestBase;

import org.json.simple.JSONObject;
import org.junit.jupiter.api.Test;

class ScenarioApiTest extends ServiceTestBase {

  @Test
  void listingScenariosNeedsAToken() throws Exception {
    assertEquals(403, call("/api/scenarios", null).get().getStatus());
    JSONObject res = (JSONObject) get("/api/scenarios", TOKEN);
    assertEquals(true, res.get("status"));
  }
}
