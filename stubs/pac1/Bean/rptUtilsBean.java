// Stand-in for the platform's session context (cctx "-:user:product:..."): user only when the settings list it.
package pac1.Bean;

public class rptUtilsBean
{
  public static String getUserNameFrmCctx(String cctx)
  {
    String[] fields = cctx == null ? new String[0] : cctx.split(":");
    if (fields.length > 1 && Config.getUsers().containsKey(fields[1]))
      return fields[1];
    return null;
  }

  public static String getProductKeyFrmCctx(String cctx)
  {
    String[] fields = cctx == null ? new String[0] : cctx.split(":");
    return fields.length > 2 ? fields[2] : null;
  }
}
