/*
 * Declares the key-based metadata operations the facade calls when no grid is present. These cover
 * existence checks, loading content (raw, in a given format or as HTML), counting, deleting,
 * expiring, updating, saving and copying. The save overloads widen step by step from key and uuid
 * to a deploy date, an expiry date, a parent and a format. The facade generates the uuid itself
 * and passes the current time for the dates.
 */
package com.inet.grid.business;

import com.inet.base.ejb.exception.EJBException;
import com.inet.grid.business.base.BaseGridBusiness;
import com.inet.grid.data.ContentDTO;
import com.inet.grid.data.DataFormat;
import com.inet.grid.persistence.MetaDataInfo;

import java.util.Date;

/**
 * @see com.inet.grid.persistence.MetaDataInfo
 */

public interface MetaDataInfoBase extends BaseGridBusiness<MetaDataInfo> {

    /**
     * To determine whether there is this key.
     * @param key
     * @return
     */
    Long existed(String key);

    ContentDTO loadContent(String key) throws EJBException;

    ContentDTO loadContent(String key, DataFormat format) throws EJBException;

    ContentDTO fastHTML(String key) throws EJBException;

    MetaDataInfo load(String key) throws EJBException;

    /**
     *get record count.
     * @return record count
     */
    int count();

    /**
     * Returns an int count, which the facade's delete discards.
     */
    int delete(String key) throws EJBException;

    int expired(Date expiredDate) throws EJBException;

    String update(String key, byte[] content) throws EJBException;

    String update(String key, Date deploy, byte[] content) throws EJBException;

    String save(String key, String uuid, byte[] content) throws EJBException;

    String save(String key, String uuid, Date deploy, byte[] content) throws EJBException;

    String save(String key, String uuid, Date deploy, byte[] content, DataFormat format) throws EJBException;

    String save(String key, String uuid, Date deploy, Date expired, byte[] content, DataFormat format) throws EJBException;

    String save(String key, String uuid, String parent, Date deploy, Date expired, byte[] content, DataFormat format) throws EJBException;

    String copy(String key) throws EJBException;

    String copy(String key, String copyKey) throws EJBException;
}
