/*
 * Exposes NetHavoc havoc, scenario, report and host-inspection operations as JAX-RS POST endpoints
 * under /data, each a thin adapter from one HTTP request to one NethavocService call. Nearly every
 * endpoint follows the same sequence: parse the raw body with a fresh, lenient Jackson
 * ObjectMapper, log the parsed object, resolve a user name from the cctx header and cavToken query
 * parameter through NethavocUtil, reject with an ERROR object when that yields
 * NethavocConstants.INVALID_USER, then call the service and serialize its result with
 * NethavocUtil.convertTOJSON. Parsing, authentication and service failures all come back as HTTP
 * 200 with a JSON body, so clients must read the body rather than the status code. The scenario
 * report endpoint also picks the latest run, normalizes zero delays, exports a file through
 * DownloadService and can mail it through AlertController. The only state shared across calls is
 * the service objects held in fields.
 */
package com.dorrerio.nethavoc.controller;

import com.dorrerio.interceptors.Compress;
import com.dorrerio.nethavoc.dto.CompactResults;
import com.dorrerio.nethavoc.dto.HavocConfigurationRequestDTO;
import com.dorrerio.nethavoc.dto.ImportScenarioDTO;
import com.dorrerio.nethavoc.dto.NethavocRequestDTO;
import com.jalrerix.nethavoc.constants.NethavocConstants;
import com.jalrerix.nethavoc.dto.NethavocScenarioRequestDTO;
import com.dorrerio.nethavoc.dto.RearrangeHavocDTO;
import com.dorrerio.nethavoc.dto.Request;
import com.dorrerio.nethavoc.dto.ScenarioReportData;
import com.dorrerio.nethavoc.dto.ScenarioReportRequest;
import com.dorrerio.nethavoc.dto.ScenarioReportRunDTO;
import com.dorrerio.nethavoc.services.NethavocService;
import com.dorrerio.nethavoc.services.impl.NethavocServiceImpl;
import com.dorrerio.nethavoc.utils.NethavocUtil;
import com.dorrerio.utils.ServiceUtils;
import com.dorrerio.utils.StatusUtils;
import com.dorrerio.utils.cavexport.dto.DownloadResponse;
import com.dorrerio.web.controller.AlertController;
import com.dorrerio.web.dto.NethavocGraphReq;
import com.dorrerio.web.dto.alert.config.MailSMSConfigRequest;
import com.dorrerio.web.service.DownloadService;
import com.dorrerio.web.service.dto.dashboard.DashboardLoadResponseDTO;
import com.dorrerio.web.service.impl.DownloadServiceImpl;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.ws.rs.Consumes;
import javax.ws.rs.HeaderParam;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;
import javax.ws.rs.QueryParam;
import javax.ws.rs.core.Context;
import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.Response;

import org.codehaus.jackson.map.DeserializationConfig;
import org.codehaus.jackson.map.ObjectMapper;
import org.json.simple.JSONObject;

import pac1.Bean.NetHavocExtLogger;

@Path("/data")
public class NethavocController {
  /**
   * Service that carries out every operation exposed here; the controller only parses,
   * authenticates and serializes. It is an instance field, so it lives exactly as long as the
   * controller instance and holds nothing from the request itself.
   */
  private final NethavocService nethavocService = new NethavocServiceImpl();
  /**
   * Static, so one DownloadServiceImpl is shared by every controller instance and every request
   * thread. Only the scenario report export uses it, to turn the latest run's rows into a
   * downloadable file in the requested format.
   */
  private static DownloadService downloadService = new DownloadServiceImpl();
  /**
   * Tag passed as the second argument of every NetHavocExtLogger.log call, so log lines from all
   * endpoints can be traced back to this controller.
   */
  private static String className = "NethavocController";
  @Context
  HttpServletRequest requestContext;
  /**
   * Servlet response for the current call, injected the same way as the request field above.
   */
  @Context
  HttpServletResponse responseContext;

  /**
   * Creates a havoc from the JSON body. The user is resolved with
   * getUserFromPayLoadForConfigureHavoc, which also receives the parsed request, so the body must
   * parse before authentication can run. A malformed body therefore always produces the generic
   * configure error, never the authentication error, and the service receives the user and cctx
   * along with the request.
   */
  @POST
  @Path("/configureHavoc")
  @Compress
  @Produces(MediaType.APPLICATION_JSON)
  public Response configureHavoc(@HeaderParam("cctx") String cctx, @QueryParam("cavToken") String cavToken, String faultInfo) {
   try {
    //JSON string to request object
    ObjectMapper mapper = new ObjectMapper();
    // With FAIL_ON_UNKNOWN_PROPERTIES turned off, fields that NethavocRequestDTO does not declare
    // are dropped instead of throwing; without it, any extra field sent by a client would end in
    // the catch block. Every endpoint below configures its own mapper the same way.
    mapper.configure(DeserializationConfig.Feature.FAIL_ON_UNKNOWN_PROPERTIES, false);
    // readValue throws on malformed JSON or a type mismatch; that exception skips authentication
    // entirely and is turned into the fixed error reply in the catch block.
    NethavocRequestDTO requestObj = mapper.readValue(faultInfo, NethavocRequestDTO.class);
    // The whole request is logged through toString before authentication, so its contents reach
    // the log even when the request is later rejected.
    NetHavocExtLogger.log(20000, className, "configureHavoc", "requestObj for Configure Havoc= " + requestObj.toString());
   
    //To get the user name from cavToken
    String user = NethavocUtil.getUserFromPayLoadForConfigureHavoc(cctx, cavToken, requestObj);
   
   // equals is called on the returned name, so the lookup must return a non-null string; failure
   // is signalled by the INVALID_USER sentinel rather than by an exception. A null would throw
   // here and fall into the catch block as a generic error.
   if (user.equals(NethavocConstants.INVALID_USER)) {
     //create a fail object
     JSONObject responseObj = new JSONObject();
     // Authentication failures are still sent with HTTP 200; only the message text and
     // resultStatus ERROR tell the client the call was refused, and the service is never invoked.
     responseObj.put("message", "Error in authenticate the request, Please check the token/cctx in request header and try again.");
     responseObj.put("resultStatus", "ERROR");
     
     //return result
     return Response.ok(NethavocUtil.convertTOJSON(responseObj), MediaType.APPLICATION_JSON).build();
   }

    //call method to configure havoc
    return Response.ok(NethavocUtil.convertTOJSON(nethavocService.configureHavoc(requestObj, user, cctx)), MediaType.APPLICATION_JSON).build();
   
   }catch(Exception e){
     // Any exception from parsing, user lookup or the service ends here. It is logged with its
     // stack trace, while the client receives a fixed message and never the exception text.
     NetHavocExtLogger.log(40000, className, "configureHavoc", "Exception = "+e.getMessage(), e); 
     //create a fail object
     JSONObject responseObj = new JSONObject();
     responseObj.put("message", "Error in configure havoc, please try again.");
     responseObj.put("resultStatus", "ERROR");
     
     //return result
     return Response.ok(NethavocUtil.convertTOJSON(responseObj), MediaType.APPLICATION_JSON).build();
   }
  }

  /**
   * Updates an existing havoc and activates it through a single service call, updateActivateHavoc.
   * Unlike configureHavoc, the user comes from getUserFromPayLoad, with no body username as the
   * third argument and the optional nhUser query parameter as the fourth.
   */
  @POST
  @Path("/updateApply")
  @Compress
  @Produces(MediaType.APPLICATION_JSON)
  public Response updateApply(@HeaderParam("cctx") String cctx, @QueryParam("cavToken") String cavToken ,
                              @QueryParam("nhUser") String nhUser, String faultInfo) {
    try {
      //JSON string to request object
      ObjectMapper mapper = new ObjectMapper();
      mapper.configure(DeserializationConfig.Feature.FAIL_ON_UNKNOWN_PROPERTIES, false);
      NethavocRequestDTO requestObj = mapper.readValue(faultInfo, NethavocRequestDTO.class);
      // Logged before the user is known, so a rejected request still leaves its full contents in
      // the log.
      NetHavocExtLogger.log(20000, className, "updateApply", "requestObj= " + requestObj.toString());

      //To get the user name from token
      String user = NethavocUtil.getUserFromPayLoad(cctx, cavToken,null,nhUser);

      // When nhUser is absent the lookup sees null as its fourth argument, so cctx and cavToken
      // alone decide the user.
      if (user.equals(NethavocConstants.INVALID_USER)) {
        //create a fail object
        JSONObject responseObj = new JSONObject();
        responseObj.put("message", "Error in authenticate the request, Please check the token/cctx in request header and try again.");
        responseObj.put("resultStatus", "ERROR");

        //return result
        return Response.ok(NethavocUtil.convertTOJSON(responseObj), MediaType.APPLICATION_JSON).build();
      }

      //call method to update and activate havoc
      return Response.ok(NethavocUtil.convertTOJSON(nethavocService.updateActivateHavoc(requestObj, user, cctx)), MediaType.APPLICATION_JSON).build();

    }catch(Exception e){
      // The catch covers parsing, user lookup and the combined update-and-activate call, so a
      // client cannot tell from the reply which step failed.
      NetHavocExtLogger.log(40000, className, "updateApply", "Exception = "+e.getMessage(), e);
      //create a fail object
      JSONObject responseObj = new JSONObject();
      responseObj.put("message", "Error in update and apply havoc, Please check the logs and try again.");
      responseObj.put("resultStatus", "ERROR");

      //return result
      return Response.ok(NethavocUtil.convertTOJSON(responseObj), MediaType.APPLICATION_JSON).build();
    }
  }

  /**
   * Deletes the havoc described by the body. The user lookup passes neither a body username nor
   * nhUser, so only the cctx header and cavToken identify the caller; user and cctx are both
   * handed to the service.
   */
  @POST
  @Path("/deleteHavoc")
  @Compress
  @Produces(MediaType.APPLICATION_JSON)
  public Response deleteHavoc(@HeaderParam("cctx") String cctx, @QueryParam("cavToken") String cavToken, String faultInfo) {
    try {
      //JSON string to request object
      ObjectMapper mapper = new ObjectMapper();
      mapper.configure(DeserializationConfig.Feature.FAIL_ON_UNKNOWN_PROPERTIES, false);
      NethavocRequestDTO requestObj = mapper.readValue(faultInfo, NethavocRequestDTO.class);
      NetHavocExtLogger.log(20000, className, "deleteHavoc", "requestObj= " + requestObj.toString());

      //To get the user name from token
      String user = NethavocUtil.getUserFromPayLoad(cctx, cavToken, null,null);

      // Rejection happens after parsing, so an unauthenticated request with a malformed body gets
      // the delete error, not the authentication message.
      if (user.equals(NethavocConstants.INVALID_USER)) {
        //create a fail object
        JSONObject responseObj = new JSONObject();
        responseObj.put("message", "Error in authenticate the request, Please check the token/cctx in request header and try again.");
        responseObj.put("resultStatus", "ERROR");

        //return result
        return Response.ok(NethavocUtil.convertTOJSON(responseObj), MediaType.APPLICATION_JSON).build();
      }

      //call method to delete havoc
      return Response.ok(NethavocUtil.convertTOJSON(nethavocService.deleteHavoc(requestObj, user, cctx)), MediaType.APPLICATION_JSON).build();

    }catch(Exception e){
      // Logged with its stack trace; the reply body carries only the fixed delete message and
      // resultStatus ERROR.
      NetHavocExtLogger.log(40000, className, "deleteHavoc", "Exception = "+e.getMessage(), e);
      //create a fail object
      JSONObject responseObj = new JSONObject();
      responseObj.put("message", "Error in delete havoc and try again.");
      responseObj.put("resultStatus", "ERROR");

      //return result
      return Response.ok(NethavocUtil.convertTOJSON(responseObj), MediaType.APPLICATION_JSON).build();
    }
  }
  
