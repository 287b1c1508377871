package com.renrirex.hdjni;

/**
 * 记录结构体数据
 * 
 */
public class HDJniRecord {

	/** Accurate to the second */
	public int nSec;
	/** Accurate to the msecond */
	public short nMsec;
	/** 值质量状态 */
	public int nQuality;

	/** The type of data carried by the record. */
	public byte nTagType;		/// 下面类型中的一种
	/**
	 * Only the field chosen by nTagType holds the value; read no other value field.
	 */
	public byte nInt8;			/// nTagType = DTYPE_INT8
	public short nInt16;			/// nTagType = DTYPE_INT16
	public int nInt32;			/// nTagType = DTYPE_INT32
	public float fFloat32;		/// nTagType = DTYPE_FLOAT32
	public double fFloat64;	/// nTagType = DTYPE_FLOAT64
	public byte nDigital;		/// nTagType = DTYPE_DIGITAL
	public String strValue;	/// nTagType = DTYPE_STRING
	public byte[] byteValue;	/// nTagType = DTYPE_BINARY

	/**
	 * Equality uses only the timestamp. Two records with the same second and millisecond are equal
	 * even when their values or quality differ, so a HashSet keeps just one per timestamp.
	 */
	@Override
	public boolean equals(Object o) {
		if (o == null || !(o instanceof HDJniRecord))
			return false;
		if (this == o)
			return true;
		HDJniRecord record = (HDJniRecord) o;
		return (this.nSec == record.nSec) && (this.nMsec == record.nMsec);
	}

	/**
	 * Hashes only the fields used by equals. For example, nSec 1 and nMsec 0 give 31*(31*17+1)+0 =
	 * 16368.
	 */
	@Override
	public int hashCode() {
		int hashCode = 17;
		hashCode = 31 * hashCode + nSec;
		hashCode = 31 * hashCode + nMsec;
		return hashCode;
	}
}
