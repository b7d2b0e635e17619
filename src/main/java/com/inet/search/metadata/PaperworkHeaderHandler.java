/*
 * Copies a paperwork header DTO into Lucene fields on a caller-supplied document. uuid is always
 * written as one untokenized term. Each other string is added only when it is non-null and not
 * whitespace-only, so blank values leave no field rather than an empty one. Every added field
 * except uuid is tokenized. Author and both firm fields are searchable but not stored, so hits
 * cannot show them. The created date is written as an eight-digit GMT year-month-day string.
 */
package com.inet.search.metadata;

import com.inet.search.handler.HeaderHandler;
import com.inet.search.handler.HeaderHandlerException;

import org.apache.lucene.document.Document;
import org.apache.lucene.document.Field;

/**
 * The handler for creating the Header D for lucene.
 * 
 */
public class PaperworkHeaderHandler extends HeaderHandler
{

    /**
     * Build the DTO into Lucene document.
     * 
     * @param pPaperworkHeaderDTO The DTO
     * @param pDocument The Document
     * @throws HeaderHandlerException
     */
    public static void buildHeader(PaperworkHeaderDTO pPaperworkHeaderDTO, Document pDocument)
            throws HeaderHandlerException
    {
        // uuid is added without a blank check, so every header-built document carries it. It is
        // kept as one term, so the indexer's delete and update find the document by it.
        pDocument.add(new Field("uuid", pPaperworkHeaderDTO.getUuid(), Field.Store.YES, Field.Index.UN_TOKENIZED));
        // headerid is tokenized, so a query may match parts of the id rather than only the exact
        // value.
        if (!(isStrNull(pPaperworkHeaderDTO.getHeaderID())))
        {
            pDocument.add(new Field("headerid", pPaperworkHeaderDTO.getHeaderID(), Field.Store.YES, Field.Index.TOKENIZED));
        }
        if (!(isStrNull(pPaperworkHeaderDTO.getSubject())))
        {
            pDocument.add(new Field("subject", pPaperworkHeaderDTO.getSubject(), Field.Store.YES, Field.Index.TOKENIZED));
        }
        // Store.NO means the author can be matched by a query but is absent from documents
        // returned by a search.
        if (!(isStrNull(pPaperworkHeaderDTO.getAuthor())))
        {
            pDocument.add(new Field("author", pPaperworkHeaderDTO.getAuthor(), Field.Store.NO, Field.Index.TOKENIZED));
        }
        // firm1 and firm2 follow the same unstored rule as author.
        if (!(isStrNull(pPaperworkHeaderDTO.getFirm1())))
        {
            pDocument.add(new Field("firm1", pPaperworkHeaderDTO.getFirm1(), Field.Store.NO, Field.Index.TOKENIZED));
        }
        if (!(isStrNull(pPaperworkHeaderDTO.getFirm2())))
        {
            pDocument.add(new Field("firm2", pPaperworkHeaderDTO.getFirm2(), Field.Store.NO, Field.Index.TOKENIZED));
        }
        if (!(isStrNull(pPaperworkHeaderDTO.getSerial())))
        {
            pDocument.add(new Field("serial", pPaperworkHeaderDTO.getSerial(), Field.Store.YES, Field.Index.TOKENIZED));
        }
        if (!(isStrNull(pPaperworkHeaderDTO.getBook())))
        {
            pDocument.add(new Field("book", pPaperworkHeaderDTO.getBook(), Field.Store.YES, Field.Index.TOKENIZED));
        }
        if (!(isStrNull(pPaperworkHeaderDTO.getCategory())))
        {
            pDocument.add(new Field("category", pPaperworkHeaderDTO.getCategory(), Field.Store.YES, Field.Index.TOKENIZED));
        }
        // The date is formatted in GMT, so a time near midnight in another zone may land on the
        // neighbouring day's string.
        if (pPaperworkHeaderDTO.getCreated() != null)
        {
            pDocument.add(new Field("created", dateToString(pPaperworkHeaderDTO.getCreated()), Field.Store.YES, Field.Index.TOKENIZED));
        }
        if (!(isStrNull(pPaperworkHeaderDTO.getCode())))
        {
            pDocument.add(new Field("code", pPaperworkHeaderDTO.getCode(), Field.Store.YES, Field.Index.TOKENIZED));
        }
        if (!(isStrNull(pPaperworkHeaderDTO.getStyle())))
        {
            pDocument.add(new Field("style", pPaperworkHeaderDTO.getStyle(), Field.Store.YES, Field.Index.TOKENIZED));
        }
        // type is the last optional field; adding more fields here keeps the same blank-skip
        // pattern.
        if (!(isStrNull(pPaperworkHeaderDTO.getType())))
        {
            pDocument.add(new Field("type", pPaperworkHeaderDTO.getType(), Field.Store.YES, Field.Index.TOKENIZED));
        }
    }
}
