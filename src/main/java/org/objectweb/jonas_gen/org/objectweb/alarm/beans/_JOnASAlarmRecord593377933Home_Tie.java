/*
 * Serves an EJB home for alarm records to RMI-IIOP clients as a POA servant. The ORB calls _invoke
 * with an operation name, and _invoke picks a private handler by that name. Each handler reads its
 * arguments from the CORBA input stream in a fixed order, calls the matching method on the home
 * set through setTarget, and writes either a normal reply or an exception reply. CreateException,
 * FinderException and RemoveException become exception replies, and any other failure becomes a
 * CORBA system exception. Class objects used for value marshalling are looked up on first use and
 * cached in static fields shared by every instance.
 */
package org.objectweb.jonas_gen.org.objectweb.alarm.beans;

import java.util.Collection;

import javax.ejb.CreateException;
import javax.ejb.EJBMetaData;
import javax.ejb.FinderException;
import javax.ejb.Handle;
import javax.ejb.HomeHandle;
import javax.ejb.RemoveException;
import javax.rmi.CORBA.Tie;
import javax.rmi.CORBA.Util;

import org.objectweb.alarm.beans.AlarmData;
import org.objectweb.alarm.beans.AlarmRecord;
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

public class _JOnASAlarmRecord593377933Home_Tie extends Servant implements Tie {

    /**
     * Stays null until setTarget runs, so a request that arrives earlier throws
     * NullPointerException inside a handler, which _invoke reports as UnknownException.
     */
    private JOnASAlarmRecord593377933Home target = null;

    /**
     * Repository ids of the interfaces this servant supports, with the alarm record home first and
     * EJBHome second.
     */
    private static final String _type_ids[] = {
        "RMI:org.objectweb.alarm.beans.AlarmRecordHome:0000000000000000",
        "RMI:javax.ejb.EJBHome:0000000000000000"
    };

    public String[] _all_interfaces(POA poa, byte[] objid) {
        // Returns the same shared array whatever POA or object id is passed, so no per-object
        // typing is possible here.
        return _type_ids;
    }

    /*
     * home.getEJBMetaData() Java method
     */
    private OutputStream _get_EJBMetaData(InputStream _in, ResponseHandler rh)
            throws Throwable {
        EJBMetaData ejbMetaData = target.getEJBMetaData();
        OutputStream out = rh.createReply();

        org.omg.CORBA_2_3.portable.OutputStream _out
            = (org.omg.CORBA_2_3.portable.OutputStream) out;
        // The metadata is marshalled as a value of type EJBMetaData. The Serializable cast throws
        // ClassCastException for a non-serializable implementation, and _invoke turns that into
        // UnknownException.
        _out.write_value((java.io.Serializable) ejbMetaData,
                         ejbMetaDataClass != null ? ejbMetaDataClass
                         : (ejbMetaDataClass = classForName("javax.ejb.EJBMetaData")));
        return out;
    }

    private OutputStream _get_homeHandle(InputStream _in, ResponseHandler rh)
            throws Throwable {
        HomeHandle homeHandle = target.getHomeHandle();
        OutputStream out = rh.createReply();
        // Handle is written as an abstract interface, so the stream itself records whether it is
        // sent by value or as an object reference.
        Util.writeAbstractObject(out, homeHandle);
        return out;
    }

    public OutputStream _invoke(String method, org.omg.CORBA.portable.InputStream _in, ResponseHandler rh)
            throws SystemException {
        try {
            InputStream i = (InputStream) _in;
            // Switching on the name length first means at most two string comparisons per call.
            // For example, "findByInterest" and "findBySeverity" are both 14 characters, so case
            // 14 tests both names. Overloaded methods carry mangled names: the no-argument create
            // is "create__" (8), and create with AlarmData is the 43-character name under case 43.
            switch(method.length()) {
                case 7:
                    if(method.equals("findAll"))
                        return findAll(i, rh);
                    break;

                case 8:
                    if(method.equals("create__"))
                        return create__(i, rh);
                    break;

                case 9:
                    if(method.equals("findAlarm"))
                        return findAlarm(i, rh);
                    break;

                case 14:
                    if(method.equals("findByInterest"))
                        return findByInterest(i, rh);
                    if(method.equals("findBySeverity"))
                        return findBySeverity(i, rh);
                    break;

                case 15:
                    if(method.equals("_get_homeHandle"))
                        return _get_homeHandle(i, rh);
                    break;

                case 16:
                    if(method.equals("_get_EJBMetaData"))
                        return _get_EJBMetaData(i, rh);
                    if(method.equals("findByPrimaryKey"))
                        return findByPrimaryKey(i, rh);
                    break;

                case 24:
                    if(method.equals("remove__java_lang_Object"))
                        return remove__java_lang_Object(i, rh);
                    if(method.equals("remove__javax_ejb_Handle"))
                        return remove__javax_ejb_Handle(i, rh);
                    break;

                case 43:
                    if(method.equals("create__org_objectweb_alarm_beans_AlarmData"))
                        return create__org_objectweb_alarm_beans_AlarmData(i, rh);
                    break;
            }
            // Reached both by a length with no case and by a known length whose names all fail to
            // match, such as a 7-character name other than "findAll".
            throw new BAD_OPERATION();
        }catch (org.omg.CORBA.SystemException _ex) {
            throw _ex;
        }catch (Throwable _ex) {
            // Everything else thrown by a handler or the target ends up here and reaches the
            // client as an UnknownException wrapping the cause. That includes runtime exceptions
            // and the NoClassDefFoundError from classForName.
            throw new UnknownException(_ex);
        }
    }

