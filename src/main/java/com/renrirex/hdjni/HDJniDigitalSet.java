/*
 * Holds one public String field: the name of a digital state set.
 */
package com.renrirex.hdjni;

/*
*	数字点状态集
*/
public class HDJniDigitalSet {
	public String m_digitalSetName;	/*!< 状态集名称 */
}
