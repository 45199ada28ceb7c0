/*
 * Exposes REST endpoints under /api for managing scenarios, their havoc entries, havoc runs and a
 * few related actions. Every handler follows the same path: optional parameter checks, then
 * resolving the caller from the cctx header or cavToken query value through
 * NethavocUtils.getUserFromPayLoad, then one call into ScenarioService or HavocRunService. The
 * result is usually serialized with NethavocUtils.convertTOJSON. All services share one repository
 * obtained once from DBManagerFactory. Any exception is logged and turned into an error response,
 * either a 500 or a 200 carrying an ERROR message depending on the endpoint.
 */
package com.jalrerix.nethavoc.controller;

import com.jalrerix.nethavoc.constants.NethavocConstants;
import com.jalrerix.nethavoc.constants.NethavocQuery;
import com.jalrerix.nethavoc.dto.HavocRunFilterPostReq;
import com.jalrerix.nethavoc.dto.ImportHavocReqDTO;
import com.jalrerix.nethavoc.dto.NHRunCMDDTO;
import com.jalrerix.nethavoc.dto.NethavocDetailsDTO;
import com.jalrerix.nethavoc.dto.NethavocScenarioDTO;
import com.jalrerix.nethavoc.dto.NethavocScenarioRequestDTO;
import com.jalrerix.nethavoc.dto.ScenarioReqDTO;
import com.jalrerix.nethavoc.services.HavocRunService;
import com.jalrerix.nethavoc.services.MongoCRUDService;
import com.jalrerix.nethavoc.services.ScenarioService;
import com.jalrerix.nethavoc.services.impl.HavocRunServiceImpl;
import com.jalrerix.nethavoc.services.impl.MongoCRUDServiceImpl;
import com.jalrerix.nethavoc.services.impl.ScenarioServiceImpl;
import com.jalrerix.nethavoc.utils.NethavocUtils;
import com.dorrerio.configdb.crudFactory.CrudRepository;
import com.dorrerio.configdb.dbManagerFactory.DBManagerFactory;
import com.dorrerio.interceptors.Compress;

import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.ws.rs.Consumes;
import javax.ws.rs.GET;
import javax.ws.rs.HeaderParam;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.PathParam;
import javax.ws.rs.Produces;
import javax.ws.rs.QueryParam;
import javax.ws.rs.core.Context;
import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.Response;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.codehaus.jackson.map.DeserializationConfig;
import org.codehaus.jackson.map.ObjectMapper;
import org.json.simple.JSONObject;

/**
 * Several Java methods share a name (getScenario, deleteScenario, updateHavocs); routing tells
 * them apart by HTTP method and path, and Java tells them apart by their parameter lists.
 */
@Path("/api")
public class NethavocController {

  /**
   * Fetched once when the class loads and shared by every controller instance; being public and
   * static, other code can reach the same repository through this field.
   */
  public static final CrudRepository havocCurdRepository = DBManagerFactory.getDBManagerInstance().getRepository();
  /**
   * Instance fields are initialized in declaration order, and each service below receives this
   * field in its constructor, so it must stay above them; moving it below would be an illegal
   * forward reference and fail to compile.
   */
  private final MongoCRUDService mongoCRUDService = new MongoCRUDServiceImpl(havocCurdRepository);
  private final ScenarioService scenarioService = new ScenarioServiceImpl(mongoCRUDService);
  private final HavocRunService havocRunService = new HavocRunServiceImpl(mongoCRUDService);
  private static final Logger logger = LogManager.getLogger(NethavocController.class);

  @Context
  HttpServletRequest requestContext;

  @Context
  HttpServletResponse responseContext;



