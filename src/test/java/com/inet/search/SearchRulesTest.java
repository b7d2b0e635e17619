/*
 * Tests the rules under the search jobs without a host, on an IndexerService created once for the
 * class and wired into an IndexerSLBean used directly. Query parsing, filtering and paging run on
 * a small in-memory index. The other tests use the service's own index under data/index, so they
 * search random words to stay clear of entries from earlier runs. The header tests check that
 * undecodable headers raise DocumentHandlerException or are skipped when indexed, and how header
 * fields become index fields.
 */
package com.inet.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import com.inet.magic.service.IndexerService;
import com.inet.search.business.IndexerSLBean;
import com.inet.search.core.FieldQuery;
import com.inet.search.exception.SearchEngineException;
import com.inet.search.handler.DocumentHandlerException;
import com.inet.search.handler.HeaderHandler;
import com.inet.search.handler.MailIndexHandler;
import com.inet.search.handler.PaperworkIndexHandler;
import com.inet.search.metadata.PaperworkHeaderDTO;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.apache.lucene.analysis.standard.StandardAnalyzer;
import org.apache.lucene.document.Document;
import org.apache.lucene.index.IndexWriter;
import org.apache.lucene.search.IndexSearcher;
import org.apache.lucene.store.RAMDirectory;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The rules the search jobs rest on, below the facade.
 */
public class SearchRulesTest {

	/**
	 * Shared by all tests; create must run before any use.
	 */
	static IndexerService service = new IndexerService();

	static IndexerSLBean consumer = new IndexerSLBean();

	@BeforeClass
	public static void create() throws Exception {
		service.create();
		// The bean indexes through this service, so searches on the service see the bean's writes.
		consumer.setServiceIndexer(service);
	}

	/**
	 * Builds a fresh in-memory index of three mails, u1 to u3, each with subject "offer" and the
	 * same text. It runs the application's query with at most 2 hits, returns the total match
	 * count and puts the page into hits.
	 */
	static int search(String application, String query, byte[] filter, int offset, List<Object> hits) throws Exception {
		RAMDirectory directory = new RAMDirectory();
		IndexWriter writer = new IndexWriter(directory, new StandardAnalyzer(), true, IndexWriter.MaxFieldLength.UNLIMITED);
		for (String uuid : new String[] { "u1", "u2", "u3" }) {
			writer.addDocument(new MailIndexHandler().getDocument(SearchTest.mail(uuid, "offer"), "the same text"));
		}
		writer.close();
		FieldQuery fields = service.getEngine().getApplication(application).getQuery();
		return fields.search(hits, new IndexSearcher(directory), new StandardAnalyzer(), filter, query, offset, 2);
	}

	@Test
	public void queryFiltersThenPages() throws Exception {
		List<Object> hits = new ArrayList<Object>();
		// All three mails match "offer", but only two fit the page.
		assertEquals(3, search("mail", "offer", null, 0, hits));
		assertEquals(2, hits.size());
		hits.clear();
		// Offset 2 skips two of the three matches, which leaves one hit.
		assertEquals(3, search("mail", "text", null, 2, hits));
		assertEquals(1, hits.size());
		hits.clear();
		// The filter lists uuids separated by a newline and a space. u3 and u1 match and "none"
		// matches nothing, so the total is 2, and offset 1 leaves one hit.
		assertEquals(2, search("mail", "text", "u3\nu1 none".getBytes(), 1, hits));
		assertEquals(1, hits.size());
		try {
			// The unbalanced parenthesis fails to parse, which is reported as
			// SearchEngineException.
			search("mail", "content:(", null, 0, hits);
			fail();
		} catch (SearchEngineException expected) {
		}
	}

