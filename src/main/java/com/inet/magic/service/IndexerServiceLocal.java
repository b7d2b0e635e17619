/*
 * Indexing operations on Lucene indexes chosen by name: a plain name selects an application index,
 * a name with ':' a subdirectory below the index path; search returns the count from the
 * application's query, or 0 when nothing can be searched.
 */
package com.inet.magic.service;

import com.inet.search.core.IndexerEngine;

import java.util.List;

import org.apache.lucene.analysis.Analyzer;
import org.apache.lucene.document.Document;

public interface IndexerServiceLocal {

	public IndexerEngine getEngine();

	public void index(String indexName, Document doc, Analyzer analyzer);

	public void update(String indexName, String uuid, Document document, Analyzer analyzer);

	public void delete(String indexName, String uuid);

	public int search(List<?> destList, String indexName, Analyzer analyzer, String queryString, int offset, int limit);

	public int search(List<?> destList, String indexName, Analyzer analyzer, byte[] uuids, String queryString, int offset, int limit);

}
