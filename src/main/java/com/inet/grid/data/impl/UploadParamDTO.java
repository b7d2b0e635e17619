package com.inet.grid.data.impl;

import java.io.Serializable;

/**
 * Grid parameter of the uploads: new content, or the key of an upload to read or remove.
 */
public class UploadParamDTO implements Serializable {

    private static final long serialVersionUID = -3893707839937513564L;

    private byte[] content;

    private String key;

    /** true reads the upload, false removes it */
    private boolean read;

    private boolean remove;

    public UploadParamDTO( byte[] content ) {
        this.content = content;
    }

    public UploadParamDTO( String key, boolean remove ) {
        this.key = key;
        this.read = true;
        this.remove = remove;
    }

    public UploadParamDTO( String key ) {
        this.key = key;
    }

    public byte[] getContent() {
        return content;
    }

    public String getKey() {
        return key;
    }

    public boolean isRead() {
        return read;
    }

    public boolean isRemove() {
        return remove;
    }
}
