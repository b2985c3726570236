package com.zentario.service;

import java.io.InputStream;
import java.util.List;
import java.util.Map;

/**
 * Every method here is a stub that returns null or does nothing, and the binding field is never
 * read or written.
 */
public class CCWServiceImpl implements CCWService {
	private String binding;

	public String getBinding() {
		// Always null, even after setBinding, because the setter discards its argument.
		return null;
	}

	public void setBinding(String binding) {
	}

	public String ccWSLogin(String userId, String password, String loginType) {
		return null;
	}

	public String ccWSLoginWithClientInfo(String userId, String password,
			Map clientInfoMap) {
		return null;
	}

	public String forgotPassword(String orgid, String uname, String lang,
			String loginType, Map clientInfo) {
		return null;
	}

	public String getServiceURL(String uName, String loginType) {
		return null;
	}

	/**
	 * Always null, never an empty list, so callers iterating the result without a null check will
	 * throw.
	 */
	public List cquery(String serviceURL, String sessionkey) {
		return null;
	}

	public List cqlQuery(String serviceUrl, String objectApiName) {
		return null;
	}

	public String insert(Map ccobj) {
		return null;
	}

	public String update(Map ccobj) {
		return null;
	}

	public String delete(Map dobj) {
		return null;
	}

	public String batchInsert(List<Map> ccobjs) {
		return null;
	}

	public String batchUpdate(List<Map> ccobjs) {
		return null;
	}

	public String batchDelete(List<Map> ccDelobjtList) {
		return null;
	}

	/**
	 * Log data passed in is dropped.
	 */
	public void recordCCLog(String orgID, String operateUser,
			String operateTime, String operateType, String doWhat, String resunt) {
	}

	public void getCCLogInfos() {
	}

	public void setEnteryLogs(String orgID, String orgName, String loginUser,
			String loginTime, String loginSrcIP, String loginType,
			String isSuccess, String userExplorer, String userSystem,
			String clientInfo) {
	}

	/**
	 * The stream is neither read nor closed here, so the caller still owns it.
	 */
	public String uploadFile(Map info, InputStream fileInputStream) {
		
		return null;
	}

	public byte[] downloadFile(String FileCollectionName, String GridFSFileID) {
		
		return null;
	}

	public void wServerRunningStatusLog(Map wserverInfo) {
		
		
	}

	public List<Map> getServerRunningStatusLog(String timeFrom, String timeTo,
			String orgID,String orderBy) {
		return null;
	}

	public void wCommonLog(String tablaName, Map info) {
		
		
	}

	public List<Map> commonSearch(String tableName, Map condition, String limit,
			String sortBy, String orderBy) {
		
		return null;
	}

	public List<Map> getEnterLogs(String orgId, String loginType,
			String loginSuccess) {
		
		return null;
	}

	public List<Map> getOrgLoginCounter(String timeFrom, String timeTo,
			String masterNoEq, String orderBy) {
		
		return null;
	}

	/**
	 * Returns null for every condition, including an empty one.
	 */
	public List<Map> queryFileList(Map condition) {		
		return null;
	}
}
