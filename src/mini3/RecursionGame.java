package mini3;

import java.util.ArrayList;

/**
 * Finds every way to bring a list of expressions to a target value: drop any expression, or
 * merge any two into one with + - * /, until one is left.
 */
public class RecursionGame {

  /**
   * Adds to results the string of every expression that the list can be brought to and that has
   * the value target.
   * @param list the expressions; it is not changed
   * @param target the value to reach
   * @param results where the solutions are added
   */
  public static void findCombinations (ArrayList<IntExpression> list, int target,
                                       ArrayList<String> results) {
    if (list.size() == 1) {
      if (list.get(0).getIntValue() == target) {
        results.add(list.get(0).toString());
      }
      return;
    }
    for (int drop = 0; drop < list.size(); drop++) {
      ArrayList<IntExpression> rest = new ArrayList<>(list);
      rest.remove(drop);
      findCombinations(rest, target, results);
    }
    for (int i = 0; i < list.size() - 1; i++) {
      for (int j = i + 1; j < list.size(); j++) {
        for (IntExpression merged : merges(list.get(i), list.get(j))) {
          ArrayList<IntExpression> rest = new ArrayList<>(list);
          rest.remove(j);
          rest.remove(i);
          rest.add(merged);
          findCombinations(rest, target, results);
        }
      }
    }
  }

  /**
   * The expressions that a and b can be merged into: sums, products and differences in both
   * orders, and one quotient where a division is exact and not by zero (a / b first).
   */
  private static ArrayList<IntExpression> merges (IntExpression a, IntExpression b) {
    ArrayList<IntExpression> merged = new ArrayList<>();
    for (char op : new char[] {'+', '*', '-'}) {
      merged.add(new IntExpression(a, b, op));
      merged.add(new IntExpression(b, a, op));
    }
    if (b.getIntValue() != 0 && a.getIntValue() % b.getIntValue() == 0) {
      merged.add(new IntExpression(a, b, '/'));
    }
    else if (a.getIntValue() != 0 && b.getIntValue() % a.getIntValue() == 0) {
      merged.add(new IntExpression(b, a, '/'));
    }
    return merged;
  }
}
