// Stand-in for the platform's graph request bean (no field is read by this code).
package com.dorrerio.web.dto;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class NethavocGraphReq
{
}
