/* Stand-in for GridGain 2.x (not served): org.gridgain.grid.Grid, the called members only. */
package org.gridgain.grid;

/**
 * A grid: runs tasks over its nodes.
 */
public interface Grid {

    /**
     * Maps the task over the grid's nodes, runs its jobs and reduces their results.
     * @param taskCls task class, instantiated with its no-arg constructor
     * @param arg task argument
     * @return future of the reduce result
     * @throws GridException when the task cannot be created or mapped
     */
    <T, R> GridTaskFuture<R> execute( Class<? extends GridTask<T, R>> taskCls, T arg ) throws GridException;

    GridNode getLocalNode();

    String getName();
}
