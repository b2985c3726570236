/*
 * Implements the service over one in-memory H2 connection in Oracle mode, seeded by the ccws.sql
 * classpath script, so stored data lasts only as long as the instance. Public methods build SQL
 * text from table names and map keys, then hand values to execute for changes or query for reads.
 * Both go through prepare, which binds the values in order, and both wrap SQLException in
 * RuntimeException. Object tables carry a __ccobj suffix and an is_deleted flag: delete sets it to
 * '1', and cquery returns only rows where it is '0'.
 */
package com.zentario.service;

import com.zentario.client.CCTest;

import java.io.FileReader;
import java.io.InputStream;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.UUID;
import java.util.function.Function;

/**
 * ccwservice的实现：业务对象和日志存放在内嵌的H2数据库中，账号读自ccws.accounts设置所指的文件
 * (用户名=密码 服务地址)。
 */
public class CCWServiceImpl implements CCWService {
	private String binding;

	/**
	 * Maps each user name to "password serviceAddress". It is loaded once in the constructor and
	 * read by getServiceURL and forgotPassword.
	 */
	private Properties accounts = new Properties();

	/**
	 * Every statement in this class runs on this single connection; closing it would discard the
	 * unnamed in-memory database.
	 */
	private Connection db;

	public CCWServiceImpl() throws Exception {
		accounts.load(new FileReader(System.getProperty("ccws.accounts", "accounts.properties")));
		// DATABASE_TO_LOWER lowercases unquoted identifiers, so row maps from query are keyed in
		// lowercase, as downloadFile's get("data") relies on.
		db = DriverManager.getConnection("jdbc:h2:mem:;MODE=Oracle;DATABASE_TO_LOWER=TRUE");
		// The tables used below must come from this script, since nothing else here creates them.
		db.createStatement().execute("runscript from 'classpath:/ccws.sql'");
	}

	public String getBinding() {
		return binding;
	}

	public void setBinding(String binding) {
		this.binding = binding;
	}

	public String ccWSLogin(String userId, String password, String loginType) {
		// The token is a fresh random UUID that is not stored, and loginType is ignored.
		return getServiceURL(userId, password) == null ? null : UUID.randomUUID().toString();
	}

	public String ccWSLoginWithClientInfo(String userId, String password,
			Map clientInfoMap) {
		return ccWSLogin(userId, password, null);
	}

	public String forgotPassword(String domain, String dbindex, String username,
			String lang, Map clientInfo) {
		if (!accounts.containsKey(username)) {
			return "fail";
		}
		System.out.println("To " + username + ": reset your password at " + domain);
		return "success";
	}

	public String getServiceURL(String username, String password) {
		// Example: an entry u1=pw1 url1 splits to [pw1, url1] and returns url1. An unknown user
		// splits to a single empty string, so the length check gives null, and an entry with no
		// address also gives null.
		String[] account = accounts.getProperty(username, "").split(" ");
		return account[0].equals(password) && account.length > 1 ? account[1] : null;
	}

	public List cquery(String objectApiName, String expression) {
		// The parentheses keep an OR inside expression from bypassing the is_deleted test.
		return query("select * from " + objectApiName + "__ccobj where is_deleted='0' and ("
				+ expression + ")");
	}

	public List cqlQuery(String objectApiName, String cql) {
		// Runs cql as given: objectApiName is not used and soft-deleted rows are not filtered out.
		return query(cql);
	}

	public String insert(Map ccobj) {
		// Working on a copy means removing CCObjectAPI and adding the system columns never alters
		// the caller's map.
		Map fields = new HashMap(ccobj);
		String table = fields.remove("CCObjectAPI") + "__ccobj";
		fields.put("id", UUID.randomUUID().toString());
		fields.put("createdate", new Date());
		fields.put("is_deleted", "0");
		// The generated id is not returned; the result only says whether a row was inserted.
		return result(store(table, fields));
	}

	public String update(Map ccobj) {
		Map fields = new HashMap(ccobj);
		String table = fields.remove("CCObjectAPI") + "__ccobj";
		// Taking id out keeps it out of the SET list, and appending it last matches the trailing
		// where id=?. Example: {CCObjectAPI:a, id:7, name:x} gives "update a__ccobj set name=?
		// where id=?" with [x, 7]. At least one other field is needed, or the SET clause is empty.
		Object id = fields.remove("id");
		List values = new ArrayList(fields.values());
		values.add(id);
		return result(execute("update " + table + " set " + String.join("=?,", fields.keySet())
				+ "=? where id=?", values.toArray()));
	}

	public String delete(Map dobj) {
		// A soft delete: the row stays but cquery skips it. The result is "fail" when no row has
		// that id.
		return result(execute("update " + dobj.get("CCObjectAPI")
				+ "__ccobj set is_deleted='1' where id=?", dobj.get("id")));
	}

	public String batchInsert(List<Map> ccobjs) {
		return each(ccobjs, this::insert);
	}

	public String batchUpdate(List<Map> ccobjs) {
		return each(ccobjs, this::update);
	}

	public String batchDelete(List<Map> ccobjs) {
		return null;
	}

	public void recordCCLog(String orgID, String operateUser,
			String operateTime, String operateType, String doWhat, String result) {
		// Values bind by position, so the argument order must match ccLog's column order.
		execute("insert into ccLog values (?,?,?,?,?,?)", orgID, operateUser, operateTime,
				operateType, doWhat, result);
	}

