// Stand-in for the platform's command runner: runs "command args" through /bin/sh -c as this user; bare names from <work path>/bin.
package pac1.Bean;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Vector;

public class CmdExec
{
  public boolean getResultByCommand(Vector outVec, String command, String args, int mode, String user, String group)
  {
    Vector<String> lines = new Vector<String>();
    int exitCode = run(lines, command, args, null);
    if (outVec != null)
      outVec.addAll(lines);
    return exitCode == 0;
  }

  public Vector getResultByCommand(String command, String args, int mode, String user, String group)
  {
    Vector<String> lines = new Vector<String>();
    run(lines, command, args, null);
    return lines;
  }

  public Vector<String> getResultByCommandExtendedVersionNetHavoc(Vector<String> outVec, String command, String args, int mode, String user, String group, String module, String exitMarker)
  {
    Vector<String> lines = outVec == null ? new Vector<String>() : outVec;
    run(lines, command, args, exitMarker);
    return lines;
  }

  // fills lines with the non-blank stdout lines up to the exit marker; answers the exit code (-1 on failure)
  private int run(Vector<String> lines, String command, String args, String exitMarker)
  {
    try
    {
      if (command != null && !command.contains("/") && new File(Config.getWorkPath() + "/bin/" + command).exists())
        command = "'" + new File(Config.getWorkPath() + "/bin/" + command).getAbsolutePath().replace("'", "'\\''") + "'";
      ProcessBuilder pb = new ProcessBuilder("/bin/sh", "-c", command + " " + (args == null ? "" : args));
      pb.redirectError(ProcessBuilder.Redirect.INHERIT);
      Process process = pb.start();
      process.getOutputStream().close();
      try (BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream(), StandardCharsets.UTF_8)))
      {
        String line;
        while ((line = reader.readLine()) != null)
        {
          if (exitMarker != null && line.contains(exitMarker))
            return 0;
          if (!line.trim().isEmpty())
            lines.add(line);
        }
      }
      return process.waitFor();
    }
    catch (Exception e)
    {
      NetHavocExtLogger.log(40000, "CmdExec", "run", "Command " + command + " failed: " + e.getMessage(), e);
      return -1;
    }
  }
}
