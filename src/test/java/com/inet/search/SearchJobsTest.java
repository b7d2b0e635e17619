package com.inet.search;

import static org.junit.Assert.assertEquals;

import com.inet.magic.service.IndexerService;
import com.inet.search.business.IndexerSLBean;
import com.inet.search.metadata.EmailHeaderDTO;
import com.inet.search.metadata.PaperworkHeaderDTO;
import com.inet.search.metadata.ResultBaseDTO;

import java.beans.XMLEncoder;
import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.junit.BeforeClass;
import org.junit.Test;

public class SearchJobsTest {

	static IndexerService service = new IndexerService();
	static IndexerSLBean consumer = new IndexerSLBean();

	@BeforeClass
	public static void deploy() throws Exception {
		service.create();
		consumer.setServiceIndexer(service);
	}

	static String word() {
		return "w" + Long.toString(System.nanoTime(), 36);
	}

	static byte[] encode(Object header) {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		XMLEncoder encoder = new XMLEncoder(out);
		encoder.writeObject(header);
		encoder.close();
		return out.toByteArray();
	}

	static byte[] mail(String uuid, String subject) {
		EmailHeaderDTO header = new EmailHeaderDTO();
		header.setUuid(uuid);
		header.setSubject(subject);
		header.setSender("ann@example.org");
		return encode(header);
	}

	static List<String> search(String application, String query, byte[] filter, int offset, int limit, int total) {
		List<ResultBaseDTO> hits = new ArrayList<ResultBaseDTO>();
		assertEquals(total, service.search(hits, application, service.getEngine().getAnalyzer("en"), filter, query, offset, limit));
		List<String> uuids = new ArrayList<String>();
		for (ResultBaseDTO hit : hits) {
			uuids.add(hit.getUuid());
		}
		return uuids;
	}

	@Test
	public void indexFindsByContentAndSubject() {
		String one = UUID.randomUUID().toString(), two = UUID.randomUUID().toString();
		String word = word(), subject = word();
		consumer.index(mail(one, "about " + subject), ("text with " + word).getBytes(), "txt", "mail");
		consumer.index(mail(two, "other"), "other text".getBytes(), "txt", "mail");
		assertEquals(List.of(one), search("mail", word, null, 0, 10, 1));
		assertEquals(List.of(one), search("mail", subject, null, 0, 10, 1));
	}

	@Test
	public void updateReindexesAndDeleteRemoves() {
		String uuid = "Report 2024-A", old = word(), young = word();
		consumer.index(mail(uuid, "report"), old.getBytes(), "txt", "mail");
		consumer.update(uuid, null, young.getBytes(), "txt", "mail");
		search("mail", old, null, 0, 10, 0);
		assertEquals(List.of(uuid), search("mail", young, null, 0, 10, 1));
		service.delete("mail", uuid);
		search("mail", young, null, 0, 10, 0);
	}

	@Test
	public void filterAndPaging() {
		String word = word();
		List<String> all = new ArrayList<String>();
		for (int i = 0; i < 5; i++) {
			all.add(UUID.randomUUID().toString());
			consumer.index(mail(all.get(i), "paging"), word.getBytes(), "txt", "mail");
		}
		List<String> first = search("mail", word, null, 0, 3, 5), second = search("mail", word, null, 3, 3, 5);
		assertEquals(3, first.size());
		assertEquals(2, second.size());
		first.addAll(second);
		assertEquals(5, new java.util.HashSet<String>(first).size());
		byte[] filter = (all.get(1) + " \n" + all.get(4)).getBytes(StandardCharsets.UTF_8);
		assertEquals(2, search("mail", word, filter, 0, 10, 2).size());
	}

	@Test
	public void paperworkAndUnknownApplication() {
		String uuid = UUID.randomUUID().toString(), word = word();
		PaperworkHeaderDTO header = new PaperworkHeaderDTO();
		header.setUuid(uuid);
		header.setAuthor(word);
		consumer.index(encode(header), "a paper".getBytes(), "txt", "paperwork");
		assertEquals(List.of(uuid), search("paperwork", word, null, 0, 10, 1));
		search("nothing", word, null, 0, 10, 0);
		search("paperwork", "", null, 0, 10, 0);
	}
}
