package com.inet.virus.business;

import com.inet.base.ejb.exception.EJBException;
import com.inet.grid.business.base.BaseGridBusinessBean;
import com.inet.grid.persistence.MetaDataInfo;

import java.util.List;

import javax.ejb.Stateless;
import javax.ejb.TransactionAttribute;
import javax.ejb.TransactionAttributeType;
import javax.ejb.TransactionManagement;
import javax.ejb.TransactionManagementType;

import org.hibernate.Criteria;

/**
 * Implementation of the update functionality for
 * the virus scan.
 * 
 */
@Stateless
@TransactionManagement(TransactionManagementType.CONTAINER)
@TransactionAttribute(TransactionAttributeType.SUPPORTS)
public class VirusScannerMetadataSLBean extends BaseGridBusinessBean<MetaDataInfo> implements VirusScannerMetadataSL {

    /**
     * Updates an existing metadata object.
     * 
     * @param pUUID
     *            The object's UUID
     * @param pViruscheck
     *            The virus state
     * @param pVirusMessage
     *            The virus scanning information
     */
    @TransactionAttribute(TransactionAttributeType.REQUIRED)
    public void updateMessage(String pUUID, int pViruscheck, String pVirusMessage) throws EJBException {
        // Updates only when the UUID matches exactly one row; no match or several matches leave
        // everything unchanged and raise no error. The method runs in a REQUIRED transaction,
        // overriding the class-wide SUPPORTS, so the update is committed.
        List<MetaDataInfo> vMetaDataInfo = this.getEntityManager().createNamedQuery("MetaDataInfo.loadByUUID").setParameter("uuid", pUUID).getResultList();
        if (vMetaDataInfo != null && vMetaDataInfo.size() == 1) {
            MetaDataInfo vMetaData = vMetaDataInfo.get(0);
            vMetaData.setViruscheck(pViruscheck);
            vMetaData.setVirusMessage(pVirusMessage);
            super.update(vMetaData);
        }

    }

    /**
	 * Overwrites the obligatory required attributes
	 */
    @Override
    protected Criteria buildQuery(MetaDataInfo pObject) throws EJBException {
        return null;
    }

    /**
	 * Overwrites the obligatory required attributes
	 */
    @Override
    public void delete(long pID) throws EJBException {

    }

    /**
	 * Overwrites the obligatory required attributes
	 */
    @Override
    public MetaDataInfo load(long pID) throws EJBException {
        return null;
    }
}
