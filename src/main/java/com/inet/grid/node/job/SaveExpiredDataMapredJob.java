/*
 * Saves new content like SaveDataMapredJob, but through the facade overload that takes two dates
 * instead of one.
 */
package com.inet.grid.node.job;

import com.inet.base.ejb.exception.EJBException;
import com.inet.grid.data.impl.SaveExpiredParamDTO;

import java.io.Serializable;
import java.util.Date;

import javax.naming.NamingException;

/**
 * GridJob to save new data on the node that expires.
 */
public class SaveExpiredDataMapredJob extends DataMapredJob<SaveExpiredParamDTO> {

    private static final long serialVersionUID = 314081721032354L;

    public SaveExpiredDataMapredJob( SaveExpiredParamDTO param ) {
        super( param );
    }

    @Override
    protected Serializable execute( GridDataStrategy strategy ) throws EJBException, NamingException {
        // Neither date comes from the parameter: both are separate new Date() calls made on the
        // node while the job runs, so both hold that node's current time.
        return strategy.getFacadeFX().save( param.getApplication(), param.getUuid(), new Date(), new Date(), param.getContent(), param.getFormat() );
    }
}
