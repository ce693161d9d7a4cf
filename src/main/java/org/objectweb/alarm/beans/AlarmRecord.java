/*
 * Declares the calls a client makes on one remote alarm record; each may fail with RemoteException
 * because it crosses the ORB.
 */
package org.objectweb.alarm.beans;

import java.rmi.RemoteException;

import javax.ejb.EJBObject;

/**
 * Remote interface of an AlarmRecord: one alarm and how often it occurred.
 */
public interface AlarmRecord extends EJBObject {

    /**
     * Occurrences not yet processed: setProcessed sets it to 0, while getCount keeps the total.
     */
    int getAlarmCount() throws RemoteException;

    AlarmData getAlarmData() throws RemoteException;

    int getCount() throws RemoteException;

    String getFrom() throws RemoteException;

    int getNewIdent() throws RemoteException;

    int getSeverity() throws RemoteException;

    void forget() throws RemoteException;

    void setProcessed() throws RemoteException;

    void update(int ident) throws RemoteException;
}
