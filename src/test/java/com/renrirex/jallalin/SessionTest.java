package com.renrirex.jallalin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.renrirex.jallalin.domain.data.HDDataConnection;
import com.renrirex.jallalin.domain.data.HDDataServer;
import com.renrirex.jallalin.exception.JallaLinException;

import org.junit.Test;

public class SessionTest {

    @Test
    public void connectsAndLogsIn() throws Exception {
        HDDataServer server = HDServerFactory.getHDDataServer("127.0.0.1", 5450);
        HDDataConnection conn = HDConnectionFactory.getHDDataConnection(server, "admin", "admin");
        assertTrue(conn.checkConnect());
        assertEquals("admin", conn.getUserManager().getCurrentLogUserName());
    }

    @Test
    public void wrongPortFails() {
        try {
            new HDDataConnection(HDServerFactory.getHDDataServer("127.0.0.1", 1));
            fail();
        } catch (JallaLinException e) {
            assertEquals(110350, e.getErrorCode().getErrorNum());
        }
    }
}
