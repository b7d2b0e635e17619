package com.inet.search.metadata;

import com.inet.search.handler.HeaderHandler;
import com.inet.search.handler.HeaderHandlerException;

import org.apache.lucene.document.Document;
import org.apache.lucene.document.Field;

/**
 * The handler for creating the Header D for lucene.
 * 
 */
public class EmailHeaderHandler extends HeaderHandler
{

    /**
     * Build the DTO into Lucene document.
     * 
     * @param pEmailHeaderDTO The DTO
     * @param pDocument The Document
     * @throws HeaderHandlerException
     */
    public static void buildHeader(EmailHeaderDTO pEmailHeaderDTO, Document pDocument) throws HeaderHandlerException
    {

        // uuid is added without a blank check, so every header-built document carries it. It is
        // kept as one term, so the indexer's delete and update find the document by it.
        pDocument.add(new Field("uuid", pEmailHeaderDTO.getUuid(), Field.Store.YES, Field.Index.UN_TOKENIZED));
        if (!(isStrNull(pEmailHeaderDTO.getSubject())))
        {
            pDocument.add(new Field("subject", pEmailHeaderDTO.getSubject(), Field.Store.YES, Field.Index.TOKENIZED));
        }
        if (!(isStrNull(pEmailHeaderDTO.getSender())))
        {
            // The sender goes under the field name author, the same name the paperwork header
            // uses.
            pDocument.add(new Field("author", pEmailHeaderDTO.getSender(), Field.Store.YES, Field.Index.TOKENIZED));
        }
        if (pEmailHeaderDTO.getReceived() != null)
        {
            // Stored as yyyyMMdd in GMT; the digits sort as plain strings, and stringToDate reads
            // them back.
            pDocument.add(new Field("created", dateToString(pEmailHeaderDTO.getReceived()), Field.Store.YES, Field.Index.TOKENIZED));
        }
        if (!(isStrNull(pEmailHeaderDTO.getHeaderID())))
        {
            pDocument.add(new Field("headerid", pEmailHeaderDTO.getHeaderID(), Field.Store.YES, Field.Index.TOKENIZED));
        }
    }
}
