// Stand-in for the platform's common utility: the current test run from the settings (setting testrun).
package com.dorrerio.utils;

import pac1.Bean.Config;
import pac1.Bean.TestRunDetailsDTO;

public class CommonUtility
{
  public static TestRunDetailsDTO getTestRunDetailsObj(Object request)
  {
    TestRunDetailsDTO testRunDetailsDTO = new TestRunDetailsDTO();
    testRunDetailsDTO.setTestRun(Config.get("testrun"));
    return testRunDetailsDTO;
  }
}
