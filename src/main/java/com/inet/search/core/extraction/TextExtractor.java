package com.inet.search.core.extraction;

import java.io.ByteArrayInputStream;
import java.io.IOException;

import org.apache.tika.Tika;
import org.apache.tika.exception.TikaException;
import org.apache.tika.metadata.Metadata;
import org.apache.tika.metadata.TikaCoreProperties;

/**
 * Extracts the plain text of a document through Apache Tika. The format's extension is given to
 * Tika as a file name hint, so a zip container such as an ODF document is told apart by it.
 */
public class TextExtractor {

	private static Tika tika = new Tika();

	private String extension;

	public TextExtractor(String extension) {
		this.extension = extension;
	}

	/**
	 * Returns the whole text of the document.
	 * 
	 * @param data the document's bytes
	 * @return the text
	 * @throws ExtractionException when the document cannot be read as its format
	 */
	public String extractText(byte[] data) throws ExtractionException {
		Metadata metadata = new Metadata();
		metadata.set(TikaCoreProperties.RESOURCE_NAME_KEY, "document." + extension);
		try {
			return tika.parseToString(new ByteArrayInputStream(data), metadata, -1);
		} catch (IOException cause) {
			throw new ExtractionException("Could not read the " + extension + " document.", cause);
		} catch (TikaException cause) {
			throw new ExtractionException("Could not extract the text of the " + extension + " document.", cause);
		}
	}
}
