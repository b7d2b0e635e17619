/* Stand-in for GridGain 2.x (not served): org.gridgain.grid.GridTaskTimeoutException, the called members only. */
package org.gridgain.grid;

/**
 * A task that did not end in time.
 */
public class GridTaskTimeoutException extends GridException {

    private static final long serialVersionUID = 1L;

    public GridTaskTimeoutException( String msg ) {
        super( msg );
    }
}
