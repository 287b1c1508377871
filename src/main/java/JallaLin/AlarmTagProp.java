package JallaLin;

/**
 * Alarm counterpart of TagProp, passed to addAlarmTag, modifyAlarmTag and queryAlarmTag. Unlike in
 * TagProp, m_tagType and m_tagClass start at 0 here, not -1.
 */
public class AlarmTagProp {
	public String m_tagName; /* 输入 */
	public int m_tagID; /* 输入 */
	public byte m_tagType;
	public byte m_tagClass; /* 数据点类别 */
	public boolean m_archiving; /* Archiving 是否存档 */
	public boolean m_scan; /* Scan 是否扫描 */
	public int m_changeDate; /* 最近修改日期 */
	public String m_changer; /* 修改者 */
	public int m_creationDate; /* 创建日期 */
	public String m_creator; /* 创建者，输入 */
	public int m_excMaxTime; /* 强制存储标志 */
	public float m_excDev; /* 死区1值 */
	public float m_compDev; /* 死区2值 */
	public int m_compMaxTime; /* 强制存储标志 */
	public byte m_compType; /* 死区类型 */
	public byte m_recAccess; /* 历史记录访问权限标志 */
	public String m_recOperateGroup; /* 历史记录访问操作组名 */
	public String m_recOwnerGroup; /* 历史记录访问所有者组名 */
	public byte m_tagAccess; /* 点访问权限标志 */
	public String m_tagOperateGroup; /* 点访问操作组名 */
	public String m_tagOwnerGroup; /* 点访问所有者组名 */
	public float m_span; /* 报警状态切换值 */
	public float m_minValue; /* 量程最小值 */
	public String m_digitalSet; /* 数字枚举集合 */
	public String m_engUnits; /* 工程单位 */
	public String m_descriptor; /* 描述信息 */

	/**
	 * Four condition and description pairs, numbered like the TEST1 to TEST4 bits (bits 1 to 4) of
	 * the alarm type masks.
	 */
	public String m_Test1; /* 报警条件1 */
	public String m_Test2; /* 报警条件2 */
	public String m_Test3; /* 报警条件3 */
	public String m_Test4; /* 报警条件4 */
	public String m_Action1; /* 报警描述1 */
	public String m_Action2; /* 报警描述2 */
	public String m_Action3; /* 报警描述3 */
	public String m_Action4; /* 报警描述4 */
	public String m_SourceTagName; /* 源点名称 */
	public int m_nAlarmGroupID; /* 专业ID */
	public byte m_nAutoAck; /* 自动确认 */
	public int m_TimeDeadBand; /* 时间死区 */
	public float m_fValueDeadBand; /* 数值死区 */
}
