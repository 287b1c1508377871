/*
 * Mutable holder through which native calls such as connectEx return a long handle.
 */
package JallaLin;

public class LongWrapper {
	public long Value;
}
