/*
 * Exercises the facade's store jobs on a freshly deployed host. Each test saves entries through
 * the facade and checks them through the facade. Where the facade cannot show a result, it checks
 * through the metadata and content beans, looked up by name. An entry's metadata points at a
 * separate content record by id, so some tests read that id first and later check that the record
 * is gone after a delete or an expiry.
 */
package com.inet.grid.business;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;

import com.inet.DeployedTestBase;
import com.inet.grid.data.DataFormat;

import java.util.Date;

import org.junit.Test;

/**
 * The store jobs of the facade without a grid.
 */
public class StoreTest extends DeployedTestBase {

    @Test
    public void saveLoadUpdateCopyDelete() throws Exception {
        // A save without a format is stored as UNKNOWN, as the check two lines down shows; existed
        // answers a count, 1 for a stored uuid.
        String uuid = facade.save("mail", "hello".getBytes());
        assertEquals(Long.valueOf(1), facade.existed(uuid));
        assertArrayEquals("hello".getBytes(), facade.loadContent(uuid).getContent());
        assertEquals(DataFormat.UNKNOWN, facade.loadContent(uuid).getFormat());

        // update returns the uuid it changed, while copy below returns a new uuid holding the same
        // bytes.
        assertEquals(uuid, facade.update(uuid, "world".getBytes()));
        assertArrayEquals("world".getBytes(), facade.loadContent(uuid).getContent());

        String copy = facade.copy(uuid);
        assertNotEquals(uuid, copy);
        assertArrayEquals("world".getBytes(), facade.loadContent(copy).getContent());

        // Deleting the original leaves the copy readable and counted, so the copy owns its own
        // content.
        facade.delete(uuid);
        assertEquals(Long.valueOf(0), facade.existed(uuid));
        assertEquals(Long.valueOf(1), facade.existed(copy));
    }

    @Test
    public void saveWithFormat() throws Exception {
        String uuid = facade.save("paperwork", "text".getBytes(), DataFormat.TEXT);
        assertEquals(DataFormat.TEXT, facade.loadContent(uuid).getFormat());
    }

    @Test
    public void expiredRemovesOnlyExpiringEntries() throws Exception {
        String kept = facade.save("mail", "kept".getBytes(), DataFormat.TEXT);
        String gone = facade.saveExpired("mail", "gone".getBytes(), DataFormat.TEXT);
        // The content id is read before expiry, because the metadata it comes from is removed with
        // the entry.
        long goneData = metaData().load(gone).getContent().getId();
        // The pause puts the expiring entry's time before the cut-off passed to expired.
        Thread.sleep(5);
        // expired returns how many entries it removed; the second call returns 0, so nothing is
        // left to expire.
        assertEquals(1, facade.expired(new Date()));
        assertEquals(Long.valueOf(0), facade.existed(gone));
        assertNull(bigData().load(goneData));
        assertArrayEquals("kept".getBytes(), facade.loadContent(kept).getContent());
        assertEquals(0, facade.expired(new Date()));
    }

    @Test
    public void deleteRemovesTheChildrenAndTheirData() throws Exception {
        String parent = facade.save("mail", "parent".getBytes());
        // The child is saved through the metadata bean with the parent's uuid, which the facade's
        // save has no parameter for.
        String child = metaData().save("mail", "child", parent, new Date(), null, "child".getBytes(), DataFormat.HTML);
        long childData = metaData().load(child).getContent().getId();
        facade.delete(parent);
        assertEquals(Long.valueOf(0), facade.existed(child));
        assertNull(bigData().load(childData));
    }

    @Test
    public void unknownUuid() throws Exception {
        // Without a grid, unknown uuids give empty results rather than exceptions: a count of 0,
        // null content, a null update and an empty copy uuid. Deployed with the grid, update of an
        // unknown uuid throws instead, as GridTest checks.
        assertEquals(Long.valueOf(0), facade.existed("none"));
        assertNull(facade.loadContent("none").getContent());
        assertNull(facade.update("none", "x".getBytes()));
        assertEquals("", facade.copy("none"));
        assertEquals(0, metaData().delete("none"));
        assertNull(metaData().load("none"));
    }

    /**
     * Looked up over JNDI from the host's naming context at each call.
     */
    private static MetaDataInfoRemoteSL metaData() throws Exception {
        return lookup("MetaDataInfoSLBean/remote");
    }

    private static BigDataInfoSL bigData() throws Exception {
        return lookup("BigDataInfoSLBean/local");
    }
}
