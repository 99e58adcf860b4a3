/*
 * Runs a repeating task with interval 1 that calls AuthManager.countLoginTime for every online
 * player on each run.
 */
package com.galrador.auth.tasks;

import com.galrador.auth.JAuth;

import org.bukkit.entity.Player;
import org.jetbrains.annotations.NotNull;

import su.nexmedia.engine.manager.api.task.ITask;

public class LoginTask extends ITask<JAuth> {

    public LoginTask(@NotNull JAuth plugin) {
        super(plugin, 1, false);
    }

    @Override
    public void action() {
        for (Player player : this.plugin.getServer().getOnlinePlayers()) {
            if (player == null) continue;
            this.plugin.getAuthManager().countLoginTime(player);
        }
    }
}
