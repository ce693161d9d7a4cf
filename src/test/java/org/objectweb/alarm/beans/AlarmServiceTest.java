/*
 * Starts the alarm server on a free port and checks it only as a remote client would, through a
 * separate ORB, the naming service, narrowed references and the project's ties. Both homes are
 * shared by every test, so each test uses its own ident range (101, 201 up to 901). Tests either
 * assert with containsAll or filter by a source no other test uses, so records left by other tests
 * cannot disturb them. start must run before any test, and stop destroys both ORBs.
 */
package org.objectweb.alarm.beans;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.net.ServerSocket;
import java.rmi.NoSuchObjectException;
import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import javax.ejb.DuplicateKeyException;
import javax.ejb.EJBMetaData;
import javax.ejb.ObjectNotFoundException;
import javax.ejb.RemoveException;
import javax.rmi.PortableRemoteObject;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.objectweb.jonas_ejb.container.JServer;
import org.objectweb.jonas_gen.org.objectweb.alarm.beans._JOnASAlarmRecord593377933Home_Tie;
import org.objectweb.jonas_gen.org.objectweb.alarm.beans._JOnASAlarmRecord593377933Remote_Tie;
import org.objectweb.jonas_gen.org.objectweb.alarm.beans._JOnASView1523322837Home_Tie;
import org.objectweb.jonas_gen.org.objectweb.alarm.beans._JOnASView1523322837Remote_Tie;
import org.omg.CORBA.BAD_OPERATION;
import org.omg.CORBA.ORB;
import org.omg.CORBA.portable.ObjectImpl;
import org.omg.CosNaming.NamingContextExt;
import org.omg.CosNaming.NamingContextExtHelper;
import org.omg.PortableServer.POAHelper;

import com.sun.corba.ee.spi.presentation.rmi.StubAdapter;

/**
 * Starts the server through its start class, then acts as a client with its own ORB: looks the
 * homes up by name, narrows them and calls them over IIOP.
 */
class AlarmServiceTest {

    static ORB server;
    static ORB client;
    static AlarmRecordHome records;
    static ViewHome views;

    @BeforeAll
    static void start() throws Exception {
        int port;
        // A port picked by the OS for a throwaway socket; the socket is closed at once so the
        // server can bind the port itself.
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        server = JServer.start(port);
        // The client's NameService initial reference points at the server's port, so naming
        // lookups go to the server and not to anything local.
        client = ORB.init(new String[] {"-ORBInitRef", "NameService=corbaloc::localhost:" + port + "/NameService"}, null);
        NamingContextExt naming = NamingContextExtHelper.narrow(client.resolve_initial_references("NameService"));
        // The naming service returns a plain CORBA reference, so it must be narrowed to the home
        // interface rather than cast.
        records = (AlarmRecordHome) PortableRemoteObject.narrow(naming.resolve_str("AlarmRecordHome"), AlarmRecordHome.class);
        views = (ViewHome) PortableRemoteObject.narrow(naming.resolve_str("ViewHome"), ViewHome.class);
    }

    @AfterAll
    static void stop() {
        client.destroy();
        server.destroy();
    }

    /**
     * Elements of finder collections arrive as plain references and need this narrowing before any
     * AlarmRecord call.
     */
    static AlarmRecord record(Object reference) {
        return (AlarmRecord) PortableRemoteObject.narrow(reference, AlarmRecord.class);
    }

    /**
     * Keys come out in the order the collection holds them, which is the home's creation order.
     */
    static List<Object> keys(Collection found) throws RemoteException {
        List<Object> keys = new ArrayList<>();
        for (Object reference : found) {
            keys.add(record(reference).getPrimaryKey());
        }
        return keys;
    }

    static List<Integer> idents(AlarmData[] alarms) {
        List<Integer> idents = new ArrayList<>();
        for (AlarmData alarm : alarms) {
            idents.add(alarm.getIdent());
        }
        return idents;
    }