	@Test
	public void unknownApplicationAndMissingProviderAreIgnored() throws Exception {
		String word = SearchTest.word();
		// No application is configured under this name.
		assertNull(service.getEngine().getApplication("nothing"));
		// An unknown content type ("xyz") and an unknown application are both ignored without an
		// exception, and nothing is indexed for the word.
		consumer.index(SearchTest.mail("p1", "x"), word.getBytes(), "xyz", "mail");
		consumer.index(SearchTest.mail("p1", "x"), word.getBytes(), "txt", "nothing");
		assertEquals(0, service.search(new ArrayList<Object>(), "mail", new StandardAnalyzer(), word, 0, 10));
	}

	@Test
	public void deleteWaitsForARunningIndexWrite() throws Exception {
		// Random values keep both the search word and the uuid unique in the lasting index.
		String word = SearchTest.word(), uuid = SearchTest.word();
		consumer.index(SearchTest.mail(uuid, "x"), word.getBytes(), "txt", "mail");
		assertEquals(1, service.search(new ArrayList<Object>(), "mail", new StandardAnalyzer(), word, 0, 10));
		// delete runs on its own thread so that the writer opened below can block it.
		Thread deleting = new Thread(() -> service.delete("mail", uuid));
		// holds the service and the index writer as index and update do
		synchronized (service) {
			// This writer holds the write lock of the mail index directory while delete tries to
			// open its reader.
			IndexWriter writer = new IndexWriter(new File("data/index/mail"), new StandardAnalyzer());
			deleting.start();
			// longer than the write lock timeout of the delete's reader
			deleting.join(1500);
			// Closing the writer and leaving the monitor lets the delete go on; the final search
			// shows that it removed the entry.
			writer.close();
		}
		// Waits for the delete to end before checking.
		deleting.join();
		assertEquals(0, service.search(new ArrayList<Object>(), "mail", new StandardAnalyzer(), word, 0, 10));
	}

	@Test
	public void headersThatDoNotDecode() throws Exception {
		byte[] paperwork = SearchTest.encode(new PaperworkHeaderDTO());
		// A truncated XML stream and a paperwork header both fail to decode as a mail header.
		for (byte[] header : new byte[][] { "<java><object".getBytes(), paperwork }) {
			try {
				new MailIndexHandler().getLanguage(header);
				fail();
			} catch (DocumentHandlerException expected) {
			}
		}
		try {
			// A mail header fails as a paperwork header in the same way.
			new PaperworkIndexHandler().getLanguage(SearchTest.mail("p2", "x"));
			fail();
		} catch (DocumentHandlerException expected) {
		}
		String word = SearchTest.word();
		// Indexing with an undecodable header does not throw, and nothing is stored under the
		// word.
		consumer.index("<java>".getBytes(), word.getBytes(), "txt", "mail");
		assertEquals(0, service.search(new ArrayList<Object>(), "mail", new StandardAnalyzer(), word, 0, 10));
	}

	@Test
	public void headerFieldsPresentAndBlankOnesAbsent() throws Exception {
		PaperworkHeaderDTO header = new PaperworkHeaderDTO();
		header.setUuid("p3");
		header.setSerial("S-17");
		// A subject of blanks only, like the one-blank content below, is left out of the document.
		header.setSubject("  ");
		header.setCreated(new Date(1709164800000L));
		Document document = new PaperworkIndexHandler().getDocument(SearchTest.encode(header), " ");
		assertEquals("p3", document.get("uuid"));
		assertEquals("S-17", document.get("serial"));
		// The creation date is stored as an eight-digit year-month-day string, the form that
		// headerDateRoundTrip checks.
		assertEquals("20240229", document.get("created"));
		assertNull(document.get("subject"));
		assertNull(document.getField("content"));
	}

	@Test
	public void headerDateRoundTrip() {
		// The string form must parse back to a Date equal to this one.
		Date leapDay = new Date(1709164800000L);
		assertEquals("20240229", HeaderHandler.dateToString(leapDay));
		assertEquals(leapDay, HeaderHandler.stringToDate("20240229"));
	}
}
