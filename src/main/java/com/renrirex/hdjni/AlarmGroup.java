/*
 * Holds one alarm group's name, description, ID and parent ID. The native calls fill it in
 * queryAlarmGroupProp, queryAmGroup and getAmChildGroupsItemStep, and read it in addAlarmGroup.
 */
package com.renrirex.hdjni;

/**
 * 报警组类
 */
public class AlarmGroup {
	
	/** 报警组名称 */
	private String m_GroupName;

	/** 报警组描述 */
	private String m_GroupDesc;

	/** 报警组的ID */
	private int m_GroupID;

	/** 报警组的父ID */
	private int m_ParentID;

	/**
	 * The accessors store and return values as given, with no checks, so a null name passes
	 * straight through.
	 */
	public String getM_GroupName() {
		return m_GroupName;
	}

	public void setM_GroupName(String m_GroupName) {
		this.m_GroupName = m_GroupName;
	}

	public String getM_GroupDesc() {
		return m_GroupDesc;
	}

	public void setM_GroupDesc(String m_GroupDesc) {
		this.m_GroupDesc = m_GroupDesc;
	}

	public int getM_GroupID() {
		return m_GroupID;
	}

	public void setM_GroupID(int m_GroupID) {
		this.m_GroupID = m_GroupID;
	}

	public int getM_ParentID() {
		return m_ParentID;
	}

	public void setM_ParentID(int m_ParentID) {
		this.m_ParentID = m_ParentID;
	}
}
