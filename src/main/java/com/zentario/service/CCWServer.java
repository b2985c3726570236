/*
 * Serves CCWService over Hessian on each given URL, on plain HTTP or HTTPS, with one server per
 * port and a /ccwservice context under each URL's path. Every request, on any port or path, goes
 * through the same HessianSkeleton wrapping a single CCWServiceImpl. The first URL that names a
 * port decides whether that port's server is HTTP or HTTPS. Later URLs on the same port only add
 * contexts. Servers are started before their contexts are added, and main returns while they keep
 * serving.
 */
package com.zentario.service;

import com.caucho.hessian.server.HessianSkeleton;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URL;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import javax.net.ssl.SSLContext;

/**
 * 在给定的各个域名上提供ccwservice服务，例如 http://logs.vendor.example 或
 * https://app1.vendor.example:8080；https的密钥取自JVM的标准key store设置
 */
public class CCWServer {

	public static void main(String[] domains) throws Exception {
		System.setProperty("sun.net.httpserver.nodelay", "true");
		HessianSkeleton skeleton = new HessianSkeleton(new CCWServiceImpl(), CCWService.class);
		HttpHandler handler = exchange -> {
			// The reply is buffered because sendResponseHeaders needs its exact length before any
			// body bytes are written.
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			try {
				skeleton.invoke(exchange.getRequestBody(), out);
			} catch (Exception e) {
				throw new IOException(e);
			}
			exchange.sendResponseHeaders(200, out.size());
			out.writeTo(exchange.getResponseBody());
			exchange.close();
		};
		Map<Integer, HttpServer> servers = new HashMap<Integer, HttpServer>();
		Set<String> served = new HashSet<String>();
		for (String domain : domains) {
			URL url = new URL(domain);
			int port = url.getPort() < 0 ? url.getDefaultPort() : url.getPort();
			if (!servers.containsKey(port)) {
				HttpServer server;
				if ("https".equals(url.getProtocol())) {
					HttpsServer https = HttpsServer.create(new InetSocketAddress(port), 0);
					https.setHttpsConfigurator(new HttpsConfigurator(SSLContext.getDefault()));
					server = https;
				} else {
					server = HttpServer.create(new InetSocketAddress(port), 0);
				}
				server.start();
				servers.put(port, server);
			}
			// Keyed as port plus path, for example "9001/ssl", so a repeated URL does not call
			// createContext twice for the same path, which HttpServer rejects with an exception.
			if (served.add(port + url.getPath())) {
				servers.get(port).createContext(url.getPath() + "/ccwservice", handler);
			}
			System.out.println("ccwservice: " + domain + "/ccwservice");
		}
	}
}
