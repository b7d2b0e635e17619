package com.inet.magic.odt2html;

import com.inet.magic.odf.JarHelper;
import com.inet.magic.odf.ProcessingException;
import com.inet.magic.odf.ResolveDTD;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import javax.xml.parsers.SAXParserFactory;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.sax.SAXSource;
import javax.xml.transform.stream.StreamResult;
import javax.xml.transform.stream.StreamSource;

import org.xml.sax.InputSource;
import org.xml.sax.XMLReader;

/**
 * Transforms the content of an ODF text document into HTML through the stylesheet odf2html.xsl.
 */
public class ODTransform {

    /**
     * Gives the content.xml of an ODF document.
     * 
     * @param odf the ODF document (a zip archive)
     * @return the stream of the content, the caller closes it
     * @throws FileNotFoundException when the data holds no content.xml (empty or not ODF)
     */
    public InputStream createSumarryODTInputStream(byte[] odf) throws FileNotFoundException, IOException {
        InputStream content = JarHelper.getEntryInputStream(odf, "content.xml");
        if (content == null) {
            throw new FileNotFoundException("No content.xml in the document");
        }
        return content;
    }

    /**
     * Writes the HTML of an ODF content; DTDs are not fetched.
     * 
     * @param output where the HTML goes
     * @param input the ODF content
     * @throws ProcessingException when the content cannot be parsed or transformed
     */
    public void transform(OutputStream output, InputSource input) throws ProcessingException {
        try {
            SAXParserFactory factory = SAXParserFactory.newInstance();
            factory.setNamespaceAware(true);
            XMLReader reader = factory.newSAXParser().getXMLReader();
            reader.setEntityResolver(new ResolveDTD());
            Transformer transformer = TransformerFactory.newInstance().newTransformer(
                    new StreamSource(ODTransform.class.getResource("odf2html.xsl").toString()));
            transformer.transform(new SAXSource(reader, input), new StreamResult(output));
        } catch (Exception ex) {
            throw new ProcessingException(ex);
        }
    }
}