  /**
   * Creates a scenario together with its havoc details from one JSON body. A missing body, or a
   * body with no scenario inside it, throws inside the try and becomes a 500 with
   * EXCEPTIONRESPONSE.
   */
  @POST
  @Path("/scenarios")
  @Compress
  @Produces(MediaType.APPLICATION_JSON)
  @Consumes(MediaType.APPLICATION_JSON)
  public Response createScenario(@HeaderParam("cctx") String cctx, @QueryParam("cavToken") String cavToken, ScenarioReqDTO reqObj) {
    try {
      ObjectMapper mapper = new ObjectMapper();
      mapper.configure(DeserializationConfig.Feature.FAIL_ON_UNKNOWN_PROPERTIES, false);
      NethavocScenarioDTO scenario = reqObj.getScenario();
      // One timestamp feeds both fields, so at this point ct equals lmt; updateScenarios later
      // moves only lmt forward. Example: a request handled at 1000 ms sets ct=1000 and lmt=1000.
      long currentTime = System.currentTimeMillis();
      scenario.setLmt(currentTime);
      scenario.setCt(currentTime);

      List<NethavocDetailsDTO> havocDetails = reqObj.getHavocDetails();

      // Every endpoint compares this result with INVALID_USER using equals, so getUserFromPayLoad
      // must return a non-null string, or the call ends in the catch block.
      String user = NethavocUtils.getUserFromPayLoad(cctx, cavToken);

      // The user check runs before the service call, so a rejected caller gets 403 with the
      // INVALID_USER message and nothing is written.
      if (user.equals(NethavocConstants.INVALID_USER)) {
        return Response.status(Response.Status.FORBIDDEN).entity(NethavocUtils.sendDefaultResponse(NethavocConstants.INVALID_USER)).build();
      }

      // The service result is serialized with convertTOJSON and returned as 200; the havoc details
      // list is passed on as received, even when it is null.
      return Response.ok(NethavocUtils.convertTOJSON(scenarioService.createScenario(scenario, havocDetails)), MediaType.APPLICATION_JSON).build();
    } catch (Exception e) {
      logger.error("Exception Occured while creating scenarios", e);
      return Response.status(Response.Status.INTERNAL_SERVER_ERROR).entity(NethavocUtils.sendDefaultResponse(NethavocConstants.EXCEPTIONRESPONSE)).build();
    }
  }

  /**
   * Deletes a scenario identified by project, subProject and name through a POST. The parameter
   * check runs before authentication, so a request with missing parts gets 404 with
   * INCOMPLETE_PARAM whether or not the caller is valid.
   */
  @POST
  @Path("/scenariosdelete/{project}/{subProject}/{scenarioName}")
  @Compress
  @Produces(MediaType.APPLICATION_JSON)
  public Response deleteScenario(@HeaderParam("cctx") String cctx, @QueryParam("cavToken") String cavToken, @PathParam("scenarioName") String scenarioName, @PathParam("project") String project, @PathParam("subProject") String subProject) {
    try {
      if (project == null || subProject == null || scenarioName == null) {
        return Response.status(Response.Status.NOT_FOUND).entity(NethavocUtils.sendDefaultResponse(NethavocConstants.INCOMPLETE_PARAM)).build();
      }

      String user = NethavocUtils.getUserFromPayLoad(cctx, cavToken);

      if (user.equals(NethavocConstants.INVALID_USER)) {
        return Response.status(Response.Status.FORBIDDEN).entity(NethavocUtils.sendDefaultResponse(NethavocConstants.INVALID_USER)).build();
      }

      return Response.ok(NethavocUtils.convertTOJSON(scenarioService.deleteScenario(scenarioName, project, subProject)), MediaType.APPLICATION_JSON).build();
    } catch (Exception e) {
      logger.error("Exception Occured while creating scenarios", e);
      return Response.status(Response.Status.INTERNAL_SERVER_ERROR).entity(NethavocUtils.sendDefaultResponse(NethavocConstants.EXCEPTIONRESPONSE)).build();
    }
  }

