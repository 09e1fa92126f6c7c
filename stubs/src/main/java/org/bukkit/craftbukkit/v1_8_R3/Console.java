// Stand-in server console: in its working folder it enables the stand-ins named as arguments and the
// plugins in plugins/*.jar, then runs the lines of standard input between ticks, 20 ticks a second.
// Lines: join NAME, quit NAME, op NAME, as NAME COMMAND ARGS..., stop; any other line is a console command.
package org.bukkit.craftbukkit.v1_8_R3;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

public class Console {

	private static final String END = new String("end of input");

	public static void main(String[] args) throws Exception {
		System.setOut(new PrintStream(new FileOutputStream(FileDescriptor.out), true, "UTF-8"));
		CraftServer server = new CraftServer(new File("."));
		for (String name : args) {
			server.enableStandIn(name);
		}
		File[] jars = new File("plugins").listFiles((folder, name) -> name.endsWith(".jar"));
		for (File jar : jars == null ? new File[0] : jars) {
			server.enable(server.load(new URLClassLoader(new URL[] { jar.toURI().toURL() }, Console.class.getClassLoader())));
		}
		BlockingQueue<String> lines = new LinkedBlockingQueue<String>();
		Thread reader = new Thread(() -> {
			try (BufferedReader in = new BufferedReader(new InputStreamReader(System.in, "UTF-8"))) {
				for (String line = in.readLine(); line != null; line = in.readLine()) {
					lines.add(line);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			lines.add(END);
		});
		reader.setDaemon(true);
		reader.start();
		boolean ended = false;
		while (!ended || server.getScheduler().isPending()) {
			String line = ended ? null : lines.poll();
			if (line == END) {
				ended = true;
			} else if (line != null && !line.trim().isEmpty()) {
				if (line.trim().equals("stop")) {
					break;
				}
				run(server, line.trim());
			}
			server.getScheduler().tick();
			Thread.sleep(50);
		}
	}

	private static void run(CraftServer server, String line) {
		String[] words = line.split(" +", 3);
		try {
			switch (words[0]) {
			case "join":
				server.join(words[1]);
				break;
			case "quit":
				server.quit(words[1]);
				break;
			case "op":
				server.player(words[1]).op = true;
				break;
			case "as":
				server.dispatch(server.player(words[1]), words[2]);
				break;
			default:
				server.dispatch(server.console, line);
			}
		} catch (RuntimeException e) {
			e.printStackTrace();
		}
	}
}
