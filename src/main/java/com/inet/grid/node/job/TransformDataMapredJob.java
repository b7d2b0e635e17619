/*
 * Loads the content for the uuid through the two-argument loadContent overload with the requested
 * format, while QueryDataMapredJob passes the uuid alone. The facade's result is returned as the
 * job result.
 */
package com.inet.grid.node.job;

import com.inet.base.ejb.exception.EJBException;
import com.inet.grid.data.impl.QueryParamDTO;

import java.io.Serializable;

import javax.naming.NamingException;

/**
 * GridJob to load the data from the node converted to the format.
 */
public class TransformDataMapredJob extends DataMapredJob<QueryParamDTO> {

    private static final long serialVersionUID = 25994313133723L;

    public TransformDataMapredJob( QueryParamDTO param ) {
        super( param );
    }

    @Override
    protected Serializable execute( GridDataStrategy strategy ) throws EJBException, NamingException {
        return strategy.getFacadeFX().loadContent( param.getUuid(), param.getFormat() );
    }
}
