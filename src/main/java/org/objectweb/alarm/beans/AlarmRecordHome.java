/*
 * Declares how clients create, look up and list alarm records; collection finders hand back
 * references the client must narrow, while the single-record finders throw ObjectNotFoundException
 * when nothing matches.
 */
package org.objectweb.alarm.beans;

import java.rmi.RemoteException;
import java.util.Collection;

import javax.ejb.CreateException;
import javax.ejb.EJBHome;
import javax.ejb.FinderException;

/**
 * Home interface of the AlarmRecord entities, whose primary key is the decimal text of the ident
 * of the alarm they were created from.
 */
public interface AlarmRecordHome extends EJBHome {

    /**
     * The shown home gives it the next ident above all current records.
     */
    AlarmRecord create() throws CreateException, RemoteException;

    AlarmRecord create(AlarmData data) throws CreateException, RemoteException;

    AlarmRecord findByPrimaryKey(String key) throws FinderException, RemoteException;

    AlarmRecord findAlarm(String from, String reason) throws FinderException, RemoteException;

    Collection findAll() throws FinderException, RemoteException;

    Collection findBySeverity(int severity) throws FinderException, RemoteException;

    /**
     * Matches one source at severity level or above.
     */
    Collection findByInterest(String from, int level) throws FinderException, RemoteException;
}
