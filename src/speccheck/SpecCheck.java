package speccheck;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.swing.JFrame;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

import org.junit.runner.Description;
import org.junit.runner.JUnitCore;
import org.junit.runner.Request;
import org.junit.runner.notification.Failure;
import org.junit.runner.notification.RunListener;

/**
 * Runs a checker's JUnit 4 tests in the order of their {@link SpecCheckTest} annotations and
 * grades them: a passing test earns its points, a failing one earns none.
 */
public class SpecCheck {

  /**
   * Runs the tests and gives the grade.
   * @param testClass the checker
   * @return points earned over points possible, e.g. "40/40"
   */
  public static String grade (Class<?> testClass) {
    return grade(run(testClass));
  }

  /**
   * Runs the tests, shows each result and the grade in a window, and zips the given files for
   * submission under the package's folder. When a file is missing, no zip is written.
   * @param testClass the checker
   * @param zipName the zip's name without ".zip", relative to the working directory
   * @param packageName the folder the files go under in the zip
   * @param files the files to zip
   */
  public static void testAndZip (Class<?> testClass, String zipName, String packageName,
                                 String... files) {
    List<Outcome> outcomes = run(testClass);
    StringBuilder text = new StringBuilder();
    for (Outcome outcome : outcomes) {
      text.append(outcome).append("\n");
    }
    text.append("\nGrade: ").append(grade(outcomes)).append("\n\n");
    text.append(zip(zipName + ".zip", packageName, files));

    JTextArea area = new JTextArea(text.toString());
    area.setEditable(false);
    JFrame frame = new JFrame(testClass.getName());
    frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
    frame.add(new JScrollPane(area));
    frame.pack();
    frame.setVisible(true);
  }

  /** What one test did: it passed when failure is null. */
  private record Outcome (Description test, Failure failure) {

    int possible () {
      SpecCheckTest spec = test.getAnnotation(SpecCheckTest.class);
      return spec == null ? 0 : spec.nPoints();
    }

    int earned () {
      return failure == null ? possible() : 0;
    }

    @Override
    public String toString () {
      String line = (failure == null ? "PASS " : "FAIL ") + earned() + "/" + possible() + "  "
                    + test.getMethodName();
      if (failure == null) {
        return line;
      }
      SpecCheckTest spec = test.getAnnotation(SpecCheckTest.class);
      return line + ": " + (spec == null ? "" : spec.msg()) + failure.getMessage();
    }
  }

  private static int order (Description test) {
    SpecCheckTest spec = test.getAnnotation(SpecCheckTest.class);
    return spec == null ? 0 : spec.order();
  }

  /** Runs the tests with JUnit's own runner; a failure outside any test is listed as well. */
  private static List<Outcome> run (Class<?> testClass) {
    Map<Description, Failure> results = new LinkedHashMap<>();
    JUnitCore core = new JUnitCore();
    core.addListener(new RunListener() {
      @Override
      public void testStarted (Description test) {
        results.put(test, null);
      }

      @Override
      public void testFailure (Failure failure) {
        results.put(failure.getDescription(), failure);
      }
    });
    core.run(Request.aClass(testClass).sortWith((a, b) -> Integer.compare(order(a), order(b))));
    List<Outcome> outcomes = new ArrayList<>();
    results.forEach((test, failure) -> outcomes.add(new Outcome(test, failure)));
    return outcomes;
  }

  private static String grade (List<Outcome> outcomes) {
    int earned = 0, possible = 0;
    for (Outcome outcome : outcomes) {
      earned += outcome.earned();
      possible += outcome.possible();
    }
    return earned + "/" + possible;
  }

  private static String zip (String zipFile, String packageName, String... files) {
    String missing = "";
    for (String file : files) {
      if (!new File(file).isFile()) {
        missing += "Missing file: " + file + "\n";
      }
    }
    if (!missing.isEmpty()) {
      return missing + "No zip was written.";
    }
    try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zipFile))) {
      for (String file : files) {
        Path path = Path.of(file);
        out.putNextEntry(new ZipEntry(packageName + "/" + path.getFileName()));
        Files.copy(path, out);
        out.closeEntry();
      }
    }
    catch (IOException e) {
      return "The zip could not be written: " + e;
    }
    return "Zip for submission written to " + new File(zipFile).getAbsolutePath();
  }
}
