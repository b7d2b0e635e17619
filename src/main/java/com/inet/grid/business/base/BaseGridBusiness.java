package com.inet.grid.business.base;

import com.inet.base.ejb.exception.EJBException;

/**
 * Business operations common to the persisted entities.
 *
 * @param <T> the entity type
 */
public interface BaseGridBusiness<T> {

    T load( long id ) throws EJBException;

    void delete( long id ) throws EJBException;

    T save( T entity ) throws EJBException;

    T update( T entity ) throws EJBException;
}
