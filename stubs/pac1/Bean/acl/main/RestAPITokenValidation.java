// Stand-in for the platform's REST token check: the user whose token the settings list (setting users).
package pac1.Bean.acl.main;

import java.util.Map;

import pac1.Bean.Config;

public class RestAPITokenValidation
{
  public static String getCavTokenUser(String token, boolean flag)
  {
    for (Map.Entry<String, String> user : Config.getUsers().entrySet())
    {
      if (user.getValue().equals(token))
        return user.getKey();
    }
    return null;
  }
}
