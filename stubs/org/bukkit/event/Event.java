// Stand-in for the Bukkit API, which no registry here serves: only the members the plugin calls.
package org.bukkit.event;

/** Every event here can be cancelled; only those the plugin cancels are. */
public abstract class Event {

	private boolean cancelled = false;

	public boolean isCancelled() {
		return cancelled;
	}

	public void setCancelled(boolean cancel) {
		cancelled = cancel;
	}
}
