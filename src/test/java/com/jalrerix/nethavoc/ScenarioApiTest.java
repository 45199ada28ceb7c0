/*
 * Exercises the scenario jobs: creating, reading, listing, updating and deleting scenarios and
 * their havoc details, setting a havoc's state, running shell commands, handing operations to the
 * fault manager, saving email settings, and refusing requests without a valid user. Each test
 * makes its own scenario names with name(), so tests sharing the collections do not see each
 * other's data. Scenarios are made through create(), which posts one scenario record and one cpu
 * havoc built by havoc(), and are read back through scenario() or position(). Checks on stored
 * state go straight to nethavoc_scenario and nethavoc_details through stored().
 */
package com.jalrerix.nethavoc;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.dorrerio.nethavoc.ServiceTestBase;
import com.dorrerio.nethavoc.utils.NethavocUtil;

import java.util.ArrayList;
import java.util.Base64;
import java.util.List;

import javax.ws.rs.client.Entity;

import org.json.simple.JSONArray;
import org.json.simple.JSONObject;
import org.junit.jupiter.api.Test;

class ScenarioApiTest extends ServiceTestBase {

  /**
   * Appended after nanoTime so two names taken within the same nanosecond still differ.
   */
  private static int seq;

  private static String name() {
    return "jx" + System.nanoTime() + "_" + seq++;
  }

  /**
   * The duration argument lets the update test tell havocs apart: 10 for the created one, 5 for
   * the added one. The tags list is later checked to survive an update as a list.
   */
  private static String havoc(String name, int duration) {
    return "{\"scenarioName\":\"" + name + "\",\"project\":\"P\",\"subProject\":\"S\",\"havoc\":{\"type\":\"cpu\",\"platform\":\"linux\"},"
        + "\"target\":{\"server\":\"h1\",\"tags\":[\"web\",\"db\"]},"
        + "\"timing\":{\"rampUp\":1,\"duration\":" + duration + ",\"rampDown\":1},\"attributes\":{\"value\":2,\"mode\":\"core\"}}";
  }

  private static JSONObject create(String name, String token) throws Exception {
    return (JSONObject) post("/api/scenarios", token, "{\"scenario\":{\"project\":\"P\",\"subProject\":\"S\",\"scenarioName\":\"" + name
        + "\",\"lmb\":\"alice\",\"email\":{\"to\":\"a@b.c\"}},\"havocDetails\":[" + havoc(name, 10) + "]}");
  }

  private static JSONObject scenario(String name) throws Exception {
    // The path is project/subProject/name, and project and subProject are always P and S in these
    // tests.
    return (JSONObject) get("/api/scenarios/P/S/" + name, TOKEN);
  }

  @Test
  void createsAndAnswersAScenarioOnceOnly() throws Exception {
    String name = name();
    assertEquals("Scenario Created Successfully", create(name, TOKEN).get("msg"));
    JSONObject res = scenario(name);
    assertEquals(true, res.get("status"));
    assertEquals("a@b.c", ((JSONObject) ((JSONObject) res.get("scenario")).get("email")).get("to"));
    JSONObject havoc = (JSONObject) ((JSONArray) res.get("havocDetails")).get(0);
    // The server assigns each havoc an id starting with NHM; later reads and deletes address the
    // havoc by that id.
    assertTrue(havoc.get("id").toString().startsWith("NHM"));
    // Read back as 10L because json-simple parses whole numbers as Long.
    assertEquals(10L, ((JSONObject) havoc.get("timing")).get("duration"));

    // Creating the same name again is expected to be refused. The counts below then show that the
    // refused create stored neither a second scenario nor a second havoc.
    JSONObject again = create(name, TOKEN);
    assertEquals(false, again.get("status"));
    assertEquals("Scenario Already Exist", again.get("msg"));
    assertEquals(1, stored("nethavoc_scenario", "{\"scenarioName\":\"" + name + "\"}").size());
    assertEquals(1, stored("nethavoc_details", "{\"scenarioName\":\"" + name + "\"}").size());
  }

