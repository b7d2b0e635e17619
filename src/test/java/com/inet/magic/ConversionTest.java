package com.inet.magic;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.inet.DeployedTestBase;
import com.inet.base.ejb.exception.EJBException;
import com.inet.grid.business.MetaDataInfoRemoteSL;
import com.inet.grid.data.ContentDTO;
import com.inet.grid.data.DataFormat;
import com.inet.magic.business.MagicRemoteSL;
import com.inet.magic.odf.JarHelper;
import com.inet.magic.service.OOoService;
import com.inet.magic.service.OOoServiceLocal;
import com.artofsolving.jodconverter.DefaultDocumentFormatRegistry;
import com.artofsolving.jodconverter.DocumentFormatRegistry;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Date;

import org.junit.Test;

/**
 * Conversion and HTML preview through the facade without a grid, and MagicRemoteSL. The documents
 * are made from text by LibreOffice through the deployed OOoService.
 */
public class ConversionTest extends DeployedTestBase {

    private static final DocumentFormatRegistry registry = new DefaultDocumentFormatRegistry();

    private static byte[] make(String text, String from, String to) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ((OOoServiceLocal) host.getService("inet:service=ServiceOOo")).convert(new ByteArrayInputStream(text.getBytes("UTF-8")),
                registry.getFormatByFileExtension(from), out, registry.getFormatByFileExtension(to));
        return out.toByteArray();
    }

    private static String head(byte[] data) {
        return new String(data, 0, 4, StandardCharsets.ISO_8859_1);
    }

    @Test
    public void loadContentConvertsOnceAndKeepsTheResultAsChild() throws Exception {
        MetaDataInfoRemoteSL meta = lookup("MetaDataInfoSLBean/remote");
        int before = meta.count();
        String uuid = facade.save("paperwork", make("quarterly report", "txt", "doc"), DataFormat.MICROSOFT_WORD);
        ContentDTO odt = facade.loadContent(uuid, DataFormat.OPEN_OFFICE_WORD);
        assertEquals(DataFormat.OPEN_OFFICE_WORD, odt.getFormat());
        assertEquals("application/vnd.oasis.opendocument.text",
                new String(JarHelper.getEntryInputStream(odt.getContent(), "mimetype").readAllBytes(), "US-ASCII"));
        assertEquals(before + 2, meta.count());
        assertArrayEquals(odt.getContent(), facade.loadContent(uuid, DataFormat.OPEN_OFFICE_WORD).getContent());
        assertEquals(before + 2, meta.count());
        facade.delete(uuid);
        assertEquals(before, meta.count());
    }

    @Test
    public void loadContentOfAFormatThatIsNotConvertableGivesTheOriginal() throws Exception {
        byte[] pdf = "%PDF-1.4 quarterly report".getBytes("US-ASCII");
        ContentDTO content = facade.loadContent(facade.save("paperwork", pdf, DataFormat.PDF), DataFormat.OPEN_OFFICE_WORD);
        assertArrayEquals(pdf, content.getContent());
        assertEquals(DataFormat.PDF, content.getFormat());
    }

    @Test
    public void fastHTMLOfTextAndSpreadsheetDocuments() throws Exception {
        byte[][] documents = { make("quarterly report", "txt", "doc"), make("quarterly report", "txt", "odt"),
                make("quarterly report", "csv", "xls"), make("quarterly report", "csv", "ods") };
        DataFormat[] formats = { DataFormat.MICROSOFT_WORD, DataFormat.OPEN_OFFICE_WORD, DataFormat.MICROSOFT_EXCEL,
                DataFormat.OPEN_OFFICE_EXCEL };
        for (int i = 0; i < formats.length; i++) {
            ContentDTO html = facade.fastHTML(facade.save("paperwork", documents[i], formats[i]));
            assertEquals(DataFormat.HTML, html.getFormat());
            assertTrue(formats[i].name(), new String(html.getContent(), "UTF-8").contains("quarterly report"));
        }
    }

    @Test
    public void fastHTMLOfAFormatWithoutODFGivesAnEmptyContent() throws Exception {
        ContentDTO html = facade.fastHTML(facade.save("paperwork", "quarterly report".getBytes("UTF-8"), DataFormat.TEXT));
        assertNull(html.getContent());
        assertNull(html.getFormat());
    }

    @Test
    public void transformDocToPdfAndOdtToDoc() throws Exception {
        MagicRemoteSL magic = lookup("MagicSLBean/remote");
        ByteArrayOutputStream pdf = new ByteArrayOutputStream();
        magic.transform(pdf, make("quarterly report", "txt", "doc"));
        assertEquals("%PDF", head(pdf.toByteArray()));
        ByteArrayOutputStream doc = new ByteArrayOutputStream();
        magic.transform(doc, make("quarterly report", "txt", "odt"), registry.getFormatByFileExtension("doc"), new Date());
        assertEquals("\u00d0\u00cf\u0011\u00e0", head(doc.toByteArray()));
    }

    @Test(expected = EJBException.class)
    public void transformOfAPdfFails() throws Exception {
        MagicRemoteSL magic = lookup("MagicSLBean/remote");
        magic.transform(new ByteArrayOutputStream(), "%PDF-1.4 quarterly report".getBytes("US-ASCII"));
    }

    @Test
    public void serviceConnectsAtCreateAndDisconnectsAtDestroy() throws Exception {
        OOoService service = new OOoService();
        service.create();
        assertTrue(service.getConnection().isConnected());
        service.destroy();
        assertFalse(service.getConnection().isConnected());
    }
}
