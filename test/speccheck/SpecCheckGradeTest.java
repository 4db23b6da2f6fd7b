package speccheck;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import org.junit.Test;

import mini3.SpecChecker;

public class SpecCheckGradeTest {

  /** A checker of this test's own: one passing and one failing test, worth different points. */
  public static class OnePassOneFail {

    @Test @SpecCheckTest(order=1, nPoints=2)
    public void passes () {
    }

    @Test @SpecCheckTest(order=2, nPoints=3)
    public void fails () {
      fail("wrong");
    }
  }

  @Test
  public void correctSolutionGetsAllPoints () {
    assertEquals("40/40", SpecCheck.grade(SpecChecker.class));
  }

  @Test
  public void failingTestEarnsNoPoints () {
    assertEquals("2/5", SpecCheck.grade(OnePassOneFail.class));
  }
}
