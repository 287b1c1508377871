package JallaLin;

/**
 * Point properties passed to addTag, getTag, modifyTag and getItemStep. addTag does not need
 * m_tagID, because the server assigns it.
 */
public class TagProp {
	public String m_tagName; /* 输入 */
	public int m_tagID; /* 输入 */
	/**
	 * These start at -1, so a fresh object never carries type or class 0. Every other field takes
	 * Java's default.
	 */
	public byte m_tagType = -1;
	public byte m_tagClass = -1; /* 数据点类别 */
	public String m_descriptor;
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
	public String m_instrumentPoint; /* 仪表点 */
	public byte m_instrumentPointType; /* 仪表点类型 */
	public String m_CollectorName; /* 所属采集器名称 */
	public int m_CollectorID; /* 所属采集器ID */
	public String m_DeviceName; /* 所属通道名称 */
	public int m_DeviceID; /* 所属通道ID */
	public String m_ScanGroupName; /* 扫描分组名 */
	public int m_ScanGroupID; /* 扫描分组ID */
	public byte m_param1;
	public byte m_param2;
	public byte m_param3;
	public byte m_param4;
	public byte m_param5;
}
