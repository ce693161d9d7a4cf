/*
 * Builds View sessions and hands each one the AlarmRecord home it was given, which is all the
 * state this home holds.
 */
package org.objectweb.jonas_gen.org.objectweb.alarm.beans;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.Handle;
import javax.ejb.RemoveException;

import org.objectweb.alarm.beans.AlarmRecordHome;
import org.objectweb.alarm.beans.View;
import org.objectweb.alarm.beans.ViewHome;
import org.objectweb.jonas_ejb.container.JSessionHome;

/**
 * Home of the View sessions. Each session reaches the records through the AlarmRecord home.
 */
public class JOnASView1523322837Home extends JSessionHome implements ViewHome {

    private final AlarmRecordHome alarms;

    public JOnASView1523322837Home(AlarmRecordHome alarms) {
        super(ViewHome.class, View.class);
        this.alarms = alarms;
    }

    public View create() throws CreateException {
        // Nothing is kept here, so this home cannot list or find the sessions it made.
        return new JOnASView1523322837Remote(this, alarms);
    }

    public void remove(Handle handle) throws RemoveException, RemoteException {
        // Delegates to the session's own remove, which unexports it.
        handle.getEJBObject().remove();
    }
}
