package com.google.android.gms.analytics;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for Google Analytics' hit builders (its server can't be reached here): each builds the
 * map of a hit's fields.
 */
public class HitBuilders {

	/**
	 * A screen view hit.
	 */
	public static class ScreenViewBuilder {

		public Map<String,String> build() {
			Map<String,String> hit = new HashMap<String,String>();
			hit.put("type", "screenview");
			return hit;
		}
	}

	/**
	 * An event hit with its category, action, label and value.
	 */
	public static class EventBuilder {

		private final Map<String,String> hit = new HashMap<String,String>();

		public EventBuilder() {
			hit.put("type", "event");
		}

		public EventBuilder setCategory(final String category) {
			hit.put("category", category);
			return this;
		}

		public EventBuilder setAction(final String action) {
			hit.put("action", action);
			return this;
		}

		public EventBuilder setLabel(final String label) {
			hit.put("label", label);
			return this;
		}

		public EventBuilder setValue(final long value) {
			hit.put("value", String.valueOf(value));
			return this;
		}

		public Map<String,String> build() {
			return new HashMap<String,String>(hit);
		}
	}
}
