/*
 * JUnit tests that start CCWServer once, on a free local port and on several fixed URLs, then
 * drive the client classes against it. They cover login, password reset, single and batch CRUD
 * through CCService, file transfer through the raw CCWService proxy, and the example programs,
 * whose printed text output captures. All tests share one server and its data. Rows left by one
 * test can be seen by the next, so each test queries by its own record names. object builds the
 * map form of a record, with its type under CCObjectAPI.
 */
package com.zentario.client;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.caucho.hessian.client.HessianProxy;
import com.zentario.service.CCWServer;
import com.zentario.service.CCWService;
import com.zentario.service.ServiceCaller;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.PrintStream;
import java.io.SequenceInputStream;
import java.lang.reflect.Proxy;
import java.net.ServerSocket;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import org.junit.BeforeClass;
import org.junit.function.ThrowingRunnable;

public class ClientTest {

	private static String domain;

	@BeforeClass
	public static void startServer() throws Exception {
		// Port 0 makes the OS pick a free port. The socket is closed at once so CCWServer can bind
		// that same port.
		ServerSocket socket = new ServerSocket(0);
		domain = "http://127.0.0.1:" + socket.getLocalPort();
		socket.close();
		// Most tests use only domain. The other URLs are there for the login-server and Test.main
		// tests, which expect app1.vendor.example:8080 and crm.customer.example.
		CCWServer.main(new String[] { domain, "https://login.vendor.example",
				"https://app1.vendor.example:8080", "http://crm.customer.example",
				"http://localhost:9001/ssl" });
	}

	/**
	 * System.out is restored in finally even when program throws. The captured UTF-8 text is
	 * returned only if program completes, and otherwise the throwable propagates.
	 */
	public static String output(ThrowingRunnable program) throws Throwable {
		PrintStream out = System.out;
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		System.setOut(new PrintStream(bytes, true, "UTF-8"));
		try {
			program.run();
		} finally {
			System.setOut(out);
		}
		return bytes.toString("UTF-8");
	}

	/**
	 * fields alternate key and value, so an odd count makes fields[i + 1] throw
	 * ArrayIndexOutOfBoundsException. For example, object("casetj", "name", "crud") gives
	 * {CCObjectAPI=casetj, name=crud}.
	 */
	private static Map object(String objectApiName, Object... fields) {
		Map ccobj = new HashMap();
		ccobj.put("CCObjectAPI", objectApiName);
		for (int i = 0; i < fields.length; i += 2) {
			ccobj.put(fields[i], fields[i + 1]);
		}
		return ccobj;
	}

	private static CCService login() {
		return new CCService(new CCLogin(domain).login("testuser@vendor.example", "<password>"));
	}

	@org.junit.Test
	public void loginGivesSessionOnlyForRightPassword() {
		Bindings bindings = new CCLogin(domain).login("testuser@vendor.example", "<password>");
		assertNotNull(bindings.get(Bindings.CCSID));
		assertTrue(bindings.get(Bindings.SVCMAN) instanceof CCWService);
		// A wrong password and an unknown user both still return bindings, only without a session
		// id.
		assertNull(new CCLogin(domain).login("testuser@vendor.example", "wrong").get(Bindings.CCSID));
		assertNull(new CCLogin(domain).login("nobody@vendor.example", "<password>").get(Bindings.CCSID));
	}

	@org.junit.Test
	public void loginThroughLoginServerUsesUsersServiceUrl() {
		// With no domain given, the proxy in the bindings must target app1.vendor.example:8080,
		// one of the URLs started in startServer.
		Bindings bindings = new CCLogin().login("testuser@vendor.example", "<password>");
		assertNotNull(bindings.get(Bindings.CCSID));
		HessianProxy proxy = (HessianProxy) Proxy.getInvocationHandler(bindings.get(Bindings.SVCMAN));
		assertEquals("https://app1.vendor.example:8080/ccwservice", proxy.getURL().toString());
	}

	@org.junit.Test
	public void forgotPasswordKnowsOnlyKnownUsers() throws Throwable {
		CCLogin login = new CCLogin(domain);
		// The result is asserted inside output so that the notice printed during the call, which
		// must name the address, is captured too.
		String notice = output(() -> assertEquals("success",
				login.forgotPassword("1", "testuser@vendor.example", "zh", null)));
		assertTrue(notice.contains("testuser@vendor.example"));
		assertEquals("fail", login.forgotPassword("1", "nobody@vendor.example", "zh", null));
	}

