/*
 * Tag data types with server codes, a byte form of each code and a lookup from code back to type.
 */
package com.renrirex.jallalin.common;

/**
 * Tag点数据类型，typeNum为服务端的类型码
 */
public enum HDTagDataType {
	INVALID(-1), INT8(1), INT16(2), INT32(3), FLOAT32(4), FLOAT64(5), DIGITAL(6), STRING(7), BLOB(8), ALL(0);

	private final int typeNum;

	HDTagDataType(int typeNum) {
		this.typeNum = typeNum;
	}

	public int typeNum() {
		return typeNum;
	}

	public byte typeNumToByte() {
		// Every code lies between -1 and 8, so the narrowing cast keeps its value.
		return (byte) typeNum;
	}

	/**
	 * 由类型码取数据类型，未知的类型码为INVALID
	 */
	public static HDTagDataType valueOf(byte typeNum) {
		// Code 0 gives ALL, not INVALID; only unlisted codes fall through to INVALID.
		for (HDTagDataType type : values()) {
			if (type.typeNum == typeNum) {
				return type;
			}
		}
		return INVALID;
	}
}
