/*
 * Holds the header fields of a paperwork as a plain bean with fourteen properties. Each getter and
 * setter reads or assigns its field without checks, so any property may be null. The implicit
 * public no-argument constructor together with these get/set pairs lets java.beans XML persistence
 * write and rebuild a header.
 */
package com.inet.search.metadata;

import java.io.Serializable;
import java.util.Date;

/**
 * Header of a paperwork to index, sent as an XML document (java.beans persistence format).
 */
public class PaperworkHeaderDTO implements Serializable
{
    /**
     * Kept fixed so serialized headers stay readable as long as the fields remain compatible.
     */
    private static final long serialVersionUID = -6358261208867347125L;

    private String uuid;
    private String headerID;
    private String subject;
    private String author;
    private String firm1;
    private String firm2;
    private String serial;
    private String book;
    private String category;
    /**
     * setCreated keeps the caller's Date object, not a copy, so changing that Date after the call
     * changes this header as well.
     */
    private Date created;
    private String code;
    private String style;
    private String type;
    private String language;

    public String getUuid()
    {
        return uuid;
    }

    public void setUuid(String uuid)
    {
        this.uuid = uuid;
    }

    public String getHeaderID()
    {
        return headerID;
    }

    public void setHeaderID(String headerID)
    {
        this.headerID = headerID;
    }

    public String getSubject()
    {
        return subject;
    }

    public void setSubject(String subject)
    {
        this.subject = subject;
    }

    public String getAuthor()
    {
        return author;
    }

    public void setAuthor(String author)
    {
        this.author = author;
    }

    public String getFirm1()
    {
        return firm1;
    }

    public void setFirm1(String firm1)
    {
        this.firm1 = firm1;
    }

    public String getFirm2()
    {
        return firm2;
    }

    public void setFirm2(String firm2)
    {
        this.firm2 = firm2;
    }

    public String getSerial()
    {
        return serial;
    }

    public void setSerial(String serial)
    {
        this.serial = serial;
    }

    public String getBook()
    {
        return book;
    }

    public void setBook(String book)
    {
        this.book = book;
    }

    public String getCategory()
    {
        return category;
    }

    public void setCategory(String category)
    {
        this.category = category;
    }

    /**
     * Returns the same Date object that was set, so a caller that modifies it changes the header
     * it came from.
     */
    public Date getCreated()
    {
        return created;
    }

    public void setCreated(Date created)
    {
        this.created = created;
    }

    public String getCode()
    {
        return code;
    }

    public void setCode(String code)
    {
        this.code = code;
    }

    public String getStyle()
    {
        return style;
    }

    public void setStyle(String style)
    {
        this.style = style;
    }

    public String getType()
    {
        return type;
    }

    public void setType(String type)
    {
        this.type = type;
    }

    public String getLanguage()
    {
        return language;
    }

    /**
     * The language is stored exactly as given, with no normalization of case or surrounding
     * spaces.
     */
    public void setLanguage(String language)
    {
        this.language = language;
    }
}
