/* Stand-in for GridGain 2.x (not served): org.gridgain.grid.logger.GridLogger, the called members only. */
package org.gridgain.grid.logger;

/**
 * Logger the grid injects into its jobs.
 */
public interface GridLogger {

    void error( String msg, Throwable e );
}