  /**
   * Updates a havoc without activating it, through nethavocService.updateHavoc. It takes no nhUser
   * and follows the same parse, authenticate and delegate sequence as deleteHavoc.
   */
  @POST
 @Path("/updateHavoc")
 @Compress
 @Produces(MediaType.APPLICATION_JSON)
 public Response updateHavoc(@HeaderParam("cctx") String cctx, @QueryParam("cavToken") String cavToken, String faultInfo){
  try{
   //JSON string to request object
   ObjectMapper mapper = new ObjectMapper();
   mapper.configure(DeserializationConfig.Feature.FAIL_ON_UNKNOWN_PROPERTIES, false);
   NethavocRequestDTO requestObj = mapper.readValue(faultInfo, NethavocRequestDTO.class);
   NetHavocExtLogger.log(20000, className, "updateHavoc", "requestObj= " + requestObj.toString());
   
   //To get the user name from token
   String user = NethavocUtil.getUserFromPayLoad(cctx, cavToken, null,null);
   
   // Same sentinel check as the other havoc endpoints; on a match the service is never called.
   if (user.equals(NethavocConstants.INVALID_USER)) {
     //create a fail object
     JSONObject responseObj = new JSONObject();
     responseObj.put("message", "Error in authenticate the request, Please check the token/cctx in request header and try again.");
     responseObj.put("resultStatus", "ERROR");
     
     //return result
     return Response.ok(NethavocUtil.convertTOJSON(responseObj), MediaType.APPLICATION_JSON).build();
   }
   
   //call method to update havoc
   return Response.ok(NethavocUtil.convertTOJSON(nethavocService.updateHavoc(requestObj, user, cctx)), MediaType.APPLICATION_JSON).build();
   
  }catch(Exception e){
   NetHavocExtLogger.log(40000, className, "updateHavoc", "Exception = "+e.getMessage(), e);
   //create a fail object
   JSONObject responseObj = new JSONObject();
   responseObj.put("message", "Error in update havoc and try again.");
   responseObj.put("resultStatus", "ERROR");
   
   //return result
   return Response.ok(NethavocUtil.convertTOJSON(responseObj), MediaType.APPLICATION_JSON).build();
  }

 }
  
  /**
   * Reapplies an existing havoc. The request is enriched with setHavocBaseurl before anything else
   * uses it, and the user lookup honours the optional nhUser query parameter.
   */
  @POST
 @Path("/reapplyHavoc")
 @Compress
 @Produces(MediaType.APPLICATION_JSON)
 public Response reapplyHavoc(@HeaderParam("cctx") String cctx, @QueryParam("cavToken") String cavToken,
                              @QueryParam("nhUser") String nhUser, String faultInfo){
  try{
   //JSON string to request object
   ObjectMapper mapper = new ObjectMapper();
   mapper.configure(DeserializationConfig.Feature.FAIL_ON_UNKNOWN_PROPERTIES, false);
   NethavocRequestDTO requestObj = mapper.readValue(faultInfo, NethavocRequestDTO.class);
    // setHavocBaseurl mutates the parsed request before logging and before the service call, so
    // both the log line and reapplyHavoc see the base URL it sets. Reapply, activate,
    // configure-and-activate and stop do this step; configure, update, delete and the NH manager
    // activation do not.
    NethavocUtil.setHavocBaseurl(requestObj);
   NetHavocExtLogger.log(20000, className, "reapplyHavoc", "requestObj= " + requestObj.toString());
   
   //To get the user name from token
   String user = NethavocUtil.getUserFromPayLoad(cctx, cavToken,null,nhUser);
   
   // Rejection occurs after setHavocBaseurl has already run, but nothing from that step reaches
   // the service when the user is invalid.
   if (user.equals(NethavocConstants.INVALID_USER)) {
     //create a fail object
     JSONObject responseObj = new JSONObject();
     responseObj.put("message", "Error in authenticate the request, Please check the token/cctx in request header and try again.");
     responseObj.put("resultStatus", "ERROR");
     
     //return result
     return Response.ok(NethavocUtil.convertTOJSON(responseObj), MediaType.APPLICATION_JSON).build();
   }
   
   //call method to reapply havoc
   return Response.ok(NethavocUtil.convertTOJSON(nethavocService.reapplyHavoc(requestObj, user, cctx)), MediaType.APPLICATION_JSON).build();
   
  }catch(Exception e){
   NetHavocExtLogger.log(40000, className, "reapplyHavoc", "Exception = "+e.getMessage(), e);
   //create a fail object
   JSONObject responseObj = new JSONObject();
   responseObj.put("message", "Error in reapply havoc and please try again.");
   responseObj.put("resultStatus", "ERROR");
   
   //return result
   return Response.ok(NethavocUtil.convertTOJSON(responseObj), MediaType.APPLICATION_JSON).build();
  }

}
  
  /**
   * Activates a havoc. The body is parsed, given its base URL through setHavocBaseurl, and the
   * user is resolved with nhUser before delegating to nethavocService.activateHavoc with user and
   * cctx.
   */
  @POST
 @Path("/activateHavoc")
 @Compress
 @Produces(MediaType.APPLICATION_JSON)
 public Response activateHavoc(@HeaderParam("cctx") String cctx, @QueryParam("cavToken") String cavToken, @QueryParam("nhUser") String nhUser,String faultInfo){
  try{
   //JSON string to request object
   ObjectMapper mapper = new ObjectMapper();
   mapper.configure(DeserializationConfig.Feature.FAIL_ON_UNKNOWN_PROPERTIES, false);
   NethavocRequestDTO requestObj = mapper.readValue(faultInfo, NethavocRequestDTO.class);
    // Must come before the service call; activateHavoc receives the request exactly as
    // setHavocBaseurl left it.
    NethavocUtil.setHavocBaseurl(requestObj);
   NetHavocExtLogger.log(20000, className, "activateHavoc", "requestObj= " + requestObj.toString());
   
   //To get the user name from token
   String user = NethavocUtil.getUserFromPayLoad(cctx, cavToken,null,nhUser);
     // The resolved name is logged before the sentinel check, so a failed authentication shows up
     // in the log as the INVALID_USER value.
     NetHavocExtLogger.log(20000, className, "activateHavoc", "user= " + user.toString());
   if (user.equals(NethavocConstants.INVALID_USER)) {
     //create a fail object
     JSONObject responseObj = new JSONObject();
     responseObj.put("message", "Error in authenticate the request, Please check the token/cctx in request header and try again.");
     responseObj.put("resultStatus", "ERROR");
     
     //return result
     return Response.ok(NethavocUtil.convertTOJSON(responseObj), MediaType.APPLICATION_JSON).build();
   }
   
   //call method to activate havoc
   return Response.ok(NethavocUtil.convertTOJSON(nethavocService.activateHavoc(requestObj, user, cctx)), MediaType.APPLICATION_JSON).build();
   
  }catch(Exception e){
   NetHavocExtLogger.log(40000, className, "activateHavoc", "Exception = "+e.getMessage(), e);
   //create a fail object
   JSONObject responseObj = new JSONObject();
   responseObj.put("message", "Error in activate havoc.");
   responseObj.put("resultStatus", "ERROR");
   
   //return result
   return Response.ok(NethavocUtil.convertTOJSON(responseObj), MediaType.APPLICATION_JSON).build();
  }

}

  /**
   * Calls the same nethavocService.activateHavoc with the same authentication as /activateHavoc.
   * The only difference is that setHavocBaseurl is not applied, so the service receives whatever
   * base URL the body itself carried.
   */
  @POST
  @Path("/activateHavocFromNHManger")
  @Compress
  @Produces(MediaType.APPLICATION_JSON)
  public Response activateHavocFromNHManger(@HeaderParam("cctx") String cctx, @QueryParam("cavToken") String cavToken, @QueryParam("nhUser") String nhUser,String faultInfo){
    try{
      //JSON string to request object
      ObjectMapper mapper = new ObjectMapper();
      mapper.configure(DeserializationConfig.Feature.FAIL_ON_UNKNOWN_PROPERTIES, false);
      NethavocRequestDTO requestObj = mapper.readValue(faultInfo, NethavocRequestDTO.class);
      NetHavocExtLogger.log(20000, className, "activateHavocFromNHManger", "requestObj= " + requestObj.toString());

      //To get the user name from token
      String user = NethavocUtil.getUserFromPayLoad(cctx, cavToken,null,nhUser);
      // Same nhUser-aware lookup and sentinel check as /activateHavoc.
      if (user.equals(NethavocConstants.INVALID_USER)) {
        //create a fail object
        JSONObject responseObj = new JSONObject();
        responseObj.put("message", "Error in authenticate the request, Please check the token/cctx in request header and try again.");
        responseObj.put("resultStatus", "ERROR");

        //return result
        return Response.ok(NethavocUtil.convertTOJSON(responseObj), MediaType.APPLICATION_JSON).build();
      }

      //call method to activate havoc
      return Response.ok(NethavocUtil.convertTOJSON(nethavocService.activateHavoc(requestObj, user, cctx)), MediaType.APPLICATION_JSON).build();

    }catch(Exception e){
      NetHavocExtLogger.log(40000, className, "activateHavocFromNHManger", "Exception = "+e.getMessage(), e);
      //create a fail object
      JSONObject responseObj = new JSONObject();
      responseObj.put("message", "Error in activate havoc.");
      responseObj.put("resultStatus", "ERROR");

      //return result
      return Response.ok(NethavocUtil.convertTOJSON(responseObj), MediaType.APPLICATION_JSON).build();
    }

  }

  /**
   * Configures and activates a havoc in one service call. Like configureHavoc, the user is
   * resolved with getUserFromPayLoadForConfigureHavoc from the parsed request, and like
   * activateHavoc the base URL is filled in first through setHavocBaseurl.
   */
  @POST
 @Path("/configureActivateHavoc")
 @Compress
 @Produces(MediaType.APPLICATION_JSON)
 public Response configureActivateHavoc(@HeaderParam("cctx") String cctx, @QueryParam("cavToken") String cavToken,@QueryParam("nhUser") String nhUser, String faultInfo){
  try{
   //JSON string to request object
   ObjectMapper mapper = new ObjectMapper();
   mapper.configure(DeserializationConfig.Feature.FAIL_ON_UNKNOWN_PROPERTIES, false);
   NethavocRequestDTO requestObj = mapper.readValue(faultInfo, NethavocRequestDTO.class);
    // The base URL is set before the user lookup as well, so getUserFromPayLoadForConfigureHavoc
    // sees the request with it in place.
    NethavocUtil.setHavocBaseurl(requestObj);
   NetHavocExtLogger.log(20000, className, "configureActivateHavoc", "requestObj= " + requestObj.toString());
   
   //To get the user name from token
   String user = NethavocUtil.getUserFromPayLoadForConfigureHavoc(cctx, cavToken, requestObj);
   // Logs the resolved user, including the sentinel value when authentication fails.
   NetHavocExtLogger.log(20000, className, "configureActivateHavoc", "user = "+user);
   if (user.equals(NethavocConstants.INVALID_USER)) {
     //create a fail object
     JSONObject responseObj = new JSONObject();
     responseObj.put("message", "Error in authenticate the request, Please check the token/cctx in request header and try again.");
     responseObj.put("resultStatus", "ERROR");
     
     //return result
     return Response.ok(NethavocUtil.convertTOJSON(responseObj), MediaType.APPLICATION_JSON).build();
   }
   
   //call method to configure and activate havoc
   return Response.ok(NethavocUtil.convertTOJSON(nethavocService.configureActivateHavoc(requestObj, user, cctx)), MediaType.APPLICATION_JSON).build();
   
  }catch(Exception e){
   // Any failure in parsing, base URL setup, user lookup or the combined service call collapses
   // into this single fixed message.
   NetHavocExtLogger.log(40000, className, "configureActivateHavoc", "Exception = "+e.getMessage(), e);
   //create a fail object
   JSONObject responseObj = new JSONObject();
   responseObj.put("message", "Error in configure and activate havoc");
   responseObj.put("resultStatus", "ERROR");
   
   //return result
   return Response.ok(NethavocUtil.convertTOJSON(responseObj), MediaType.APPLICATION_JSON).build();
  }

}


