/*
 * Saves and updates content through the deployed facade, reloads the entry's metadata and checks
 * the scan result it records. Clean content expects code 2 with "stream: OK", and content holding
 * MARKER expects code 3 with FOUND. Updating clean content to marked content must rescan it.
 */
package com.inet.virus.business;

import static org.junit.Assert.assertEquals;

import com.inet.DeployedTestBase;
import com.inet.grid.business.MetaDataInfoRemoteSL;
import com.inet.grid.persistence.MetaDataInfo;

import org.junit.Test;

/**
 * The virus scan of saved and updated content through clamd, with the facade without a grid.
 */
public class VirusScanTest extends DeployedTestBase {

    static final String MARKER = "INET-GRID-VIRUS-TEST-MARKER-5A1D";

    static final String FOUND = "stream: Inet.Grid.TestMarker.UNOFFICIAL FOUND";

    /**
     * Looks up the remote metadata bean on every call and asserts the code and message exactly; a
     * null message asserts that none was stored.
     */
    static void assertScan(String uuid, int viruscheck, String message) throws Exception {
        MetaDataInfo info = DeployedTestBase.<MetaDataInfoRemoteSL>lookup("MetaDataInfoSLBean/remote").load(uuid);
        assertEquals(viruscheck, info.getViruscheck());
        assertEquals(message, info.getVirusMessage());
    }

    @Test
    public void cleanSaveIsOk() throws Exception {
        assertScan(facade.save("mail", "a clean letter".getBytes()), 2, "stream: OK");
    }

    @Test
    public void markedSaveIsFound() throws Exception {
        assertScan(facade.save("mail", ("a letter " + MARKER).getBytes()), 3, FOUND);
    }

    @Test
    public void updateScansAgain() throws Exception {
        String uuid = facade.save("mail", "a clean letter".getBytes());
        facade.update(uuid, ("a letter " + MARKER).getBytes());
        assertScan(uuid, 3, FOUND);
    }
}
