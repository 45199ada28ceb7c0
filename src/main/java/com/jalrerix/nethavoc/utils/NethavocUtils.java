/*
 * Static helpers for the NetHavoc REST layer: resolving the caller from a cctx or token, building
 * JSON bodies with Gson or json-simple, turning a scenario request into a shell-quoted argument
 * string, and running the havoc shell. A run flows from getScenarioCmdArgs, which builds the
 * arguments, to executeNHMangerScenario, which executes them, to parseOutputData, which picks
 * Status and Msg out of the output. No state is shared, and the private constructor blocks
 * instantiation.
 */
package com.jalrerix.nethavoc.utils;

import com.jalrerix.nethavoc.constants.NethavocConstants;
import com.jalrerix.nethavoc.dto.NethavocResBaseDTO;
import com.jalrerix.nethavoc.dto.NethavocScenarioRequestDTO;
import com.jalrerix.nethavoc.dto.RunNetHavocScenarioResponse;
import com.dorrerio.utils.CommonUtility;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.Vector;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.dorrerio.main.auditlogging.dto.HTTPHeaderInfo;
import org.json.simple.JSONObject;

import pac1.Bean.CmdExec;
import pac1.Bean.TestRunDetailsDTO;
import pac1.Bean.acl.main.RestAPITokenValidation;
import pac1.Bean.rptUtilsBean;

public class NethavocUtils {

    private NethavocUtils() {}

    private static final Logger logger = LogManager.getLogger(NethavocUtils.class);

    /**
     * Maps the three known error constants to fixed messages with status false. Any other message
     * leaves the DTO at its defaults. A null message throws on equals and falls into the catch,
     * which yields the generic error.
     */
    public static String sendDefaultResponse(String message)
    {
        NethavocResBaseDTO nethavocResBaseDTO = new NethavocResBaseDTO();
        try {

            if(message.equals(NethavocConstants.INVALID_USER))
            {
                nethavocResBaseDTO.setMsg("Error in authenticate the request, Please check the token/cctx in request header and try again.");
                nethavocResBaseDTO.setStatus(false);
            }
            else if(message.equals(NethavocConstants.EXCEPTIONRESPONSE))
            {
                nethavocResBaseDTO.setMsg("Error, please try again.");
                nethavocResBaseDTO.setStatus(false);
            }
            else if(message.equals(NethavocConstants.INCOMPLETE_PARAM))
            {
                nethavocResBaseDTO.setMsg("Error, Path Param not complete");
                nethavocResBaseDTO.setStatus(false);
            }

        } catch (Exception e) {
            nethavocResBaseDTO.setMsg("Error, please try again.");
            nethavocResBaseDTO.setStatus(false);
        }

        return convertTOJSON(nethavocResBaseDTO);
    }
    
    /**
     * A non-null cctx takes priority, and the token is not consulted even when the cctx resolves
     * to no user. Every failure, including exceptions, returns the INVALID_USER constant rather
     * than null, so callers must compare against that constant.
     */
    public static String getUserFromPayLoad(String cctx, String cavToken)
    {
        try
        {
            String user = "";
            if(cctx != null)
            {
                user = rptUtilsBean.getUserNameFrmCctx(cctx);
                if(user == null)
                {
                    return NethavocConstants.INVALID_USER;
                }
                return user;
            }
            else if(cavToken != null)
            {
                user = validateToken(cavToken);
                if(user != null)
                {
                    return user;
                }
                else
                {
                    return NethavocConstants.INVALID_USER;
                }
            }
            else
            {
                return NethavocConstants.INVALID_USER;
            }
        }
        catch(Exception e)
        {
            return NethavocConstants.INVALID_USER;
        }
    } 
    
    /**
     * A null user and an empty user from the token check both collapse to null, as does any
     * exception, which is logged.
     */
    public static String validateToken(String token)
    {
        try
        {
            String user = RestAPITokenValidation.getCavTokenUser(token, false);
            if(user == null || user.equals(""))
            {
                return null;
            }
            return user;
        }
        catch(Exception e)
        {
            logger.error("Error in validate token: {}", e);
            return null;
        }
    }

