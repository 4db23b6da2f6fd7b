/*
 * Grades the mini3 recursion exercise: main either prints a grade or opens the SpecCheck window,
 * and the JUnit methods hold the checks. Each scored test gives a value list and a target to
 * check. check wraps each value in an IntExpression, builds reference answers with
 * findSolutionOurs, and compares them as sets of strings against what
 * RecursionGame.findCombinations adds to its result list. findSolutionOurs recurses by dropping a
 * value or replacing a pair with one of the expressions from listCombinations, until one
 * expression is left. The remaining tests use reflection to require a public RecursionGame class
 * with no declared fields.
 */
package mini3;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import javax.swing.SwingUtilities;

import org.junit.Assert;
import org.junit.Test;

import speccheck.SpecCheck;
import speccheck.SpecCheckTest;

/**
 * Class containing the JUnit test cases for mini3.
 *
 * DO NOT MODIFY THIS FILE.
 */
public class SpecChecker {
			
  /**
   * main method. If there are any command-line arguments, the tests are run and just the
   * grade is printed to stdout. Otherwise, the SpecCheck gui is launched on the Swing
   * event thread.
   * @param args command-line arguments; any argument selects test-only mode
   */
  public static void main (String[] args) {
    
    /* If command line arguments are provided, run the tests and print the grade.
     */
    boolean testOnly = (args.length > 0);
    // Any argument, whatever its value, selects the text path; the window opens only when args is
    // empty.
    if (testOnly) {
      try {
        String result = SpecCheck.grade(SpecChecker.class);
        System.out.println(result);
      } catch (Throwable e) {
        // Any Throwable from grading is printed as one line instead of propagating, so text mode
        // still ends normally when grading throws.
        System.out.println(e);
      }
    }
    
    /* If no command line arguments are provided, then use swing utilities to launch the gui.
     */
    else {
      // The window is started through invokeLater so that the Swing work runs on the event
      // dispatch thread, not the main thread.
      SwingUtilities.invokeLater(new Runnable() {
        @Override
        public void run () {
          SpecCheck.testAndZip(SpecChecker.class,
                               "SUBMIT_THIS_mini3",
                               "mini3",
                               "src/mini3/RecursionGame.java",
                               "src/mini3/IntExpression.java");
        }
      });
    }
    
  }

  public void initializationError () {
    System.out.println("foo");
  }

  /**
   * order sets a case's place in the sequence and nPoints its weight. With {1, 2} the candidates
   * are 1, 2 and the merges 1+2, 2+1, 1*2, 2*1, 1-2, 2-1, 2/1, so target 3 has two answers.
   */
  @Test @SpecCheckTest(order=20, nPoints=3, msg="{1, 2} with target 3 ")
  public void test1 () {
    int target=3;
    int[] values={1, 2};
    check(target, values);
  }

  @Test @SpecCheckTest(order=21, nPoints=3, msg="{1, 2} with target 4 ")
  public void test1a () {
    // The merges of {1, 2} evaluate to 3, 3, 2, 2, -1, 1 and 2, so nothing reaches 4. The
    // reference list is empty, and the test passes only if findCombinations adds nothing.
    int target=4;
    int[] values={1, 2};
    check(target, values);
  }

  @Test @SpecCheckTest(order=22, nPoints=4, msg="{3, 4, 5} with target 27 ")
  public void test2 () {
    int target=27;
    int[] values={3, 4, 5};
    check(target, values);
  }  

  /**
   * Shares order 22 with test2. With two equal values, the same expression can be built from
   * different positions; check counts such repeats once.
   */
  @Test @SpecCheckTest(order=22, nPoints=4, msg="{3, 3, 5, 11} with target 24 ")
  public void test2a () {
    int target=24;
    int[] values={3, 3, 5, 11};
    check(target, values);
  }
  
  @Test @SpecCheckTest(order=23, nPoints=4, msg="{1, 2, 3} with target 5 ")
  public void test3 () {
    int target=5;
    int[] values={1, 2, 3};
    check(target, values); 
  }

  @Test @SpecCheckTest(order=24, nPoints=4, msg="{2, 3, 3, 5} with target 11 ")
  public void test4 () {
    int target=11;
    int[] values={2, 3, 3, 5};
    check(target, values);
  }

  @Test @SpecCheckTest(order=25, nPoints=4, msg="{2, 3, 5, 7, 12} with target 113 ")
  public void test5 () {
    int target=113;
    int[] values={2,3,5,7,12};
    check(target, values);
  }

  @Test @SpecCheckTest(order=26, nPoints=4, msg="{2, 3, 5, 7, 12} with target 200 ")
  public void test6 () {
    int target=200;
    int[] values={2,3,5,7,12};
    check(target, values);
  }

  @Test @SpecCheckTest(order=27, nPoints=4, msg="{2, 3, 5, 7, 12} with target 201 ")
  public void test7 () {
    int target=201;
    int[] values={2,3,5,7,12};
    check(target, values);
  }

