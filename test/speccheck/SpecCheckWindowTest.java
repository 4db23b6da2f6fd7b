/*
 * Runs testAndZip on the Swing event thread, first with both sources present and then with one
 * absent, and checks the resulting zip in a temporary folder.
 */
package speccheck;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import java.awt.Frame;
import java.io.File;
import java.util.zip.ZipFile;

import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import mini3.SpecChecker;

public class SpecCheckWindowTest {

  @Rule
  public TemporaryFolder folder = new TemporaryFolder();

  @After
  public void closeWindows () {
    // Each run leaves a frame open; disposing them all keeps windows from piling up across tests.
    for (Frame frame : Frame.getFrames()) {
      frame.dispose();
    }
  }

  @Test
  public void zipsTheSourcesOnlyWhenAllExist () throws Exception {
    String zipName = new File(folder.getRoot(), "submit").getPath();
    SwingUtilities.invokeAndWait(() -> SpecCheck.testAndZip(SpecChecker.class, zipName, "mini3",
        "src/mini3/RecursionGame.java", "src/mini3/IntExpression.java"));
    try (ZipFile zip = new ZipFile(zipName + ".zip")) {
      // Entries are named by the package folder plus the bare file name, dropping the src path.
      assertEquals(2, zip.size());
      assertNotNull(zip.getEntry("mini3/RecursionGame.java"));
      assertNotNull(zip.getEntry("mini3/IntExpression.java"));
    }

    String missingName = new File(folder.getRoot(), "missing").getPath();
    SwingUtilities.invokeAndWait(() -> SpecCheck.testAndZip(SpecChecker.class, missingName,
        "mini3", "src/mini3/RecursionGame.java", "src/mini3/NoSuchFile.java"));
    // One missing file stops zipping before the output stream opens, so no archive appears.
    assertFalse(new File(missingName + ".zip").exists());
  }
}
