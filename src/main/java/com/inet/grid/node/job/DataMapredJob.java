package com.inet.grid.node.job;

import com.inet.base.ejb.exception.EJBException;

import java.io.Serializable;

import javax.naming.NamingException;

import org.gridgain.grid.Grid;
import org.gridgain.grid.GridException;
import org.gridgain.grid.GridJobAdapter;
import org.gridgain.grid.logger.GridLogger;
import org.gridgain.grid.resources.GridInstanceResource;
import org.gridgain.grid.resources.GridLoggerResource;

/**
 * Base of the GridJobs that make a local call on the facades of the node's strategy.
 * A failure of the call is logged and fails the job, so the task reports it to its caller.
 *
 * @see GridJobAdapter
 */
public abstract class DataMapredJob<P extends Serializable> extends GridJobAdapter<P> {

    private static final long serialVersionUID = -3018624385196371442L;

    /** global enterprise logger */
    @GridLoggerResource
    private GridLogger log = null;

    /** global grid node */
    @GridInstanceResource
    protected Grid grid = null;

    /** job params */
    protected P param;

    /**
     * Default constructor.
     * @param param job params
     */
    protected DataMapredJob( P param ) {
        this.param = param;
    }

    /* (non-Javadoc)
     * @see org.gridgain.grid.GridJobAdapter#execute()
     */
    @Override
    public Serializable execute() throws GridException {
        GridDataStrategy strategy = (GridDataStrategy) grid.getLocalNode().getAttribute( "grid.node.strategy" );
        try {
            return execute( strategy );
        } catch( EJBException e ) {
            log.error( e.getMessage(), e );
            throw new GridException( e.getMessage(), e );
        } catch( NamingException e ) {
            log.error( e.getMessage(), e );
            throw new GridException( e.getMessage(), e );
        }
    }

    /**
     * The local call of the job.
     * @param strategy strategy of the node
     * @return the job's result
     * @throws EJBException failure of the facade
     * @throws NamingException facade not found
     */
    protected abstract Serializable execute( GridDataStrategy strategy ) throws EJBException, NamingException;
}
