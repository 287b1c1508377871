/*
 * Maps alarm priority codes to enum constants by position.
 */
package com.renrirex.jallalin.common;

/**
 * 报警优先级，按声明顺序的优先级码从0开始
 */
public enum HDAlarmPriority {
	INVALID, FIRST, SECOND, THIRD, FORTH;

	/**
	 * 由优先级码取报警优先级，未知的优先级码为INVALID
	 */
	public static HDAlarmPriority valueOf(byte priority) {
		// Code 3 gives THIRD; 0, negative codes and codes of 5 or more give INVALID.
		return priority > 0 && priority < values().length ? values()[priority] : INVALID;
	}
}
