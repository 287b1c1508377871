/*
 * Holds an alarm group's name, description, ID and parent ID behind getters and setters. It is the
 * object passed to or filled by native Jni_iHyperDB calls such as addAlarmGroup,
 * queryAlarmGroupProp and getAmChildGroupsItemStep.
 */
package JallaLin;

public class AlarmGroup {
	Jni_iHyperDB ihd;
	private String m_GroupName;
	private String m_GroupDesc;
	private int m_GroupID;
	private int m_ParentID;
	static {
		// Loads the hdDataSDK native library when the class is first initialized; if it cannot be
		// found, an UnsatisfiedLinkError is thrown.
		System.loadLibrary("hdDataSDK");
	}

	public Jni_iHyperDB getIhd() {
		return ihd;
	}

	public String getM_GroupName() {
		return m_GroupName;
	}

	public void setM_GroupName(String name) {
		this.m_GroupName = name;
	}

	public String getM_GroupDesc() {
		return m_GroupDesc;
	}

	public void setM_GroupDesc(String desc) {
		this.m_GroupDesc = desc;
	}

	public int getM_GroupID() {
		return m_GroupID;
	}

	public void setM_GroupID(int id) {
		this.m_GroupID = id;
	}

	public int getM_ParentID() {
		return m_ParentID;
	}

	public void setM_ParentID(int id) {
		this.m_ParentID = id;
	}

	public void setIhd(Jni_iHyperDB ihd) {
		this.ihd = ihd;
	}

}
