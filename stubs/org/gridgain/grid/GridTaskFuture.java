/* Stand-in for GridGain 2.x (not served): org.gridgain.grid.GridTaskFuture, the called members only. */
package org.gridgain.grid;

/**
 * Future of a running task.
 */
public interface GridTaskFuture<R> {

    /**
     * Waits for the task's jobs and returns the reduce result.
     * @return reduce result
     * @throws GridException the task's failure
     */
    R get() throws GridException;
}