    /**
     * Covers both create forms: one with given data, and one with the next free ident and blank
     * fields.
     */
    @Test
    void recordsAreCreatedAndRead() throws Exception {
        AlarmRecord pump = records.create(new AlarmData(101, 4, "pump", "too hot"));
        assertEquals("101", pump.getPrimaryKey());
        assertEquals("pump", pump.getFrom());
        assertEquals(4, pump.getSeverity());
        assertEquals("too hot", pump.getAlarmData().getReason());
        // A new record counts its creating alarm once, both in total and as unprocessed, and
        // reports its own ident as the newest.
        assertEquals(1, pump.getCount());
        assertEquals(1, pump.getAlarmCount());
        assertEquals(101, pump.getNewIdent());

        // Other tests may already have added records, so the expected key is derived from what is
        // there: if 101 is highest, the blank record must be "102".
        int highest = 0;
        for (Object key : keys(records.findAll())) {
            highest = Math.max(highest, Integer.parseInt((String) key));
        }
        AlarmRecord blank = records.create();
        assertEquals(String.valueOf(highest + 1), blank.getPrimaryKey());
        assertEquals(0, blank.getSeverity());
        assertNull(blank.getFrom());
    }

    /**
     * Follows one record through a repeat, processing and forgetting, seen both directly and
     * through a session whose profile matches it.
     */
    @Test
    void occurrencesAreCountedProcessedAndForgotten() throws Exception {
        AlarmRecord valve = records.create(new AlarmData(201, 2, "valve", "stuck"));
        View view = views.create();
        view.setProfil(view.newProfil("valve", "0"));

        // The repeat raises both counters to 2 and moves the newest ident to 205.
        valve.update(205);
        assertEquals(2, valve.getCount());
        assertEquals(2, valve.getAlarmCount());
        assertEquals(205, valve.getNewIdent());
        // Processing clears the unprocessed tally but leaves the total at 2.
        valve.setProcessed();
        assertEquals(0, valve.getAlarmCount());
        assertEquals(2, valve.getCount());

        valve.forget();
        // A forgotten record vanishes from the session's list and no longer counts towards the
        // source's level.
        assertEquals(List.of(), idents(view.getAllAlarms()));
        assertEquals(0, view.alarmLevel("valve"));
        valve.update(206);
        // The update revives the record, and the list shows its creating data, so ident 201 rather
        // than 206.
        assertEquals(List.of(201), idents(view.getAllAlarms()));
    }

    /**
     * Three records whose sources and severities separate each finder's matches.
     */
    @Test
    void findersMatchTheirRecords() throws Exception {
        records.create(new AlarmData(301, 1, "fan", "slow"));
        records.create(new AlarmData(302, 5, "fan", "stopped"));
        records.create(new AlarmData(303, 5, "belt", "torn"));

        assertEquals("302", records.findByPrimaryKey("302").getPrimaryKey());
        assertEquals("303", records.findAlarm("belt", "torn").getPrimaryKey());
        // Other tests' records share the home, so only inclusion is checked here.
        assertTrue(keys(records.findAll()).containsAll(List.of("301", "302", "303")));
        List<Object> severe = keys(records.findBySeverity(5));
        assertTrue(severe.containsAll(List.of("302", "303")));
        assertFalse(severe.contains("301"));
        // Level 2 drops fan record 301 (severity 1); level 6 lies above both fan records.
        assertEquals(List.of("302"), keys(records.findByInterest("fan", 2)));
        assertEquals(List.of(), keys(records.findByInterest("fan", 6)));
        // No record in these tests has a negative severity, so -7 matches nothing.
        assertEquals(List.of(), keys(records.findBySeverity(-7)));
    }

    /**
     * Removes one record each way: through the record itself, by key on the home, and by handle on
     * the home.
     */
    @Test
    void recordsAreRemovedInThreeForms() throws Exception {
        AlarmRecord byItself = records.create(new AlarmData(401, 1, "door", "open"));
        AlarmRecord byKey = records.create(new AlarmData(402, 1, "door", "jammed"));
        AlarmRecord byHandle = records.create(new AlarmData(403, 1, "door", "broken"));

        byItself.remove();
        records.remove("402");
        records.remove(byHandle.getHandle());

        for (AlarmRecord removed : List.of(byItself, byKey, byHandle)) {
            // Each removed record was unexported, so its old reference fails at the ORB rather
            // than in bean code.
            assertThrows(NoSuchObjectException.class, removed::getCount);
        }
        for (String key : List.of("401", "402", "403")) {
            // The map entries are gone as well, so lookups by key fail.
            assertThrows(ObjectNotFoundException.class, () -> records.findByPrimaryKey(key));
        }
    }

