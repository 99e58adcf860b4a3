/*
 * Switches bungee.enabled on in a copy of the shipped config and then starts the plug-in. It
 * checks that a player who has registered is sent to the lobby over the BungeeCord channel, and
 * that a player who is only waiting at the prompt is not.
 */
package com.galrador.auth;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** Runs in a JVM of its own with bungee.enabled set in the shipped config.yml. */
class BungeeTest extends ConsoleTest {
	
	@BeforeAll
	static void enableBungee() throws Exception {
		try (InputStream shipped = BungeeTest.class.getClassLoader().getResourceAsStream("config.yml")) {
			String config = new String(shipped.readAllBytes(), StandardCharsets.UTF_8);
			// The file must exist before the first run call, because that call creates the host
			// and makes the plug-in read its config.
			Path file = Files.createDirectories(plugins.resolve("JAuth")).resolve("config.yml");
			// Only this exact two-line text is replaced, so the shipped file must keep that
			// layout.
			Files.writeString(file, config.replace("bungee:\n  enabled: false", "bungee:\n  enabled: true"));
		}
	}
	
	@Test
	void loggedInPlayersAreSentToTheBungeeServer() throws Exception {
		run("join Tom", "chat Tom /register tompw", "join Uma");
		String printed = seconds(5);
		assertShows(printed, "[Tom] plugin message on BungeeCord: Connect lobby");
		assertLacks(printed, "[Uma] plugin message");
	}
}
