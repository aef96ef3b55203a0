package com._5fu8.cache.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 *  update cache manager update to cache or database
 *  
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface UCache {

	/**
	 * prefix
	 * 
	 * @return
	 */
	String prefix() default "";

	/**
	 * key
	 * 
	 * @return
	 */
	String key();

	/**
	 * cache will not stored if unless validate is true
	 * 
	 * @return
	 */
	String unless() default "";
	
	/**
	 * symbol
	 * 
	 * @return
	 */
	String symbol() default ".";
	
	/**
	 * expired time
	 * 
	 * @return
	 */
	int expiredTime() default 60;
}
