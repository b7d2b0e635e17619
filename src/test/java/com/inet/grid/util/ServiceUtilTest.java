/*
 * Checks how ServiceUtil picks a node from a list, using stub nodes whose load and strategy are
 * fixed for each test. A node counts as scanned when GridNodeManager, a shared singleton, holds an
 * item count under its id. The node helper registers that entry and records the node, and the
 * After method removes the entries, so tests do not see each other's nodes. The stub's strategy
 * attribute carries the locked and save-disabled flags.
 */
package com.inet.grid.util;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import com.inet.grid.core.GridNodeManager;
import com.inet.grid.core.NodeDataEntry;
import com.inet.grid.node.job.GridDataStrategy;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;

import org.gridgain.grid.GridNode;
import org.gridgain.grid.GridNodeMetrics;
import org.junit.After;
import org.junit.Test;

/**
 * The node choice of ServiceUtil over several nodes.
 */
public class ServiceUtilTest {

    /**
     * Nodes registered with GridNodeManager in the current test, removed after it.
     */
    private final List<GridNode> scanned = new ArrayList<GridNode>();

    @After
    public void unscan() {
        for( GridNode node : scanned ) {
            GridNodeManager.getInstance().removeItem( node.getId().toString() );
        }
    }

    /** A node holding items (scanned), or null items (not scanned), with a strategy or none. */
    private GridNode node( Integer items, final double load, Boolean locked, Boolean saveDisabled ) {
        // A random id keeps the entry key unique in the shared manager.
        final UUID id = UUID.randomUUID();
        final GridDataStrategy strategy = locked == null ? null : new GridDataStrategy();
        if( strategy != null ) {
            strategy.setHostLocked( locked );
            strategy.setSaveDisabled( saveDisabled );
        }
        GridNode node = new GridNode() {
            public UUID getId() { return id; }
            public Object getAttribute( String name ) { return "grid.node.strategy".equals( name ) ? strategy : null; }
            // The metrics stub is a lambda, so GridNodeMetrics has a single abstract method, and
            // here it returns the load.
            public GridNodeMetrics getMetrics() { return () -> load; }
        };
        if( items != null ) {
            GridNodeManager.getInstance().setItem( id.toString(), new NodeDataEntry( items ) );
            scanned.add( node );
        }
        return node;
    }

    @Test
    public void bestNodeHasFewestItemsUnderTheLowestLoadThreshold() {
        // The loads are 0, 0, 0, 0.75, 0.95 and 0.65. The first three nodes are never chosen, as
        // the last assertion shows, which leaves loaded as the only node under 0.7.
        GridNode unscanned = node( null, 0, false, false );
        GridNode noStrategy = node( 0, 0, null, null );
        GridNode saveDisabled = node( 0, 0, false, true );
        GridNode locked = node( 9, 0.75, true, false );
        GridNode busy = node( 1, 0.95, false, false );
        GridNode loaded = node( 2, 0.65, false, false );
        List<GridNode> nodes = Arrays.asList( unscanned, noStrategy, saveDisabled, locked, busy, loaded );
        ServiceUtil util = new ServiceUtil();
        // under 0.7 first, fewest items among them; a locked host still takes new data
        assertSame( loaded, util.getBestNode( nodes ) );
        // under 0.5 wins over fewer items
        GridNode idle = node( 5, 0.2, false, false );
        // idle, at load 0.2, is picked although loaded holds fewer items (2 against 5).
        assertSame( idle, util.getBestNode( Arrays.asList( busy, loaded, idle ) ) );
        // all at or over 0.9: fewest items
        assertSame( busy, util.getBestNode( Arrays.asList( node( 3, 0.9, false, false ), busy ) ) );
        // No node qualifies, so the result is null rather than an exception.
        assertNull( util.getBestNode( Arrays.asList( unscanned, noStrategy, saveDisabled ) ) );
    }

    @Test
    public void cpuEffectiveIsFirstUnderHalfLoadElseLightest() {
        // Every node holds 0 items, so only load and strategy decide.
        GridNode unscanned = node( null, 0, false, false );
        GridNode noStrategy = node( 0, 0, null, null );
        GridNode locked = node( 0, 0, true, false );
        GridNode heavy = node( 0, 0.8, false, true );
        GridNode lighter = node( 0, 0.6, false, false );
        GridNode half = node( 0, 0.4, false, false );
        GridNode idle = node( 0, 0.1, false, false );
        // With the unscanned, strategy-less and locked nodes out, heavy (0.8) and lighter (0.6)
        // remain; neither is under 0.5, so the lighter one is taken.
        ServiceUtil util = new ServiceUtil();
        // save disabled still takes uploads
        assertSame( lighter, util.CPUEffective( Arrays.asList( unscanned, noStrategy, locked, heavy, lighter ) ) );
        // half and idle are both under 0.5, and the first in list order wins rather than the
        // lighter idle.
        assertSame( half, util.CPUEffective( Arrays.asList( heavy, half, idle ) ) );
        // The node at load 1 is not taken either, so nothing is chosen and the result is null.
        assertNull( util.CPUEffective( Arrays.asList( node( 0, 1, false, false ), locked, unscanned ) ) );
    }
}
