/* Stand-in for GridGain 2.x (not served). TODO issue 4. */
package org.gridgain.grid;

public interface Grid {
    <R> GridTaskFuture<R> execute(Class<?> taskCls, Object arg) throws GridException;
    GridNode getLocalNode();
    String getName();
}
