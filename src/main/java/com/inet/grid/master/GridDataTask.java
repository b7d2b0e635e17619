package com.inet.grid.master;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.gridgain.grid.GridException;
import org.gridgain.grid.GridJob;
import org.gridgain.grid.GridJobResult;
import org.gridgain.grid.GridNode;
import org.gridgain.grid.GridTask;

/**
 * Base of the tasks of the facade: sends one job to each node that {@link #getNodes} chooses,
 * every node by default, and reduces the jobs' results one by one, to the first non-empty one
 * by default. A failed job fails the task.
 */
public abstract class GridDataTask<T, R> implements GridTask<T, R> {

    /* (non-Javadoc)
     * @see org.gridgain.grid.GridTask#map(java.util.List, java.lang.Object)
     */
    public Map<GridJob, GridNode> map( List<GridNode> subgrid, T arg ) throws GridException {
        Map<GridJob, GridNode> jobs = new LinkedHashMap<GridJob, GridNode>();
        for( GridNode node : getNodes( subgrid, arg ) ) {
            jobs.put( getJob( arg ), node );
        }
        if( jobs.isEmpty() ) {
            throw new GridException( "No grid node found for " + getClass().getSimpleName() );
        }
        return jobs;
    }

    /* (non-Javadoc)
     * @see org.gridgain.grid.GridTask#reduce(java.util.List)
     */
    public R reduce( List<GridJobResult> results ) throws GridException {
        R ret = null;
        for( GridJobResult result : results ) {
            if( result.getException() != null ) {
                throw result.getException();
            }
            ret = reduce( ret, result.<R>getData() );
        }
        return ret;
    }

    /**
     * @param subgrid nodes of the grid
     * @param arg task argument
     * @return the nodes that get a job
     */
    protected List<GridNode> getNodes( List<GridNode> subgrid, T arg ) {
        return subgrid;
    }

    /**
     * @param ret result so far, null at first
     * @param data result of the next job
     * @return the result so far if not empty (null or ""), else the next one
     */
    protected R reduce( R ret, R data ) {
        return ret == null || "".equals( ret ) ? data : ret;
    }

    /**
     * @param arg task argument
     * @return a new job for one node
     */
    protected abstract GridJob getJob( T arg );

    /**
     * @param node a node or null
     * @return a list of the node, empty for null
     */
    protected static List<GridNode> asList( GridNode node ) {
        return node == null ? Collections.<GridNode>emptyList() : Collections.singletonList( node );
    }

    /**
     * @param subgrid nodes of the grid
     * @param nodeId node id
     * @return a list of the node with this id, empty when it is not in the grid
     */
    protected static List<GridNode> byId( List<GridNode> subgrid, UUID nodeId ) {
        for( GridNode node : subgrid ) {
            if( node.getId().equals( nodeId ) ) {
                return Collections.singletonList( node );
            }
        }
        return Collections.emptyList();
    }
}
