// Stand-in for the platform's data-centre info: the base URL from the settings (setting base.url).
package pac1.Bean;

public class DCInfoDTO
{
  private static final DCInfoDTO instance = new DCInfoDTO();

  public static DCInfoDTO getInstance()
  {
    return instance;
  }

  // "" when unset
  public String getBaseUrl()
  {
    String baseUrl = Config.get("base.url");
    return baseUrl.isEmpty() ? "" : baseUrl;
  }
}
