/*
 * Implements AlarmRecordHome by creating, finding and removing the records it keeps itself. create
 * checks for a duplicate key before building the record. Every finder is a predicate run by one
 * private scan, which copies the matches into a new list under the home's lock. Removal drops the
 * map entry before unexporting the record. The records call back into this home for their own
 * remove, and View sessions reach them only through these finders.
 */
package org.objectweb.jonas_gen.org.objectweb.alarm.beans;

import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;
import java.util.function.Predicate;

import javax.ejb.CreateException;
import javax.ejb.DuplicateKeyException;
import javax.ejb.FinderException;
import javax.ejb.Handle;
import javax.ejb.ObjectNotFoundException;
import javax.ejb.RemoveException;
import javax.rmi.CORBA.Util;

import org.objectweb.alarm.beans.AlarmData;
import org.objectweb.alarm.beans.AlarmRecord;
import org.objectweb.alarm.beans.AlarmRecordHome;
import org.objectweb.jonas_ejb.container.JHome;

/**
 * Home of the AlarmRecord entities. It keeps the records in memory, by primary key in the order
 * they were created. A record's primary key is the decimal text of the ident of its AlarmData.
 */
public class JOnASAlarmRecord593377933Home extends JHome implements AlarmRecordHome {

    /**
     * Creation order is what finders return: records 601 and 602 come back before 603.
     */
    private final Map<String, JOnASAlarmRecord593377933Remote> records = new LinkedHashMap<>();

    public JOnASAlarmRecord593377933Home() {
        // These three classes are what getEJBMetaData reports, with String as the key class.
        super(AlarmRecordHome.class, AlarmRecord.class, String.class);
    }

    /**
     * Creates a record with the next free ident, severity 0, no source and no reason.
     */
    public synchronized AlarmRecord create() throws CreateException {
        // Starting at 0 gives ident 1 in an empty home; with records 101 and 205 the new one gets
        // 206. Removed records no longer count, so their idents can be handed out again.
        int highest = 0;
        for (JOnASAlarmRecord593377933Remote record : records.values()) {
            highest = Math.max(highest, record.getAlarmData().getIdent());
        }
        // The scan and the insert run under one lock, so two concurrent creates cannot pick the
        // same ident.
        return create(new AlarmData(highest + 1, 0, null, null));
    }

    public synchronized AlarmRecord create(AlarmData data) throws CreateException {
        String key = String.valueOf(data.getIdent());
        // Without this check put would silently replace the stored record; instead the existing
        // one stays untouched.
        if (records.containsKey(key)) {
            throw new DuplicateKeyException("AlarmRecord " + key + " already exists");
        }
        JOnASAlarmRecord593377933Remote record = new JOnASAlarmRecord593377933Remote(this, data);
        records.put(key, record);
        return record;
    }

    public synchronized AlarmRecord findByPrimaryKey(String key) throws FinderException {
        // A missing key gives null from the map, which becomes ObjectNotFoundException here.
        AlarmRecord record = records.get(key);
        if (record == null) {
            throw new ObjectNotFoundException("no AlarmRecord " + key);
        }
        return record;
    }

    public AlarmRecord findAlarm(String from, String reason) throws FinderException {
        // Objects.equals lets a null source or reason match records that have null there, such as
        // those from create(). With several matches, the one created first is returned.
        Collection found = find(r -> Objects.equals(from, r.getFrom())
                                && Objects.equals(reason, r.getAlarmData().getReason()));
        if (found.isEmpty()) {
            throw new ObjectNotFoundException("no AlarmRecord from " + from + ": " + reason);
        }
        return (AlarmRecord) found.iterator().next();
    }

    public Collection findAll() throws FinderException {
        return find(r -> true);
    }

    public Collection findBySeverity(int severity) throws FinderException {
        return find(r -> r.getSeverity() == severity);
    }

    /**
     * The records raised by from whose severity is at least level.
     */
    public Collection findByInterest(String from, int level) throws FinderException {
        // The bound is inclusive: for fan records of severity 1 and 5, level 2 returns only the 5
        // and level 6 returns none.
        return find(r -> Objects.equals(from, r.getFrom()) && r.getSeverity() >= level);
    }

    /**
     * The matching records, in a Serializable collection.
     */
    private synchronized Collection find(Predicate<JOnASAlarmRecord593377933Remote> matches) {
        // The matches are copied while the lock is held, so creates or removes that happen after
        // the call never change a list already returned.
        ArrayList<AlarmRecord> found = new ArrayList<>();
        for (JOnASAlarmRecord593377933Remote record : records.values()) {
            if (matches.test(record)) {
                found.add(record);
            }
        }
        return found;
    }

    /**
     * Deletes the record and deactivates its tie, so its reference is dead.
     */
    public synchronized void remove(Object key) throws RemoveException, RemoteException {
        // The key must be the String form: "402" finds the record, while Integer 402 matches
        // nothing and ends in RemoveException.
        JOnASAlarmRecord593377933Remote record = records.remove(key);
        if (record == null) {
            throw new RemoveException("no AlarmRecord " + key);
        }
        // This runs under the home's lock after the map removal, so no finder can hand out the
        // record once it is unexported.
        Util.unexportObject(record);
    }

    public void remove(Handle handle) throws RemoveException, RemoteException {
        // The handle is resolved to its record, whose key is then removed like any other.
        remove(handle.getEJBObject().getPrimaryKey());
    }
}