  /**
   * Returns all scenarios from the service; no filter is applied here, and the only gate is the
   * user check.
   */
  @GET
  @Path("/scenarios")
  @Compress
  @Consumes("*/*")
  @Produces(MediaType.APPLICATION_JSON)
  public Response getScenario(@HeaderParam("cctx") String cctx, @QueryParam("cavToken") String cavToken) {
    try {
      String user = NethavocUtils.getUserFromPayLoad(cctx, cavToken);

      if (user.equals(NethavocConstants.INVALID_USER)) {
        return Response.status(Response.Status.FORBIDDEN).entity(NethavocUtils.sendDefaultResponse(NethavocConstants.INVALID_USER)).build();
      }

      return Response.ok(NethavocUtils.convertTOJSON(scenarioService.getScenarios()), MediaType.APPLICATION_JSON).build();
    } catch (Exception e) {
      logger.error("Exception Occured while creating scenarios", e);
      return Response.status(Response.Status.INTERNAL_SERVER_ERROR).entity(NethavocUtils.sendDefaultResponse(NethavocConstants.EXCEPTIONRESPONSE)).build();
    }
  }

  /**
   * Fetches one scenario and its havocs. The path values are not handed to the service directly:
   * NethavocQuery turns them into two query strings, one for the havoc details and one for the
   * scenario details, and the service receives both.
   */
  @GET
  @Path("/scenarios/{project}/{subProject}/{scenarioName}")
  @Compress
  @Produces(MediaType.APPLICATION_JSON)
  public Response getSingleScenario(@HeaderParam("cctx") String cctx, @QueryParam("cavToken") String cavToken, @PathParam("scenarioName") String scenarioName, @PathParam("project") String project, @PathParam("subProject") String subProject) {
    try {
      if (project == null || subProject == null || scenarioName == null) {
        return Response.status(Response.Status.NOT_FOUND).entity(NethavocUtils.sendDefaultResponse(NethavocConstants.INCOMPLETE_PARAM)).build();
      }

      String user = NethavocUtils.getUserFromPayLoad(cctx, cavToken);

      if (user.equals(NethavocConstants.INVALID_USER)) {
        return Response.status(Response.Status.FORBIDDEN).entity(NethavocUtils.sendDefaultResponse(NethavocConstants.INVALID_USER)).build();
      }

      String havocDetails = NethavocQuery.getHavocDetails(scenarioName, project, subProject);
      String scenarioDetails = NethavocQuery.getScenarioDetails(scenarioName, project, subProject);

      return Response.ok(NethavocUtils.convertTOJSON(scenarioService.getScenario(scenarioDetails, havocDetails)), MediaType.APPLICATION_JSON).build();
    } catch (Exception e) {
      logger.error("Exception Occured while getting scenarios", e);
      return Response.status(Response.Status.INTERNAL_SERVER_ERROR).entity(NethavocUtils.sendDefaultResponse(NethavocConstants.EXCEPTIONRESPONSE)).build();
    }
  }

  /**
   * Shares its Java name with the POST scenario delete but is a GET that routes to deleteHavoc,
   * removing one havoc identified only by scenarioName and havocid, with no project or subProject.
   */
  @GET
  @Compress
  @Produces(MediaType.APPLICATION_JSON)
  @Path("/scenarios/{scenarioName}/{havocid}")
  public Response deleteScenario(@HeaderParam("cctx") String cctx, @QueryParam("cavToken") String cavToken,@PathParam("scenarioName") String scenarioName, @PathParam("havocid") String havocid) {
    try {

      if (havocid == null || scenarioName == null) {
        return Response.status(Response.Status.NOT_FOUND).entity(NethavocUtils.sendDefaultResponse(NethavocConstants.INCOMPLETE_PARAM)).build();
      }

      String user = NethavocUtils.getUserFromPayLoad(cctx, cavToken);

      if (user.equals(NethavocConstants.INVALID_USER)) {
        return Response.status(Response.Status.FORBIDDEN).entity(NethavocUtils.sendDefaultResponse(NethavocConstants.INVALID_USER)).build();
      }

      return Response.ok(NethavocUtils.convertTOJSON(scenarioService.deleteHavoc(scenarioName, havocid)), MediaType.APPLICATION_JSON).build();
    } catch (Exception e) {
      logger.error("Exception Occured while deleting havoc", e);
      return Response.status(Response.Status.INTERNAL_SERVER_ERROR).entity(NethavocUtils.sendDefaultResponse(NethavocConstants.EXCEPTIONRESPONSE)).build();
    }
  }

