/*
 * Ad hoc checks. main asks a local endpoint for a user's service URL and prints the result.
 * testLogin logs in with the client-info variant, runs a CQL query and prints each row.
 */
package com.zentario.client;

import com.zentario.service.CCWService;
import com.zentario.service.ServiceCaller;

import java.net.InetAddress;
import java.util.List;
import java.util.Map;

public class Test {

	public static void main(String[] args) {
		ServiceCaller cclogsvc = new ServiceCaller("http://localhost:9001/ssl");
		CCWService ccwsvc = cclogsvc.getSvcMan();
		// Prints null when the service knows no URL for the user.
		String serviceURL = ccwsvc.getServiceURL("admin@customer2.example","<password>");
		System.out.println(serviceURL);
	}
	
	public static void testLogin() throws Exception{
		CCLogin ccl = new CCLogin("http://crm.customer.example");	//选择登录域名
		// Passing null as clientInfo hands the service no client details.
		Bindings binding = ccl.login("dbadmin@customer.example","<password>",null);	//执行登录
		
		//建立CRM服务连接
		
        CCService ccs = new CCService(binding);
        
        // 查询上一日创建且未删除的记录
        List<Map> cqlResult = ccs.cqlQuery("bgd", "select  id, name , zycid__c as zycid from bgd__ccobj where to_date(to_char(createdate,'yyyy-mm-dd'),'yyyy-mm-dd')" +
				" = to_date(to_char(sysdate-1,'yyyy-mm-dd'),'yyyy-mm-dd')" +
				" and is_deleted='0' order by id__c");
        for(Map mm : cqlResult){
        	System.out.println(mm);
        }
        
        System.out.println("===============");
		
        
        InetAddress addr = InetAddress.getLocalHost();
		addr.getHostAddress();
		addr.getHostName();
	}
	
	public static String getOSName(){
		return System.getProperty("os.name").toLowerCase();
	}
	
}
