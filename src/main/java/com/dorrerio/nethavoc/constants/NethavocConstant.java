/*
 * Holds shared string constants. The three collection names are aliases of NethavocConstants
 * fields rather than literals of their own. The other constants are the CPU burn fault key, the
 * machine type names and a fixed list of AWS region codes. Each is a public static final field,
 * read as NethavocConstant.X.
 */
package com.dorrerio.nethavoc.constants;

import java.util.List;

import com.jalrerix.nethavoc.constants.NethavocConstants;

public class NethavocConstant {

  // Same collections as the /api side, so both resources see the same data.
  public static final String DB_HAVOC_COLLECTION = NethavocConstants.DB_HAVOC_DETAILS;
  /**
   * These are defined by reference, so they change only when the NethavocConstants fields change.
   */
  public static final String DB_HAVOC_SCENARIO_COLLECTION = NethavocConstants.DB_SCENARIO;
  public static final String DB_HAVOC_CONFIGURATION_COLLECTION = NethavocConstants.DB_NetHavocConfig;

  // Fault key of the Linux CPU burn havoc.
  public static final String LINUX_BURN_CPU = "NH_LINUX_BURN_CPU";

  // Machine types, as sent in category.os / machineInfo.
  public static final String LINUX_MACHINE = "LINUX";
  public static final String WINDOWS_MACHINE = "WINDOWS";
  public static final String KUBER_MACHINE = "KUBERNETES";
  /**
   * KUBERNETES_OLD is a separate string from KUBERNETES, so the two are told apart only by exact
   * value.
   */
  public static final String KUBER_MACHINE_OLD_FLOW = "KUBERNETES_OLD";
  public static final String DOCKER_MACHINE = "DOCKER";
  public static final String IBM_CF_MACHINE = "IBM_CF";
  public static final String PCF_MACHINE = "PCF";
  public static final String TANZU_MACHINE = "TANZU";

  /**
   * List.of gives an immutable list in this order and allows no null entries. Calling add or
   * remove on it throws UnsupportedOperationException.
   */
  public static final List<String> AWS_REGION_LIST = List.of(
      "us-east-1", "us-east-2", "us-west-1", "us-west-2", "af-south-1", "ap-east-1",
      "ap-south-1", "ap-northeast-1", "ap-northeast-2", "ap-northeast-3", "ap-southeast-1",
      "ap-southeast-2", "ca-central-1", "eu-central-1", "eu-west-1", "eu-west-2", "eu-west-3",
      "eu-north-1", "eu-south-1", "me-south-1", "sa-east-1");

  /**
   * The class only holds constants, and this private constructor keeps it from being instantiated.
   */
  private NethavocConstant() {
  }
}
