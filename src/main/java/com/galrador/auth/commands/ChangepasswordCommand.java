/*
 * Player command, under changepassword or changepw, that passes the sender's old and new passwords
 * to AuthManager.changepassword and leaves the verification there.
 */
package com.galrador.auth.commands;

import com.galrador.auth.JAuth;

import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.jetbrains.annotations.NotNull;

import su.nexmedia.engine.commands.api.IGeneralCommand;

public class ChangepasswordCommand extends IGeneralCommand<JAuth> {
	
	public ChangepasswordCommand(@NotNull JAuth plugin) {
		super(plugin, new String[] {"changepassword", "changepw"});
	}
	
	@NotNull
	public String usage() {
		return this.plugin.lang().Command_Changepassword_Usage.getMsg();
	}
	
	@NotNull
	public String description() {
		return this.plugin.lang().Command_Changepassword_Desc.getMsg();
	}
	
	@Override
	public boolean playersOnly() {
		return true;
	}
	
	@Override
	protected void perform(@NotNull CommandSender sender, @NotNull String label, @NotNull String[] args) {
		// Exactly two arguments are required; one or three, for example, print usage instead.
		if (args.length != 2) {
			this.printUsage(sender);
			return;
		}
		
		// The cast relies on playersOnly() returning true to keep non-players out.
		Player player = (Player) sender;
		String oldPass = args[0];
		String newPass = args[1];

		this.plugin.getAuthManager().changepassword(player, oldPass, newPass);
	}

}
