/*
 * Consumes virus-scan requests from the virus scanner queue. For each request it runs the
 * factory's configured scanner over a stream or buffer, maps the scanner's answer to a status, and
 * stores the status and the raw answer through VirusScannerMetadataSL.updateMessage. That update
 * changes metadata only when exactly one record matches the uuid. When no scanner is configured
 * the request is ignored. Scanner and update failures are logged and not rethrown.
 */
package com.inet.virus.business;

import com.inet.base.ejb.exception.EJBException;
import com.inet.search.business.IndexerQueueType;
import com.inet.virus.core.VirusException;
import com.inet.virus.core.VirusScannerFactory;

import java.io.InputStream;

import javax.ejb.ActivationConfigProperty;
import javax.ejb.EJB;

import org.apache.log4j.Logger;
import org.jboss.annotation.ejb.Consumer;

/**
 * Performing the scan for a virus and storing the
 * resulting status and scanner message in the
 * metadata of the object.
 * 
 */
@Consumer(activationConfig = {
	@ActivationConfigProperty(propertyName = "destinationType", propertyValue = IndexerQueueType.QUEUE_TYPE),
	@ActivationConfigProperty(propertyName = "destination", propertyValue = IndexerQueueType.QUEUE_VIRUS_SCANNER) })
public class VirusScannerSLBean implements VirusScannerSL {

	@EJB(name="VirusScannerMetadataSLBean")
	private VirusScannerMetadataSL virusMetadataBean;

    // The scanner's answer must equal this text exactly; any other text, even with different case
    // or spacing, is stored with status 3.
    public static final String		STREAM_OK = "stream: OK";
	private static Logger log = Logger.getLogger(VirusScannerSLBean.class);
		
	/**
	 * {@inheritDoc}
	 */
	public void scan(String pUUID, InputStream pInputStream) {
		// Without a configured scanner the request is dropped and the object's metadata keeps its
		// previous virus status.
		if (VirusScannerFactory.getInstance().getScanner() != null) {

			try {
				String vMessage = VirusScannerFactory.getInstance().getScanner().performScan(pInputStream);
				// 2 marks a clean scan, 3 any other scanner answer
				int vStatus;
				if (STREAM_OK.equals(vMessage)) {
					vStatus = 2;
				} else {
					vStatus = 3;
				}
				this.virusMetadataBean.updateMessage(pUUID, vStatus, vMessage);
			} catch (VirusException e) {
				VirusScannerSLBean.log.error(e);
			} catch (EJBException e) {
				VirusScannerSLBean.log.error(e);
			}
		}
	}

	/**
	 * {@inheritDoc}
	 */
	public void scan(String pUUID, byte[] pBuffer) {
		// Same flow as the stream variant, but the scanner receives the whole byte array.
		if (VirusScannerFactory.getInstance().getScanner() != null) {

			try {
				String vMessage = VirusScannerFactory.getInstance().getScanner().performScan(pBuffer);
				// 2 marks a clean scan, 3 any other scanner answer
				int vStatus;
				if (STREAM_OK.equals(vMessage)) {
					vStatus = 2;
				} else {
					vStatus = 3;
				}
				// The raw scanner text is stored along with the status, so status 3 records carry
				// the scanner's reason.
				this.virusMetadataBean.updateMessage(pUUID, vStatus, vMessage);
			} catch (VirusException e) {
				VirusScannerSLBean.log.error(e);
			} catch (EJBException e) {
				VirusScannerSLBean.log.error(e);
			}
		}
	}
}
