/*
 * Removes the node's expired data through its local meta data facade and returns the facade's
 * result as the job result. A failed lookup or facade call becomes a logged GridException in
 * DataMapredJob.execute().
 */
package com.inet.grid.node.job;

import com.inet.base.ejb.exception.EJBException;
import com.inet.grid.data.impl.ExpiredParamDTO;

import java.io.Serializable;

import javax.naming.NamingException;

/**
 * GridJob to remove the node's expired data; gives their count.
 */
public class ExpiredDataMapredJob extends DataMapredJob<ExpiredParamDTO> {

    private static final long serialVersionUID = 160702694213468L;

    public ExpiredDataMapredJob( ExpiredParamDTO param ) {
        super( param );
    }

    @Override
    protected Serializable execute( GridDataStrategy strategy ) throws EJBException, NamingException {
        return strategy.getFacadeFX().expired( param.getExpired() );
    }
}
