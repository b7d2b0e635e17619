package com.inet.search.core;

import com.inet.search.exception.SearchEngineException;
import com.inet.search.metadata.ResultDTO;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.apache.lucene.analysis.Analyzer;
import org.apache.lucene.document.Document;
import org.apache.lucene.queryParser.MultiFieldQueryParser;
import org.apache.lucene.queryParser.ParseException;
import org.apache.lucene.search.Hits;
import org.apache.lucene.search.Query;
import org.apache.lucene.search.Searcher;

/**
 * The query of an application: a query string is looked for in all the fields its documents are
 * indexed with.
 */
public class FieldQuery {

	private String[] fields;

	public FieldQuery(String[] fields) {
		this.fields = fields;
	}

	/**
	 * Runs the query and adds the hits of the requested page to the list, best first.
	 * 
	 * @param destList receives a ResultDTO per hit of the page
	 * @param searcher the searcher on the application's index
	 * @param analyzer the analyzer of the query's language
	 * @param uuids when not empty, the UTF-8 text of the uuids, separated by white space, that the
	 *            hits are limited to
	 * @param queryString the query in Lucene's query syntax
	 * @param offset the hits to skip
	 * @param limit the hits to return at most
	 * @return the number of all hits
	 * @throws SearchEngineException when the query cannot be parsed or run
	 */
	@SuppressWarnings("unchecked")
	public int search(List destList, Searcher searcher, Analyzer analyzer, byte[] uuids, String queryString, int offset, int limit) throws SearchEngineException {
		Query query;
		try {
			query = new MultiFieldQueryParser(fields, analyzer).parse(queryString);
		} catch (ParseException cause) {
			throw new SearchEngineException("Invalid query: " + queryString, cause);
		}
		Set<String> filter = null;
		if (uuids != null && uuids.length > 0) {
			filter = new HashSet<String>(Arrays.asList(new String(uuids, StandardCharsets.UTF_8).trim().split("\\s+")));
		}
		try {
			Hits hits = searcher.search(query);
			int total = 0;
			for (int i = 0; i < hits.length(); i++) {
				if (filter != null && !filter.contains(hits.doc(i).get("uuid"))) {
					continue;
				}
				if (total >= offset && total - offset < limit) {
					Document doc = hits.doc(i);
					destList.add(new ResultDTO(doc.get("uuid"), doc.get("headerid"), hits.score(i)));
				}
				total++;
			}
			return total;
		} catch (IOException cause) {
			throw new SearchEngineException("Could not search the index.", cause);
		}
	}
}
