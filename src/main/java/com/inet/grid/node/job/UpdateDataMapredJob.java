package com.inet.grid.node.job;

import com.inet.base.ejb.exception.EJBException;
import com.inet.grid.data.impl.UpdateParamDTO;

import javax.naming.NamingException;

import org.gridgain.grid.Grid;
import org.gridgain.grid.GridException;
import org.gridgain.grid.GridJobAdapter;
import org.gridgain.grid.logger.GridLogger;
import org.gridgain.grid.resources.GridInstanceResource;
import org.gridgain.grid.resources.GridLoggerResource;

/**
 * GridJob для обновления данных в кластере.
 * Данная реализация метода execute делает локальный вызов фасада стратегии узла.
 *
 * @see GridJobAdapter
 */
public class UpdateDataMapredJob extends GridJobAdapter<String> {

    private static final long serialVersionUID = 8289355420956609844L;

    /** global enterprise logger */
    @GridLoggerResource
    private GridLogger log = null;

    /** global grid node */
    @GridInstanceResource
    private Grid grid = null;

    /** update params */
    protected UpdateParamDTO param;

    /**
     * Default constructor.
     * @param param update params
     */
    public UpdateDataMapredJob( UpdateParamDTO param ) {
        this.param = param;
    }

    /* (non-Javadoc)
     * @see org.gridgain.grid.GridJobAdapter#execute()
     */
    @Override
    public String execute() throws GridException {

        // The strategy comes from the "grid.node.strategy" attribute of the node that runs the
        // job. A node without it gives null here, and the call below then throws a
        // NullPointerException.
        GridDataStrategy strategy = (GridDataStrategy) grid.getLocalNode().getAttribute( "grid.node.strategy" );
        String ret = null;
        try {
            ret = strategy.getFacadeFX().update( param.getUuid(), param.getContent() );
        } catch( EJBException e ) {
            log.error( e.getMessage(), e );
            throw new GridException( e.getMessage(), e );
        } catch( NamingException e ) {
            log.error( e.getMessage(), e );
            throw new GridException( e.getMessage(), e );
        }
        
        // EJB and naming failures fail the job. A null result is returned as "".
        return ret == null ? "" : ret;
    }
}
