/*
 * Checks that a nested IntExpression works out its value as it is built and prints fully
 * parenthesized text.
 */
package mini3;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class IntExpressionTest {

  @Test
  public void nestedExpressionHasItsValueAndText () {
    IntExpression sum = new IntExpression(new IntExpression(1), new IntExpression(3), '+');
    IntExpression quotient = new IntExpression(new IntExpression(8), sum, '/');
    IntExpression difference = new IntExpression(new IntExpression(7), new IntExpression(2), '-');
    IntExpression product = new IntExpression(quotient, difference, '*');
    // Worked: 1+3 is 4, 8/4 is 2, 7-2 is 5, and 2*5 gives 10.
    assertEquals(10, product.getIntValue());
    assertEquals("((8/(1+3))*(7-2))", product.toString());
  }
}
