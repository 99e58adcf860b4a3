/*
 * Admin sub-command, gated by Perms.ADMIN and usable from console, that removes a user's account.
 * It kicks the player if online, drops the cached user, runs an autosave, deletes the stored
 * record by UUID and then confirms to the sender.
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

public class UnregisterSubCommand extends ISubCommand<JAuth> {
	
	public UnregisterSubCommand(@NotNull JAuth plugin) {
		super(plugin, new String[]{"unregister"}, Perms.ADMIN);
	}

	@NotNull
	public String usage() {
		return this.plugin.lang().Command_Admin_Unregister_Usage.getMsg();
	}
	
	@NotNull
	public String description() {
		return this.plugin.lang().Command_Admin_Unregister_Desc.getMsg();
	}
	
	@Override
	public boolean playersOnly() {
		return false;
	}
	
	@Override
	@NotNull
	public List<String> getTab(@NotNull Player player, int arg, @NotNull String[] args) {
		// Suggests online player names for the target argument at index 1.
		if (arg == 1) {
			return PlayerUT.getPlayerNames();
		}
		return super.getTab(player, arg, args);
	}

	@Override
	protected void perform(@NotNull CommandSender sender, @NotNull String label, @NotNull String[] args) {
		// Needs exactly two entries, with the target name at index 1; index 0 is not read.
		if (args.length != 2) {
			this.printUsage(sender);
			return;
		}
		
		String pName = args[1];
		AuthUser user = this.plugin.getUserManager().getOrLoadUser(pName, false);
		if (user == null) {
			this.plugin.lang().Error_NoData.send(sender, true);
			return;
		}
		
		// When getPlayer returns null no kick is sent and the removal still goes ahead.
		Player player = user.getPlayer();
		if (player != null) {
			player.kickPlayer(this.plugin.lang().Command_Admin_Unregister_Kick.getMsg());
		}
		
		// Unload, autosave and delete run in this order, each keyed by the UUID string; the local
		// user object still supplies the name for the reply after unloading.
		this.plugin.getUserManager().unloadUser(user.getUUID().toString());
		this.plugin.getUserManager().autosave();
		this.plugin.getData().deleteUser(user.getUUID().toString());
		
		this.plugin.lang().Command_Admin_Unregister_Done
				.replace("%player%", user.getName()).send(sender, true);
	}
}
