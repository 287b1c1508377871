/*
 * Holds the fields of an alarm query as JAXB-bound values, sent by value to the server. Each time
 * bound has a seconds field and a separate milliseconds field, followed by five byte masks. Only
 * plain getters and setters are shown, so no code checks the fields against each other.
 */
package com.renrirex.client;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * Field access makes JAXB read the fields directly. propOrder fixes the XML element order to the
 * list shown, so adding a field means adding its name here too.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "hdAlarmQuery", propOrder = {
    "nStartSec",
    "nStartMsec",
    "nEndSec",
    "nEndMsec",
    "nAckMask",
    "nTypeMask",
    "nPriorMask",
    "nRestoreMask",
    "nCommentMask"
})
public class HdAlarmQuery {

    // All fields are primitives, so any field never set is sent as 0 rather than left out.
    protected int nStartSec;
    protected short nStartMsec;
    protected int nEndSec;
    protected short nEndMsec;
    // Each mask is a single signed byte. No code here checks or combines its bits.
    protected byte nAckMask;
    protected byte nTypeMask;
    protected byte nPriorMask;
    protected byte nRestoreMask;
    protected byte nCommentMask;

    public int getNStartSec() {
        return nStartSec;
    }

    public void setNStartSec(int value) {
        this.nStartSec = value;
    }

    public short getNStartMsec() {
        return nStartMsec;
    }

    public void setNStartMsec(short value) {
        this.nStartMsec = value;
    }

    public int getNEndSec() {
        return nEndSec;
    }

    public void setNEndSec(int value) {
        this.nEndSec = value;
    }

    public short getNEndMsec() {
        return nEndMsec;
    }

    public void setNEndMsec(short value) {
        this.nEndMsec = value;
    }

    public byte getNAckMask() {
        return nAckMask;
    }

    public void setNAckMask(byte value) {
        this.nAckMask = value;
    }

    public byte getNTypeMask() {
        return nTypeMask;
    }

    public void setNTypeMask(byte value) {
        this.nTypeMask = value;
    }

    public byte getNPriorMask() {
        return nPriorMask;
    }

    public void setNPriorMask(byte value) {
        this.nPriorMask = value;
    }

    public byte getNRestoreMask() {
        return nRestoreMask;
    }

    public void setNRestoreMask(byte value) {
        this.nRestoreMask = value;
    }

    public byte getNCommentMask() {
        return nCommentMask;
    }

    public void setNCommentMask(byte value) {
        this.nCommentMask = value;
    }

}