  /**
   * Sets the status of one havoc in a scenario. status is an int path segment that JAX-RS converts
   * before this method runs, so a non-numeric segment never reaches the try block; the value is
   * not range-checked here and goes to the service as given.
   */
  @GET
  @Compress
  @Produces(MediaType.APPLICATION_JSON)
  @Path("/havocstatus/{scenarioName}/{havocid}/{status}")
  public Response updatehavocstatus(@HeaderParam("cctx") String cctx, @QueryParam("cavToken") String cavToken,@PathParam("scenarioName") String scenarioName, @PathParam("havocid") String havocid, @PathParam("status") int status) {
    try {
      if (havocid == null || scenarioName == null) {
        return Response.status(Response.Status.NOT_FOUND).entity(NethavocUtils.sendDefaultResponse(NethavocConstants.INCOMPLETE_PARAM)).build();
      }

      String user = NethavocUtils.getUserFromPayLoad(cctx, cavToken);

      if (user.equals(NethavocConstants.INVALID_USER)) {
        return Response.status(Response.Status.FORBIDDEN).entity(NethavocUtils.sendDefaultResponse(NethavocConstants.INVALID_USER)).build();
      }

      return Response.ok(NethavocUtils.convertTOJSON(scenarioService.updateHavocStatus(scenarioName, havocid, status)), MediaType.APPLICATION_JSON).build();
    } catch (Exception e) {
      logger.error("Exception Occured while deleting havoc", e);
      return Response.status(Response.Status.INTERNAL_SERVER_ERROR).entity(NethavocUtils.sendDefaultResponse(NethavocConstants.EXCEPTIONRESPONSE)).build();
    }
  }

  /**
   * Serves either a count or a page of havoc runs from the same filter body, with filter.isCount()
   * choosing between them.
   */
  @POST
  @Path("/havocRuns")
  @Compress
  @Produces(MediaType.APPLICATION_JSON)
  public Response getHavocRun(@HeaderParam("cctx") String cctx, @QueryParam("cavToken") String cavToken, HavocRunFilterPostReq filter) {
    try {
      // A list request must carry a nonzero limit or offset. Examples: count=false, limit=0,
      // offset=0 returns 404; count=false, limit=0, offset=20 passes; count=true with both zero
      // passes and takes the count branch. A missing body leaves filter null and ends as a 500.
      if (!filter.isCount() && filter.getLimit() == 0 && filter.getOffset() == 0) {
        return Response.status(Response.Status.NOT_FOUND).entity(NethavocUtils.sendDefaultResponse(NethavocConstants.INCOMPLETE_PARAM)).build();
      }

      String user = NethavocUtils.getUserFromPayLoad(cctx, cavToken);

      if (user.equals(NethavocConstants.INVALID_USER)) {
        return Response.status(Response.Status.FORBIDDEN).entity(NethavocUtils.sendDefaultResponse(NethavocConstants.INVALID_USER)).build();
      }

      if (filter.isCount()) {
        return Response.ok(NethavocUtils.convertTOJSON(havocRunService.getHavocRunsCount(filter)), MediaType.APPLICATION_JSON).build();
      } else {
        return Response.ok(NethavocUtils.convertTOJSON(havocRunService.getHavocRuns(filter)), MediaType.APPLICATION_JSON).build();
      }
    } catch (Exception e) {
      logger.error("Exception while fetching havoc runs", e);
      return Response.status(Response.Status.INTERNAL_SERVER_ERROR).entity(NethavocUtils.sendDefaultResponse(NethavocConstants.EXCEPTIONRESPONSE)).build();
    }
  }

