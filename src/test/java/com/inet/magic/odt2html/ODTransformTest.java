/*
 * Checks the transforms' failures without a deployed host: data that has no content part, and
 * content that is not XML.
 */
package com.inet.magic.odt2html;

import static org.junit.Assert.fail;

import com.inet.magic.odf.ProcessingException;

import java.io.ByteArrayOutputStream;
import java.io.FileNotFoundException;
import java.io.StringReader;

import org.junit.Test;
import org.xml.sax.InputSource;

/**
 * The transforms' error paths: data that is not an ODF document, and content that is not XML.
 */
public class ODTransformTest {

    @Test
    public void emptyOrNonOdfDataHasNoContent() throws Exception {
        // An empty array and plain text both lack a content.xml entry, and each must raise
        // FileNotFoundException.
        for (byte[] data : new byte[][] { new byte[0], "quarterly report".getBytes("UTF-8") }) {
            try {
                new ODFTransform().createSumarryODTInputStream(data);
                fail("no content.xml expected");
            } catch (FileNotFoundException expected) {
            }
        }
    }

    @Test(expected = ProcessingException.class)
    public void contentThatIsNotXmlFails() throws Exception {
        // Plain text given as the XML source makes the transform throw ProcessingException.
        new ODTransform().transform(new ByteArrayOutputStream(), new InputSource(new StringReader("quarterly report")));
    }
}
