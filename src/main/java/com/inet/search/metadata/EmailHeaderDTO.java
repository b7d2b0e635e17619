/*
 * Holds the header fields of an email as a plain bean with six properties. Each setter assigns
 * without checks, so any property may be null, and the implicit public no-argument constructor
 * with these get/set pairs is what java.beans XML persistence uses to write and rebuild it.
 */
package com.inet.search.metadata;

import java.io.Serializable;
import java.util.Date;

/**
 * Header of an email to index, sent as an XML document (java.beans persistence format).
 */
public class EmailHeaderDTO implements Serializable
{
    /**
     * Kept fixed so serialized headers stay readable as long as the fields remain compatible.
     */
    private static final long serialVersionUID = 3209417592357004121L;

    private String uuid;
    private String headerID;
    private String subject;
    private String sender;
    /**
     * setReceived stores the caller's Date object itself, not a copy, so changing that Date later
     * changes this header too.
     */
    private Date received;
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

    public String getSender()
    {
        return sender;
    }

    public void setSender(String sender)
    {
        this.sender = sender;
    }

    public Date getReceived()
    {
        return received;
    }

    public void setReceived(Date received)
    {
        this.received = received;
    }

    public String getLanguage()
    {
        return language;
    }

    public void setLanguage(String language)
    {
        this.language = language;
    }
}
