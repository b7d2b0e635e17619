package com.inet.grid.upload;

import com.inet.base.ejb.exception.EJBException;
import com.inet.grid.upload.service.UploadServiceManagement;

import javax.ejb.Stateless;
import javax.ejb.TransactionAttribute;
import javax.ejb.TransactionAttributeType;
import javax.ejb.TransactionManagement;
import javax.ejb.TransactionManagementType;

import org.jboss.annotation.ejb.Depends;

/**
 * EJB facade object suitable for reuse, located in the business logic layer
 * server that you need to organize access to storage services during transactions
 * receiving / sending data.
 * <br>Abstract from technical implementation.
 */
@Stateless
@TransactionManagement( TransactionManagementType.CONTAINER )
@TransactionAttribute( TransactionAttributeType.SUPPORTS )
public class UploadFacadeSLBean implements UploadFacadeSL {
    
    /**
     * Injected through setServiceUpload from inet:service=ServiceUPL and null until then. Calls
     * join the caller's transaction if there is one and otherwise run without one.
     */
    private UploadServiceManagement serviceUpload;

    public UploadFacadeSLBean() {
    }

    @Depends( "inet:service=ServiceUPL" )
    public void setServiceUpload( UploadServiceManagement serviceUpload ) {
        this.serviceUpload = serviceUpload;
    }
    
    /* (non-Javadoc)
     * @see com.inet.grid.upload.UploadFacadeSL#upload(byte[])
     */
    public String upload( byte[] contents ) throws EJBException {
        return serviceUpload.upload(contents);
    }

    /* (non-Javadoc)
     * @see com.inet.grid.upload.UploadFacadeSL#upload(java.lang.String, boolean)
     */
    public byte[] upload( String uuid, boolean delete ) throws EJBException {
        return serviceUpload.upload( uuid, delete );
    }

    /* (non-Javadoc)
     * @see com.inet.grid.upload.UploadFacadeSL#upload(java.lang.String)
     */
    public byte[] upload( String uuid ) throws EJBException {
        // This overload calls remove, not upload.
        return serviceUpload.remove(uuid);
    }

}
