// Stand-in for the platform's scheduler service.
package com.dorrerio.schedule.service;

import java.util.List;
import java.util.Map;

public interface CavScheduleService
{
  Object deleteScheduleTask(Map<String, List<String>> query);
}
