package mini3;

/**
 * An integer expression: a single number, or two expressions joined by one of + - * /.
 */
public class IntExpression {

  private final IntExpression left;
  private final IntExpression right;
  private final char op;
  private final int value;

  /**
   * A single number.
   * @param value the number
   */
  public IntExpression (int value) {
    this.left = null;
    this.right = null;
    this.op = ' ';
    this.value = value;
  }

  /**
   * The expression left op right; / is integer division.
   * @param left the left operand
   * @param right the right operand
   * @param op one of + - * /
   */
  public IntExpression (IntExpression left, IntExpression right, char op) {
    this.left = left;
    this.right = right;
    this.op = op;
    this.value = switch (op) {
      case '+' -> left.getIntValue() + right.getIntValue();
      case '-' -> left.getIntValue() - right.getIntValue();
      case '*' -> left.getIntValue() * right.getIntValue();
      case '/' -> left.getIntValue() / right.getIntValue();
      default -> throw new IllegalArgumentException("Unknown operator " + op);
    };
  }

  /**
   * @return the expression's integer value
   */
  public int getIntValue () {
    return value;
  }

  /**
   * @return a number as itself, a composite as (left op right)
   */
  @Override
  public String toString () {
    if (left == null) {
      return Integer.toString(value);
    }
    return "(" + left + op + right + ")";
  }
}
