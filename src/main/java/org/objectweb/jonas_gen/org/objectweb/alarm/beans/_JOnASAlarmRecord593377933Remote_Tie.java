/*
 * Serves a single alarm record EJB object to RMI-IIOP clients as a POA servant. _invoke maps an
 * operation name to a private handler. Attribute reads arrive as "_get_" plus the attribute name
 * and just return a target getter's value. Other operations read their arguments, call the target,
 * and send an empty reply or a result. Only remove can produce a checked exception reply. The
 * target must be set through setTarget before requests arrive.
 */
package org.objectweb.jonas_gen.org.objectweb.alarm.beans;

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

public class _JOnASAlarmRecord593377933Remote_Tie extends Servant implements Tie {

    /**
     * Null from construction until setTarget is called, so any earlier request fails with
     * UnknownException.
     */
    private JOnASAlarmRecord593377933Remote target;

    private static final java.lang.String _type_ids[] =
    {
        "RMI:org.objectweb.alarm.beans.AlarmRecord:0000000000000000",
        "RMI:javax.ejb.EJBObject:0000000000000000"
    };

    public _JOnASAlarmRecord593377933Remote_Tie()
    {
        target = null;
    }

    public java.lang.String[] _all_interfaces(POA poa, byte[] objid)
    {
        // The same shared array is returned for every POA and object id.
        return _type_ids;
    }

    private OutputStream _get_EJBHome(InputStream _in, ResponseHandler rh)
        throws Throwable
    {
        EJBHome ejbHome = target.getEJBHome();
        OutputStream out = rh.createReply();

        // The home is returned as a remote object reference.
        Util.writeRemoteObject(out, ejbHome);
        return out;
    }

    private OutputStream _get_alarmCount(InputStream _in, ResponseHandler rh)
        throws Throwable
    {
        int ret = target.getAlarmCount();
        OutputStream out = rh.createReply();
        // The int result goes out as a 32-bit CORBA long. The other int getters use the same
        // encoding.
        out.write_long(ret);
        return out;
    }

    private OutputStream _get_alarmData(InputStream _in, ResponseHandler rh)
        throws Throwable
    {
        AlarmData ret = target.getAlarmData();
        org.omg.CORBA_2_3.portable.OutputStream out = (org.omg.CORBA_2_3.portable.OutputStream)rh.createReply();
        // The alarm data goes back by value as an AlarmData value type, not as a remote reference.
        out.write_value(ret,
                        alarmDataClass != null ? alarmDataClass
                        : (alarmDataClass = classForName("org.objectweb.alarm.beans.AlarmData")));

        return out;
    }

    private OutputStream _get_count(InputStream _in, ResponseHandler rh)
        throws Throwable
    {
        int ret = target.getCount();
        OutputStream out = rh.createReply();
        out.write_long(ret);
        return out;
    }

    private OutputStream _get_from(InputStream _in, ResponseHandler rh)
        throws Throwable
    {
        String ret = target.getFrom();
        org.omg.CORBA_2_3.portable.OutputStream _out = (org.omg.CORBA_2_3.portable.OutputStream)rh.createReply();
        // The String is sent as a value rather than with write_string, matching the Java-to-IDL
        // mapping of String, which also allows a null result.
        _out.write_value(ret,
                         stringClass != null ? stringClass
                         : (stringClass = classForName("java.lang.String")));
        return _out;
    }

    private OutputStream _get_handle(InputStream _in, ResponseHandler rh)
        throws Throwable
    {
        Handle ret = target.getHandle();
        OutputStream out = rh.createReply();
        // The handle is written as an abstract interface, so the stream records whether it goes by
        // value or by reference.
        Util.writeAbstractObject(out, ret);
        return out;
    }

    private OutputStream _get_newIdent(InputStream _in, ResponseHandler rh)
        throws Throwable
    {
        int ret = target.getNewIdent();
        OutputStream out = rh.createReply();
        out.write_long(ret);
        return out;
    }

    private OutputStream _get_primaryKey(InputStream _in, ResponseHandler rh)
        throws Throwable
    {
        Object ret = target.getPrimaryKey();
        OutputStream out = rh.createReply();
        // The primary key's type is not fixed, so it is sent as a CORBA any.
        Util.writeAny(out, ret);
        return out;
    }

    private OutputStream _get_severity(InputStream _in, ResponseHandler rh)
        throws Throwable
    {
        int ret = target.getSeverity();
        OutputStream out = rh.createReply();
        out.write_long(ret);
        return out;
    }

