package com.inet.grid.business;

import javax.ejb.Remote;

/**
 * Provide remote facade access.
 *
 * @see com.inet.grid.business.GridFacadeSL
 */
@Remote
public interface GridFacadeRemoteSL extends GridFacadeSL {
}