  /**
   * Stops a running havoc. The base URL is set on the request first, the user is resolved with the
   * optional nhUser, and the service is called with user and cctx.
   */
  @POST
 @Path("/stopHavoc")
 @Compress
 @Produces(MediaType.APPLICATION_JSON)
 public Response stopHavoc(@HeaderParam("cctx") String cctx, @QueryParam("cavToken") String cavToken, @QueryParam("nhUser") String nhUser, String faultInfo){
  try{
   //JSON string to request object
   ObjectMapper mapper = new ObjectMapper();
   mapper.configure(DeserializationConfig.Feature.FAIL_ON_UNKNOWN_PROPERTIES, false);
   NethavocRequestDTO requestObj = mapper.readValue(faultInfo, NethavocRequestDTO.class);
    NethavocUtil.setHavocBaseurl(requestObj);
   NetHavocExtLogger.log(20000, className, "stopHavoc", "requestObj= " + requestObj.toString());
   
   //To get the user name from token
   String user = NethavocUtil.getUserFromPayLoad(cctx, cavToken,null,nhUser);
   // Logged before the sentinel check, so failed authentication also appears in the log.
   NetHavocExtLogger.log(20000, className, "stopHavoc", "user= " + user.toString());
   if (user.equals(NethavocConstants.INVALID_USER)) {
     //create a fail object
     JSONObject responseObj = new JSONObject();
     responseObj.put("message", "Error in authenticate the request, Please check the token/cctx in request header and try again.");
     responseObj.put("resultStatus", "ERROR");
     
     //return result
     return Response.ok(NethavocUtil.convertTOJSON(responseObj), MediaType.APPLICATION_JSON).build();
   }
   
   //call method to stop havoc
   return Response.ok(NethavocUtil.convertTOJSON(nethavocService.stopHavoc(requestObj, user, cctx)), MediaType.APPLICATION_JSON).build();
   
  }catch(Exception e){
   // The reply carries only the fixed stop message; the reason is available only in the log.
   NetHavocExtLogger.log(40000, className, "stopHavoc", "Exception = "+e.getMessage(), e);
   //create a fail object
   JSONObject responseObj = new JSONObject();
   responseObj.put("message", "Error in Stop havoc");
   responseObj.put("resultStatus", "ERROR");
   
   //return result
   return Response.ok(NethavocUtil.convertTOJSON(responseObj), MediaType.APPLICATION_JSON).build();
  }

}
  
  /**
   * Returns details of the havocs matching the body. The service call takes the request and user
   * only; cctx is used for authentication and not passed on.
   */
  @POST
 @Path("/havocDetails")
 @Compress
 @Produces(MediaType.APPLICATION_JSON)
 public Response havocDetails(@HeaderParam("cctx") String cctx , @QueryParam("cavToken") String cavToken, String faultInfo){
  try{
   //JSON string to request object
   ObjectMapper mapper = new ObjectMapper();
   mapper.configure(DeserializationConfig.Feature.FAIL_ON_UNKNOWN_PROPERTIES, false);
   NethavocRequestDTO requestObj = mapper.readValue(faultInfo, NethavocRequestDTO.class);
   NetHavocExtLogger.log(20000, className, "havocDetails", "requestObj = " + requestObj.toString());
   
   //To get the user name from token
   String user = NethavocUtil.getUserFromPayLoad(cctx, cavToken, null,null);
   NetHavocExtLogger.log(20000, className, "havocDetails", "user = " + user);
   // The only endpoint that compares against INVALID_USER case-insensitively, so a differently
   // cased sentinel is also rejected here while the other endpoints would let it through to the
   // service.
   if (user.equalsIgnoreCase(NethavocConstants.INVALID_USER)) {
     //create a fail object
     JSONObject responseObj = new JSONObject();
     responseObj.put("message", "Error in authenticate the request, Please check the token/cctx in request header and try again.");
     responseObj.put("resultStatus", "ERROR");
     
     //return result
     return Response.ok(NethavocUtil.convertTOJSON(responseObj), MediaType.APPLICATION_JSON).build();
   }
   
   //call method to get havoc details
   return Response.ok(NethavocUtil.convertTOJSON(nethavocService.havocDetails(requestObj, user)), MediaType.APPLICATION_JSON).build();
   
  }catch(Exception e){
   NetHavocExtLogger.log(40000, className, "havocDetails", "Exception = "+e.getMessage(), e);
   //create a fail object
   JSONObject responseObj = new JSONObject();
   responseObj.put("message", "Error in getting havoc details, please try again.");
   responseObj.put("resultStatus", "ERROR");
   
   //return result
   return Response.ok(NethavocUtil.convertTOJSON(responseObj), MediaType.APPLICATION_JSON).build();
  }

}
  
  /**
   * Saves a configuration sent as HavocConfigurationRequestDTO through
   * nethavocService.havocConfigurations; the fallback message describes it as an ssh
   * configuration. cctx is used only for authentication.
   */
  @POST
 @Path("/havocConfigurations")
 @Compress
 @Produces(MediaType.APPLICATION_JSON)
 public Response havocConfigurations(@HeaderParam("cctx") String cctx, @QueryParam("cavToken") String cavToken, String faultInfo){
  try{
   //JSON string to request object
   ObjectMapper mapper = new ObjectMapper();
   mapper.configure(DeserializationConfig.Feature.FAIL_ON_UNKNOWN_PROPERTIES, false);
   HavocConfigurationRequestDTO requestObj = mapper.readValue(faultInfo, HavocConfigurationRequestDTO.class);
   NetHavocExtLogger.log(20000, className, "havocConfigurations", "requestObj = " + requestObj.toString());
   
   //To get the user name from token
   String user = NethavocUtil.getUserFromPayLoad(cctx, cavToken, null,null);
   
   if (user.equals(NethavocConstants.INVALID_USER)) {
     //create a fail object
     JSONObject responseObj = new JSONObject();
     responseObj.put("message", "Error in authenticate the request, Please check the token/cctx in request header and try again.");
     responseObj.put("resultStatus", "ERROR");
     
     //return result
     return Response.ok(NethavocUtil.convertTOJSON(responseObj), MediaType.APPLICATION_JSON).build();
   }
   
   //call method to configure havoc ssh configuration
   return Response.ok(NethavocUtil.convertTOJSON(nethavocService.havocConfigurations(requestObj, user)), MediaType.APPLICATION_JSON).build();
   
  }catch(Exception e){
   // Any failure, parsing included, is reported as an error in saving the configuration.
   NetHavocExtLogger.log(40000, className, "havocConfigurations", "Exception = "+e.getMessage(), e);
   //create a fail object
   JSONObject responseObj = new JSONObject();
   responseObj.put("message", "Error in saving ssh configuration.");
   responseObj.put("resultStatus", "ERROR");
   
   //return result
   return Response.ok(NethavocUtil.convertTOJSON(responseObj), MediaType.APPLICATION_JSON).build();
  }

}
  
  /**
   * Reads back a configuration through nethavocService.getHavocConfiguration, using the same
   * HavocConfigurationRequestDTO body type as the save endpoint to identify what to fetch.
   */
  @POST
 @Path("/getHavocConfiguration")
 @Compress
 @Produces(MediaType.APPLICATION_JSON)
 public Response getHavocConfiguration(@HeaderParam("cctx") String cctx, @QueryParam("cavToken") String cavToken, String faultInfo){
  try{
   //JSON string to request object
   ObjectMapper mapper = new ObjectMapper();
   mapper.configure(DeserializationConfig.Feature.FAIL_ON_UNKNOWN_PROPERTIES, false);
   HavocConfigurationRequestDTO requestObj = mapper.readValue(faultInfo, HavocConfigurationRequestDTO.class);
   NetHavocExtLogger.log(20000, className, "getHavocConfiguration", "requestObj = " + requestObj.toString());
   
   //To get the user name from token
   String user = NethavocUtil.getUserFromPayLoad(cctx, cavToken, null,null);
   
   if (user.equals(NethavocConstants.INVALID_USER)) {
     //create a fail object
     JSONObject responseObj = new JSONObject();
     responseObj.put("message", "Error in authenticate the request, Please check the token/cctx in request header and try again.");
     responseObj.put("resultStatus", "ERROR");
     
     //return result
     return Response.ok(NethavocUtil.convertTOJSON(responseObj), MediaType.APPLICATION_JSON).build();
   }
   
   //call method to get havoc configuration
   return Response.ok(NethavocUtil.convertTOJSON(nethavocService.getHavocConfiguration(requestObj, user)), MediaType.APPLICATION_JSON).build();
   
  }catch(Exception e){
   NetHavocExtLogger.log(40000, className, "gethavocConfigurations", "Exception = "+e.getMessage(), e);
   //create a fail object
   JSONObject responseObj = new JSONObject();
   responseObj.put("message", "Error in getting havoc configuration.");
   responseObj.put("resultStatus", "ERROR");
   
   //return result
   return Response.ok(NethavocUtil.convertTOJSON(responseObj), MediaType.APPLICATION_JSON).build();
  }

}
  
  /**
   * Returns scenario report data, or, when reportType is given, exports the latest run's rows as a
   * file and either returns the download description or mails it. The reportType query parameter
   * therefore switches between two different response shapes: serialized ScenarioReportData, or a
   * DownloadResponse, a mail reply, or a not-found status map.
   */
  @POST
 @Path("/scenarioReport")
 @Compress
 @Produces(MediaType.APPLICATION_JSON)
 public Response scenarioReport(@HeaderParam("cctx") String cctx, @QueryParam("cavToken") String cavToken, @QueryParam("reportType") String reportType, String faultInfo){
  try{
   //JSON string to request object
   ObjectMapper mapper = new ObjectMapper();
   mapper.configure(DeserializationConfig.Feature.FAIL_ON_UNKNOWN_PROPERTIES, false);
   // ScenarioReportRequest may also carry a MailSMSConfigRequest, which later decides whether the
   // exported file is mailed instead of returned.
   ScenarioReportRequest requestObj = mapper.readValue(faultInfo, ScenarioReportRequest.class);
   
   NetHavocExtLogger.log(20000, className, "scenarioReport", "requestObj = " + requestObj.toString());
   //To get the user name from token
   String user = NethavocUtil.getUserFromPayLoad(cctx, cavToken,null,null);
   
   if (user.equals(NethavocConstants.INVALID_USER)) {
     //create a fail object
     JSONObject responseObj = new JSONObject();
     responseObj.put("message", "Error in authenticate the request, Please check the token/cctx in request header and try again.");
     responseObj.put("resultStatus", "ERROR");
     
     //return result
     return Response.ok(NethavocUtil.convertTOJSON(responseObj), MediaType.APPLICATION_JSON).build();
   }
   //call method to create scenario report
   ScenarioReportData scenarioReportData = nethavocService.scenarioReport(requestObj, user);
   
   // Any non-null reportType, including an empty string, takes the export path; the value is
   // passed unchanged to downloadData as the requested format.
   if(reportType != null)
   {
     // Export needs at least one report entry whose last-run details exist, and only the first
     // entry, index 0, is used. Its runs are scanned for the highest run number, that run's rows
     // are fetched with the key "Run " plus the number, every row whose delay is exactly "0" gets
     // its unit appended, so "0" with unit "ms" becomes "0 ms", and the rows are exported with the
     // template path cav-nethavoc/havocTableInfo.json. The delay change mutates the row objects
     // held by the report data.
     if(scenarioReportData != null && scenarioReportData.getScenarioReportsData() != null && scenarioReportData.getScenarioReportsData().size() > 0 && scenarioReportData.getScenarioReportsData().get(0).getLastRunDetails() != null) {
       //get the map of last run details
       Map<String, ScenarioReportRunDTO > map = scenarioReportData.getScenarioReportsData().get(0).getLastRunDetails();
       //Verify the latest run details, to find the max run
       int max = 0;
       // The largest run is found numerically, so "Run 10" wins over "Run 9", which a string
       // comparison of the keys would not give.
       Iterator<String> itr = map.keySet().iterator();
       while(itr.hasNext())
       {
         String testRun = itr.next();
         // substring(4) drops the four-character prefix "Run ": "Run 12" gives "12", parsed to 12,
         // and with keys "Run 3" and "Run 12" the maximum is 12, so the later lookup uses "Run
         // 12". A key shorter than four characters or with a non-numeric remainder throws and ends
         // in the generic report error. With an empty map max stays 0 and the lookup key becomes
         // "Run 0".
         String maxStr = testRun.substring(4, testRun.length());
         
         //check the max Run
         if(max < Integer.parseInt(maxStr))
         max = Integer.parseInt(maxStr);
       }
       
       //now get the ArrayList of Latest Run
       ArrayList<CompactResults> maxRunInfo = map.get("Run " + max).getRunInfo();
       
       //correct the delay
       for(CompactResults compactResults : maxRunInfo) {
         //verify the delay, if its zero, set to zero with delay unit
         if(compactResults.getDelay().equals("0"))
         compactResults.setDelay("0 " + compactResults.getDelayUnit());
       }
       
       //now pass this list to download service and get the path
       DownloadResponse<?> response = downloadService.downloadData(maxRunInfo, "cav-nethavoc/havocTableInfo.json", reportType);
       
       //if mailSMS config report is not null, send mail with this attchment
       if(requestObj.getMailSMSConfigRequest() != null)
       {
         // When a mail configuration is present the reply is whatever
         // AlertController.configTestMailSMS builds for it, returned as is, and not the
         // DownloadResponse; the export result only decides whether an attachment or a warning
         // goes into the mail.
         MailSMSConfigRequest mailSMSConfigRequest = requestObj.getMailSMSConfigRequest();
         
         // A null or empty path means no file was produced; the mail is then still sent, with
         // warning text instead of an attachment.
         if(response.getPath() != null && !response.getPath().equals(""))
         {
           //set this report data in mail sms request
           mailSMSConfigRequest.getConfig().setFileData("/home/examplesoft/work/webapps/common/" + response.getPath());
           // fileData receives an absolute location built from a fixed web-application directory
           // prefix plus the returned relative path, while fileName keeps just the relative path.
           mailSMSConfigRequest.getConfig().setFileName(response.getPath());
         }
         else {
           // On this branch only the mail text is replaced; no fileData or fileName is set, so
           // nothing is attached.
           mailSMSConfigRequest.getConfig().setText("Warning: Report is not attached due to error in the generation of report. You can view report from the Examplesoft UI.");
         }
         
         //now send this request through the alert controller
         return new AlertController().configTestMailSMS(mailSMSConfigRequest, true);
       }
       else
       {
         //now return result
         return Response.ok(NethavocUtil.convertTOJSON(response), MediaType.APPLICATION_JSON).build();
       }
       
       
     }
     else
     {
       //create map 
       Map<String, Map<String,Object>> map = new HashMap<String, Map<String,Object>>();
       // The not-found reply nests msg and code 404 under a "status" key. The 404 lives only in
       // the body, the HTTP status stays 200, and the shape differs from the message and
       // resultStatus objects used elsewhere, so clients of this endpoint need to handle both.
       Map<String,Object> responseObj = new HashMap<String,Object>();
       responseObj.put("msg", "Unable to generate report due to scenarioReportsData is Empty");
       responseObj.put("code", 404);
       map.put("status", responseObj);
       
       //return result
       return Response.ok(NethavocUtil.convertTOJSON(map), MediaType.APPLICATION_JSON).build();
     }
   }
   //now return result
   return Response.ok(NethavocUtil.convertTOJSON(scenarioReportData), MediaType.APPLICATION_JSON).build();
   
  }catch(Exception e){
   // Covers parsing, report building, run-key parsing, export and mailing alike; each of these
   // failures returns the same fixed message.
   NetHavocExtLogger.log(40000, className, "scenarioReportData", "Exception = "+e.getMessage(), e);
   //create a fail object
   JSONObject responseObj = new JSONObject();
   responseObj.put("message", "Error in getting scenario report");
   responseObj.put("resultStatus", "ERROR");
   
   //return result
   return Response.ok(NethavocUtil.convertTOJSON(responseObj), MediaType.APPLICATION_JSON).build();
  }

}
  
