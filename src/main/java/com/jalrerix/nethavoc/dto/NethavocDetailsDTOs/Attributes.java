/*
 * Flat holder of havoc settings. One class carries fields for many unrelated settings, and nothing
 * here requires any of them to be set. The boxed numbers and strings start null, as do the nested
 * Details, Threshold, Other and SslDetails objects, while the three primitive booleans start
 * false. The getters and setters only store and return values, with no checks, defaults or unit
 * conversion. toString turns the whole object into JSON through Gson, keyed by field name, so a
 * field's name and type together fix its JSON shape.
 */
package com.jalrerix.nethavoc.dto.NethavocDetailsDTOs;

import com.google.gson.GsonBuilder;

public class Attributes {

    /**
     * value, port and tibcoMode are Integer, while the other numeric settings are Long. Gson
     * writes both as plain JSON numbers, so the difference shows only in Java: 3000000000 fits a
     * Long field but not these, whose maximum is 2147483647.
     */
    private Integer value;
    private String mode;
    private String partition;
    private String operation;
    /**
     * workers, blockSize and blockCount are stored exactly as given. Nothing here multiplies them
     * together or rejects zero or negative values.
     */
    private Long workers;
    private Long blockSize;
    private Long blockCount;
    /**
     * unit and size are independent fields. This class never converts size according to unit.
     */
    private String unit;
    private Long size;
    private String travelTo;

    /**
     * duration carries no unit in this class. Names ending InSec or InMS are likewise raw numbers
     * that are never converted here.
     */
    private Long duration;

    private String interfaceName;
    /**
     * corruption and loss are Long, so they hold whole numbers only; a value such as 0.5 cannot be
     * stored in them.
     */
    private Long corruption;
    private Long loss;
    /**
     * start and end are separate values, and nothing here checks that start is not after end.
     */
    private Long start;
    private Long end;

    private String serverSelectionMode;
    /**
     * details, threshOld, other and sslDetails are nested objects. When one is set, Gson writes it
     * as a nested JSON object under the field's name. When it is null, Gson leaves that key out.
     */
    private Details details;
    /**
     * bTName and bTNameMode keep the lowercase b, so Gson writes the keys bTName and bTNameMode
     * exactly. Renaming either field changes the key the /data side has to read.
     */
    private String bTName;
    private Long bTNameMode;
    private Long delayInSec;
    private Long enable;
    private Long havocType;
    private Long shootUpDuration;

    private Long stableDuration;

    /**
     * threshOld keeps its capital O, and that spelling is the JSON key. A reader looking for
     * threshold in any other case will not find it.
     */
    private Threshold threshOld;

    private Long totalDurationInSec;

    private Long tumbleDuration;
    private Integer port;

    private String protocol;

    private String backendName;

    private Long backendNameMod;

    private String methodFQM;

    private Long methodMod;

    /**
     * memoryLeaksInSec and leaksINMB keep their capitals in the JSON keys, and their values pass
     * through without any unit conversion.
     */
    private Long memoryLeaksInSec;

    private Long leaksINMB;

    private Long cpuUtilizationMod;

    private Long cpuUtilizationPercentage;

    /**
     * numberOfThreads is a String, unlike the other counts, so Gson writes it in quotes (for
     * example "4"). Non-numeric text is accepted as well.
     */
    private String numberOfThreads;

    private Long threadSleepTimeInMS;

    private Long customExitCode;
    /**
     * killApplication is a Long, not a boolean, so it appears in the JSON as a number rather than
     * as true or false.
     */
    private Long killApplication;

    private Long latencyInSec;

    private String channel;

    private String ip;

    private Long iterationCount;

    /**
     * The JSON key is jMSMeassageFileName, spelled exactly as the field. The accessors keep the
     * lowercase j after get and set.
     */
    private String jMSMeassageFileName;

    private String jmsMessage;
    private String jmsType;
    private Other other;

    private SslDetails sslDetails;
    public Integer getValue() {
        return value;
    }

    public void setValue(Integer value) {
        this.value = value;
    }

    public String getMode() {
        return mode;
    }

    public void setMode(String mode) {
        this.mode = mode;
    }

    public String getPartition() {
        return partition;
    }

    public void setPartition(String partition) {
        this.partition = partition;
    }

    public String getOperation() {
        return operation;
    }

    public void setOperation(String operation) {
        this.operation = operation;
    }

    public Long getWorkers() {
        return workers;
    }

    public void setWorkers(Long workers) {
        this.workers = workers;
    }

