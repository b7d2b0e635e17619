/*
 * Entity resolver that answers any system ID ending in ".dtd", case-sensitively, with a one-space
 * document so the parser never loads the real DTD; other IDs get null, leaving default resolution.
 */
package com.inet.magic.odf;

import java.io.StringReader;

import org.xml.sax.EntityResolver;
import org.xml.sax.InputSource;

/**
 * classe per la sostituzione dei *.dtd con un contenuto vuoto
 * 
 */
public class ResolveDTD implements EntityResolver {

    public ResolveDTD() {

    }

    public InputSource resolveEntity(String publicID, String systemID) {
        if (systemID.endsWith(".dtd")) {
            StringReader stringReader = new StringReader(" ");
            return new InputSource(stringReader);
        } else {
            return null;
        }
    }
}
