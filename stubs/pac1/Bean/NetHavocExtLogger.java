// Stand-in for the platform's NetHavoc logger: writes through log4j (10000 DEBUG, 20000 INFO, 30000 WARN, 40000 ERROR).
package pac1.Bean;

import org.apache.logging.log4j.Level;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class NetHavocExtLogger
{
  private static final Logger logger = LogManager.getLogger("NetHavoc");

  public static void log(int level, String className, String methodName, String message)
  {
    log(level, className, methodName, message, null);
  }

  public static void log(int level, String className, String methodName, String message, Throwable e)
  {
    Level lvl = level >= 40000 ? Level.ERROR : level >= 30000 ? Level.WARN : level >= 20000 ? Level.INFO : Level.DEBUG;
    logger.log(lvl, className + "." + methodName + ": " + message, e);
  }
}
