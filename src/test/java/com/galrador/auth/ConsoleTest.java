package com.galrador.auth;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import host.ConsoleHost;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;

import org.junit.jupiter.api.io.TempDir;

/**
 * Drives the console host in-process, once a test class: the class's first line starts it with
 * the plug-in's data folder in a temporary folder.
 */
abstract class ConsoleTest {
	
	/**
	 * All tests of a class share this folder and its accounts, so each test uses its own player
	 * names.
	 */
	@TempDir
	static Path plugins;
	private static ConsoleHost host;
	
	/** Handles each line as the console does, a tick after each, and returns what was printed. */
	static String run(String... lines) throws Exception {
		return capture(lines, 0);
	}
	
	/** Lets the scheduler run for that many seconds and returns what was printed. */
	static String seconds(int seconds) throws Exception {
		// The scheduler runs 20 ticks per second.
		return capture(new String[0], seconds * 20);
	}
	
	private static String capture(String[] lines, int ticks) throws Exception {
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		// Auto-flush makes each println reach the buffer before it is read.
		System.setOut(new PrintStream(printed, true, StandardCharsets.UTF_8));
		try {
			// Starting the host lazily lets a subclass's @BeforeAll write the config first.
			if (host == null) host = new ConsoleHost(plugins.toFile());
			for (String line : lines) {
				host.handle(line);
				host.tick();
			}
			for (int i = 0; i < ticks; i++) host.tick();
		}
		finally {
			// This is restored even when a line throws, so later output is not lost.
			System.setOut(out);
		}
		return printed.toString(StandardCharsets.UTF_8);
	}
	
	static void assertShows(String printed, String... parts) {
		for (String part : parts) assertTrue(printed.contains(part), "missing \"" + part + "\" in:\n" + printed);
	}
	
	static void assertLacks(String printed, String... parts) {
		for (String part : parts) assertFalse(printed.contains(part), "unexpected \"" + part + "\" in:\n" + printed);
	}
}
