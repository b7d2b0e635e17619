/*
 * Stateless bean that loads and deletes BigDataInfo entities using the inherited load and remove
 * helpers and two named queries on the entity manager. Reads run under the class-level SUPPORTS
 * attribute; each deleting method is REQUIRED, so the container opens a transaction when the
 * caller has none.
 */
package com.inet.grid.business;

import com.inet.base.ejb.exception.EJBException;
import com.inet.grid.business.base.BaseGridBusinessBean;
import com.inet.grid.persistence.BigDataInfo;

import java.util.List;

import javax.ejb.Stateless;
import javax.ejb.TransactionAttribute;
import javax.ejb.TransactionAttributeType;
import javax.ejb.TransactionManagement;
import javax.ejb.TransactionManagementType;

import org.hibernate.Criteria;

/**
 * @see com.inet.grid.persistence.BigDataInfo
 */
@TransactionManagement(TransactionManagementType.CONTAINER)
@TransactionAttribute(TransactionAttributeType.SUPPORTS)
@Stateless
public class BigDataInfoSLBean extends BaseGridBusinessBean<BigDataInfo> implements BigDataInfoSL {

    @Override
    protected Criteria buildQuery(BigDataInfo dto) throws EJBException {
        throw new EJBException("This function has not been implemented yet.");
    }

    @Override
    @TransactionAttribute(TransactionAttributeType.SUPPORTS)
    public BigDataInfo load(long id) throws EJBException {
        return load(id, BigDataInfo.class);
    }

    @Override
    @TransactionAttribute(TransactionAttributeType.REQUIRED)
    public void delete(long id) throws EJBException {
        remove(id, BigDataInfo.class);
    }

    /**
     * Binds the whole id list to the query parameter named list and runs it as one bulk statement.
     * JPA's executeUpdate needs an active transaction, which REQUIRED supplies. The affected-row
     * count is discarded.
     */
    @TransactionAttribute(TransactionAttributeType.REQUIRED)
    public void delete(List<Long> list) throws EJBException {
        getEntityManager().createNamedQuery("BigDataInfo.deleteContent").
                           setParameter("list", list).executeUpdate();
    }

    /**
     * Runs the parameterless named query as a bulk statement and ignores its row count.
     */
    @TransactionAttribute(TransactionAttributeType.REQUIRED)
    public void empty() throws EJBException {
        getEntityManager().createNamedQuery("BigDataInfo.deleteEmpty").executeUpdate();
    }

}
