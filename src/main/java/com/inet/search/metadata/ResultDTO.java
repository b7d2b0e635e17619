/*
 * Builds one search hit by setting uuid, header id and score through setters inherited from
 * ResultBaseDTO.
 */
package com.inet.search.metadata;

/**
 * One hit of a search.
 */
public class ResultDTO extends ResultBaseDTO
{
    private static final long serialVersionUID = -2519465327071863021L;

    public ResultDTO(String uuid, String headerID, double score)
    {
        setUuid(uuid);
        setHeaderID(headerID);
        setScore(score);
    }
}
