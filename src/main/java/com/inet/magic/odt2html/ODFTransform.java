package com.inet.magic.odt2html;

import com.inet.magic.odf.ProcessingException;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import org.xml.sax.InputSource;

/**
 * TODO issue 6.
 */
public class ODFTransform {

    public InputStream createSumarryODTInputStream(byte[] odf) throws FileNotFoundException, IOException {
        throw new UnsupportedOperationException("issue 6");
    }

    public void transform(OutputStream output, InputSource input) throws ProcessingException {
        throw new UnsupportedOperationException("issue 6");
    }
}
