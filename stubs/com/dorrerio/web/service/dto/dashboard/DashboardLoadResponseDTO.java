// Stand-in for the platform's dashboard load reply.
package com.dorrerio.web.service.dto.dashboard;

public class DashboardLoadResponseDTO
{
  private int status;
  private String message;

  public int getStatus()
  {
    return status;
  }

  public void setStatus(int status)
  {
    this.status = status;
  }

  public String getMessage()
  {
    return message;
  }

  public void setMessage(String message)
  {
    this.message = message;
  }
}