  /**
   * Returns the havocs recorded for one run number.
   */
  @GET
  @Path("/havocRuns/{runNumber}")
  @Compress
  @Produces(MediaType.APPLICATION_JSON)
  public Response getRunHavocs(@HeaderParam("cctx") String cctx, @QueryParam("cavToken") String cavToken, @PathParam("runNumber") int runNumber) {
    try {
      // runNumber is a primitive int, so zero doubles as the marker for a missing value; negative
      // numbers pass this check and go to the service.
      if (runNumber == 0) {
        return Response.status(Response.Status.NOT_FOUND).entity(NethavocUtils.sendDefaultResponse(NethavocConstants.INCOMPLETE_PARAM)).build();
      }

      String user = NethavocUtils.getUserFromPayLoad(cctx, cavToken);

      if (user.equals(NethavocConstants.INVALID_USER)) {
        return Response.status(Response.Status.FORBIDDEN).entity(NethavocUtils.sendDefaultResponse(NethavocConstants.INVALID_USER)).build();
      }

      return Response.ok(NethavocUtils.convertTOJSON(havocRunService.getHavocRunsHavoc(runNumber)), MediaType.APPLICATION_JSON).build();
    } catch (Exception e) {
      logger.error("Exception Occured while getting scenarios", e);
      return Response.status(Response.Status.INTERNAL_SERVER_ERROR).entity(NethavocUtils.sendDefaultResponse(NethavocConstants.EXCEPTIONRESPONSE)).build();
    }
  }

  /**
   * Deletes a havoc run by number, with the same zero check and user check as the read above.
   */
  @POST
  @Path("/deleteHavocRun/{runNumber}")
  @Compress
  @Produces(MediaType.APPLICATION_JSON)
  public Response deleteHavocRun(@HeaderParam("cctx") String cctx, @QueryParam("cavToken") String cavToken, @PathParam("runNumber") int runNumber) {
    try {
      if (runNumber == 0) {
        return Response.status(Response.Status.NOT_FOUND).entity(NethavocUtils.sendDefaultResponse(NethavocConstants.INCOMPLETE_PARAM)).build();
      }

      String user = NethavocUtils.getUserFromPayLoad(cctx, cavToken);

      if (user.equals(NethavocConstants.INVALID_USER)) {
        return Response.status(Response.Status.FORBIDDEN).entity(NethavocUtils.sendDefaultResponse(NethavocConstants.INVALID_USER)).build();
      }

      return Response.ok(NethavocUtils.convertTOJSON(havocRunService.deleteHavocRun(runNumber)), MediaType.APPLICATION_JSON).build();
    } catch (Exception e) {
      logger.error("Exception Occured while getting scenarios", e);
      return Response.status(Response.Status.INTERNAL_SERVER_ERROR).entity(NethavocUtils.sendDefaultResponse(NethavocConstants.EXCEPTIONRESPONSE)).build();
    }
  }

