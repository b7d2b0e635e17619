/* Stand-in for GridGain 2.x (not served): org.gridgain.grid.GridJobAdapter, the called members only. */
package org.gridgain.grid;

import java.io.Serializable;

/**
 * Base class of the jobs.
 */
public abstract class GridJobAdapter<G extends Serializable> implements GridJob {

    private static final long serialVersionUID = 1L;
}
