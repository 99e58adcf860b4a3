/*
 * Reads the plugin's YAML settings into public static fields that the rest of the plugin reads
 * directly, such as the login and register command aliases. load() fills the fields in one pass,
 * grouped by key prefix: general, bungee, and login with its blindness, session, countries, nick
 * and password sections. Because the fields are static, each load overwrites the values of the one
 * before. Until load() first runs they hold Java's defaults of null, 0 and false.
 */
package com.galrador.auth.config;

import com.galrador.auth.JAuth;
import com.galrador.auth.manager.EncryptionType;

import java.util.Set;

import org.jetbrains.annotations.NotNull;

import su.nexmedia.engine.config.api.IConfigTemplate;

public class Config extends IConfigTemplate {
	
	/* 
	 * Values of the config options, filled in by load().
	 */
	public static EncryptionType generalEncrypt;

	public static boolean    bungeeEnabled;
	public static String     bungeeServer;
	public static int        bungeeConnectTimer;

	public static int          loginEnterTime;
	public static int          loginMaxAttempts;
	public static int          loginNotifyInterval;
	public static int          loginRegisterPerIp;
	public static boolean      loginBlindnessEnabled;
	public static boolean      loginBlindnessOverride;
	public static boolean      loginAllowChat;
	public static Set<String>  loginCmdsLogin;
	public static Set<String>  loginCmdsRegister;

	public static boolean loginSessionEnabled;
	public static int     loginSessionTimeout;

	public static boolean     loginCountryEnabled;
	public static boolean     loginCountryReverse;
	public static Set<String> loginCountryList;     

	public static boolean loginCheckUserNameCase;
	public static int     loginMinUserName;
	public static int     loginMaxUserName;
	public static String  loginRegexUserName;

	public static int         loginMinPassword;
	public static int         loginMaxPassword;
	public static Set<String> loginBlackPassword;
	public static String      loginRegexPassword;

	public Config(@NotNull JAuth plugin) {
		super(plugin);
	}
	
	protected void load() {
		String path;
		
		path = "general.";
		try {
			// valueOf matches the constant name exactly, including case, so "sha512" or an unknown
			// name throws IllegalArgumentException and falls back to SHA512; a missing key uses
			// "SHA512" directly.
			Config.generalEncrypt = EncryptionType.valueOf(
					this.cfg.getString(path + "encryption", "SHA512"));
		}
		catch (IllegalArgumentException ex) {
			plugin.error("Invalid encryption type! Changed to 'SHA512'");
			Config.generalEncrypt = EncryptionType.SHA512;
		}
		
		path = "bungee.";
		Config.bungeeEnabled = this.cfg.getBoolean(path + "enabled");
		Config.bungeeServer = this.cfg.getString(path + "server");
		Config.bungeeConnectTimer = this.cfg.getInt(path + "timer");

		path = "login.";
		// Defaults when the keys are missing: 60 for the entry time, 5 attempts, a notify interval
		// of 3 and 2 registrations per IP.
		Config.loginEnterTime = this.cfg.getInt(path + "time", 60);
		Config.loginMaxAttempts = this.cfg.getInt(path + "max-attempts", 5);
		Config.loginNotifyInterval = this.cfg.getInt(path + "notify-interval", 3);
		Config.loginRegisterPerIp = this.cfg.getInt(path + "register-per-ip", 2);
		Config.loginAllowChat = this.cfg.getBoolean(path + "affected-commands.allow-type-in-chat");
		Config.loginCmdsLogin = this.cfg.getStringSet(path + "affected-commands.login");
		Config.loginCmdsRegister = this.cfg.getStringSet(path + "affected-commands.register");

		path = "login.blindness.";
		// addMissing puts these defaults in before the reads, so blindness is on and override off
		// when the config lacks the keys.
		this.cfg.addMissing(path + "enabled", true);
		this.cfg.addMissing(path + "override", false);
		Config.loginBlindnessEnabled = this.cfg.getBoolean(path + "enabled");
		Config.loginBlindnessOverride = this.cfg.getBoolean(path + "override");

		path = "login.session.";
		Config.loginSessionEnabled = this.cfg.getBoolean(path + "enabled");
		// The session timeout falls back to 120 when its key is missing.
		Config.loginSessionTimeout = this.cfg.getInt(path + "timeout", 120);

		path = "login.countries.";
		Config.loginCountryEnabled = this.cfg.getBoolean(path + "enabled");
		Config.loginCountryReverse = this.cfg.getBoolean(path + "reverse");
		Config.loginCountryList = this.cfg.getStringSet(path + "black-list");
		
		path = "login.nick.";
		// Nickname rules default to case checking on, a length of 3 to 20 and the pattern
		// [a-zA-Z0-9_]*, whose * also accepts an empty string.
		Config.loginCheckUserNameCase = this.cfg.getBoolean(path + "check-case", true);
		Config.loginMinUserName = this.cfg.getInt(path + "min-length", 3);
		Config.loginMaxUserName = this.cfg.getInt(path + "max-length", 20);
		Config.loginRegexUserName = this.cfg.getString(path + "allowed-chars", "[a-zA-Z0-9_]*");
		
		path = "login.password.";
		// Password defaults are 3 to 16 characters with the same [a-zA-Z0-9_]* pattern; the black
		// list is read without a fallback value.
		Config.loginMinPassword = this.cfg.getInt(path + "min-length", 3);
		Config.loginMaxPassword = this.cfg.getInt(path + "max-length", 16);
		Config.loginBlackPassword = this.cfg.getStringSet(path + "black-list");
		Config.loginRegexPassword = this.cfg.getString(path + "allowed-chars", "[a-zA-Z0-9_]*");
	}
}
