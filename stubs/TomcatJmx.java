/*
 * Stand-in for the Tomcat JMX that TestMon.getJVMInfo reads: serves JMX over RMI at
 * 127.0.0.1:8080 (jmxrmi) to the users in stubs/jmx.properties only, with the MBean
 * Catalina:type=ThreadPool,name=http-8080 giving the live thread counts of this JVM.
 * Run from the project root: java stubs/TomcatJmx.java
 */
import java.io.FileReader;
import java.lang.management.ManagementFactory;
import java.rmi.registry.LocateRegistry;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

import javax.management.MBeanServer;
import javax.management.ObjectName;
import javax.management.remote.JMXAuthenticator;
import javax.management.remote.JMXConnectorServer;
import javax.management.remote.JMXConnectorServerFactory;
import javax.management.remote.JMXServiceURL;
import javax.security.auth.Subject;

public class TomcatJmx {

	public interface ThreadPoolMBean {
		int getCurrentThreadCount();

		int getDaemonThreadCount();
	}

	public static class ThreadPool implements ThreadPoolMBean {
		public int getCurrentThreadCount() {
			// This counts every thread in this JVM, whereas Tomcat's ThreadPool attribute counts
			// only the connector's own pool threads.
			return ManagementFactory.getThreadMXBean().getThreadCount();
		}

		public int getDaemonThreadCount() {
			return ManagementFactory.getThreadMXBean().getDaemonThreadCount();
		}
	}

	public static void main(String[] args) throws Exception {
		Properties users = new Properties();
		users.load(new FileReader("stubs/jmx.properties"));
		System.setProperty("java.rmi.server.hostname", "127.0.0.1");
		LocateRegistry.createRegistry(8080);
		MBeanServer mbs = ManagementFactory.getPlatformMBeanServer();
		mbs.registerMBean(new ThreadPool(), new ObjectName("Catalina:type=ThreadPool,name=http-8080"));
		Map<String, Object> env = new HashMap<String, Object>();
		env.put(JMXConnectorServer.AUTHENTICATOR, (JMXAuthenticator) credentials -> {
			String[] pair = (String[]) credentials;
			if (!pair[1].equals(users.getProperty(pair[0]))) {
				throw new SecurityException("wrong user or password");
			}
			return new Subject();
		});
		JMXConnectorServerFactory.newJMXConnectorServer(
				new JMXServiceURL("service:jmx:rmi:///jndi/rmi://127.0.0.1:8080/jmxrmi"), env, mbs).start();
		System.out.println("JMX: service:jmx:rmi:///jndi/rmi://127.0.0.1:8080/jmxrmi");
	}
}
