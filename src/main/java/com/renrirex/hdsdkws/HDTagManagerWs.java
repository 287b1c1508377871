/*
 * Exposes tag management as a SOAP RPC web service by forwarding each operation to the
 * HDTagManager of the connection held in the static HDConnectionFactoryWs.conn. Every operation
 * first re-reads that shared connection and its tag manager into instance fields, so a connection
 * set after publishing is picked up on the next call. Library failures surface in different ways:
 * mutating calls return a "fail!" string, lookups and queries return null, and the ID and
 * existence checks rethrow as WebServiceException. List parameters and results travel as JSON
 * strings converted with Gson.
 */
package com.renrirex.hdsdkws;

import com.renrirex.hdjni.HDErrcode;
import com.renrirex.jallalin.HDTagManager;
import com.renrirex.jallalin.common.HDQueryTagCondition;
import com.renrirex.jallalin.common.HDTagDataType;
import com.renrirex.jallalin.domain.alarm.HDAlarmTag;
import com.renrirex.jallalin.domain.data.HDBasicTag;
import com.renrirex.jallalin.domain.data.HDDataConnection;
import com.renrirex.jallalin.exception.JallaLinException;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

import javax.jws.WebMethod;
import javax.jws.WebService;
import javax.jws.soap.SOAPBinding;
import javax.xml.ws.Endpoint;
import javax.xml.ws.WebServiceException;

import org.apache.commons.lang3.tuple.ImmutablePair;

@WebService(serviceName = "HDTagManagerWs")
@SOAPBinding(style = SOAPBinding.Style.RPC) // 架构风格
public class HDTagManagerWs {

	/**
	 * Refreshed from the shared connection at the start of every operation, so the value left by a
	 * previous call is never relied on.
	 */
	private HDTagManager tm;
	private HDDataConnection conn;
	/**
	 * A single Gson instance, reused by the JSON-based operations to parse list parameters and
	 * serialize list results.
	 */
	private Gson gson = new Gson();

	@WebMethod
	public String addAlarmTag(HDAlarmTag alarmTag, long mask, long extmask) {
		// Reads the shared static connection here; if that field is still null,
		// conn.getTagManager() throws NullPointerException instead of returning a fail string.
		conn = HDConnectionFactoryWs.conn;
		tm = conn.getTagManager();
		try {
			tm.addAlarmTag(alarmTag, mask, extmask);
		} catch (JallaLinException e) {
			e.printStackTrace();
			return "addAlarmTag fail! ";
		}
		// The success text appends alarmTag through string concatenation, so it shows the object's
		// toString output.
		return "addAlarmTag succ: " + alarmTag;
	}

	@WebMethod
	public String addBasicTag(HDBasicTag basicTag, long mask, long extmask) {
		conn = HDConnectionFactoryWs.conn;
		tm = conn.getTagManager();
		try {
			tm.addBasicTag(basicTag, mask, extmask);
		} catch (JallaLinException e) {
			e.printStackTrace();
			return "addBasicTag fail! ";
		}
		return "addBasicTag succ: " + basicTag;
	}

	@WebMethod
	public String deleteAlarmTagById(int tagId) {
		conn = HDConnectionFactoryWs.conn;
		tm = conn.getTagManager();
		try {
			tm.deleteAlarmTagById(tagId);
		} catch (JallaLinException e) {
			e.printStackTrace();
			return "deleteAlarmTagById fail! ";
		}
		return "deleteAlarmTagById succ: " + tagId;
	}

	@WebMethod
	public String deleteAlarmTagByName(String tagName) {
		conn = HDConnectionFactoryWs.conn;
		tm = conn.getTagManager();
		try {
			tm.deleteAlarmTagByName(tagName);
		} catch (JallaLinException e) {
			e.printStackTrace();
			return "deleteAlarmTagByName fail! ";
		}
		return "deleteAlarmTagByName succ: " + tagName;
	}

