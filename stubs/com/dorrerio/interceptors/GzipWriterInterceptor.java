// Stand-in for the platform's compression interceptor: gzips @Compress responses when the request accepts gzip.
package com.dorrerio.interceptors;

import java.io.IOException;
import java.util.zip.GZIPOutputStream;

import javax.ws.rs.WebApplicationException;
import javax.ws.rs.core.Context;
import javax.ws.rs.core.HttpHeaders;
import javax.ws.rs.ext.Provider;
import javax.ws.rs.ext.WriterInterceptor;
import javax.ws.rs.ext.WriterInterceptorContext;

@Provider
@Compress
public class GzipWriterInterceptor implements WriterInterceptor
{
  @Context
  private HttpHeaders headers;

  @Override
  public void aroundWriteTo(WriterInterceptorContext context) throws IOException, WebApplicationException
  {
    String acceptEncoding = headers.getHeaderString(HttpHeaders.ACCEPT_ENCODING);
    if (acceptEncoding == null || !acceptEncoding.toLowerCase().contains("gzip"))
    {
      context.proceed();
      return;
    }
    context.getHeaders().putSingle(HttpHeaders.CONTENT_ENCODING, "gzip");
    GZIPOutputStream gzip = new GZIPOutputStream(context.getOutputStream());
    context.setOutputStream(gzip);
    context.proceed();
    gzip.finish();
  }
}
