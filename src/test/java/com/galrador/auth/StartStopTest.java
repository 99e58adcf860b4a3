/*
 * Starts ConsoleHost.main as a separate java process, twice, on the same temporary working folder,
 * feeding lines to its standard input and collecting everything it prints. The first run registers
 * Alice, leaves three players waiting at the login prompt and stops. The second run shows that the
 * account survived in plugins/JAuth/data.db.
 */
package com.galrador.auth;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Starts the console host as its own program twice in one working folder. */
class StartStopTest {
	
	private static String console(Path folder, String... lines) throws Exception {
		String java = Path.of(System.getProperty("java.home"), "bin", "java").toString();
		Process process = new ProcessBuilder(java, "-cp", System.getProperty("java.class.path"), "host.ConsoleHost")
				.directory(folder.toFile()).redirectErrorStream(true).start();
		try (OutputStream in = process.getOutputStream()) {
			// Closing the stream ends the input, so the host's reader queues stop after the last
			// line and the process exits.
			in.write(String.join("\n", lines).getBytes(StandardCharsets.UTF_8));
		}
		String printed = new String(process.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
		// A non-zero exit code fails the test, with the whole output as the message.
		assertEquals(0, process.waitFor(), printed);
		return printed;
	}
	
	@Test
	void stopKicksWaitingPlayersAndAStartAgainKeepsTheAccounts(@TempDir Path folder) throws Exception {
		String printed = console(folder, "join Alice", "chat Alice /register secret1", "quit Alice", "join Alice", "join Bob", "join Carl", "stop");
		ConsoleTest.assertShows(printed, "[Alice] [JAuth] Successful registered!", "[Alice] kicked: Auth system is reloading!",
				"[Bob] kicked: Auth system is reloading!", "[Carl] kicked: Auth system is reloading!");
		for (String file : new String[] {"config.yml", "lang.yml", "data.db"}) {
			assertTrue(Files.exists(folder.resolve("plugins/JAuth").resolve(file)), file);
		}
		
		// Alice must now log in, which shows that the session from the first run was not carried
		// over.
		printed = console(folder, "join Alice", "chat Alice /login secret1");
		ConsoleTest.assertShows(printed, "[Alice] title: Please Log-In", "[Alice] [JAuth] Successful login!");
	}
}
