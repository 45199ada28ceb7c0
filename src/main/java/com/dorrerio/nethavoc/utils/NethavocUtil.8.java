package com.dorrerio.nethavoc.utils;

import com.dorrerio.nethavoc.dto.Attributes;
import com.dorrerio.nethavoc.dto.Category;
import com.dorrerio.nethavoc.dto.Details;
import com.dorrerio.nethavoc.dto.Threshold;

/**
 * Stateless holder for static helpers; there are no fields, so calls from several threads share no
 * state.
 */
public class NethavocUtil {

	/*
	 * Builds the human-readable description of a havoc attack from its category,
	 * attributes, details, threshold and duration. Returns an empty string for an
	 * unknown category or when building the description fails.
	 */
	public static String getDescription(Category categoryObject, Attributes attributeObj, Details attributeDetails, Threshold threshold,String duration){
		
		// Every branch dereferences its inputs without null checks. A null argument, a null getter
		// result or an unparsable percentage throws inside this block, and the catch below turns
		// it into "". Only categoryObject and attributeObj are needed by every category.
		// attributeDetails is read only for DNS and black-hole types, and threshold only for the
		// application service and method types, so those two may be null elsewhere.
		try {
			// Types are matched by exact, case-sensitive string equality, one branch per type. The
			// first match returns, so the chain order only matters for speed. A type that matches
			// nothing falls through to the final else and yields "".
			if(categoryObject.getType().equals("NH_LINUX_BURN_CPU")){
				// mode "core" describes a core count. Any other mode, including an unexpected one,
				// is described as a CPU percentage.
				if(attributeObj.getMode().equals("core")){
					return "CPU attack to consume "+attributeObj.getCores()+" cores for "+duration;
				}else{
					return "CPU attack to increase CPU to "+attributeObj.getCpuPct()+"% for "+duration;
				}
				
			}else if(categoryObject.getType().equals("NH_LINUX_FILL_DISK")){
				return "Disk Swindle to fill "+attributeObj.getValue()+"% of partition "+attributeObj.getPartitionName() +" for "+duration;
				
			}else if(categoryObject.getType().equals("NH_LINUX_BURN_IO")){
				
				// operation "0" is read and "1" is write. Any other value is reported as read and
				// write combined. The string is compared directly, so getOperation() must return a
				// non-null String.
				if(attributeObj.getOperation().equals("0")){
					return "I/O attack to read "+attributeObj.getWorkers()+" x "+attributeObj.getBlockSize()+"KB block using "+attributeObj.getBlockCount()+" worker on "+attributeObj.getDefaultPartition()+" for "+duration;
				}else if(attributeObj.getOperation().equals("1")){
					return "I/O attack to write "+attributeObj.getWorkers()+" x "+attributeObj.getBlockSize()+"KB block using "+attributeObj.getBlockCount()+" worker on "+attributeObj.getDefaultPartition()+" for "+duration;
				}else{
					return "I/O attack to read & write "+attributeObj.getWorkers()+" x "+attributeObj.getBlockSize()+"KB block using "+attributeObj.getBlockCount()+" worker on "+attributeObj.getDefaultPartition()+" for "+duration;
				}
				
			}else if(categoryObject.getType().equals("NH_LINUX_FILL_MEM")){
				
				// unit "mb" and "gb" are matched in lower case only. Any other unit, including
				// "MB", is shown as a percentage of memory.
				if(attributeObj.getUnit().equals("mb")){
					return "Memory attack to consume "+attributeObj.getSize()+"MB memory for " +duration;
				}else if(attributeObj.getUnit().equals("gb")){
					return "Memory attack to consume "+attributeObj.getSize()+"GB memory for " +duration;
				}else{
					return "Memory attack to consume "+attributeObj.getSize()+"% memory for " +duration;
				}
				
			}else if(categoryObject.getType().equals("NH_LINUX_APP_TERM")){
				
				// mode must be exactly "Process Name" or "Process Id". Any other value is
				// described as a PID file path.
				if(attributeObj.getMode().equals("Process Name")){
					return "Abort process with name "+attributeObj.getProcessValue();
				}else if(attributeObj.getMode().equals("Process Id")){
					return "Abort process with PID "+attributeObj.getProcessValue();
				}else{
					return "Abort process with PID file path as "+attributeObj.getProcessValue();
				}
				
			}else if(categoryObject.getType().equals("NH_AWS_TERM")){
				
				// terminateCloudMode "0" means terminate; any other value is worded as a reboot.
				// The delay is shown in minutes. The same rule holds for the GCP and Azure
				// branches below.
				if(attributeObj.getTerminateCloudMode().toString().equals("0")){
					return "Terminate AWS instance with "+attributeObj.getTerminateDelay()+"m delay";
				}else{
					return "Reboot AWS instance with "+attributeObj.getTerminateDelay()+"m delay";
				}
				
			}else if(categoryObject.getType().equals("NH_GCP_TERM")){
				
				if(attributeObj.getTerminateCloudMode().toString().equals("0")){
					return "Terminate GCP instance with "+attributeObj.getTerminateDelay()+"m delay";
				}else{
					return "Reboot GCP instance with "+attributeObj.getTerminateDelay()+"m delay";
				}
			}else if(categoryObject.getType().equals("NH_AZ_TERM")){
				
				if(attributeObj.getTerminateCloudMode().toString().equals("0")){
					return "Terminate Azure instance with "+attributeObj.getTerminateDelay()+"m delay";
				}else{
					return "Reboot Azure instance with "+attributeObj.getTerminateDelay()+"m delay";
				}
			}else if(categoryObject.getType().equals("NH_LINUX_SERVER_TERM")){
				
				// operation "0" means shutdown and any other value means reboot. getDelay() is
				// shown as minutes.
				if(attributeObj.getOperation().equals("0")){
					return "Shut down server with "+attributeObj.getDelay()+"m delay";
				}else{
					return "Reboot server with "+attributeObj.getDelay()+"m delay";
				}
				
			}else if(categoryObject.getType().equals("NH_LINUX_TIME_TRAVEL")){
				
				if(attributeObj.getTravelTo().toString().equals("0")){
					// Here attributeObj.getDuration() is the amount the clock is shifted. It is
					// formatted by getUserReadableDurationfromSec, while the duration parameter is
					// how long the attack lasts. travelTo "0" shifts ahead; any other value
					// rewinds.
					return "Teleport attack to shift system time "+getUserReadableDurationfromSec(attributeObj.getDuration().toString()) +" ahead for "+duration;
				}else{
					return "Teleport attack to rewind system time by "+getUserReadableDurationfromSec(attributeObj.getDuration().toString()) +" for " +duration;
				}
				
			}else if(categoryObject.getType().equals("NH_LINUX_NW_CORRUPT")){
				
				// The corruption value is printed as given, followed by "%". No range check is
				// made, so values above 100 appear unchanged.
				return "Perform "+attributeObj.getCorruption()+"% packet corruption on "+attributeObj.getInterfaceName()+" interface for "+duration;
				
			}else if(categoryObject.getType().equals("NH_LINUX_NW_LOSS")){
				
				return "Perform "+attributeObj.getLoss()+"% packet loss on "+attributeObj.getInterfaceName()+" interface for "+duration;
				
			}else if(categoryObject.getType().equals("NH_LINUX_NW_LATENCY")){
				
				// mode "Specified" shows one fixed delay. Any other mode is worded as a range from
				// the first delay value to the second.
				if(attributeObj.getMode().equals("Specified")){
					return "Induce "+attributeObj.getFirstDelayValue()+"ms traffic delay on "+attributeObj.getInterfaceName()+" interface for "+duration;
				}else{
					return "Induce "+attributeObj.getFirstDelayValue()+"ms to "+attributeObj.getSecondDelayValue()+"ms traffic delay on "+attributeObj.getInterfaceName()+" interface for "+duration;
				}
				
			}else if(categoryObject.getType().equals("NH_LINUX_DNS_FAIL")){
									
				// serverSelectionMode "ip" uses getHost(), and "range" uses source and
				// destination. Any other value is described as an IP with subnet bits. All of
				// these values come from attributeDetails, which must be non-null.
				if(attributeObj.getServerSelectionMode().equals("ip")){
					return "Reject calls on "+attributeObj.getInterfaceName()+" interface to "+attributeDetails.getHost()+" for "+duration;
				}else if(attributeObj.getServerSelectionMode().equals("range")){
					return "Reject calls on "+attributeObj.getInterfaceName()+" interface to DNS server ranging from "+attributeDetails.getSource()+" to "+attributeDetails.getDestination()+" for "+duration;					
				}else{
					return "Reject calls on "+attributeObj.getInterfaceName()+" interface to DNS server "+attributeDetails.getIp()+" with "+attributeDetails.getSubnet()+" subnet bits for "+duration;
				}
						
			}else if(categoryObject.getType().equals("NH_LINUX_BLACK_HOLE")){
				
				// serverSelectionMode chooses the target the same way as for DNS: "ip" a single
				// address, "range" source to destination, otherwise IP with subnet bits. Inside
				// each target, the protocol and direction give four wordings.
				if(attributeObj.getServerSelectionMode().equals("ip")){
					
					// Direction "0" is egress and "1" is ingress. Protocol is matched only as
					// lower-case "udp" or "tcp". The final else in each group takes every
					// remaining case, so an unknown protocol or direction is described as ingress
					// TCP.
					if((attributeDetails.getProtocol().equals("udp")) && attributeDetails.getDirection().toString().equals("0")){
						return "Drop all egress UDP traffic on "+attributeObj.getInterfaceName()+" interface for "+attributeDetails.getIp()+" at port "+attributeDetails.getPortList()+" for "+duration;
					}else if(((attributeDetails.getProtocol().equals("udp"))) && attributeDetails.getDirection().toString().equals("1")){
						return "Drop all ingress UDP traffic on "+attributeObj.getInterfaceName()+" interface for "+attributeDetails.getIp()+" at port "+attributeDetails.getPortList()+" for "+duration;
					}else if(((attributeDetails.getProtocol().equals("tcp"))) && attributeDetails.getDirection().toString().equals("0")){
						return "Drop all egress TCP traffic on "+attributeObj.getInterfaceName()+" interface for "+attributeDetails.getIp()+" at port "+attributeDetails.getPortList()+" for "+duration;
					}else{
						return "Drop all ingress TCP traffic on "+attributeObj.getInterfaceName()+" interface for "+attributeDetails.getIp()+" at port "+attributeDetails.getPortList()+" for "+duration;
					}
					
				}else if(attributeObj.getServerSelectionMode().equals("range")){
					
					// This uses the same protocol and direction rules as the single-IP case, with
					// the target shown as a source-to-destination range.
					if((attributeDetails.getProtocol().equals("udp")) && attributeDetails.getDirection().toString().equals("0")){
						return "Drop all egress UDP traffic on "+attributeObj.getInterfaceName()+" interface ranging from "+attributeDetails.getSource()+" to "+attributeDetails.getDestination()+ " at port "+attributeDetails.getPortList()+" for "+duration;
					}else if(((attributeDetails.getProtocol().equals("udp"))) && attributeDetails.getDirection().toString().equals("1")){
						return "Drop all ingress UDP traffic on "+attributeObj.getInterfaceName()+" interface ranging from "+attributeDetails.getSource()+" to "+attributeDetails.getDestination()+ " at port "+attributeDetails.getPortList()+" for "+duration;
					}else if(((attributeDetails.getProtocol().equals("tcp"))) && attributeDetails.getDirection().toString().equals("0")){
						return "Drop all egress TCP traffic on "+attributeObj.getInterfaceName()+" interface ranging from "+attributeDetails.getSource()+" to "+attributeDetails.getDestination()+ " at port "+attributeDetails.getPortList()+" for "+duration;
					}else{
						return "Drop all ingress TCP traffic on "+attributeObj.getInterfaceName()+" interface ranging from "+attributeDetails.getSource()+" to "+attributeDetails.getDestination()+ " at port "+attributeDetails.getPortList()+" for "+duration;
					}
						
				}else{
					// This uses the same protocol and direction rules, with the target shown as an
					// IP plus subnet bits.
					if((attributeDetails.getProtocol().equals("udp")) && attributeDetails.getDirection().toString().equals("0")){
						return "Drop all egress UDP traffic on "+attributeObj.getInterfaceName()+" interface for "+attributeDetails.getIp()+" at port "+attributeDetails.getPortList()+" with "+attributeDetails.getSubnet() +" subnet bits for "+duration;
					}else if(((attributeDetails.getProtocol().equals("udp"))) && attributeDetails.getDirection().toString().equals("1")){
						return "Drop all ingress UDP traffic on "+attributeObj.getInterfaceName()+" interface for "+attributeDetails.getIp()+" at port "+attributeDetails.getPortList()+" with "+attributeDetails.getSubnet() +" subnet bits for "+duration;
					}else if(((attributeDetails.getProtocol().equals("tcp"))) && attributeDetails.getDirection().toString().equals("0")){
						return "Drop all egress TCP traffic on "+attributeObj.getInterfaceName()+" interface for "+attributeDetails.getIp()+" at port "+attributeDetails.getPortList()+" with "+attributeDetails.getSubnet() +" subnet bits for "+duration;
					}else{
						return "Drop all ingress TCP traffic on "+attributeObj.getInterfaceName()+" interface for "+attributeDetails.getIp()+" at port "+attributeDetails.getPortList()+" with "+attributeDetails.getSubnet() +" subnet bits for "+duration;
					}
				}
				
			}else if(categoryObject.getType().equals("NH_APP_INB_SER")){
				
				// bTNameMode picks the transaction scope: "0" is all transactions, "1" a named
				// transaction, "2" names containing bTName, and "3" request URLs containing uRL.
				// mode picks the effect: "0" is delay and "1" is failures. Integer-like modes are
				// compared by their toString() form, so an Integer 0 and a String "0" both match.
				if(attributeObj.getbTNameMode().toString().equals("0") && attributeObj.getMode().equals("0")){					
					return "Alter Inbound Service for "+threshold.getPercentage()+"% of All business transactions to induce "+attributeObj.getDelayInSec()+"ms delay for "+duration;
				}else if(attributeObj.getbTNameMode().toString().equals("0") && attributeObj.getMode().equals("1")){
					// The failure share is the complement of the threshold, computed as 100 minus
					// the percentage. For example, a threshold of 30 yields "30% of all business
					// transactions to induce 70% failures". The percentage's string form must
					// parse as a whole number. A value such as "30.5" throws
					// NumberFormatException, and the method returns "".
					return "Alter Inbound Service for "+threshold.getPercentage()+"% of all business transactions to induce  "+(100-Integer.parseInt(threshold.getPercentage().toString()))+"% failures for "+duration;
				}else if(attributeObj.getbTNameMode().toString().equals("1") && attributeObj.getMode().equals("0")){
					return "Alter Inbound Service for "+threshold.getPercentage()+"% of "+attributeObj.getbTName()+" business transaction to induce "+attributeObj.getDelayInSec()+"ms delay for "+duration;
				}else if(attributeObj.getbTNameMode().toString().equals("1") && attributeObj.getMode().equals("1")){
					return "Alter Inbound Service for "+threshold.getPercentage()+"% of "+attributeObj.getbTName()+"business transaction to induce  "+(100-Integer.parseInt(threshold.getPercentage().toString()))+"% failures for "+duration;
				}else if(attributeObj.getbTNameMode().toString().equals("2") && attributeObj.getMode().equals("0")){
					return "Alter Inbound Service for "+threshold.getPercentage()+"% of business transactions containing "+attributeObj.getbTName()+" to induce "+attributeObj.getDelayInSec()+"ms delay for "+duration;
				}else if(attributeObj.getbTNameMode().toString().equals("2") && attributeObj.getMode().equals("1")){
					return "Alter Inbound Service for "+threshold.getPercentage()+"% of business transactions containing "+attributeObj.getbTName()+" to induce "+(100-Integer.parseInt(threshold.getPercentage().toString()))+"% failures for "+duration;
				}else if(attributeObj.getbTNameMode().toString().equals("3") && attributeObj.getMode().equals("0")){
					return "Alter Inbound Service for "+threshold.getPercentage()+"% of business transactions with request URL containing "+attributeObj.getuRL()+" to induce "+attributeObj.getDelayInSec()+"ms delay for "+duration;
				}else{
					return "Alter Inbound Service for "+threshold.getPercentage()+"% of business transactions with request URL containing "+attributeObj.getuRL()+" to induce "+(100-Integer.parseInt(threshold.getPercentage().toString()))+"% failures for "+duration;
				}
				
			}else if(categoryObject.getType().equals("NH_APP_OUT_SER")){
				
				// Outbound descriptions branch on three codes. bTNameMode gives the transaction
				// scope, as for inbound. mode is "0" delay, "1" service failures, or "2"
				// accumulated callouts released at the end. backendNameMod gives the
				// integration-point scope: "0" all, "1" named backend, "2" backend containing the
				// name, "3" host and port, "4" destination IP and port. Scopes "3" and "4" both
				// read the address from getHostname().
				if(attributeObj.getbTNameMode().toString().equals("0") && attributeObj.getMode().equals("0") && attributeObj.getBackendNameMod().toString().equals("0")){					
					return "Induce "+attributeObj.getDelayInSec()+"ms delay across all business transactions affecting "+threshold.getPercentage()+"% of calls at all integration points for "+duration;
				}else if(attributeObj.getbTNameMode().toString().equals("0") && attributeObj.getMode().equals("1") && attributeObj.getBackendNameMod().toString().equals("0")){
					return "Induce "+threshold.getPercentage()+"% service failures across all business transactions affecting all integration points for "+duration;
				}else if(attributeObj.getbTNameMode().toString().equals("0") && attributeObj.getMode().equals("2") && attributeObj.getBackendNameMod().toString().equals("0")){
					// For mode "2" the threshold percentage describes the share of callouts held
					// back and sent together when the havoc duration ends, not a failure rate.
					return "Induce "+threshold.getPercentage()+"% targeted callout request to upstream service to sync/accumulate across all business transactions affecting all integration points for "+duration+" and will be sent to upstream service together at the end of havoc duration";
				}else if(attributeObj.getbTNameMode().toString().equals("0") && attributeObj.getMode().equals("0") && attributeObj.getBackendNameMod().toString().equals("1")){
					return "Induce "+attributeObj.getDelayInSec()+"ms delay across all business transactions affecting "+threshold.getPercentage()+"% of calls at "+attributeObj.getBackendName()+" integration points for "+duration;
				}else if(attributeObj.getbTNameMode().toString().equals("0") && attributeObj.getMode().equals("1") && attributeObj.getBackendNameMod().toString().equals("1")){
					return "Induce "+threshold.getPercentage()+"% service failures across all business transactions affecting "+attributeObj.getBackendName()+" integration points for "+duration;
				}else if(attributeObj.getbTNameMode().toString().equals("0") && attributeObj.getMode().equals("2") && attributeObj.getBackendNameMod().toString().equals("1")){
					return "Induce "+threshold.getPercentage()+"% targeted callout request to upstream service to sync/accumulate across all business transactions affecting "+attributeObj.getBackendName()+" integration points for "+duration+" and will be sent to upstream service together at the end of havoc duration";
				}else if(attributeObj.getbTNameMode().toString().equals("0") && attributeObj.getMode().equals("0") && attributeObj.getBackendNameMod().toString().equals("2")){
					return "Induce "+attributeObj.getDelayInSec()+"ms delay across all business transactions, affecting "+threshold.getPercentage()+"% of calls at integration points containing "+attributeObj.getBackendName()+" for "+duration;
				}else if(attributeObj.getbTNameMode().toString().equals("0") && attributeObj.getMode().equals("1") && attributeObj.getBackendNameMod().toString().equals("2")){
					return "Induce "+threshold.getPercentage()+"% service failures across all business transactions, affecting integration points containing "+attributeObj.getBackendName()+" for "+duration;
				}else if(attributeObj.getbTNameMode().toString().equals("0") && attributeObj.getMode().equals("2") && attributeObj.getBackendNameMod().toString().equals("2")){
					return "Induce "+threshold.getPercentage()+"% targeted callout request to upstream service to sync/accumulate across all business transactions, affecting integration points containing "+attributeObj.getBackendName()+" for "+duration+" and will be sent to upstream service together at the end of havoc duration";
				}else if(attributeObj.getbTNameMode().toString().equals("0") && attributeObj.getMode().equals("0") && attributeObj.getBackendNameMod().toString().equals("3")){
					return "Induce "+attributeObj.getDelayInSec()+"ms delay across all business transactions affecting "+threshold.getPercentage()+"% of calls at integration points containing host "+attributeObj.getHostname()+" and port "+attributeObj.getPort()+" for "+duration;
				}else if(attributeObj.getbTNameMode().toString().equals("0") && attributeObj.getMode().equals("1") && attributeObj.getBackendNameMod().toString().equals("3")){
					return "Induce "+threshold.getPercentage()+"% service failures across all business transactions affecting integration points calls containing host"+attributeObj.getHostname()+" and port "+attributeObj.getPort()+" for "+duration;
				}else if(attributeObj.getbTNameMode().toString().equals("0") && attributeObj.getMode().equals("2") && attributeObj.getBackendNameMod().toString().equals("3")){
					return "Induce "+threshold.getPercentage()+"% targeted callout request to upstream service to sync/accumulate across all business transactions affecting integration points calls containing host"+attributeObj.getHostname()+" and port "+attributeObj.getPort()+" for "+duration+" and will be sent to upstream service together at the end of havoc duration";
				}else if(attributeObj.getbTNameMode().toString().equals("0") && attributeObj.getMode().equals("0") && attributeObj.getBackendNameMod().toString().equals("4")){
					// In this branch duration appears twice, once after the delay and once at the
					// end.
					return "Induce "+attributeObj.getDelayInSec()+"ms delay "+duration+" duration across all business transactions, affecting "+threshold.getPercentage()+"% of calls at integration points containing destination IP "+attributeObj.getHostname()+" and port "+attributeObj.getPort()+" for "+duration;
				}else if(attributeObj.getbTNameMode().toString().equals("0") && attributeObj.getMode().equals("1") && attributeObj.getBackendNameMod().toString().equals("4")){
					return "Induce "+threshold.getPercentage()+"% service failures across all business transactions affecting integration points calls containing destination IP "+attributeObj.getHostname()+" and port "+attributeObj.getPort()+" for "+duration;
				}else if(attributeObj.getbTNameMode().toString().equals("0") && attributeObj.getMode().equals("2") && attributeObj.getBackendNameMod().toString().equals("4")){
					return "Induce "+threshold.getPercentage()+"% targeted callout request to upstream service to sync/accumulate across all business transactions affecting integration points calls containing destination IP "+attributeObj.getHostname()+" and port "+attributeObj.getPort()+" for "+duration+" and will be sent to upstream service together at the end of havoc duration";
				}else if(attributeObj.getbTNameMode().toString().equals("1") && attributeObj.getMode().equals("0") && attributeObj.getBackendNameMod().toString().equals("0")){
					return "Induce "+attributeObj.getDelayInSec()+"ms delay across "+attributeObj.getbTName()+" business transaction, affecting "+threshold.getPercentage()+"% of calls at all integration points for "+duration;
				}else if(attributeObj.getbTNameMode().toString().equals("1") && attributeObj.getMode().equals("1") && attributeObj.getBackendNameMod().toString().equals("0")){
					return "Induce "+threshold.getPercentage()+"% service failures across "+attributeObj.getbTName()+" business transactions, affecting all integration point calls for "+duration;
				}else if(attributeObj.getbTNameMode().toString().equals("1") && attributeObj.getMode().equals("2") && attributeObj.getBackendNameMod().toString().equals("0")){
					return "Induce "+threshold.getPercentage()+"% targeted callout request to upstream service to sync/accumulate across "+attributeObj.getbTName()+" business transactions, affecting all integration point calls for "+duration+" and will be sent to upstream service together at the end of havoc duration"; 
				}else if(attributeObj.getbTNameMode().toString().equals("1") && attributeObj.getMode().equals("0") && attributeObj.getBackendNameMod().toString().equals("1")){
					return "Induce "+attributeObj.getDelayInSec()+"ms delay across "+attributeObj.getbTName()+" business transactions, affecting "+threshold.getPercentage()+"% of calls at "+attributeObj.getBackendName()+" integration points for "+duration;
				}else if(attributeObj.getbTNameMode().toString().equals("1") && attributeObj.getMode().equals("1") && attributeObj.getBackendNameMod().toString().equals("1")){
					return "Induce "+threshold.getPercentage()+"% service failures across "+attributeObj.getbTName()+" business transactions, affecting "+attributeObj.getBackendName()+" integration points calls for "+duration;
				}else if(attributeObj.getbTNameMode().toString().equals("1") && attributeObj.getMode().equals("2") && attributeObj.getBackendNameMod().toString().equals("1")){
					return "Induce "+threshold.getPercentage()+"% targeted callout request to upstream service to sync/accumulate across "+attributeObj.getbTName()+" business transactions, affecting "+attributeObj.getBackendName()+" integration points calls for "+duration+" and will be sent to upstream service together at the end of havoc duration";
				}else if(attributeObj.getbTNameMode().toString().equals("1") && attributeObj.getMode().equals("0") && attributeObj.getBackendNameMod().toString().equals("2")){
					return "Induce "+attributeObj.getDelayInSec()+"ms delay across "+attributeObj.getbTName()+" business transactions, affecting "+threshold.getPercentage()+"% of calls at integration points containing "+attributeObj.getBackendName()+" for "+duration;
				}else if(attributeObj.getbTNameMode().toString().equals("1") && attributeObj.getMode().equals("1") && attributeObj.getBackendNameMod().toString().equals("2")){
					return "Induce "+threshold.getPercentage()+"% service failures across "+attributeObj.getbTName()+" business transactions, affecting integration points containing "+attributeObj.getBackendName()+" for "+duration;
				}else if(attributeObj.getbTNameMode().toString().equals("1") && attributeObj.getMode().equals("2") && attributeObj.getBackendNameMod().toString().equals("2")){
					return "Induce "+threshold.getPercentage()+"% targeted callout request to upstream service to sync/accumulate across "+attributeObj.getbTName()+" business transactions, affecting integration points containing "+attributeObj.getBackendName()+" for "+duration+" and will be sent to upstream service together at the end of havoc duration"; 
				}else if(attributeObj.getbTNameMode().toString().equals("1") && attributeObj.getMode().equals("0") && attributeObj.getBackendNameMod().toString().equals("3")){
					return "Induce "+attributeObj.getDelayInSec()+"ms delay across "+attributeObj.getbTName()+" business transactions, affecting "+threshold.getPercentage()+"% of calls at integration points containing host "+attributeObj.getHostname()+" and port "+attributeObj.getPort()+" for "+duration;
				}else if(attributeObj.getbTNameMode().toString().equals("1") && attributeObj.getMode().equals("1") && attributeObj.getBackendNameMod().toString().equals("3")){
					return "Induce "+threshold.getPercentage()+"% service failures across "+attributeObj.getbTName()+" business transactions, affecting integration points calls containing host"+attributeObj.getHostname()+" and port "+attributeObj.getPort()+" for "+duration;
				}else if(attributeObj.getbTNameMode().toString().equals("1") && attributeObj.getMode().equals("2") && attributeObj.getBackendNameMod().toString().equals("3")){
					return "Induce "+threshold.getPercentage()+"% targeted callout request to upstream service to sync/accumulate across "+attributeObj.getbTName()+" business transactions, affecting integration points calls containing host"+attributeObj.getHostname()+" and port "+attributeObj.getPort()+" for "+duration+" and will be sent to upstream service together at the end of havoc duration";
				}else if(attributeObj.getbTNameMode().toString().equals("1") && attributeObj.getMode().equals("0") && attributeObj.getBackendNameMod().toString().equals("4")){
					return "Induce "+attributeObj.getDelayInSec()+"ms delay across "+attributeObj.getbTName()+" business transactions, affecting integration points containing destination IP "+attributeObj.getHostname()+" and port "+attributeObj.getPort()+" for "+duration;
				}else if(attributeObj.getbTNameMode().toString().equals("1") && attributeObj.getMode().equals("1") && attributeObj.getBackendNameMod().toString().equals("4")){
					return "Induce "+threshold.getPercentage()+"% service failures across "+attributeObj.getbTName()+" business transactions, affecting integration points calls containing destination IP "+attributeObj.getHostname()+" and port "+attributeObj.getPort()+" for "+duration;
				}else if(attributeObj.getbTNameMode().toString().equals("1") && attributeObj.getMode().equals("2") && attributeObj.getBackendNameMod().toString().equals("4")){
					return "Induce "+threshold.getPercentage()+"% targeted callout request to upstream service to sync/accumulate across "+attributeObj.getbTName()+" business transactions, affecting integration points calls containing destination IP "+attributeObj.getHostname()+" and port "+attributeObj.getPort()+" for "+duration+" and will be sent to upstream service together at the end of havoc duration";
				}else if(attributeObj.getbTNameMode().toString().equals("2") && attributeObj.getMode().equals("0") && attributeObj.getBackendNameMod().toString().equals("0")){
					return "Induce "+attributeObj.getDelayInSec()+"ms delay across business transactions containing "+attributeObj.getbTName()+", affecting "+threshold.getPercentage()+"% of calls at all integration points for "+duration;
				}else if(attributeObj.getbTNameMode().toString().equals("2") && attributeObj.getMode().equals("1") && attributeObj.getBackendNameMod().toString().equals("0")){
					return "Induce "+threshold.getPercentage()+"% service failures across business transactions containing "+attributeObj.getbTName()+", affecting all integration point calls for "+duration;
				}else if(attributeObj.getbTNameMode().toString().equals("2") && attributeObj.getMode().equals("2") && attributeObj.getBackendNameMod().toString().equals("0")){
					return "Induce "+threshold.getPercentage()+"% targeted callout request to upstream service to sync/accumulate across business transactions containing "+attributeObj.getbTName()+", affecting all integration point calls for "+duration+" and will be sent to upstream service together at the end of havoc duration"; 
				}else if(attributeObj.getbTNameMode().toString().equals("2") && attributeObj.getMode().equals("0") && attributeObj.getBackendNameMod().toString().equals("1")){
					return "Induce "+attributeObj.getDelayInSec()+"ms delay across business transactions containing "+attributeObj.getbTName()+", affecting "+threshold.getPercentage()+"% of calls at "+attributeObj.getBackendName()+" integration point for "+duration;
				}else if(attributeObj.getbTNameMode().toString().equals("2") && attributeObj.getMode().equals("1") && attributeObj.getBackendNameMod().toString().equals("1")){
					return "Induce "+threshold.getPercentage()+"% service failures across business transactions containing "+attributeObj.getbTName()+", affecting "+attributeObj.getBackendName()+" integration point calls for "+duration;
				}else if(attributeObj.getbTNameMode().toString().equals("2") && attributeObj.getMode().equals("2") && attributeObj.getBackendNameMod().toString().equals("1")){
					return "Induce "+threshold.getPercentage()+"% targeted callout request to upstream service to sync/accumulate across business transactions containing "+attributeObj.getbTName()+", affecting "+attributeObj.getBackendName()+" integration point calls for "+duration+" and will be sent to upstream service together at the end of havoc duration"; 
				}else if(attributeObj.getbTNameMode().toString().equals("2") && attributeObj.getMode().equals("0") && attributeObj.getBackendNameMod().toString().equals("2")){
					return "Induce "+attributeObj.getDelayInSec()+"ms delay across business transactions containing "+attributeObj.getbTName()+", affecting "+threshold.getPercentage()+"% of calls at integration points containing "+attributeObj.getBackendName()+" for "+duration;
				}else if(attributeObj.getbTNameMode().toString().equals("2") && attributeObj.getMode().equals("1") && attributeObj.getBackendNameMod().toString().equals("2")){
					return "Induce "+threshold.getPercentage()+"% service failures across business transactions containing "+attributeObj.getbTName()+", affecting integration points containing "+attributeObj.getBackendName()+" for "+duration;
				}else if(attributeObj.getbTNameMode().toString().equals("2") && attributeObj.getMode().equals("2") && attributeObj.getBackendNameMod().toString().equals("2")){
					return "Induce "+threshold.getPercentage()+"% targeted callout request to upstream service to sync/accumulate across business transactions containing "+attributeObj.getbTName()+", affecting integration points containing "+attributeObj.getBackendName()+" for "+duration+" and will be sent to upstream service together at the end of havoc duration"; 
				}else if(attributeObj.getbTNameMode().toString().equals("2") && attributeObj.getMode().equals("0") && attributeObj.getBackendNameMod().toString().equals("3")){
					return "Induce "+attributeObj.getDelayInSec()+"ms delay across business transactions containing "+attributeObj.getbTName()+", affecting "+threshold.getPercentage()+"% of calls at integration points containing host "+attributeObj.getHostname()+" and port "+attributeObj.getPort()+" for "+duration;
				}else if(attributeObj.getbTNameMode().toString().equals("2") && attributeObj.getMode().equals("1") && attributeObj.getBackendNameMod().toString().equals("3")){
					return "Induce "+threshold.getPercentage()+"% service failures across business transactions containing "+attributeObj.getbTName()+", affecting integration points calls containing host "+attributeObj.getHostname()+" and port "+attributeObj.getPort()+" for "+duration;
				}else if(attributeObj.getbTNameMode().toString().equals("2") && attributeObj.getMode().equals("2") && attributeObj.getBackendNameMod().toString().equals("3")){
					return "Induce "+threshold.getPercentage()+"% targeted callout request to upstream service to sync/accumulate across business transactions containing "+attributeObj.getbTName()+", affecting integration points calls containing host "+attributeObj.getHostname()+" and port "+attributeObj.getPort()+" for "+duration+" and will be sent to upstream service together at the end of havoc duration";
				}else if(attributeObj.getbTNameMode().toString().equals("2") && attributeObj.getMode().equals("0") && attributeObj.getBackendNameMod().toString().equals("4")){
					return "Induce "+attributeObj.getDelayInSec()+"ms delay across business transactions containing "+attributeObj.getbTName()+", affecting "+threshold.getPercentage()+"% of calls at integration points containing destination IP "+attributeObj.getHostname()+" and port "+attributeObj.getPort()+" for "+duration;
				}else if(attributeObj.getbTNameMode().toString().equals("2") && attributeObj.getMode().equals("1") && attributeObj.getBackendNameMod().toString().equals("4")){
					return "Induce "+threshold.getPercentage()+"% service failures across business transactions containing "+attributeObj.getbTName()+", affecting integration points calls containing destination IP "+attributeObj.getHostname()+" and port "+attributeObj.getPort()+" for "+duration;
				}else if(attributeObj.getbTNameMode().toString().equals("2") && attributeObj.getMode().equals("2") && attributeObj.getBackendNameMod().toString().equals("4")){
					return "Induce "+threshold.getPercentage()+"% targeted callout request to upstream service to sync/accumulate across business transactions containing "+attributeObj.getbTName()+", affecting integration points calls containing destination IP "+attributeObj.getHostname()+" and port "+attributeObj.getPort()+" for "+duration+" and will be sent to upstream service together at the end of havoc duration";
				}else if(attributeObj.getbTNameMode().toString().equals("3") && attributeObj.getMode().equals("0") && attributeObj.getBackendNameMod().toString().equals("0")){
					return "Induce "+attributeObj.getDelayInSec()+"ms delay across business transactions with request url containing "+attributeObj.getuRL()+", affecting "+threshold.getPercentage()+"% of calls at all integration points for "+duration;
				}else if(attributeObj.getbTNameMode().toString().equals("3") && attributeObj.getMode().equals("1") && attributeObj.getBackendNameMod().toString().equals("0")){
					return "Induce "+threshold.getPercentage()+"% service failures across business transactions with request url containing "+attributeObj.getuRL()+", affecting all integration point calls for "+duration;
				}else if(attributeObj.getbTNameMode().toString().equals("3") && attributeObj.getMode().equals("2") && attributeObj.getBackendNameMod().toString().equals("0")){
					return "Induce "+threshold.getPercentage()+"% targeted callout request to upstream service to sync/accumulate across business transactions with request url containing "+attributeObj.getuRL()+", affecting all integration point calls for "+duration+" and will be sent to upstream service together at the end of havoc duration";
				}else if(attributeObj.getbTNameMode().toString().equals("3") && attributeObj.getMode().equals("0") && attributeObj.getBackendNameMod().toString().equals("1")){
					return "Induce "+attributeObj.getDelayInSec()+"ms delay across business transactions with request url containing "+attributeObj.getuRL()+", affecting "+threshold.getPercentage()+"% of calls at "+attributeObj.getBackendName()+" integration point for "+duration;
				}else if(attributeObj.getbTNameMode().toString().equals("3") && attributeObj.getMode().equals("1") && attributeObj.getBackendNameMod().toString().equals("1")){
					return "Induce "+threshold.getPercentage()+"% service failures across business transactions with request url containing "+attributeObj.getuRL()+", affecting "+attributeObj.getBackendName()+" integration point calls for "+duration;
				}else if(attributeObj.getbTNameMode().toString().equals("3") && attributeObj.getMode().equals("2") && attributeObj.getBackendNameMod().toString().equals("1")){
					return "Induce "+threshold.getPercentage()+"% targeted callout request to upstream service to sync/accumulate across business transactions with request url containing "+attributeObj.getuRL()+", affecting "+attributeObj.getBackendName()+" integration point calls for "+duration+" and will be sent to upstream service together at the end of havoc duration";
				}else if(attributeObj.getbTNameMode().toString().equals("3") && attributeObj.getMode().equals("0") && attributeObj.getBackendNameMod().toString().equals("2")){
					return "Induce "+attributeObj.getDelayInSec()+"ms delay across business transactions with request url containing "+attributeObj.getuRL()+", affecting "+threshold.getPercentage()+"% of calls at integration points containing "+attributeObj.getBackendName()+" for "+duration;
				}else if(attributeObj.getbTNameMode().toString().equals("3") && attributeObj.getMode().equals("1") && attributeObj.getBackendNameMod().toString().equals("2")){
					return "Induce "+threshold.getPercentage()+"% service failures across business transactions with request url containing "+attributeObj.getuRL()+", affecting integration points containing "+attributeObj.getBackendName()+" for "+duration;
				}else if(attributeObj.getbTNameMode().toString().equals("3") && attributeObj.getMode().equals("2") && attributeObj.getBackendNameMod().toString().equals("2")){
					return "Induce "+threshold.getPercentage()+"% targeted callout request to upstream service to sync/accumulate across business transactions with request url containing "+attributeObj.getuRL()+", affecting integration points containing "+attributeObj.getBackendName()+" for "+duration+" and will be sent to upstream service together at the end of havoc duration";
				}else if(attributeObj.getbTNameMode().toString().equals("3") && attributeObj.getMode().equals("0") && attributeObj.getBackendNameMod().toString().equals("3")){
					return "Induce "+attributeObj.getDelayInSec()+"ms delay across business transactions with request url containing "+attributeObj.getuRL()+", affecting "+threshold.getPercentage()+"% of calls at integration points containing host "+attributeObj.getHostname()+" and port "+attributeObj.getPort()+" for "+duration;
				}else if(attributeObj.getbTNameMode().toString().equals("3") && attributeObj.getMode().equals("1") && attributeObj.getBackendNameMod().toString().equals("3")){
					return "Induce "+threshold.getPercentage()+"% service failures across business transactions with request url containing "+attributeObj.getuRL()+", affecting integration points calls containing host "+attributeObj.getHostname()+" and port "+attributeObj.getPort()+" for "+duration;
				}else if(attributeObj.getbTNameMode().toString().equals("3") && attributeObj.getMode().equals("2") && attributeObj.getBackendNameMod().toString().equals("3")){
					return "Induce "+threshold.getPercentage()+"% targeted callout request to upstream service to sync/accumulate across business transactions with request url containing "+attributeObj.getuRL()+", affecting integration points calls containing host "+attributeObj.getHostname()+" and port "+attributeObj.getPort()+" for "+duration+" and will be sent to upstream service together at the end of havoc duration";
				}else if(attributeObj.getbTNameMode().toString().equals("3") && attributeObj.getMode().equals("0") && attributeObj.getBackendNameMod().toString().equals("4")){
					return "Induce "+attributeObj.getDelayInSec()+"ms delay across business transactions with request url containing "+attributeObj.getuRL()+", affecting "+threshold.getPercentage()+"% of calls at integration points containing destination IP "+attributeObj.getHostname()+" and port "+attributeObj.getPort()+" for "+duration;
				}else if(attributeObj.getbTNameMode().toString().equals("3") && attributeObj.getMode().equals("2") && attributeObj.getBackendNameMod().toString().equals("4")){
					return "Induce "+threshold.getPercentage()+"% targeted callout request to upstream service to sync/accumulate across business transactions with request url containing "+attributeObj.getuRL()+", affecting integration points calls containing destination IP "+attributeObj.getHostname()+" and port "+attributeObj.getPort()+" for "+duration+" and will be sent to upstream service together at the end of havoc duration";
				}else{
					return "Induce "+threshold.getPercentage()+"% service failures across business transactions with request url containing "+attributeObj.getuRL()+", affecting integration points calls containing destination IP "+attributeObj.getHostname()+" and port "+attributeObj.getPort()+" for "+duration;
				}
				
			}else if(categoryObject.getType().equals("NH_APP_MEM_LEK")){
				// The two leak values are inserted as returned, with the unit labels written in
				// the text.
				return "Increase heap memory to consume "+attributeObj.getLeaksINMB()+"MB memory in "+attributeObj.getMemoryLeaksInSec()+ "ms for "+duration;
			
			}else if(categoryObject.getType().equals("NH_APP_BURN_CPU")){
				
				// cpuUtilizationMod "1" describes a target CPU percentage. Any other value
				// describes a millicore amount.
				if(attributeObj.getCpuUtilizationMod().toString().equals("1")){
					return "CPU attack to increase CPU to "+attributeObj.getCpuUtilizationPercentage()+"% for "+duration;
				}else{
					return "CPU attack to consume "+attributeObj.getCpuUtilizationCore()+" millicores for "+duration;
				}
				
			}else if(categoryObject.getType().equals("NH_APP_THR_LEK")){
				return "Create "+attributeObj.getNumberOfThreads()+" threads with "+attributeObj.getThreadSleepTimeInMS()+"ms sleep time to cause thread leak" +" for "+duration;
			
			}else if(categoryObject.getType().equals("NH_APP_MET_CAL")){
				
				// methodMod "1" matches the exact fully qualified method, and "2" matches methods
				// whose name contains methodFQM. bTNameMode sets the transaction scope as for the
				// inbound service.
				if(attributeObj.getbTNameMode().toString().equals("0") && attributeObj.getMethodMod().toString().equals("1")){
					return "Apply a "+attributeObj.getDelayInSec()+"ms delay to "+threshold.getPercentage()+"% of '"+attributeObj.getMethodFQM()+"' method executions across all business transactions for "+duration;
				}else if(attributeObj.getbTNameMode().toString().equals("0") && attributeObj.getMethodMod().toString().equals("2")){
					return "Apply a "+attributeObj.getDelayInSec()+"ms delay to "+threshold.getPercentage()+"% of method execution containing '"+attributeObj.getMethodFQM()+"'  across all business transactions for " +duration;
				}else if(attributeObj.getbTNameMode().toString().equals("1") && attributeObj.getMethodMod().toString().equals("1")){
					return "Apply a "+attributeObj.getDelayInSec()+"ms delay to "+threshold.getPercentage()+"% of '"+attributeObj.getMethodFQM()+"' method executions across "+attributeObj.getbTName()+" business transactions for "+duration;
				}else if(attributeObj.getbTNameMode().toString().equals("1") && attributeObj.getMethodMod().toString().equals("2")){
					return "Apply a "+attributeObj.getDelayInSec()+"ms delay to "+threshold.getPercentage()+"% of method execution containing '"+attributeObj.getMethodFQM()+"' across "+attributeObj.getbTName()+" business transactions for "+duration;
				}else if(attributeObj.getbTNameMode().toString().equals("2") && attributeObj.getMethodMod().toString().equals("1")){
					return "Apply a "+attributeObj.getDelayInSec()+"ms delay to "+threshold.getPercentage()+"% of '"+attributeObj.getMethodFQM()+"' method executions across business transactions containing "+attributeObj.getbTName()+" for "+duration;
				}else if(attributeObj.getbTNameMode().toString().equals("2") && attributeObj.getMethodMod().toString().equals("2")){
					return "Apply a "+attributeObj.getDelayInSec()+"ms delay to "+threshold.getPercentage()+"% of method execution containing '"+attributeObj.getMethodFQM()+"' across business transactions containing "+attributeObj.getbTName()+" for "+duration;
				}else if(attributeObj.getbTNameMode().toString().equals("3") && attributeObj.getMethodMod().toString().equals("1")){
					return "Apply a "+attributeObj.getDelayInSec()+"ms delay to "+threshold.getPercentage()+"% of '"+attributeObj.getMethodFQM()+"' method executions across all business transactions with request URL containing "+attributeObj.getuRL()+" for "+duration;
				}else{
					return "Apply a "+attributeObj.getDelayInSec()+"ms delay to "+threshold.getPercentage()+"% of method execution containing '"+attributeObj.getMethodFQM()+"' across all business transactions with request URL containing "+attributeObj.getuRL()+" for "+duration;
				}
				
			}else if(categoryObject.getType().equals("NH_APP_MET_EXC")){
				
				// These are the same scope and method-match codes as the method-delay type, but
				// the text describes injected exceptions.
				if(attributeObj.getbTNameMode().toString().equals("0") && attributeObj.getMethodMod().toString().equals("1")){
					return "Induce exception in "+threshold.getPercentage()+"% of '"+attributeObj.getMethodFQM()+"' method executions across all business transactions for "+duration;
				}else if(attributeObj.getbTNameMode().toString().equals("0") && attributeObj.getMethodMod().toString().equals("2")){
					return "Induce exception in "+threshold.getPercentage()+"% of method execution containing '"+attributeObj.getMethodFQM()+"' across all business transactions for " +duration;
				}else if(attributeObj.getbTNameMode().toString().equals("1") && attributeObj.getMethodMod().toString().equals("1")){
					return "Induce exception in "+threshold.getPercentage()+"% of '"+attributeObj.getMethodFQM()+"' method executions across "+attributeObj.getbTName()+" business transactions for "+duration;
				}else if(attributeObj.getbTNameMode().toString().equals("1") && attributeObj.getMethodMod().toString().equals("2")){
					return "Induce exception in "+threshold.getPercentage()+"% of method execution containing '"+attributeObj.getMethodFQM()+"' across "+attributeObj.getbTName()+" business transactions for "+duration;
				}else if(attributeObj.getbTNameMode().toString().equals("2") && attributeObj.getMethodMod().toString().equals("1")){
					return "Induce exception in "+threshold.getPercentage()+"% of '"+attributeObj.getMethodFQM()+"' method executions across  business transactions containing  "+attributeObj.getbTName()+" for "+duration;
				}else if(attributeObj.getbTNameMode().toString().equals("2") && attributeObj.getMethodMod().toString().equals("2")){
					return "Induce exception in "+threshold.getPercentage()+"% of method execution containing '"+attributeObj.getMethodFQM()+"' across  business transactions containing "+attributeObj.getbTName()+" for "+duration;
				}else if(attributeObj.getbTNameMode().toString().equals("3") && attributeObj.getMethodMod().toString().equals("1")){
					return "Induce exception in "+threshold.getPercentage()+"% of '"+attributeObj.getMethodFQM()+"' method executions across  business transactions with request url containing "+attributeObj.getuRL()+" for "+duration;
				}else{
					return "Induce exception in "+threshold.getPercentage()+"% of method execution containing '"+attributeObj.getMethodFQM()+"' across business transactions with request url containing "+attributeObj.getuRL()+" for "+duration;
				}
				
			}else if(categoryObject.getType().equals("NH_APP_KILL")){
				
				// A non-empty methodFQM selects a kill triggered by a method entry or exit. An
				// empty one selects an immediate kill. A null methodFQM throws here and the method
				// returns "".
				if(!attributeObj.getMethodFQM().equals("") && attributeObj.getMethodFQM().toString().length()!=0){
					
					// Three codes select the wording. methodEntryOrExit is "0" entry or "1" exit.
					// methodMod is "1" exact method or "2" name containing methodFQM.
					// killApplication is "1" normal exit or "4" custom exit code. Only these code
					// values are given their own branch.
					if(attributeObj.getMethodEntryOrExit().toString().equals("0") && attributeObj.getMethodMod().toString().equals("1") && attributeObj.getKillApplication().toString().equals("1")){
						return "Terminate application on '"+attributeObj.getMethodFQM()+"' method entry with Normal exit code with a "+attributeObj.getLatencyInSec()+"s delay before kill";
					}else if(attributeObj.getMethodEntryOrExit().toString().equals("0") && attributeObj.getMethodMod().toString().equals("1") && attributeObj.getKillApplication().toString().equals("4")){
						return "Terminate application on '"+attributeObj.getMethodFQM()+"' method entry with exit code "+attributeObj.getCustomExitCode()+" with a "+attributeObj.getLatencyInSec()+"s delay before kill";
					}else if(attributeObj.getMethodEntryOrExit().toString().equals("0") && attributeObj.getMethodMod().toString().equals("2") && attributeObj.getKillApplication().toString().equals("1")){
						return "Terminate application on method entry containing '"+attributeObj.getMethodFQM()+"' with Normal exit code with a "+attributeObj.getLatencyInSec()+"s delay before kill";
					}else if(attributeObj.getMethodEntryOrExit().toString().equals("0") && attributeObj.getMethodMod().toString().equals("2") && attributeObj.getKillApplication().toString().equals("4")){
						return "Terminate application on method entry containing '"+attributeObj.getMethodFQM()+"' method entry with exit code "+attributeObj.getCustomExitCode()+" with a "+attributeObj.getLatencyInSec()+"s delay before kill";
					}else if(attributeObj.getMethodEntryOrExit().toString().equals("1") && attributeObj.getMethodMod().toString().equals("1") && attributeObj.getKillApplication().toString().equals("1")){
						return "Terminate application on '"+attributeObj.getMethodFQM()+"' method exit with Normal exit code with a "+attributeObj.getLatencyInSec()+"s delay before kill";
					}else if(attributeObj.getMethodEntryOrExit().toString().equals("1") && attributeObj.getMethodMod().toString().equals("1") && attributeObj.getKillApplication().toString().equals("4")){
						return "Terminate application on '"+attributeObj.getMethodFQM()+"' method exit with exit code "+attributeObj.getCustomExitCode()+" with a "+attributeObj.getLatencyInSec()+"s delay before kill";
					}else if(attributeObj.getMethodEntryOrExit().toString().equals("1") && attributeObj.getMethodMod().toString().equals("2") && attributeObj.getKillApplication().toString().equals("1")){
						return "Terminate application on method exit containing '"+attributeObj.getMethodFQM()+"' with Normal exit code with a "+attributeObj.getLatencyInSec()+"s delay before kill";
					}else{
						return "Terminate application on method exit containing '"+attributeObj.getMethodFQM()+"' method entry with exit code "+attributeObj.getCustomExitCode()+" with a "+attributeObj.getLatencyInSec()+"s delay before kill";
					}
					
				}else{
					// For a direct kill, killApplication is "1" normal exit, "2" abnormal exit or
					// "3" core dump. Any other value is described with the custom exit code.
					if(attributeObj.getKillApplication().toString().equals("1")){
						return "Terminate application directly with Normal exit code with a "+attributeObj.getLatencyInSec()+"s delay before kill";
					}else if(attributeObj.getKillApplication().toString().equals("2")){
						return "Terminate application directly with Abnormal exit code with a "+attributeObj.getLatencyInSec()+"s delay before kill";
					}else if(attributeObj.getKillApplication().toString().equals("3")){
						return "Terminate application directly with Core dump with a "+attributeObj.getLatencyInSec()+"s delay before kill";
					}else{
						return "Terminate application directly with exit code " +attributeObj.getCustomExitCode()+" with a "+attributeObj.getLatencyInSec()+"s delay before kill";
					}
				}
	
			}else if(categoryObject.getType().equals("NH_IBMMQ_HAVOC")){
								
				// An empty duration means the run is bounded by an iteration count instead of
				// time, so the text reports getIterationCount(). A null duration throws on equals
				// and the method returns "".
				if(duration.equals(""))
					return "Inject messages in queue "+attributeObj.getQueue()+" for "+attributeObj.getIterationCount()+" iterations.";
				return "Inject messages in queue "+attributeObj.getQueue()+" for "+duration;
											
				
			}else if(categoryObject.getType().equals("NH_KAFKA_HAVOC")){
				
				// The same rule as the queue case applies: an empty duration switches the text to
				// iteration count.
				if(duration.equals(""))
					return "Inject messages in topic "+attributeObj.getTopic()+" for "+attributeObj.getIterationCount()+" iterations.";
				return "Inject messages in topic "+attributeObj.getTopic()+" for "+duration;
				
			}else if(categoryObject.getType().equals("NH_TIBCO_HAVOC")){
				// tibcoMode "0" is worded as a topic and any other value as a queue. Both wordings
				// take the name from getTopic().
				if(attributeObj.getTibcoMode().toString().equals("0")){
					// An empty duration reports the iteration count instead of a time span.
					if(duration.equals(""))
						return "Inject messages in topic "+attributeObj.getTopic()+" for "+attributeObj.getIterationCount()+" iterations.";	
				return "Inject messages in topic "+attributeObj.getTopic()+" for "+duration;
				
				}
				else{
					// This follows the same empty-duration rule as the topic branch above.
					if(duration.equals(""))
						return "Inject messages in queue "+attributeObj.getTopic()+" for "+attributeObj.getIterationCount()+" iterations.";
				return "Inject messages in queue "+attributeObj.getTopic()+" for "+duration;	
				}
			}else{
				// Unknown category types produce an empty description instead of an error. Callers
				// cannot tell this apart from a failure caught below.
				return "";
			}
			
		} catch (Exception e) {
			// The exception is only printed to standard error and not rethrown. Any failure while
			// building the text surfaces to the caller as "", the same as an unknown type.
			e.printStackTrace();
			return "";
		}
	}

	
}
