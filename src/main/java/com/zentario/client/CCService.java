package com.zentario.client;

import com.zentario.service.CCWService;

import java.util.List;
import java.util.Map;

/**
 * 代理对象，提供对象biz调用
 */
public class CCService {
	
	private String ccsid;

	private CCWService ccws;
	
	

	/**
	 * Fails with a NullPointerException when login returned null.
	 */
	public CCService (Bindings binding) {
		
		this.ccsid = (String)binding.get(Bindings.CCSID);
		this.ccws = (CCWService)binding.get(Bindings.SVCMAN);
		// The session id is set on the shared proxy, so every later call through it carries this
		// binding.
		this.ccws.setBinding(ccsid);
	}
	
	/**
	 * 综合查询对象
	 * 
	 * @param objectApiName 业务对象API名称
	 * @param expression 查询表达式
	 * @return 查询表达式下的数据，每个记录为一个map
	 */
	public List<Map> cquery(String objectApiName, String expression) {

		return ccws.cquery(objectApiName, expression);
	}
	
	/**
	 * CQL查询
	 * @param objectApiName 业务对象API名称
	 * @param cql CQL查询语句
	 * @return 查询结果，每个记录为一个map
	 */
	public List<Map> cqlQuery(String objectApiName, String cql) {
		return ccws.cqlQuery(objectApiName, cql);
	}
	/**
	 * 插入新的业务对象
	 * @param ccobj 新的业务对象数据
	 * @return 结果代码
	 */
	public String insert(Map ccobj) {
		return ccws.insert(ccobj);
	}
	
	/**
	 * 更新业务对象
	 * @param ccobj 业务对象数据更新
	 * @return 结果代码
	 */
	public String update(Map ccobj) {
		return ccws.update(ccobj);
	}
	
	/**
	 * 删除业务对象
	 * @param ccobj 要删除的业务对象数据
	 * @return 结果代码
	 */
	public String delete(Map ccobj) {
		return ccws.delete(ccobj);
	}
	
	/**
	 * 批量插入新的业务对象
	 * @param ccobjs 新的业务对象数据
	 * @return 结果代码
	 */
	public String insert(List<Map> ccobjs) {
		return ccws.batchInsert(ccobjs);
	}
	
	/**
	 * 批量更新业务对象
	 * @param ccobjs 业务对象数据更新
	 * @return 结果代码
	 */
	public String update(List<Map> ccobjs) {
		return ccws.batchUpdate(ccobjs);
	}

	
}
