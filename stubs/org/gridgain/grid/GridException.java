/* Stand-in for GridGain 2.x (not served). TODO issue 4. */
package org.gridgain.grid;

public class GridException extends Exception {
    public GridException(String msg) { super(msg); }
}