  /**
   * Returns the report from nethavocService.scenarioReportOld with no reportType handling,
   * latest-run selection, export or mail; the service result is serialized as is.
   */
  @POST
 @Path("/scenarioReportOld")
 @Compress
 @Produces(MediaType.APPLICATION_JSON)
 public Response scenarioReportOld(@HeaderParam("cctx") String cctx, @QueryParam("cavToken") String cavToken, String faultInfo){
  try{
   //JSON string to request object
   ObjectMapper mapper = new ObjectMapper();
   mapper.configure(DeserializationConfig.Feature.FAIL_ON_UNKNOWN_PROPERTIES, false);
   ScenarioReportRequest requestObj = mapper.readValue(faultInfo, ScenarioReportRequest.class);
   
   NetHavocExtLogger.log(20000, className, "scenarioReport", "requestObj = " + requestObj.toString());
   //To get the user name from token
   String user = NethavocUtil.getUserFromPayLoad(cctx, cavToken, null,null);
   
   // Same sentinel check as scenarioReport; on a match the service is not called.
   if (user.equals(NethavocConstants.INVALID_USER)) {
     //create a fail object
     JSONObject responseObj = new JSONObject();
     responseObj.put("message", "Error in authenticate the request, Please check the token/cctx in request header and try again.");
     responseObj.put("resultStatus", "ERROR");
     
     //return result
     return Response.ok(NethavocUtil.convertTOJSON(responseObj), MediaType.APPLICATION_JSON).build();
   }
   
   //call method to create scenario report
   return Response.ok(NethavocUtil.convertTOJSON(nethavocService.scenarioReportOld(requestObj, user)), MediaType.APPLICATION_JSON).build();
   
  }catch(Exception e){
   NetHavocExtLogger.log(40000, className, "scenarioReportOld", "Exception = "+e.getMessage(), e);
   //create a fail object
   JSONObject responseObj = new JSONObject();
   responseObj.put("message", "Error in getting scenario report");
   responseObj.put("resultStatus", "ERROR");
   
   //return result
   return Response.ok(NethavocUtil.convertTOJSON(responseObj), MediaType.APPLICATION_JSON).build();
  }

}
  
  /**
   * Creates or updates a scenario from a NethavocScenarioRequestDTO body; the service receives the
   * request, user and cctx.
   */
  @POST
 @Path("/configureScenario")
 @Compress
 @Produces(MediaType.APPLICATION_JSON)
 public Response configureScenario(@HeaderParam("cctx") String cctx, @QueryParam("cavToken") String cavToken, String faultInfo){
  try{
   //JSON string to request object
   ObjectMapper mapper = new ObjectMapper();
   mapper.configure(DeserializationConfig.Feature.FAIL_ON_UNKNOWN_PROPERTIES, false);
   NethavocScenarioRequestDTO requestObj = mapper.readValue(faultInfo, NethavocScenarioRequestDTO.class);
   
   NetHavocExtLogger.log(20000, className, "configureScenario", "requestObj = " + requestObj.toString());
   
   //To get the user name from token
   String user = NethavocUtil.getUserFromPayLoad(cctx, cavToken, null,null);
   
   // Authentication is checked after the scenario body has parsed, so a malformed body always
   // yields the configure-scenario error.
   if (user.equals(NethavocConstants.INVALID_USER)) {
     //create a fail object
     JSONObject responseObj = new JSONObject();
     responseObj.put("message", "Error in authenticate the request, Please check the token/cctx in request header and try again.");
     responseObj.put("resultStatus", "ERROR");
     
     //return result
     return Response.ok(NethavocUtil.convertTOJSON(responseObj), MediaType.APPLICATION_JSON).build();
   }
   
   //call method to configure scenario
   return Response.ok(NethavocUtil.convertTOJSON(nethavocService.configureScenario(requestObj, user, cctx)), MediaType.APPLICATION_JSON).build();
   
  }catch(Exception e){
   NetHavocExtLogger.log(40000, className, "configureScenario", "Exception = "+e.getMessage(), e);
   //create a fail object
   JSONObject responseObj = new JSONObject();
   responseObj.put("message", "Error in configure scenario.");
   responseObj.put("resultStatus", "ERROR");
   
   //return result
   return Response.ok(NethavocUtil.convertTOJSON(responseObj), MediaType.APPLICATION_JSON).build();
  }

}
  
  /**
   * Updates a scenario's description. The body is parsed into a json-simple JSONObject, which is a
   * HashMap, so Jackson fills it as an untyped map and no field is checked here; the service reads
   * the keys it needs.
   */
  @POST
 @Path("/updateNetHavocScenarioDescription")
 @Compress
 @Produces(MediaType.APPLICATION_JSON)
 public Response updateNetHavocScenarioDescription(@HeaderParam("cctx") String cctx, @QueryParam("cavToken") String cavToken, String faultInfo){
  try{
   //JSON string to request object
   ObjectMapper mapper = new ObjectMapper();
   mapper.configure(DeserializationConfig.Feature.FAIL_ON_UNKNOWN_PROPERTIES, false);
   JSONObject requestObj = mapper.readValue(faultInfo, JSONObject.class);
   
   NetHavocExtLogger.log(20000, className, "updateNetHavocScenarioDescription", "requestObj = " + requestObj.toString());
   
   //To get the user name from token
   String user = NethavocUtil.getUserFromPayLoad(cctx, cavToken, null,null);
   
   // The service call after this check takes the request and user, but not cctx.
   if (user.equals(NethavocConstants.INVALID_USER)) {
     //create a fail object
     JSONObject responseObj = new JSONObject();
     responseObj.put("message", "Error in authenticate the request, Please check the token/cctx in request header and try again.");
     responseObj.put("resultStatus", "ERROR");
     
     //return result
     return Response.ok(NethavocUtil.convertTOJSON(responseObj), MediaType.APPLICATION_JSON).build();
   }
   
   //call method to update scenario description
   return Response.ok(NethavocUtil.convertTOJSON(nethavocService.updateNetHavocScenarioDescription(requestObj, user)), MediaType.APPLICATION_JSON).build();
   
  }catch(Exception e){
   NetHavocExtLogger.log(40000, className, "updateNetHavocScenarioDescription", "Exception = "+e.getMessage(), e);
   //create a fail object
   JSONObject responseObj = new JSONObject();
   responseObj.put("message", "Error in updateNetHavocScenarioDescription.");
   responseObj.put("resultStatus", "ERROR");
   
   //return result
   return Response.ok(NethavocUtil.convertTOJSON(responseObj), MediaType.APPLICATION_JSON).build();
  }

}
  
  /**
   * Deletes a scenario identified by an untyped JSONObject body; the service receives the request,
   * user and cctx.
   */
  @POST
 @Path("/deleteScenario")
 @Compress
 @Produces(MediaType.APPLICATION_JSON)
 public Response deleteScenario(@HeaderParam("cctx") String cctx, @QueryParam("cavToken") String cavToken, String faultInfo){
  try{
   //JSON string to request object
   ObjectMapper mapper = new ObjectMapper();
   mapper.configure(DeserializationConfig.Feature.FAIL_ON_UNKNOWN_PROPERTIES, false);
   JSONObject requestObj = mapper.readValue(faultInfo, JSONObject.class);
   
   NetHavocExtLogger.log(20000, className, "configureScenario", "requestObj = " + requestObj.toString());
   
   //To get the user name from token
   String user = NethavocUtil.getUserFromPayLoad(cctx, cavToken, null,null);
   // The resolved user is logged before the sentinel check, so rejected calls are visible in the
   // log.
   NetHavocExtLogger.log(20000, className, "deleteScenario", "user = " + user);
   
   if (user.equals(NethavocConstants.INVALID_USER)) {
     //create a fail object
     JSONObject responseObj = new JSONObject();
     responseObj.put("message", "Error in authenticate the request, Please check the token/cctx in request header and try again.");
     responseObj.put("resultStatus", "ERROR");
     
     //return result
     return Response.ok(NethavocUtil.convertTOJSON(responseObj), MediaType.APPLICATION_JSON).build();
   }
   
   //call method to delete scenario
   return Response.ok(NethavocUtil.convertTOJSON(nethavocService.deleteScenario(requestObj, user, cctx)), MediaType.APPLICATION_JSON).build();
   
  }catch(Exception e){
   NetHavocExtLogger.log(40000, className, "deleteScenario", "Exception = "+e.getMessage(), e);
   //create a fail object
   JSONObject responseObj = new JSONObject();
   responseObj.put("message", "Error in delete scenario, Please try again.");
   responseObj.put("resultStatus", "ERROR");
   
   //return result
   return Response.ok(NethavocUtil.convertTOJSON(responseObj), MediaType.APPLICATION_JSON).build();
  }

}
  