    public Long getBlockSize() {
        return blockSize;
    }

    public void setBlockSize(Long blockSize) {
        this.blockSize = blockSize;
    }

    public Long getBlockCount() {
        return blockCount;
    }

    public void setBlockCount(Long blockCount) {
        this.blockCount = blockCount;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public Long getSize() {
        return size;
    }

    public void setSize(Long size) {
        this.size = size;
    }

    public String getTravelTo() {
        return travelTo;
    }

    public void setTravelTo(String travelTo) {
        this.travelTo = travelTo;
    }

    public Long getDuration() {
        return duration;
    }

    public void setDuration(Long duration) {
        this.duration = duration;
    }

    public String getInterfaceName() {
        return interfaceName;
    }

    public void setInterfaceName(String interfaceName) {
        this.interfaceName = interfaceName;
    }

    public Long getCorruption() {
        return corruption;
    }

    public void setCorruption(Long corruption) {
        this.corruption = corruption;
    }

    public Long getLoss() {
        return loss;
    }

    public void setLoss(Long loss) {
        this.loss = loss;
    }

    public Long getStart() {
        return start;
    }

    public void setStart(Long start) {
        this.start = start;
    }

    public Long getEnd() {
        return end;
    }

    public void setEnd(Long end) {
        this.end = end;
    }

    public String getServerSelectionMode() {
        return serverSelectionMode;
    }

    public void setServerSelectionMode(String serverSelectionMode) {
        this.serverSelectionMode = serverSelectionMode;
    }

    public Details getDetails() {
        return details;
    }

    public void setDetails(Details details) {
        this.details = details;
    }

    public String getbTName() {
        return bTName;
    }

    public void setbTName(String bTName) {
        this.bTName = bTName;
    }

    public Long getbTNameMode() {
        return bTNameMode;
    }

    public void setbTNameMode(Long bTNameMode) {
        this.bTNameMode = bTNameMode;
    }

    public Long getDelayInSec() {
        return delayInSec;
    }

    public void setDelayInSec(Long delayInSec) {
        this.delayInSec = delayInSec;
    }

    public Long getEnable() {
        return enable;
    }

    public void setEnable(Long enable) {
        this.enable = enable;
    }

    public Long getHavocType() {
        return havocType;
    }

    public void setHavocType(Long havocType) {
        this.havocType = havocType;
    }

    public Long getShootUpDuration() {
        return shootUpDuration;
    }

    public void setShootUpDuration(Long shootUpDuration) {
        this.shootUpDuration = shootUpDuration;
    }

    public Long getStableDuration() {
        return stableDuration;
    }

    public void setStableDuration(Long stableDuration) {
        this.stableDuration = stableDuration;
    }

    public Threshold getThreshOld() {
        return threshOld;
    }

    public void setThreshOld(Threshold threshOld) {
        this.threshOld = threshOld;
    }

    public Long getTotalDurationInSec() {
        return totalDurationInSec;
    }

    public void setTotalDurationInSec(Long totalDurationInSec) {
        this.totalDurationInSec = totalDurationInSec;
    }

    public Long getTumbleDuration() {
        return tumbleDuration;
    }

    public void setTumbleDuration(Long tumbleDuration) {
        this.tumbleDuration = tumbleDuration;
    }

    public Integer getPort() {
        return port;
    }

    public void setPort(Integer port) {
        this.port = port;
    }

    public String getProtocol() {
        return protocol;
    }

    public void setProtocol(String protocol) {
        this.protocol = protocol;
    }

    public String getBackendName() {
        return backendName;
    }

    public void setBackendName(String backendName) {
        this.backendName = backendName;
    }

    public Long getBackendNameMod() {
        return backendNameMod;
    }

    public void setBackendNameMod(Long backendNameMod) {
        this.backendNameMod = backendNameMod;
    }

    public String getMethodFQM() {
        return methodFQM;
    }

    public void setMethodFQM(String methodFQM) {
        this.methodFQM = methodFQM;
    }

    public Long getMethodMod() {
        return methodMod;
    }

    public void setMethodMod(Long methodMod) {
        this.methodMod = methodMod;
    }

    public Long getMemoryLeaksInSec() {
        return memoryLeaksInSec;
    }

    public void setMemoryLeaksInSec(Long memoryLeaksInSec) {
        this.memoryLeaksInSec = memoryLeaksInSec;
    }

    public Long getLeaksINMB() {
        return leaksINMB;
    }

    public void setLeaksINMB(Long leaksINMB) {
        this.leaksINMB = leaksINMB;
    }

    public Long getCpuUtilizationMod() {
        return cpuUtilizationMod;
    }

    public void setCpuUtilizationMod(Long cpuUtilizationMod) {
        this.cpuUtilizationMod = cpuUtilizationMod;
    }

    public Long getCpuUtilizationPercentage() {
        return cpuUtilizationPercentage;
    }

    public void setCpuUtilizationPercentage(Long cpuUtilizationPercentage) {
        this.cpuUtilizationPercentage = cpuUtilizationPercentage;
    }

    public String getNumberOfThreads() {
        return numberOfThreads;
    }

    public void setNumberOfThreads(String numberOfThreads) {
        this.numberOfThreads = numberOfThreads;
    }

    public Long getThreadSleepTimeInMS() {
        return threadSleepTimeInMS;
    }

    public void setThreadSleepTimeInMS(Long threadSleepTimeInMS) {
        this.threadSleepTimeInMS = threadSleepTimeInMS;
    }

    public Long getCustomExitCode() {
        return customExitCode;
    }

    public void setCustomExitCode(Long customExitCode) {
        this.customExitCode = customExitCode;
    }

    public Long getKillApplication() {
        return killApplication;
    }

    public void setKillApplication(Long killApplication) {
        this.killApplication = killApplication;
    }

    public Long getLatencyInSec() {
        return latencyInSec;
    }

    public void setLatencyInSec(Long latencyInSec) {
        this.latencyInSec = latencyInSec;
    }

    public String getChannel() {
        return channel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public String getIp() {
        return ip;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public Long getIterationCount() {
        return iterationCount;
    }

    public void setIterationCount(Long iterationCount) {
        this.iterationCount = iterationCount;
    }

    public String getjMSMeassageFileName() {
        return jMSMeassageFileName;
    }

    public void setjMSMeassageFileName(String jMSMeassageFileName) {
        this.jMSMeassageFileName = jMSMeassageFileName;
    }

    public String getJmsMessage() {
        return jmsMessage;
    }

    public void setJmsMessage(String jmsMessage) {
        this.jmsMessage = jmsMessage;
    }

    public String getJmsType() {
        return jmsType;
    }

    public void setJmsType(String jmsType) {
        this.jmsType = jmsType;
    }

    public Other getOther() {
        return other;
    }

    public void setOther(Other other) {
        this.other = other;
    }

    public SslDetails getSslDetails() {
        return sslDetails;
    }

    public void setSslDetails(SslDetails sslDetails) {
        this.sslDetails = sslDetails;
    }

    /**
     * sslMode, kafkaAuthEnabled and sslEnabled are primitives and cannot be null: an unset one
     * reads false. Gson always writes them, so the JSON cannot tell a false value from one that
     * was never set.
     */
    private boolean sslMode;

    private Integer tibcoMode;

    private String certFile;

    /**
     * certFileData and keyFileData are separate strings from certFile and keyFile, and nothing
     * here keeps a name and its data in step. Like every other non-null field, they are written
     * into the toString JSON.
     */
    private String certFileData;

    /**
     * ciphers is a single String, not a list, so several entries must share one text value.
     */
    private String ciphers;

    private boolean kafkaAuthEnabled;

    private String keyFile;

    private String keyFileData;

    private Long putMode;

    private boolean sslEnabled;

    private String topic;

    /**
     * The boolean getters use the is prefix, so bean-style mappers expose sslMode,
     * kafkaAuthEnabled and sslEnabled under the same names as the fields.
     */
    public boolean isSslMode() {
        return sslMode;
    }

    public void setSslMode(boolean sslMode) {
        this.sslMode = sslMode;
    }

    public Integer getTibcoMode() {
        return tibcoMode;
    }

    public void setTibcoMode(Integer tibcoMode) {
        this.tibcoMode = tibcoMode;
    }

    public String getCertFile() {
        return certFile;
    }

    public void setCertFile(String certFile) {
        this.certFile = certFile;
    }

    public String getCertFileData() {
        return certFileData;
    }

    public void setCertFileData(String certFileData) {
        this.certFileData = certFileData;
    }

    public String getCiphers() {
        return ciphers;
    }

    public void setCiphers(String ciphers) {
        this.ciphers = ciphers;
    }

    public boolean isKafkaAuthEnabled() {
        return kafkaAuthEnabled;
    }

    public void setKafkaAuthEnabled(boolean kafkaAuthEnabled) {
        this.kafkaAuthEnabled = kafkaAuthEnabled;
    }

    public String getKeyFile() {
        return keyFile;
    }

    public void setKeyFile(String keyFile) {
        this.keyFile = keyFile;
    }

    public String getKeyFileData() {
        return keyFileData;
    }

    public void setKeyFileData(String keyFileData) {
        this.keyFileData = keyFileData;
    }

    public Long getPutMode() {
        return putMode;
    }

    public void setPutMode(Long putMode) {
        this.putMode = putMode;
    }

    public boolean isSslEnabled() {
        return sslEnabled;
    }

    public void setSslEnabled(boolean sslEnabled) {
        this.sslEnabled = sslEnabled;
    }

    public String getTopic() {
        return topic;
    }

    public void setTopic(String topic) {
        this.topic = topic;
    }

    /**
     * Settings read by the /data side (NethavocUtil.getDescription). uRL keeps its lowercase u,
     * like bTName, so getuRL and setuRL map the key uRL.
     */
    private Long cores;
    private Long cpuPct;
    private Long cpuUtilizationCore;
    private String defaultPartition;
    private Long delay;
    /**
     * firstDelayValue, secondDelayValue and delay are independent Long values. No ordering or sum
     * between them is enforced here.
     */
    private Long firstDelayValue;
    private String hostname;
    private Long methodEntryOrExit;
    private String partitionName;
    private String processValue;
    private String queue;
    private Long secondDelayValue;
    private Long terminateCloudMode;
    private Long terminateDelay;
    private String uRL;
    /**
     * Held and returned as an opaque string. This class neither encrypts nor decrypts it.
     */
    private String encryptedApplicationJson;

    public Long getCores() {
        return cores;
    }

    public void setCores(Long cores) {
        this.cores = cores;
    }

    public Long getCpuPct() {
        return cpuPct;
    }

    public void setCpuPct(Long cpuPct) {
        this.cpuPct = cpuPct;
    }

    public Long getCpuUtilizationCore() {
        return cpuUtilizationCore;
    }

    public void setCpuUtilizationCore(Long cpuUtilizationCore) {
        this.cpuUtilizationCore = cpuUtilizationCore;
    }

    public String getDefaultPartition() {
        return defaultPartition;
    }

    public void setDefaultPartition(String defaultPartition) {
        this.defaultPartition = defaultPartition;
    }

    public Long getDelay() {
        return delay;
    }

    public void setDelay(Long delay) {
        this.delay = delay;
    }

    public Long getFirstDelayValue() {
        return firstDelayValue;
    }

    public void setFirstDelayValue(Long firstDelayValue) {
        this.firstDelayValue = firstDelayValue;
    }

    public String getHostname() {
        return hostname;
    }

    public void setHostname(String hostname) {
        this.hostname = hostname;
    }

    public Long getMethodEntryOrExit() {
        return methodEntryOrExit;
    }

    public void setMethodEntryOrExit(Long methodEntryOrExit) {
        this.methodEntryOrExit = methodEntryOrExit;
    }

    public String getPartitionName() {
        return partitionName;
    }

    public void setPartitionName(String partitionName) {
        this.partitionName = partitionName;
    }

    public String getProcessValue() {
        return processValue;
    }

    public void setProcessValue(String processValue) {
        this.processValue = processValue;
    }

    public String getQueue() {
        return queue;
    }

    public void setQueue(String queue) {
        this.queue = queue;
    }

    public Long getSecondDelayValue() {
        return secondDelayValue;
    }

    public void setSecondDelayValue(Long secondDelayValue) {
        this.secondDelayValue = secondDelayValue;
    }

    public Long getTerminateCloudMode() {
        return terminateCloudMode;
    }

    public void setTerminateCloudMode(Long terminateCloudMode) {
        this.terminateCloudMode = terminateCloudMode;
    }

    public Long getTerminateDelay() {
        return terminateDelay;
    }

    public void setTerminateDelay(Long terminateDelay) {
        this.terminateDelay = terminateDelay;
    }

    public String getuRL() {
        return uRL;
    }

    public void setuRL(String uRL) {
        this.uRL = uRL;
    }

    public String getEncryptedApplicationJson() {
        return encryptedApplicationJson;
    }

    public void setEncryptedApplicationJson(String encryptedApplicationJson) {
        this.encryptedApplicationJson = encryptedApplicationJson;
    }

    /**
     * JSON text of these settings (Gson, by field name); the /data side parses it back.
     */
    @Override
    public String toString() {
        return new GsonBuilder().disableHtmlEscaping().create().toJson(this);
    }
}
