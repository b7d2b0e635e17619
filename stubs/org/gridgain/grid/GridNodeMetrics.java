/* Stand-in for GridGain 2.x (not served): org.gridgain.grid.GridNodeMetrics, the called members only. */
package org.gridgain.grid;

/**
 * Metrics of a node.
 */
public interface GridNodeMetrics {

    /**
     * @return CPU load of the node's JVM, from 0 to 1
     */
    double getCurrentCpuLoad();
}
