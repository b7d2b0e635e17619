/*
 * Passes an upload key to the node's local upload facade and returns what the facade gives back.
 * The read flag picks which of the two facade overloads is called.
 */
package com.inet.grid.node.job;

import com.inet.base.ejb.exception.EJBException;
import com.inet.grid.data.impl.UploadParamDTO;

import java.io.Serializable;

import javax.naming.NamingException;

/**
 * GridJob to read an upload of the node, or to remove it.
 */
public class SearchUploadMapredJob extends DataMapredJob<UploadParamDTO> {

    private static final long serialVersionUID = 303592037317892L;

    public SearchUploadMapredJob( UploadParamDTO param ) {
        super( param );
    }

    @Override
    protected Serializable execute( GridDataStrategy strategy ) throws EJBException, NamingException {
        // The remove flag reaches the facade only when read is set. Otherwise remove is ignored
        // and the one-argument overload is called.
        if( param.isRead() ) {
            return strategy.getUploadFX().upload( param.getKey(), param.isRemove() );
        }
        return strategy.getUploadFX().upload( param.getKey() );
    }
}
