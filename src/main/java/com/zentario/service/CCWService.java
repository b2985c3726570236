/*
 * Declares the remote contract for account login and lookup, map-based business object queries and
 * changes in single and batch forms, file upload and download, and log writing and reading.
 * Objects and query rows travel as raw Maps, and most changes report their outcome as a string.
 */
package com.zentario.service;

import java.io.InputStream;
import java.util.List;
import java.util.Map;

public interface CCWService {
	public String getBinding();

	public void setBinding(String binding);

	public String forgotPassword(String domain,
			String dbindex, String username, String lang, Map clientInfo);

	/**
	 * In CCWServiceImpl this returns the account's service address only when the password matches,
	 * and ccWSLogin builds on it.
	 */
	public String getServiceURL(String username, String password);

	public String ccWSLogin(String userId, String password,
			String loginType);

	public String ccWSLoginWithClientInfo(String userId,
			String password, Map clientInfoMap);

	/**
	 * In CCWServiceImpl, expression is SQL that is ANDed with a filter excluding soft-deleted
	 * rows.
	 */
	public List<Map> cquery(String objectApiName, String expression);

	public List cqlQuery(String objectApiName, String cql);

	/**
	 * In CCWServiceImpl, the map's CCObjectAPI entry names the target table, its other entries are
	 * columns, and the result is "success" or "fail".
	 */
	public String insert(Map ccobj);

	public String update(Map ccobj);

	public String delete(Map ccobj);

	/**
	 * Batch forms apply the single operation to each map and report "fail" if any one failed.
	 */
	public String batchInsert(List<Map> ccobjs);

	public String batchUpdate(List<Map> ccobjs);

	public String batchDelete(List<Map> ccobjs);

	public String uploadFile(Map metaInfo, InputStream data);

	/**
	 * Callers must handle a null array, returned when no file has that id.
	 */
	public byte[] downloadFile(String orgId, String GridFSFileID);
    public List<Map> queryFileList(Map condition);
    
    public void wServerRunningStatusLog(Map wserverInfo);
	public List<Map> getServerRunningStatusLog(String timeFrom, String timeTo,
			String orgID,String orderBy);
	
	public void wCommonLog(String tableName, Map info);
	public List<Map> commonSearch(String tableName, Map condition,String limit,String sortBy,String orderBy);
	
	public List<Map> getEnterLogs(String orgId,String loginType,String loginSuccess);
	public List<Map> getOrgLoginCounter(String timeFrom,String timeTo,String masterNoEq,String orderBy) ;
	public void recordCCLog(String loginOrgID, String operateUser, String operateTime, String operateType, String doWhat, String result);
	public void getCCLogInfos();
	public void setEnteryLogs(String orgID, String orgName,String loginUser, String loginTime, String loginSrcIP, String loginType, String isSuccess,String userExplorer,String userSystem,String clientInfo);
	}
