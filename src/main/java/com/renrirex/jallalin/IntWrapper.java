/*
 * Mutable int holder; native calls write their results into Value.
 */
package com.renrirex.jallalin;

public class IntWrapper {
    public int Value;
}
