/*
 * Monitoring experiments. One method prints local JVM thread and heap figures and then opens an
 * authenticated JMX connection to query a Tomcat thread-pool MBean. The others write one
 * server-status record to the log service over Hessian and read the newest records back.
 */
package com.zentario.monitor;

import com.caucho.hessian.client.HessianProxyFactory;
import com.zentario.service.CCWService;

import java.lang.management.ManagementFactory;
import java.lang.management.MemoryMXBean;
import java.lang.management.MemoryUsage;
import java.lang.management.ThreadMXBean;
import java.net.InetAddress;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.management.MBeanServerConnection;
import javax.management.ObjectName;
import javax.management.remote.JMXConnector;
import javax.management.remote.JMXConnectorFactory;
import javax.management.remote.JMXServiceURL;

public class TestMon {

	public static void main(String[] args) throws Exception{
		getJVMInfo();
	}
	
	public static void getJVMInfo() throws Exception{
		//获取JVM使用情况
		MemoryMXBean memorymbean = ManagementFactory.getMemoryMXBean();  
		ThreadMXBean threadmxbean = ManagementFactory.getThreadMXBean();
		System.out.println(threadmxbean.getThreadCount());
		System.out.println(threadmxbean.getDaemonThreadCount());
		System.out.println(threadmxbean.getTotalStartedThreadCount());
		MemoryUsage usage = memorymbean.getHeapMemoryUsage();  
		// Dividing twice by 1024.0 converts bytes to megabytes: 268435456 bytes prints as 256.0.
		// Init and max can be -1 when undefined, which prints as a tiny negative number.
		System.out.println("INIT HEAP: " +  usage.getInit()/1024.0/1024.0);  
		System.out.println("=============================");  
		System.out.println("MAX HEAP: " + usage.getMax()/1024.0/1024.0);  
		System.out.println("=============================");  
		System.out.println("USE HEAP: " + usage.getUsed()/1024.0/1024.0);  
		System.out.println("\nFull Information:");  
		System.out.println("Heap Memory Usage: " + memorymbean.getHeapMemoryUsage());  
		System.out.println("Non-Heap Memory Usage: " + memorymbean.getNonHeapMemoryUsage());  
		
		String jmxURL = "service:jmx:rmi:///jndi/rmi://127.0.0.1:8080/jmxrmi"; 
        JMXServiceURL serviceURL = new JMXServiceURL(jmxURL);
        Map map = new HashMap();
        String[] credentials = new String[]{"monitorRole","<password>"};
        // The credentials array goes under the standard JMX credentials key, which a
        // password-authenticated RMI connector reads when connecting.
        map.put("jmx.remote.credentials", credentials);
        JMXConnector connector = JMXConnectorFactory.connect(serviceURL,map);
        try {
        	MBeanServerConnection mbsc = connector.getMBeanServerConnection();
		
        	ObjectName threadObjName = new ObjectName("Catalina:type=ThreadPool,name=http-8080");
        
        	// Throws InstanceNotFoundException if no connector with that name is registered. The
        	// finally block still closes the connector.
        	mbsc.getMBeanInfo(threadObjName);
        } finally {
        	connector.close();
        }
	}
	
	public static void wServerLog(){
		String url = "http://logs.vendor.example/ccwservice";
		HessianProxyFactory factory = new HessianProxyFactory();
		try {
		CCWService ccc = (CCWService) factory.create(CCWService.class,
				url);
		
		Map serverInfo = new HashMap();
		Runtime rt = Runtime.getRuntime();
		serverInfo.put("reportTime", new Date());
		// The InetAddress toString form is host name/IP, for example host01.example/203.0.113.25.
		serverInfo.put("serverIpAddress", InetAddress.getLocalHost().toString());
		serverInfo.put("serverOsName", System.getProperty("os.name"));
		// The processor count is stored as a boxed Integer.
		serverInfo.put("serverCPUCoreNumber", rt.availableProcessors());
		ccc.wServerRunningStatusLog(serverInfo);
		
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	
	public static void getServerLog(){
		String url = "http://logs.vendor.example/ccwservice";
		HessianProxyFactory factory = new HessianProxyFactory();
		try {
		CCWService ccc = (CCWService) factory.create(CCWService.class,
				url);
		
		// An empty HashMap passes no filter criteria. The three strings go through unchanged as
		// the service expects them.
		List<Map> listMap = ccc.commonSearch("ccServerRunningStatusLogInfo", new HashMap(), "10", "recordTime", "down");
		System.out.println(listMap);
		}catch(Exception e){
			e.printStackTrace();
		}
	}
}
