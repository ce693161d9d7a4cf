/*
 * Plain stand-in for the EJB container's bean object handle: it travels by value and carries a
 * reference to the bean object.
 */
package org.objectweb.jonas_ejb.container;

import javax.ejb.EJBObject;
import javax.ejb.Handle;

public class JHandle implements Handle {

    private final EJBObject object;

    JHandle(EJBObject object) {
        this.object = object;
    }

    public EJBObject getEJBObject() {
        return object;
    }
}
