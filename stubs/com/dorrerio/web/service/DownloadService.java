// Stand-in for the platform's export service.
package com.dorrerio.web.service;

import java.util.List;

import com.dorrerio.utils.cavexport.dto.DownloadResponse;

public interface DownloadService
{
  DownloadResponse<?> downloadData(List<?> rows, String tableInfo, String reportType);
}
