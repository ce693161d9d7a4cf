/*
 * Declares one client's session calls: keep named filter profiles, select one, read alarms through
 * it, and forget alarms by record key.
 */
package org.objectweb.alarm.beans;

import java.rmi.RemoteException;

import javax.ejb.EJBObject;

/**
 * Remote interface of a View session: named profiles that filter the alarms.
 */
public interface View extends EJBObject {

    int alarmLevel(String from) throws RemoteException;

    AlarmData[] getAllAlarms() throws RemoteException;

    /**
     * Reading also marks the alarms processed, so calling twice in a row gives an empty second
     * list.
     */
    AlarmData[] getNewAlarms() throws RemoteException;

    String[] getProfils() throws RemoteException;

    String newProfil(String from, String level) throws RemoteException;

    void setProfil(String name) throws RemoteException;

    void removeProfil(String name) throws RemoteException;

    void forgetAlarm(String key) throws RemoteException;
}
