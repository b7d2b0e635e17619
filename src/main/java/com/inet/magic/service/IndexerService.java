package com.inet.magic.service;

import com.inet.base.service.FileService;
import com.inet.base.service.IOService;
import com.inet.search.core.ApplicationContainer;
import com.inet.search.core.IndexerEngine;
import com.inet.search.exception.SearchEngineException;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Properties;

import javax.ejb.Local;

import org.apache.log4j.Logger;
import org.apache.lucene.analysis.Analyzer;
import org.apache.lucene.document.Document;
import org.apache.lucene.document.Fieldable;
import org.apache.lucene.index.CorruptIndexException;
import org.apache.lucene.index.IndexReader;
import org.apache.lucene.index.IndexWriter;
import org.apache.lucene.index.Term;
import org.apache.lucene.index.TermDocs;
import org.apache.lucene.search.IndexSearcher;
import org.apache.lucene.store.FSDirectory;
import org.apache.lucene.store.LockObtainFailedException;
import org.jboss.annotation.ejb.Management;
import org.jboss.annotation.ejb.Service;

/**
 * JBoss service MBean that keeps one Lucene index directory per application below the configured
 * index location and runs index, update, delete and search against it.
 */
@Service(objectName = "inet:service=ServiceIndexer")
@Local(IndexerServiceLocal.class)
@Management(IndexerServiceManagement.class)
public class IndexerService implements IndexerServiceLocal, IndexerServiceManagement {

	private static Logger logger = Logger.getLogger(IndexerService.class);

	private IndexerEngine engine = new IndexerEngine();

	private String indexPath = null;

	/**
	 * Application name to index directory, filled only in create(). Plain names not in this map
	 * resolve to null, so every call for them returns early.
	 */
	private static HashMap<String, File> INDEX_DIRS = new HashMap<String, File>();

	public void create() throws Exception {

		Properties properties = null;
		// A missing or unreadable properties resource counts as empty. create() then returns
		// before engine.init(), leaving indexPath null and INDEX_DIRS empty.
		try {
			properties = IOService.getResourceAsProperties("META-INF/indexer.properties");
		} catch(Exception err) {
			properties = null;
		}
		if (properties == null || properties.isEmpty()) {
			return;
		}

		// get path to look for indexes
		indexPath = properties.getProperty("indexer.location.path");
		if (!new File(indexPath).exists()) {
			FileService.mkdir(indexPath, false);
		}

		// configure plugins and engine
		engine.init();

		// create indexes for applications
		for (String appName : engine.getApplications()) {
			// Each application gets indexPath/appName as built by IOService.getFile, created when
			// absent.
			INDEX_DIRS.put(appName, new File(IOService.getFile(indexPath, appName)));
			if (!INDEX_DIRS.get(appName).exists()) {
				FileService.mkdir(INDEX_DIRS.get(appName).getAbsolutePath(), false);
			}
		}
	}

	public void start() throws Exception {
	}

	public void stop() {
	}

	public void destroy() {
		engine.destroy();
	}

	public IndexerEngine getEngine() {
		return engine;
	}

	/**
	 * Each call opens a writer, adds one document, optimizes and closes. Failures are only logged,
	 * so the caller cannot tell that the document was not added.
	 */
	public synchronized void index(String applicationName, Document doc, Analyzer analyzer) {
		File appDirectory = getApplicationPath(applicationName, true);
		if (appDirectory == null) {
			return;
		}

		IndexWriter writer = null;
		try {
			// create indexWriter with apropriate analyzer and path
			writer = new IndexWriter(appDirectory, analyzer);
			// index document
			writer.addDocument(doc);
			// optimize index
			writer.optimize();
		} catch (CorruptIndexException cause) {
			logger.error(cause);
		} catch (LockObtainFailedException cause) {
			logger.error(cause);
		} catch (IOException cause) {
			logger.error(cause);
		} finally {
			// Closing in finally releases the writer and its index lock even when adding failed.
			// Errors from close are ignored.
			try {
				if (writer != null) {
					writer.close();
				}
			} catch (CorruptIndexException cause) {
			} catch (IOException cause) {
			}
		}
	}

	/**
	 * Removes every document whose "uuid" term equals uuid. With create=true, a colon name creates
	 * its directories first.
	 */
	public synchronized void delete(String applicationName, String uuid) {

		File appDirectory = getApplicationPath(applicationName, true);
		if (appDirectory == null) {
			return;
		}

		try {
			// open a read/write IndexReader:
			IndexReader reader = IndexReader.open(FSDirectory.getDirectory(appDirectory.getAbsolutePath()));
			try {
				// delete all documents with the given uuid:
				reader.deleteDocuments(new Term("uuid", uuid));
			} finally {
				reader.close();
			}
		} catch (IOException cause) {
			logger.error(cause);
		}
	}

