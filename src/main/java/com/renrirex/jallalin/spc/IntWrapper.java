/*
 * Holds one mutable int that a call can set, such as a returned count.
 */
package com.renrirex.jallalin.spc;

public class IntWrapper {
	public int value;
}