  //--------------------------------------Nethavoc Scenario Part ---------------------------------------------
  @POST
  @Path("/runNetHavocScenario")
  @Compress
  @Produces(MediaType.APPLICATION_JSON)
  public Response runNetHavocScenario(@HeaderParam("cctx") String cctx , @QueryParam("cavToken") String cavToken,
          @QueryParam("nhUser") String nhUser, String faultInfo, @HeaderParam("cavToken") String headerCavToken){
    // Starts a scenario run. The body is parsed into NethavocScenarioRequestDTO, the controller
    // fills in the scenario base URL and start time, a cavToken header can replace the query
    // value, and the user is resolved from cctx, the token, the body's username and nhUser. Errors
    // here are built with NethavocUtil.getMessage rather than a hand-made JSONObject.
    try{
      //JSON string to request object
      ObjectMapper mapper = new ObjectMapper();
      mapper.configure(DeserializationConfig.Feature.FAIL_ON_UNKNOWN_PROPERTIES, false);
      // Parsed first because both the scenario base URL and start time are written onto this
      // object before anything else reads it.
      NethavocScenarioRequestDTO requestObj = mapper.readValue(faultInfo, NethavocScenarioRequestDTO.class);
      //Set the base URL for the scenario
      NethavocUtil.setScenarioBaseurl(requestObj);
      
      //Set the startScenarioTime
      NethavocUtil.setScenarioStartTime(requestObj);
      
      // Logged after setScenarioBaseurl and setScenarioStartTime, so the log line shows the
      // request as the service will receive it.
      NetHavocExtLogger.log(20000, className, "runNetHavocScenario", "requestObj = " + requestObj.toString());

     //a cavToken sent in the header takes precedence over the query parameter and is URL-decoded
     if (headerCavToken != null && !headerCavToken.equals("")) {
      // JAX-RS already decodes @QueryParam values, but a header arrives raw, so percent escapes
      // are undone here: "a%2Bb" becomes "a+b", while a literal "+" turns into a space. The
      // decoded value replaces the query token for the lookup below.
      cavToken = URLDecoder.decode(headerCavToken, StandardCharsets.UTF_8.toString());
      NetHavocExtLogger.log(20000, className, "runNetHavocScenario", "cavToken is Recieved in the Header parameter, Processing the Request with Header CavToken.");
    }      
      //To get the user name from token
      String user = NethavocUtil.getUserFromPayLoad(cctx, cavToken,requestObj.getUsername(),nhUser);

      // The only endpoint that passes the body's username as the third lookup argument, so a
      // request-supplied name takes part in resolving the user alongside cctx, token and nhUser.
      if (user.equals(NethavocConstants.INVALID_USER)) {
        // getMessage builds the error object from a text and a status; the text mentions the
        // request rather than the header because the token may come from either place.
        return Response.ok(NethavocUtil.convertTOJSON(NethavocUtil.getMessage("Error in authenticate the request, Please check the token/cctx in request and try again.","ERROR")), MediaType.APPLICATION_JSON).build();
      }

      //call method to run scenario
      return Response.ok(NethavocUtil.convertTOJSON(nethavocService.runNetHavocScenario(requestObj, user, cctx)), MediaType.APPLICATION_JSON).build();

    }catch(Exception e){
      NetHavocExtLogger.log(40000, className, "runNetHavocScenario", "Exception = "+e.getMessage(), e);

      // Every failure, including header decoding, is reduced to this fixed message in the
      // getMessage shape.
      return Response.ok(NethavocUtil.convertTOJSON(NethavocUtil.getMessage("Error in run nethavoc scenario.","ERROR")), MediaType.APPLICATION_JSON).build();
    }
  }
  
  /**
   * Runs a scenario again through the same nethavocService.runNetHavocScenario as
   * /runNetHavocScenario, but without setScenarioBaseurl, setScenarioStartTime, the header token
   * or the body username, so the service receives only what the body itself carries.
   */
  @POST
 @Path("/rerunScenario")
 @Compress
 @Produces(MediaType.APPLICATION_JSON)
 public Response rerunScenario(@HeaderParam("cctx") String cctx , @QueryParam("cavToken") String cavToken, @QueryParam("nhUser") String nhUser, String faultInfo){
  try{
   //JSON string to request object
   ObjectMapper mapper = new ObjectMapper();
   mapper.configure(DeserializationConfig.Feature.FAIL_ON_UNKNOWN_PROPERTIES, false);
   NethavocScenarioRequestDTO requestObj = mapper.readValue(faultInfo, NethavocScenarioRequestDTO.class);
   NetHavocExtLogger.log(20000, className, "configureScenario", "requestObj = " + requestObj.toString());
   
   //To get the user name from token
   String user = "";
   // The lookup uses nhUser but passes no body username.
   user = NethavocUtil.getUserFromPayLoad(cctx, cavToken, null,nhUser);
   NetHavocExtLogger.log(20000, className, "rerunScenario", "user = " + user);
   
   // On a match the run is not started and the authentication error is returned with HTTP 200.
   if (user.equals(NethavocConstants.INVALID_USER)) {
     //create a fail object
     JSONObject responseObj = new JSONObject();
     responseObj.put("message", "Error in authenticate the request, Please check the token/cctx in request header and try again.");
     responseObj.put("resultStatus", "ERROR");
     
     //return result
     return Response.ok(NethavocUtil.convertTOJSON(responseObj), MediaType.APPLICATION_JSON).build();
   }
   
   //call method to run scenario
   return Response.ok(NethavocUtil.convertTOJSON(nethavocService.runNetHavocScenario(requestObj, user, cctx)), MediaType.APPLICATION_JSON).build();
   
  }catch(Exception e){
   NetHavocExtLogger.log(40000, className, "reRunScenario", "Exception = "+e.getMessage(), e);
   //create a fail object
   JSONObject responseObj = new JSONObject();
   responseObj.put("message", "Error in rerun scenario.");
   responseObj.put("resultStatus", "ERROR");
   
   //return result
   return Response.ok(NethavocUtil.convertTOJSON(responseObj), MediaType.APPLICATION_JSON).build();
  }

}
  
  /**
   * Stops a running scenario. The base URL is set on the request as for a run, but no start time
   * is set, and the user lookup honours nhUser.
   */
  @POST
 @Path("/stopScenario")
 @Compress
 @Produces(MediaType.APPLICATION_JSON)
 public Response stopScenario(@HeaderParam("cctx") String cctx , @QueryParam("cavToken") String cavToken, @QueryParam("nhUser") String nhUser, String faultInfo){
  try{
   //JSON string to request object
   ObjectMapper mapper = new ObjectMapper();
   mapper.configure(DeserializationConfig.Feature.FAIL_ON_UNKNOWN_PROPERTIES, false);
   NethavocScenarioRequestDTO requestObj = mapper.readValue(faultInfo, NethavocScenarioRequestDTO.class);
    // Applied before logging and before the service call, so stopScenario receives the request
    // with the base URL in place.
    NethavocUtil.setScenarioBaseurl(requestObj);
   NetHavocExtLogger.log(20000, className, "stopScenario", "requestObj = " + requestObj.toString());
   
   //To get the user name from token
   String user = NethavocUtil.getUserFromPayLoad(cctx, cavToken, null,nhUser);
   NetHavocExtLogger.log(20000, className, "stopScenario", "user = " + user);
   
   if (user.equals(NethavocConstants.INVALID_USER)) {
     //create a fail object
     JSONObject responseObj = new JSONObject();
     responseObj.put("message", "Error in authenticate the request, Please check the token/cctx in request header and try again.");
     responseObj.put("resultStatus", "ERROR");
     
     //return result
     return Response.ok(NethavocUtil.convertTOJSON(responseObj), MediaType.APPLICATION_JSON).build();
   }
   
   //call method to stop scenario
   return Response.ok(NethavocUtil.convertTOJSON(nethavocService.stopScenario(requestObj, user, cctx)), MediaType.APPLICATION_JSON).build();
   
  }catch(Exception e){
   NetHavocExtLogger.log(40000, className, "stopScenario", "Exception = "+e.getMessage(), e);
   //create a fail object
   JSONObject responseObj = new JSONObject();
   responseObj.put("message", "Error in stop scenario.");
   responseObj.put("resultStatus", "ERROR");
   
   //return result
   return Response.ok(NethavocUtil.convertTOJSON(responseObj), MediaType.APPLICATION_JSON).build();
  }

}
  
  /**
   * Lists scenarios. The user is resolved before the body is parsed, but the sentinel check still
   * comes after parsing, so an unauthenticated request with a malformed body gets the list error
   * rather than the authentication message.
   */
  @POST
 @Path("/scenarioList")
 @Compress
 @Produces(MediaType.APPLICATION_JSON)
 public Response scenarioList(@HeaderParam("cctx") String cctx , @QueryParam("cavToken") String cavToken, String faultInfo){
  try{
   //To get the user name from token
   String user = NethavocUtil.getUserFromPayLoad(cctx, cavToken, null,null);
   NetHavocExtLogger.log(20000, className, "scenarioList", "user = " + user);
   
   //JSON string to request object
   ObjectMapper mapper = new ObjectMapper();
   mapper.configure(DeserializationConfig.Feature.FAIL_ON_UNKNOWN_PROPERTIES, false);
   NethavocRequestDTO requestObj = mapper.readValue(faultInfo, NethavocRequestDTO.class);

   // The service receives the parsed request and user; cctx is not passed on.
   if (user.equals(NethavocConstants.INVALID_USER)) {
     //create a fail object
     JSONObject responseObj = new JSONObject();
     responseObj.put("message", "Error in authenticate the request, Please check the token/cctx in request header and try again.");
     responseObj.put("resultStatus", "ERROR");
     
     //return result
     return Response.ok(NethavocUtil.convertTOJSON(responseObj), MediaType.APPLICATION_JSON).build();
   }
   
   //call method to get scenario list
   return Response.ok(NethavocUtil.convertTOJSON(nethavocService.scenarioList(requestObj, user)), MediaType.APPLICATION_JSON).build();
   
  }catch(Exception e){
   NetHavocExtLogger.log(40000, className, "scenarioList", "Exception = "+e.getMessage(), e);
   //create a fail object
   JSONObject responseObj = new JSONObject();
   responseObj.put("message", "Error in getting scenario list.");
   responseObj.put("resultStatus", "ERROR");
   
   //return result
   return Response.ok(NethavocUtil.convertTOJSON(responseObj), MediaType.APPLICATION_JSON).build();
  }

}
  
  /**
   * Deletes havocs of a particular run, identified by an untyped JSONObject body; the service
   * receives the request and user only.
   */
  @POST
 @Path("/deleteHavocRunWise")
 @Compress
 @Produces(MediaType.APPLICATION_JSON)
 public Response deleteHavocRunWise(@HeaderParam("cctx") String cctx, @QueryParam("cavToken") String cavToken, String faultInfo){
  try{
   //JSON string to request object
   ObjectMapper mapper = new ObjectMapper();
   mapper.configure(DeserializationConfig.Feature.FAIL_ON_UNKNOWN_PROPERTIES, false);
   JSONObject requestObj = mapper.readValue(faultInfo, JSONObject.class);
   
   NetHavocExtLogger.log(20000, className, "configureScenario", "requestObj = " + requestObj.toString());
   
   //To get the user name from token
   String user = NethavocUtil.getUserFromPayLoad(cctx, cavToken, null,null);
   NetHavocExtLogger.log(20000, className, "deleteHavocRunWise", "user = " + user);
   
   // Same sentinel check; the run-wise delete is not attempted for an invalid user.
   if (user.equals(NethavocConstants.INVALID_USER)) {
     //create a fail object
     JSONObject responseObj = new JSONObject();
     responseObj.put("message", "Error in authenticate the request, Please check the token/cctx in request header and try again.");
     responseObj.put("resultStatus", "ERROR");
     
     //return result
     return Response.ok(NethavocUtil.convertTOJSON(responseObj), MediaType.APPLICATION_JSON).build();
   }
   
   //call method to delete run wise havoc
   return Response.ok(NethavocUtil.convertTOJSON(nethavocService.deleteHavocRunWise(requestObj, user)), MediaType.APPLICATION_JSON).build();
   
  }catch(Exception e){
   NetHavocExtLogger.log(40000, className, "deleteHavocRunWise", "Exception = "+e.getMessage(), e);
   //create a fail object
   JSONObject responseObj = new JSONObject();
   responseObj.put("message", "Error in delete run wise havoc");
   responseObj.put("resultStatus", "ERROR");
   
   //return result
   return Response.ok(NethavocUtil.convertTOJSON(responseObj), MediaType.APPLICATION_JSON).build();
  }

}
  
