/*
 * Serves a bean's remote object interface over IIOP as a POA servant, in the same way as the home
 * tie beside it. _invoke picks a private handler from the operation name. The handler reads its
 * arguments from the request stream in declaration order, calls the target given to setTarget, and
 * writes the return value into a reply from the response handler. Getters of the interface arrive
 * as _get_ operations, and strings and arrays travel as value types. Only remove sends a declared
 * exception back as a user exception. Class objects used for marshalling are looked up once and
 * cached in static fields shared by all instances.
 */
package org.objectweb.jonas_gen.org.objectweb.alarm.beans;

import java.rmi.Remote;

import javax.ejb.EJBHome;
import javax.ejb.EJBObject;
import javax.ejb.Handle;
import javax.ejb.RemoveException;
import javax.rmi.CORBA.Tie;
import javax.rmi.CORBA.Util;

import org.objectweb.alarm.beans.AlarmData;
import org.omg.CORBA.BAD_OPERATION;
import org.omg.CORBA.BAD_PARAM;
import org.omg.CORBA.ORB;
import org.omg.CORBA.SystemException;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.ResponseHandler;
import org.omg.CORBA.portable.UnknownException;
import org.omg.CORBA_2_3.portable.InputStream;
import org.omg.PortableServer.POA;
import org.omg.PortableServer.POAPackage.ObjectNotActive;
import org.omg.PortableServer.POAPackage.ServantNotActive;
import org.omg.PortableServer.POAPackage.WrongPolicy;
import org.omg.PortableServer.Servant;

