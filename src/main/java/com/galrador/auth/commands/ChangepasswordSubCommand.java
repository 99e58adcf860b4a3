/*
 * Admin sub-command, gated by Perms.ADMIN and usable from console, that sets a stored user's
 * password without needing the old one. It loads the named user, checks the new password with
 * AuthManager.isValidPassword, then calls setPassword with that user's existing encryption type
 * and reports success to the sender.
 */
package com.galrador.auth.commands;

import com.galrador.auth.JAuth;
import com.galrador.auth.Perms;
import com.galrador.auth.data.api.AuthUser;

import java.util.List;

import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.jetbrains.annotations.NotNull;

import su.nexmedia.engine.commands.api.ISubCommand;
import su.nexmedia.engine.utils.PlayerUT;

public class ChangepasswordSubCommand extends ISubCommand<JAuth> {
	
	public ChangepasswordSubCommand(@NotNull JAuth plugin) {
		super(plugin, new String[] {"changepassword"}, Perms.ADMIN);
	}

	@NotNull
	public String usage() {
		return this.plugin.lang().Command_Admin_Changepassword_Usage.getMsg();
	}
	
	@NotNull
	public String description() {
		return this.plugin.lang().Command_Admin_Changepassword_Desc.getMsg();
	}
	
	@Override
	public boolean playersOnly() {
		return false;
	}
	
	@Override
	@NotNull
	public List<String> getTab(@NotNull Player player, int arg, @NotNull String[] args) {
		// Suggests online player names for the user argument at index 1.
		if (arg == 1) {
			return PlayerUT.getPlayerNames();
		}
		return super.getTab(player, arg, args);
	}

	@Override
	protected void perform(@NotNull CommandSender sender, @NotNull String label, @NotNull String[] args) {
		// Three entries are expected: index 0 is not read, index 1 is the user name and index 2
		// the new password.
		if (args.length != 3) {
			this.printUsage(sender);
			return;
		}
		
		String pName = args[1];
		AuthUser user = this.plugin.getUserManager().getOrLoadUser(pName, false);
		if (user == null) {
			this.plugin.lang().Error_NoData.send(sender, true);
			return;
		}
		
		String password = args[2].toLowerCase();

		// The sender is passed in along with the password; on false the method returns without
		// touching the user.
		if (!this.plugin.getAuthManager().isValidPassword(sender, password)) {
			return;
		}

		// Reuses the user's own encryption type instead of Config.generalEncrypt.
		user.setPassword(password, user.getEncryptionType());
		this.plugin.lang().Command_Admin_Changepassword_Done
				.replace("%player%", user.getName()).send(sender, true);
	}
}