  /**
   * Reads a scenario's description using an untyped JSONObject body that is passed straight to the
   * service together with the user.
   */
  @POST
 @Path("/getScenarioDescription")
 @Compress
 @Produces(MediaType.APPLICATION_JSON)
 public Response getScenarioDescription(@HeaderParam("cctx") String cctx, @QueryParam("cavToken") String cavToken,String faultInfo){
  try{
   //JSON string to request object
   ObjectMapper mapper = new ObjectMapper();
   mapper.configure(DeserializationConfig.Feature.FAIL_ON_UNKNOWN_PROPERTIES, false);
   JSONObject requestObj = mapper.readValue(faultInfo, JSONObject.class);
   NetHavocExtLogger.log(20000, className, "getScenarioDescription", "requestObj= " + requestObj.toString());
   
   //To get the user name from token
   String user = NethavocUtil.getUserFromPayLoad(cctx, cavToken, null,null);
   NetHavocExtLogger.log(20000, className, "getScenarioDescription", "getScenarioDescription Called");
   
   // On a match the service is not called and the authentication error is returned.
   if (user.equals(NethavocConstants.INVALID_USER)) {
     //create a fail object
     JSONObject responseObj = new JSONObject();
     responseObj.put("message", "Error in authenticate the request, Please check the token/cctx in request header and try again.");
     responseObj.put("resultStatus", "ERROR");
     
     //return result
     return Response.ok(NethavocUtil.convertTOJSON(responseObj), MediaType.APPLICATION_JSON).build();
   }
   
   //call method to get scenario description
   return Response.ok(NethavocUtil.convertTOJSON(nethavocService.getScenarioDescription(requestObj, user)), MediaType.APPLICATION_JSON).build();
   
  }catch(Exception e){
   NetHavocExtLogger.log(40000, className, "getScenarioDescription", "Exception = "+e.getMessage(), e);
   //create a fail object
   JSONObject responseObj = new JSONObject();
   responseObj.put("message", "Error in update havoc and try again.");
   responseObj.put("resultStatus", "ERROR");
   
   //return result
   return Response.ok(NethavocUtil.convertTOJSON(responseObj), MediaType.APPLICATION_JSON).build();
  }

}
  
  /**
   * Copies a scenario described by an untyped JSONObject body; the service receives the request,
   * user and cctx.
   */
  @POST
 @Path("/copyScenario")
 @Compress
 @Produces(MediaType.APPLICATION_JSON)
 public Response copyScenario(@HeaderParam("cctx") String cctx, @QueryParam("cavToken") String cavToken, String faultInfo){
  try{
   //JSON string to request object
   ObjectMapper mapper = new ObjectMapper();
   mapper.configure(DeserializationConfig.Feature.FAIL_ON_UNKNOWN_PROPERTIES, false);
   JSONObject requestObj = mapper.readValue(faultInfo, JSONObject.class);
   NetHavocExtLogger.log(20000, className, "copyScenario", "requestObj = " + requestObj.toString());
   
   //To get the user name from token
   String user = NethavocUtil.getUserFromPayLoad(cctx, cavToken, null,null);
   NetHavocExtLogger.log(20000, className, "copyScenario", "user = " + user);
   
   // Authentication runs only after the body has parsed and been logged.
   if (user.equals(NethavocConstants.INVALID_USER)) {
     //create a fail object
     JSONObject responseObj = new JSONObject();
     responseObj.put("message", "Error in authenticate the request, Please check the token/cctx in request header and try again.");
     responseObj.put("resultStatus", "ERROR");
     
     //return result
     return Response.ok(NethavocUtil.convertTOJSON(responseObj), MediaType.APPLICATION_JSON).build();
   }
   
   //call method to copy scenario
   return Response.ok(NethavocUtil.convertTOJSON(nethavocService.copyScenario(requestObj, user, cctx)), MediaType.APPLICATION_JSON).build();
   
  }catch(Exception e){
   NetHavocExtLogger.log(40000, className, "copyScenario", "Exception = "+e.getMessage(), e);
   //create a fail object
   JSONObject responseObj = new JSONObject();
   responseObj.put("message", "Error in copy scenario");
   responseObj.put("resultStatus", "ERROR");
   
   //return result
   return Response.ok(NethavocUtil.convertTOJSON(responseObj), MediaType.APPLICATION_JSON).build();
  }

}
  
  /**
   * Restores a scenario described by an untyped JSONObject body; the service receives the request,
   * user and cctx.
   */
  @POST
 @Path("/restoreScenario")
 @Compress
 @Produces(MediaType.APPLICATION_JSON)
 public Response restoreScenario(@HeaderParam("cctx") String cctx, @QueryParam("cavToken") String cavToken, String faultInfo){
  try{
   //JSON string to request object
   ObjectMapper mapper = new ObjectMapper();
   mapper.configure(DeserializationConfig.Feature.FAIL_ON_UNKNOWN_PROPERTIES, false);
   JSONObject requestObj = mapper.readValue(faultInfo, JSONObject.class);
   NetHavocExtLogger.log(20000, className, "restoreScenario", "requestObj = " + requestObj.toString());
   
   //To get the user name from token
   String user = NethavocUtil.getUserFromPayLoad(cctx, cavToken, null,null);
   NetHavocExtLogger.log(20000, className, "restoreScenario", "user = " + user);
   
   // Same sentinel check as the other scenario endpoints; the restore is not attempted for an
   // invalid user.
   if (user.equals(NethavocConstants.INVALID_USER)) {
     //create a fail object
     JSONObject responseObj = new JSONObject();
     responseObj.put("message", "Error in authenticate the request, Please check the token/cctx in request header and try again.");
     responseObj.put("resultStatus", "ERROR");
     
     //return result
     return Response.ok(NethavocUtil.convertTOJSON(responseObj), MediaType.APPLICATION_JSON).build();
   }
   
   //call method to restore scenario
   return Response.ok(NethavocUtil.convertTOJSON(nethavocService.restoreScenario(requestObj, user, cctx)), MediaType.APPLICATION_JSON).build();
   
  }catch(Exception e){
   NetHavocExtLogger.log(40000, className, "restoreScenario", "Exception = "+e.getMessage(), e);
   //create a fail object
   JSONObject responseObj = new JSONObject();
   responseObj.put("message", "Error in restore scenario");
   responseObj.put("resultStatus", "ERROR");
   
   //return result
   return Response.ok(NethavocUtil.convertTOJSON(responseObj), MediaType.APPLICATION_JSON).build();
  }

}
  /**
   * Asks the service for a copy name for a scenario, from an untyped JSONObject body and the user.
   */
  @POST
 @Path("/getScenarioCopyName")
 @Compress
 @Produces(MediaType.APPLICATION_JSON)
 public Response getScenarioCopyName(@HeaderParam("cctx") String cctx, @QueryParam("cavToken") String cavToken, String faultInfo){
  try{
   //JSON string to request object
   ObjectMapper mapper = new ObjectMapper();
   mapper.configure(DeserializationConfig.Feature.FAIL_ON_UNKNOWN_PROPERTIES, false);
   JSONObject requestObj = mapper.readValue(faultInfo, JSONObject.class);
   NetHavocExtLogger.log(20000, className, "restoreScenario", "requestObj = " + requestObj.toString());
   
   //To get the user name from token
   String user = NethavocUtil.getUserFromPayLoad(cctx, cavToken, null,null);
   NetHavocExtLogger.log(20000, className, "getScenarioCopyName", "user = " + user);
   
   if (user.equals(NethavocConstants.INVALID_USER)) {
     //create a fail object
     JSONObject responseObj = new JSONObject();
     responseObj.put("message", "Error in authenticate the request, Please check the token/cctx in request header and try again.");
     responseObj.put("resultStatus", "ERROR");
     
     //return result
     return Response.ok(NethavocUtil.convertTOJSON(responseObj), MediaType.APPLICATION_JSON).build();
   }
   
   //call method to get scenario copy name
   return Response.ok(NethavocUtil.convertTOJSON(nethavocService.getScenarioCopyName(requestObj, user)), MediaType.APPLICATION_JSON).build();
   
  }catch(Exception e){
   NetHavocExtLogger.log(40000, className, "getScenarioCopyName", "Exception = "+e.getMessage(), e);
   //create a fail object
   JSONObject responseObj = new JSONObject();
   responseObj.put("message", "Error in getScenarioCopyName");
   // This error object puts ERROR under the key getScenarioCopyName, not resultStatus, so clients
   // of this endpoint must look for that key.
   responseObj.put("getScenarioCopyName", "ERROR");
   
   //return result
   return Response.ok(NethavocUtil.convertTOJSON(responseObj), MediaType.APPLICATION_JSON).build();
  }

}
  
  /**
   * Lists network interfaces on the servers in the request. After authentication,
   * setDynamicServers adjusts the request before the service call, and the service result is
   * handed to Response.ok as is, without convertTOJSON, so whatever getInterface returns is
   * written as the entity.
   */
  @POST
 @Path("/getInterface")
 @Compress
 @Produces(MediaType.APPLICATION_JSON)
 public Response getInterface(@HeaderParam("cctx") String cctx, @QueryParam("cavToken") String cavToken, String faultInfo){
  try{
   //JSON string to request object
   ObjectMapper mapper = new ObjectMapper();
   mapper.configure(DeserializationConfig.Feature.FAIL_ON_UNKNOWN_PROPERTIES, false);
   Request requestObj = mapper.readValue(faultInfo, Request.class);
   NetHavocExtLogger.log(20000, className, "getInterface", "requestObj = " + requestObj.toString());
   
   //To get the user name from token
   String user = NethavocUtil.getUserFromPayLoad(cctx, cavToken, null,null);
   NetHavocExtLogger.log(20000, className, "getInterface", "user = " + user);
   
   // Rejection comes before setDynamicServers, so a refused request never triggers the server
   // expansion.
   if (user.equals(NethavocConstants.INVALID_USER)) {
     //create a fail object
     JSONObject responseObj = new JSONObject();
     responseObj.put("message", "Error in authenticate the request, Please check the token/cctx in request header and try again.");
     responseObj.put("resultStatus", "ERROR");
     
     //return result
     return Response.ok(NethavocUtil.convertTOJSON(responseObj), MediaType.APPLICATION_JSON).build();
   }
   
   //set dynamic servers
   NethavocUtil.setDynamicServers(requestObj);
   
   //call method to get interfaces
   return Response.ok(nethavocService.getInterface(requestObj, user), MediaType.APPLICATION_JSON).build();
   
  }catch(Exception e){
   NetHavocExtLogger.log(40000, className, "getInterface", "Exception = "+e.getMessage(), e);
   //create a fail object
   JSONObject responseObj = new JSONObject();
   responseObj.put("message", "Error in getInterface");
   // The error object carries ERROR under the key getInterface rather than resultStatus.
   responseObj.put("getInterface", "ERROR");
   
   //return result
   return Response.ok(NethavocUtil.convertTOJSON(responseObj), MediaType.APPLICATION_JSON).build();
  }

}
  
  
  /**
   * Returns a JSONObject instead of a Response, leaving serialization to the JAX-RS provider for
   * that type. Success and failure are both built here: the service's string result is wrapped
   * under cpuCores, and errors use the message key plus a getInterface key.
   */
  @POST
 @Path("/getCpuCores")
 @Compress
 @Produces(MediaType.APPLICATION_JSON)
 public JSONObject getCpuCores(@HeaderParam("cctx") String cctx, @QueryParam("cavToken") String cavToken, String faultInfo){
  	  try{
       					//JSON string to request object
       					 ObjectMapper mapper = new ObjectMapper();
       					 mapper.configure(DeserializationConfig.Feature.FAIL_ON_UNKNOWN_PROPERTIES, false);
       					 // The instance serves only to reach getUserFromPayLoad, which the other
       					 // endpoints call on the class directly.
       					 NethavocUtil nutil = new NethavocUtil();
       					
       					 Request requestObj = mapper.readValue(faultInfo, Request.class);
       					 
       					 NetHavocExtLogger.log(20000, className, "getCpuCores", "requestObj = " + requestObj.toString());

       					 //To get the user name from token
       					 String user = nutil.getUserFromPayLoad(cctx, cavToken, null,null);
       		             NetHavocExtLogger.log(20000, className, "getCpuCores", "user = " + user);

       					 // On a match the JSONObject error is returned directly and the service is
       					 // not called.
       					 if (user.equals(NethavocConstants.INVALID_USER)) {
       					 //create a fail object
       					   JSONObject responseObj = new JSONObject();
       					   responseObj.put("message", "Error in authenticate the request, Please check the token/cctx in request header and try again.");
       					   responseObj.put("resultStatus", "ERROR");

       					 //return result
       					   return responseObj;
       					 }

       					 //to get cpu cores details
       					 String res = nethavocService.getCpuCores(requestObj, user);
       					 JSONObject resp = new JSONObject();
       					 // The service string is stored unchanged under cpuCores; a null result
       					 // gives a cpuCores entry holding null.
       					 resp.put("cpuCores", res);
       					// return result
	                                 return resp;

       	 }catch(Exception e){
       		 NetHavocExtLogger.log(40000, className, "getCpuCores", "Exception = "+e.getMessage(), e);
       					 //create a fail object
       					JSONObject responseObj = new JSONObject();
       					responseObj.put("message", "Error in getInterface");
       					// Errors from this endpoint reuse the getInterface key and message, so
       					// clients must check for that key here.
       					responseObj.put("getInterface", "ERROR");

       					 //return result
       					 return responseObj;
       					        }

}
  
  
  
  
  
