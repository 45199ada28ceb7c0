/*
 * Thin static wrappers that send a command and its argument string to one shared CmdExec instance,
 * logging the arguments at debug level first. The variants differ only in the integer flag and the
 * two user names they pass on, and in whether output goes into a Vector the caller supplies or is
 * returned.
 */
package com.jalrerix.nethavoc.utils;

import java.util.Vector;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

import pac1.Bean.CmdExec;

public class NHRunCommandUtils {
    private static final CmdExec cmdExe = new CmdExec();
    private static final Logger log = LogManager.getLogger(NHRunCommandUtils.class);

    /**
     * Fills the caller's outVec and returns CmdExec's boolean result, passing flag 1 and tomcat
     * for both user names.
     */
    public static boolean execute(String cmd, String cmdArgs, Vector outVec)
    {
        if (log.isDebugEnabled()) log.debug("method args cmd - {} , cmdArgs - {}, output vector - {}", cmd, cmdArgs, outVec);
        return cmdExe.getResultByCommand(outVec, cmd, cmdArgs, 1, "tomcat", "tomcat");
    }

    public static Vector execute(String cmd, String cmdArgs)
    {
        if (log.isDebugEnabled()) log.debug("method args cmd - {} , cmdArgs - {}", cmd, cmdArgs);
        // Identical to executeSys except that the flag passed is 0 instead of 1.
        return cmdExe.getResultByCommand(cmd, cmdArgs, 0, "nhuser", "tomcat");
    }

    public static Vector executeSys(String cmd, String cmdArgs)
    {
        if (log.isDebugEnabled()) log.debug("method args cmd - {} , cmdArgs - {}", cmd, cmdArgs );
        return cmdExe.getResultByCommand(cmd, cmdArgs, 1, "nhuser", "tomcat");
    }
}
