/*
 * Splits a Date's epoch milliseconds into seconds and milliseconds for native time parameters.
 */
package JallaLin;

import java.util.Date;

public class HdTime {
	public int nSec;
	public short nMsec;
	
	public static HdTime valueOf(Date dateTime) {
		HdTime ret = new HdTime();
		long microSecond = dateTime.getTime();
		// For example, 1500 ms gives nSec 1 and nMsec 500.
		ret.nSec = (int)(microSecond / 1000);
		ret.nMsec = (short)(microSecond % 1000);
		return ret;
	}
	
	@Override
	public String toString() {
		return "["+"Sec = " + nSec + " Msec = " + nMsec + "]";
	}
}
