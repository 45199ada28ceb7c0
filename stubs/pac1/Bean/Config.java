// Stand-in for the platform's configuration: reads the settings file stubs/nethavoc.properties once.
package pac1.Bean;

import java.io.FileInputStream;
import java.io.InputStream;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Properties;

public class Config
{
  private static final Properties settings = new Properties();

  static
  {
    try (InputStream in = new FileInputStream(System.getProperty("nethavoc.settings", "stubs/nethavoc.properties")))
    {
      settings.load(in);
    }
    catch (Exception e)
    {
      System.err.println("Settings file not read: " + e.getMessage());
    }
  }

  public static String get(String key)
  {
    return settings.getProperty(key, "").trim();
  }

  public static String getWorkPath()
  {
    String workPath = get("work.path");
    return workPath.isEmpty() ? "stubs/work" : workPath;
  }

  // users=name:token,name:token -> name -> token
  public static Map<String, String> getUsers()
  {
    Map<String, String> users = new LinkedHashMap<String, String>();
    for (String entry : get("users").split(","))
    {
      String[] pair = entry.trim().split(":", 2);
      if (pair.length == 2 && !pair[0].trim().isEmpty() && !pair[1].trim().isEmpty())
        users.put(pair[0].trim(), pair[1].trim());
    }
    return users;
  }
}
