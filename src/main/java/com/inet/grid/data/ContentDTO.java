/*
 * Serializable carrier of a data's bytes and its DataFormat, filled either through the
 * two-argument constructor or through the setters.
 */
package com.inet.grid.data;

import java.io.Serializable;

/**
 * Content of a persisted data with its format.
 */
public class ContentDTO implements Serializable {

    private static final long serialVersionUID = -4630986313781390527L;

    /**
     * The query, transform and HTML tasks' reduce treats a null content as an empty result and
     * takes the next node's result instead.
     */
    private byte[] content;

    private DataFormat format;

    public ContentDTO() {
    }

    public ContentDTO( byte[] content, DataFormat format ) {
        this.content = content;
        this.format = format;
    }

    public byte[] getContent() {
        return content;
    }

    public void setContent( byte[] content ) {
        this.content = content;
    }

    public DataFormat getFormat() {
        return format;
    }

    public void setFormat( DataFormat format ) {
        this.format = format;
    }
}
