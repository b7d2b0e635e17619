/*
 * Checks the facade's temporary uploads without a grid. An upload is kept under a key until it is
 * read with removal or removed by key. It lives as a file under data/upload, which undeploying the
 * host deletes.
 */
package com.inet.grid.upload;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.inet.DeployedTestBase;

import java.io.File;

import org.junit.Test;

/**
 * The temporary uploads of the facade without a grid, and the upload service's lifecycle.
 */
public class UploadTest extends DeployedTestBase {

    @Test
    public void uploadReadAndRemove() throws Exception {
        String key = facade.upload("attachment".getBytes());
        assertArrayEquals("attachment".getBytes(), facade.upload(key, false));
        // A read without removal can be repeated and gives the same bytes.
        assertArrayEquals("attachment".getBytes(), facade.upload(key, false));
        assertArrayEquals("attachment".getBytes(), facade.upload(key, true));
        assertNull(facade.upload(key, false));

        String removed = facade.upload("other".getBytes());
        assertEquals(0, facade.upload(removed).length);
        // After the removal by key, a read gives null.
        assertNull(facade.upload(removed, true));
    }

    @Test
    public void undeployRemovesTheUploads() throws Exception {
        String key = facade.upload("attachment".getBytes());
        // The file name is the key with the .webos suffix; the test depends on that layout.
        File file = new File("data/upload", key + ".webos");
        assertTrue(file.exists());
        host.undeploy();
        assertFalse(file.exists());
        // The host is deployed again so that the class's AfterClass undeploy still has a deployed
        // host to act on.
        deploy();
    }
}
