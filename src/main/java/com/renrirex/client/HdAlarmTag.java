/*
 * Extends HdBasicTag with the settings specific to an alarm tag, for sending to and receiving from
 * the server. Examples include a time dead band, four action strings, an alarm group id, an
 * auto-ack byte, a float value dead band, a source tag name and four test strings. JAXB writes the
 * inherited elements first and these after them, in propOrder. The getters and setters only read
 * and write the fields.
 */
package com.renrirex.client;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "hdAlarmTag", propOrder = {
    "mTimeDeadBand",
    "mAction1",
    "mAction2",
    "mAction3",
    "mAction4",
    "mAlarmGroupID",
    "mAutoAck",
    "mfValueDeadBand",
    "mSourceTagName",
    "mTest1",
    "mTest2",
    "mTest3",
    "mTest4"
})
public class HdAlarmTag
    extends HdBasicTag
{

    // The element names keep an underscore after m, as in m_action1. Renaming one here changes the
    // XML and stops it matching the server's schema.
    @XmlElement(name = "m_TimeDeadBand")
    protected int mTimeDeadBand;
    @XmlElement(name = "m_action1")
    protected String mAction1;
    @XmlElement(name = "m_action2")
    protected String mAction2;
    @XmlElement(name = "m_action3")
    protected String mAction3;
    @XmlElement(name = "m_action4")
    protected String mAction4;
    @XmlElement(name = "m_alarmGroupID")
    protected int mAlarmGroupID;
    // Held as a signed byte, not a boolean. No code here limits its values.
    @XmlElement(name = "m_autoAck")
    protected byte mAutoAck;
    // The Java field is mfValueDeadBand, but its element is m_fValueDeadBand and its accessors are
    // getMFValueDeadBand and setMFValueDeadBand. A search by any one of these names misses the
    // others.
    @XmlElement(name = "m_fValueDeadBand")
    protected float mfValueDeadBand;
    @XmlElement(name = "m_sourceTagName")
    protected String mSourceTagName;
    @XmlElement(name = "m_test1")
    protected String mTest1;
    @XmlElement(name = "m_test2")
    protected String mTest2;
    @XmlElement(name = "m_test3")
    protected String mTest3;
    @XmlElement(name = "m_test4")
    protected String mTest4;

    // The int and float dead bands are primitives, so an unset one is sent as 0.
    public int getMTimeDeadBand() {
        return mTimeDeadBand;
    }

    public void setMTimeDeadBand(int value) {
        this.mTimeDeadBand = value;
    }

    public String getMAction1() {
        return mAction1;
    }

    public void setMAction1(String value) {
        this.mAction1 = value;
    }

    public String getMAction2() {
        return mAction2;
    }

    public void setMAction2(String value) {
        this.mAction2 = value;
    }

    public String getMAction3() {
        return mAction3;
    }

    public void setMAction3(String value) {
        this.mAction3 = value;
    }

    public String getMAction4() {
        return mAction4;
    }

    public void setMAction4(String value) {
        this.mAction4 = value;
    }

    public int getMAlarmGroupID() {
        return mAlarmGroupID;
    }

    public void setMAlarmGroupID(int value) {
        this.mAlarmGroupID = value;
    }

    public byte getMAutoAck() {
        return mAutoAck;
    }

    public void setMAutoAck(byte value) {
        this.mAutoAck = value;
    }

    public float getMFValueDeadBand() {
        return mfValueDeadBand;
    }

    public void setMFValueDeadBand(float value) {
        this.mfValueDeadBand = value;
    }

    public String getMSourceTagName() {
        return mSourceTagName;
    }

    public void setMSourceTagName(String value) {
        this.mSourceTagName = value;
    }

    public String getMTest1() {
        return mTest1;
    }

    public void setMTest1(String value) {
        this.mTest1 = value;
    }

    public String getMTest2() {
        return mTest2;
    }

    public void setMTest2(String value) {
        this.mTest2 = value;
    }

    public String getMTest3() {
        return mTest3;
    }

    public void setMTest3(String value) {
        this.mTest3 = value;
    }

    public String getMTest4() {
        return mTest4;
    }

    public void setMTest4(String value) {
        this.mTest4 = value;
    }

}
