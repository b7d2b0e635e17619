/*
 * Serializable argument of UpdateDataTask, which routes it only to the node whose id equals
 * nodeId; when no node matches, map throws GridException.
 */
package com.inet.grid.data.impl;

import java.io.Serializable;
import java.util.UUID;

/**
 * Grid parameter of an update on the node holding the data.
 */
public class UpdateParamDTO implements Serializable {

    private static final long serialVersionUID = -5523432335931934449L;

    /**
     * A null nodeId matches no node, so the task fails.
     */
    private UUID nodeId;

    private String uuid;

    private byte[] content;

    public UpdateParamDTO( UUID nodeId, String uuid, byte[] content ) {
        this.nodeId = nodeId;
        this.uuid = uuid;
        this.content = content;
    }

    public UUID getNodeId() {
        return nodeId;
    }

    public String getUuid() {
        return uuid;
    }

    public byte[] getContent() {
        return content;
    }
}
