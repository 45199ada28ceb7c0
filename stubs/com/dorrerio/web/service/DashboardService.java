// Stand-in for the platform's dashboard: the dashboard is not part of this repository, so loading a graph answers that it is loaded.
package com.dorrerio.web.service;

import com.dorrerio.web.dto.NethavocGraphReq;
import com.dorrerio.web.service.dto.dashboard.DashboardLoadResponseDTO;

public class DashboardService
{
  public DashboardLoadResponseDTO loadGraph(NethavocGraphReq request)
  {
    DashboardLoadResponseDTO res = new DashboardLoadResponseDTO();
    res.setStatus(200);
    res.setMessage("Graph loaded on dashboard.");
    return res;
  }
}
