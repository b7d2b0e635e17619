package com.inet.grid.node.job;

import com.inet.base.ejb.exception.EJBException;
import com.inet.grid.data.impl.CopyParamDTO;

import java.io.Serializable;

import javax.naming.NamingException;

/**
 * GridJob to copy the data on the node; gives the new uuid, or "" when the node does not hold the data.
 */
public class CopyDataMapredJob extends DataMapredJob<CopyParamDTO> {

    private static final long serialVersionUID = 14193131995667L;

    public CopyDataMapredJob( CopyParamDTO param ) {
        super( param );
    }

    @Override
    protected Serializable execute( GridDataStrategy strategy ) throws EJBException, NamingException {
        return strategy.getFacadeFX().copy( param.getUuid() );
    }
}