  /**
   * Sets the run's lock flag from the boolean path segment. JAX-RS converts it by Boolean parsing,
   * which yields false for any value other than true (ignoring case), so an unexpected segment
   * stores false instead of failing.
   */
  @POST
  @Path("/havocRuns/{runNumber}/{lockStatus}")
  @Compress
  @Produces(MediaType.APPLICATION_JSON)
  public Response changeLockStatus(@HeaderParam("cctx") String cctx, @QueryParam("cavToken") String cavToken, @PathParam("runNumber") int runNumber, @PathParam("lockStatus") boolean lockStatus) {
    try {
      if (runNumber == 0) {
        return Response.status(Response.Status.NOT_FOUND).entity(NethavocUtils.sendDefaultResponse(NethavocConstants.INCOMPLETE_PARAM)).build();
      }

      String user = NethavocUtils.getUserFromPayLoad(cctx, cavToken);

      if (user.equals(NethavocConstants.INVALID_USER)) {
        return Response.status(Response.Status.FORBIDDEN).entity(NethavocUtils.sendDefaultResponse(NethavocConstants.INVALID_USER)).build();
      }

      return Response.ok(NethavocUtils.convertTOJSON(havocRunService.changeLockStatus(runNumber, lockStatus)), MediaType.APPLICATION_JSON).build();
    } catch (Exception e) {
      logger.error("Exception Occured while getting scenarios", e);
      return Response.status(Response.Status.INTERNAL_SERVER_ERROR).entity(NethavocUtils.sendDefaultResponse(NethavocConstants.EXCEPTIONRESPONSE)).build();
    }
  }

  /**
   * Looks up one havoc by run number and nhmid; only runNumber is validated, and nhmid is passed
   * through to the service unchanged.
   */
  @GET
  @Path("/havocs/{runNumber}/{nhmid}")
  @Compress
  @Produces(MediaType.APPLICATION_JSON)
  public Response getParticularHavoc(@HeaderParam("cctx") String cctx, @QueryParam("cavToken") String cavToken, @PathParam("runNumber") int runNumber, @PathParam("nhmid") String nhmid) {
    try {
      if (runNumber == 0) {
        return Response.status(Response.Status.NOT_FOUND).entity(NethavocUtils.sendDefaultResponse(NethavocConstants.INCOMPLETE_PARAM)).build();
      }

      String user = NethavocUtils.getUserFromPayLoad(cctx, cavToken);

      if (user.equals(NethavocConstants.INVALID_USER)) {
        return Response.status(Response.Status.FORBIDDEN).entity(NethavocUtils.sendDefaultResponse(NethavocConstants.INVALID_USER)).build();
      }

      return Response.ok(NethavocUtils.convertTOJSON(havocRunService.getParticularHavoc(runNumber, nhmid)), MediaType.APPLICATION_JSON).build();
    } catch (Exception e) {
      logger.error("Exception Occured while getting scenarios", e);
      return Response.status(Response.Status.INTERNAL_SERVER_ERROR).entity(NethavocUtils.sendDefaultResponse(NethavocConstants.EXCEPTIONRESPONSE)).build();
    }
  }

  @POST
  @Path("/runCommand")
  @Compress
  @Produces(MediaType.APPLICATION_JSON)
  public Response runCommand(@HeaderParam("cctx") String cctx, @QueryParam("cavToken") String cavToken, NHRunCMDDTO requestObj) {
    try {
      // The request is logged through toString before anything else, so a missing body fails here
      // and is answered with a 500.
      logger.info("method called with request param:  {}", requestObj.toString());
    String user = NethavocUtils.getUserFromPayLoad(cctx, cavToken);
	    if(user.equals(NethavocConstants.INVALID_USER)) {
	      return Response.status(Response.Status.FORBIDDEN).entity(NethavocUtils.sendDefaultResponse(NethavocConstants.INVALID_USER)).build();
	    }
      // Unlike the other handlers, the service result goes to Response.ok as returned, without
      // convertTOJSON, so the service's return value decides what is serialized.
      return Response.ok(scenarioService.runCommand(requestObj), MediaType.APPLICATION_JSON).build();
    } catch (Exception e) {
      logger.error("Exception Occured while running command", e);
      return Response.status(Response.Status.INTERNAL_SERVER_ERROR).entity(NethavocUtils.sendDefaultResponse(NethavocConstants.EXCEPTIONRESPONSE)).build();
    }
  }


