/*
 * Interpolation modes, each carrying an explicit numeric code.
 */
package com.renrirex.jallalin.common;

/**
 * 插值方式：FORWARD取前一个值，LINEAR取前后两个值之间的直线插值
 */
public enum HDInterpolationMode {
	/**
	 * Codes are fixed in the constructor, not taken from declaration order, so reordering the
	 * constants leaves them unchanged.
	 */
	INVALID(0), FORWARD(1), LINEAR(2);

	private final int interpMode;

	HDInterpolationMode(int interpMode) {
		this.interpMode = interpMode;
	}

	public int interpMode() {
		return interpMode;
	}
}
