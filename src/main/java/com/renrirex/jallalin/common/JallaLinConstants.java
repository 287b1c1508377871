/*
 * Holds the shared static constants. They fall into five groups: integer codes for SDK API returns
 * and option flags, query limits, a separator and a charset name, message and log texts for batch
 * tag adding, and maximum lengths for user, user group and auth item fields.
 */
package com.renrirex.jallalin.common;

/**
 * JallaLinConstants类中定义程序中使用的常量。
 * 
 *
 */
public class JallaLinConstants {
	
	public static final int QUERY_SNAPSHOTS_FAILED_PARTLY = 119610;// 查询快照返回部分失败
	public static final int SAVE_SNAPSHOTS_FAILED_PARTLY  = 119609;// 保存快照返回部分失败
	public static final int QUERY_TAGIDS_FAILED_PARTLY 	  = 117803;// 查询ID返回部分失败
	public static final int EC_TAGNAME_NOT_EXIST 		  = 117905;// 查询点名称不存在
	public static final int DATARECORD_QUALITY_GOOD       = 0xC0;// 实时数据HDDataRecord质量是好的
	public static final int SUCCESS 						= 0; 		// API调用返回成功
	public static final int ITERATOR_QUERY_END 			  	= 119626;// 迭代查询结束
	public static final int QUERYRECORD_PART_SUCCESS 	  	= 119611;// 查询历史返回部分成功
	/**
	 * The three option values 1, 2 and 4 are distinct bits, so they can be OR-ed into one mask for
	 * HDDataConnection.setAPIOption; for example 1 | 4 = 5 disables both the saveSnapshots tag
	 * type check and the checkConnect reconnect.
	 */
	public static final int HD3M_DISABLE_SAVE_SNAPSHOT_CHECK_TAG_TYPE 	  = 1; 	//	禁止 API 接口：saveSnapshots 对标签点类型进行检查功能
	public static final int HD3M_DISABLE_SAVE_SNAPSHOT_REC_SORT 	  	  = 2; 	//  禁止 API 接口：saveSnapshots 对保存的快照数组按时间进行排序功能
	public static final int HD3M_DISABLE_CONN_CHECK_RY 	  	  = 4; 	//  禁止 API 接口：checkConnect 重链功能

	public static final int TEST_CONNECT_TIMEOUT = 10;
	public static final int MAX_QUERY_RECORD_COUNT = 65535;// 查询返回的最大允许条数2^16-1
	
	public static final String QUERY_NODES_SEPERATOR = "&";// 隔开多个条件查询的间隔
	/**
	 * The name of a standard charset that every Java runtime must support, so passing it to String
	 * or Charset lookups does not throw for an unknown encoding.
	 */
	public static final String ISO88591 = "ISO-8859-1";
	
	public static final String ERROR_EMPTY_TAG_LIST = "添加Tag点的列表为空！";
	public static final String ERROR_NULL_TAG = "添加Tag点的列表中存在空对象！";
	public static final String ERROR_INVALID_TAG = "Tag对象必须设置名称、数据类型和类别";
	public static final String ERROR_BATCH_ADD = "批量添加Tag报错！错误码：";
	
	/**
	 * Takes a tag name, then an integer code: String.format(LOG_TAG_NAME, "T1", 5) gives "Tag[T1]
	 * 添加失败，错误码：5;". Swapping the argument types makes %d throw IllegalFormatConversionException.
	 */
	public static final String LOG_TAG_NAME = "Tag[%s] 添加失败，错误码：%d;";	
	public static final String LOG_BATCH_START = "批量添加Tag点: ";
	public static final String LOG_BATCH_END = "批量添加Tag点结束";
 
	/**
	 * Each length is written as a size minus one, which gives 31 for names and 63 for passwords
	 * and descriptions.
	 */
	public static final int USERNAME_MAX_LENGTH = 32 - 1;// userName的最大长度
	public static final int USERPWD_MAX_LENGTH = 64 - 1;// userPassword的最大长度
	public static final int USERDESC_MAX_LENGTH = 64 - 1;// userDescription的最大长度
	public static final int USERGROUP_NAME_MAX_LENGTH = 32 - 1;// userGroupName的最大长度
	public static final int USERGROUP_DESC_MAX_LENGTH = 64 - 1;// userGroupDescription的最大长度
	public static final int AUTHITEM_NAME_MAX_LENGTH = 32 - 1;// authItemName的最大长度
	public static final int AUTHITEM_DESC_MAX_LENGTH = 64 - 1;// authItemDescription的最大长度

}
