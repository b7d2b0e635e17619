/* Stand-in for GridGain 2.x (not served): org.gridgain.grid.GridJobResult, the called members only. */
package org.gridgain.grid;

import java.io.Serializable;

/**
 * Result of one job: its data or its exception, and the node that ran it.
 */
public class GridJobResult {

    private final Serializable data;

    private final GridException exception;

    private final GridNode node;

    public GridJobResult( Serializable data, GridException exception, GridNode node ) {
        this.data = data;
        this.exception = exception;
        this.node = node;
    }

    @SuppressWarnings( "unchecked" )
    public <T> T getData() {
        return (T)data;
    }

    public GridException getException() {
        return exception;
    }

    public GridNode getNode() {
        return node;
    }
}
