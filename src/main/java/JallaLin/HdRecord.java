/*
 * One timestamped tag value, with quality, type and one field per value type, used by the native
 * record calls.
 */
package JallaLin;

public class HdRecord {
	public int nSec;
	public short nMsec;
	public int nQuality;
	public byte nTagType;
	public byte nInt8;
	public short nInt16;
	public int nInt32;
	public float fFloat32;
	public double fFloat64;
	public byte nDigital;
	public String strValue;

	@Override
	public boolean equals(Object obj) {
		if (null == obj || !(obj instanceof HdRecord))
			return false;

		if (this == obj) {
			return true;
		}

		HdRecord other = (HdRecord) obj;
		// Only the timestamp decides equality, so two records at the same second and millisecond
		// are equal whatever their values.
		if (other.nSec == nSec && other.nMsec == nMsec) {
			return true;
		}

		return false;
	}

	@Override
	public int hashCode() {
		int hash = 17;
		hash = hash * 31 + nSec;
		hash = hash * 31 + nMsec;
		return hash;
	}
}