    /**
     * Checks what the metadata reports for each home, and that home and object handles resolve
     * back to working references.
     */
    @Test
    void metadataAndHandlesLeadBackToTheirObjects() throws Exception {
        EJBMetaData recordData = records.getEJBMetaData();
        assertEquals(AlarmRecordHome.class, recordData.getHomeInterfaceClass());
        assertEquals(AlarmRecord.class, recordData.getRemoteInterfaceClass());
        assertEquals(String.class, recordData.getPrimaryKeyClass());
        assertFalse(recordData.isSession());
        EJBMetaData viewData = views.getEJBMetaData();
        assertEquals(View.class, viewData.getRemoteInterfaceClass());
        assertTrue(viewData.isSession());
        // A View is expected to report itself as a stateful session.
        assertFalse(viewData.isStatelessSession());

        AlarmRecord lamp = records.create(new AlarmData(501, 3, "lamp", "dark"));
        // The home handle travels by value and yields a home reference that must be narrowed
        // before use.
        AlarmRecordHome again = (AlarmRecordHome) PortableRemoteObject.narrow(
            records.getHomeHandle().getEJBHome(), AlarmRecordHome.class);
        assertEquals("501", again.findAlarm("lamp", "dark").getPrimaryKey());
        AlarmRecord handled = record(lamp.getHandle().getEJBObject());
        // A reference rebuilt from a handle is identical to the original, but not to another
        // record.
        assertTrue(handled.isIdentical(lamp));
        assertFalse(handled.isIdentical(records.create(new AlarmData(502, 3, "lamp", "flickers"))));
        // A record's getEJBHome leads back to a home that still finds it.
        assertEquals("501", ((AlarmRecordHome) PortableRemoteObject.narrow(
            lamp.getEJBHome(), AlarmRecordHome.class)).findByPrimaryKey("501").getPrimaryKey());
    }

    /**
     * Opens two sessions, checks that their state is separate, then ends one through itself and
     * one through its handle.
     */
    @Test
    void viewSessionsAreOpenedAndEnded() throws Exception {
        View first = views.create();
        View second = views.create();
        first.newProfil("pump", "1");
        // Profiles belong to a session, so one added on first is absent from second.
        assertEquals(0, second.getProfils().length);
        assertTrue(first.isIdentical(first));
        assertFalse(first.isIdentical(second));

        first.remove();
        views.remove(second.getHandle());
        // Both sessions were unexported, so any further call fails at the ORB.
        assertThrows(NoSuchObjectException.class, first::getProfils);
        assertThrows(NoSuchObjectException.class, second::getProfils);
    }

    /**
     * Three records, two of them from tank, are read through profiles that are added, selected,
     * removed and replaced.
     */
    @Test
    void profilesAreAddedSelectedAndRemoved() throws Exception {
        records.create(new AlarmData(601, 2, "tank", "low"));
        records.create(new AlarmData(602, 7, "tank", "empty"));
        records.create(new AlarmData(603, 1, "well", "dry"));
        View view = views.create();
        // The profile name is the source and the level joined by a colon.
        assertEquals("tank:5", view.newProfil("tank", "5"));
        view.newProfil("tank", "0");
        // Names are listed in the order they were added.
        assertArrayEquals(new String[] {"tank:5", "tank:0"}, view.getProfils());

        view.setProfil("tank:5");
        // tank:5 leaves out 601 (severity 2) and keeps 602 (severity 7).
        assertEquals(List.of(602), idents(view.getAllAlarms()));
        // Removing the selected profile also clears the selection, so the list widens to every
        // record, including well's 603.
        view.removeProfil("tank:5");
        assertArrayEquals(new String[] {"tank:0"}, view.getProfils());
        assertTrue(idents(view.getAllAlarms()).contains(603));
        view.setProfil("tank:0");
        // Only tank records match, so the exact list is safe despite other tests' records.
        assertEquals(List.of(601, 602), idents(view.getAllAlarms()));
        // tank:9 was never added, so selecting it clears the selection and every record shows
        // again.
        view.setProfil("tank:9");
        assertTrue(idents(view.getAllAlarms()).contains(603));
    }

