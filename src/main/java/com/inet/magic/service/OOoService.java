/*
 * Holds one socket connection to an OpenOffice instance for document conversion. create reads
 * ooo.host and ooo.port from META-INF/magic.properties, keeps the defaults when they are missing
 * or blank, and connects; each convert then builds a new converter over that shared connection,
 * and destroy disconnects it. create must run before any convert, since until then the connection
 * field is null.
 */
package com.inet.magic.service;

import com.artofsolving.jodconverter.openoffice.connection.OpenOfficeConnection;
import com.artofsolving.jodconverter.openoffice.connection.SocketOpenOfficeConnection;
import com.artofsolving.jodconverter.openoffice.converter.OpenOfficeDocumentConverter;
import com.artofsolving.jodconverter.DocumentConverter;
import com.artofsolving.jodconverter.DocumentFormat;
import com.inet.base.service.IOService;

import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Properties;

import javax.ejb.Local;

import org.apache.log4j.Logger;
import org.jboss.annotation.ejb.Management;
import org.jboss.annotation.ejb.Service;

@Service(objectName = "inet:service=ServiceOOo")
@Local(OOoServiceLocal.class)
@Management(OOoServiceManagement.class)
public class OOoService implements OOoServiceLocal, OOoServiceManagement {

	private static Logger logger = Logger.getLogger(OOoService.class);

	// connection to OpenOffice
	private OpenOfficeConnection connection = null;

	/**
	 * Defaults used when magic.properties is missing, empty or leaves a key blank; values are
	 * trimmed, so " 8101 " gives port 8101.
	 */
	private int OOoPort = 8100;
	private String OOoHost = "localhost";

	public void create() throws Exception {
		Properties properties = null;
		try {
			properties = IOService.getResourceAsProperties("META-INF/magic.properties");
		} catch(Exception err) {
			properties = null;
		}
		// check for properties
		if (properties == null || properties.isEmpty()) {
			// Without the properties the connection goes to the default host and port.
			properties = new Properties();
		}
		// get value for openoffice host
		String host = properties.getProperty("ooo.host");
		// check string for not null
		if (host != null && host.trim().length() > 0) {
			this.OOoHost = host.trim();
		}
		// get value for openoffice port
		String port = properties.getProperty("ooo.port");
		// check string for not null
		if (port != null && port.trim().length() > 0) {
			// A non-numeric port throws NumberFormatException out of create before any connection
			// is built.
			this.OOoPort = Integer.parseInt(port.trim());
		}
		// create OpenOffice connection
		connection = new SocketOpenOfficeConnection(OOoHost, OOoPort);
		// establish connection to open office
		try {
			connection.connect();
		} catch(Exception cause) {
			// A failed connect is only logged: create completes, and later conversions run over
			// the unconnected connection.
			logger.error("**** ERROR: Could not connection to Openoffice >>>" + cause.getMessage(), cause);
		}
	}

	public void destroy() {
		// disconnect connection if connected
		if (connection != null && connection.isConnected()) {
			// Skips disconnecting when create never ran or the connection never came up.
			connection.disconnect();
		}
	}

	public void start() throws Exception {
	}

	public void stop() {
	}

	public OpenOfficeConnection getConnection() {
		return connection;
	}

	/**
	 * Each conversion builds its own converter; only the connection is shared between calls.
	 */
	public void convert(File source, File target) {
		// create converter
		OpenOfficeDocumentConverter converter = new OpenOfficeDocumentConverter(connection);
		// perform conversion
		converter.convert(source, target);
	}

	public void convert(InputStream streamIn, DocumentFormat formatIn, OutputStream streamOut, DocumentFormat formatOut) {
		DocumentConverter converter = new OpenOfficeDocumentConverter(connection);
		if (converter != null) {
			converter.convert(streamIn, formatIn, streamOut, formatOut);
		}
	}

	public void convert(File source, DocumentFormat sourceFormat, File target, DocumentFormat targetFormat) {
		// create converter
		OpenOfficeDocumentConverter converter = new OpenOfficeDocumentConverter(connection);
		// perform conversion
		converter.convert(source, sourceFormat, target, targetFormat);
	}

}
