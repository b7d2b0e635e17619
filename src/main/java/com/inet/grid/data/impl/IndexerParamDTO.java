/*
 * Argument of IndexerDataTask in two shapes, one for each constructor. One holds a node id with
 * the stored data's uuid and XML header; the other holds an application with uuid, header, content
 * and format.
 */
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

    private byte[] xmldocument;

    private byte[] content;

    private DataFormat format;

    /**
     * Sets nodeId, so IndexerDataTask sends the job only to the node with that id; if that node is
     * not in the grid, map throws GridException.
     */
    public IndexerParamDTO( UUID nodeId, String uuid, byte[] xmldocument ) {
        this.nodeId = nodeId;
        this.uuid = uuid;
        this.xmldocument = xmldocument;
    }

    /**
     * Leaves nodeId null, which makes IndexerDataTask send the job to ServiceUtil.getBestNode
     * instead.
     */
    public IndexerParamDTO( String application, String uuid, byte[] xmldocument, byte[] content, DataFormat format ) {
        this.application = application;
        this.uuid = uuid;
        this.xmldocument = xmldocument;
        this.content = content;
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

    public byte[] getXmldocument() {
        return xmldocument;
    }

    public byte[] getContent() {
        return content;
    }

    public DataFormat getFormat() {
        return format;
    }
}
