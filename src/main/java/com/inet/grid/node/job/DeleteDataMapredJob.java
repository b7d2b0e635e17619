package com.inet.grid.node.job;

import com.inet.base.ejb.exception.EJBException;
import com.inet.grid.data.impl.QueryParamDTO;

import java.io.Serializable;

import javax.naming.NamingException;

/**
 * GridJob to delete the data on the node; gives whether it was there.
 */
public class DeleteDataMapredJob extends DataMapredJob<QueryParamDTO> {

    private static final long serialVersionUID = 114231578510249L;

    public DeleteDataMapredJob( QueryParamDTO param ) {
        super( param );
    }

    @Override
    protected Serializable execute( GridDataStrategy strategy ) throws EJBException, NamingException {
        return strategy.getFacadeFX().delete( param.getUuid() ) > 0;
    }
}
