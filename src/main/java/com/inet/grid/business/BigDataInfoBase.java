package com.inet.grid.business;

import com.inet.base.ejb.exception.EJBException;
import com.inet.grid.business.base.BaseGridBusiness;
import com.inet.grid.persistence.BigDataInfo;

import java.util.List;

/**
 * @see com.inet.grid.persistence.BigDataInfo
 */
public interface BigDataInfoBase extends BaseGridBusiness<BigDataInfo> {

    /**
     * The delete method will remove a collection of entities.
     *
     * @param list  an array of primary key ids
     * @throws com.inet.base.ejb.exception.EJBException  for exception occurring while processing entity
     */
    void delete(List<Long> list) throws EJBException;

    /**
     * the function will clean up the data and metadata.
     *
     * @throws com.inet.base.ejb.exception.EJBException  for exception occurring while processing entity
     */
    void empty() throws EJBException;

}
