/*
 * Holds one alarm's four values, fixed by the constructor and only read afterwards, so a copy sent
 * to a client carries exactly what the sender set.
 */
package org.objectweb.alarm.beans;

import java.io.Serializable;

/**
 * An alarm message, sent by value: its ident, its severity, its source and its text.
 */
public class AlarmData implements Serializable {

    /**
     * The homes turn this into the record key as decimal text: ident 101 gives "101".
     */
    private int ident;
    private int severity;
    /**
     * Null for records from the home's no-argument create, like reason.
     */
    private String from;
    private String reason;

    public AlarmData(int ident, int severity, String from, String reason) {
        this.ident = ident;
        this.severity = severity;
        this.from = from;
        this.reason = reason;
    }

    public int getIdent() {
        return ident;
    }

    public int getSeverity() {
        return severity;
    }

    public String getFrom() {
        return from;
    }

    public String getReason() {
        return reason;
    }
}
