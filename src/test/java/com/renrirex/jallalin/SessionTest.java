package com.renrirex.jallalin;

import static com.renrirex.jallalin.TestSupport.code;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.renrirex.hdjni.LongWrapper;
import com.renrirex.jallalin.common.JallaLinConstants;
import com.renrirex.jallalin.domain.data.HDDataConnection;
import com.renrirex.jallalin.domain.data.HDDataServer;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;

public class SessionTest {

    private static final HDDataServer SERVER = HDServerFactory.getHDDataServer("127.0.0.1", 5450);

    @Test
    public void connectsThroughEveryEntryAndRefusesOtherServers() throws Exception {
        HDDataConnection conn = HDConnectionFactory.getHDDataConnection(SERVER);
        assertTrue(conn.isConnected());
        // Both factory entries hand back the same cached instance.
        assertSame(conn, HDConnectionFactory.getHDDataRConnection(SERVER));
        conn.dispose();
        HDDataConnection rebuilt = HDConnectionFactory.getHDDataRConnection(SERVER);
        // A disposed cached connection is replaced rather than returned.
        assertTrue(rebuilt.isConnected() && rebuilt != conn);
        assertTrue(new HDDataConnection(SERVER, false).isConnected());
        // A backup on this machine is taken when the primary is not.
        assertTrue(new HDDataConnection(HDServerFactory.getHDDataServer("192.0.2.1", 5450, "localhost", 5450)).isConnected());
        assertEquals(110350, code(() -> new HDDataConnection(HDServerFactory.getHDDataServer("127.0.0.1", 1))));
        // An unreachable port, or an unreachable address with no backup, is refused with 110350.
        assertEquals(110350, code(() -> new HDDataConnection(HDServerFactory.getHDDataServer("192.0.2.1", 5450))));
        // A server is the same whichever side carries spaces around its address.
        HDDataServer padded = HDServerFactory.getHDDataServer(" 127.0.0.1 ", 5450);
        // Both equals directions and hashCode are checked, so the padded server and the plain one
        // behave as the same key in a hash map.
        assertTrue(SERVER.equals(padded) && padded.equals(SERVER) && SERVER.hashCode() == padded.hashCode());
    }

    @Test
    public void logsInAndRefusesBadCredentials() throws Exception {
        HDDataConnection conn = new HDDataConnection(SERVER);
        assertEquals(115104, code(() -> conn.loginToServer("admin", "wrong")));
        // A wrong password and an unknown user get the same code, 115104.
        assertEquals(115104, code(() -> conn.loginToServer("nobody", "admin")));
        assertEquals(0, code(() -> conn.loginToServer("", "admin")));
        // An empty user name or password throws with no error code, seen here as 0.
        assertEquals(0, code(() -> HDConnectionFactory.getHDDataConnection(SERVER, "admin", "")));
        conn.loginToServer("admin", "admin");
        assertEquals("admin", conn.getUserManager().getCurrentLogUserName());
        conn.dispose();
        // Clears the factory's cached connection so the next entry builds and logs in a fresh one
        // rather than returning the disposed one.
        HDConnectionFactory.setSingledataConn(null);
        HDDataConnection logged = HDConnectionFactory.getHDDataConnection(SERVER, "admin", "admin");
        assertEquals("admin", logged.getUserManager().getCurrentLogUserName());
        // The login entry logs in a connection that the plain entry made, and refuses bad credentials for it.
        logged.dispose();
        HDDataConnection plain = HDConnectionFactory.getHDDataConnection(SERVER);
        assertEquals(115104, code(() -> HDConnectionFactory.getHDDataConnection(SERVER, "admin", "wrong")));
        // The failed login above leaves the cached connection in place, and a correct login
        // returns that same instance.
        assertSame(plain, HDConnectionFactory.getHDDataConnection(SERVER, "admin", "admin"));
        assertEquals("admin", plain.getUserManager().getCurrentLogUserName());
    }

    @Test
    public void sessionCallsWorkUntilDisposed() throws Exception {
        HDDataConnection conn = new HDDataConnection(SERVER);
        assertTrue(conn.checkConnect());
        conn.setTimeoutSec(5);
        conn.setAPIOption(JallaLinConstants.HD3M_DISABLE_SAVE_SNAPSHOT_REC_SORT);
        conn.setRequestCacheCapacity(100);
        Map<String, String> redis = new HashMap<>();
        redis.put("hostip", "127.0.0.1");
        redis.put("port", "6379");
        // Redis details go over as a map with the keys hostip and port, and 0 is the result
        // checked.
        assertEquals(0, conn.sendRedisInfo(redis));
        LongWrapper version = new LongWrapper();
        assertEquals(0, conn.getNewlyTagVersion(version));
        // The version comes back through the wrapper's Value field, 0 here.
        assertEquals(0, version.Value);
        conn.dispose();
        assertFalse(conn.isConnected());
        // A second dispose is accepted without throwing.
        conn.dispose();
        try {
            conn.checkConnect();
            fail();
        } catch (IllegalStateException expected) {
            // refused before any native call
        }
    }
}
