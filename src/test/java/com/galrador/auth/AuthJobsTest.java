package com.galrador.auth;

import static org.junit.jupiter.api.Assertions.assertEquals;

import host.ConsoleHost;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;

import org.junit.jupiter.api.Test;

/** Each job of the plug-in with the settings of the shipped config.yml, one player name a test. */
class AuthJobsTest extends ConsoleTest {
	
	/** Joins from 127.0.0.1, where no session is kept, and registers with the password "namepw". */
	private static String joinAndRegister(String name) throws Exception {
		return run("join " + name, "chat " + name + " /register " + name + "pw");
	}
	
	private static String rejoin(String name) throws Exception {
		// Quitting first is needed because a name that is still online is refused at pre-login, as
		// the Kim case shows, so the join would never reach the prompt.
		return run("quit " + name, "join " + name);
	}
	
	@Test
	void registerShowsPromptsThenStoresTheHashedLowerCasedPassword() throws Exception {
		// The host spawns players at height 80 on ground of height 64, so the plug-in's teleport
		// to 65.0 sets the player just above the top block.
		assertShows(run("join Alice 203.0.113.7"), "[Alice] title: Please Reigster | Type your password in chat.",
				"[Alice] effect added: BLINDNESS", "[Alice] teleported to 0.5, 65.0, 0.5");
		// Splitting with limit -1 and subtracting one counts occurrences: exactly two register
		// reminders must be printed in the next 120 ticks.
		assertEquals(2, seconds(6).split("Alice\\] \\[JAuth\\] Type /register <password> to register\\.\\.\\.", -1).length - 1);
		
		// The reply shows the password lower-cased, Secret1 becoming secret1, and registering
		// lifts the blindness that was added at join.
		assertShows(run("chat Alice /register Secret1"), "[Alice] title: Success! | You're registered now.",
				"[Alice] [JAuth] Successful registered! Your password is: [Hover Cursor View]",
				"[Alice] hover on [Hover Cursor View]: Password: secret1", "[Alice] effect removed: BLINDNESS");
		// The row is read straight from the plug-in's SQLite file in the temporary data folder, so
		// the stored form is checked without the plug-in.
		try (Connection con = DriverManager.getConnection("jdbc:sqlite:" + plugins.resolve("JAuth/data.db"));
				PreparedStatement ps = con.prepareStatement("SELECT password, encrypt FROM jauth_users WHERE name = ?")) {
			ps.setString(1, "Alice");
			ResultSet rs = ps.executeQuery();
			rs.next();
			// The expected stored hash is 128 hex digits, the 64-byte SHA-512 digest zero-padded
			// by EncryptionType.encrypt, of the lower-cased password.
			assertEquals("1c3e9787e63aa086675efe17a9b2b1adbeaddd19283d8bfe364a8e044f0cc24b2cb804d1136685069f0d9bd929fd79f96b89762a2f10917e6a21495b5d080ee1",
					rs.getString("password"));
			// The encrypt column holds the enum constant's name, SHA512, and not the algorithm
			// string SHA-512.
			assertEquals("SHA512", rs.getString("encrypt"));
		}
	}
	
	@Test
	void passwordRulesRefuseEachBadPassword() throws Exception {
		run("join Bella");
		// Each refusal comes from a different rule: 2 characters is under the minimum of 3, 17 is
		// over the maximum of 16, a hyphen is not allowed, and PassWord is refused as unsafe
		// despite a legal length and legal letters.
		assertShows(run("chat Bella /register ab"), "Your password is too short! It must contains at least 3 characters!");
		assertShows(run("chat Bella /register abcdefghijklmnopq"), "Your password is too long! It must be no longer than 16 characters!");
		assertShows(run("chat Bella /register ab-cd"), "Your password contains invalid characters!");
		assertShows(run("chat Bella /register PassWord"), "Your password is unsafe!", "[Bella] title: Invalid Password!");
		// After four refused attempts Bella is still unregistered, so movement stays blocked.
		assertShows(run("act Bella move"), "[Bella] move cancelled");
	}
	
