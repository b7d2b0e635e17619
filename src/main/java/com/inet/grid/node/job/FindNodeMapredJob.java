package com.inet.grid.node.job;

import com.inet.base.ejb.exception.EJBException;
import com.inet.grid.data.impl.QueryParamDTO;

import java.io.Serializable;

import javax.naming.NamingException;

/**
 * GridJob to find the data on the node; gives the node id when the node holds it, else null.
 */
public class FindNodeMapredJob extends DataMapredJob<QueryParamDTO> {

    private static final long serialVersionUID = 128572885212626L;

    public FindNodeMapredJob( QueryParamDTO param ) {
        super( param );
    }

    @Override
    protected Serializable execute( GridDataStrategy strategy ) throws EJBException, NamingException {
        return strategy.getFacadeFX().existed( param.getUuid() ) > 0 ? grid.getLocalNode().getId() : null;
    }
}