public class _JOnASView1523322837Remote_Tie extends Servant
        implements Tie {

    /**
     * Null until setTarget is called; each handler calls through it without checking.
     */
    private JOnASView1523322837Remote target = null;
    /**
     * Repository ids for the bean's remote interface and its EJBObject base, returned unchanged by
     * _all_interfaces.
     */
    private static final String[] _type_ids = {
        "RMI:org.objectweb.alarm.beans.View:0000000000000000",
        "RMI:javax.ejb.EJBObject:0000000000000000"
    };

    public String[] _all_interfaces(POA poa, byte[] objectId) {
        return _type_ids;
    }

    /*
     * Gets the EJBHome object from the container.
     */
    private OutputStream _get_EJBHome(InputStream in,
            ResponseHandler handler)
            throws Throwable {
        EJBHome result;
        OutputStream out;

        result = target.getEJBHome();
        out = handler.createReply();
        // The home is sent as a remote reference, so the client receives a stub for the home
        // object.
        Util.writeRemoteObject(out, result);
        return out;
    }

    /*
     * Gets the EJBObject primary key from the container.
     */
    private OutputStream _get_primaryKey(InputStream in,
            ResponseHandler handler)
            throws Throwable {
        Object result;
        OutputStream out;

        result = target.getPrimaryKey();
        out = handler.createReply();
        // The primary key is declared as Object, so it is written as a CORBA any that records its
        // own type.
        Util.writeAny(out, result);
        return out;
    }

    /*
     * Gets the Handle object from the container.
     */
    private OutputStream _get_handle(InputStream in,
            ResponseHandler handler)
            throws Throwable {
        Handle result;
        OutputStream out;

        result = target.getHandle();
        out = handler.createReply();
        // Like the home handle in the home tie, this is written as an abstract interface: a
        // reference or a value, depending on its runtime type.
        Util.writeAbstractObject(out, result);
        return out;
    }

    private OutputStream _get_allAlarms(InputStream in,
            ResponseHandler handler) 
            throws Throwable {
        AlarmData[] result;
        org.omg.CORBA_2_3.portable.OutputStream out;

        result = target.getAllAlarms();
        out = (org.omg.CORBA_2_3.portable.OutputStream) handler.createReply();
        // The class name uses the JVM's binary array notation, so the whole AlarmData array is
        // marshalled as one value; _get_newAlarms reuses the same cached Class.
        out.write_value(result,alarmDataArrayClass != null? alarmDataArrayClass : (alarmDataArrayClass = classForName("[Lorg.objectweb.alarm.beans.AlarmData;")));
        return out;
    }

    /**
     * Same conversion as in the home tie: ClassNotFoundException becomes NoClassDefFoundError,
     * which _invoke reports as UnknownException.
     */
    static Class classForName(String s) {
            try {
                    return Class.forName(s);
            } catch (ClassNotFoundException e) {
                    throw new NoClassDefFoundError(e.getMessage());
            }
    }

    private OutputStream _get_newAlarms(InputStream in,
            ResponseHandler handler) 
            throws Throwable {
        AlarmData[] result;
        org.omg.CORBA_2_3.portable.OutputStream out;

        result = target.getNewAlarms();
        out = (org.omg.CORBA_2_3.portable.OutputStream) handler.createReply();
        out.write_value(result,alarmDataArrayClass != null? alarmDataArrayClass : (alarmDataArrayClass = classForName("[Lorg.objectweb.alarm.beans.AlarmData;")));
        return out;
    }

    private OutputStream _get_profils(InputStream in,
            ResponseHandler handler) 
            throws Throwable {
        String[] result;
        org.omg.CORBA_2_3.portable.OutputStream out;

        result = target.getProfils();
        out = (org.omg.CORBA_2_3.portable.OutputStream) handler.createReply();
        // The String array is also sent as a value type, marshalled against the String[] class.
        out.write_value(result,stringArrayClass != null? stringArrayClass : (stringArrayClass = classForName("[Ljava.lang.String;")));
        return out;
    }

    public OutputStream _invoke(String method, 
            org.omg.CORBA.portable.InputStream _in,
            ResponseHandler handler) throws SystemException {
        try {
            InputStream in = (InputStream) _in;
            // Dispatch keys on the sixth character, so each case needs at most two equals checks;
            // e.g. "newProfil" and "setProfil" both have 'o' there. A name shorter than six
            // characters makes charAt throw, which reaches the client as UnknownException rather
            // than BAD_OPERATION.
            switch (method.charAt(5)) {
                case 'E': // _get_EJBHome
                    if (method.equals("_get_EJBHome")) {
                        return _get_EJBHome(in, handler);
                    }
                    break;
                case 'L': // alarmLevel
                    if (method.equals("alarmLevel")) {
                        return alarmLevel(in, handler);
                    }
                    break;
                case 'a': // _get_allAlarms
                    if (method.equals("_get_allAlarms")) {
                        return _get_allAlarms(in, handler);
                    }
                    break;
                case 'o': // newProfil setProfil
                    if (method.equals("newProfil")) {
                        return newProfil(in, handler);
                    } else
                    if (method.equals("setProfil")) {
                        return setProfil(in, handler);
                    }
                    break;
                // "remove" and "removeProfil" both have 'e' at index 5, so only the equals checks
                // separate them.
                case 'e': // remove removeProfil
                    if (method.equals("remove")) {
                        return remove(in, handler);
                    } else
                    if (method.equals("removeProfil")) {
                        return removeProfil(in, handler);
                    }
                    break;
                case 'p': // _get_primaryKey _get_profils
                    if (method.equals("_get_primaryKey")) {
                        return _get_primaryKey(in, handler);
                    } else
                    if (method.equals("_get_profils")) {
                        return _get_profils(in, handler);
                    }
                    break;
                case 'n': // isIdentical _get_newAlarms
                    if (method.equals("isIdentical")) {
                        return isIdentical(in, handler);
                    } else
                    if (method.equals("_get_newAlarms")) {
                        return _get_newAlarms(in, handler);
                    }
                    break;
                case 't': // forgetAlarm
                    if (method.equals("forgetAlarm")) {
                        return forgetAlarm(in, handler);
                    }
                    break;
                case 'h': // _get_handle
                    if (method.equals("_get_handle")) {
                        return _get_handle(in, handler);
                    }
                    break;
            }
            // Also reached when the sixth character matches a case but the full name does not,
            // e.g. "xxxxxo".
            throw new BAD_OPERATION();
        } catch (SystemException ex) {
            throw ex;
        } catch (Throwable ex) {
            // Checked exceptions from the target other than RemoveException are not mapped to user
            // exceptions; they reach the client as an UnknownException wrapping the original.
            throw new UnknownException(ex);
        }
    }

    private OutputStream alarmLevel(InputStream in,
            ResponseHandler handler) 
            throws Throwable {
        String arg0 = null;
        int result = 0;
        OutputStream out;

        // Strings are read as value types, so the argument may be null and is passed to the target
        // as read.
        arg0 = (String) in.read_value(stringClass != null? stringClass : (stringClass = classForName("java.lang.String")));
        result = target.alarmLevel(arg0);
        out = handler.createReply();
        // The int result is written as a CORBA long, which is also 32 bits, so no value is
        // narrowed.
        out.write_long(result);
        return out;
    }

    /**
     * As in the home tie, POA errors are ignored, so deactivating an inactive or unregistered
     * servant does nothing.
     */
    public void deactivate() {
        try {
            _poa().deactivate_object( _poa().servant_to_id(this));
        } catch (WrongPolicy e){
        } catch (ObjectNotActive e){
        } catch (ServantNotActive e){
        }
    }

    private OutputStream forgetAlarm(InputStream in,
            ResponseHandler handler) 
            throws Throwable {
        String arg0 = null;

        arg0 = (String) in.read_value(stringClass != null? stringClass : (stringClass = classForName("java.lang.String")));
        target.forgetAlarm(arg0);
        // forgetAlarm returns nothing, so an empty reply acknowledges it.
        return handler.createReply();
    }

    public Remote getTarget() {
        return target;
    }

    private OutputStream isIdentical(InputStream in,
            ResponseHandler handler) 
            throws Throwable {
        EJBObject arg0 = null;
        boolean result = false;
        OutputStream out;

        // The argument arrives as an object reference, and read_Object with the EJBObject class
        // yields a stub of that type for the target to compare against itself.
        arg0 = (EJBObject) in.read_Object(ejbObjectClass != null? ejbObjectClass : (ejbObjectClass = classForName("javax.ejb.EJBObject")));
        result = target.isIdentical(arg0);
        out = handler.createReply();
        out.write_boolean(result);
        return out;
    }

    private OutputStream newProfil(InputStream in,
            ResponseHandler handler) 
            throws Throwable {
        String arg0 = null;
        String arg1 = null;
        String result = null;
        org.omg.CORBA_2_3.portable.OutputStream out;

        // The two strings must be read in the order the client wrote them: arg0 first, then arg1.
        arg0 = (String) in.read_value(stringClass != null? stringClass : (stringClass = classForName("java.lang.String")));
        arg1 = (String) in.read_value(stringClass != null? stringClass : (stringClass = classForName("java.lang.String")));
        result = target.newProfil(arg0,arg1);
        out = (org.omg.CORBA_2_3.portable.OutputStream) handler.createReply();
        // The returned string goes back as a value, matching how the arguments came in.
        out.write_value(result,stringClass != null? stringClass : (stringClass = classForName("java.lang.String")));
        return out;
    }

    public ORB orb() {
        return _orb();
    }

    /**
     * Registering this servant as the ORB's delegate needs a 2.3 ORB; any other ORB type yields
     * BAD_PARAM.
     */
    public void orb(ORB orb) {
        try {
            ((org.omg.CORBA_2_3.ORB)orb).set_delegate(this);
        } catch (ClassCastException e) {
            throw new BAD_PARAM("POA Servant needs an org.omg.CORBA_2_3.ORB");
        }
    }

    private OutputStream remove(InputStream in,
            ResponseHandler handler) 
            throws Throwable {
        org.omg.CORBA_2_3.portable.OutputStream out;

        try {
            target.remove();
        } catch (RemoveException ex) {
            out = (org.omg.CORBA_2_3.portable.OutputStream) handler.createExceptionReply();
            // This is the only user exception this tie sends: the repository id string first, then
            // the RemoveException as a value, in an exception reply instead of a normal one.
            out.write_string("IDL:javax/ejb/RemoveEx:1.0");
            out.write_value(ex,removeExceptionClass != null? removeExceptionClass : (removeExceptionClass = classForName("javax.ejb.RemoveException")));
            return out;
        }
        return handler.createReply();
    }

    private OutputStream removeProfil(InputStream in,
            ResponseHandler handler) 
            throws Throwable {
        String arg0 = null;

        arg0 = (String) in.read_value(stringClass != null? stringClass : (stringClass = classForName("java.lang.String")));
        // removeProfil returns nothing, so the reply that follows carries no body.
        target.removeProfil(arg0);
        return handler.createReply();
    }

    private OutputStream setProfil(InputStream in,
            ResponseHandler handler) 
            throws Throwable {
        String arg0 = null;

        arg0 = (String) in.read_value(stringClass != null? stringClass : (stringClass = classForName("java.lang.String")));
        target.setProfil(arg0);
        return handler.createReply();
    }

    /**
     * Class caches shared by all instances. The first handler needing a class looks it up through
     * classForName, and later calls reuse it.
     */
    static Class removeExceptionClass;
    static Class ejbObjectClass;
    static Class alarmDataArrayClass;
    static Class stringArrayClass;
    static Class stringClass;


    /**
     * A Remote of any other type makes this cast throw ClassCastException before target is
     * assigned.
     */
    public void setTarget(Remote target) {
        this.target = (JOnASView1523322837Remote) target;
    }

    public org.omg.CORBA.Object thisObject() {
        return _this_object();
    }

}
