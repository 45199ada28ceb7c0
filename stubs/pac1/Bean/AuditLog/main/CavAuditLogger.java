// Stand-in for the platform's audit logger: writes one audit line through log4j.
package pac1.Bean.AuditLog.main;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class CavAuditLogger
{
  private static final Logger logger = LogManager.getLogger("CavAudit");

  public static void log(int level, String user, String product, String module, String activity, String description)
  {
    logger.info(level + "|" + user + "|" + product + "|" + module + "|" + activity + "|" + description);
  }
}
