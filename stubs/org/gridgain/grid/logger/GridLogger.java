/* Stand-in for GridGain 2.x (not served). TODO issue 4. */
package org.gridgain.grid.logger;

public interface GridLogger {
    void error(String msg, Throwable e);
}
