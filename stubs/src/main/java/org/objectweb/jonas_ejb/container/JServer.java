/*
 * Plain stand-in for the EJB container's start: sets up the ORB and its naming service, creates
 * the two alarm homes, binds them as AlarmRecordHome and ViewHome, and serves until stopped.
 * The port is the system property alarm.port, 1050 by default.
 */
package org.objectweb.jonas_ejb.container;

import java.rmi.Remote;
import java.util.Properties;

import javax.rmi.CORBA.Tie;
import javax.rmi.CORBA.Util;

import org.objectweb.jonas_gen.org.objectweb.alarm.beans.JOnASAlarmRecord593377933Home;
import org.objectweb.jonas_gen.org.objectweb.alarm.beans.JOnASView1523322837Home;
import org.omg.CORBA.ORB;
import org.omg.CosNaming.NamingContextExt;
import org.omg.CosNaming.NamingContextExtHelper;
import org.omg.PortableServer.POAHelper;

import com.sun.corba.ee.impl.naming.cosnaming.TransientNameService;
import com.sun.corba.ee.impl.presentation.rmi.PresentationManagerImpl;
import com.sun.corba.ee.impl.presentation.rmi.proxy.StubFactoryFactoryProxyImpl;

public class JServer {

    public static void main(String[] args) throws Exception {
        int port = Integer.getInteger("alarm.port", 1050);
        ORB orb = start(port);
        System.out.println("Alarm server ready on port " + port);
        orb.run();
    }

    /**
     * Starts the ORB with its naming service on port, and binds the two homes there.
     */
    public static ORB start(int port) throws Exception {
        System.setProperty("org.glassfish.gmbal.no.multipleUpperBoundsException", "true");
        ((PresentationManagerImpl) com.sun.corba.ee.spi.orb.ORB.getPresentationManager())
            .setDynamicStubFactoryFactory(new StubFactoryFactoryProxyImpl());
        Properties props = new Properties();
        props.setProperty("com.sun.corba.ee.ORBServerPort", String.valueOf(port));
        ORB orb = ORB.init(new String[0], props);
        POAHelper.narrow(orb.resolve_initial_references("RootPOA")).the_POAManager().activate();
        new TransientNameService((com.sun.corba.ee.spi.orb.ORB) orb);
        NamingContextExt naming = NamingContextExtHelper.narrow(orb.resolve_initial_references("NameService"));
        JOnASAlarmRecord593377933Home alarms = new JOnASAlarmRecord593377933Home();
        bind(orb, naming, "AlarmRecordHome", alarms);
        bind(orb, naming, "ViewHome", new JOnASView1523322837Home(alarms));
        return orb;
    }

    private static void bind(ORB orb, NamingContextExt naming, String name, Remote home) throws Exception {
        Tie tie = Util.getTie(home);
        tie.orb(orb);
        naming.rebind(naming.to_name(name), tie.thisObject());
    }
}
