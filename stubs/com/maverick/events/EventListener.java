// Stand-in.
package com.maverick.events;

public interface EventListener {
	void processEvent(Event ev);
}