	@WebMethod
	public String deleteBasicTagById(int tagId) {
		conn = HDConnectionFactoryWs.conn;
		tm = conn.getTagManager();
		try {
			// Basic tags are deleted by ID through the manager's deleteTagById, while the by-name
			// variant calls deleteBasicTagByName.
			tm.deleteTagById(tagId);
		} catch (JallaLinException e) {
			e.printStackTrace();
			return "deleteBasicTagById fail! ";
		}
		return "deleteBasicTagById succ: " + tagId;
	}

	@WebMethod
	public String deleteBasicTagByName(String tagName) {
		conn = HDConnectionFactoryWs.conn;
		tm = conn.getTagManager();
		try {
			tm.deleteBasicTagByName(tagName);
		} catch (JallaLinException e) {
			e.printStackTrace();
			return "deleteBasicTagByName fail! ";
		}
		return "deleteBasicTagByName succ: " + tagName;
	}

	@WebMethod
	public HDAlarmTag getAlarmTagById(int tagId) {
		conn = HDConnectionFactoryWs.conn;
		tm = conn.getTagManager();
		// The new HDAlarmTag only serves as an initial value: the manager's result replaces it on
		// success, and on failure it is discarded and null is returned.
		HDAlarmTag tag = new HDAlarmTag();
		try {
			tag = tm.getAlarmTagById(tagId);
		} catch (JallaLinException e) {
			e.printStackTrace();
			return null;
		}
		return tag;
	}

	@WebMethod
	public HDAlarmTag getAlarmTagByName(String tagName) {
		conn = HDConnectionFactoryWs.conn;
		tm = conn.getTagManager();
		HDAlarmTag tag = new HDAlarmTag();
		try {
			tag = tm.getAlarmTagByName(tagName);
		} catch (JallaLinException e) {
			e.printStackTrace();
			return null;
		}
		return tag;
	}

	@WebMethod
	public HDBasicTag getBasicTagById(int tagId) {
		conn = HDConnectionFactoryWs.conn;
		tm = conn.getTagManager();
		HDBasicTag tag = new HDBasicTag();
		try {
			tag = tm.getBasicTagById(tagId);
		} catch (JallaLinException e) {
			e.printStackTrace();
			return null;
		}
		return tag;
	}

	@WebMethod
	public HDBasicTag getBasicTagByName(String tagName) {
		conn = HDConnectionFactoryWs.conn;
		tm = conn.getTagManager();
		HDBasicTag tag = new HDBasicTag();
		try {
			tag = tm.getBasicTagByName(tagName);
		} catch (JallaLinException e) {
			e.printStackTrace();
			return null;
		}
		return tag;
	}

	@WebMethod
	public HDTagDataType getTagDataType(int tagID) {
		conn = HDConnectionFactoryWs.conn;
		tm = conn.getTagManager();
		// On a JallaLinException this method returns null, so clients must treat a null data type
		// as a failed lookup.
		HDTagDataType myDataType = null;
		try {
			myDataType = tm.getTagDataType(tagID);
		} catch (JallaLinException e) {
			e.printStackTrace();
			return null;
		}
		return myDataType;
	}

	@WebMethod
	public int getTagIDByTagName(String tagName) {
		conn = HDConnectionFactoryWs.conn;
		tm = conn.getTagManager();
		// The 0 start value never reaches the client on failure, because the exception is rethrown
		// as WebServiceException, which the JAX-WS runtime reports as a SOAP fault.
		int TagID = 0;
		try {
			TagID = tm.getTagIDByTagName(tagName);
		} catch (JallaLinException e) {
			e.printStackTrace();
			throw new WebServiceException(e.getMessage(), e);
		}
		return TagID;
	}

	@WebMethod
	// Output
	public String getTagIDsByTagNames(String strtagNameList, HDErrcode errCode) {
		// Input
		ArrayList<String> tagNameList = gson.fromJson(strtagNameList, new TypeToken<ArrayList<String>>() {
		}.getType());
		conn = HDConnectionFactoryWs.conn;
		tm = conn.getTagManager();
		ArrayList<ImmutablePair<Integer, Integer>> TagIDs = null;
		try {
			// The cast requires the returned list to be an ArrayList, otherwise a
			// ClassCastException escapes the catch block. The errCode argument is handed to the
			// manager unchanged.
			TagIDs = (ArrayList<ImmutablePair<Integer, Integer>>) tm.getTagIDsByTagNames(tagNameList, errCode);
		} catch (JallaLinException e) {
			e.printStackTrace();
			return null;
		}
		// Each ImmutablePair is written as a JSON object with left and right fields; a null list
		// serializes as the text "null".
		return gson.toJson(TagIDs);
	}

