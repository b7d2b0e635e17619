/* Stand-in for GridGain 2.x (not served). TODO issue 4. */
package org.gridgain.grid;

public interface GridNodeMetrics {
    double getCurrentCpuLoad();
}