  /**
   * Lists disk partitions. Like getInterface, it applies setDynamicServers after authentication
   * and returns the service result without convertTOJSON.
   */
  @POST
 @Path("/getDiskPartition")
 @Compress
 @Produces(MediaType.APPLICATION_JSON)
 public Response getDiskPartition(@HeaderParam("cctx") String cctx, @QueryParam("cavToken") String cavToken, String faultInfo){
  try{
   //JSON string to request object
   ObjectMapper mapper = new ObjectMapper();
   mapper.configure(DeserializationConfig.Feature.FAIL_ON_UNKNOWN_PROPERTIES, false);
   Request requestObj = mapper.readValue(faultInfo, Request.class);
     NetHavocExtLogger.log(20000, className, "getInterface", "requestObj = " + requestObj.toString());
   
   //To get the user name from token
   String user = NethavocUtil.getUserFromPayLoad(cctx, cavToken, null,null);
     NetHavocExtLogger.log(20000, className, "getInterface", "user = " + user);
   
   // Rejection happens before setDynamicServers and before any partition lookup.
   if (user.equals(NethavocConstants.INVALID_USER)) {
     //create a fail object
     JSONObject responseObj = new JSONObject();
     responseObj.put("message", "Error in authenticate the request, Please check the token/cctx in request header and try again.");
     responseObj.put("resultStatus", "ERROR");
     
     //return result
     return Response.ok(NethavocUtil.convertTOJSON(responseObj), MediaType.APPLICATION_JSON).build();
   }
   
   //set dynamic servers
   NethavocUtil.setDynamicServers(requestObj);
   
   //call method to get disk partitions
   return Response.ok(nethavocService.getDiskPartition(requestObj, user), MediaType.APPLICATION_JSON).build();
   
  }catch(Exception e){
   NetHavocExtLogger.log(40000, className, "getDiskPartition", "Exception = "+e.getMessage(), e);
   //create a fail object
   JSONObject responseObj = new JSONObject();
   responseObj.put("message", "Error in getInterface");
   // The error object carries ERROR under the getInterface key rather than resultStatus.
   responseObj.put("getInterface", "ERROR");
   
   //return result
   return Response.ok(NethavocUtil.convertTOJSON(responseObj), MediaType.APPLICATION_JSON).build();
  }

}

  /**
   * Returns NetHavoc graph data from an untyped JSONObject body; the service result is serialized
   * with convertTOJSON.
   */
  @POST
 @Path("/NetHavocgraph")
 @Compress
 @Produces(MediaType.APPLICATION_JSON)
 public Response NetHavocgraph(@HeaderParam("cctx") String cctx, @QueryParam("cavToken") String cavToken, String faultInfo){
  try{
   //JSON string to request object
   ObjectMapper mapper = new ObjectMapper();
   mapper.configure(DeserializationConfig.Feature.FAIL_ON_UNKNOWN_PROPERTIES, false);
     JSONObject requestObj = mapper.readValue(faultInfo, JSONObject.class);
     NetHavocExtLogger.log(20000, className, "getInterface", "requestObj = " + requestObj.toString());
   
   //To get the user name from token
   String user = NethavocUtil.getUserFromPayLoad(cctx, cavToken, null,null);
     NetHavocExtLogger.log(20000, className, "getInterface", "user = " + user);
   
   // On a match the graph service is not called.
   if (user.equals(NethavocConstants.INVALID_USER)) {
     //create a fail object
     JSONObject responseObj = new JSONObject();
     responseObj.put("message", "Error in authenticate the request, Please check the token/cctx in request header and try again.");
     responseObj.put("resultStatus", "ERROR");
     
     //return result
     return Response.ok(NethavocUtil.convertTOJSON(responseObj), MediaType.APPLICATION_JSON).build();
   }
   
   //call method to get nethavoc graph data
   return Response.ok(NethavocUtil.convertTOJSON(nethavocService.NetHavocgraph(requestObj, user)), MediaType.APPLICATION_JSON).build();
   
  }catch(Exception e){
   NetHavocExtLogger.log(40000, className, "NetHavocgraph", "Exception = "+e.getMessage(), e);
   //create a fail object
   JSONObject responseObj = new JSONObject();
   responseObj.put("message", "Error in getInterface");
   // The error object carries ERROR under the getInterface key rather than resultStatus.
   responseObj.put("getInterface", "ERROR");
   
   //return result
   return Response.ok(NethavocUtil.convertTOJSON(responseObj), MediaType.APPLICATION_JSON).build();
  }

}
  
  /**
   * Checks a file path for Docker use; the parsed Request and the user go to the service, and its
   * result is serialized with convertTOJSON.
   */
  @POST
  @Path("/getValidateFilePathForDocker")
  @Compress
  @Produces(MediaType.APPLICATION_JSON)
  public Response getValidateFilePathForDocker(@HeaderParam("cctx") String cctx, @QueryParam("cavToken") String cavToken, String faultInfo){
   try{
    //JSON string to request object
    ObjectMapper mapper = new ObjectMapper();
    mapper.configure(DeserializationConfig.Feature.FAIL_ON_UNKNOWN_PROPERTIES, false);
    Request requestObj = mapper.readValue(faultInfo, Request.class);
      NetHavocExtLogger.log(20000, className, "getInterface", "requestObj = " + requestObj.toString());

    //To get the user name from token
    String user = NethavocUtil.getUserFromPayLoad(cctx, cavToken,null, null);
      NetHavocExtLogger.log(20000, className, "getInterface", "user = " + user);

    if (user.equals(NethavocConstants.INVALID_USER)) {
      //create a fail object
      JSONObject responseObj = new JSONObject();
      responseObj.put("message", "Error in authenticate the request, Please check the token/cctx in request header and try again.");
      responseObj.put("resultStatus", "ERROR");

      //return result
      return Response.ok(NethavocUtil.convertTOJSON(responseObj), MediaType.APPLICATION_JSON).build();
    }

    //call method to validate the file path for docker
    return Response.ok(NethavocUtil.convertTOJSON(nethavocService.getValidateFilePathForDocker(requestObj, user)), MediaType.APPLICATION_JSON).build();

   }catch(Exception e){
    NetHavocExtLogger.log(40000, className, "getValidateFilePathForDocker", "Exception = "+e.getMessage(), e);
    //create a fail object
    JSONObject responseObj = new JSONObject();
    responseObj.put("message", "Error in getValidateFilePathForDocker");
    // ERROR is stored under the key getValidateFilePathForDocker rather than resultStatus.
    responseObj.put("getValidateFilePathForDocker", "ERROR");

    //return result
    return Response.ok(NethavocUtil.convertTOJSON(responseObj), MediaType.APPLICATION_JSON).build();

   }

  }
  
  /**
   * Reports total memory. Unlike getInterface and getDiskPartition it does not call
   * setDynamicServers, yet it also returns the service result without convertTOJSON.
   */
  @POST
  @Path("/getTotalMemory")
  @Compress
  @Produces(MediaType.APPLICATION_JSON)
  public Response getTotalMemory(@HeaderParam("cctx") String cctx, @QueryParam("cavToken") String cavToken, String faultInfo){
   try{
    //JSON string to request object
    ObjectMapper mapper = new ObjectMapper();
    mapper.configure(DeserializationConfig.Feature.FAIL_ON_UNKNOWN_PROPERTIES, false);
    Request requestObj = mapper.readValue(faultInfo, Request.class);
      NetHavocExtLogger.log(20000, className, "getTotalMemory", "requestObj = " + requestObj.toString());

    //To get the user name from token
    String user = NethavocUtil.getUserFromPayLoad(cctx, cavToken, null,null);
      NetHavocExtLogger.log(20000, className, "getTotalMemory", "user = " + user);

    if (user.equals(NethavocConstants.INVALID_USER)) {
      //create a fail object
      JSONObject responseObj = new JSONObject();
      responseObj.put("message", "Error in authenticate the request, Please check the token/cctx in request header and try again.");
      responseObj.put("resultStatus", "ERROR");

      //return result
      return Response.ok(NethavocUtil.convertTOJSON(responseObj), MediaType.APPLICATION_JSON).build();
    }

    //call method to get total memory
    return Response.ok(nethavocService.getTotalMemory(requestObj, user), MediaType.APPLICATION_JSON).build();

   }catch(Exception e){
    NetHavocExtLogger.log(40000, className, "getTotalMemory", "Exception = "+e.getMessage(), e);
    //create a fail object
    JSONObject responseObj = new JSONObject();
    responseObj.put("message", "Error in getTotalMemory");
    // ERROR is stored under the key getTotalMemory rather than resultStatus.
    responseObj.put("getTotalMemory", "ERROR");

    //return result
    return Response.ok(NethavocUtil.convertTOJSON(responseObj), MediaType.APPLICATION_JSON).build();

   }

  }

  /**
   * Lists scenarios for reporting. As in scenarioList, the user is resolved before parsing but
   * checked after it, so parse errors win over authentication errors.
   */
  @POST
  @Path("/scenarioListForReport")
  @Compress
  @Produces(MediaType.APPLICATION_JSON)
  public Response scenarioListForReport(@HeaderParam("cctx") String cctx, @QueryParam("cavToken") String cavToken,String faultInfo){
    try{
      //To get the user name from token
      String user = NethavocUtil.getUserFromPayLoad(cctx, cavToken, null,null);

      //JSON string to request object
      ObjectMapper mapper = new ObjectMapper();
      mapper.configure(DeserializationConfig.Feature.FAIL_ON_UNKNOWN_PROPERTIES, false);
      NethavocRequestDTO requestObj = mapper.readValue(faultInfo, NethavocRequestDTO.class);

      NetHavocExtLogger.log(20000, className, "scenarioListForReport", "requestObj = " + requestObj.toString());

      // The service receives the request and user; cctx is not passed on.
      if (user.equals(NethavocConstants.INVALID_USER)) {
        //create a fail object
        JSONObject responseObj = new JSONObject();
        responseObj.put("message", "Error in authenticate the request, Please check the token/cctx in request header and try again.");
        responseObj.put("resultStatus", "ERROR");

        //return result
        return Response.ok(NethavocUtil.convertTOJSON(responseObj), MediaType.APPLICATION_JSON).build();
      }

      //call method to get scenario list for report
      return Response.ok(NethavocUtil.convertTOJSON(nethavocService.scenarioListForReport(requestObj, user)), MediaType.APPLICATION_JSON).build();

    }catch(Exception e){
      NetHavocExtLogger.log(40000, className, "scenarioListForReport", "Exception = "+e.getMessage(), e);
      //create a fail object
      JSONObject responseObj = new JSONObject();
      // On any failure this endpoint replies with the activate-havoc message rather than one about
      // report lists.
      responseObj.put("message", "Error in activate havoc.");
      responseObj.put("resultStatus", "ERROR");

      //return result
      return Response.ok(NethavocUtil.convertTOJSON(responseObj), MediaType.APPLICATION_JSON).build();
    }
  }

  // Loads the NetHavoc graph dashboard for the given request.
  @POST
  @Path("nethavocGraphLoad")
  @Compress
  @Produces(MediaType.APPLICATION_JSON)
  @Consumes(MediaType.APPLICATION_JSON)
  public Response openGraphForNetHavoc(NethavocGraphReq loadDashboardReqDto) {
    // No token check and no try/catch: the JSON body is bound to NethavocGraphReq by the JAX-RS
    // provider, and any service exception propagates to the container instead of becoming a JSON
    // error.
    DashboardLoadResponseDTO dashResDto = nethavocService.openGraphOnDashboardforNH(loadDashboardReqDto);
    // status() overrides the 200 set by ok(), so unlike the other endpoints this one reports its
    // outcome through the HTTP status taken from the DTO via StatusUtils; the DTO must therefore
    // be non-null.
    return Response
        .ok(ServiceUtils.convertTOJSON(dashResDto), MediaType.APPLICATION_JSON)
        .status(StatusUtils.convertHTTPStatusCodeFromCode(dashResDto.getStatus())).build();
  }