	@Test
	void loginCountsAWrongPasswordThenLogsIn() throws Exception {
		joinAndRegister("Carl");
		assertShows(rejoin("Carl"), "[Carl] title: Please Log-In", "[Carl] effect added: BLINDNESS");
		// Before login, a command other than login or register is cancelled at preprocess, so
		// changepw never reaches its executor.
		assertShows(run("chat Carl /changepw a b"), "[Carl] command cancelled: /changepw a b");
		assertShows(run("chat Carl /login wrong"), "[Carl] [JAuth] Invalid password! Attempts left: 4");
		// CARLPW works for the account registered as Carlpw because passwords are lower-cased
		// before hashing.
		assertShows(run("chat Carl /login CARLPW"), "[Carl] [JAuth] Successful login!", "[Carl] effect removed: BLINDNESS");
	}
	
	@Test
	void wrongPasswordsCountDownToAKick() throws Exception {
		joinAndRegister("Dora");
		rejoin("Dora");
		// Four failures leave 4, 3, 2 and then 1 attempts; the fifth one kicks.
		String printed = run("chat Dora /login bad1", "chat Dora /login bad2", "chat Dora /login bad3", "chat Dora /login bad4");
		assertShows(printed, "Attempts left: 3", "Attempts left: 1");
		assertShows(run("chat Dora /login bad5"), "[Dora] kicked: You have reached the limit of login attempts.");
		// The kick ends the connection, so Dora can join again at once and gets a fresh login
		// prompt.
		assertShows(run("join Dora"), "[Dora] title: Please Log-In");
	}
	
	@Test
	void passwordTypedInChatRegistersAndLogsInUnseen() throws Exception {
		// Finn is only a listener: ordinary chat from Emma would print as [Finn] <Emma> ..., so
		// the missing <Emma> shows the password was withheld from every recipient.
		run("join Finn", "join Emma");
		String printed = run("chat Emma emmapw");
		assertShows(printed, "[Emma] [JAuth] Successful registered!");
		assertLacks(printed, "<Emma>");
		rejoin("Emma");
		printed = run("chat Emma emmapw");
		assertShows(printed, "[Emma] [JAuth] Successful login!");
		assertLacks(printed, "<Emma>");
		// Once Emma is logged in, ordinary chat reaches other players again.
		assertShows(run("chat Emma hello"), "[Finn] <Emma> hello");
	}
	
	@Test
	void changePasswordNeedsTheOldOne() throws Exception {
		joinAndRegister("Gabe");
		assertShows(run("chat Gabe /changepw wrongold newpass1"), "[Gabe] [JAuth] Old password is incorrect!");
		// /changepw and /changepassword reach the same command.
		assertShows(run("chat Gabe /changepassword gabepw newpass1"), "[Gabe] [JAuth] You changed your password!");
		rejoin("Gabe");
		// The old password now fails and counts as one attempt.
		assertShows(run("chat Gabe /login gabepw"), "Attempts left: 4");
		assertShows(run("chat Gabe /login newpass1"), "[Gabe] [JAuth] Successful login!");
	}
	
	@Test
	void adminChangesAnOfflineUsersPassword() throws Exception {
		// The password is changed from the console while Hugo is offline; the console sender is an
		// operator in the host.
		joinAndRegister("Hugo");
		run("quit Hugo");
		assertShows(run("/jauth changepassword Hugo hugonew"), "[console] [JAuth] Hugo's password changed.");
		run("join Hugo");
		assertShows(run("chat Hugo /login hugonew"), "[Hugo] [JAuth] Successful login!");
	}
	
	@Test
	void adminCommandsCheckPermissionArgumentsAndUser() throws Exception {
		joinAndRegister("Ivan");
		// Ivan is a plain player without permissions, so both subcommands are refused whatever
		// their arguments.
		assertShows(run("chat Ivan /jauth unregister Ivan"), "[Ivan] [JAuth] You don't have permission to do that!");
		assertShows(run("chat Ivan /jauth changepassword Ivan abc123"), "[Ivan] [JAuth] You don't have permission to do that!");
		assertShows(run("/jauth changepassword Ivan"), "[console] Usage: /jauth changepassword <user> <new password>");
		assertShows(run("/jauth unregister"), "[console] Usage: /jauth unregister <user>");
		assertShows(run("/jauth changepassword Nobody abc123"), "[console] [JAuth] No data found for that user!");
		assertShows(run("/jauth unregister Nobody"), "[console] [JAuth] No data found for that user!");
		// The console's password change applies the same minimum length as /register.
		assertShows(run("/jauth changepassword Ivan ab"), "[console] [JAuth] Your password is too short!");
	}
	
