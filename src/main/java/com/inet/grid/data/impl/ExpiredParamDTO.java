package com.inet.grid.data.impl;

import java.io.Serializable;
import java.util.Date;

/**
 * Grid parameter of the removal of the expired data.
 */
public class ExpiredParamDTO implements Serializable {

    private static final long serialVersionUID = -6941637069514431870L;

    private Date expired;

    public ExpiredParamDTO( Date expired ) {
        this.expired = expired;
    }

    public Date getExpired() {
        return expired;
    }
}
