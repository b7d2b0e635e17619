package com.inet.grid.business.base;

import com.inet.base.ejb.exception.EJBException;

import javax.persistence.EntityManager;
import javax.persistence.PersistenceContext;

import org.hibernate.Criteria;

/**
 * Base of the entity session beans: the container injects the persistence context, and the
 * common operations run on it within the caller's transaction.
 *
 * @param <T> the entity type
 */
public abstract class BaseGridBusinessBean<T> implements BaseGridBusiness<T> {

    @PersistenceContext
    private EntityManager entityManager;

    /** Gets the persistence context of the current transaction.
     * @return entity manager
     */
    protected EntityManager getEntityManager() {
        return entityManager;
    }

    /** Builds a query by example for the entity.
     * @param entity the example entity
     * @return the query
     * @throws EJBException when the query cannot be built
     */
    protected abstract Criteria buildQuery( T entity ) throws EJBException;

    public abstract T load( long id ) throws EJBException;

    public abstract void delete( long id ) throws EJBException;

    /** Finds an entity by its identifier.
     * @return the entity, or null when there is none
     */
    protected T load( Object id, Class<T> type ) throws EJBException {
        return entityManager.find( type, id );
    }

    /** Removes the entity with the identifier, when there is one. */
    protected void remove( Object id, Class<T> type ) throws EJBException {
        T entity = load( id, type );
        if( entity != null ) {
            entityManager.remove( entity );
        }
    }

    /** Removes the entity. */
    protected void remove( T entity ) throws EJBException {
        entityManager.remove( entityManager.contains( entity ) ? entity : entityManager.merge( entity ) );
    }

    public T save( T entity ) throws EJBException {
        entityManager.persist( entity );
        return entity;
    }

    public T update( T entity ) throws EJBException {
        return entityManager.merge( entity );
    }
}
