/* Stand-in for GridGain 2.x (not served): org.gridgain.grid.GridTask, the called members only. */
package org.gridgain.grid;

import java.util.List;
import java.util.Map;

/**
 * A task: maps its jobs onto nodes, then reduces the jobs' results.
 */
public interface GridTask<T, R> {

    Map<? extends GridJob, GridNode> map( List<GridNode> subgrid, T arg ) throws GridException;

    R reduce( List<GridJobResult> results ) throws GridException;
}
