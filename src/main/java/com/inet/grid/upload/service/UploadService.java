package com.inet.grid.upload.service;

import com.inet.base.ejb.exception.EJBException;
import com.inet.base.service.FileService;
import com.inet.base.service.IOService;
import com.inet.base.service.UUIDGenerator;

import java.io.File;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import javax.ejb.Local;

import org.jboss.annotation.ejb.Management;
import org.jboss.annotation.ejb.Service;

/**
 * Classe che si occupa di salvare i file da caricare in una directory temporanea e di rimuoverli in base alle linee di configurazione
 * 
 */
@Service(objectName = "inet:service=ServiceUPL")
@Local(UploadServiceLocal.class)
@Management(UploadServiceManagement.class)
public class UploadService implements UploadServiceLocal, UploadServiceManagement {

    /**
     * Suffix added to every key to build the stored file name; upload, read and removal all build
     * the same name with it.
     */
    private static final String TMP_EXTENSION = ".webos";

    private static String uploadPath;

    /**
     * si basa sul valore del file di properties, se non trovato il default è di 60 minuti (1 ora)
     */
    private static int timeExpired = 60;

    /**
     * Key to the time of the last write or kept read, in milliseconds; the cleaner measures expiry
     * from this value.
     */
    private ConcurrentHashMap<String, Long> queueUploads = new ConcurrentHashMap<String, Long>();

    private ScheduledExecutorService cleanUploadService;

    public void create() throws Exception {
        Properties properties = null;
        try {
            properties = IOService.getResourceAsProperties("META-INF/upload.properties");
        } catch (Exception e) {
            //file properties non disponibile quindi l'upload non deve funzionare
        }

        // With no properties, no path or cleaner is set up, so nothing is ever expired.
        if (properties == null || properties.isEmpty()) {
            return;
        }

        uploadPath = properties.getProperty("upload.location.path");
        if (!new File(uploadPath).exists()) {
            FileService.mkdir(uploadPath, false);
        }

        String propertieValue = properties.getProperty("upload.expired.minute");
        if ((propertieValue != null) && (propertieValue.trim().length() > 0)) {
            // Minutes. A non-numeric value makes Integer.parseInt throw, so create ends before the
            // cleaner is scheduled.
            timeExpired = Integer.parseInt(propertieValue);
        }

        /** schedulatore che controlla inizialmente dopo 5 minuti e poi ogni 5 minuti la rimozione dei file scaduti **/
        cleanUploadService = Executors.newScheduledThreadPool(1);
        cleanUploadService.scheduleAtFixedRate(new Runnable() {

            public void run() {
                long time = System.currentTimeMillis();

                for (Map.Entry<String, Long> upload : queueUploads.entrySet()) {
                    // Integer division truncates: with timeExpired 60, a file idle for 60 min 59 s
                    // is kept. Removal starts at 61 whole minutes and waits up to 5 more minutes
                    // for the next run. The entry holds its time, so a key removed meanwhile
                    // does not stop the cleaner.
                    if (((time - upload.getValue()) / (1000 * 60)) > timeExpired) {
                        removeFile(upload.getKey());
                    }
                }
            }
        }, 5, 5, TimeUnit.MINUTES);
    }

    public String upload(byte[] attachment) {
        String key = UUIDGenerator.getUUID();
        IOService.writeFile(IOService.getFile(uploadPath, key + TMP_EXTENSION), attachment);
        queueUploads.put(key, System.currentTimeMillis());
        return key;
    }

    public byte[] upload(String key, boolean removeFile) {
        String pathName = IOService.getFile(uploadPath, key + TMP_EXTENSION);

        File file = new File(pathName);
        if (file.exists()) {
            byte[] byteArray = IOService.readToBytes(file);

            if (removeFile) {
                removeFile(file, key);
            } else {
                // A read that keeps the file refreshes its timestamp, so each read restarts the
                // expiry time.
                queueUploads.put(key, System.currentTimeMillis());
            }

            return byteArray;
        }

        return null;
    }

    public byte[] remove(String docKey) throws EJBException {
        String pathName = IOService.getFile(uploadPath, docKey + TMP_EXTENSION);

        File file = new File(pathName);
        if (file.exists()) {
            removeFile(file, docKey);
        }
        // Always an empty array, whether or not a file existed.
        return new byte[] {};
    }

    public void destroy() {
        // lo schedulatore esiste solo se la configurazione è stata caricata
        if (cleanUploadService != null) {
            cleanUploadService.shutdown();
        }
        // Only keys in the map are removed; files in the directory with no entry stay.
        for (String key : queueUploads.keySet()) {
            removeFile(key);
        }
    }

    public void start() throws Exception {
    }

    public void stop() {
    }

    /**
     * If the file is already gone, the key stays in the map and is checked again on every run.
     */
    private void removeFile(String docKey) {
        String pathName = IOService.getFile(uploadPath, docKey + TMP_EXTENSION);
        File file = new File(pathName);
        if (file.exists()) {
            removeFile(file, docKey);
        }
    }

    /**
     * The entry leaves the map even when delete returns false.
     */
    private void removeFile(File file, String docKey) {
        file.delete();
        queueUploads.remove(docKey);
    }
}
