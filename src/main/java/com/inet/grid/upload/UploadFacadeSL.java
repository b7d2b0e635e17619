package com.inet.grid.upload;

import com.inet.base.ejb.exception.EJBException;

import javax.ejb.Local;

/**
 * Local Interface provides access to a business logic layer for downloading data
 * to perform any EJB container.
 */
@Local
public interface UploadFacadeSL {

    public String upload( byte[] contents ) throws EJBException;

    /**
     * The boolean is passed unchanged to the upload service.
     */
    public byte[] upload( String uuid, boolean delete ) throws EJBException;

    /**
     * The implementing bean delegates this overload to the service's remove.
     */
    public byte[] upload( String uuid ) throws EJBException;
}