  @Test @SpecCheckTest(order=28, nPoints=3, msg="{2, 3, 5, 7, 12} with target 342 ")
  public void test8 () {
    int target=342;
    int[] values={2,3,5,7,12};
    check(target, values);
  }


  /**
   * Fails the test on the first difference between the distinct strings the reference search finds
   * and those the student method reports. Order and repeated strings in either list do not matter.
   */
  private void check (int target, int[] values) {
    ArrayList<IntExpression> expressions;
    ArrayList<String> expected, results;
    HashSet<String> set, set2;

    expressions = new ArrayList<>();
    // The same list is handed to both searches. findSolutionOurs only reads it and works on
    // copies, so findCombinations sees it unchanged.
    for (int x: values) {expressions.add(new IntExpression(x));}
    expected = new ArrayList<>();
    findSolutionOurs(expressions, target, expected);
    results = new ArrayList<>();
    RecursionGame.findCombinations(expressions, target, results);
    set = new HashSet<>();
    set.addAll(expected);
    set2 = new HashSet<>();
    set2.addAll(results);

    // Extra strings are checked before missing ones, and Assert.fail stops at the first mismatch.
    // A result list with both problems therefore reports only an extra string.
    for (String s: results) {
      if (!set.contains(s)) {
        Assert.fail("Result contains invalid string " + s +".\n(Expected " + set.size()
             + " unique solutions, found " + set2.size() + ") ");
      }
    }
    for (String s: expected) {
      if (!set2.contains(s)) {
        Assert.fail("Result is missing string " + s +".\n(Expected " + set.size()
             + " unique solutions, found " + set2.size() + ") ");
      }
    }
  }
  
  /**
   * Depth-first search that appends the string of every single expression whose value equals
   * target. Each call shrinks the list by one, either by dropping an element or by merging a pair,
   * so every branch ends at a one-element list.
   */
  private static void findSolutionOurs (ArrayList<IntExpression> list, int target, ArrayList<String> results)  {
    ArrayList<IntExpression> combos;
    ArrayList<IntExpression> test;

    // An empty list also takes this branch, but both loops are skipped, so it adds nothing.
    if (list.size()!=1) {
      // First, drop each one
      for (int m=0; m < list.size(); m++) {
        // Dropping lets an answer use only some of the values. The same sub-list is reached along
        // many paths, so results gathers repeats.
        test = new ArrayList<IntExpression>();
        test.addAll(list);
        // remove(int) removes by position, not by value, so an equal value at another index stays
        // in the copy.
        test.remove(m);
        findSolutionOurs(test, target, results);
      }

      // next, merge each pair.
      for (int i=0; i < list.size()-1; i++) {
        for (int j=i+1; j < list.size(); j++) {
          // Only pairs with i < j are visited because listCombinations already builds both operand
          // orders.
          combos = listCombinations(list.get(i), list.get(j));
          // For each merge, branch.
          for (int k=0; k < combos.size(); k++) {
            test = new ArrayList<IntExpression>();
            // Add in all except i,j.
            for (int m=0; m < list.size(); m++) {
              if (m!=i && m!=j) {
                test.add(list.get(m));
              }
            }
            // The merged expression is appended after the untouched elements, giving a list one
            // shorter than before.
            test.add(combos.get(k));
            findSolutionOurs(test, target, results);
          }
        }
      }
    }
    else {
      // Compares the evaluated value, not the text. Only a match is recorded; a one-element list
      // with any other value ends silently.
      if (list.get(0).getIntValue()==target) {
        results.add(list.get(0).toString());
      }
    }
  }

  /**
   * Always returns six expressions (sum, product and difference in both operand orders) plus at
   * most one division, and only an exact one.
   */
  private static ArrayList<IntExpression> listCombinations (IntExpression e1, IntExpression e2) {
    ArrayList<IntExpression> ret =  new ArrayList<IntExpression>();
    ret.add(new IntExpression(e1, e2, '+'));
    ret.add(new IntExpression(e2, e1, '+'));
    ret.add(new IntExpression(e1, e2, '*'));
    ret.add(new IntExpression(e2, e1, '*'));
    ret.add(new IntExpression(e1, e2, '-'));
    ret.add(new IntExpression(e2, e1, '-'));
    // Pairs (6, 3) and (3, 6) both yield 6/3. Pair (3, 3) yields only e1/e2. A zero divisor is
    // never chosen, and (0, 5) or (5, 0) gives 0/5.
    if (e2.getIntValue() != 0 && e1.getIntValue()%e2.getIntValue() ==0)
      ret.add(new IntExpression(e1, e2, '/'));
    else if (e1.getIntValue() != 0 && e2.getIntValue()%e1.getIntValue() ==0)
      ret.add(new IntExpression(e2, e1, '/'));
    return ret;
  }

