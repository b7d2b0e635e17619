package com.inet.grid.core;

import java.io.Serializable;

/**
 * Data kept about a scanned grid node: the number of items it holds.
 */
public class NodeDataEntry implements Serializable {

    private static final long serialVersionUID = 4455109405914532375L;

    private int countItem;

    public NodeDataEntry( int countItem ) {
        this.countItem = countItem;
    }

    public int getCountItem() {
        return countItem;
    }
}
