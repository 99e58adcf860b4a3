/*
 * Holds the plugin's player-facing texts as JLangMsg fields, each with a default wording in its
 * initializer and this Lang as owner. Callers, as the commands do, fetch a field, fill
 * placeholders such as %player% with replace, and then send it or read it with getMsg. Java runs
 * these field initializers only after super(plugin) returns, so while the superclass constructor
 * runs every field is still null.
 */
package com.galrador.auth.config;

import com.galrador.auth.JAuth;

import org.jetbrains.annotations.NotNull;

import su.nexmedia.engine.config.api.ILangTemplate;

public class Lang extends ILangTemplate {

	public Lang(@NotNull JAuth plugin) {
		super(plugin);
	}
	
	/**
	 * Usage texts hold only the argument part; each command returns its own from usage().
	 */
	public JLangMsg	Command_Login_Usage  			= new JLangMsg(this, "<password>");
	public JLangMsg Command_Register_Usage  		= new JLangMsg(this, "<password>");
	public JLangMsg Command_Changepassword_Usage 	= new JLangMsg(this, "<old password> <new password>");
	public JLangMsg Command_Changepassword_Desc	 	= new JLangMsg(this, "Change your current password");
	public JLangMsg Command_Admin_Changepassword_Usage = new JLangMsg(this, "<user> <new password>");
	public JLangMsg Command_Admin_Changepassword_Desc  = new JLangMsg(this, "Change user's current password.");
	/**
	 * ChangepasswordSubCommand replaces %player% with the user's name; the & pairs are Minecraft
	 * colour codes.
	 */
	public JLangMsg Command_Admin_Changepassword_Done  = new JLangMsg(this, "&a%player%&7's password changed.");
	public JLangMsg Command_Admin_Unregister_Usage 	= new JLangMsg(this, "<user>");
	public JLangMsg Command_Admin_Unregister_Desc 	= new JLangMsg(this, "Unregister specified player.");
	public JLangMsg Command_Admin_Unregister_Done 	= new JLangMsg(this, "&a%player%&7 unregistered.");
	/**
	 * UnregisterSubCommand uses this as the kick reason when the target is online.
	 */
	public JLangMsg Command_Admin_Unregister_Kick 	= new JLangMsg(this, "&eYour account has been unregistered.");

	/**
	 * %min%, %max%, %regex% and %name% in these nickname errors are placeholders left in the text
	 * for the caller to replace.
	 */
	public JLangMsg	Login_Error_Name_Short	 = new JLangMsg(this, "&eYour nickname is too short! It must contains at least &c%min% &echaracters!");
	public JLangMsg	Login_Error_Name_Long	 = new JLangMsg(this, "&eYour nickname is too long! It must be no longer than &c%max% &echaracters!");
	public JLangMsg Login_Error_Name_InvalidChars = new JLangMsg(this, "&eYour nickname contains invalid characters! It must follow the pattern: &c%regex%");
	public JLangMsg Login_Error_Name_InvalidCase = new JLangMsg(this, "&eYour nickname is in wrong case! It must be: &c%name%");

	public JLangMsg Login_Error_BadCountry	 = new JLangMsg(this, "&eYour country is banned on this server!");
	public JLangMsg Login_Error_AlreadyLogged  	= new JLangMsg(this, "&ePlayer with such name is already logged on.");
	/**
	 * %attempts% is a placeholder for the number shown as attempts left.
	 */
	public JLangMsg Login_Error_InvalidPassword = new JLangMsg(this, "Invalid password! Attempts left: &c%attempts%");
	public JLangMsg Login_Notify_Logged			= new JLangMsg(this, "Successful login!");
	public JLangMsg Login_Notify_NotLogged 		= new JLangMsg(this, "Type &e/login <password> &7to login...");

	public JLangMsg Register_Notify_NotRegistered = new JLangMsg(this, "Type &e/register <password> &7to register...");
	/**
	 * %hidden% and %password% are placeholders, and the button label and hint are kept as separate
	 * texts from this main line.
	 */
	public JLangMsg Register_Notify_Registered_Msg = new JLangMsg(this, "Successful registered! Your password is: %hidden%");
	public JLangMsg Register_Notify_Registered_Button = new JLangMsg(this, "&d[Hover Cursor View]");
	public JLangMsg Register_Notify_Registered_Hint   = new JLangMsg(this, "&7Password: &a%password%");
	/**
	 * As with the nickname errors, %min% and %max% are placeholders left for the caller.
	 */
	public JLangMsg	Register_Error_Password_Short = new JLangMsg(this, "&eYour password is too short! It must contains at least &c%min% &echaracters!");
	public JLangMsg	Register_Error_Password_Long  = new JLangMsg(this, "&eYour password is too long! It must be no longer than &c%max% &echaracters!");
	public JLangMsg Register_Error_Password_InvalidChars = new JLangMsg(this, "&eYour password contains invalid characters! It must contains only latin letters and/or numbers.");
	public JLangMsg Register_Error_Password_Denied     = new JLangMsg(this, "&eYour password is unsafe! Please, select other password.");
	public JLangMsg Register_Error_TooManyIps  	= new JLangMsg(this, "You have reached the register limit for this IP.");
	
	public JLangMsg	Changepassword_Error_WrongOld	= new JLangMsg(this, "Old password is incorrect!");
	public JLangMsg	Changepassword_Notify_Changed	= new JLangMsg(this, "You changed your password!");

	public JLangMsg	Kick_MaxAttempts	= new JLangMsg(this, "&cYou have reached the limit of login attempts.");
	public JLangMsg	Kick_Timeout	    	= new JLangMsg(this, "&cLogin timeout!");
	public JLangMsg	Kick_Reload	    	= new JLangMsg(this, "&eAuth system is reloading!");

	/**
	 * Each title text begins with the [TITLES] tag and holds two lines split by \n. The failure
	 * title carries the same %attempts% placeholder as Login_Error_InvalidPassword.
	 */
	public JLangMsg	Titles_Login_Notify    = new JLangMsg(this, "[TITLES] &e&lPlease Log-In\n&7Type your password in &echat&7.");
	public JLangMsg	Titles_Login_Success 	= new JLangMsg(this, "[TITLES] &a&lSuccess!\n&7You're logged in.");
	public JLangMsg	Titles_Login_Failure  = new JLangMsg(this, "[TITLES] &c&lIncorrect Password!\n&7Attempts left: &c&n%attempts%");
	
	public JLangMsg	Titles_Register_Notify		  = new JLangMsg(this, "[TITLES] &c&lPlease Reigster\n&7Type your password in &cchat&7.");
	public JLangMsg	Titles_Register_Success		  = new JLangMsg(this, "[TITLES] &a&lSuccess!\n&7You're registered now.");
	public JLangMsg	Titles_Register_Failure		  = new JLangMsg(this, "[TITLES] &c&lInvalid Password!\n&7Please choose other password.");
}
