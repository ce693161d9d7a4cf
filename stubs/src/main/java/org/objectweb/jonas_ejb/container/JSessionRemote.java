/*
 * Plain stand-in for the EJB container's session bean object base class: the bean object knows its
 * home, has no primary key, and is exported with its own tie when created.
 */
package org.objectweb.jonas_ejb.container;

import java.rmi.RemoteException;

import javax.ejb.EJBHome;
import javax.ejb.EJBObject;
import javax.ejb.Handle;
import javax.rmi.CORBA.Util;

public abstract class JSessionRemote implements EJBObject {

    private final JSessionHome home;

    protected JSessionRemote(JSessionHome home) {
        this.home = home;
        JHome.export(this);
    }

    public EJBHome getEJBHome() {
        return home;
    }

    public Object getPrimaryKey() throws RemoteException {
        throw new RemoteException("a session has no primary key");
    }

    public Handle getHandle() {
        return new JHandle(this);
    }

    public boolean isIdentical(EJBObject other) {
        return Util.getTie(this).thisObject()._is_equivalent((org.omg.CORBA.Object) other);
    }
}
