// Stand-in for the platform's export reply: the path of the written report, relative to <work path>/webapps/common/.
package com.dorrerio.utils.cavexport.dto;

public class DownloadResponse<T>
{
  private String path;

  public String getPath()
  {
    return path;
  }

  public void setPath(String path)
  {
    this.path = path;
  }
}
