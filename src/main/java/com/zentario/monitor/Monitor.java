/*
 * A TimerTask whose every run just calls TestMon.wServerLog once.
 */
package com.zentario.monitor;

import java.util.TimerTask;

/**
 * 定时任务：上报本机的运行状态
 */
public class Monitor extends TimerTask {

	public void run() {
		TestMon.wServerLog();
	}
}
