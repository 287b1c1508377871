/*
 * Holds a time as whole epoch seconds plus milliseconds. For example, valueOf turns a Date of 1500
 * ms into nSec 1 and nMsec 500.
 */
package com.renrirex.hdjni;

import java.util.Date;

public class HDJniTime {
	public int nSec;
	public short nMsec;

	public static HDJniTime valueOf(Date date) {
		HDJniTime out = new HDJniTime();
		long milisec = date.getTime();
		out.nSec = (int) (milisec / 1000);
		out.nMsec = (short) (milisec % 1000);
		return out;
	}

	@Override
	public String toString() {
		return "[Sec = " + nSec + " Msec = " + nMsec + "]";

	}
}
