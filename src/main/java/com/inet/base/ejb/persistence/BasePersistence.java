package com.inet.base.ejb.persistence;

import java.io.Serializable;

/**
 * Base class of the persisted entities. The entities assign and cast the identifier themselves.
 *
 * @param <T> the identifier type
 */
public abstract class BasePersistence<T extends Serializable> implements Serializable {

    private static final long serialVersionUID = -1217437440624178425L;

    /** the entity identifier */
    protected Serializable id;

    /** Gets the identifier; the entity maps it.
     * @return identifier
     */
    public abstract T getId();

    /** Sets the identifier, as the persistence layer does.
     * @param id identifier
     */
    public void setId( T id ) {
        this.id = id;
    }
}
