// Stand-in for the platform's audit activity names.
package pac1.Bean;

public enum ActivityName
{
  NETHAVOC_CONFIGURE("NetHavoc Configure"),
  NETHAVOC_UPDATE("NetHavoc Update"),
  NETHAVOC_REAPPLY("NetHavoc Reapply"),
  NETHAVOC_COPY_SCENARIO("NetHavoc Copy Scenario"),
  NETHAVOC_RESTORE_SCENARIO("NetHavoc Restore Scenario");

  private final String activityName;

  ActivityName(String activityName)
  {
    this.activityName = activityName;
  }

  public String getActivityName()
  {
    return activityName;
  }
}
