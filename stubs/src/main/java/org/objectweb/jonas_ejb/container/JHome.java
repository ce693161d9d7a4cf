/*
 * Plain stand-in for the EJB container's home base class, not the container itself: only what the
 * generated ties and the alarm homes call. Each home and bean object is exported with its own tie.
 */
package org.objectweb.jonas_ejb.container;

import java.rmi.Remote;

import javax.ejb.EJBHome;
import javax.ejb.EJBMetaData;
import javax.ejb.HomeHandle;
import javax.rmi.CORBA.Tie;
import javax.rmi.CORBA.Util;

public abstract class JHome implements EJBHome {

    private final Class homeClass;
    private final Class remoteClass;
    private final Class keyClass;

    protected JHome(Class homeClass, Class remoteClass, Class keyClass) {
        this.homeClass = homeClass;
        this.remoteClass = remoteClass;
        this.keyClass = keyClass;
        export(this);
    }

    public EJBMetaData getEJBMetaData() {
        return new JMetaData(this, homeClass, remoteClass, keyClass, this instanceof JSessionHome);
    }

    public HomeHandle getHomeHandle() {
        return new JHomeHandle(this);
    }

    /**
     * Registers target with its own tie, class _<SimpleName>_Tie in the target's package, so that
     * requests pass through that tie and not through a reflective one.
     */
    static void export(Remote target) {
        Class c = target.getClass();
        try {
            Tie tie = (Tie) Class.forName(c.getPackageName() + "._" + c.getSimpleName() + "_Tie")
                .getDeclaredConstructor().newInstance();
            Util.registerTarget(tie, target);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("no tie for " + c.getName(), e);
        }
    }
}
