/* Stand-in for GridGain 2.x (not served): org.gridgain.grid.GridJob, the called members only. */
package org.gridgain.grid;

import java.io.Serializable;

/**
 * A job that a task runs on one node.
 */
public interface GridJob extends Serializable {

    Serializable execute() throws GridException;
}
