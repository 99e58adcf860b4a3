/*
 * On a timer set by Config.bungeeConnectTimer, sends every logged-in online player to
 * Config.bungeeServer through AuthManager.connectToBungeeServer.
 */
package com.galrador.auth.tasks;

import com.galrador.auth.JAuth;
import com.galrador.auth.config.Config;
import com.galrador.auth.manager.AuthManager;

import org.bukkit.entity.Player;
import org.jetbrains.annotations.NotNull;

import su.nexmedia.engine.manager.api.task.ITask;

public class BungeeTask extends ITask<JAuth> {

    public BungeeTask(@NotNull JAuth plugin) {
        super(plugin, Config.bungeeConnectTimer, false);
    }

    @Override
    public void action() {
        AuthManager auth = this.plugin.getAuthManager();

        for (Player player : this.plugin.getServer().getOnlinePlayers()) {
            // Players who have not logged in are skipped and stay until they authenticate.
            if (player == null || !auth.isLogged(player)) continue;
            auth.connectToBungeeServer(player, Config.bungeeServer);
        }
    }
}
