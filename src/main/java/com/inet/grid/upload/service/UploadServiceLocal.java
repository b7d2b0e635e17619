package com.inet.grid.upload.service;

import com.inet.base.ejb.exception.EJBException;

/**
 * Interfaccia che definisce i metodi erogati tra cui salvataggio, recupero e rimozione di un file da salvare in una directory temporanea
 * 
 */
public interface UploadServiceLocal {

    /**
     * Salva in una directory temporanea il file corrente
     * 
     * chiave univoca generata come key dal servizio
     * 
     * @param attachment
     *            il file in byte[]
     * @return la chiave univoca
     * @throws EJBException
     */
    public String upload(byte[] attachment) throws EJBException;

    /**
     * Recupera il file corrente dalla directory temporanea.
     * 
     * @param key
     * @param removeFile
     * 
     * @return il file in byte[]
     * @throws EJBException
     */
    public byte[] upload(String key, boolean removeFile) throws EJBException;

    /**
     * Cancella il file corrente dalla directory temporanea
     * 
     * @param docKey
     * @return
     * @throws EJBException
     */
    public byte[] remove(String docKey) throws EJBException;
}