	/**
	 * updateDocument deletes all documents matching the uuid term and adds the new one within the
	 * same writer.
	 */
	public synchronized void update(String applicationName, String uuid, Document document, Analyzer analyzer) {
		File appDirectory = getApplicationPath(applicationName, true);
		if (appDirectory == null) {
			return;
		}

		IndexWriter writer = null;
		try {
			// A document without header (a content update) takes over the stored header fields of
			// the indexed one, so it keeps its uuid and can still be found, updated and deleted.
			if (document.get("uuid") == null) {
				IndexReader reader = IndexReader.open(appDirectory);
				try {
					TermDocs indexed = reader.termDocs(new Term("uuid", uuid));
					if (indexed.next()) {
						for (Object field : reader.document(indexed.doc()).getFields()) {
							document.add((Fieldable) field);
						}
					}
				} finally {
					reader.close();
				}
			}
			// create indexWriter with apropriate analyzer and path
			writer = new IndexWriter(appDirectory, analyzer);
			// replace document with the given uuid
			writer.updateDocument(new Term("uuid", uuid), document);
			// optimize index
			writer.optimize();
		} catch (CorruptIndexException cause) {
			logger.error(cause);
		} catch (LockObtainFailedException cause) {
			logger.error(cause);
		} catch (IOException cause) {
			logger.error(cause);
		} finally {
			try {
				if (writer != null) {
					writer.close();
				}
			} catch (CorruptIndexException cause) {
			} catch (IOException cause) {
			}
		}
	}

	/**
	 * Same as the other search with no uuid filter (null).
	 */
	public int search(List<?> destList, String applicationName, Analyzer analyzer, String queryString, int offset, int limit) {
		return search(destList, applicationName, analyzer, null, queryString, offset, limit);
	}

	/**
	 * Returns 0 when the directory, application or its query is unknown, or when opening or
	 * searching fails. Otherwise it returns the count from the application's query. create=false,
	 * so searching never makes directories.
	 */
	public int search(List<?> destList, String applicationName, Analyzer analyzer, byte[] uuids, String queryString, int offset, int limit) {
		ApplicationContainer application = engine.getApplication(applicationName);

		// set base path
		File appDirectory = getApplicationPath(applicationName, false);
		// check path
		if (appDirectory == null || application == null || application.getQuery() == null) {
			return 0;
		}

		int found = 0;
		try {
			// open reader on specified location
			IndexReader reader = IndexReader.open(FSDirectory.getDirectory(appDirectory.getAbsolutePath()));
			try {
				// create a new searcher
				IndexSearcher searcher = new IndexSearcher(reader);
				// run the query of the current application
				found = application.getQuery().search(destList, searcher, analyzer, uuids, queryString, offset, limit);
			} finally {
				// close reader
				reader.close();
			}
		} catch(IOException cause) {
			logger.error(cause);
		} catch(SearchEngineException cause) {
			logger.error(cause);
		}
		return found;
	}

	// --- UTILITY METHODS ---

	/**
	 * Returns the index directory for the given name. Names containing ':' are
	 * resolved as sub directories below the index path.
	 * 
	 * @param indexName
	 * @param create whether missing directories are created
	 * @return the index directory, or null for an unknown plain application name
	 *         or a name that resolves outside the index path
	 */
	private File getApplicationPath(String indexName, boolean create) {
		// check or plain application name
		if (indexName.indexOf(":") <= 0) {
			// return application index location
			return INDEX_DIRS.get(indexName);
		}
		// application name that contains location within the index
		String[] tokens = indexName.split(":");
		// get base path
		String path = indexPath;
		// check path
		File dir = null;
		// Reached only when ':' comes after the first character; a name starting with ':' is
		// looked up as a plain name. Tokens are appended one by one, so "a:b" gives indexPath/a/b.
		// Each step is checked before anything is created, so a ".." token leaving the index path
		// returns null.
		for (String chunk : tokens) {
			path = IOService.getFile(path, chunk);
			if (!isWithinIndexPath(path)) {
				return null;
			}
			if (create) {
				dir = new File(path);
				if (!dir.exists()) {
					FileService.mkdir(path, false);
				}
			}
		}
		// With create=false dir is still unset, and the built path is returned whether or not it
		// exists.
		if (dir == null) {
			dir = new File(path);
		}
		return dir;
	}

	/**
	 * Compares canonical paths, so "..", "." and links are resolved first. The trailing separator
	 * keeps a sibling such as "/idx2" from matching base "/idx". A canonicalisation failure counts
	 * as outside.
	 */
	private boolean isWithinIndexPath(String path) {
		try {
			// A null indexPath is treated as the process working directory.
			String base = new File(indexPath == null ? "" : indexPath).getCanonicalPath();
			String target = new File(path).getCanonicalPath();
			String prefix = base.endsWith(File.separator) ? base : base + File.separator;
			return target.equals(base) || target.startsWith(prefix);
		} catch (IOException cause) {
			return false;
		}
	}
}
