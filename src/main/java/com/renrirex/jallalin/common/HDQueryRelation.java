/*
 * The two ways a tag query condition compares its value.
 */
package com.renrirex.jallalin.common;

/**
 * 查询条件的比较关系：EQUAL为完全相等，LIKE为通配符匹配（*任意多个字符，?任意一个字符）
 */
public enum HDQueryRelation {
	EQUAL, LIKE
}
