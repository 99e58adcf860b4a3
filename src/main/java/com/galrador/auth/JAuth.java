/*
 * Plugin entry point that wires config, language, user storage, the auth manager and the commands
 * into the NexDataPlugin base. setConfig builds Config and Lang, setupDataHandlers opens
 * AuthUserData and then the UserManager, and enable creates the AuthManager. The command objects
 * from registerCmds reach all of these back through this plugin's getters. The static instance,
 * the config, lang and data fields and the auth manager are the state they share.
 */
package com.galrador.auth;

import com.galrador.auth.commands.ChangepasswordCommand;
import com.galrador.auth.commands.ChangepasswordSubCommand;
import com.galrador.auth.commands.LoginCommand;
import com.galrador.auth.commands.RegisterCommand;
import com.galrador.auth.commands.UnregisterSubCommand;
import com.galrador.auth.config.Config;
import com.galrador.auth.config.Lang;
import com.galrador.auth.data.AuthUserData;
import com.galrador.auth.data.UserManager;
import com.galrador.auth.data.api.AuthUser;
import com.galrador.auth.manager.AuthManager;

import java.sql.SQLException;

import org.jetbrains.annotations.NotNull;

import su.nexmedia.engine.NexDataPlugin;
import su.nexmedia.engine.commands.api.IGeneralCommand;

public class JAuth extends NexDataPlugin<JAuth, AuthUser> {
	
	/**
	 * Assigned in the constructor, so it is null before construction and afterwards points to the
	 * last constructed plugin object.
	 */
	public static JAuth instance;
	public static JAuth getInstance() { return instance; }
	
	public JAuth() {
		instance = this;
	}
	
	/* 
	 * Plugin specific objects. 
	 */
	private Config config;
	private Lang lang;
	private AuthUserData dataHandler;
	private AuthManager auth;
	
	/**
	 * Builds a new AuthManager on each call; getAuthManager returns null until this has run.
	 */
	public void enable() {
		this.auth = new AuthManager(this);
		this.auth.setup();
	}
	
	public void disable() {
		// The null check covers a disable with no earlier enable, and clearing the field lets a
		// later enable start from a fresh manager.
		if (this.auth != null) {
			this.auth.shutdown();
			this.auth = null;
		}
	}
	
	public void setConfig() {
		this.config = new Config(this);
		this.config.setup();
		
		this.lang = new Lang(this);
		this.lang.setup();
	}
	
	/**
	 * Sets up the user data storage and the user manager.
	 */
	protected boolean setupDataHandlers() {
		// Storage has to come up before the UserManager. On SQLException the method returns false
		// and userManager is never assigned.
		try {
			this.dataHandler = AuthUserData.getInstance(this);
			this.dataHandler.setup();
		} catch (SQLException e) {
			e.printStackTrace();
			return false;
		}
		
		this.userManager = new UserManager(this);
		this.userManager.setup();
		
		return true;
	}
	
	public void registerHooks() {
		
	}
	
	/* 
	 * Registers the plugin commands and the admin sub-commands. 
	 */
	public void registerCmds(@NotNull final IGeneralCommand<JAuth> mainCommand) {
		this.getCommandManager().registerCommand(new LoginCommand(this));
		this.getCommandManager().registerCommand(new RegisterCommand(this));
		this.getCommandManager().registerCommand(new ChangepasswordCommand(this));
		
		// The two sub-commands hang off mainCommand rather than the command manager, so they are
		// reached through the plugin's main command.
		mainCommand.addSubCommand(new ChangepasswordSubCommand(this));
		mainCommand.addSubCommand(new UnregisterSubCommand(this));
	}
	
	public void registerEditor() {
		
	}
	
	@Override
	@NotNull
	public Config cfg() {
		return this.config;
	}
	
	@Override
	@NotNull
	public Lang lang() {
		return this.lang;
	}
	
	@Override
	public AuthUserData getData() {
		return this.dataHandler;
	}
	
	@NotNull
	public AuthManager getAuthManager() {
		return auth;
	}
}
