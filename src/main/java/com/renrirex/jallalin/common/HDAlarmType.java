/*
 * Maps alarm type codes to enum constants by position.
 */
package com.renrirex.jallalin.common;

/**
 * 报警类型，按声明顺序的类型码从0开始
 */
public enum HDAlarmType {
	INVALID, LOLO, LOW, HIHI, HIGH, CHANGE;

	/**
	 * 由类型码取报警类型，未知的类型码为INVALID
	 */
	public static HDAlarmType valueOf(byte typeNum) {
		// Code 5 gives CHANGE; 6, 0 or a negative code gives INVALID.
		return typeNum > 0 && typeNum < values().length ? values()[typeNum] : INVALID;
	}
}
