/*
 * Serializable argument of SaveDataTask and base of SaveExpiredParamDTO. The save tasks send it
 * only to the node from ServiceUtil.getBestNode.
 */
package com.inet.grid.data.impl;

import com.inet.grid.data.DataFormat;

import java.io.Serializable;

/**
 * Grid parameter of a save: application, new uuid, content and format.
 */
public class SaveParamDTO implements Serializable {

    private static final long serialVersionUID = 3387150951376524716L;

    private String application;

    private String uuid;

    private byte[] content;

    /**
     * Starts as UNKNOWN, with index -1 and an empty extension, so the three-argument constructor
     * never leaves format null.
     */
    private DataFormat format = DataFormat.UNKNOWN;

    public SaveParamDTO( String application, String uuid, byte[] content ) {
        this.application = application;
        this.uuid = uuid;
        this.content = content;
    }

    public SaveParamDTO( String application, String uuid, byte[] content, DataFormat format ) {
        // Runs the three-argument constructor first, then overwrites the UNKNOWN default with the
        // given format, which may itself be null.
        this( application, uuid, content );
        this.format = format;
    }

    public String getApplication() {
        return application;
    }

    public String getUuid() {
        return uuid;
    }

    public byte[] getContent() {
        return content;
    }

    public DataFormat getFormat() {
        return format;
    }
}
