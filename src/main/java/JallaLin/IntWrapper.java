/*
 * Mutable holder through which native calls such as connect return an int.
 */
package JallaLin;

public class IntWrapper {
	public int Value;
}
