// Stand-in.
package com.maverick.events;

import java.util.*;

public class EventServiceImplementation {
	static EventServiceImplementation instance = new EventServiceImplementation();
	List<EventListener> listeners = new ArrayList<>();
	Map<Integer, String> names = new HashMap<>();
	public static EventServiceImplementation getInstance() { return instance; }
	public void addListener(EventListener listener) { listeners.add(listener); }
	public void fire(int id, Object connection) { listeners.forEach(l -> l.processEvent(new Event(id, connection))); }

	public void registerEventCodeDescriptor(Class<?> codes) throws Exception {
		for (var f : codes.getFields()) names.put(f.getInt(null), f.getName());
	}

	public String getEventName(int id) { return names.get(id); }
}