  /**
   * Starts a NetHavoc scenario for the resolved user. Failures here, including a rejected user,
   * are reported with status 200 and an ERROR message built by getMessage, so clients must read
   * the body rather than the status.
   */
  @POST
  @Path("/runNetHavocScenario")
  @Compress
  @Produces(MediaType.APPLICATION_JSON)
  public Response getScenario(@HeaderParam("cctx") String cctx, @QueryParam("cavToken") String cavToken, @QueryParam("nhUser") String nhUser, NethavocScenarioRequestDTO  faultInfo) {
    try {
      String user = NethavocUtils.getUserFromPayLoad(cctx, cavToken);
      if (user.equals(NethavocConstants.INVALID_USER)) {
	      return Response.ok(NethavocUtils.convertTOJSON(NethavocUtils.getMessage("Error in authenticate the request, Please check the token/cctx in request and try again.", "ERROR")), MediaType.APPLICATION_JSON).build();
      } 

      // Both the resolved user name and the raw cctx header go to the service, so it receives the
      // caller's context as well as the identity.
      return Response.ok(NethavocUtils.convertTOJSON(scenarioService.runNetHavocScenario(faultInfo, user, cctx)), MediaType.APPLICATION_JSON).build();
    } catch (Exception e) {
      logger.error("Exception Occured while creating scenarios", e);
     return Response.ok(NethavocUtils.convertTOJSON(NethavocUtils.getMessage("Error in run nethavoc scenario.", "ERROR")), MediaType.APPLICATION_JSON).build();
    }
  }

  /**
   * Updates a scenario and its havocs from the same body shape used for creation.
   */
  @POST
  @Path("/updatescenario")
  @Compress
  @Produces(MediaType.APPLICATION_JSON)
  public Response updateScenarios(@HeaderParam("cctx") String cctx, @QueryParam("cavToken") String cavToken, ScenarioReqDTO reqDto) {
    try {
      String user = NethavocUtils.getUserFromPayLoad(cctx, cavToken);

      if (user.equals(NethavocConstants.INVALID_USER)) {
        return Response.status(Response.Status.FORBIDDEN).entity(NethavocUtils.sendDefaultResponse(NethavocConstants.INVALID_USER)).build();
      }

      // Only the last-modified time is refreshed and ct is left as sent; a body without a scenario
      // skips the stamp and still reaches the service.
      if(reqDto.getScenario() != null) {
        reqDto.getScenario().setLmt(System.currentTimeMillis());
      }
      return Response.ok(NethavocUtils.convertTOJSON(scenarioService.updateScenario(reqDto)), MediaType.APPLICATION_JSON).build();
    } catch (Exception e) {
      logger.error("Exception Occured while creating scenarios", e);
      return Response.status(Response.Status.INTERNAL_SERVER_ERROR).entity(NethavocUtils.sendDefaultResponse(NethavocConstants.EXCEPTIONRESPONSE)).build();
    }
  }

