/*
 * Logs a user in over Hessian and packs the returned session string and the CCWService proxy into
 * a Bindings map, which CCService reads. The two-argument login on a default instance first asks
 * the fixed login host for the user's service URL, then logs in at that URL plus /ccwservice. The
 * three-argument login and forgotPassword use the stored domain directly. On MalformedURLException
 * both login methods return null and forgotPassword returns fail.
 */
package com.zentario.client;

import com.caucho.hessian.client.HessianProxyFactory;
import com.zentario.service.CCWService;

import java.net.MalformedURLException;
import java.util.Map;

/**
 * 用户登录的API入口
 */
public class CCLogin {

	private String domain;

	private String loginType;

	public CCLogin() {
		domain = "https://login.vendor.example";
		// UNAUTH is what makes the two-argument login run the service-URL lookup before logging
		// in.
		loginType = "UNAUTH";
	}

	/**
	 * 构造函数
	 * 
	 * @param domain
	 *            API服务器的根域名
	 */
	public CCLogin(String domain) {
		// loginType stays null here, so the lookup is skipped and this domain is used as given.
		this.domain = domain;
	}

	/**
	 * 执行用户登录，
	 * 
	 * 与没有客户端信息种子的登录所返回的服务连挂载点为绑定的服务器根域名+/ccwservice.
	 * 
	 * @param username
	 *            用户名
	 * @param password
	 *            密码
	 * @return 服务连挂载点
	 */

	public Bindings login(String username, String password) {

		// 获取http代理
		HessianProxyFactory factory = new HessianProxyFactory();
		Bindings bindingMap = new Bindings();

		try {
			if ("UNAUTH".equals(this.loginType)) {
				// 先向登录服务器查询用户所属的服务地址
				CCWService ccc = (CCWService) factory.create(CCWService.class,
						"https://login.vendor.example/ccwservice");
				String serviceURL = ccc.getServiceURL(username, password);

				// A found URL replaces domain on this instance, so later forgotPassword or
				// three-argument login calls go there too. A null answer keeps the current domain.
				if (serviceURL != null)
					domain = serviceURL;
			}

			String url = domain + "/ccwservice";
			CCWService ccc = (CCWService) factory.create(CCWService.class, url);
			String binding = ccc.ccWSLogin(username, password, "");

			// CCService's constructor reads both keys and calls setBinding on the proxy, so both
			// must be present in the returned map.
			bindingMap.put(Bindings.CCSID, binding);
			bindingMap.put(Bindings.SVCMAN, ccc);

			return bindingMap;
		} catch (MalformedURLException e) {

			e.printStackTrace();
			return null;
		}
	}

	/**
	 * 执行用户登录
	 * 
	 * @param username
	 *            用户信息
	 * @param password
	 *            密码
	 * @param clientInfo
	 *            客户端信息
	 * @return 服务连挂载点
	 */
	public Bindings login(String username, String password, Map clientInfo) {
		String url = domain + "/ccwservice";
		HessianProxyFactory factory = new HessianProxyFactory();
		Bindings bindingMap = new Bindings();
		try {
			CCWService ccc = (CCWService) factory.create(CCWService.class, url);

			String binding = ccc.ccWSLoginWithClientInfo(username, password,
					clientInfo);

			bindingMap.put(Bindings.CCSID, binding);
			bindingMap.put(Bindings.SVCMAN, ccc);

			return bindingMap;
		} catch (MalformedURLException e) {

			e.printStackTrace();
			return null;
		}
	}

	/**
	 * 发送忘记密码请求，服务地址无效时返回fail
	 */
	public String forgotPassword(String dbindex, String username, String lang,
			Map map) {

		String url = domain + "/ccwservice";
		HessianProxyFactory factory = new HessianProxyFactory();
		String ret = "fail";
		try {
			CCWService ccc = (CCWService) factory.create(CCWService.class, url);

			// The current domain is sent along with the request. Whatever the service returns,
			// including null, replaces the default fail.
			ret = ccc.forgotPassword(domain, dbindex, username, lang, map);
			return ret;
		} catch (MalformedURLException e) {

			e.printStackTrace();
			return ret;
		}
	}

}
