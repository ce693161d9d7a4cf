/*
 * Plain stand-in for the EJB container's session home base class: sessions have no primary key.
 */
package org.objectweb.jonas_ejb.container;

import javax.ejb.RemoveException;

public abstract class JSessionHome extends JHome {

    protected JSessionHome(Class homeClass, Class remoteClass) {
        super(homeClass, remoteClass, null);
    }

    public void remove(Object key) throws RemoveException {
        throw new RemoveException("a session has no primary key");
    }
}
