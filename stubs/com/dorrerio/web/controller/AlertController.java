// Stand-in for the platform's mail/SMS gateway: writes the message as a JSON file under <work path>/mail/outbox.
package com.dorrerio.web.controller;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.Response;

import com.dorrerio.web.dto.alert.config.MailSMSConfigRequest;
import com.google.gson.GsonBuilder;

import pac1.Bean.Config;

public class AlertController
{
  public Response configTestMailSMS(MailSMSConfigRequest request, boolean isTest)
  {
    Map<String, Object> status = new LinkedHashMap<String, Object>();
    try
    {
      File file = new File(Config.getWorkPath() + "/mail/outbox/mail_" + System.currentTimeMillis() + ".json");
      file.getParentFile().mkdirs();
      Files.write(file.toPath(), new GsonBuilder().disableHtmlEscaping().create().toJson(request.getConfig()).getBytes(StandardCharsets.UTF_8));
      status.put("code", 200);
      status.put("msg", "Mail sent");
    }
    catch (Exception e)
    {
      status.put("code", 500);
      status.put("msg", "Mail not sent: " + e.getMessage());
    }
    Map<String, Object> res = new LinkedHashMap<String, Object>();
    res.put("status", status);
    return Response.status((Integer) status.get("code")).entity(new GsonBuilder().create().toJson(res)).type(MediaType.APPLICATION_JSON).build();
  }
}
