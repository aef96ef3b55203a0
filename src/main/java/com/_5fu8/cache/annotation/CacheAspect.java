/*
 * Around advice for methods marked with the read, update and delete cache annotations, all working
 * through the injected ICacheService. A read returns the stored value or runs the method and
 * stores its result, an update runs the method and stores its result, and a delete runs the method
 * and then drops the key. Each key is prefix plus symbol plus a SpEL key expression evaluated
 * against the method's arguments. A non-empty unless expression that yields true skips all cache
 * work.
 */
package com._5fu8.cache.annotation;

import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.annotation.Around;
import org.aspectj.lang.annotation.Aspect;
import org.aspectj.lang.reflect.MethodSignature;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.expression.MethodBasedEvaluationContext;
import org.springframework.core.DefaultParameterNameDiscoverer;
import org.springframework.expression.spel.standard.SpelExpressionParser;

import com._5fu8.cache.service.ICacheService;

/**
 * cache aspect acting on the cache annotations
 * 
 */
@Aspect
public class CacheAspect {

	@Autowired
	private ICacheService cacheService;

	@Around("@annotation(cache)")
	public Object read(ProceedingJoinPoint point, RCache cache) throws Throwable {
		// The unless check runs before the method, so it can only see the arguments.
		if (unless(point, cache.unless()))
			return point.proceed();
		String key = key(point, cache.prefix(), cache.symbol(), cache.key());
		Object value = cacheService.getCache(key);
		// A null from the cache counts as a miss, so the method runs again.
		if (value == null) {
			value = point.proceed();
			cacheService.setCache(key, value, cache.expiredTime());
		}
		return value;
	}

	@Around("@annotation(cache)")
	public Object update(ProceedingJoinPoint point, UCache cache) throws Throwable {
		// The method runs first, so if it throws, the cache is left as it was.
		Object value = point.proceed();
		if (!unless(point, cache.unless()))
			cacheService.setCache(key(point, cache.prefix(), cache.symbol(), cache.key()), value, cache.expiredTime());
		return value;
	}

	@Around("@annotation(cache)")
	public Object delete(ProceedingJoinPoint point, DCache cache) throws Throwable {
		Object value = point.proceed();
		if (!unless(point, cache.unless()))
			cacheService.clearCache(key(point, cache.prefix(), cache.symbol(), cache.key()));
		return value;
	}

	private String key(ProceedingJoinPoint point, String prefix, String symbol, String key) {
		// For example, prefix "user", symbol ":" and key "#id" with id "k" give "user:k".
		return prefix + symbol + evaluate(point, key);
	}

	private boolean unless(ProceedingJoinPoint point, String unless) {
		// An empty string means there is no condition; otherwise the expression must yield a
		// Boolean, or the cast fails.
		return !unless.isEmpty() && (boolean) evaluate(point, unless);
	}

	private Object evaluate(ProceedingJoinPoint point, String expression) {
		// Arguments are bound by parameter name, so "#id" reads the parameter called id. The root
		// object is null.
		return new SpelExpressionParser().parseExpression(expression).getValue(new MethodBasedEvaluationContext(null,
				((MethodSignature) point.getSignature()).getMethod(), point.getArgs(), new DefaultParameterNameDiscoverer()));
	}
}