  @Test
  void createsAScenarioWithNoHavocsYet() throws Exception {
    String name = name();
    // An empty havocDetails array still creates the scenario record.
    JSONObject res = (JSONObject) post("/api/scenarios", TOKEN, "{\"scenario\":{\"project\":\"P\",\"subProject\":\"S\",\"scenarioName\":\"" + name
        + "\"},\"havocDetails\":[]}");
    assertEquals("Scenario Created Successfully", res.get("msg"));
    assertEquals(1, stored("nethavoc_scenario", "{\"scenarioName\":\"" + name + "\"}").size());
  }

  @Test
  void listsNewestChangeFirstAndUpdatesScenarioAndHavocs() throws Exception {
    String older = name();
    String newer = name();
    create(older, TOKEN);
    // The pause gives the two scenarios distinct change times, which the list order depends on.
    Thread.sleep(5);
    create(newer, TOKEN);
    // The list is newest change first, so the older scenario has the higher index. A missing name
    // gives -1 and breaks this comparison.
    assertTrue(position(older) > position(newer));

    JSONObject sc = scenario(older);
    String sid = ((JSONObject) sc.get("scenario")).get("_id").toString();
    String hid = ((JSONObject) ((JSONArray) sc.get("havocDetails")).get(0)).get("_id").toString();
    // The scenario part carries only its _id and the changed field. havocDetails holds the
    // existing havoc, matched by _id and given new timing, plus one without an _id, which the test
    // expects to be added.
    JSONObject res = (JSONObject) post("/api/updatescenario", TOKEN, "{\"scenario\":{\"_id\":\"" + sid + "\",\"desc\":\"changed\"},"
        + "\"havocDetails\":[{\"_id\":\"" + hid + "\",\"timing\":{\"rampUp\":0,\"duration\":30,\"rampDown\":0}}," + havoc(older, 5) + "]}");
    assertEquals(true, res.get("status"));
    // updatedIds is keyed by each updated havoc's _id, and each entry carries its own status.
    assertEquals(true, ((JSONObject) ((JSONObject) res.get("updatedIds")).get(hid)).get("status"));
    // After the update, the older scenario lists ahead of the newer one, so an update counts as a
    // change for ordering.
    assertTrue(position(older) < position(newer));
    sc = scenario(older);
    assertEquals("changed", ((JSONObject) sc.get("scenario")).get("desc"));
    List<Object> durations = new ArrayList<>();
    for (Object h : (JSONArray) sc.get("havocDetails")) {
      durations.add(((JSONObject) ((JSONObject) h).get("timing")).get("duration"));
    }
    // The existing havoc's duration went from 10 to 30 and the added one has 5, in that order.
    assertEquals(List.of(30L, 5L), durations);
  }

  private static int position(String name) throws Exception {
    // Answers the scenario's index in the full list, or -1 when it is absent.
    JSONObject res = (JSONObject) get("/api/scenarios", TOKEN);
    JSONArray list = (JSONArray) res.get("scenarios");
    for (int i = 0; i < list.size(); i++) {
      if (name.equals(((JSONObject) list.get(i)).get("scenarioName"))) {
        return i;
      }
    }
    return -1;
  }

  @Test
  void updatesSetsStateOfAndDeletesOneHavoc() throws Exception {
    String name = name();
    create(name, TOKEN);
    JSONObject havoc = (JSONObject) ((JSONArray) scenario(name).get("havocDetails")).get(0);
    String hid = havoc.get("_id").toString();
    String id = havoc.get("id").toString();

    // the havoc as it is read, posted back with one value changed
    ((JSONObject) havoc.get("attributes")).put("mode", "pct");
    JSONObject res = (JSONObject) post("/api/updatehavocs", TOKEN, havoc.toJSONString());
    assertEquals(true, res.get("status"));
    assertEquals(true, ((JSONObject) ((JSONObject) res.get("updatedIds")).get(hid)).get("status"));
    // The last path segment is the state. The stored runTime.state is expected to equal it, 2
    // here.
    res = (JSONObject) get("/api/havocstatus/" + name + "/" + id + "/2", TOKEN);
    assertEquals(true, res.get("status"));
    havoc = (JSONObject) stored("nethavoc_details", "{\"id\":\"" + id + "\"}").get(0);
    assertEquals("pct", ((JSONObject) havoc.get("attributes")).get("mode"));
    // The untouched tags must stay a list with the same values after the update.
    assertEquals(List.of("web", "db"), ((JSONObject) havoc.get("target")).get("tags"));
    assertEquals(2L, ((JSONObject) havoc.get("runTime")).get("state"));

    // This GET is expected to delete the havoc with that id, so no stored copy remains.
    res = (JSONObject) get("/api/scenarios/" + name + "/" + id, TOKEN);
    assertEquals(true, res.get("status"));
    assertEquals(0, stored("nethavoc_details", "{\"id\":\"" + id + "\"}").size());
  }

