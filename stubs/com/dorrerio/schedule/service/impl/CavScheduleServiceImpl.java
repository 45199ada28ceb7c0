// Stand-in for the platform's scheduler: tasks in collection cav_schedule_tasks, deleted by {key: {$in: values}} through the repository.
package com.dorrerio.schedule.service.impl;

import java.util.List;
import java.util.Map;

import org.bson.Document;
import org.json.simple.JSONObject;

import com.dorrerio.configdb.dbManagerFactory.DBManagerFactory;
import com.dorrerio.schedule.service.CavScheduleService;

public class CavScheduleServiceImpl implements CavScheduleService
{
  @Override
  public Object deleteScheduleTask(Map<String, List<String>> query)
  {
    try
    {
      Document filter = new Document();
      for (Map.Entry<String, List<String>> entry : query.entrySet())
        filter.put(entry.getKey(), new Document("$in", entry.getValue()));
      return DBManagerFactory.getDBManagerInstance().getRepository().deleteByFilter("cav_schedule_tasks", filter.toJson(), null);
    }
    catch (Exception e)
    {
      JSONObject res = new JSONObject();
      res.put("status", false);
      res.put("msg", e.getMessage());
      return res;
    }
  }
}
