// Stand-in for the server's scheduler: tasks run on the tick they are due, in the order given.
package org.bukkit.craftbukkit.v1_8_R3.scheduler;

import java.util.PriorityQueue;

import org.bukkit.plugin.Plugin;
import org.bukkit.scheduler.BukkitScheduler;
import org.bukkit.scheduler.BukkitTask;

public class CraftScheduler implements BukkitScheduler {

	private final PriorityQueue<Task> tasks = new PriorityQueue<Task>();
	private long tick;
	private long added;

	/** Runs the task delay ticks after the current one; a delay of 0 runs it on the next tick. */
	@Override
	public BukkitTask runTaskLater(Plugin plugin, Runnable task, long delay) {
		// Ignores the plugin; Bukkit rejects a null or disabled one.
		Task scheduled = new Task(tick + Math.max(1, delay), added++, task);
		tasks.add(scheduled);
		return scheduled;
	}

	public long getTick() {
		return tick;
	}

	public boolean isPending() {
		return !tasks.isEmpty();
	}

	/** Advances one tick and runs the tasks due on it. */
	public void tick() {
		tick++;
		while (!tasks.isEmpty() && tasks.peek().due <= tick) {
			tasks.poll().task.run();
		}
	}

	private static class Task implements BukkitTask, Comparable<Task> {

		private final long due, order;
		private final Runnable task;

		Task(long due, long order, Runnable task) {
			this.due = due;
			this.order = order;
			this.task = task;
		}

		@Override
		public int compareTo(Task other) {
			return due != other.due ? Long.compare(due, other.due) : Long.compare(order, other.order);
		}
	}
}
