// Stand-in for the platform's test run details.
package pac1.Bean;

public class TestRunDetailsDTO
{
  private String testRun;

  public String getTestRun()
  {
    return testRun;
  }

  public void setTestRun(String testRun)
  {
    this.testRun = testRun;
  }
}
