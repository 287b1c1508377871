package JallaLin;

public class HdAlarmQuery {
	public int nStartSec;
	public short nStartMsec;
	public int nEndSec;
	public short nEndMsec;
	/**
	 * Two-bit fields packed into one byte. For example, "not acknowledged" plus "not restored" is
	 * 1 | (1 << 2) = 0x05. Java bytes are signed, so a mask with bit 7 set, such as UPDOWN 0x80,
	 * reads as -128.
	 */
	public byte nAckMask; /*
						 * 确认标志 位0-1 ：0-无条件 1-不确认 2-确认 位2-3 ：0-无条件 1-不恢复 2-恢复
						 * 位4-5 ：0-无条件 1-不过滤注释 2-过滤注释 位6-7 ：保留
						 */
	public byte nTypeMask; /*
						 * 确认类型掩码 低位:0 1 2 3 4 5 6 7
						 * 分别对应:ALARM、TEST1、TEST2、TEST3、TEST4
						 * 、HI、LO、UPDOWN高位:保留
						 */
	public byte nPriorMask; /*
							 * 优先级掩码 低位:0 1 2 3 分别对于:LOW、MEDIUM、HIGH、CRITICAL
							 */
	public byte nRestoreMask; /*
							 * 恢复状态掩码 低位:0 1 2 分别对应LOW、MEDIUM和HIGH
							 */
	public byte nCommentMask; /*
							 * 注释状态掩码 低位:0 1 2 3 4 5 6 7
							 * 分别对应:ALARM、TEST1、TEST2、TEST3、TEST4
							 * 、HI、LO、UPDOWN高位:保留
							 */

}
