package speccheck;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a checker's JUnit test with its place in the run, the points it is worth and the message
 * shown when it fails.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface SpecCheckTest {

  /** Tests run in ascending order. */
  int order();

  /** Points earned when the test passes. */
  int nPoints() default 0;

  /** Shown before the failure's message when the test fails. */
  String msg() default "";
}
