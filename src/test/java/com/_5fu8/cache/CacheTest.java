/*
 * Runs the cache annotations on a nested bean under an auto-configured Spring Boot context and
 * checks update, read and delete together.
 */
package com._5fu8.cache;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.autoconfigure.EnableAutoConfiguration;
import org.springframework.boot.test.context.SpringBootTest;

import com._5fu8.cache.annotation.*;

/**
 * cache annotations on redis
 * 
 */
@SpringBootTest(classes = CacheTest.App.class)
class CacheTest {

	@EnableAutoConfiguration
	static class App {

		@RCache(key = "#id")
		public Object read(String id) {
			// Each real call returns a new timestamp, so equal results show a cache hit.
			return System.nanoTime();
		}

		@UCache(key = "#id")
		public Object update(String id, Object value) {
			return value;
		}

		@DCache(key = "#id")
		public void delete(String id) {
		}
	}

	@Autowired
	App app;

	@Test
	void cachesByAnnotation() {
		// The update stores "v", so the next read returns it without running the method.
		app.update("k", "v");
		assertEquals("v", app.read("k"));
		app.delete("k");
		// After the delete the read misses and caches a fresh timestamp, which the next read must
		// return.
		Object first = app.read("k");
		assertNotEquals("v", first);
		assertEquals(first, app.read("k"));
	}
}
