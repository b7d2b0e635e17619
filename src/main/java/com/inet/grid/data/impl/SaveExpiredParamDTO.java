package com.inet.grid.data.impl;

import com.inet.grid.data.DataFormat;

/**
 * Grid parameter of a save whose data expires.
 */
public class SaveExpiredParamDTO extends SaveParamDTO {

    private static final long serialVersionUID = -2571358402766935212L;

    public SaveExpiredParamDTO( String application, String uuid, byte[] content, DataFormat format ) {
        super( application, uuid, content, format );
    }
}
