/*
 * Builds a Hessian client proxy for CCWService at domain plus "/ccwservice". Each getSvcMan call
 * creates a new factory and proxy.
 */
package com.zentario.service;

import com.caucho.hessian.client.HessianProxyFactory;

import java.net.MalformedURLException;

public class ServiceCaller{
	private String domain;
	
	public ServiceCaller(String domain){
		this.domain= domain;
	}
	public CCWService getSvcMan() {
		// for ccwserver
		String url = this.domain + "/ccwservice";
		HessianProxyFactory factory = new HessianProxyFactory();
		CCWService ccc = null;
		try {
			ccc = (CCWService) factory.create(CCWService.class, url);
		} catch (MalformedURLException e) {
			// A malformed URL is only printed, and the method then returns null.
			e.printStackTrace();
		}
		return ccc;
	}
	
}
