/*
 * Serves a bean's home interface over IIOP as a POA servant. The ORB hands each incoming request
 * to _invoke, which picks a private handler by operation name. Each handler reads its arguments
 * from the request stream, calls the matching method on the target given to setTarget, and writes
 * the result or a declared exception into a reply built by the response handler. The static Class
 * fields are filled on first use through classForName and then shared by all instances. setTarget
 * must run before any request arrives, since every handler dereferences target.
 */
package org.objectweb.jonas_gen.org.objectweb.alarm.beans;

import java.io.Serializable;
import java.rmi.Remote;

import javax.ejb.CreateException;
import javax.ejb.EJBMetaData;
import javax.ejb.Handle;
import javax.ejb.HomeHandle;
import javax.ejb.RemoveException;
import javax.rmi.CORBA.Tie;
import javax.rmi.CORBA.Util;

import org.objectweb.alarm.beans.View;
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

public class _JOnASView1523322837Home_Tie extends Servant
        implements Tie {

    /**
     * Stays null until setTarget is called; a request handled before then fails with a
     * NullPointerException, which _invoke reports to the caller as an UnknownException.
     */
    private JOnASView1523322837Home target = null;
    /**
     * Repository ids this servant claims, most derived interface first; _all_interfaces returns
     * this same array object on every call.
     */
    private static final String[] _type_ids = {
        "RMI:org.objectweb.alarm.beans.ViewHome:0000000000000000",
        "RMI:javax.ejb.EJBHome:0000000000000000"
    };

    /**
     * Ignores both arguments, so every object id activated with this servant reports the same pair
     * of interfaces.
     */
    public String[] _all_interfaces(POA poa, byte[] objectId) {
        return _type_ids;
    }

    /*
     * Gets the EJBMetaData object from the container.
     */
    private OutputStream _get_EJBMetaData(InputStream in,
            ResponseHandler handler)
            throws Throwable {
        EJBMetaData result;
        org.omg.CORBA_2_3.portable.OutputStream out;

        result = target.getEJBMetaData();
        out = (org.omg.CORBA_2_3.portable.OutputStream) handler.createReply();
        // The metadata is marshalled as a value type against the EJBMetaData class, which is why
        // the reply stream is cast to the 2.3 output stream.
        out.write_value((Serializable) result,ejbMetaDataClass != null? ejbMetaDataClass : (ejbMetaDataClass = classForName("javax.ejb.EJBMetaData")));
        return out;
    }

    /*
     * Gets the HomeHandle object from the container.
     */
    private OutputStream _get_homeHandle(InputStream in,
            ResponseHandler handler)
            throws Throwable {
        HomeHandle result;
        OutputStream out;

        result = target.getHomeHandle();
        out = handler.createReply();
        // Written as an abstract interface, so the stream encodes the handle as either an object
        // reference or a value, depending on its runtime type.
        Util.writeAbstractObject(out, result);
        return out;
    }

    /**
     * Any failure other than a CORBA system exception becomes an UnknownException, including
     * checked exceptions from the target and errors from classForName; an unrecognised operation
     * name ends in BAD_OPERATION.
     */
    public OutputStream _invoke(String method, 
            org.omg.CORBA.portable.InputStream _in,
            ResponseHandler handler) throws SystemException {
        try {
            InputStream in = (InputStream) _in;
            // Switching on name length first narrows the string comparisons. Length 24 is shared
            // by both remove overloads, whose names the IDL mapping extends with the parameter
            // type, so a second equals check tells them apart.
            switch (method.length()) {
                case 15: // _get_homeHandle
                    if (method.equals("_get_homeHandle")) {
                        return _get_homeHandle(in, handler);
                    }
                    break;
                case 16: // _get_EJBMetaData
                    if (method.equals("_get_EJBMetaData")) {
                        return _get_EJBMetaData(in, handler);
                    }
                    break;
                case 6: // create
                    if (method.equals("create")) {
                        return create(in, handler);
                    }
                    break;
                case 24: // remove__javax_ejb_Handle remove__java_lang_Object
                    if (method.equals("remove__javax_ejb_Handle")) {
                        return remove__javax_ejb_Handle(in, handler);
                    } else
                    if (method.equals("remove__java_lang_Object")) {
                        return remove__java_lang_Object(in, handler);
                    }
                    break;
            }
            // Reached both for a length with no case and for a matching length whose name failed
            // every equals check, e.g. a six-character name other than "create".
            throw new BAD_OPERATION();
        } catch (SystemException ex) {
            throw ex;
        } catch (Throwable ex) {
            throw new UnknownException(ex);
        }
    }

    /**
     * Turns the checked ClassNotFoundException into an unchecked NoClassDefFoundError, so the
     * caching expressions in the handlers can call it inline.
     */
    static Class classForName(String s) {
            try {
                    return Class.forName(s);
            } catch (ClassNotFoundException e) {
                    throw new NoClassDefFoundError(e.getMessage());
            }
    }

    private OutputStream create(InputStream in,
            ResponseHandler handler) 
            throws Throwable {
        View result;
        OutputStream out;

        try {
            result = target.create();
        } catch (CreateException ex) {
            // A CreateException becomes a user exception reply: the repository id string goes
            // first, then the exception itself as a value, and no normal reply is created.
            org.omg.CORBA_2_3.portable.OutputStream exOut = (org.omg.CORBA_2_3.portable.OutputStream) handler.createExceptionReply();
            exOut.write_string("IDL:javax/ejb/CreateEx:1.0");
            exOut.write_value(ex,createExceptionClass != null? createExceptionClass : (createExceptionClass = classForName("javax.ejb.CreateException")));
            return exOut;
        }
        out = handler.createReply();
        // The new bean goes back as a remote object reference rather than a copied value.
        Util.writeRemoteObject(out, result);
        return out;
    }

    /**
     * POA errors are swallowed, so calling this on a servant that is inactive or was never
     * activated does nothing.
     */
    public void deactivate() {
        try {
            _poa().deactivate_object( _poa().servant_to_id(this));
        } catch (WrongPolicy e){
        } catch (ObjectNotActive e){
        } catch (ServantNotActive e){
        }
    }

    public Remote getTarget() {
        return target;
    }

    public ORB orb() {
        return _orb();
    }

    /**
     * Registering this servant as the ORB's delegate needs a 2.3 ORB; any other ORB type is
     * reported as BAD_PARAM instead of a ClassCastException.
     */
    public void orb(ORB orb) {
        try {
            ((org.omg.CORBA_2_3.ORB)orb).set_delegate(this);
        } catch (ClassCastException e) {
            throw new BAD_PARAM("POA Servant needs an org.omg.CORBA_2_3.ORB");
        }
    }

    private OutputStream remove__java_lang_Object(InputStream in,
            ResponseHandler handler) 
            throws Throwable {
        Object arg;
        org.omg.CORBA_2_3.portable.OutputStream out;

        // The parameter is declared as Object, so the argument arrives as a CORBA any.
        arg = Util.readAny(in);
        try {
            target.remove(arg);
        } catch (RemoveException ex) {
            out = (org.omg.CORBA_2_3.portable.OutputStream) handler.createExceptionReply();
            out.write_string("IDL:javax/ejb/RemoveEx:1.0");
            out.write_value(ex,removeExceptionClass != null? removeExceptionClass : (removeExceptionClass = classForName("javax.ejb.RemoveException")));
            return out;
        }
        // The removal returns nothing, so an empty reply acknowledges it.
        return handler.createReply();
    }

    private OutputStream remove__javax_ejb_Handle(InputStream in,
            ResponseHandler handler) 
            throws Throwable {
        Handle arg;
        org.omg.CORBA_2_3.portable.OutputStream out;

        // Reads the handle as an abstract interface, the same encoding _get_homeHandle uses to
        // write handles.
        arg = (Handle) in.read_abstract_interface(handleClass != null? handleClass : (handleClass = classForName("javax.ejb.Handle")));
        try {
            target.remove(arg);
        } catch (RemoveException ex) {
            out = (org.omg.CORBA_2_3.portable.OutputStream) handler.createExceptionReply();
            out.write_string("IDL:javax/ejb/RemoveEx:1.0");
            out.write_value(ex,removeExceptionClass != null? removeExceptionClass : (removeExceptionClass = classForName("javax.ejb.RemoveException")));
            return out;
        }
        return handler.createReply();
    }

    /**
     * Class caches shared by all instances; each stays null until the first handler that needs it
     * runs.
     */
    static Class handleClass;
    static Class removeExceptionClass;

    static Class ejbMetaDataClass;
    static Class createExceptionClass;

    /**
     * A Remote of any other type makes this cast throw ClassCastException, and target is left
     * unchanged.
     */
    public void setTarget(Remote target) {
        this.target = (JOnASView1523322837Home) target;
    }

    public org.omg.CORBA.Object thisObject() {
        return _this_object();
    }

}
