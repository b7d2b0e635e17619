/*
 * Document conversion through the shared OpenOffice connection; OOoService creates a new converter
 * per call, so create must have established the connection before any convert is called.
 */
package com.inet.magic.service;

import com.artofsolving.jodconverter.openoffice.connection.OpenOfficeConnection;
import com.artofsolving.jodconverter.DocumentFormat;

import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;

public interface OOoServiceLocal {

	public OpenOfficeConnection getConnection();

	public void convert(File source, File target);

	public void convert(InputStream streamIn, DocumentFormat formatIn, OutputStream streamOut, DocumentFormat formatOut);

	public void convert(File source, DocumentFormat sourceFormat, File target, DocumentFormat targetFormat);

}
