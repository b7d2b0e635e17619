/*
 * Repeats the facade's store and upload checks on a host deployed with the grid configuration, so
 * the facade's jobs run as grid tasks. The static deploy here hides the base class's deploy of the
 * same name, so only this one runs before the tests. It sets the grid configuration property only
 * while the deploy runs. The first test checks that the grid service is up under its name.
 */
package com.inet.grid.master;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.inet.DeployedTestBase;
import com.inet.base.ejb.exception.EJBException;
import com.inet.grid.data.DataFormat;
import com.inet.grid.service.GridServiceLocal;

import java.util.Date;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The store and upload jobs of the facade deployed with the grid: the same results as without it.
 */
public class GridTest extends DeployedTestBase {

    /** Deploys with the grid configuration. */
    @BeforeClass
    public static void deploy() throws Exception {
        deployWithGrid();
    }

    @Test
    public void gridIsRunning() throws Exception {
        // The grid service is fetched from the host by its service name and must report the grid
        // name set by the grid configuration.
        assertEquals( "inet-grid", ((GridServiceLocal)host.getService( "inet:service=ServiceGRID" )).getGridName() );
    }

    @Test
    public void saveLoadUpdateCopyDelete() throws Exception {
        String uuid = facade.save( "mail", "hello".getBytes() );
        assertEquals( Long.valueOf( 1 ), facade.existed( uuid ) );
        assertArrayEquals( "hello".getBytes(), facade.loadContent( uuid ).getContent() );
        assertEquals( DataFormat.UNKNOWN, facade.loadContent( uuid ).getFormat() );
        // A save with a format keeps that format on the grid path too.
        assertEquals( DataFormat.TEXT, facade.loadContent( facade.save( "mail", "t".getBytes(), DataFormat.TEXT ) ).getFormat() );

        assertEquals( uuid, facade.update( uuid, "world".getBytes() ) );
        assertArrayEquals( "world".getBytes(), facade.loadContent( uuid ).getContent() );

        String copy = facade.copy( uuid );
        assertNotEquals( uuid, copy );
        assertArrayEquals( "world".getBytes(), facade.loadContent( copy ).getContent() );

        facade.delete( uuid );
        assertEquals( Long.valueOf( 0 ), facade.existed( uuid ) );
        assertEquals( Long.valueOf( 1 ), facade.existed( copy ) );
        // After the delete, loading gives null content and copying gives an empty uuid, not an
        // exception.
        assertNull( facade.loadContent( uuid ).getContent() );
        assertEquals( "", facade.copy( uuid ) );
    }

    @Test
    public void expiredRemovesOnlyExpiringEntries() throws Exception {
        String kept = facade.save( "mail", "kept".getBytes(), DataFormat.TEXT );
        String gone = facade.saveExpired( "mail", "gone".getBytes(), DataFormat.TEXT );
        Thread.sleep( 5 );
        assertEquals( 1, facade.expired( new Date() ) );
        assertEquals( Long.valueOf( 0 ), facade.existed( gone ) );
        assertArrayEquals( "kept".getBytes(), facade.loadContent( kept ).getContent() );
    }

    @Test
    public void updateAndIndexOfAnUnknownUuidFail() throws Exception {
        try {
            // On this path, update of an unknown uuid throws. Only the message prefix is checked,
            // so the text after it may change.
            facade.update( "none", "x".getBytes() );
            fail();
        } catch( EJBException e ) {
            assertTrue( e.getMessage().startsWith( "Could not find this content:" ) );
        }
        try {
            // index of an unknown uuid fails in the same way with the same prefix.
            facade.index( "none", "<x/>".getBytes() );
            fail();
        } catch( EJBException e ) {
            assertTrue( e.getMessage().startsWith( "Could not find this content:" ) );
        }
    }

    @Test
    public void uploadReadAndRemove() throws Exception {
        String key = facade.upload( "attachment".getBytes() );
        // Reading with false leaves the upload in place and reading with true removes it, so the
        // third read gives null.
        assertArrayEquals( "attachment".getBytes(), facade.upload( key, false ) );
        assertArrayEquals( "attachment".getBytes(), facade.upload( key, true ) );
        assertNull( facade.upload( key, false ) );
        // The one-argument upload of a key removes that upload and returns an empty array.
        assertEquals( 0, facade.upload( facade.upload( "other".getBytes() ) ).length );
    }
}
