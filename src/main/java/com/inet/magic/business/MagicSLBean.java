/*
 * Stateless bean that converts a document given as bytes to a target format by handing it to the
 * injected conversion service. The caller never gives the source format: getFormat guesses it from
 * the leading bytes and, for compound files, from stream names in the content. The two-argument
 * transform targets PDF and the date variant ignores its date. Both delegate to the three-argument
 * transform, which wraps any failure, including one from format detection, in an EJBException.
 */
package com.inet.magic.business;

import com.artofsolving.jodconverter.DefaultDocumentFormatRegistry;
import com.artofsolving.jodconverter.DocumentFormat;
import com.artofsolving.jodconverter.DocumentFormatRegistry;
import com.inet.base.ejb.exception.EJBException;
import com.inet.magic.odf.JarHelper;
import com.inet.magic.service.OOoServiceManagement;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Date;

import javax.ejb.Stateless;
import javax.ejb.TransactionAttribute;
import javax.ejb.TransactionAttributeType;
import javax.ejb.TransactionManagement;
import javax.ejb.TransactionManagementType;

import org.jboss.annotation.ejb.Depends;

@TransactionManagement(value = TransactionManagementType.CONTAINER)
@TransactionAttribute(value = TransactionAttributeType.SUPPORTS)
@Stateless
public class MagicSLBean implements MagicRemoteSL {

    private static final DocumentFormatRegistry registry = new DefaultDocumentFormatRegistry();

    private OOoServiceManagement OOoService;

    public MagicSLBean() {
    }

    /**
     * Init Service.
     * 
     * @param ooService
     */
    @Depends("inet:service=ServiceOOo")
    public void setOOoService(OOoServiceManagement ooService) {
        // Injected by the container because of the declared dependency; every transform call
        // dereferences this field, so it must be set before any conversion.
        this.OOoService = ooService;
    }

    @Override	
    public void transform(OutputStream destination, byte[] sourceDocument) throws EJBException {
        transform(destination, sourceDocument, registry.getFormatByFileExtension("pdf"));
    }

    @Override
    public void transform(OutputStream destination, byte[] sourceDocument, DocumentFormat targetFormat) throws EJBException {
        try {
            OOoService.convert(new ByteArrayInputStream(sourceDocument), getFormat(sourceDocument), destination, targetFormat);
        } catch (Exception ex) {
            throw new EJBException("Could not convert the document to " + targetFormat.getFileExtension(), ex);
        }
    }

    /**
     * The date does not change the conversion.
     */
    @Override
    public void transform(OutputStream destination, byte[] sourceDocument, DocumentFormat targetFormat, Date dateUpdate) throws EJBException {
        transform(destination, sourceDocument, targetFormat);
    }

    /**
     * Detects the format of a document from its bytes: an ODF zip by its mimetype entry, an OLE2
     * compound file by the stream it holds (Word, Excel or PowerPoint), a PDF by its header, else
     * plain text.
     */
    private DocumentFormat getFormat(byte[] data) throws IOException {
        // At most four bytes are read as ISO-8859-1, so each byte becomes one char; an empty or
        // three-byte array gives a shorter head that matches no branch and ends as plain text.
        String head = new String(data, 0, Math.min(data.length, 4), StandardCharsets.ISO_8859_1);
        if (head.equals("PK\003\004")) {
            InputStream mimetype = JarHelper.getEntryInputStream(data, "mimetype");
            if (mimetype != null) {
                // The entry text is trimmed and looked up as a MIME type; a zip without a mimetype
                // entry skips this and falls through to plain text below.
                return registry.getFormatByMimeType(new String(mimetype.readAllBytes(), StandardCharsets.US_ASCII).trim());
            }
        } else if (head.equals("\u00d0\u00cf\u0011\u00e0")) {
            // the names of the compound file's streams are stored in UTF-16LE
            String names = new String(data, StandardCharsets.UTF_16LE);
            // The checks run in a fixed order, so content naming both WordDocument and Workbook
            // counts as doc; if none of the three names appears, the file is treated as text.
            String extension = names.contains("WordDocument") ? "doc" : names.contains("Workbook") ? "xls"
                    : names.contains("PowerPoint Document") ? "ppt" : "txt";
            return registry.getFormatByFileExtension(extension);
        } else if (head.equals("%PDF")) {
            return registry.getFormatByFileExtension("pdf");
        }
        return registry.getFormatByFileExtension("txt");
    }
}
