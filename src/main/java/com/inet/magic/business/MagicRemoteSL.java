package com.inet.magic.business;

import com.artofsolving.jodconverter.DocumentFormat;
import com.inet.base.ejb.exception.EJBException;

import java.io.OutputStream;
import java.util.Date;

/**
 * Remote conversion view. Each overload takes the whole source as a byte array and writes the
 * result to the caller's destination stream.
 */
public interface MagicRemoteSL {
    
    /** prende un file e lo converte ad un file PDF
     * 
     * @param destination l'output dove scrivere la conversione
     * @param sourceDocument il documento da convertire
     * @throws EJBException
     */
    void transform(OutputStream destination, byte[] sourceDocument) throws EJBException;
    
    /** prende un file e lo converte ad un file PDF or Microsoft Office
     * 
     * @param destination l'output dove scrivere la conversione
     * @param sourceDocument il documento da convertire
     * @throws EJBException
     */
    void transform(OutputStream destination, byte[] sourceDocument,DocumentFormat targetFormat) throws EJBException;
    
    /** prende un file e lo converte ad un file PDF,Microsoft Office or PDF for specific date
     * 
     * @param destination l'output dove scrivere la conversione
     * @param sourceDocument il documento da convertire
     * @throws EJBException
     */
    void transform(OutputStream destination, byte[] sourceDocument,DocumentFormat targetFormat,Date dateUpdate) throws EJBException;
}
