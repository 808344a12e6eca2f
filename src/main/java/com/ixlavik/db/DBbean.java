package com.ixlavik.db;

/**
 * @类用途 数据库存储
 * 
 * 
 */
public class DBbean {
	/**
	 * 类别标识
	 */
	private String Aname;
	/**
	 * 实际请求字符串
	 */
	private String Acatch;

	/**
	 * 获取类别标识Aname
	 * @return Aname
	 */
	public String getAname() {
		return Aname;
	}
	/**
	 * 设置类别标识Aname
	 * @param aname 类别标识
	 */
	public void setAname(String aname) {
		Aname = aname;
	}
	/**
	 * Acatch实际请求字符串
	 * @return 实际请求字符串
	 */
	public String getAcatch() {
		return Acatch;
	}
	/**
	 * 设置实际请求字符串Acatch
	 * @param acatch 实际请求字符串
	 */
	public void setAcatch(String acatch) {
		Acatch = acatch;
	}

}
