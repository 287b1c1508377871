package com.renrirex.jallalin.spc;

/**
 * 类 名：LimitVersion 用于描述控制线对象
 * 
 */
public class LimitVersion {

	/**
	 * 限名
	 */
	public String limitName;

	/**
	 * 上控制线
	 */
	public double ucl;

	/**
	 * 功能描述：获得中心线
	 * 
	 * @return double
	 */
	public double getCl() {
		// All three lines default to 0.0 until set, so an untouched object prints zeros.
		return cl;
	}

	/**
	 * 功能描述：设置中心线
	 * 
	 * @param cl
	 */
	public void setCl(double cl) {
		this.cl = cl;
	}

	/**
	 * 功能描述：获得下控制线
	 * 
	 * @return double
	 */
	public double getLcl() {
		return lcl;
	}

	/**
	 * 功能描述：设置下控制线
	 * 
	 * @param lcl
	 */
	public void setLcl(double lcl) {
		this.lcl = lcl;
	}

	/**
	 * 功能描述：获得限名
	 * 
	 * @return String
	 */
	public String getLimitName() {
		return limitName;
	}

	/**
	 * 功能描述：设置限名
	 * 
	 * @param limitName
	 */
	public void setLimitName(String limitName) {
		this.limitName = limitName;
	}

	/**
	 * 功能描述：获得上控制线
	 * 
	 * @return double
	 */
	public double getUcl() {
		return ucl;
	}

	/**
	 * 功能描述：设置上控制线
	 * 
	 * @param ucl
	 */
	public void setUcl(double ucl) {
		this.ucl = ucl;
	}

	/**
	 * 中心线
	 */
	public double cl;

	@Override
	public String toString() {
		// %f prints six decimals in the order upper, centre, lower; limitName is not printed.
		String strResult = String.format("LimitVersion 上控限:%1$f 中控限:%2$f 下控限:%3$f",
				ucl, cl, lcl);

		return strResult;
	}

	/**
	 * 下控制线
	 */
	public double lcl;

}
