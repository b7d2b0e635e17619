/* Stand-in for GridGain 2.x (not served). TODO issue 4. */
package org.gridgain.grid;

public class GridTaskTimeoutException extends GridException {
    public GridTaskTimeoutException(String msg) { super(msg); }
}
