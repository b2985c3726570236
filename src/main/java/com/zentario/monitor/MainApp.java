/*
 * Starts a Timer that runs Monitor about at the next whole minute and then every 60 seconds.
 */
package com.zentario.monitor;

import java.util.Calendar;
import java.util.Timer;

public class MainApp {

	public static void main(String[] args) {
		Calendar calendar = Calendar.getInstance();
		long t1 = calendar.get(Calendar.SECOND);
		// 延迟到下一个整分钟开始，之后每分钟执行一次
		long delayMilliSeconds = (60-t1)*1000;
		Timer timer = new Timer();
		
		// schedule uses fixed delay: each period counts from when the previous run actually
		// started, so runs can drift. The Timer thread is non-daemon, so it keeps the JVM alive.
		timer.schedule(new Monitor(), delayMilliSeconds,60000);
	}
}
