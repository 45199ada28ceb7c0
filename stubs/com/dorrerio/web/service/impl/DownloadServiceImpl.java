// Stand-in for the platform's export: writes the rows as CSV (JSON for report type json) under <work path>/webapps/common/nethavoc/.
package com.dorrerio.web.service.impl;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import com.dorrerio.utils.cavexport.dto.DownloadResponse;
import com.dorrerio.web.service.DownloadService;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import pac1.Bean.Config;
import pac1.Bean.NetHavocExtLogger;

public class DownloadServiceImpl implements DownloadService
{
  private static final Gson gson = new GsonBuilder().disableHtmlEscaping().create();

  @Override
  public DownloadResponse<?> downloadData(List<?> rows, String tableInfo, String reportType)
  {
    DownloadResponse<Object> response = new DownloadResponse<Object>();
    try
    {
      boolean json = "json".equalsIgnoreCase(reportType);
      String path = "nethavoc/havocReport_" + System.currentTimeMillis() + (json ? ".json" : ".csv");
      File file = new File(Config.getWorkPath() + "/webapps/common/" + path);
      file.getParentFile().mkdirs();
      Files.write(file.toPath(), (json ? gson.toJson(rows) : toCsv(rows)).getBytes(StandardCharsets.UTF_8));
      response.setPath(path);
    }
    catch (Exception e)
    {
      NetHavocExtLogger.log(40000, "DownloadServiceImpl", "downloadData", "Report not written: " + e.getMessage(), e);
    }
    return response;
  }

  // one column for each property of the rows, in order of appearance
  private static String toCsv(List<?> rows)
  {
    List<JsonObject> objects = new ArrayList<JsonObject>();
    Set<String> columns = new LinkedHashSet<String>();
    for (Object row : rows)
    {
      JsonObject obj = gson.toJsonTree(row).getAsJsonObject();
      objects.add(obj);
      columns.addAll(obj.keySet());
    }
    StringBuilder csv = new StringBuilder();
    List<String> cells = new ArrayList<String>();
    for (String column : columns)
      cells.add(cell(column));
    csv.append(String.join(",", cells)).append("\n");
    for (JsonObject obj : objects)
    {
      cells.clear();
      for (String column : columns)
      {
        JsonElement value = obj.get(column);
        cells.add(value == null || value.isJsonNull() ? "" : cell(value.isJsonPrimitive() ? value.getAsString() : value.toString()));
      }
      csv.append(String.join(",", cells)).append("\n");
    }
    return csv.toString();
  }

  private static String cell(String value)
  {
    if (value.contains(",") || value.contains("\"") || value.contains("\n"))
      return "\"" + value.replace("\"", "\"\"") + "\"";
    return value;
  }
}
