package com.inet.grid.business;

import javax.ejb.Local;

/**
 * @see com.inet.grid.persistence.BigDataInfo
 */
@Local
public interface BigDataInfoSL extends BigDataInfoBase {
}
