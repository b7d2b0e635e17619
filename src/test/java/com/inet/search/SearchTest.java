/*
 * Tests the facade's index and search jobs on a deployed host without a grid; SearchGridTest
 * reruns them with the grid. Entries are saved through the facade and indexed with an XML-encoded
 * header bean, then searches check which uuids come back. SearchRulesTest shares the helpers
 * defined here.
 */
package com.inet.search;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import com.inet.DeployedTestBase;
import com.inet.grid.data.DataFormat;
import com.inet.grid.data.impl.SearchResultDTO;
import com.inet.search.metadata.EmailHeaderDTO;
import com.inet.search.metadata.PaperworkHeaderDTO;
import com.inet.search.metadata.ResultBaseDTO;

import java.beans.XMLEncoder;
import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.UUID;

import org.junit.Test;

/**
 * The index and search jobs of the facade without a grid. Each test searches words of its own, as
 * the index directory outlives a run.
 */
public class SearchTest extends DeployedTestBase {

	/**
	 * Makes a search word of "w" followed by eight characters of a random UUID, unlikely to occur
	 * in any other entry.
	 */
	static String word() {
		return "w" + UUID.randomUUID().toString().substring(0, 8);
	}

	/**
	 * XMLEncoder writes the bean's properties as XML; close flushes the output, so the bytes are
	 * complete only after it.
	 */
	static byte[] encode(Object header) {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		XMLEncoder encoder = new XMLEncoder(out);
		encoder.writeObject(header);
		encoder.close();
		return out.toByteArray();
	}

	/**
	 * Builds an encoded mail header with the given uuid and subject, the form the mail index
	 * handler decodes.
	 */
	static byte[] mail(String uuid, String subject) {
		EmailHeaderDTO header = new EmailHeaderDTO();
		header.setUuid(uuid);
		header.setSubject(subject);
		header.setSender("ann@example.org");
		return encode(header);
	}

	/**
	 * Saves a text and indexes it under the same uuid; index must return that uuid.
	 */
	static String store(String text) throws Exception {
		String uuid = facade.save("mail", text.getBytes(), DataFormat.TEXT);
		assertEquals(uuid, facade.index(uuid, mail(uuid, "stored text")));
		return uuid;
	}

	/**
	 * Collects the hits' uuids in result order.
	 */
	static List<String> uuids(SearchResultDTO result) {
		List<String> uuids = new ArrayList<String>();
		for (ResultBaseDTO hit : result.getHits()) {
			uuids.add(hit.getUuid());
		}
		return uuids;
	}

	@Test
	public void indexStoredDocument() throws Exception {
		String word = word(), subject = word();
		String one = facade.save("mail", ("a letter on " + word).getBytes(), DataFormat.TEXT);
		String two = facade.save("mail", "another letter".getBytes(), DataFormat.TEXT);
		// The body word matches only the first entry; the subject word also finds it through the
		// header, even with other words around it.
		facade.index(one, mail(one, "About " + subject));
		facade.index(two, mail(two, "Other"));
		// After the query come the filter (none here), a page size of 10 and page 0.
		SearchResultDTO result = facade.search("mail", "en", word, null, 10, 0);
		assertEquals(1, result.getTotal());
		assertEquals(List.of(one), uuids(result));
		assertEquals(List.of(one), uuids(facade.search("mail", "en", subject, null, 10, 0)));
	}

	@Test
	public void storeAndIndexInOneCall() throws Exception {
		String uuid = UUID.randomUUID().toString(), author = word();
		PaperworkHeaderDTO header = new PaperworkHeaderDTO();
		header.setUuid(uuid);
		header.setAuthor(author);
		// One call saves the content under the given uuid and indexes the header, so the content
		// loads back and the author word finds it.
		assertEquals(uuid, facade.index("paperwork", uuid, encode(header), "a contract".getBytes(), DataFormat.TEXT));
		assertArrayEquals("a contract".getBytes(), facade.loadContent(uuid).getContent());
		assertEquals(List.of(uuid), uuids(facade.search("paperwork", "en", author, null, 10, 0)));
	}

	@Test
	public void updateReindexesAndDeleteRemoves() throws Exception {
		String old = word(), young = word();
		String uuid = store(old);
		// The update replaces the content, so the old word no longer matches and the new one does;
		// the delete then drops the entry from the index.
		facade.update(uuid, young.getBytes());
		assertEquals(0, facade.search("mail", "en", old, null, 10, 0).getTotal());
		assertEquals(List.of(uuid), uuids(facade.search("mail", "en", young, null, 10, 0)));
		facade.delete(uuid);
		assertEquals(0, facade.search("mail", "en", young, null, 10, 0).getTotal());
	}

	@Test
	public void filterAndPaging() throws Exception {
		String word = word();
		List<String> all = new ArrayList<String>();
		// Twelve entries over pages of ten: page 0 gives 10 hits, page 1 skips 10 and gives the
		// last 2, and together they cover all twelve.
		for (int i = 0; i < 12; i++) {
			all.add(store(word));
		}
		SearchResultDTO first = facade.search("mail", "en", word, null, 10, 0);
		SearchResultDTO second = facade.search("mail", "en", word, null, 10, 1);
		assertEquals(12, first.getTotal());
		assertEquals(10, first.getHits().size());
		assertEquals(10, second.getSkip());
		assertEquals(2, second.getHits().size());
		HashSet<String> found = new HashSet<String>(uuids(first));
		found.addAll(uuids(second));
		assertEquals(new HashSet<String>(all), found);
		// The filter is a space-separated list of uuids; only those two come back, and the total
		// counts only them.
		byte[] filter = (all.get(3) + " " + all.get(11)).getBytes("UTF-8");
		SearchResultDTO filtered = facade.search("mail", "en", word, filter, null, 10, 0);
		assertEquals(new HashSet<String>(List.of(all.get(3), all.get(11))), new HashSet<String>(uuids(filtered)));
		assertEquals(2, filtered.getTotal());
	}

	@Test
	public void unknownApplicationOrEmptyQueryFindsNothing() throws Exception {
		String word = word();
		store(word);
		// An unknown application gives a total of 0 and an empty query gives no hits; neither
		// throws.
		assertEquals(0, facade.search("nothing", "en", word, null, 10, 0).getTotal());
		assertEquals(0, facade.search("mail", "en", "", null, 10, 0).getHits().size());
	}
}