    /**
     * Reads new alarms twice to see them processed, then checks the source level before and after
     * forgetting one.
     */
    @Test
    void viewListsNewAlarmsAndTheLevel() throws Exception {
        AlarmRecord hot = records.create(new AlarmData(701, 3, "oven", "hot"));
        records.create(new AlarmData(702, 6, "oven", "burning"));
        View view = views.create();
        view.setProfil(view.newProfil("oven", "0"));

        assertEquals(List.of(701, 702), idents(view.getAllAlarms()));
        assertEquals(List.of(701, 702), idents(view.getNewAlarms()));
        // The first read marked both alarms processed, so nothing is new any more.
        assertEquals(List.of(), idents(view.getNewAlarms()));
        hot.update(710);
        // One update makes only 701 new again; it is reported with its creating ident, not 710.
        assertEquals(List.of(701), idents(view.getNewAlarms()));

        assertEquals(6, view.alarmLevel("oven"));
        view.forgetAlarm("702");
        // With 702 (severity 6) forgotten, the highest remaining oven severity is 3.
        assertEquals(3, view.alarmLevel("oven"));
        assertEquals(List.of(701), idents(view.getAllAlarms()));
        // A source with no records gives level 0.
        assertEquals(0, view.alarmLevel("nobody"));
    }

    /**
     * Checks that each failure reaches the client as the expected exception type.
     */
    @Test
    void wrongKeysAndArgumentsFail() throws Exception {
        records.create(new AlarmData(801, 1, "gate", "open"));
        // The same ident is refused even with different data.
        assertThrows(DuplicateKeyException.class, () -> records.create(new AlarmData(801, 2, "gate", "shut")));
        assertThrows(ObjectNotFoundException.class, () -> records.findByPrimaryKey("no such key"));
        assertThrows(ObjectNotFoundException.class, () -> records.findAlarm("gate", "no such reason"));
        assertThrows(RemoveException.class, () -> records.remove("no such key"));

        View view = views.create();
        // The finder's ObjectNotFoundException reaches the client wrapped in a RemoteException.
        assertThrows(RemoteException.class, () -> view.forgetAlarm("no such key"));
        // A session object has no primary key, so asking for one fails.
        assertThrows(RemoteException.class, view::getPrimaryKey);
        // A session home has no keys, so removal by key fails.
        assertThrows(RemoveException.class, () -> views.remove("no such key"));
        assertThrows(NumberFormatException.class, () -> view.newProfil("gate", "high"));
        // The failed parse added no profile.
        assertEquals(0, view.getProfils().length);
    }

    /**
     * Checks that each of the four references is served by its own tie on the server, and that
     * this tie rejects an operation it does not know.
     */
    @Test
    void callsPassThroughTheProjectTiesWhichRejectUnknownOperations() throws Exception {
        View view = views.create();
        AlarmRecord siren = records.create(new AlarmData(901, 1, "siren", "loud"));
        Object[][] cases = {
            {records, _JOnASAlarmRecord593377933Home_Tie.class},
            {siren, _JOnASAlarmRecord593377933Remote_Tie.class},
            {views, _JOnASView1523322837Home_Tie.class},
            {view, _JOnASView1523322837Remote_Tie.class},
        };
        for (Object[] c : cases) {
            // The IOR string lets the server ORB rebuild the reference and ask its root POA for
            // the servant behind it.
            String ior = client.object_to_string((org.omg.CORBA.Object) c[0]);
            Object servant = POAHelper.narrow(server.resolve_initial_references("RootPOA"))
                .reference_to_servant(server.string_to_object(ior));
            assertInstanceOf((Class) c[1], servant);
            // A bare object with no type ids; it only needs the real reference's delegate to send
            // a request by name.
            ObjectImpl raw = new ObjectImpl() {
                public String[] _ids() {
                    return new String[0];
                }
            };
            raw._set_delegate(StubAdapter.getDelegate(c[0]));
            // The unknown operation reaches the tie, which answers with BAD_OPERATION.
            assertThrows(BAD_OPERATION.class, () -> raw._invoke(raw._request("noSuchOperation", true)));
        }
    }
}
