/*
 * Resource tree node types, each with a fixed numeric code and a lookup from code back to type.
 */
package com.renrirex.jallalin.common;

/**
 * 资源树节点类型，类型码与ResConstants一致
 */
public enum HDNodeType {
	GROUPNODE(1), TAGNODE(2), STRINGNODE(3), ALARMNODE(4), STATSTAGNODE(5), CALCTAGNODE(6);

	private final int typeNum;

	HDNodeType(int typeNum) {
		this.typeNum = typeNum;
	}

	public int typeNum() {
		return typeNum;
	}

	/**
	 * 由类型码取节点类型，未知的类型码为null
	 */
	public static HDNodeType valueOf(int typeNum) {
		// Linear scan over the six constants. Code 4 gives ALARMNODE, while 0 or 7 gives null, so
		// callers must check for null.
		for (HDNodeType type : values()) {
			if (type.typeNum == typeNum) {
				return type;
			}
		}
		return null;
	}
}
