/* Stand-in for GridGain 2.x (not served): org.gridgain.grid.GridNode, the called members only. */
package org.gridgain.grid;

import java.util.UUID;

/**
 * A node of the grid.
 */
public interface GridNode {

    UUID getId();

    /**
     * @param name attribute name
     * @return the attribute the node's configuration gives, or null
     */
    Object getAttribute( String name );

    GridNodeMetrics getMetrics();
}
