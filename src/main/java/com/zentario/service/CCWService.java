package com.zentario.service;

import java.io.InputStream;
import java.util.List;
import java.util.Map;

/**
 * Remote contract for the ccwservice endpoint; ServiceCaller builds a Hessian proxy from this
 * interface, so both sides must keep matching signatures.
 */
public abstract interface CCWService {
	public abstract String getBinding();

	public abstract void setBinding(String paramString);

	public abstract String forgotPassword(String appAddressUrl,
			String accountID, String secKey, String loginType, Map clientInfo);

	public abstract String getServiceURL(String orgID, String loginType);

	public abstract String ccWSLogin(String paramString1, String paramString2,
			String paramString3);

	public abstract String ccWSLoginWithClientInfo(String paramString1,
			String paramString2, Map paramMap);

	/**
	 * Raw Map rows; keys are not typed, so callers must know field names.
	 */
	public abstract List<Map> cquery(String paramString1, String paramString2);

	public abstract List cqlQuery(String paramString1, String paramString2);

	public abstract String insert(Map paramMap);

	public abstract String update(Map paramMap);

	public abstract String delete(Map paramMap);

	public abstract String batchInsert(List<Map> paramList);

	public abstract String batchUpdate(List<Map> paramList);

	public abstract String batchDelete(List<Map> paramList);

	public abstract String uploadFile(Map metaInfo, InputStream data);

	/**
	 * Callers must handle a null array, returned when no file has that id.
	 */
	public abstract byte[] downloadFile(String orgId, String GridFSFileID);
    public List<Map> queryFileList(Map condition);
    
    public void wServerRunningStatusLog(Map wserverInfo);
	/**
	 * Dates and sort order are passed as plain strings with no format enforced here.
	 */
	public List<Map> getServerRunningStatusLog(String timeFrom, String timeTo,
			String orgID,String ordeyBy);
	
	public void wCommonLog(String tablaName, Map info);
	/**
	 * Limit, sort field and order are plain strings; nothing here checks them before they are
	 * passed on.
	 */
	public List<Map> commonSearch(String tableName, Map condition,String limit,String sortBy,String orderBy);
	
	public List<Map> getEnterLogs(String orgId,String loginType,String loginSuccess);
	public List<Map> getOrgLoginCounter(String timeFrom,String timeTo,String masterNoEq,String orderBy) ;
	public void recordCCLog(String loginOrgID, String operateUser, String operateTime, String operateType, String doWhat, String result);
	public void getCCLogInfos();
	public void setEnteryLogs(String orgID, String orgName,String loginUser, String loginTime, String loginSrcIP, String loginType, String isSuccess,String userExplorer,String userSystem,String clientInfo);
	}
