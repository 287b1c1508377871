/*
 * Tag classes with server codes and a lookup from code to class.
 */
package com.renrirex.jallalin.common;

/**
 * Tag点类别，typeNum为服务端的类别码，各类别占一位，可按位组成类别掩码
 */
public enum HDTagClass {
	INVALID(-1), BASIC(1), ALARM(2), STATS(4), CALC(8), SPC(16), SYS(32);

	private final int typeNum;

	HDTagClass(int typeNum) {
		this.typeNum = typeNum;
	}

	public int typeNum() {
		return typeNum;
	}

	/**
	 * 由类别码取类别，未知的类别码为INVALID
	 */
	public static HDTagClass valueOf(byte typeNum) {
		// Matches one code exactly, so 4 gives STATS. A mask such as 5 (BASIC|STATS) gives
		// INVALID, as does any unlisted code.
		for (HDTagClass tagClass : values()) {
			if (tagClass.typeNum == typeNum) {
				return tagClass;
			}
		}
		return INVALID;
	}
}
