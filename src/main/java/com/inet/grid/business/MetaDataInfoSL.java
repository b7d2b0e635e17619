package com.inet.grid.business;

import com.inet.base.ejb.exception.EJBException;
import com.inet.grid.data.DataFormat;
import com.inet.grid.data.impl.SearchResultDTO;

import javax.ejb.Local;

/**
 * @see com.inet.grid.persistence.MetaDataInfo
 */
@Local
public interface MetaDataInfoSL extends MetaDataInfoBase {

    /**
     * The indexer method will insert a entity to DB.
     * @param key  
     * @param xmldocument
     * @return
     * @throws EJBException
     */
    String indexer(String key, byte[] xmldocument) throws EJBException;

    /**
     * The indexer method will clean up the entity and create a new one to DB.
     * @param key
     * @param uuid
     * @param xmldocument
     * @param data
     * @param format
     * @return
     * @throws EJBException
     */
    String indexer(String key, String uuid, byte[] xmldocument, byte[] data, DataFormat format) throws EJBException;

    /**
     * Search all the data and enter it.
     * @param database
     * @param analyzer
     * @param query
     * @param pageSize
     * @param page
     * @return
     * @throws EJBException
     */
    SearchResultDTO search(String database, String analyzer, String query, int pageSize, int page) throws EJBException;

    /**
     * Search all the data and enter it.
     * @param database
     * @param analyzer
     * @param query
     * @param filter
     * @param pageSize
     * @param page
     * @return
     * @throws EJBException
     */
    SearchResultDTO search(final String database, final String analyzer, final String query, final byte[] filter,
                                  int pageSize, int page) throws EJBException;
}
