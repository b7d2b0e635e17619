/*
 * Keeps one shared map from node id to the NodeDataEntry recorded for it. Callers reach it through
 * getInstance and read, replace or drop entries by id.
 */
package com.inet.grid.core;

import java.util.concurrent.ConcurrentHashMap;

/**
 * Registry of the scanned grid nodes, keyed by node id.
 */
public class GridNodeManager {

    private static final GridNodeManager INSTANCE = new GridNodeManager();

    /**
     * ConcurrentHashMap lets threads use it without outside locking, but it rejects nulls, so a
     * null id or entry throws NullPointerException.
     */
    private final ConcurrentHashMap<String, NodeDataEntry> items = new ConcurrentHashMap<String, NodeDataEntry>();

    public static GridNodeManager getInstance() {
        return INSTANCE;
    }

    public NodeDataEntry getItem( String nodeId ) {
        return items.get( nodeId );
    }

    public void setItem( String nodeId, NodeDataEntry entry ) {
        items.put( nodeId, entry );
    }

    public void removeItem( String nodeId ) {
        items.remove( nodeId );
    }
}
