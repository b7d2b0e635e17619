/*
 * Checks conversion and HTML preview through the facade on a host deployed without a grid;
 * GridConversionTest reruns the same tests with the grid. Test documents are built at run time:
 * make feeds a text to the host's conversion service, which writes it out in another format. Saved
 * entries are counted through the metadata bean. The counts show that a conversion is stored once
 * as a child of its source and is removed with it.
 */
package com.inet.magic;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.artofsolving.jodconverter.DefaultDocumentFormatRegistry;
import com.artofsolving.jodconverter.DocumentFormatRegistry;
import com.inet.DeployedTestBase;
import com.inet.grid.business.MetaDataInfoRemoteSL;
import com.inet.grid.data.ContentDTO;
import com.inet.grid.data.DataFormat;
import com.inet.magic.odf.JarHelper;
import com.inet.magic.service.OOoServiceLocal;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

import org.junit.Test;

/**
 * Conversion and HTML preview through the facade without a grid. The documents are made from text
 * by LibreOffice through the deployed OOoService.
 */
public class ConversionTest extends DeployedTestBase {

    /**
     * Maps a file extension such as "doc" to the document format that make passes to the service.
     */
    private static final DocumentFormatRegistry registry = new DefaultDocumentFormatRegistry();

    /** Makes a document of the format "to" from a text in the format "from". */
    public static byte[] make(String text, String from, String to) throws Exception {
        // The service writes the converted document into this buffer, which make returns as bytes.
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ((OOoServiceLocal) host.getService("inet:service=ServiceOOo")).convert(new ByteArrayInputStream(text.getBytes("UTF-8")),
                registry.getFormatByFileExtension(from), out, registry.getFormatByFileExtension(to));
        return out.toByteArray();
    }

    @Test
    public void loadContentConvertsOnceAndKeepsTheResultAsChild() throws Exception {
        // The count is taken before saving, so the assertions below measure only this test's
        // entries.
        MetaDataInfoRemoteSL meta = lookup("MetaDataInfoSLBean/remote");
        int before = meta.count();
        String uuid = facade.save("paperwork", make("quarterly report", "txt", "doc"), DataFormat.MICROSOFT_WORD);
        ContentDTO odt = facade.loadContent(uuid, DataFormat.OPEN_OFFICE_WORD);
        // The result carries the requested format. Its mimetype entry, read from the package
        // below, confirms an ODF text document.
        assertEquals(DataFormat.OPEN_OFFICE_WORD, odt.getFormat());
        assertEquals("application/vnd.oasis.opendocument.text",
                new String(JarHelper.getEntryInputStream(odt.getContent(), "mimetype").readAllBytes(), "US-ASCII"));
        // Two new entries: the saved original and the converted child.
        assertEquals(before + 2, meta.count());
        // A second load returns the same bytes and adds no entry, so the stored child is reused.
        assertArrayEquals(odt.getContent(), facade.loadContent(uuid, DataFormat.OPEN_OFFICE_WORD).getContent());
        assertEquals(before + 2, meta.count());
        facade.delete(uuid);
        // Deleting the original also removes the child.
        assertEquals(before, meta.count());
    }

    @Test
    public void loadContentOfAFormatThatIsNotConvertableGivesTheOriginal() throws Exception {
        byte[] pdf = "%PDF-1.4 quarterly report".getBytes("US-ASCII");
        // A PDF has no conversion to the word format, so the original bytes and format come back.
        ContentDTO content = facade.loadContent(facade.save("paperwork", pdf, DataFormat.PDF), DataFormat.OPEN_OFFICE_WORD);
        assertArrayEquals(pdf, content.getContent());
        assertEquals(DataFormat.PDF, content.getFormat());
    }

    @Test
    public void fastHTMLOfTextAndSpreadsheetDocuments() throws Exception {
        // The text documents are made from plain text and the spreadsheets from CSV, so each one
        // carries the words the preview must show.
        byte[][] documents = { make("quarterly report", "txt", "doc"), make("quarterly report", "txt", "odt"),
                make("quarterly report", "csv", "xls"), make("quarterly report", "csv", "ods") };
        DataFormat[] formats = { DataFormat.MICROSOFT_WORD, DataFormat.OPEN_OFFICE_WORD, DataFormat.MICROSOFT_EXCEL,
                DataFormat.OPEN_OFFICE_EXCEL };
        for (int i = 0; i < formats.length; i++) {
            // The preview of each saved document must be HTML containing the source words; the
            // format name labels a failing case.
            ContentDTO html = facade.fastHTML(facade.save("paperwork", documents[i], formats[i]));
            assertEquals(DataFormat.HTML, html.getFormat());
            assertTrue(formats[i].name(), new String(html.getContent(), "UTF-8").contains("quarterly report"));
        }
    }

    @Test
    public void fastHTMLOfAFormatWithoutODFGivesAnEmptyContent() throws Exception {
        // Plain text has no ODF form, so the preview gives null content and a null format rather
        // than failing.
        ContentDTO html = facade.fastHTML(facade.save("paperwork", "quarterly report".getBytes("UTF-8"), DataFormat.TEXT));
        assertNull(html.getContent());
        assertNull(html.getFormat());
    }
}
