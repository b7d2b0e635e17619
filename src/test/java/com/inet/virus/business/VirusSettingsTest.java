/*
 * Saves once with the settings resource replaced and checks the recorded result. Without settings
 * the entry gets code 0 and no message. With settings naming a port nothing listens on, the save
 * still returns and the entry gets code 1 and no message. The scanner bean also logs exactly one
 * event, whose message object is a VirusException.
 */
package com.inet.virus.business;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.inet.DeployedTestBase;
import com.inet.virus.core.VirusException;

import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.AppenderSkeleton;
import org.apache.log4j.Logger;
import org.apache.log4j.spi.LoggingEvent;
import org.junit.Test;

/**
 * Saving without scanner settings and with the scanner down.
 */
public class VirusSettingsTest extends DeployedTestBase {

    /** Saves with the given scanner settings (null: no settings resource) in place of the shipped ones. */
    private static String save(String settings) throws Exception {
        return withResource("META-INF/virus.properties", settings, () -> facade.save("mail", "a letter".getBytes()));
    }

    @Test
    public void noSettingsNoScan() throws Exception {
        VirusScanTest.assertScan(save(null), 0, null);
    }

    @Test
    public void scannerDownSavesAndLogs() throws Exception {
        int port;
        // Binding port 0 picks a free port; closing the socket right away leaves it unbound, so
        // connecting to it is refused.
        try (ServerSocket closed = new ServerSocket(0)) {
            port = closed.getLocalPort();
        }
        List<LoggingEvent> events = new ArrayList<LoggingEvent>();
        Logger logger = Logger.getLogger(VirusScannerSLBean.class);
        AppenderSkeleton appender = new AppenderSkeleton() {
            protected void append(LoggingEvent event) {
                events.add(event);
            }

            public void close() {
            }

            public boolean requiresLayout() {
                return false;
            }
        };
        logger.addAppender(appender);
        try {
            VirusScanTest.assertScan(save("virus.host=127.0.0.1\nvirus.port=" + port), 1, null);
        } finally {
            // Removing the appender in finally keeps it off the shared logger even when the
            // assertion fails.
            logger.removeAppender(appender);
        }
        assertEquals(1, events.size());
        assertTrue(events.get(0).getMessage() instanceof VirusException);
    }
}
