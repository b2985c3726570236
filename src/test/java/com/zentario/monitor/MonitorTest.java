/*
 * Tests status reporting, log storage and JVM info against a CCWServer at logs.vendor.example
 * (port 80), reached through one ServiceCaller proxy shared by all tests. One test checks that
 * status logs list newest first and that commonSearch finds only the newest entry. One test stores
 * an operation log and entry logs. One test starts the TomcatJmx stub in another JVM and retries
 * TestMon.main until it connects.
 */
package com.zentario.monitor;

import static com.zentario.client.ClientTest.output;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.zentario.client.CCTest;
import com.zentario.service.CCWServer;
import com.zentario.service.CCWService;
import com.zentario.service.ServiceCaller;

import java.io.IOException;
import java.net.InetAddress;
import java.util.HashMap;
import java.util.Map;

import org.junit.BeforeClass;
import org.junit.Test;

public class MonitorTest {

	private static CCWService ccws;

	@BeforeClass
	public static void startServer() throws Exception {
		CCWServer.main(new String[] { "http://logs.vendor.example" });
		ccws = new ServiceCaller("http://logs.vendor.example").getSvcMan();
	}

	@Test
	public void monitorReportsAndSearchesFindNewestFirst() throws Throwable {
		new Monitor().run();
		Map info = new HashMap();
		info.put("serverIpAddress", "host01.example/203.0.113.25");
		info.put("serverOsName", "first");
		ccws.wServerRunningStatusLog(info);
		info.put("serverOsName", "second");
		ccws.wServerRunningStatusLog(info);
		String log = output(TestMon::getServerLog);
		String local = InetAddress.getLocalHost().toString();
		// Three reports are made in order: the monitor's own, then first, then second. So
		// newest-first output must show second before first, and first before the local host's
		// entry.
		assertTrue(-1 < log.indexOf("second") && log.indexOf("second") < log.indexOf("first"));
		assertTrue(log.indexOf("first") < log.indexOf(local));
		String found = output(CCTest::commonSearch);
		assertTrue(found.contains("second"));
		assertFalse(found.contains("first") || found.contains(local));
	}

	@Test
	public void operationAndEntryLogsAreStored() throws Throwable {
		ccws.recordCCLog("7", "CC1", "", "", "组织7的用户在操作", "成功");
		assertTrue(output(ccws::getCCLogInfos).contains("operateuser=CC1"));
		CCTest.setEnteryLog();
		Map condition = new HashMap();
		condition.put("orgID", "vendor");
		assertEquals(1000, ccws.commonSearch("ccEnteryLog", condition, "2000", "loginTime", "down").size());
	}

	@Test
	public void jvmInfoReadsTomcatJmx() throws Exception {
		Process jmx = new ProcessBuilder(System.getProperty("java.home") + "/bin/java",
				"stubs/TomcatJmx.java").inheritIO().start();
		try {
			// The child JVM needs time to compile and open its port, so the call is tried up to 31
			// times, one second apart. The IOException from the last try fails the test.
			for (int i = 0;; i++) {
				try {
					TestMon.main(null);
					break;
				} catch (IOException e) {
					if (i == 30) {
						throw e;
					}
					Thread.sleep(1000);
				}
			}
		} finally {
			jmx.destroy();
		}
	}
}
