package com.renrirex.hdjni;

/**
 * Redis配置信息
 */
public class RedisInfo {
    /** Redis配置信息所属组名 */
    public String m_name;
    /** Redis服务器地址 */
    public String m_hostip;
    /** Redis服务器端口 */
    public String m_port;
    /** Redis密码 */
    public String m_password;
    /** Redis最大连接数 */
    public String m_maxTotal;
    /** Redis最大连接等待时间 */
    public String m_maxWait;
    /** Redis服务器Master名称 */
    public String m_mastername;
    /** 实时报警交换器 */
    public String m_routingrtalms;
    /** 清除报警交换器 */
    public String m_routingclearalm;
    /** 实时数据交换器 */
    public String m_routingrtrec;
    /** 压缩数据交换器 */
    public String m_routingcrs;

}
