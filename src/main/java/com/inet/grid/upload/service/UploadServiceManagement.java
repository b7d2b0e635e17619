package com.inet.grid.upload.service;

/**
 * Container lifecycle calls, plus the upload operations inherited from the local view.
 */
public interface UploadServiceManagement extends UploadServiceLocal {

    /**
     * Metodo associato _create applicativo del servizio
     * 
     * @throws Exception
     */
    public void create() throws Exception;

    /**
     * Metodo associato _start applicativo del servizio
     * 
     * @throws Exception
     */
    public void start() throws Exception;

    public void stop();

    public void destroy();
}
