/* Stand-in for GridGain 2.x (not served). TODO issue 4. */
package org.gridgain.grid;

import java.io.Serializable;

public abstract class GridJobAdapter<G extends Serializable> implements Serializable {
    public abstract Serializable execute() throws GridException;
}