    public static String convertTOJSON(Object obj)
    {
        // HTML escaping is turned off so that characters such as <, > and & in messages are
        // written as-is instead of as unicode escapes.
        Gson gson = new GsonBuilder().disableHtmlEscaping().create();
        return gson.toJson(obj);
    }

    /**
     * Only cluster requests produce arguments. Any other request, or any exception while building
     * (for example a null test run or base URL on reqDto), yields the empty string. The value
     * placed after -u is the user parameter, not a field of reqDto.
     */
    public static String getScenarioCmdArgs(String scenarioName, String calCulatedTime, String user, NethavocScenarioRequestDTO reqDto) {
        String cmdArgs = "";
        try {
            String testrun = "";
            // An empty test run on the request falls back to the current test run obtained from
            // CommonUtility.
            if (!reqDto.getTestRun().equals("")) {
                testrun = reqDto.getTestRun();
            } else {
                TestRunDetailsDTO testRunDetailsDTO = CommonUtility.getTestRunDetailsObj(null);
                testrun = testRunDetailsDTO.getTestRun();
            }

            // Base URL precedence is the request's own value first, then the header-derived value,
            // then empty.
            String baseUrl = (HTTPHeaderInfo.getBaseUrl() != null) ? HTTPHeaderInfo.getBaseUrl() : "";

            if (!reqDto.getBaseurl().equals("")) {
                baseUrl = reqDto.getBaseurl();
            }

            if(reqDto.isClusterReq())
            {
                // All three shapes share the -o -t -p -s -u -S -b -v 2 prefix. A run number of 0
                // adds nothing more, while a non-zero run number adds -m 0 -n with the number
                // unquoted. When run details are requested, -F (not parent) or -f (parent) carries
                // the quoted id before -m 0 -n.
                if(reqDto.isIshavocrundetails() == false) {
                    if(reqDto.getHavocRunNumber() == 0){
                        cmdArgs = " -o " + shellQuote(reqDto.getOperation()) + " -t " + shellQuote(testrun) + " -p " + shellQuote(reqDto.getProject()) + " -s " + shellQuote(reqDto.getSubProject()) + " -u " + shellQuote(user) + " -S " + shellQuote(reqDto.getScenarioName()) + " -b " + shellQuote(baseUrl) + " -v 2 ";
                    }
                    else
                       cmdArgs = " -o " + shellQuote(reqDto.getOperation()) + " -t " + shellQuote(testrun) + " -p " + shellQuote(reqDto.getProject()) + " -s " + shellQuote(reqDto.getSubProject()) + " -u " + shellQuote(user) + " -S " + shellQuote(reqDto.getScenarioName()) + " -b " + shellQuote(baseUrl) + " -v 2 " + " -m 0 -n " + reqDto.getHavocRunNumber() ;
                }
                else {
                    if (reqDto.isParent() != true)    //cluster mode -- slave
                        cmdArgs = " -o " + shellQuote(reqDto.getOperation()) + " -t " + shellQuote(testrun) + " -p " + shellQuote(reqDto.getProject()) + " -s " + shellQuote(reqDto.getSubProject()) + " -u " + shellQuote(user) + " -S " + shellQuote(reqDto.getScenarioName()) + " -b " + shellQuote(baseUrl) + " -v 2 " + " -F " + shellQuote(reqDto.getId()) + " -m 0 -n " + reqDto.getHavocRunNumber() ;
                    else   //cluster mode -- parent
                        cmdArgs = " -o " + shellQuote(reqDto.getOperation()) + " -t " + shellQuote(testrun) + " -p " + shellQuote(reqDto.getProject()) + " -s " + shellQuote(reqDto.getSubProject()) + " -u " + shellQuote(user) + " -S " + shellQuote(reqDto.getScenarioName()) + " -b " + shellQuote(baseUrl) + " -v 2 " + " -f " + shellQuote(reqDto.getId()) + " -m 0 -n " + reqDto.getHavocRunNumber() ;
                }

            }


        } catch (Exception e) {
            e.printStackTrace();
        }

        logger.debug("NethavocUtils cmdArgs - {}", cmdArgs);
        return cmdArgs;
    }