	@Test
	void adminUnregisterKicksAndDeletesTheAccount() throws Exception {
		joinAndRegister("Jade");
		// The name is matched without regard to case, so jade finds Jade; she is kicked before the
		// console is told the account is gone.
		assertShows(run("/jauth unregister jade"), "[Jade] kicked: Your account has been unregistered.",
				"[console] [JAuth] Jade unregistered.");
		// The register prompt shows that the account row was deleted.
		assertShows(run("join Jade"), "[Jade] title: Please Reigster");
	}
	
	@Test
	void preLoginRefusesBadNicknames() throws Exception {
		joinAndRegister("Kim");
		// Nicknames are checked at pre-login: Al is 2 characters against a minimum of 3, the next
		// name is 21 against a maximum of 20, kim differs from the registered Kim only in case,
		// and Kim is still online from joinAndRegister.
		assertShows(run("join Al"), "[Al] kicked: [JAuth] Your nickname is too short! It must contains at least 3 characters!");
		assertShows(run("join Abcdefghijklmnopqrstu"), "kicked: [JAuth] Your nickname is too long! It must be no longer than 20 characters!");
		assertShows(run("join Bad-Name"), "[Bad-Name] kicked: [JAuth] Your nickname contains invalid characters!");
		assertShows(run("join kim"), "[kim] kicked: [JAuth] Your nickname is in wrong case! It must be: Kim");
		assertShows(run("join Kim"), "[Kim] kicked: [JAuth] Player with such name is already logged on.");
	}
	
	@Test
	void everythingButLoggingInIsLockedUntilLogin() throws Exception {
		run("join Liam");
		// Every action the host can simulate must be cancelled before login.
		for (String action : ConsoleHost.ACTIONS) assertShows(run("act Liam " + action), "[Liam] " + action + " cancelled");
		assertShows(run("chat Liam /changepw a b"), "[Liam] command cancelled: /changepw a b");
		
		run("chat Liam /register liampw");
		for (String action : ConsoleHost.ACTIONS) assertShows(run("act Liam " + action), "[Liam] " + action + " allowed");
		// After login the command reaches its executor, which answers the missing argument with
		// its usage line.
		assertShows(run("chat Liam /changepw a"), "[Liam] Usage: /changepassword <old password> <new password>");
	}
	
	@Test
	void notLoggingInInTimeKicks() throws Exception {
		run("join Mona");
		// There is no kick in the first 55 seconds and there is one in the next 7, so the timeout
		// falls after 55 and by 62 seconds from the join.
		assertLacks(seconds(55), "[Mona] kicked");
		assertShows(seconds(7), "[Mona] kicked: Login timeout!");
	}
	
	@Test
	void sessionLogsInAgainFromTheSamePublicAddressOnly() throws Exception {
		// Nick registers from a public address, so a rejoin from that same address is logged in at
		// once, with no prompt and no blindness.
		run("join Nick 198.51.100.4", "chat Nick /register nickpw", "quit Nick");
		String printed = run("join Nick 198.51.100.4");
		assertShows(printed, "[Nick] [JAuth] Successful login!");
		assertLacks(printed, "Please Log-In", "BLINDNESS");
		
		joinAndRegister("Olga");
		assertShows(rejoin("Olga"), "[Olga] title: Please Log-In");
	}
	
	@Test
	void registerLimitPerAddress() throws Exception {
		run("join Pete 192.0.2.9", "chat Pete /register petepw", "join Quin 192.0.2.9", "chat Quin /register quinpw");
		run("join Rita 192.0.2.9");
		assertShows(run("chat Rita /register ritapw"), "[Rita] [JAuth] You have reached the register limit for this IP.");
		assertShows(run("join Sara 192.0.2.10", "chat Sara /register sarapw"), "[Sara] [JAuth] Successful registered!");
	}
	
	@Test
	void helpAndCompletion() throws Exception {
		assertShows(run("/jauth"), "[console] /jauth changepassword <user> <new password> - Change user's current password.",
				"[console] /jauth unregister <user> - Unregister specified player.");
		run("join Tara");
		// The trailing space makes the last word empty, so the completion is for the first
		// argument.
		assertShows(run("tab Tara /login "), "[Tara] tab: <password>");
		// Tara is offered although she never registered, so the user completion includes online
		// players.
		assertShows(run("tab console /jauth unregister "), "Tara");
	}
}
