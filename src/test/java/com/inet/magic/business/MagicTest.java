/*
 * Converts documents through the remote Magic bean and checks the first four bytes of the output.
 * It also checks that OOoService opens its connection on create and closes it on destroy. The
 * documents come from ConversionTest's make, so this class needs the deployed host that the base
 * class provides.
 */
package com.inet.magic.business;

import static com.inet.magic.ConversionTest.make;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.artofsolving.jodconverter.DefaultDocumentFormatRegistry;
import com.inet.DeployedTestBase;
import com.inet.base.ejb.exception.EJBException;
import com.inet.magic.service.OOoService;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Date;

import org.junit.Test;

/**
 * MagicRemoteSL's conversions, and the OpenOffice service's connection.
 */
public class MagicTest extends DeployedTestBase {

    /**
     * ISO-8859-1 maps each byte to the char with the same code, so the first four bytes compare
     * exactly. Data shorter than four bytes throws.
     */
    private static String head(byte[] data) {
        return new String(data, 0, 4, StandardCharsets.ISO_8859_1);
    }

    @Test
    public void transformDocToPdfAndOdtToDoc() throws Exception {
        MagicRemoteSL magic = lookup("MagicSLBean/remote");
        ByteArrayOutputStream pdf = new ByteArrayOutputStream();
        // The two-argument transform produces a PDF.
        magic.transform(pdf, make("quarterly report", "txt", "doc"));
        assertEquals("%PDF", head(pdf.toByteArray()));
        ByteArrayOutputStream doc = new ByteArrayOutputStream();
        // This overload takes a target format and a date; its output is compared with a fixed
        // four-byte signature.
        magic.transform(doc, make("quarterly report", "txt", "odt"), new DefaultDocumentFormatRegistry().getFormatByFileExtension("doc"), new Date());
        assertEquals("\u00d0\u00cf\u0011\u00e0", head(doc.toByteArray()));
    }

    @Test(expected = EJBException.class)
    public void transformOfAPdfFails() throws Exception {
        MagicRemoteSL magic = lookup("MagicSLBean/remote");
        // A PDF given as input is rejected with an EJBException.
        magic.transform(new ByteArrayOutputStream(), "%PDF-1.4 quarterly report".getBytes("US-ASCII"));
    }

    @Test
    public void serviceConnectsAtCreateAndDisconnectsAtDestroy() throws Exception {
        // The service is built directly, outside the host, so create and destroy are called by
        // hand.
        OOoService service = new OOoService();
        service.create();
        assertTrue(service.getConnection().isConnected());
        service.destroy();
        assertFalse(service.getConnection().isConnected());
    }

    @Test
    public void serviceConnectsToTheDefaultServerWithoutSettings() throws Exception {
        OOoService service = new OOoService();
        // Hides the settings resource only while create runs; withResource then restores the class
        // loader, and the connection must still be open.
        withResource("META-INF/magic.properties", null, () -> {
            service.create();
            return null;
        });
        assertTrue(service.getConnection().isConnected());
        service.destroy();
    }
}
