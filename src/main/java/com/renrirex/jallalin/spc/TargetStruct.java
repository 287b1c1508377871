package com.renrirex.jallalin.spc;

/**
 * 类 名：TargetStruct 功能描述：能力指标
 *
 */
public class TargetStruct {

	/**
	 * 规格内的平均值
	 */
	public double U;

	/**
	 * 规格内的标准偏差（采用移动级差／1.128方式估算）
	 */
	public double Sigma;

	/**
	 * 功能描述：获得过程能力指数(𝐶𝑝)（没有双边规格时，输出为空）N=1时无意义，这时输出为0
	 * 
	 * @return double
	 */
	public double getCp() {
		// Every field starts at 0.0, the same value documented for N=1, so a 0 alone does not show
		// whether a result was written.
		return Cp;
	}

	/**
	 * 功能描述：设置 (𝐶𝑝)
	 * 
	 * @param cp
	 */
	public void setCp(double cp) {
		// Setters store any double without range checks.
		Cp = cp;
	}

	/**
	 * 功能描述：获得过程能力指数（有偏）(𝐶𝑝𝑘)（没有双边规格时，输出为空）N=1时无意义，这时输出为0
	 * 
	 * @return double
	 */
	public double getCpk() {
		return Cpk;
	}

	/**
	 * 功能描述：设置(𝐶𝑝𝑘)
	 * 
	 * @param cpk
	 */
	public void setCpk(double cpk) {
		Cpk = cpk;
	}

	/**
	 * 功能描述：获得单边下过程能力指数(𝐶𝑝𝑙)N=1时无意义，这时输出为0
	 * 
	 * @return double
	 */
	public double getCpl() {
		return Cpl;
	}

	/**
	 * 功能描述：设置单边下过程能力指数
	 * 
	 * @param Cpl 单边下过程能力指数N=1时无意义，这时输出为0
	 */
	public void setCpl(double Cpl) {
		this.Cpl = Cpl;
	}

	/**
	 * 功能描述：单边上过程能力指数(𝐶𝑝𝑢）N=1时无意义，这时输出为0
	 * 
	 * @return double
	 */
	public double getCpu() {
		return Cpu;
	}

	/**
	 * 功能描述：设置单边上过程能力指数(𝐶𝑝𝑢）N=1时无意义，这时输出为0
	 * 
	 * @param Cpu
	 */
	public void setCpu(double Cpu) {
		this.Cpu = Cpu;
	}

	/**
	 * 功能描述：获得最大值
	 * 
	 * @return double
	 */
	public double getMax() {
		return Max;
	}

	/**
	 * 功能描述：设置最大值
	 * 
	 * @param max
	 */
	public void setMax(double max) {
		Max = max;
	}

	/**
	 * 功能描述：获得最小值
	 * 
	 * @return double
	 */
	public double getMin() {
		return Min;
	}

	/**
	 * 功能描述：设置最小值
	 * 
	 * @param min
	 */
	public void setMin(double min) {
		Min = min;
	}

	/**
	 * 功能描述：获得性能指数（短期）(𝑃𝑝) N=1时无意义，这时输出为0
	 * 
	 * @return double
	 */
	public double getPp() {
		return Pp;
	}

	/**
	 * 功能描述：设置性能指数（短期）(𝑃𝑝) N=1时无意义，这时输出为0
	 * 
	 * @param pp
	 */
	public void setPp(double pp) {
		Pp = pp;
	}

	/**
	 * 功能描述：获得性能指数（短期）(𝑃𝑝𝑘) N=1时无意义，这时输出为0
	 * 
	 * @return double
	 */
	public double getPpk() {
		return Ppk;
	}

	/**
	 * 功能描述：设置性能指数（短期）(𝑃𝑝𝑘)
	 * 
	 * @param ppk
	 */
	public void setPpk(double ppk) {
		Ppk = ppk;
	}

	/**
	 * 功能描述：获得单边下性能指数（短期）(𝑃𝑝𝑙) N=1时无意义，这时输出为0
	 * 
	 * @return double
	 */
	public double getPpl() {
		return Ppl;
	}

