/*
 * Login command whose aliases come from Config.loginCmdsLogin. It takes the first argument as the
 * password and hands it to AuthManager.login, but only for a player that AuthManager.isInLogin
 * accepts.
 */
package com.galrador.auth.commands;

import com.galrador.auth.JAuth;
import com.galrador.auth.config.Config;

import java.util.Arrays;
import java.util.List;

import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.jetbrains.annotations.NotNull;

import su.nexmedia.engine.commands.api.IGeneralCommand;
import su.nexmedia.engine.utils.StringUT;

public class LoginCommand extends IGeneralCommand<JAuth> {

	public LoginCommand(@NotNull JAuth plugin) {
		// The alias set is read at construction, so Config.load() must already have run, or
		// loginCmdsLogin is null and size() throws.
		super(plugin, Config.loginCmdsLogin.toArray(new String[Config.loginCmdsLogin.size()]));
	}

	@NotNull
	public String usage() {
		return this.plugin.lang().Command_Login_Usage.getMsg();
	}

	@NotNull
	public String description() {
		return "";
	}

	@Override
    public boolean playersOnly() {
		return true;
	}
	
	@Override
	@NotNull
	public List<String> getTab(Player p, int i, String[] args) {
		if (i == 1) {
			return Arrays.asList("<password>");
		}
		return super.getTab(p, i, args);
	}

	public void perform(@NotNull CommandSender sender, @NotNull String label, @NotNull String[] args) {
		Player p = (Player) sender;
	
		// When isInLogin is false the command returns silently, with no usage or error shown.
		if (!this.plugin.getAuthManager().isInLogin(p)) {
			return;
		}

		if (args.length == 0) {
			printUsage(sender);
			return;
		}
		// Only args[0] is used; it goes through StringUT.color then colorOff, and an empty result
		// prints usage instead of attempting a login.
		String pass = StringUT.colorOff(StringUT.color(args[0]));
		if (pass.isEmpty()) {
			printUsage(sender);
			return;
		}
		this.plugin.getAuthManager().login(p, pass);
	}

}
