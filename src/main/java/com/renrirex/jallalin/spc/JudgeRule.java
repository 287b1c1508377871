package com.renrirex.jallalin.spc;

/**
 * Plain holder for one judgement rule. Fields are public, so the setters add no checks and can be
 * bypassed.
 */
public class JudgeRule {
	/**
	 * 功能描述：获得描述
	 * 
	 * @return String
	 */
	public String getDesc() {
		return desc;
	}

	/**
	 * 功能描述：设置描述
	 * 
	 * @param desc
	 *            描述
	 */
	public void setDesc(String desc) {
		this.desc = desc;
	}

	/**
	 * 功能描述：获得时间线标记
	 * 
	 * @return boolean
	 */
	public boolean isContinuous() {
		return isContinuous;
	}

	/**
	 * 功能描述：设置时间线标记
	 * 
	 * @param isContinuous
	 *            即等间距标记
	 */
	public void setContinuous(boolean isContinuous) {
		// Stores the equal-interval flag; the accessor names drop the "is" of the field name.
		this.isContinuous = isContinuous;
	}

	/**
	 * 功能描述：获得是否国标标记
	 * 
	 * @return boolean
	 */
	public boolean isGB() {
		return isGB;
	}

	/**
	 * 功能描述：设置是否国标标记
	 * 
	 * @param isGB
	 */
	public void setGB(boolean isGB) {
		this.isGB = isGB;
	}

	/**
	 * 功能描述：获得判异类型
	 * 
	 * @return int
	 */
	public int getJrType() {
		return jrType;
	}

	/**
	 * 功能描述：设置判异类型 国标8个：
	 * OneNodeOutA/SeqMInSameSide/SeqMAscOrDec/InSeqMAndANUDAlter
	 * /InSeqMInSameSideNAndOutB
	 * /InSeqMInSameSideNAndOutC/SeqMUPMideLineOfInC/SeqMOutTwoSideAndNoInC
	 * 私有：自定义任意个
	 * 
	 * @param jrType
	 */
	public void setJrType(int jrType) {
		// Any int is stored. The national-standard types are the constants 1 to 8 in
		// JudgeRuleType, and custom rules use other values.
		this.jrType = jrType;
	}

	/**
	 * 功能描述：获得标签
	 * 
	 * @return String
	 */
	public String getLabel() {
		return label;
	}

	/**
	 * 功能描述：设置标签 可用作按钮名称、曲线名称
	 * 
	 * @param label
	 */
	public void setLabel(String label) {
		this.label = label;
	}

	/**
	 * 功能描述：获得参数2
	 * 
	 * @return int
	 */
	public int getMValue() {
		return mValue;
	}

	/**
	 * 功能描述：设置参数2
	 * 
	 * @param mValue
	 */
	public void setMValue(int mValue) {
		// M is parameter 2 and N is parameter 1. Nothing checks that N fits within M or that
		// either is positive.
		this.mValue = mValue;
	}

	/**
	 * 功能描述：获得参数1
	 * 
	 * @return int
	 */
	public int getNValue() {
		return nValue;
	}

	/**
	 * 功能描述：设置参数1
	 * 
	 * @param nValue
	 */
	public void setNValue(int nValue) {
		this.nValue = nValue;
	}

	/**
	 * 功能描述：获得规则ID
	 * 
	 * @return String
	 */
	public String getRuleId() {
		return ruleId;
	}

	/**
	 * 功能描述：设置规则ID
	 * 
	 * @param ruleId
	 *            规则ID
	 */
	public void setRuleId(String ruleId) {
		this.ruleId = ruleId;
	}

	/**
	 * 判异规则ID
	 */
	public String ruleId;

	/**
	 * 描述
	 */
	public String desc;

	/**
	 * 判异类型
	 */
	public int jrType;

	/**
	 * 国标标记 true/false
	 */
	public boolean isGB;

	/**
	 * 时间线标记 即等间距标记 true/false
	 */
	public boolean isContinuous;

	/**
	 * 参数1 N
	 */
	public int nValue;

	/**
	 * 参数2 M
	 */
	public int mValue;

	/**
	 * 标签
	 */
	public String label;
}
