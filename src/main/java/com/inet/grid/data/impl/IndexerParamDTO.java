package com.inet.grid.data.impl;

import com.inet.grid.data.DataFormat;

import java.io.Serializable;
import java.util.UUID;

/**
 * Grid parameter of an index: either the header of stored data on its node, or new content
 * with its header.
 */
public class IndexerParamDTO implements Serializable {

    private static final long serialVersionUID = 8817446370125307262L;

    private UUID nodeId;

    private String application;

    private String uuid;

    private byte[] content;

    private byte[] index;

    private DataFormat format;

    public IndexerParamDTO( UUID nodeId, String uuid, byte[] index ) {
        this.nodeId = nodeId;
        this.uuid = uuid;
        this.index = index;
    }

    public IndexerParamDTO( String application, String uuid, byte[] content, byte[] index, DataFormat format ) {
        this.application = application;
        this.uuid = uuid;
        this.content = content;
        this.index = index;
        this.format = format;
    }

    public UUID getNodeId() {
        return nodeId;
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

    public byte[] getIndex() {
        return index;
    }

    public DataFormat getFormat() {
        return format;
    }
}
