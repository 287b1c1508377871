/*
 * Public-field holder of one state's ID, name and value, all at Java defaults (0, null, 0).
 */
package com.renrirex.hdjni;

// 数字点状态信息
public class HDJniDsStateInfo {
	public int m_StateID;
	public String m_StateName;
	public int m_StateValue;
}
