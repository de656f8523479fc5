// Stand-in.
package com.maverick.events;

import java.util.*;

public record Event(int id, Object connection) {
	public int getId() { return id; }
	public boolean getState() { return true; }
	public Object getAttribute(String name) { return getAllAttributes().get(name); }
	public Map<String, Object> getAllAttributes() { return Map.of("CONNECTION", connection); }
}
