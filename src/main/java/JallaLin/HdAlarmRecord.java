/*
 * Receives one alarm record from native calls such as getAmTagRecordsItemStep and
 * queryAlarmSnapshot, with each time split into seconds and milliseconds, plus status flags and
 * text fields.
 */
package JallaLin;

public class HdAlarmRecord {
	public int nAlarmTagID;
	public int startTimeSec;
	public short startTimeMSec;
	public int endTimeSec;
	public short endTimeMSec;
	public int ackTimeSec;
	public short ackTimeMSec;
	public int commentTimeSec;
	public short commentTimeMSec;
	public int nextItemHandle;
	public byte nAcked;
	public byte nRestored;
	public byte nCommented;
	public byte nPriority;
	public byte nAckType;
	public byte nAlarmType; // acknowledgment types位掩码：位0~7 分别对应= ALARM,TEST1，TEST2，TEST3，TEST4，HI， LOW，UPDOWN
	public String strSrcValue;
        public String strTest;
	public String strComment;
	public String strAcker;
	public String strCommentor;
}