    public OutputStream _invoke(java.lang.String method, org.omg.CORBA.portable.InputStream _in, ResponseHandler rh)
        throws SystemException
    {
        try {
            InputStream i = (InputStream) _in;
            // Dispatches on the sixth character, then confirms with equals. For example,
            // "_get_alarmCount" and "_get_alarmData" both have 'a' at index 5, "remove" and
            // "update" both have 'e', and "isIdentical" and "_get_newIdent" both have 'n'. A name
            // shorter than six characters makes charAt throw StringIndexOutOfBoundsException, so
            // the client gets UnknownException instead of BAD_OPERATION.
            switch(method.charAt(5)) {
            case 'E':
                if(method.equals("_get_EJBHome"))
                    return _get_EJBHome(i, rh);
                break;
            case 'a':
                if(method.equals("_get_alarmCount"))
                    return _get_alarmCount(i, rh);
                if(method.equals("_get_alarmData"))
                    return _get_alarmData(i, rh);
                break;
            case 'c':
                if(method.equals("_get_count"))
                    return _get_count(i, rh);
                break;
            case 'e':
                if(method.equals("remove"))
                    return remove(i, rh);
                if(method.equals("update"))
                    return update(i, rh);
                break;
            case 'f':
                if(method.equals("_get_from"))
                    return _get_from(i, rh);
                break;
            case 'h':
                if(method.equals("_get_handle"))
                    return _get_handle(i, rh);
                break;
            case 'n':
                if(method.equals("isIdentical"))
                    return isIdentical(i, rh);
                if(method.equals("_get_newIdent"))
                    return _get_newIdent(i, rh);
                break;
            case 'o':
                if(method.equals("setProcessed"))
                    return setProcessed(i, rh);
                break;
            case 'p':
                if(method.equals("_get_primaryKey"))
                    return _get_primaryKey(i, rh);
                break;
            case 's':
                if(method.equals("_get_severity"))
                    return _get_severity(i, rh);
                break;
            case 't':
                if(method.equals("forget"))
                    return forget(i, rh);
                break;
            }
            // Reached when the sixth character matches no case, or when it matches but no full
            // name does.
            throw new BAD_OPERATION();
        }catch (org.omg.CORBA.SystemException _ex) {
            throw _ex;
        }catch (Throwable _ex) {
            // Non-CORBA throwables, including runtime exceptions from the target, reach the client
            // wrapped in UnknownException.
            throw new UnknownException(_ex);
        }
    }    //end _invoke

    static Class classForName(String s)
    {
        try{
            return Class.forName(s);
        }catch (ClassNotFoundException e) {
            // A missing class becomes an Error, so lazy lookups inside handlers need no try block.
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

    public void deactivate()
    {
        try{
            // Deactivation failures are swallowed, so calling this on a servant that is not active
            // has no effect.
            _poa().deactivate_object(_poa().servant_to_id(this));
        }catch (WrongPolicy wrongpolicy) {
        }catch (ObjectNotActive objectnotactive) {
        }catch (ServantNotActive servantnotactive) {
        }
    }

    /*
     * bean.forget() Java method
     */
    private OutputStream forget(InputStream _in, ResponseHandler rh) throws Throwable
    {
        target.forget();
        return rh.createReply();
    }

    public java.rmi.Remote getTarget()
    {
        return target;
    }

    /*
     * bean.isIdentical() Java method
     */
    private OutputStream isIdentical(InputStream _in, ResponseHandler rh) throws Throwable
    {
        // The argument is read as an object reference typed to EJBObject, and the resulting stub
        // is passed to the target's isIdentical.
        EJBObject in0 = (javax.ejb.EJBObject)_in.read_Object((ejbObjectClass != null ?
                                                             ejbObjectClass :
                                                             (ejbObjectClass = classForName("javax.ejb.EJBObject"))));
        boolean ret = target.isIdentical(in0);
        OutputStream out = rh.createReply();
        out.write_boolean(ret);
        return out;
    }

    public ORB orb()
    {
        return _orb();
    }

    public void orb(ORB orb)
    {
        try{
            ((org.omg.CORBA_2_3.ORB) orb).set_delegate(this);
        }catch (ClassCastException cce) {
            // Only a CORBA 2.3 ORB can bind this servant. Any other ORB fails the cast and is
            // reported as BAD_PARAM.
            throw new BAD_PARAM("POA Servant needs an org.omg.CORBA_2_3.ORB");
        }
    }

    /*
     * bean.remove() Java method
     */
    private OutputStream remove(InputStream _in, ResponseHandler rh) throws Throwable
    {
        try{
            target.remove();
        }catch (RemoveException e) {
            // The repository id string is written before the exception value so the client can
            // pick the exception type.
            java.lang.String repM = "IDL:javax/ejb/RemoveEx:1.0";
            OutputStream _out = rh.createExceptionReply();
            ((org.omg.CORBA_2_3.portable.OutputStream) _out).write_string(repM);
            ((org.omg.CORBA_2_3.portable.OutputStream) _out)
                .write_value(e,
                             (removeExceptionClass != null ?
                              removeExceptionClass :
                              (removeExceptionClass = classForName("javax.ejb.RemoveException"))));
            return _out;
        }
        return rh.createReply();
    }

    /*
     * bean.setProcessed() Java method
     */
    private OutputStream setProcessed(InputStream _in, ResponseHandler rh) throws Throwable
    {
        target.setProcessed();
        return rh.createReply();
    }

    public void setTarget(java.rmi.Remote t)
    {
        target = (JOnASAlarmRecord593377933Remote) t;
    }

    public org.omg.CORBA.Object thisObject()
    {
        return _this_object();
    }

    /*
     * bean.update() Java method
     */
    private OutputStream update(InputStream _in, ResponseHandler rh) throws Throwable
    {
        // The single int argument is read as a 32-bit CORBA long before update is called.
        int in0 = _in.read_long();
        target.update(in0);
        return rh.createReply();
    }

    /**
     * Class caches filled on first use by each handler's ternary expression and shared by every
     * instance of this class.
     */
    static Class removeExceptionClass = null;
    static Class ejbObjectClass = null;
    static Class stringClass = null;
    static Class alarmDataClass = null;
}
