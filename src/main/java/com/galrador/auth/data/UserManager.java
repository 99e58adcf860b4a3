/*
 * Builds an AuthUser for each joining player. After a user loads, it overwrites the stored IP with
 * the player's current connection address.
 */
package com.galrador.auth.data;

import com.galrador.auth.JAuth;
import com.galrador.auth.data.api.AuthUser;

import java.net.InetSocketAddress;

import org.bukkit.entity.Player;
import org.jetbrains.annotations.NotNull;

import su.nexmedia.engine.data.users.IUserManager;

public class UserManager extends IUserManager<JAuth, AuthUser> {

    public UserManager(@NotNull JAuth plugin) {
        super(plugin);
    }

    @Override
    @NotNull
    protected AuthUser createData(@NotNull Player player) {
        return new AuthUser(this.plugin, player);
    }

    @Override
    protected void onUserLoad(@NotNull AuthUser user) {
        super.onUserLoad(user);

        Player player = user.getPlayer();
        // Users without an online Player keep the IP they were loaded with.
        if (player == null) return;

        InetSocketAddress address = player.getAddress();
        String ip = address == null ? "127.0.0.1" : address.getAddress().toString();
        user.setIp(ip);
    }
}
