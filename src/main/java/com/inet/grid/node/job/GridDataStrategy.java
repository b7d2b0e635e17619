package com.inet.grid.node.job;

import com.inet.grid.business.MetaDataInfoSL;

import java.io.Serializable;

import javax.naming.NamingException;

/**
 * Node attribute "grid.node.strategy". TODO issue 4.
 */
public class GridDataStrategy implements Serializable {

    private static final long serialVersionUID = 1L;

    public boolean isHostLocked() {
        throw new UnsupportedOperationException( "issue 4" );
    }

    public boolean isSaveDisabled() {
        throw new UnsupportedOperationException( "issue 4" );
    }

    public MetaDataInfoSL getFacadeFX() throws NamingException {
        throw new UnsupportedOperationException( "issue 4" );
    }
}
