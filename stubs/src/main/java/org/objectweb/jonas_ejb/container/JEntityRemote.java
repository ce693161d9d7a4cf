/*
 * Plain stand-in for the EJB container's entity bean object base class: the bean object knows its
 * home and its primary key, and is exported with its own tie when created.
 */
package org.objectweb.jonas_ejb.container;

import javax.ejb.EJBHome;
import javax.ejb.EJBObject;
import javax.ejb.Handle;
import javax.rmi.CORBA.Util;

public abstract class JEntityRemote implements EJBObject {

    private final JHome home;
    private final Object key;

    protected JEntityRemote(JHome home, Object key) {
        this.home = home;
        this.key = key;
        JHome.export(this);
    }

    public EJBHome getEJBHome() {
        return home;
    }

    public Object getPrimaryKey() {
        return key;
    }

    public Handle getHandle() {
        return new JHandle(this);
    }

    public boolean isIdentical(EJBObject other) {
        return Util.getTie(this).thisObject()._is_equivalent((org.omg.CORBA.Object) other);
    }
}
