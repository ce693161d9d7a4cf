/*
 * Plain stand-in for the EJB container's metadata of a bean: sent by value to the client.
 */
package org.objectweb.jonas_ejb.container;

import java.io.Serializable;

import javax.ejb.EJBHome;
import javax.ejb.EJBMetaData;

public class JMetaData implements EJBMetaData, Serializable {

    private final EJBHome home;
    private final Class homeClass;
    private final Class remoteClass;
    private final Class keyClass;
    private final boolean session;

    JMetaData(EJBHome home, Class homeClass, Class remoteClass, Class keyClass, boolean session) {
        this.home = home;
        this.homeClass = homeClass;
        this.remoteClass = remoteClass;
        this.keyClass = keyClass;
        this.session = session;
    }

    public EJBHome getEJBHome() {
        return home;
    }

    public Class getHomeInterfaceClass() {
        return homeClass;
    }

    public Class getRemoteInterfaceClass() {
        return remoteClass;
    }

    public Class getPrimaryKeyClass() {
        return keyClass;
    }

    public boolean isSession() {
        return session;
    }

    public boolean isStatelessSession() {
        // Always false in this stub; EJBMetaData in the EJB specification returns true for
        // stateless session beans.
        return false;
    }
}
