/*
 * Example client flow: log in to a chosen domain, wrap the bindings in CCService, print local OS
 * and host details, query one record by id, then insert a record.
 */
package com.zentario.client;

import java.net.InetAddress;
import java.net.MalformedURLException;
import java.net.UnknownHostException;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CCWSExample {

	/**
	 * 服务端调用
	 * @throws UnknownHostException 
	 */
	public static void main(String[] args) throws MalformedURLException, UnknownHostException {
		//用户登录CRM
		CCLogin ccl = new CCLogin("https://app1.vendor.example:8080");	//选择登录域名
		// With a domain given to the constructor, login skips the service lookup. If it returns
		// null, the CCService constructor below fails with a NullPointerException.
		Bindings binding = ccl.login("testuser@vendor.example","<password>");	//执行登录
		
		//建立CRM服务连接
		CCService ccs = new CCService(binding);
		
		
		System.out.println(getOSName());
		
		InetAddress addr = InetAddress.getLocalHost();
		String ip = addr.getHostAddress();
		String address = addr.getHostName();
		
		// IP and host name are concatenated with no separator.
		System.out.println(ip+address);
		
		
		//按id查询对象记录
		List<Map> result = ccs.cquery("casetj", " id='a74201300000875186jb' ");
		System.out.println("返回记录："+result.size());
		// The emptiness check keeps get(0) from throwing when no record matches the id.
		if (!result.isEmpty()) {
			System.out.println(result.get(0));
		}
		//通过CCWS插入业务对象
		HashMap ccobj = new HashMap();
		// The CCObjectAPI entry names the target object type for the insert. The other entries are
		// field values.
		ccobj.put("CCObjectAPI", "casetj");
		ccobj.put("name", "这是一个通过CCWS插入的记录"+new Date());
		
		
		ccs.insert(ccobj);
	}
	public static String getOSName(){   
        return System.getProperty("os.name").toLowerCase(); 
        
	}
	

}
