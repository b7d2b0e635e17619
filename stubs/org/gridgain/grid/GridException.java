/* Stand-in for GridGain 2.x (not served): org.gridgain.grid.GridException, the called members only. */
package org.gridgain.grid;

/**
 * Failure of a grid operation.
 */
public class GridException extends Exception {

    private static final long serialVersionUID = 1L;

    public GridException( String msg ) {
        super( msg );
    }

    public GridException( String msg, Throwable cause ) {
        super( msg, cause );
    }
}
