/*
 * Redis-backed ICacheService that is used only when no other ICacheService bean exists. It reads,
 * writes with expiry and deletes plain values, and reads sorted-set ranges.
 */
package com._5fu8.cache.service;

import java.util.concurrent.TimeUnit;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.autoconfigure.condition.ConditionalOnMissingBean;
import org.springframework.data.redis.core.RedisTemplate;

/**
 * default cache service on redis
 * 
 */
@ConditionalOnMissingBean(ICacheService.class)
public class CacheService implements ICacheService {

	@Autowired
	private RedisTemplate<Object, Object> redisTemplate;

	public void setCache(String key, Object value, int expiredTime) {
		// The expiry is in seconds, so 60 drops the key after a minute.
		redisTemplate.opsForValue().set(key, value, expiredTime, TimeUnit.SECONDS);
	}

	public Object getCache(String key) {
		return redisTemplate.opsForValue().get(key);
	}

	public void clearCache(String key) {
		redisTemplate.delete(key);
	}

	public Object getSortedSetRange(String key, int start, int end) {
		// Start and end are inclusive ranks, and negatives count from the end, so 0 and -1 return
		// the whole set.
		return redisTemplate.opsForZSet().range(key, start, end);
	}
}
