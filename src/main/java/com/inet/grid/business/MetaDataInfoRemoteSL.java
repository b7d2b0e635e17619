package com.inet.grid.business;

import javax.ejb.Remote;

/**
 * @see com.inet.grid.persistence.MetaDataInfo
 */
@Remote
public interface MetaDataInfoRemoteSL extends MetaDataInfoBase {
}
