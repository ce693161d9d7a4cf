/*
 * Plain stand-in for the EJB container's home handle: it travels by value and carries a reference
 * to the home.
 */
package org.objectweb.jonas_ejb.container;

import javax.ejb.EJBHome;
import javax.ejb.HomeHandle;

public class JHomeHandle implements HomeHandle {

    private final EJBHome home;

    JHomeHandle(EJBHome home) {
        this.home = home;
    }

    public EJBHome getEJBHome() {
        return home;
    }
}
