/*
 * Base for search hits, holding the document uuid, header id and relevance score. Its natural
 * ordering compares scores alone, so sorting a list of results arranges it by relevance.
 */
package com.inet.search.metadata;

import java.io.Serializable;

/**
 * Abstract Result of the search.
 * 
 */
public abstract class ResultBaseDTO implements Serializable, Comparable<ResultBaseDTO>
{
    private static final long serialVersionUID = 8672320537265711825L;

    private String uuid;
    private String headerID;
    private double score;

    public String getUuid()
    {
        return uuid;
    }

    public void setUuid(String uuid)
    {
        this.uuid = uuid;
    }

    public double getScore()
    {
        return score;
    }

    public void setScore(double score)
    {
        this.score = score;
    }

    public String getHeaderID()
    {
        return headerID;
    }

    public void setHeaderID(String headerID)
    {
        this.headerID = headerID;
    }

    /**
     * Ascending order: sorting puts the lowest score first, so reverse the order for best-first
     * lists. Equal scores return 0, and so does a NaN score, because both comparisons are false.
     */
    @Override
    public int compareTo(ResultBaseDTO pO)
    {
        if (this.getScore() > pO.getScore()) return 1;
        if (this.getScore() < pO.getScore()) return -1;
        return 0;
    }
}