  /**
   * Updates a single havoc entry; like runNetHavocScenario, it reports authentication failures and
   * exceptions as 200 with an ERROR message rather than an error status.
   */
  @POST
  @Path("/updatehavocs")
  @Compress
  @Produces(MediaType.APPLICATION_JSON)
  public Response updateHavocs(@HeaderParam("cctx") String cctx, @QueryParam("cavToken") String cavToken, NethavocDetailsDTO havocsobj) {
    try 
    {
      String user = NethavocUtils.getUserFromPayLoad(cctx, cavToken);
      if (user.equals(NethavocConstants.INVALID_USER)) {
	      return Response.ok(NethavocUtils.convertTOJSON(NethavocUtils.getMessage("Error in authenticate the request, Please check the token/cctx in request and try again.", "ERROR")), MediaType.APPLICATION_JSON).build();
      }
        
      return Response.ok(NethavocUtils.convertTOJSON(scenarioService.updateHavocs(havocsobj)), MediaType.APPLICATION_JSON).build();
    } catch (Exception e) 
    {
      logger.error("Exception Occured while updating scenarios", e);
      return Response.ok(NethavocUtils.convertTOJSON(NethavocUtils.getMessage("Error in updating havocs.", "ERROR")), MediaType.APPLICATION_JSON).build();
    }
  }
  
  
  /**
   * Shares the Java name updateHavocs with the handler above but takes the raw body as a String
   * and updates the configuration email instead of havocs.
   */
  @POST
  @Path("/updatenhconfigemail")
  @Compress
  @Produces(MediaType.APPLICATION_JSON)
  public Response updateHavocs(@HeaderParam("cctx") String cctx, @QueryParam("cavToken") String cavToken, String requestobj) {
    try 
    {
	  String user = NethavocUtils.getUserFromPayLoad(cctx, cavToken);
      if (user.equals(NethavocConstants.INVALID_USER)) {
	      return Response.ok(NethavocUtils.convertTOJSON(NethavocUtils.getMessage("Error in authenticate the request, Please check the token/cctx in request and try again.", "ERROR")), MediaType.APPLICATION_JSON).build();
      }
      ObjectMapper mapper = new ObjectMapper();
      mapper.configure(DeserializationConfig.Feature.FAIL_ON_UNKNOWN_PROPERTIES, false);
      // Parsing is lenient: unknown properties are ignored, so a full scenario document can be
      // posted and only its email field is used. Malformed JSON throws and is answered with an
      // ERROR message under status 200.
      NethavocScenarioDTO reqObj = mapper.readValue(requestobj, NethavocScenarioDTO.class);
      ObjectMapper objectMapper = new ObjectMapper();
      // The email value is converted into a plain Map so it can be wrapped in a json-simple
      // JSONObject, which is the type updateConfigEmail accepts.
      Map<String, Object> emailMap = objectMapper.convertValue(reqObj.getEmail(), Map.class);
      return Response.ok(NethavocUtils.convertTOJSON(scenarioService.updateConfigEmail(new JSONObject(emailMap))), MediaType.APPLICATION_JSON).build();
    } catch (Exception e) 
    {
      logger.error("Exception Occured while updating configuration email field", e);
      return Response.ok(NethavocUtils.convertTOJSON(NethavocUtils.getMessage("Error in updating configuration email field.", "ERROR")), MediaType.APPLICATION_JSON).build();
    }
  }
  
  /**
   * Imports a havoc run described by the raw JSON body, parsed here instead of bound by the
   * framework.
   */
  @POST
  @Path("/importhavocrun")
  @Compress
  @Produces(MediaType.APPLICATION_JSON)
  public Response importHavocRun(@HeaderParam("cctx") String cctx, @QueryParam("cavToken") String cavToken, String requestobj) {
    try 
    {
	  String user = NethavocUtils.getUserFromPayLoad(cctx, cavToken);
      if (user.equals(NethavocConstants.INVALID_USER)) {
	      return Response.ok(NethavocUtils.convertTOJSON(NethavocUtils.getMessage("Error in authenticate the request, Please check the token/cctx in request and try again.", "ERROR")), MediaType.APPLICATION_JSON).build();
      }
      ObjectMapper mapper = new ObjectMapper();
      mapper.configure(DeserializationConfig.Feature.FAIL_ON_UNKNOWN_PROPERTIES, false);
      // Unknown fields are dropped during parsing. An invalid user gets 200 with an ERROR message,
      // while a parse or service failure gets 500 with EXCEPTIONRESPONSE, so the two failure kinds
      // carry different statuses.
      ImportHavocReqDTO reqObj = mapper.readValue(requestobj, ImportHavocReqDTO.class);
        
      return Response.ok(NethavocUtils.convertTOJSON(havocRunService.importHavocRun(reqObj)), MediaType.APPLICATION_JSON).build();
    } catch (Exception e) 
    {
      logger.error("Exception Occured while creating scenarios", e);
      return Response.status(Response.Status.INTERNAL_SERVER_ERROR).entity(NethavocUtils.sendDefaultResponse(NethavocConstants.EXCEPTIONRESPONSE)).build();
    }
  }
  
}
