// Stand-in for the platform's password encryption: reversible Base64.
package pac1.Bean;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

public class EncryptDecryptPass
{
  public static String encryptPassword(String password)
  {
    return password == null ? null : Base64.getEncoder().encodeToString(password.getBytes(StandardCharsets.UTF_8));
  }

  public static String decryptPassword(String password)
  {
    return password == null ? null : new String(Base64.getDecoder().decode(password), StandardCharsets.UTF_8);
  }
}
