package com.renrirex.jallalin.spc;

/**
 * 抽点数据单点
 *
 */
public class DataPoint {
	/**
	 * 横轴点值
	 */
	public String x;
	/**
	 * 纵轴点值
	 */
	public double y;
	/**
	 * 横轴点标记 "Sn" "En"
	 */
	public String xSign;
	/**
	 * 抽样索引（从0开始）
	 */
	public int sampleIndex;
	/**
	 * 抽样个数（有效点为：0到sampleNum-1）
	 */
	public int sampleNum;

	/**
	 * 功能描述：构造函数
	 * 
	 * @param x 横轴点值 "2012-11-12 12:12:12"
	 * @param y 纵轴点值 12.8
	 * @param xSign 横轴点标记 "Sn" "En"
	 * @param sampleIndex 抽样索引（从0开始）
	 * @param sampleNum 抽样个数（有效点为：0到sampleNum-1）
	 */
	public DataPoint(String x, double y, String xSign, int sampleIndex,
			int sampleNum) {
		// Values are stored as passed with no checks, so a null x or a sampleIndex outside 0 to
		// sampleNum-1 is accepted. With sampleNum 0, as in the tests, the field rule leaves no
		// valid sample.
		this.x = x;
		this.y = y;
		this.xSign = xSign;
		this.sampleIndex = sampleIndex;
		this.sampleNum = sampleNum;
	}

	/**
	 * 功能描述：构造函数
	 * 
	 */
	public DataPoint() {
	}

	/**
	 * 功能描述：获得抽样索引
	 * @return int
	 */
	public int getSampleIndex() {
		return sampleIndex;
	}

	/**
	 * 功能描述：设置抽样索引
	 * @param sampleIndex 抽样索引（从0开始）
	 */
	public void setSampleIndex(int sampleIndex) {
		// Not checked against sampleNum; keeping 0 <= sampleIndex < sampleNum is up to the caller.
		this.sampleIndex = sampleIndex;
	}

	/**
	 * 功能描述：获得抽样个数
	 * @return int
	 */
	public int getSampleNum() {
		return sampleNum;
	}

	/**
	 * 功能描述：设置抽样个数
	 * @param sampleNum 抽样个数（有效点为：0到sampleNum-1）
	 */
	public void setSampleNum(int sampleNum) {
		this.sampleNum = sampleNum;
	}

	/**
	 * 功能描述：获取横坐标点值
	 * 
	 * @return 横坐标点值
	 */
	public String getX() {
		return x;
	}

	/**
	 * 功能描述：设置横坐标点值
	 * 
	 * @param x 横坐标点值 "2012-11-13 12:12:12"
	 */
	public void setX(String x) {
		this.x = x;
	}

	/**
	 * 功能描述：获取横坐标标记
	 * 
	 * @return 横坐标标记
	 */
	public String getXSign() {
		return xSign;
	}

	/**
	 * 功能描述：设置横坐标标记
	 * 
	 * @param xSign 横坐标标记 "Sn" 或 "En"
	 */
	public void setXSign(String xSign) {
		this.xSign = xSign;
	}

	/**
	 * 功能描述：获取纵坐标点值
	 * 
	 * @return 纵坐标点值
	 */
	public double getY() {
		return y;
	}

	/**
	 * 功能描述：设置纵坐标点值
	 * 
	 * @param y 纵坐标点值 12.8
	 */
	public void setY(double y) {
		this.y = y;
	}
}
