package com.renrirex.jallalin.base;

/**
 * HDServer定义了连接高性能数据库的hdServer的具体信息与相关服务
 *
 */
public class HDServer {

	private String serverIp;

	private int serverPort;

	private String serverBakIp;

	private int serverBakPort;

	private String username;

	private String password;

	/**
	 * HDServer构造函数
	 * 
	 */
	public HDServer() {
	}

	/**
	 * HDServer构造函数 default bakServerIp="" bakServerPort=0
	 * 
	 * @param serverIp
	 *            hdServerIp地址
	 * @param serverPort
	 *            hdServer端口号
	 */
	public HDServer(String serverIp, int serverPort) {
		this.serverIp = serverIp;
		this.serverPort = serverPort;
		// The backup address defaults to an empty string and port 0 rather than null, so toString
		// and the connection call always receive non-null backup values.
		this.serverBakIp = "";
		this.serverBakPort = 0;
	}

	/**
	 * HDServer构造函数
	 * 
	 * @param serverIp
	 *            hdServerIp地址
	 * @param serverPort
	 *            hdServer端口号
	 * @param bakServerIp
	 *            备用HdServerIp地址
	 * @param bakServerPort
	 *            备用HdServer端口号
	 */
	public HDServer(String serverIp, int serverPort, String bakServerIp, int bakServerPort) {
		this.serverIp = serverIp;
		this.serverPort = serverPort;
		this.serverBakIp = bakServerIp;
		this.serverBakPort = bakServerPort;
	}

	/**
	 * HDServer构造函数
	 * 
	 * @param serverIp
	 *            hdServerIp地址
	 * @param serverPort
	 *            hdServer端口号
	 * @param bakServerIp
	 *            备用HdServerIp地址
	 * @param bakServerPort
	 *            备用HdServer端口号
	 * @param username
	 *            登录到服务器的用户名
	 * @param password
	 *            登录到服务器的密码
	 */
	public HDServer(String serverIp, int serverPort, String bakServerIp, int bakServerPort, String username,
			String password) {
		this.serverIp = serverIp;
		this.serverPort = serverPort;
		this.serverBakIp = bakServerIp;
		this.serverBakPort = bakServerPort;
		this.username = username;
		this.password = password;
	}

	/**
	 * 获取HD Server Ip地址
	 * 
	 * @return ipAddress类型String
	 */
	public String getServerIp() {
		return serverIp;
	}

	/**
	 * 设置HD Server Ip地址
	 * 
	 * @param serverIp
	 *            String类型的ipAddress
	 */
	public void setServerIp(String serverIp) {
		this.serverIp = serverIp;
	}

	/**
	 * 获取HD Server 端口号
	 * 
	 * @return serverPort类型int
	 */
	public int getServerPort() {
		return serverPort;
	}

	/**
	 * 设置HD Server 端口号
	 * 
	 * @param serverPort
	 *            int类型的端口号
	 */
	public void setServerPort(int serverPort) {
		this.serverPort = serverPort;
	}

	/**
	 * 重写父类的equals()
	 * 
	 * @param obj
	 * @return boolean类型
	 */
	public boolean equals(Object obj) {
		if (obj == null || !(obj instanceof HDServer)) {
			return false;
		}

		if (this == obj) {
			return true;
		}

		HDServer server = (HDServer) obj;
		// Equality uses only the primary IP and port. The backup address, username and password
		// are ignored, which matches hashCode. Both IPs are compared trimmed.
		return server.getServerIp().trim().equals(this.serverIp.trim()) && server.getServerPort() == this.serverPort;
	}

	/**
	 * 重写父类的hashCode()
	 * 
	 * @return ret int类型
	 */
	public int hashCode() {
		// Hashes the same two fields as equals. For port 1 and trimmed IP hash h: (31*17+1)*31 + h = 16368
		// + h. A null serverIp, as left by the no-arg constructor, throws NullPointerException
		// here.
		int result = 17;
		result = 31 * result + serverPort;
		result = 31 * result + serverIp.trim().hashCode();
		return result;
	}

	/**
	 * 打印HDServer对象信息
	 * 
	 * @return 格式化的字符串
	 */
	@Override
	public String toString() {
		// The username and password are left out of the printed form.
		return String.format("[HDServer ip=%1$s port=%2$d ip=%3$s port=%4$d]", this.getServerIp(),
				this.getServerPort(), this.getServerBakIp(), this.getServerBakPort());
	}

	/**
	 * 获取备份服务器的IP
	 * 
	 * @return ipAddress类型String
	 */
	public String getServerBakIp() {
		return serverBakIp;
	}

	/**
	 * 设置备份服务器IP
	 * 
	 * @param serverBakIp
	 *            String类型的ipAddress
	 */
	public void setServerBakIp(String serverBakIp) {
		this.serverBakIp = serverBakIp;
	}

	/**
	 * 获取备份服务器的端口号
	 * 
	 * @return ServerBakPort类型int
	 */
	public int getServerBakPort() {
		return serverBakPort;
	}

	/**
	 * 设置备份服务器的端口号
	 * 
	 * @param serverBakPort
	 *            int类型
	 */
	public void setServerBakPort(int serverBakPort) {
		this.serverBakPort = serverBakPort;
	}

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

}