	@org.junit.Test
	public void testLoginCqlFindsOnlyYesterdaysUndeletedRows() throws Throwable {
		CCService ccs = login();
		assertEquals("success", ccs.insert(Arrays.asList(object("bgd", "name", "cql-yesterday"),
				object("bgd", "name", "cql-deleted"), object("bgd", "name", "cql-today"))));
		// Dating two of the three rows 24 hours back and then deleting one of them leaves exactly
		// one row, cql-yesterday, that testLogin should print.
		Date yesterday = new Date(System.currentTimeMillis() - 24 * 3600 * 1000);
		for (Map row : ccs.cquery("bgd", "name in ('cql-yesterday', 'cql-deleted')")) {
			assertEquals("success", ccs.update(object("bgd", "id", row.get("id"), "createdate", yesterday)));
			if ("cql-deleted".equals(row.get("name"))) {
				assertEquals("success", ccs.delete(object("bgd", "id", row.get("id"))));
			}
		}
		String printed = output(com.zentario.client.Test::testLogin);
		assertTrue(printed.contains("cql-yesterday"));
		assertFalse(printed.contains("cql-deleted"));
		assertFalse(printed.contains("cql-today"));
	}

	@org.junit.Test
	public void insertUpdateDeleteOneObject() {
		CCService ccs = login();
		assertEquals("success", ccs.insert(object("casetj", "name", "crud")));
		List<Map> rows = ccs.cquery("casetj", "name='crud'");
		assertEquals(1, rows.size());
		Object id = rows.get(0).get("id");
		assertEquals("success", ccs.update(object("casetj", "id", id, "name", "crud2")));
		assertEquals(1, ccs.cquery("casetj", "name='crud2'").size());
		assertEquals("success", ccs.delete(object("casetj", "id", id)));
		assertTrue(ccs.cquery("casetj", "name='crud2'").isEmpty());
		// An id that matches no row gives fail rather than an exception, for update and for delete
		// alike.
		assertEquals("fail", ccs.update(object("casetj", "id", "none", "name", "x")));
		assertEquals("fail", ccs.delete(object("casetj", "id", "none")));
	}

	@org.junit.Test
	public void batchInsertAndUpdate() {
		CCService ccs = login();
		assertEquals("success", ccs.insert(Arrays.asList(object("casetj", "name", "batch"),
				object("casetj", "name", "batch"))));
		List<Map> rows = ccs.cquery("casetj", "name='batch'");
		assertEquals(2, rows.size());
		assertEquals("success", ccs.update(Arrays.asList(
				object("casetj", "id", rows.get(0).get("id"), "name", "batch2"),
				object("casetj", "id", rows.get(1).get("id"), "name", "batch2"))));
		assertEquals(2, ccs.cquery("casetj", "name='batch2'").size());
		// One unknown id makes the whole batch report fail even though the other id exists.
		// Whether that row was renamed is not checked.
		assertEquals("fail", ccs.update(Arrays.asList(
				object("casetj", "id", rows.get(0).get("id"), "name", "batch3"),
				object("casetj", "id", "none", "name", "batch3"))));
	}

	@org.junit.Test
	public void exampleFindsCaseAndInsertsOne() throws Throwable {
		// The printed count of 1 and the single matching row afterwards are what tie the example's
		// query and insert to this server.
		String printed = output(() -> CCWSExample.main(null));
		assertTrue(printed.contains("返回记录：1"));
		assertEquals(1, login().cquery("casetj", "name like '这是一个通过CCWS插入的记录%'").size());
	}

	@org.junit.Test
	public void testMainAsksForServiceUrl() throws Throwable {
		assertEquals("http://crm.customer.example",
				output(() -> com.zentario.client.Test.main(null)).trim());
	}

	@org.junit.Test
	public void uploadedFileDownloadsWithSameBytes() {
		// This uses the bare proxy from ServiceCaller, with no login. The 100000 random bytes make
		// a short or reordered transfer fail assertArrayEquals.
		CCWService ccws = new ServiceCaller(domain).getSvcMan();
		byte[] data = new byte[100000];
		new Random().nextBytes(data);
		Map meta = new HashMap();
		meta.put("fileName", "yy.mp3");
		meta.put("filePath", "D:\\filesys");
		String id = ccws.uploadFile(meta, new ByteArrayInputStream(data));
		assertArrayEquals(data, ccws.downloadFile(null, id));
		assertNull(ccws.downloadFile(null, "none"));
	}

	@org.junit.Test
	public void readInputStreamReadsShortReadsToTheEnd() throws Exception {
		// SequenceInputStream returns at most 30 bytes on the first read, so readInputStream must
		// keep reading to reach all 100. An empty stream must give null, not an empty array.
		InputStream in = new SequenceInputStream(new ByteArrayInputStream(new byte[30]),
				new ByteArrayInputStream(new byte[70]));
		assertEquals(100, CCTest.readInputStream(in).length);
		assertNull(CCTest.readInputStream(new ByteArrayInputStream(new byte[0])));
	}
}