  @Test
  void deletesScenarioHavocsAndItsScheduleTasksOnly() throws Exception {
    String name = name();
    create(name, TOKEN);
    // schedule tasks are written by the platform's scheduler
    for (String scen : new String[] {name, name + "x"}) {
      // One task names this scenario and one names it with an x appended. Delete must therefore
      // match the name exactly, not as a prefix, which the two checks below prove.
      NethavocUtil.havocCurdRepository.insert("cav_schedule_tasks", "{\"taskType\":\"NethavocScenarioSchedule\",\"taskReq\":"
          + "{\"project\":\"P\",\"subProject\":\"S\",\"scenarioName\":\"" + scen + "\"}}", null);
    }
    JSONObject res = (JSONObject) post("/api/scenariosdelete/P/S/" + name, TOKEN, "");
    assertEquals(true, res.get("status"));
    assertEquals(0, stored("nethavoc_scenario", "{\"scenarioName\":\"" + name + "\"}").size());
    assertEquals(0, stored("nethavoc_details", "{\"scenarioName\":\"" + name + "\"}").size());
    assertEquals(0, stored("cav_schedule_tasks", "{\"taskReq.scenarioName\":\"" + name + "\"}").size());
    assertEquals(1, stored("cav_schedule_tasks", "{\"taskReq.scenarioName\":\"" + name + "x\"}").size());
  }

  @Test
  void runsACommandWithPositionalOrKeywordArguments() throws Exception {
    String echo = Base64.getEncoder().encodeToString("echo".getBytes());
    // The command is sent Base64-encoded. Keys "0" and "1" mark positional arguments, so echo
    // prints "a b".
    JSONObject res = (JSONObject) post("/api/runCommand", TOKEN, "{\"cmd\":\"" + echo + "\",\"args\":{\"0\":\"a\",\"1\":\"b\"}}");
    assertEquals(true, res.get("status"));
    assertEquals(List.of("a b"), res.get("output"));
    // Keyword arguments go out as key then value, and a __BLANK__ value leaves the key alone,
    // giving "k v flag z 1" in the order written.
    res = (JSONObject) post("/api/runCommand", TOKEN, "{\"cmd\":\"" + echo + "\",\"args\":{\"k\":\"v\",\"flag\":\"__BLANK__\",\"z\":\"1\"}}");
    assertEquals(List.of("k v flag z 1"), res.get("output"));
    // A command that exits non-zero is expected to answer status false.
    res = (JSONObject) post("/api/runCommand", TOKEN, "{\"cmd\":\"" + Base64.getEncoder().encodeToString("false".getBytes()) + "\",\"args\":{}}");
    assertEquals(false, res.get("status"));
  }

  @Test
  void passesEachArgumentAsOneWordAsWritten() throws Exception {
    String echo = Base64.getEncoder().encodeToString("echo".getBytes());
    // The apostrophe and the double space must reach echo unchanged, each argument staying one
    // word, so the output is "don't a  b".
    JSONObject res = (JSONObject) post("/api/runCommand", TOKEN, "{\"cmd\":\"" + echo + "\",\"args\":{\"0\":\"don't\",\"1\":\"a  b\"}}");
    assertEquals(true, res.get("status"));
    assertEquals(List.of("don't a  b"), res.get("output"));
  }