    /**
     * Wraps the value in single quotes and rewrites each embedded quote as close quote, escaped
     * quote, reopen, so it's becomes 'it'\''s'. A null value becomes the literal 'null' through
     * String.valueOf.
     */
    public static String shellQuote(String value) {
        return "'" + String.valueOf(value).replace("'", "'\\''") + "'";
    }

    /**
     * Builds the same message/resultStatus pair the controller uses for its error bodies.
     */
    public static JSONObject getMessage(String message, String status) {
        JSONObject responseObj = new JSONObject();
        responseObj.put("message", message); // message to be printed
        responseObj.put("resultStatus", status);// status of message
        return responseObj;
    }

    /**
     * Runs the shell through CmdExec and scans the output lines in order. The first line that
     * parseOutputData turns into a non-empty object supplies the Status and Msg.
     */
    public static RunNetHavocScenarioResponse executeNHMangerScenario(String shell_name, String cmdArgs) {
        RunNetHavocScenarioResponse runScenarioJson = new RunNetHavocScenarioResponse();
        try {
            Vector<String> outputData = new Vector<String>();
            CmdExec cmdExec = new CmdExec();
            outputData = cmdExec.getResultByCommandExtendedVersionNetHavoc(null, shell_name, cmdArgs.toString(), 1,
                    "nhuser", "nhuser", "NetHavoc", "ExitNHProc");

            if (outputData != null && !outputData.isEmpty()) {
                boolean status= false;JSONObject resp = null;
                for (int i = 0; i < outputData.size(); i++) {
                    String data = outputData.get(i);

                    resp = parseOutputData(data);
                    if(resp.isEmpty()!=true){
                        status= true;
                        break;
                    }
                }
                // If no line matched, the status is Fail and the message is every output line
                // joined by newlines, so the raw shell output reaches the caller.
                if( status && resp != null){
                    runScenarioJson.setResultStatus((String) resp.get("Status"));
                    runScenarioJson.setMessage((String) resp.get("Msg"));
                } else {
                    runScenarioJson.setResultStatus("Fail");
                    runScenarioJson.setMessage(String.join("\n", outputData));
                }
            } else { // failed
                runScenarioJson.setResultStatus("Fail");
                runScenarioJson.setMessage("Havoc Execution Failed with Misc error");
            }
        } catch (Exception e) {
            logger.error("Error in run Havoc scenario {}", e);
            runScenarioJson.setResultStatus("Fail");
            runScenarioJson.setMessage("Havoc Execution Failed with Exception");
        }
        return runScenarioJson;
    }

    /**
     * Takes the text after the first Status: marker, stopping at a second marker if there is one,
     * splits it at |Msg: and trims both halves. For "run Status: OK |Msg: started" this gives
     * Status OK and Msg started.
     */
    public static JSONObject parseOutputData(String data){
        JSONObject jsonObject = new JSONObject();

        String[] parts = data.split("Status:");
        if (parts.length > 1) {
            String statusPart = parts[1];

            String[] statusAndMsg = statusPart.split("\\|Msg:");
            // Exactly two pieces are required. A second |Msg: on the line, or nothing after |Msg:
            // (split drops the trailing empty piece), yields an empty object, which the caller
            // treats as no match.
            if (statusAndMsg.length == 2) {
                String status = statusAndMsg[0].trim();
                String message = statusAndMsg[1].trim();

                jsonObject.put("Status", status);
                jsonObject.put("Msg", message);

            }
        }
        return jsonObject;
    }
}
