/*
 * Opens a fresh View session with no profiles on every create call.
 */
package org.objectweb.alarm.beans;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.EJBHome;

/**
 * Home interface of the View sessions.
 */
public interface ViewHome extends EJBHome {

    View create() throws CreateException, RemoteException;
}
