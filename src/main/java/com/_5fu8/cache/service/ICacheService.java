package com._5fu8.cache.service;

/**
 * cache service interface,if you override you should at least implement the
 * methods of this interface
 * 
 */
public interface ICacheService {

	/**
	 * set cache
	 * 
	 * @param key
	 * @param value
	 * @param expiredTime
	 */
	void setCache(String key, Object value, int expiredTime);

	/**
	 * get cache
	 * 
	 * @param key
	 * @return
	 */
	Object getCache(String key);

	/**
	 * cache evict
	 * 
	 * @param key
	 */
	void clearCache(String key);

	/**
	 * get from sort set
	 * 
	 * @param key
	 * @param start
	 * @param end
	 * 
	 * @return
	 */
	Object getSortedSetRange(String key, int start, int end);
	
}