  /**
   * Returns NetHavoc metric information as a JSONObject. It reads no body; the token only gates
   * access and the service call takes no arguments.
   */
  @POST
  @Path("/netHavocMetrixInfo")
  @Compress
  @Produces(MediaType.APPLICATION_JSON)
  public JSONObject netHavocMetrixInfo(@HeaderParam("cctx") String cctx, @QueryParam("cavToken") String cavToken) {

    try {
      NethavocUtil nutil = new NethavocUtil();

      NetHavocExtLogger.log(20000, className, "netHavocMetrixInfo", "Method netHavocMetrixInfo start");
      String user = NethavocUtil.getUserFromPayLoad(cctx, cavToken, null,null);
      NetHavocExtLogger.log(20000, className, "netHavocMetrixInfo", "user = " + user);
      // On a match the JSONObject error is returned directly and the service is not called.
      if (user.equals(NethavocConstants.INVALID_USER)) {
        //create a fail object
        JSONObject responseObj = new JSONObject();
        responseObj.put("message", "Error in authenticate the request, Please check the token/cctx in request header and try again.");
        responseObj.put("resultStatus", "ERROR");

        //return result
        return responseObj;
      }
      // The service's JSONObject is returned unchanged and serialized by the JAX-RS provider, with
      // no convertTOJSON step.
      return nethavocService.netHavocMetrixInfo();
    } catch (Exception e) {
      NetHavocExtLogger.log(40000, className, "netHavocMetrixInfo", "Exception = "+e.getMessage(), e);
      JSONObject responseObj = new JSONObject();
      // This error object holds only a message, with no resultStatus key.
      responseObj.put("message", "Error in getting nethavoc metrix configuration");
      return responseObj;
    }

  }
  
  /**
   * Changes the state of whatever the untyped JSONObject body names; the service receives the
   * request, user and cctx.
   */
  @POST
 @Path("/changeState")
 @Compress
 @Produces(MediaType.APPLICATION_JSON)
 public Response changeState(@HeaderParam("cctx") String cctx, @QueryParam("cavToken") String cavToken, String faultInfo){
  try{
   //JSON string to request object
   ObjectMapper mapper = new ObjectMapper();
   mapper.configure(DeserializationConfig.Feature.FAIL_ON_UNKNOWN_PROPERTIES, false);
   JSONObject requestObj = mapper.readValue(faultInfo, JSONObject.class);
     NetHavocExtLogger.log(20000, className, "changeState", "requestObj = " + requestObj.toString());
   
   //To get the user name from token
   String user = NethavocUtil.getUserFromPayLoad(cctx, cavToken, null,null);
   
   // On a match the state change is not attempted.
   if (user.equals(NethavocConstants.INVALID_USER)) {
     //create a fail object
     JSONObject responseObj = new JSONObject();
     responseObj.put("message", "Error in authenticate the request, Please check the token/cctx in request header and try again.");
     responseObj.put("resultStatus", "ERROR");
     
     //return result
     return Response.ok(NethavocUtil.convertTOJSON(responseObj), MediaType.APPLICATION_JSON).build();
   }
   
   //call method to change state
   return Response.ok(NethavocUtil.convertTOJSON(nethavocService.changeState(requestObj, user, cctx)), MediaType.APPLICATION_JSON).build();
   
  }catch(Exception e){
   NetHavocExtLogger.log(40000, className, "changeState", "Exception = "+e.getMessage(), e);
   //create a fail object
   JSONObject responseObj = new JSONObject();
   responseObj.put("message", "Error in changeState.");
   responseObj.put("resultStatus", "ERROR");
   
   //return result
   return Response.ok(NethavocUtil.convertTOJSON(responseObj), MediaType.APPLICATION_JSON).build();
  }

}
  
  
  /**
   * Exports a scenario. The user only gates access: the service receives the request and cctx, not
   * the user name.
   */
  @POST
  @Path("/exportScenario")
  @Compress
  @Produces(MediaType.APPLICATION_JSON)
  public Response exportScenario(@HeaderParam("cctx") String cctx, @QueryParam("cavToken") String cavToken, String faultInfo) {
   try {
    // To get the user name from token
    String user = "";

    // JSON string to request object
    ObjectMapper mapper = new ObjectMapper();
    mapper.configure(DeserializationConfig.Feature.FAIL_ON_UNKNOWN_PROPERTIES, false);
    JSONObject requestObj = mapper.readValue(faultInfo, JSONObject.class);
      NetHavocExtLogger.log(20000, className, "exportScenario", "requestObj = " + requestObj.toString());
    user = NethavocUtil.getUserFromPayLoad(cctx, cavToken, null,null);
      NetHavocExtLogger.log(20000, className, "exportScenario", "user = " + user);
    // Rejection comes after the body has been parsed and logged.
    if (user.equals(NethavocConstants.INVALID_USER)) {
      //create a fail object
      JSONObject responseObj = new JSONObject();
      responseObj.put("message", "Error in authenticate the request, Please check the token/cctx in request header and try again.");
      responseObj.put("resultStatus", "ERROR");

      //return result
      return Response.ok(NethavocUtil.convertTOJSON(responseObj), MediaType.APPLICATION_JSON).build();
    }
    // exportScenario is called with cctx as its second argument, so any per-user scoping must come
    // from the context rather than the resolved name.
    return Response.ok(NethavocUtil.convertTOJSON(nethavocService.exportScenario(requestObj, cctx)), MediaType.APPLICATION_JSON).build();

   } catch (Exception e) {
    // This catch writes nothing to the log; the client still receives message and resultStatus
    // ERROR.
    JSONObject responseObj = new JSONObject();
    responseObj.put("message", "Error in export Scenario run wise havoc");
    responseObj.put("resultStatus", "ERROR");
    //return result
    return Response.ok(NethavocUtil.convertTOJSON(responseObj), MediaType.APPLICATION_JSON).build();
   }
  }

  /**
   * Imports a scenario from an ImportScenarioDTO body. As with export, the user only gates access
   * and the service receives the request and cctx.
   */
  @POST
  @Path("/importScenario")
  @Compress
  @Produces(MediaType.APPLICATION_JSON)
  public Response importScenario(@HeaderParam("cctx") String cctx, @QueryParam("cavToken") String cavToken, String faultInfo) {
   try {
    // JSON string to request object
    ObjectMapper mapper = new ObjectMapper();
    mapper.configure(DeserializationConfig.Feature.FAIL_ON_UNKNOWN_PROPERTIES, false);
    ImportScenarioDTO requestObj = mapper.readValue(faultInfo, ImportScenarioDTO.class);
      NetHavocExtLogger.log(20000, className, "importScenario", "requestObj = " + requestObj.toString());

    // To get the user name from token
    String user = NethavocUtil.getUserFromPayLoad(cctx, cavToken, null,null);
      NetHavocExtLogger.log(20000, className, "importScenario", "user = " + user);
    // On a match the import is not attempted.
    if (user.equals(NethavocConstants.INVALID_USER)) {
      // create a fail object
      JSONObject responseObj = new JSONObject();
      responseObj.put("message", "Error in authenticate the request, Please check the token/cctx in request header and try again.");
      responseObj.put("resultStatus", "ERROR");
      // return result
      return Response.ok(NethavocUtil.convertTOJSON(responseObj), MediaType.APPLICATION_JSON).build();
    }

    //call method to import scenario
    return Response.ok(NethavocUtil.convertTOJSON(nethavocService.importScenario(requestObj, cctx)), MediaType.APPLICATION_JSON).build();

   } catch (Exception e) {
    NetHavocExtLogger.log(40000, className, "importScenario", "Exception = "+e.getMessage(), e);
    // create a fail object
    JSONObject responseObj = new JSONObject();
    responseObj.put("message", "Error in import scenario");
    responseObj.put("resultStatus", "ERROR");
    // return result
    return Response.ok(NethavocUtil.convertTOJSON(responseObj), MediaType.APPLICATION_JSON).build();
   }
 
  }
  
  /**
   * Reorders the havocs within a scenario from a RearrangeHavocDTO body; the service receives the
   * request, user and cctx.
   */
  @POST
 @Path("/rearrangeScenarioHavocs")
 @Compress
 @Produces(MediaType.APPLICATION_JSON)
 public Response rearrangeScenarioHavocs(@HeaderParam("cctx") String cctx, @QueryParam("cavToken") String cavToken,String faultInfo){
  try{
   //JSON string to request object
   ObjectMapper mapper = new ObjectMapper();
   mapper.configure(DeserializationConfig.Feature.FAIL_ON_UNKNOWN_PROPERTIES, false);
   RearrangeHavocDTO requestObj = mapper.readValue(faultInfo, RearrangeHavocDTO.class);
     NetHavocExtLogger.log(20000, className, "rearrangeScenarioHavocs ", "requestObj = " + requestObj.toString());
   
   //To get the user name from token
   String user = NethavocUtil.getUserFromPayLoad(cctx, cavToken,null, null);
     NetHavocExtLogger.log(20000, className, "rearrangeScenarioHavocs ", "user = " + user);
   // Same sentinel check; no reordering happens for an invalid user.
   if (user.equals(NethavocConstants.INVALID_USER)) {
     //create a fail object
     JSONObject responseObj = new JSONObject();
     responseObj.put("message", "Error in authenticate the request, Please check the token/cctx in request header and try again.");
     responseObj.put("resultStatus", "ERROR");
     
     //return result
     return Response.ok(NethavocUtil.convertTOJSON(responseObj), MediaType.APPLICATION_JSON).build();
   }
   
   //call method to rearrange scenario havocs
   return Response.ok(NethavocUtil.convertTOJSON(nethavocService.rearrangeScenarioHavocs(requestObj, user, cctx)), MediaType.APPLICATION_JSON).build();
   
  }catch(Exception e){
   NetHavocExtLogger.log(40000, className, "rearrangeScenarioHavocs", "Exception = "+e.getMessage(), e);
   //create a fail object
   JSONObject responseObj = new JSONObject();
   responseObj.put("message", "Error in rearrangeScenarioHavocs ");
   responseObj.put("resultStatus", "ERROR");
   
   //return result
   return Response.ok(NethavocUtil.convertTOJSON(responseObj), MediaType.APPLICATION_JSON).build();
  }

}
  
  /**
   * Returns complete havoc data for an untyped JSONObject body. The Java method name differs from
   * the path getCompleteHavocData, which is what clients call, and the service receives only the
   * request, with the user serving solely as an access check.
   */
  @POST
 @Path("/getCompleteHavocData")
 @Compress
 @Produces(MediaType.APPLICATION_JSON)
 public Response getCompeteHavocData(@HeaderParam("cctx") String cctx, @QueryParam("cavToken") String cavToken,String faultInfo){
  try{
   //JSON string to request object
   ObjectMapper mapper = new ObjectMapper();
   mapper.configure(DeserializationConfig.Feature.FAIL_ON_UNKNOWN_PROPERTIES, false);
   JSONObject requestObj = mapper.readValue(faultInfo, JSONObject.class);
   
     NetHavocExtLogger.log(20000, className, "getCompleteHavocData", "requestObj = " + requestObj.toString());

   //To get the user name from token
   String user = NethavocUtil.getUserFromPayLoad(cctx, cavToken, null,null);
     NetHavocExtLogger.log(20000, className, "getCompleteHavocData", "user = " + user);
   
   if (user.equals(NethavocConstants.INVALID_USER)) {
     //create a fail object
     JSONObject responseObj = new JSONObject();
     responseObj.put("message", "Error in authenticate the request, Please check the token/cctx in request header and try again.");
     responseObj.put("resultStatus", "ERROR");
     
     //return result
     return Response.ok(NethavocUtil.convertTOJSON(responseObj), MediaType.APPLICATION_JSON).build();
   }
   
   //call method to get complete havoc data
   return Response.ok(NethavocUtil.convertTOJSON(nethavocService.getCompleteHavocData(requestObj)), MediaType.APPLICATION_JSON).build();
   
  }catch(Exception e){
   NetHavocExtLogger.log(40000, className, "getCompleteHavocData", "Exception = "+e.getMessage(), e);
   //create a fail object
   JSONObject responseObj = new JSONObject();
   // Failures here reply with the delete-scenario message rather than one about havoc data.
   responseObj.put("message", "Error in delete scenario, Please try again.");
   responseObj.put("resultStatus", "ERROR");
   
   //return result
   return Response.ok(NethavocUtil.convertTOJSON(responseObj), MediaType.APPLICATION_JSON).build();
  }

}

  /**
   * Empty entry point: running the class directly does nothing, since the endpoints only work when
   * deployed in a JAX-RS container.
   */
  public static void main(String[] args) {}
}