  /**
   * Get the difference between two modifier bitfields.
   * @param expected bitfield
   * @param actual bitfield
   * @return String indicating the difference 
   */
  public static String getModifierDiff (int expected, int actual) {
    // Each differing flag adds one sentence, worded "should not" when actual has the flag. For
    // expected 1 (public) and actual 17 (public and final), the result is "It should not be final.
    // ". Equal bitfields give an empty string.
    String msg = "";
    if (Modifier.isStatic(expected) != Modifier.isStatic(actual)) {
      msg += "It should " + (Modifier.isStatic(actual) ? "not " : "") + "be static. ";
    }      
    if (Modifier.isPublic(expected) != Modifier.isPublic(actual)) {
      msg += "It should " + (Modifier.isPublic(actual) ? "not " : "") + "be public. ";
    }      
    if (Modifier.isProtected(expected) != Modifier.isProtected(actual)) {
      msg += "It should " + (Modifier.isProtected(actual) ? "not " : "") + "be protected. ";
    }      
    if (Modifier.isPrivate(expected) != Modifier.isPrivate(actual)) {
      msg += "It should " + (Modifier.isPrivate(actual) ? "not " : "") + "be private. ";
    }      
    if (Modifier.isFinal(expected) != Modifier.isFinal(actual)) {
      msg += "It should " + (Modifier.isFinal(actual) ? "not " : "") + "be final. ";
    }
    // Abstract is compared only when both sides agree on interface. Interface types also carry the
    // abstract flag, so a class/interface mismatch yields one sentence, not two.
    if (Modifier.isInterface(expected) != Modifier.isInterface(actual)) {
      msg += "It should " + (Modifier.isInterface(actual) ? "not " : "") + "be interface. ";
    }
    else if (Modifier.isAbstract(expected) != Modifier.isAbstract(actual)) {
      msg += "It should " + (Modifier.isAbstract(actual) ? "not " : "") + "be abstract. ";
    }
    return msg;
  }
  
  /**
   * Produces a comma-separated list of class types.
   * @param types Class[]
   */
  private static String getTypesList (Class<?>[] types) {
    // Joins canonical names, each with ".class" appended. For example, {int, String} gives
    // "int.class, java.lang.String.class", and an empty array gives "".
    String list = "";
    if (types.length > 0) {
      list += types[0].getCanonicalName() + ".class";
      for (int i = 1; i < types.length; i++) {
        list += ", " + types[i].getCanonicalName() + ".class";
      }
      return list;
    }
    return list;
  }
  
  /***********************************************************************************
   ***********************************************************************************
   ******************************Tests for Classes************************************
   ***********************************************************************************
   ***********************************************************************************/
   
  @SpecCheckTest(order=0)
  @Test public void testForClasses () throws Exception {
    
    // mini3.RecursionGame ================================================================================================
    try {
      // Only checks that the class can be loaded by its fully qualified name; no member is
      // inspected.
      Class.forName("mini3.RecursionGame");
    }
    catch (ClassNotFoundException e) {
      Assert.fail("A class by the name of mini3.RecursionGame could not be found. "
           + "Check case, spelling, and that you created your class in the right package.");
    }
  }
  /***********************************************************************************
   ***********************************************************************************
   ********************************Tests for RecursionGame*****************************************
   ***********************************************************************************
   ***********************************************************************************/
  
  @SpecCheckTest(order=10)
  @Test public void testMini2RecursionGame () throws Exception {

    // mini3.RecursionGame ================================================================================================
    try {
        
      // The value 1 is Modifier.PUBLIC alone, so the class must be public with no other modifier
      // such as final or abstract.
      Class<?> cls = Class.forName("mini3.RecursionGame");
      
      // Class modifiers
      Assert.assertTrue("The modifiers for class mini3.RecursionGame are not correct. "
                        + getModifierDiff(1, cls.getModifiers()),
                        1 == cls.getModifiers());

    }
    catch (ClassNotFoundException e) {
      Assert.fail("A class by the name of mini3.RecursionGame could not be found. "
           + "Check case, spelling, and that you created your class in the right package.");
    }

    Field field = null;
    List<Class<?>> exceptions = null;
    List<Class<?>> outlawedExceptions = null;
    Constructor<?> ctor = null;
    Method method = null;
  }
  
   @SpecCheckTest(order=11, nPoints=3, msg="Your solution should not have any static or instance variables. ")
  @Test public void testForVars () throws Exception {
    
    // mini3.RecursionGame ================================================================================================
    
    Class<?> cls = Class.forName("mini3.RecursionGame");

      // getDeclaredFields lists the class's own fields of every access level, static or not, but
      // not inherited ones. One field of any kind fails the test.
      Field[] fields = cls.getDeclaredFields();
      if (fields.length > 0){
          Assert.fail("Your solution should not have any static or instance variables. ");
          
      }
  }

}
