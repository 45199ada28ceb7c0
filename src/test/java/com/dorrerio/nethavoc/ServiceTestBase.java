/*
 * Starts the web application once for the whole JVM in a Grizzly servlet container on a free port,
 * built from the Jersey ServletContainer and every init-param in src/main/webapp/WEB-INF/web.xml.
 * Subclasses reach it over HTTP through call(), post() and get(): these append the token as the
 * cavToken query parameter and return the parsed JSON, or the raw text when the body is not JSON.
 * stored() and storeHavoc() read and write the repository directly, bypassing the endpoints, so
 * tests can set up exact documents.
 */
package com.dorrerio.nethavoc;

import com.dorrerio.nethavoc.constants.NethavocConstant;
import com.dorrerio.nethavoc.utils.NethavocUtil;

import java.io.File;
import java.net.URLEncoder;

import javax.ws.rs.client.Entity;
import javax.ws.rs.client.Invocation;
import javax.ws.rs.core.Response;
import javax.xml.parsers.DocumentBuilderFactory;

import org.glassfish.jersey.servlet.ServletContainer;
import org.glassfish.jersey.test.DeploymentContext;
import org.glassfish.jersey.test.JerseyTest;
import org.glassfish.jersey.test.ServletDeploymentContext;
import org.glassfish.jersey.test.TestProperties;
import org.glassfish.jersey.test.grizzly.GrizzlyWebTestContainerFactory;
import org.glassfish.jersey.test.spi.TestContainerFactory;
import org.json.simple.JSONArray;
import org.json.simple.parser.JSONParser;
import org.junit.jupiter.api.BeforeAll;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Serves the application once per test run with the servlet and init parameters of web.xml, on the
 * in-memory database and the users of stubs/nethavoc.properties.
 */
public abstract class ServiceTestBase {

  protected static final String TOKEN = "alice-token";
  protected static final String CCTX = "-:alice:prod:-:-:-";
  /**
   * Static and shared by all test classes; because it is started once and reused, documents stored
   * by one test are still in the database for the next.
   */
  private static JerseyTest server;

  @BeforeAll
  static void startService() throws Exception {
    // Each subclass runs this @BeforeAll, and every call after the first returns here without
    // starting a second server.
    if (server != null) {
      return;
    }
    server = new JerseyTest() {
      @Override
      protected TestContainerFactory getTestContainerFactory() {
        return new GrizzlyWebTestContainerFactory();
      }

      @Override
      protected DeploymentContext configureDeployment() {
        // Port 0 lets the system choose a free port, so runs never clash over a fixed one.
        forceSet(TestProperties.CONTAINER_PORT, "0");
        ServletDeploymentContext.Builder builder = ServletDeploymentContext.forServlet(ServletContainer.class);
        try {
          // The path is relative, so tests must run from the project root.
          NodeList params = DocumentBuilderFactory.newInstance().newDocumentBuilder()
              .parse(new File("src/main/webapp/WEB-INF/web.xml")).getElementsByTagName("init-param");
          for (int i = 0; i < params.getLength(); i++) {
            Element param = (Element) params.item(i);
            // Only the first param-name and param-value of each init-param are used, and both are
            // trimmed.
            builder.initParam(param.getElementsByTagName("param-name").item(0).getTextContent().trim(),
                param.getElementsByTagName("param-value").item(0).getTextContent().trim());
          }
        } catch (Exception e) {
          // configureDeployment cannot throw checked exceptions, so a missing or unreadable
          // web.xml becomes an unchecked failure.
          throw new IllegalStateException(e);
        }
        return builder.build();
      }
    };
    // setUp() builds and starts the container and the client that call() uses.
    server.setUp();
  }

  /** POSTs the JSON body to path (with "?cavToken=" appended when token is given) and parses the answer. */
  protected static Object post(String path, String token, String body) throws Exception {
    return parse(call(path, token).post(Entity.json(body)));
  }

  protected static Object get(String path, String token) throws Exception {
    return parse(call(path, token).get());
  }

  protected static Invocation.Builder call(String path, String token) throws Exception {
    // Chooses the separator by whether the path already has a query; for example
    // "/data/scenarioReport?reportType=csv" with TOKEN becomes
    // "...?reportType=csv&cavToken=alice-token".
    String query = token == null ? "" : (path.contains("?") ? "&" : "?") + "cavToken=" + URLEncoder.encode(token, "UTF-8");
    // The path is resolved against the server's base URI, so it must start with a slash to replace
    // the base path.
    return server.client().target(server.target().getUri().resolve(path + query)).request();
  }

  /** The stored documents of the collection that match the filter. */
  protected static JSONArray stored(String collection, String filterJson) {
    return NethavocUtil.havocCurdRepository.findByFilter(collection, filterJson, null);
  }

  /** Stores a havoc document as the /data jobs and the fault manager write it (run copies have runNo >= 1). */
  protected static void storeHavoc(String id, String name, long runNo, int status, String server, String parentId, long etTimeStamp) {
    // The JSON is built by string concatenation without escaping, so id, name and server must not
    // contain quotes or backslashes. Everything other than the arguments is fixed, and runTime
    // carries the run number, status and end time that reports and lists read.
    NethavocUtil.havocCurdRepository.insert(NethavocConstant.DB_HAVOC_COLLECTION, "{\"id\":\"" + id + "\",\"scenarioName\":\"" + name + "\""
        + (parentId == null ? "" : ",\"parentId\":\"" + parentId + "\"") + ",\"category\":{\"type\":\"NH_LINUX_BURN_CPU\",\"name\":\"Resource\",\"os\":\"LINUX\"}"
        + ",\"duration\":{\"rampUp\":0,\"stability\":60,\"rampDown\":0},\"injectionTime\":{\"delay\":0}"
        + ",\"target\":{\"testrun\":\"1234\",\"server\":\"" + server + "\",\"topology\":\"t\"},\"attributes\":{\"mode\":\"core\",\"cores\":1}"
        + ",\"description\":\"cpu\",\"subjectInfo\":[{\"group\":\"System Stats\"}]"
        + ",\"runTime\":{\"runNo\":" + runNo + ",\"status\":" + status + ",\"etTimeStamp\":" + etTimeStamp + "}}", null);
  }

  protected static Object parse(Response response) throws Exception {
    String text = response.readEntity(String.class);
    try {
      // A body that is not JSON, such as a plain-text privilege message, is returned as the raw
      // String so tests can compare it directly.
      return new JSONParser().parse(text);
    } catch (Exception e) {
      return text;
    }
  }
}
