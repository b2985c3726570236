/*
 * Keys under which CCLogin stores the session id and service proxy.
 */
package com.zentario.client;

import java.util.HashMap;

public class Bindings extends HashMap {
	
	/**
	 * 后端服务身份标识
	 */
	public static final String CCSID = "CCSID";

	/**
	 * 服务代理对象
	 */
	public static final String SVCMAN = "SVCMAN";
}
