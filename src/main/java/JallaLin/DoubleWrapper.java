/*
 * Mutable holder through which native calls such as getTagMean return a double.
 */
package JallaLin;

public class DoubleWrapper {
	public double Value;
}
