/*
 * Asks the node's local meta data facade for fastHTML of the uuid and returns its result. As in
 * the other jobs here, a failed lookup or facade call fails the job with a GridException.
 */
package com.inet.grid.node.job;

import com.inet.base.ejb.exception.EJBException;
import com.inet.grid.data.impl.QueryParamDTO;

import java.io.Serializable;

import javax.naming.NamingException;

/**
 * GridJob to load the HTML preview of the data from the node.
 */
public class TransformHTMLMapredJob extends DataMapredJob<QueryParamDTO> {

    private static final long serialVersionUID = 20352151821938L;

    public TransformHTMLMapredJob( QueryParamDTO param ) {
        super( param );
    }

    @Override
    protected Serializable execute( GridDataStrategy strategy ) throws EJBException, NamingException {
        return strategy.getFacadeFX().fastHTML( param.getUuid() );
    }
}