	@WebMethod
	public boolean isTagNameExist(String tagName) {
		conn = HDConnectionFactoryWs.conn;
		tm = conn.getTagManager();
		boolean exists = false;
		try {
			exists = tm.isTagNameExist(tagName);
		} catch (JallaLinException e) {
			e.printStackTrace();
			// As in getTagIDByTagName, a failure becomes a SOAP fault, because a boolean result
			// has no spare value to signal an error.
			throw new WebServiceException(e.getMessage(), e);
		}
		return exists;
	}

	@WebMethod
	public String modifyAlarmTag(HDAlarmTag aTag, long mask, long extmask) {
		conn = HDConnectionFactoryWs.conn;
		tm = conn.getTagManager();
		try {
			tm.modifyAlarmTag(aTag, mask, extmask);
		} catch (JallaLinException e) {
			e.printStackTrace();
			return "modifyAlarmTag fail! ";
		}
		return "modifyAlarmTag succ: " + aTag;
	}

	@WebMethod
	public String modifyBasicTag(HDBasicTag basicTag, long mask, long extmask) {
		conn = HDConnectionFactoryWs.conn;
		tm = conn.getTagManager();
		try {
			tm.modifyBasicTag(basicTag, mask, extmask);
		} catch (JallaLinException e) {
			e.printStackTrace();
			return "modifyBasicTag fail! ";
		}
		return "modifyBasicTag succ: " + basicTag;
	}

	@WebMethod
	public String queryBasicTagsByConds(String strqueryConditions, long returnPropMask, long nExtPropMask) {
		// Input
		ArrayList<HDQueryTagCondition> queryConditions = gson.fromJson(strqueryConditions,
				new TypeToken<ArrayList<HDQueryTagCondition>>() {
				}.getType());
		conn = HDConnectionFactoryWs.conn;
		tm = conn.getTagManager();
		ArrayList<HDBasicTag> tagList = null;
		try {
			tagList = (ArrayList<HDBasicTag>) tm.queryBasicTagsByConds(queryConditions, returnPropMask, nExtPropMask);
		} catch (JallaLinException e) {
			e.printStackTrace();
			return null;
		}
		return gson.toJson(tagList);
	}

	/**
	 * Unlike queryBasicTagsByConds, the search criteria here are plain SOAP parameters; only the
	 * resulting tag list is returned as a JSON array, or null on failure.
	 */
	@WebMethod
	public String queryBasicTagsSimple(String tagName, String tagDesc, HDTagDataType dataTypeCond, boolean fuzzy) {
		conn = HDConnectionFactoryWs.conn;
		tm = conn.getTagManager();
		ArrayList<HDBasicTag> tagList = null;
		try {
			tagList = (ArrayList<HDBasicTag>) tm.queryBasicTagsSimple(tagName, tagDesc, dataTypeCond, fuzzy);
		} catch (JallaLinException e) {
			e.printStackTrace();
			return null;
		}
		return gson.toJson(tagList);
	}

	/**
	 * Publishes this service at a fixed localhost path, then prints the JVM's native library
	 * search path.
	 */
	public static void main(String[] args) {
		// 3.使方法生效
		// endpoint是指对外发布服务，也服务暴露类
		// 发布地址中的localhost可以改成自己的ip地址,
		// 也可以保留localhost,不过客户端必须写相应的ip地址，即wsimport后面跟的地址
		// endpoint是指对外发布地址和发布服务
		Endpoint.publish("http://localhost:8080/hdsdkws/HDTagManagerWs", new HDTagManagerWs());
		System.out.println("service success!");
		System.out.println(System.getProperty("java.library.path"));
	}

}
