/*
 * Statistics sample types whose server code is the constant's position.
 */
package com.renrirex.jallalin.common;

/**
 * 统计采样方式：原始值、线性插值采样、前值插值采样
 */
public enum HDSampleType {
	INVALID, HD_STATS_SAMPLE_TYPE_RAW, HD_STATS_SAMPLE_TYPE_LINER_INTERP, HD_STATS_SAMPLE_TYPE_PREV_INTERP;

	/**
	 * 服务端的采样类型码，按声明顺序从0开始
	 */
	public int sampleType() {
		// PREV_INTERP is currently 3; inserting a constant ahead of it would shift that code and
		// every later one.
		return ordinal();
	}
}
