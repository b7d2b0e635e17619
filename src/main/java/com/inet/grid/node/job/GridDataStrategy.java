package com.inet.grid.node.job;

import com.inet.grid.business.MetaDataInfoSL;
import com.inet.grid.upload.UploadFacadeSL;

import java.io.Serializable;

import javax.naming.InitialContext;
import javax.naming.NamingException;

/**
 * Strategy of a grid node, its attribute "grid.node.strategy": whether the node takes new data and
 * uploads, and the local facades the jobs call on the node.
 */
public class GridDataStrategy implements Serializable {

    private static final long serialVersionUID = 2706135519467221875L;

    /** a locked host takes no uploads */
    private boolean hostLocked = false;

    /** a node with save disabled takes no new data */
    private boolean saveDisabled = false;

    public boolean isHostLocked() {
        return hostLocked;
    }

    public void setHostLocked( boolean hostLocked ) {
        this.hostLocked = hostLocked;
    }

    public boolean isSaveDisabled() {
        return saveDisabled;
    }

    public void setSaveDisabled( boolean saveDisabled ) {
        this.saveDisabled = saveDisabled;
    }

    /**
     * @return the node's local meta data facade
     * @throws NamingException if it is not bound
     */
    public MetaDataInfoSL getFacadeFX() throws NamingException {
        return (MetaDataInfoSL)new InitialContext().lookup( "MetaDataInfoSLBean/local" );
    }

    /**
     * @return the node's local upload facade
     * @throws NamingException if it is not bound
     */
    public UploadFacadeSL getUploadFX() throws NamingException {
        return (UploadFacadeSL)new InitialContext().lookup( "UploadFacadeSLBean/local" );
    }
}
