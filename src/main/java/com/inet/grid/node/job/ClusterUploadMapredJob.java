/*
 * Grid job that ClusterUploadTask sends only to the node chosen by ServiceUtil.CPUEffective. It
 * hands the carried content to that node's upload service.
 */
package com.inet.grid.node.job;

import com.inet.base.ejb.exception.EJBException;
import com.inet.grid.data.impl.UploadParamDTO;

import java.io.Serializable;

import javax.naming.NamingException;

/**
 * GridJob to upload data to the node; gives its key.
 */
public class ClusterUploadMapredJob extends DataMapredJob<UploadParamDTO> {

    private static final long serialVersionUID = 2704143710444L;

    public ClusterUploadMapredJob( UploadParamDTO param ) {
        super( param );
    }

    @Override
    protected Serializable execute( GridDataStrategy strategy ) throws EJBException, NamingException {
        // The key returned by upload becomes the task's result, since only this one job runs.
        return strategy.getUploadFX().upload( param.getContent() );
    }
}
