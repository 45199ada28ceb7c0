/*
 * Pairs each scenario status with a fixed integer code that does not follow the order the
 * constants are declared in.
 */
package com.jalrerix.nethavoc.constants;

public enum NHScenarioStatus {
	RUNNING(3),
	SCHEDULED(1),
	COMPLETED(4),
	FAILED(5),
	STOPPED(2);
	
	private final int value;
	
	NHScenarioStatus(final int value) {
		this.value = value;
	}
	
	public int getValue() {
		return value;
	}
	
	

}
