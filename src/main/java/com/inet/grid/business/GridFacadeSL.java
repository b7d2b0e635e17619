package com.inet.grid.business;

import com.inet.base.ejb.exception.EJBException;
import com.inet.grid.data.ContentDTO;
import com.inet.grid.data.DataFormat;
import com.inet.grid.data.impl.SearchResultDTO;

import java.util.Date;

import javax.ejb.Local;

/**
 * A local facade.
 *
 * @see com.inet.grid.business.GridFacadeRemoteSL
 * @see com.inet.grid.business.GridFacadeSLBean
 */
@Local
public interface GridFacadeSL {

    /**
     * Delegates straight to the metadata bean whether or not a grid is running.
     */
    Long existed(String key);

    /**
     * Search all the data and enter it.
     * @param database
     * @param analyzer
     * @param query
     * @param where
     * @param pageSize
     * @param page
     * @return
     * @throws EJBException
     */
    SearchResultDTO search(String database, String analyzer, String query, String where, int pageSize, int page)
    throws EJBException;

    /**
     * Search all the data and enter it.
     * @param database
     * @param analyzer
     * @param query
     * @param filter
     * @param where
     * @param pageSize
     * @param page
     * @return
     * @throws EJBException
     */
    SearchResultDTO search(final String database, final String analyzer, final String query, final byte[] filter,
                           final String where, int pageSize, int page)
    throws EJBException;

    /**
     * The delete method will remove a entity from DB.
     * @param key
     * @throws com.inet.base.ejb.exception.EJBException
     */
    void delete(String key) throws EJBException;

    /**
     * The delete method will remove a entity by time from DB.
     * @param expiredDate
     * @throws com.inet.base.ejb.exception.EJBException
     * @return
     */
    int expired(Date expiredDate) throws EJBException;

    /**
     * Without a grid this reads locally. With one, the lookup runs as a grid task and the caller
     * blocks until it finishes.
     */
    ContentDTO loadContent(String key) throws EJBException;

    /**
     * Unlike the one-argument form, this runs a transform task and always requires a transaction.
     */
    ContentDTO loadContent(String key, DataFormat format) throws EJBException;

    /**
     * Always produces HTML, through a dedicated transform task when a grid is present.
     */
    ContentDTO fastHTML(String key) throws EJBException;
    /**
     * add a Index to exist Content.
     * @param key
     * @param content
     * @return
     * @throws com.inet.base.ejb.exception.EJBException
     */
    String update(String key, byte[] content) throws EJBException;

    /**
     * A new UUID name is generated on every call, so saving the same key twice yields two
     * different names.
     */
    String save(String key, byte[] content) throws EJBException;

    String save(String key, byte[] content, DataFormat format) throws EJBException;

    /**
     * Without a grid, the current time is used as both the deploy and the expiry date.
     */
    String saveExpired(String key, byte[] content, DataFormat format) throws EJBException;

    /**
     * On the grid, fails when no node holds the key. Runs in its own new transaction.
     */
    String index(String key, byte[] xmldocument) throws EJBException;
    /**
     * The save method will insert a entity to DB.
     * @param key
     * @param xmldocument
     * @param content
     * @param name
     * @param format
     * @return
     * @throws EJBException
     */
    String index(String key, String name, byte[] xmldocument, byte[] content, DataFormat format)
    throws EJBException;

    String upload(byte[] data) throws EJBException;

    byte[] upload(String key, boolean delete) throws EJBException;

    byte[] upload(String key) throws EJBException;

    /**
     * Returns the result of copying the given source, locally or through a grid task.
     */
    String copy(String source) throws EJBException;
}
