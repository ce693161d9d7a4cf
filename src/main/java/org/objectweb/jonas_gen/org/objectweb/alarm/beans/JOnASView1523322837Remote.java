/*
 * Each session holds a map from profile names to minimum severities, plus the name of the selected
 * profile, and queries the record home afresh on every call. Every alarm query ends in remembered,
 * which asks the home for matching records and drops forgotten ones; current derives its arguments
 * from the selected profile. getNewAlarms also writes back by marking records processed. Profile
 * state is guarded by the session's lock, but the home is always called outside it.
 */
package org.objectweb.jonas_gen.org.objectweb.alarm.beans;

import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.ejb.FinderException;
import javax.ejb.RemoveException;
import javax.rmi.CORBA.Util;

import org.objectweb.alarm.beans.AlarmData;
import org.objectweb.alarm.beans.AlarmRecordHome;
import org.objectweb.alarm.beans.View;
import org.objectweb.jonas_ejb.container.JSessionHome;
import org.objectweb.jonas_ejb.container.JSessionRemote;

/**
 * One View session. A profile, named from:level, is an interest in the alarms raised by from at
 * or above level; when one is current, the alarm lists hold only what it matches.
 */
public class JOnASView1523322837Remote extends JSessionRemote implements View {

    private final AlarmRecordHome alarms;
    /**
     * Keeps insertion order for getProfils; adding an existing name again keeps its place and
     * replaces its level.
     */
    private final Map<String, Integer> profils = new LinkedHashMap<>();
    /**
     * Null when nothing is selected; otherwise a key of profils, which setProfil and removeProfil
     * keep true.
     */
    private String profil;

    JOnASView1523322837Remote(JSessionHome home, AlarmRecordHome alarms) {
        super(home);
        this.alarms = alarms;
    }

    /**
     * The highest severity of the alarms from that source that are not forgotten, 0 when none.
     */
    public int alarmLevel(String from) throws RemoteException {
        int level = 0;
        // This ignores the selected profile. The finder asks for severity 0 and up, and level
        // starts at 0, so the result is never negative: oven alarms of 3 and 6 give 6, and 3 once
        // 702 is forgotten.
        for (JOnASAlarmRecord593377933Remote record : remembered(from, 0)) {
            level = Math.max(level, record.getSeverity());
        }
        return level;
    }

    public AlarmData[] getAllAlarms() throws RemoteException {
        List<AlarmData> all = new ArrayList<>();
        for (JOnASAlarmRecord593377933Remote record : current()) {
            all.add(record.getAlarmData());
        }
        return all.toArray(new AlarmData[0]);
    }

    /**
     * The alarms that occurred since the last call, which are then set processed.
     */
    public AlarmData[] getNewAlarms() throws RemoteException {
        List<AlarmData> news = new ArrayList<>();
        for (JOnASAlarmRecord593377933Remote record : current()) {
            // A positive unprocessed tally marks an alarm as new: two fresh records both come back
            // on the first call and neither on the next, until an update.
            if (record.getAlarmCount() > 0) {
                news.add(record.getAlarmData());
                // The tally belongs to the record, not the session, so an alarm one session reads
                // as new is no longer new for any other session.
                record.setProcessed();
            }
        }
        return news.toArray(new AlarmData[0]);
    }

    public synchronized String[] getProfils() {
        return profils.keySet().toArray(new String[0]);
    }

    /**
     * Adds the profile from:level; a level that is not a number adds nothing.
     */
    public synchronized String newProfil(String from, String level) {
        // The name is built first, but put runs only if Integer.valueOf parses; ("gate", "high")
        // throws NumberFormatException and stores nothing.
        String name = from + ":" + level;
        profils.put(name, Integer.valueOf(level));
        return name;
    }

    public synchronized void setProfil(String name) {
        // An unknown name clears the selection instead of failing, so the lists then show every
        // remembered record.
        profil = profils.containsKey(name) ? name : null;
    }

    public synchronized void removeProfil(String name) {
        profils.remove(name);
        // Removing the selected name clears the selection; with nothing selected,
        // containsKey(null) is false and profil just stays null.
        if (!profils.containsKey(profil)) {
            profil = null;
        }
    }

    public void forgetAlarm(String key) throws RemoteException {
        try {
            // Forgetting acts on the shared record, so it hides the alarm from every session, not
            // only this one.
            alarms.findByPrimaryKey(key).forget();
        } catch (FinderException e) {
            // An unknown key reaches the client as a RemoteException that wraps the
            // ObjectNotFoundException.
            throw new RemoteException(e.getMessage(), e);
        }
    }

    public void remove() throws RemoveException, RemoteException {
        // The session holds nothing else to release; later calls on its references fail with
        // NoSuchObjectException.
        Util.unexportObject(this);
    }

    /**
     * The records the current profile matches, or all of them when none is current.
     */
    private List<JOnASAlarmRecord593377933Remote> current() throws RemoteException {
        String from;
        int level;
        // The selection and its level are read together under the lock, so a concurrent
        // removeProfil cannot leave a name without a level; the home is queried only after the
        // lock is released.
        synchronized (this) {
            if (profil == null) {
                return remembered(null, 0);
            }
            // lastIndexOf keeps colons that belong to the source: profile "a:b:3" gives source
            // "a:b" and level 3.
            from = profil.substring(0, profil.lastIndexOf(':'));
            // Never null here, because profil is always a key of profils.
            level = profils.get(profil);
        }
        return remembered(from, level);
    }

    /**
     * The records raised by from at or above level, or all records when from is null, less the
     * forgotten ones.
     */
    private List<JOnASAlarmRecord593377933Remote> remembered(String from, int level) throws RemoteException {
        List<JOnASAlarmRecord593377933Remote> found = new ArrayList<>();
        try {
            // The cast requires the home to hand back its own record objects rather than remote
            // references, so this session must be given the in-process home.
            for (Object record : from == null ? alarms.findAll() : alarms.findByInterest(from, level)) {
                if (!((JOnASAlarmRecord593377933Remote) record).isForgotten()) {
                    found.add((JOnASAlarmRecord593377933Remote) record);
                }
            }
        } catch (FinderException e) {
            throw new RemoteException(e.getMessage(), e);
        }
        return found;
    }
}
