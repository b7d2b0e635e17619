/*
 * Saves new content under the parameter's application and uuid through the node's local meta data
 * facade. The save date is the time the job runs on the node, not the time the parameter was
 * built.
 */
package com.inet.grid.node.job;

import com.inet.base.ejb.exception.EJBException;
import com.inet.grid.data.impl.SaveParamDTO;

import java.io.Serializable;
import java.util.Date;

import javax.naming.NamingException;

/**
 * GridJob to save new data on the node.
 */
public class SaveDataMapredJob extends DataMapredJob<SaveParamDTO> {

    private static final long serialVersionUID = 29512208884249L;

    public SaveDataMapredJob( SaveParamDTO param ) {
        super( param );
    }

    @Override
    protected Serializable execute( GridDataStrategy strategy ) throws EJBException, NamingException {
        return strategy.getFacadeFX().save( param.getApplication(), param.getUuid(), new Date(), param.getContent(), param.getFormat() );
    }
}
