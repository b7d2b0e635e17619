package com.inet.grid.node.job;

import com.inet.base.ejb.exception.EJBException;
import com.inet.grid.data.impl.IndexerParamDTO;

import java.io.Serializable;

import javax.naming.NamingException;

/**
 * GridJob to index data on the node: the stored data that the node id points at, or new data.
 */
public class IndexerDataMapredJob extends DataMapredJob<IndexerParamDTO> {

    private static final long serialVersionUID = 2996269730111L;

    public IndexerDataMapredJob( IndexerParamDTO param ) {
        super( param );
    }

    @Override
    protected Serializable execute( GridDataStrategy strategy ) throws EJBException, NamingException {
        if( param.getNodeId() != null ) {
            return strategy.getFacadeFX().indexer( param.getUuid(), param.getXmldocument() );
        }
        return strategy.getFacadeFX().indexer( param.getApplication(), param.getUuid(), param.getXmldocument(), param.getContent(), param.getFormat() );
    }
}