  @Test
  void handsAScenarioOperationToTheFaultManager() throws Exception {
    // The reply is expected to carry SUCCESS, a message naming the scenario and run ("stopped" for
    // operation 2), and the havoc id as sent.
    JSONObject res = (JSONObject) post("/api/runNetHavocScenario", TOKEN,
        "{\"scenarioName\":\"sc\",\"project\":\"P\",\"subProject\":\"S\",\"clusterReq\":true,\"operation\":\"2\",\"havocRunNumber\":7,\"id\":\"NHM1\"}");
    assertEquals("SUCCESS", res.get("resultStatus"));
    assertEquals("Scenario sc stopped in run 7", res.get("message"));
    assertEquals("NHM1", res.get("havocId"));
  }

  @Test
  void handsTheFaultManagerAScenarioNameWithASpaceWhole() throws Exception {
    // The name with a space must reach the message whole, not split at the space.
    JSONObject res = (JSONObject) post("/api/runNetHavocScenario", TOKEN,
        "{\"scenarioName\":\"web checkout\",\"project\":\"P\",\"subProject\":\"S\",\"clusterReq\":true,\"operation\":\"2\",\"havocRunNumber\":7,\"id\":\"NHM1\"}");
    assertEquals("Scenario web checkout stopped in run 7", res.get("message"));
  }

  @Test
  void storesTheEmailSettingsInTheConfiguration() throws Exception {
    // the configuration document is written by the /data configuration job
    if (stored("NetHavocConfig", "{\"type\":\"nethavocConfiguration\"}").isEmpty()) {
      NethavocUtil.havocCurdRepository.insert("NetHavocConfig", "{\"type\":\"nethavocConfiguration\"}", null);
    }
    JSONObject res = (JSONObject) post("/api/updatenhconfigemail", TOKEN, "{\"email\":{\"to\":[\"ops@x.y\"],\"enabled\":true}}");
    assertEquals(true, res.get("status"));
    JSONObject email = (JSONObject) ((JSONObject) stored("NetHavocConfig", "{\"type\":\"nethavocConfiguration\"}").get(0)).get("email");
    // The to field stays a list after the update.
    assertEquals(List.of("ops@x.y"), email.get("to"));
    assertEquals(true, email.get("enabled"));
  }

  @Test
  void everyJobRefusesARequestWithoutAValidUser() throws Exception {
    String name = name();
    // A create without any credential is refused with 403 and stores nothing.
    assertEquals(403, call("/api/scenarios", null).post(Entity.json("{\"scenario\":{\"scenarioName\":\"" + name + "\"},\"havocDetails\":[]}")).getStatus());
    assertEquals(0, stored("nethavoc_scenario", "{\"scenarioName\":\"" + name + "\"}").size());
    assertEquals(403, call("/api/scenarios", "nobody-token").get().getStatus());
    // A valid token paired with a cctx header naming a different user is still refused.
    assertEquals(403, call("/api/scenarios", TOKEN).header("cctx", "-:mallory:prod:-:-:-").get().getStatus());
    // A valid cctx header alone, with no token, is accepted.
    assertEquals(200, call("/api/scenarios", null).header("cctx", CCTX).get().getStatus());
    for (String path : new String[] {"/api/scenarios", "/api/scenarios/P/S/x", "/api/scenarios/x/y", "/api/havocstatus/x/y/1",
        "/api/havocRuns/5", "/api/havocs/5/x"}) {
      assertEquals(403, call(path, null).get().getStatus(), path);
    }
    for (String path : new String[] {"/api/scenariosdelete/P/S/x", "/api/deleteHavocRun/5", "/api/havocRuns/5/true", "/api/updatescenario"}) {
      assertEquals(403, call(path, null).post(Entity.json("{}")).getStatus(), path);
    }
    assertEquals(403, call("/api/havocRuns", null).post(Entity.json("{\"count\":true}")).getStatus());
    assertEquals(403, call("/api/runCommand", null).post(Entity.json("{\"cmd\":\"ZWNobw==\"}")).getStatus());
    // these jobs answer their refusal in the body
    for (String path : new String[] {"/api/runNetHavocScenario", "/api/updatehavocs", "/api/updatenhconfigemail", "/api/importhavocrun"}) {
      assertEquals("ERROR", ((JSONObject) post(path, null, "{}")).get("resultStatus"), path);
    }
  }
}