	/**
	 * 功能描述：设置单边下性能指数（短期）(𝑃𝑝𝑙)
	 * 
	 * @param ppl
	 */
	public void setPpl(double ppl) {
		Ppl = ppl;
	}

	/**
	 * 功能描述：获得单边上性能指数（短期）(Ppu) N=1时无意义，这时输出为0
	 * 
	 * @return double
	 */
	public double getPpu() {
		return Ppu;
	}

	/**
	 * 功能描述：设置单边上性能指数（短期）(Ppu) N=1时无意义，这时输出为0
	 * 
	 * @param ppu
	 */
	public void setPpu(double ppu) {
		Ppu = ppu;
	}

	/**
	 * 功能描述：获得变化幅度N=1时无意义，这时输出为0
	 * 
	 * @return double
	 */
	public double getRange() {
		return Range;
	}

	/**
	 * 功能描述：设置变化幅度
	 * 
	 * @param range
	 */
	public void setRange(double range) {
		Range = range;
	}

	/**
	 * 规格内的标准偏差（采用总体标准偏差S方式估算）N=1时无意义
	 */
	public double S;

	/**
	 * 功能描述：获得规格内的标准偏差（采用总体标准偏差S方式估算）
	 */
	public double getS() {
		return S;
	}

	/**
	 * 功能描述：设置规格内的标准偏差（采用总体标准偏差S方式估算）
	 */
	public void setS(double s) {
		// S is the overall standard deviation, a second estimate kept beside Sigma; the two
		// generally differ for the same data.
		S = s;
	}

	/**
	 * 功能描述：获得规格内的标准偏差（采用移动级差／1.128方式估算）
	 */
	public double getSigma() {
		// Moving range divided by 1.128. Example: for y values 100 and 20 the moving range is 80,
		// so Sigma is 80 / 1.128, about 70.92.
		return Sigma;
	}

	/**
	 * 功能描述：设置规格内的标准偏差（采用移动级差／1.128方式估算）
	 */
	public void setSigma(double sigma) {
		Sigma = sigma;
	}

	/**
	 * 功能描述：获得规格内的平均值
	 */
	public double getU() {
		return U;
	}

	/**
	 * 功能描述：设置规格内的平均值
	 */
	public void setU(double u) {
		U = u;
	}

	/**
	 * 功能描述：获得总标准偏差(采用移动级差／1.128方式估算）。
	 */
	public double getUS() {
		return US;
	}

	/**
	 * 功能描述：设置总标准偏差(采用移动级差／1.128方式估算）
	 */
	public void setUS(double us) {
		US = us;
	}

	/**
	 * 总标准偏差(采用移动级差／1.128方式估算）
	 */
	public double US;

	/**
	 * 最大值
	 */
	public double Max;

	/**
	 * 最小值
	 */
	public double Min;

	/**
	 * 变化幅度
	 */
	public double Range;

	/**
	 * 单边下过程能力指数
	 */
	public double Cpl;

	/**
	 * 单边上过程能力指数(𝐶𝑝𝑢）
	 */
	public double Cpu;

	/**
	 * 过程能力指数(𝐶𝑝)（没有双边规格时，输出为空）
	 */
	public double Cp;

	/**
	 * 过程能力指数（有偏）(𝐶𝑝𝑘)（没有双边规格时，输出为空）
	 */
	public double Cpk;

	/**
	 * 性能指数（短期）(𝑃𝑝)
	 */
	public double Pp;

	/**
	 * 性能指数（短期）(𝑃𝑝𝑘)
	 */
	public double Ppk;

	/**
	 * 单边下性能指数（短期）(𝑃𝑝𝑙)
	 */
	public double Ppl;

	/**
	 * 单边上性能指数（短期）(Ppu)
	 */
	public double Ppu;

	@Override
	public String toString() {
		// Prints only U, US, Sigma and Ppu. The capability indices Cp, Cpk, Pp, Ppk and the rest
		// need their getters to be seen.
		String strResult = String
				.format("TargetStruct U:%1$f, US:%2$f, Sigma:%3$f, Ppu:%4$f",
						U, US, Sigma, Ppu);

		return strResult;
	}
}