	public void getCCLogInfos() {
		for (Map log : query("select * from ccLog")) {
			System.out.println(log);
		}
	}

	public void setEnteryLogs(String orgID, String orgName, String loginUser,
			String loginTime, String loginSrcIP, String loginType,
			String isSuccess, String userExplorer, String userSystem,
			String clientInfo) {
		// Binds by position like recordCCLog, so the ten arguments must follow ccEnteryLog's
		// column order.
		execute("insert into ccEnteryLog values (?,?,?,?,?,?,?,?,?,?)", orgID, orgName, loginUser,
				loginTime, loginSrcIP, loginType, isSuccess, userExplorer, userSystem, clientInfo);
	}

	public String uploadFile(Map info, InputStream fileInputStream) {
		// This id is the key downloadFile later looks up.
		String id = UUID.randomUUID().toString();
		try {
			// Any failure is rethrown unchecked, so a failed upload returns no id.
			execute("insert into ccFile values (?,?,?,?)", id, info.get("fileName"),
					info.get("filePath"), CCTest.readInputStream(fileInputStream));
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
		return id;
	}

	public byte[] downloadFile(String FileCollectionName, String GridFSFileID) {
		// FileCollectionName is not used; the file is found by id alone.
		List<Map> files = query("select data from ccFile where id=?", GridFSFileID);
		return files.isEmpty() ? null : (byte[]) files.get(0).get("data");
	}

	public void wServerRunningStatusLog(Map wserverInfo) {
		// The copy gets recordTime added, and store turns every key into a column name.
		Map log = new HashMap(wserverInfo);
		log.put("recordTime", new Date());
		store("ccServerRunningStatusLogInfo", log);
	}

	public List<Map> getServerRunningStatusLog(String timeFrom, String timeTo,
			String orgID,String orderBy) {
		return null;
	}

	public void wCommonLog(String tableName, Map info) {
		
		
	}

	public List<Map> commonSearch(String tableName, Map condition, String limit,
			String sortBy, String orderBy) {
		// The condition values bind first and the limit last, matching the placeholder order.
		// limit must parse as an int, or NumberFormatException is thrown.
		List values = new ArrayList(condition.values());
		values.add(Integer.valueOf(limit));
		String where = condition.isEmpty() ? ""
				: " where " + String.join("=? and ", condition.keySet()) + "=?";
		// Example: condition {org:o1}, limit "10", sortBy time, orderBy "down" gives "select *
		// from t where org=? order by time desc fetch first ? rows only" with [o1, 10]. Any other
		// orderBy sorts ascending.
		return query("select * from " + tableName + where + " order by " + sortBy
				+ ("down".equals(orderBy) ? " desc" : "") + " fetch first ? rows only", values.toArray());
	}

	public List<Map> getEnterLogs(String orgId, String loginType,
			String loginSuccess) {
		
		return null;
	}

	public List<Map> getOrgLoginCounter(String timeFrom, String timeTo,
			String masterNoEq, String orderBy) {
		
		return null;
	}

	public List<Map> queryFileList(Map condition) {		
		return null;
	}

	private static String result(int rows) {
		return rows > 0 ? "success" : "fail";
	}

	private static String each(List<Map> ccobjs, Function<Map, String> change) {
		boolean success = true;
		for (Map ccobj : ccobjs) {
			// Using &= instead of returning early means every object is still tried after a
			// failure. An empty list yields "success".
			success &= "success".equals(change.apply(ccobj));
		}
		return success ? "success" : "fail";
	}

	private int store(String table, Map fields) {
		// Example: three fields give "(a,b,c) values (?,?,?)". Keys and values come from the same
		// map, so their orders line up. insert and wServerRunningStatusLog always add keys, which
		// keeps size at least 1; an empty map would make repeat throw.
		return execute("insert into " + table + " (" + String.join(",", fields.keySet())
				+ ") values (" + "?,".repeat(fields.size() - 1) + "?)", fields.values().toArray());
	}

	private int execute(String sql, Object... values) {
		// try-with-resources closes the statement even when the update fails.
		try (PreparedStatement statement = prepare(sql, values)) {
			return statement.executeUpdate();
		} catch (SQLException e) {
			throw new RuntimeException(e);
		}
	}

	private List<Map> query(String sql, Object... values) {
		List<Map> rows = new ArrayList<Map>();
		// Closing the statement also closes its ResultSet.
		try (PreparedStatement statement = prepare(sql, values)) {
			ResultSet rs = statement.executeQuery();
			ResultSetMetaData columns = rs.getMetaData();
			while (rs.next()) {
				Map row = new LinkedHashMap();
				for (int i = 1; i <= columns.getColumnCount(); i++) {
					// Column labels become the keys, and LinkedHashMap keeps them in select order.
					row.put(columns.getColumnLabel(i), rs.getObject(i));
				}
				rows.add(row);
			}
		} catch (SQLException e) {
			throw new RuntimeException(e);
		}
		return rows;
	}

	private PreparedStatement prepare(String sql, Object... values) throws SQLException {
		PreparedStatement statement = db.prepareStatement(sql);
		for (int i = 0; i < values.length; i++) {
			// JDBC parameters count from 1.
			statement.setObject(i + 1, values[i]);
		}
		return statement;
	}
}
