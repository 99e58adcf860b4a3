/*
 * Holds one account's auth state: client IP, hashed password and the EncryptionType used to
 * produce the hash. A fresh player starts with an empty password and the configured default
 * encryption. isRegistered treats that empty password as not registered. setPassword hashes the
 * text and records the type together, so the stored hash and its algorithm stay paired.
 */
package com.galrador.auth.data.api;

import com.galrador.auth.JAuth;
import com.galrador.auth.config.Config;
import com.galrador.auth.manager.EncryptionType;

import java.net.InetSocketAddress;
import java.util.UUID;

import org.bukkit.entity.Player;
import org.jetbrains.annotations.NotNull;

import su.nexmedia.engine.data.users.IAbstractUser;

public class AuthUser extends IAbstractUser<JAuth> {

    private String ip;
    private String password;
    private EncryptionType encrypt;

    public AuthUser(@NotNull JAuth plugin, @NotNull Player player) {
        super(plugin, player);
        InetSocketAddress address = player.getAddress();
        this.setIp(address == null ? "127.0.0.1" : address.getAddress().toString());
        this.password = "";
        this.encrypt = Config.generalEncrypt;
    }

    /**
     * Used when loading from storage; password here is already hashed.
     */
    public AuthUser(@NotNull JAuth plugin, @NotNull UUID uuid, @NotNull String name, long lastOnline,
                    @NotNull String ip,
                    @NotNull String password, @NotNull EncryptionType encrypt) {
        super(plugin, uuid, name, lastOnline);
        this.setIp(ip);
        this.password = password;
        this.encrypt = encrypt;
    }

    @NotNull
    public String getIp() {
        return this.ip;
    }

    public void setIp(@NotNull String ip) {
        this.ip = ip.replace("\\/", "").replace("/", "");
    }

    @NotNull
    public String getHashedPassword() {
        return password;
    }

    public boolean isRegistered() {
        return !getHashedPassword().isEmpty();
    }

    /**
     * Takes plain text; the hash is computed with type before storing.
     */
    public void setPassword(@NotNull String password, @NotNull EncryptionType type) {
        this.password = type.encrypt(password);
        this.encrypt = type;
    }

    @NotNull
    public EncryptionType getEncryptionType() {
        return encrypt;
    }
}
