package com.inet.magic.business;

import com.inet.base.ejb.exception.EJBException;
import com.artofsolving.jodconverter.DocumentFormat;

import java.io.OutputStream;
import java.util.Date;

import javax.ejb.Stateless;
import javax.ejb.TransactionAttribute;
import javax.ejb.TransactionAttributeType;
import javax.ejb.TransactionManagement;
import javax.ejb.TransactionManagementType;

/**
 * SUPPORTS joins the caller's transaction if there is one, otherwise the call runs without one.
 */
@TransactionManagement(value = TransactionManagementType.CONTAINER)
@TransactionAttribute(value = TransactionAttributeType.SUPPORTS)
@Stateless
public class MagicSLBean implements MagicRemoteSL {

    public MagicSLBean() {
    }

    @Override	
    public void transform(OutputStream destination, byte[] sourceDocument) throws EJBException {
    }

    @Override
    public void transform(OutputStream destination, byte[] sourceDocument, DocumentFormat targetFormat) throws EJBException {
    }

    @Override
    public void transform(OutputStream destination, byte[] sourceDocument, DocumentFormat targetFormat, Date dateUpdate) throws EJBException {
    }

}