    /**
     * Turns a missing class into NoClassDefFoundError. Because that is an Error and not a checked
     * exception, the handlers' lazy lookups need no try block.
     */
    static Class classForName(String s) {
        try{
            return Class.forName(s);
        }catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

    /*
     * home.create() Java method
     */
    private OutputStream create__(InputStream _in, ResponseHandler rh)
            throws Throwable {
        // The no-argument create reads nothing from the input stream.
        AlarmRecord ret;
        try{
            ret = target.create();
        }catch (CreateException e){
            // An exception reply carries the repository id string first and then the exception as
            // a value. The client reads the id to decide which exception to rebuild, so the two
            // writes must stay in this order.
            String repM = "IDL:javax/ejb/CreateEx:1.0";
            OutputStream out = rh.createExceptionReply();
            org.omg.CORBA_2_3.portable.OutputStream _out
                = (org.omg.CORBA_2_3.portable.OutputStream) out;
            _out.write_string(repM);
            _out.write_value(e,
                             createExceptionClass != null ? createExceptionClass
                             : (createExceptionClass = classForName("javax.ejb.CreateException")));
            return out;
        }
        OutputStream out = rh.createReply();
        // The new record is returned as a remote object reference, not copied by value.
        Util.writeRemoteObject(out, ret);
        return out;
    }

    /*
     * home.create(alarmData) Java method
     */
    private OutputStream create__org_objectweb_alarm_beans_AlarmData(InputStream _in, ResponseHandler rh)
            throws Throwable {
        // The single AlarmData argument is read as a value type of that class. On any other value
        // type, the cast fails and _invoke reports UnknownException.
        AlarmData in0 = (AlarmData) _in.read_value((alarmDataClass != null ? alarmDataClass
                                                    : (alarmDataClass = classForName("org.objectweb.alarm.beans.AlarmData"))));
        AlarmRecord ret;

        try {
            ret = target.create(in0);
        }catch (CreateException e){
            String repM = "IDL:javax/ejb/CreateEx:1.0";
            OutputStream out = rh.createExceptionReply();
            org.omg.CORBA_2_3.portable.OutputStream _out
                = (org.omg.CORBA_2_3.portable.OutputStream) out;
            _out.write_string(repM);
            _out.write_value(e,
                             createExceptionClass != null ? createExceptionClass
                             : (createExceptionClass = classForName("javax.ejb.CreateException")));
            return out;
        }
        OutputStream out = rh.createReply();
        Util.writeRemoteObject(out, ret);
        return out;
    }

    /**
     * Deactivates this servant in its POA; failures are ignored.
     */
    public void deactivate() {
        try{
            // Looks up this servant's object id in its own POA and deactivates that id.
            _poa().deactivate_object(_poa().servant_to_id(this));
        }catch (WrongPolicy wrongpolicy) {
        }catch (ObjectNotActive objectnotactive) {
        }catch (ServantNotActive servantnotactive) {
        }
    }

    /*
     * home.findAlarm() Java method
     */
    private OutputStream findAlarm(InputStream _in, ResponseHandler rh)
            throws Throwable {
        // The two strings are read in argument order, first in0 and then in1. Swapping these reads
        // would pass them to findAlarm reversed.
        String in0 = (String) _in.read_value(stringClass != null ? stringClass
                                             : (stringClass = classForName("java.lang.String")));
        String in1 = (String) _in.read_value(stringClass != null ? stringClass
                                             : (stringClass = classForName("java.lang.String")));
        AlarmRecord ret;
        try{
            ret = target.findAlarm(in0, in1);
        }catch (FinderException e){
            String repM = "IDL:javax/ejb/FinderEx:1.0";
            OutputStream out = rh.createExceptionReply();
            org.omg.CORBA_2_3.portable.OutputStream _out
                = (org.omg.CORBA_2_3.portable.OutputStream) out;
            _out.write_string(repM);
            _out.write_value(e,
                             finderExceptionClass != null ? finderExceptionClass
                             : (finderExceptionClass = classForName("javax.ejb.FinderException")));
            return out;
        }
        OutputStream out = rh.createReply();
        Util.writeRemoteObject(out, ret);
        return out;
    }

    /*
     * home.findAll() Java method
     */
    private OutputStream findAll(InputStream _in, ResponseHandler rh)
            throws Throwable {
        Collection ret;
        try{
            ret = target.findAll();
        }catch (FinderException e){
            String repM = "IDL:javax/ejb/FinderEx:1.0";
            OutputStream out = rh.createExceptionReply();
            org.omg.CORBA_2_3.portable.OutputStream _out
                = (org.omg.CORBA_2_3.portable.OutputStream) out;
            _out.write_string(repM);
            _out.write_value(e,
                             finderExceptionClass != null ? finderExceptionClass
                             : (finderExceptionClass = classForName("javax.ejb.FinderException")));
            return out;
        }
        // Finder results that are collections go back by value as java.util.Collection, not as a
        // remote reference. The elements are marshalled with it.
        org.omg.CORBA_2_3.portable.OutputStream result
            = (org.omg.CORBA_2_3.portable.OutputStream) rh.createReply();
        result.write_value((java.io.Serializable) ret,
                           collectionClass != null ? collectionClass
                           : (collectionClass = classForName("java.util.Collection")));
        return result;
    }

    /*
     * home.findByInterest() Java method
     */
    private OutputStream findByInterest(InputStream _in, ResponseHandler rh)
            throws Throwable {
        String in0 = (String) _in.read_value(stringClass != null ? stringClass
                                             : (stringClass = classForName("java.lang.String")));
        // read_long reads a 32-bit CORBA long into the Java int. It must come after the string
        // because that is the order the arguments occupy on the wire.
        int in1 = _in.read_long();
        Collection ret;
        try{
            ret = target.findByInterest(in0, in1);
        }catch (FinderException e){
            String repM = "IDL:javax/ejb/FinderEx:1.0";
            OutputStream out = rh.createExceptionReply();
            org.omg.CORBA_2_3.portable.OutputStream _out
                = (org.omg.CORBA_2_3.portable.OutputStream) out;
            _out.write_string(repM);
            _out.write_value(e,
                             finderExceptionClass != null ? finderExceptionClass
                             : (finderExceptionClass = classForName("javax.ejb.FinderException")));
            return out;
        }
        org.omg.CORBA_2_3.portable.OutputStream result
            = (org.omg.CORBA_2_3.portable.OutputStream) rh.createReply();
        result.write_value((java.io.Serializable) ret,
                           collectionClass != null ? collectionClass
                           : (collectionClass = classForName("java.util.Collection")));
        return result;
    }

    /*
     * home.findByPrimaryKey() Java method
     */
    private OutputStream findByPrimaryKey(InputStream _in, ResponseHandler rh)
            throws Throwable {
        // The primary key of this home is read as a String value.
        String in0 = (String) _in.read_value(stringClass != null ? stringClass
                                             : (stringClass = classForName("java.lang.String")));
        AlarmRecord ret;
        try{
            ret = target.findByPrimaryKey(in0);
        }catch (FinderException e){
            String repM = "IDL:javax/ejb/FinderEx:1.0";
            OutputStream out = rh.createExceptionReply();
            org.omg.CORBA_2_3.portable.OutputStream _out
                = (org.omg.CORBA_2_3.portable.OutputStream) out;
            _out.write_string(repM);
            _out.write_value(e,
                             finderExceptionClass != null ? finderExceptionClass
                             : (finderExceptionClass = classForName("javax.ejb.FinderException")));
            return out;
        }
        OutputStream out = rh.createReply();
        Util.writeRemoteObject(out, ret);
        return out;
    }

    /*
     * home.findBySeverity() Java method
     */
    private OutputStream findBySeverity(InputStream _in, ResponseHandler rh)
            throws Throwable {
        // findBySeverity takes only the 32-bit severity argument, read as a CORBA long.
        int in0 = _in.read_long();
        Collection ret;
        try{
            ret = target.findBySeverity(in0);
        }catch (FinderException e){
            String repM = "IDL:javax/ejb/FinderEx:1.0";
            OutputStream out = rh.createExceptionReply();
            org.omg.CORBA_2_3.portable.OutputStream _out
                = (org.omg.CORBA_2_3.portable.OutputStream) out;
            _out.write_string(repM);
            _out.write_value(e,
                             finderExceptionClass != null ? finderExceptionClass
                             : (finderExceptionClass = classForName("javax.ejb.FinderException")));
            return out;
        }
        org.omg.CORBA_2_3.portable.OutputStream result
            = (org.omg.CORBA_2_3.portable.OutputStream) rh.createReply();
        result.write_value((java.io.Serializable) ret,
                           collectionClass != null ? collectionClass
                           : (collectionClass = classForName("java.util.Collection")));
        return result;
    }

    public java.rmi.Remote getTarget() {
        return target;
    }

    public org.omg.CORBA.ORB orb() {
        return _orb();
    }

    /**
     * Attaches this servant to the given ORB by calling set_delegate on it. An ORB that is not a
     * CORBA 2.3 ORB fails the cast and is reported as BAD_PARAM.
     */
    public void orb(org.omg.CORBA.ORB orb) {
        try{
            ((org.omg.CORBA_2_3.ORB) orb).set_delegate(this);
        }catch (ClassCastException cce) {
            throw new BAD_PARAM("POA Servant needs an org.omg.CORBA_2_3.ORB");
        }
    }

    /*
     * home.remove(Object) Java method
     */
    private OutputStream remove__java_lang_Object(InputStream _in, ResponseHandler rh)
            throws Throwable {
        // remove by key reads the key as a CORBA any, so a key of any marshallable type can arrive
        // here.
        Object in0 = Util.readAny(_in);
        try{
            target.remove(in0);
        }catch (RemoveException e){
            String repM = "IDL:javax/ejb/RemoveEx:1.0";
            OutputStream _out = rh.createExceptionReply();
            ((org.omg.CORBA_2_3.portable.OutputStream) _out).write_string(repM);
            ((org.omg.CORBA_2_3.portable.OutputStream) _out).write_value(e,
                                                                         removeExceptionClass != null ? removeExceptionClass
                                                                         : (removeExceptionClass = classForName("javax.ejb.RemoveException")));
            return _out;
        }
        // remove returns void, so success is an empty normal reply.
        return rh.createReply();
    }

    /*
     * home.remove(handle) Java method
     */
    private OutputStream remove__javax_ejb_Handle(InputStream _in, ResponseHandler rh)
            throws Throwable {
        // The handle is read as an abstract interface, matching how _get_homeHandle writes
        // handles.
        Handle in0 = (Handle) _in.read_abstract_interface(handleClass != null ? handleClass
                                                          : (handleClass = classForName("javax.ejb.Handle")));
        try{
            target.remove(in0);
        }catch (RemoveException e){
            String repM = "IDL:javax/ejb/RemoveEx:1.0";
            OutputStream _out = rh.createExceptionReply();
            ((org.omg.CORBA_2_3.portable.OutputStream) _out).write_string(repM);
            ((org.omg.CORBA_2_3.portable.OutputStream) _out).write_value(e,
                                                                         removeExceptionClass != null ? removeExceptionClass
                                                                         : (removeExceptionClass = classForName("javax.ejb.RemoveException")));
            return _out;
        }
        return rh.createReply();
    }

    public void setTarget(java.rmi.Remote t) {
        // Any Remote that is not this home type throws ClassCastException here, and target keeps
        // its old value.
        target = (JOnASAlarmRecord593377933Home) t;
    }

    public org.omg.CORBA.Object thisObject() {
        return _this_object();
    }

    /**
     * Lazily filled caches, one per marshalled class. Each is assigned by the ternary expression
     * at its first use and reused after that by every instance of this class.
     */
    static Class handleClass = null;
    static Class removeExceptionClass = null;
    static Class ejbMetaDataClass = null;
    static Class createExceptionClass = null;
    static Class alarmDataClass = null;
    static Class stringClass = null;
    static Class finderExceptionClass = null;
    static Class collectionClass = null;
}
