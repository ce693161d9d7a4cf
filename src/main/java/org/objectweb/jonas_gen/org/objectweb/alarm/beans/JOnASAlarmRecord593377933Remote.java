/*
 * Wraps the unchanging AlarmData of one alarm with counters and a flag that change under the
 * record's own lock. update records a repeat and revives a forgotten record. setProcessed clears
 * only the unprocessed tally. forget hides the record from every View session until the next
 * update.
 */
package org.objectweb.jonas_gen.org.objectweb.alarm.beans;

import java.rmi.RemoteException;

import javax.ejb.RemoveException;

import org.objectweb.alarm.beans.AlarmData;
import org.objectweb.alarm.beans.AlarmRecord;
import org.objectweb.jonas_ejb.container.JEntityRemote;
import org.objectweb.jonas_ejb.container.JHome;

/**
 * One AlarmRecord: the alarm it was created from, how often it occurred, how many of those
 * occurrences are not processed yet, and whether it is forgotten.
 */
public class JOnASAlarmRecord593377933Remote extends JEntityRemote implements AlarmRecord {

    private final AlarmData data;
    /**
     * Both begin at 1 because the alarm that creates the record is its first occurrence.
     */
    private int count = 1;
    private int alarmCount = 1;
    private int newIdent;
    private boolean forgotten;

    JOnASAlarmRecord593377933Remote(JHome home, AlarmData data) {
        super(home, String.valueOf(data.getIdent()));
        this.data = data;
        // Begins as the creating ident; update(205) on record 201 makes it 205, while the data
        // still reports 201.
        newIdent = data.getIdent();
    }

    public synchronized int getAlarmCount() {
        return alarmCount;
    }

    public AlarmData getAlarmData() {
        return data;
    }

    public synchronized int getCount() {
        return count;
    }

    public String getFrom() {
        return data.getFrom();
    }

    public synchronized int getNewIdent() {
        return newIdent;
    }

    public int getSeverity() {
        return data.getSeverity();
    }

    public synchronized void forget() {
        forgotten = true;
    }

    synchronized boolean isForgotten() {
        return forgotten;
    }

    public synchronized void setProcessed() {
        alarmCount = 0;
    }

    /**
     * A new occurrence of this alarm, carried by the message with that ident.
     */
    public synchronized void update(int ident) {
        count++;
        alarmCount++;
        newIdent = ident;
        forgotten = false;
    }

    public void remove() throws RemoveException, RemoteException {
        // Goes through the home so the map entry and the export are removed together under its
        // lock.
        getEJBHome().remove(getPrimaryKey());
    }
}
