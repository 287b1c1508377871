/*
 * Carries one alarm record as received from the server. It holds acknowledge, comment, start and
 * end times, the alarm tag id, type, priority and several byte flags. Every property is a plain
 * field with a getter and setter and no logic. Each time exists twice: once as an
 * XMLGregorianCalendar and once as separate seconds and milliseconds numbers.
 */
package com.renrirex.client;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.datatype.XMLGregorianCalendar;

/**
 * Field access binds each field to an element of the same name. propOrder lists them
 * alphabetically and must name every bound field, so a new field needs an entry here.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "hdAlarmRecord", propOrder = {
    "ackTime",
    "ackTimeMSec",
    "ackTimeSec",
    "ackType",
    "acked",
    "acker",
    "alarmTagID",
    "alarmType",
    "comment",
    "commentTimeMSec",
    "commentTimeSec",
    "commented",
    "commentor",
    "endTime",
    "endTimeMSec",
    "endTimeSec",
    "nextItemHandle",
    "priority",
    "restored",
    "srcValue",
    "startTime",
    "startTimeMSec",
    "startTimeSec",
    "test"
})
public class HdAlarmRecord {

    // The dateTime schema type makes JAXB write this calendar as an xs:dateTime. No code keeps it
    // in step with ackTimeSec and ackTimeMSec, so setting one leaves the others unchanged.
    @XmlSchemaType(name = "dateTime")
    protected XMLGregorianCalendar ackTime;
    // Milliseconds are a short and seconds are an int. The full time is held only as these two
    // separate numbers, with nothing here combining them.
    protected short ackTimeMSec;
    protected int ackTimeSec;
    // Like acked, commented and restored, this is a raw signed byte. No code here maps it to a
    // named value.
    protected byte ackType;
    protected byte acked;
    protected String acker;
    protected int alarmTagID;
    // Unlike the byte flags, the type and priority are enums, so JAXB only accepts the constant
    // names defined in HdAlarmType and HdAlarmPriority.
    protected HdAlarmType alarmType;
    protected String comment;
    protected short commentTimeMSec;
    protected int commentTimeSec;
    protected byte commented;
    protected String commentor;
    // Like ackTime, this calendar is set separately from endTimeSec and endTimeMSec.
    @XmlSchemaType(name = "dateTime")
    protected XMLGregorianCalendar endTime;
    protected short endTimeMSec;
    protected int endTimeSec;
    // Kept as a plain int handed over from the server, and nothing in this class reads or changes
    // it.
    protected int nextItemHandle;
    protected HdAlarmPriority priority;
    protected byte restored;
    protected String srcValue;
    // Like ackTime, this calendar is set separately from startTimeSec and startTimeMSec.
    @XmlSchemaType(name = "dateTime")
    protected XMLGregorianCalendar startTime;
    protected short startTimeMSec;
    protected int startTimeSec;
    protected String test;

    public XMLGregorianCalendar getAckTime() {
        return ackTime;
    }

    public void setAckTime(XMLGregorianCalendar value) {
        this.ackTime = value;
    }

    public short getAckTimeMSec() {
        return ackTimeMSec;
    }

    public void setAckTimeMSec(short value) {
        this.ackTimeMSec = value;
    }

    public int getAckTimeSec() {
        return ackTimeSec;
    }

    public void setAckTimeSec(int value) {
        this.ackTimeSec = value;
    }

    public byte getAckType() {
        return ackType;
    }

    public void setAckType(byte value) {
        this.ackType = value;
    }

    public byte getAcked() {
        return acked;
    }

    public void setAcked(byte value) {
        this.acked = value;
    }

    public String getAcker() {
        return acker;
    }

    public void setAcker(String value) {
        this.acker = value;
    }

    public int getAlarmTagID() {
        return alarmTagID;
    }

    public void setAlarmTagID(int value) {
        this.alarmTagID = value;
    }

    public HdAlarmType getAlarmType() {
        return alarmType;
    }

    public void setAlarmType(HdAlarmType value) {
        this.alarmType = value;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String value) {
        this.comment = value;
    }

    public short getCommentTimeMSec() {
        return commentTimeMSec;
    }

    public void setCommentTimeMSec(short value) {
        this.commentTimeMSec = value;
    }

    public int getCommentTimeSec() {
        return commentTimeSec;
    }

    public void setCommentTimeSec(int value) {
        this.commentTimeSec = value;
    }

    public byte getCommented() {
        return commented;
    }

    public void setCommented(byte value) {
        this.commented = value;
    }

    public String getCommentor() {
        return commentor;
    }

    public void setCommentor(String value) {
        this.commentor = value;
    }

    public XMLGregorianCalendar getEndTime() {
        return endTime;
    }

    public void setEndTime(XMLGregorianCalendar value) {
        this.endTime = value;
    }

    public short getEndTimeMSec() {
        return endTimeMSec;
    }

    public void setEndTimeMSec(short value) {
        this.endTimeMSec = value;
    }

    public int getEndTimeSec() {
        return endTimeSec;
    }

    public void setEndTimeSec(int value) {
        this.endTimeSec = value;
    }

    public int getNextItemHandle() {
        return nextItemHandle;
    }

    public void setNextItemHandle(int value) {
        this.nextItemHandle = value;
    }

    public HdAlarmPriority getPriority() {
        return priority;
    }

    public void setPriority(HdAlarmPriority value) {
        this.priority = value;
    }

    public byte getRestored() {
        return restored;
    }

    public void setRestored(byte value) {
        this.restored = value;
    }

    public String getSrcValue() {
        return srcValue;
    }

    public void setSrcValue(String value) {
        this.srcValue = value;
    }

    public XMLGregorianCalendar getStartTime() {
        return startTime;
    }

    public void setStartTime(XMLGregorianCalendar value) {
        this.startTime = value;
    }

    public short getStartTimeMSec() {
        return startTimeMSec;
    }

    public void setStartTimeMSec(short value) {
        this.startTimeMSec = value;
    }

    public int getStartTimeSec() {
        return startTimeSec;
    }

    public void setStartTimeSec(int value) {
        this.startTimeSec = value;
    }

    public String getTest() {
        return test;
    }

    public void setTest(String value) {
        this.test = value;
    }

}
