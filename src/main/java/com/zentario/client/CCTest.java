/*
 * Manual drivers that call CCWService operations through ServiceCaller proxies: file upload and
 * download, bulk log writes, log reads and a filtered search. A small helper formats dates, and
 * another collects a stream into one byte array.
 */
package com.zentario.client;

import com.zentario.service.CCWService;
import com.zentario.service.ServiceCaller;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CCTest {

	public static void main(String[] args) throws Exception {
		long t1 = System.currentTimeMillis();
		updateFile();
		long t2 = System.currentTimeMillis();
		
		// Integer division truncates the elapsed time, so 1999 ms prints as 1 second.
		System.out.println("耗时："+((t2-t1)/1000)+"秒");
	}
	
	public static void updateFile() throws IOException{
		ServiceCaller sc = new ServiceCaller("http://test.vendor.example");
		
		CCWService ccws = sc.getSvcMan();
		File f = new File("Y:\\yy.mp3");
		InputStream data = new FileInputStream(f);
		
		Map m = new HashMap();
		m.put("fileName", "yy.mp3");
		m.put("filePath", "D:\\filesys");
		
		try {
			ccws.uploadFile(m, data);
		} finally {
			// Closing the stream in finally releases the file even when the upload throws.
			data.close();
		}
		
		
	}
	
	public static void downloadFile() throws Exception{
		ServiceCaller sc = new ServiceCaller("http://127.0.0.1:9001");
		
		CCWService ccws = sc.getSvcMan();
		byte[] buf = ccws.downloadFile(null, "");
		File file = new File("Y:\\FileSys\\222.jpg");
		BufferedOutputStream bufferedOutputStream = new BufferedOutputStream(new FileOutputStream(file));
		try {
			bufferedOutputStream.write(buf);
		} finally {
			// Closing the buffered stream flushes the written bytes to the file.
			bufferedOutputStream.close();
		}
	}
	
	/**
	 * Reads the stream in 50-byte chunks and grows the result by copying it into a new array after
	 * each read. For example, a 120-byte stream read as 50, 50 and 20 bytes yields arrays of 50,
	 * 100 and 120. An empty stream returns null.
	 */
	public static byte[] readInputStream(InputStream inputStream) throws Exception {  
		byte[] bytes = new byte[50];
		  
	    byte[] bytecount = null;  
	    int n = 0;  
	    int ilength = 0;
	    while ((n = inputStream.read(bytes)) >= 0) { 
	    	
	        if (bytecount !=null)
	            ilength = bytecount.length;  
	        byte[] tempbyte = new byte[ilength + n];  
	        if (bytecount != null)
	            System.arraycopy(bytecount, 0, tempbyte, 0, ilength);  
	        System.arraycopy(bytes, 0, tempbyte, ilength, n);  
	        bytecount = tempbyte;  
	    }  
	    return bytecount;  
	} 
	
	public static void recordLog(){
		long t1 = System.currentTimeMillis();
		// A new ServiceCaller and proxy are built on every pass. The user field runs from CC1 to
		// CC10000.
		for(int i=1;i<=10000;i++){
			
			ServiceCaller sc = new ServiceCaller("http://logs.vendor.example");
			CCWService ccws = sc.getSvcMan();
			ccws.recordCCLog("7","CC"+i,"","","组织7的用户在操作","成功");
		}
		long t2 = System.currentTimeMillis();
		
		System.out.println("耗时："+((t2-t1)/1000)+"秒");
	}
	
	public static void getCCLogInfos(){
		ServiceCaller sc = new ServiceCaller("http://127.0.0.1:8080");
		
		CCWService ccws = sc.getSvcMan();
		
		ccws.getCCLogInfos();
	}
	
	public static void setEnteryLog(){
		for(int i=1;i<=1000;i++){
			ServiceCaller sc = new ServiceCaller("http://logs.vendor.example");
			CCWService ccws = sc.getSvcMan();
			ccws.setEnteryLogs("vendor", "示例企业", "def"+i, formatDate(new Date()), "127.0.0.1", "CCWSAPI", "SUCCESS", "API", "WIN7", "Client Info");
		
		}
	}
	
	/**
	 * A new SimpleDateFormat is created per call because instances must not be shared across
	 * threads.
	 */
	public static String formatDate(Date date){
		SimpleDateFormat formate = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		return formate.format(date);
	}
	
	public static void commonSearch(){
		ServiceCaller sc = new ServiceCaller("http://logs.vendor.example");
		CCWService ccws = sc.getSvcMan();
		Map m = new HashMap();
		m.put("serverIpAddress", "host01.example/203.0.113.25");
		
		List<Map> serverRunningStatus = ccws.commonSearch("ccServerRunningStatusLogInfo", m, "1", "recordTime", "down");
		System.out.println(serverRunningStatus);
	}
}
