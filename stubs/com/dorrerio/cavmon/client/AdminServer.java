// Stand-in for the platform's remote admin agent: runs the command on this machine through /bin/sh -c in <work path>/bin.
package com.dorrerio.cavmon.client;

import java.io.File;
import java.io.InputStream;
import java.io.PrintStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;

import pac1.Bean.Config;

public class AdminServer
{
  private final StringBuffer outMsg;

  // connection settings are kept by the real agent; here every target is this machine
  public AdminServer(int testRun, String arg2, String arg3, String serverAddress, String arg5, int mode, String arg7, int arg8, StringBuffer outMsg, boolean flag)
  {
    this.outMsg = outMsg;
  }

  public void setRemoteServerConfig(String ip, int port, String user, String password, String arg5, String arg6, String privateKey, String publicKey, String passphrase, String proxyIP, int proxyPort, String proxyUser, String proxyPassword)
  {
  }

  public void setTimeout(int timeout)
  {
  }

  public void setLoggingEnable(boolean enable)
  {
  }

  // prints the command's stdout to out; answers whether it exited with code 0
  public boolean runCommand(String command, PrintStream out)
  {
    try
    {
      if (!command.matches(".*\\s.*") && (command.contains("%") || command.contains("+")))
        command = URLDecoder.decode(command, StandardCharsets.UTF_8);
      ProcessBuilder pb = new ProcessBuilder("/bin/sh", "-c", command);
      pb.directory(new File(Config.getWorkPath() + "/bin"));
      pb.redirectError(ProcessBuilder.Redirect.INHERIT);
      Process process = pb.start();
      process.getOutputStream().close();
      try (InputStream in = process.getInputStream())
      {
        in.transferTo(out);
      }
      out.flush();
      return process.waitFor() == 0;
    }
    catch (Exception e)
    {
      if (outMsg != null)
        outMsg.append(e.getMessage());
      return false;
    }
  }
}
