/*
 * Stores AuthUser records through the engine's IDataHandler. It adds ip, password and encrypt
 * columns to the user table, writes those three values from a user on save, and rebuilds users
 * from result rows with FUNC_USER. getInstance lazily creates one shared handler. getUsersByIp
 * counts the accounts at an address that have a non-empty password.
 */
package com.galrador.auth.data;

import com.galrador.auth.JAuth;
import com.galrador.auth.data.api.AuthUser;
import com.galrador.auth.manager.EncryptionType;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.LinkedHashMap;
import java.util.UUID;
import java.util.function.Function;

import org.jetbrains.annotations.NotNull;

import su.nexmedia.engine.data.DataTypes;
import su.nexmedia.engine.data.IDataHandler;
import su.nexmedia.engine.utils.CollectionsUT;

public class AuthUserData extends IDataHandler<JAuth, AuthUser> {

    private static AuthUserData INSTANCE;

    /**
     * Maps one result row to an AuthUser. On an SQLException it prints the trace and yields null
     * instead of a user.
     */
    private final Function<ResultSet, AuthUser> FUNC_USER = (rs) -> {
        try {
            UUID uuid = UUID.fromString(rs.getString("uuid"));
            String name = rs.getString("name");
            long lastOnline = rs.getLong("last_online");
            String ip = rs.getString("ip");
            String password = rs.getString("password");
            EncryptionType encrypt = CollectionsUT.getEnum(rs.getString("encrypt"), EncryptionType.class);
            // If getEnum returns null for the stored encrypt value, the user falls back to MD5.
            if (encrypt == null) encrypt = EncryptionType.MD5;
            return new AuthUser(plugin, uuid, name, lastOnline, ip, password, encrypt);
        }
        catch (SQLException ex) {
            ex.printStackTrace();
            return null;
        }
    };

    protected AuthUserData(@NotNull JAuth plugin) throws SQLException {
        super(plugin);
    }

    public static AuthUserData getInstance(@NotNull JAuth plugin) throws SQLException {
        // Only the first call uses its plugin argument; every later call returns the same handler.
        if (INSTANCE == null) INSTANCE = new AuthUserData(plugin);
        return INSTANCE;
    }

    @NotNull
    @Override
    protected LinkedHashMap<String, String> getColumnsToCreate() {
        LinkedHashMap<String, String> map = new LinkedHashMap<>();
        // A length of 45 fits the longest textual IPv6 address.
        map.put("ip", DataTypes.STRING.build(this.dataType, 45));
        map.put("password", DataTypes.STRING.build(this.dataType, 512));
        map.put("encrypt", DataTypes.STRING.build(this.dataType, 10));
        return map;
    }

    @Override
    @NotNull
    protected LinkedHashMap<String, String> getColumnsToSave(@NotNull AuthUser user) {
        LinkedHashMap<String, String> map = new LinkedHashMap<>();
        map.put("ip", user.getIp());
        map.put("password", user.getHashedPassword());
        map.put("encrypt", user.getEncryptionType().name());
        return map;
    }

    @NotNull
    @Override
    protected Function<ResultSet, AuthUser> getFunctionToUser() {
        return this.FUNC_USER;
    }

    public int getUsersByIp(@NotNull String ip) {
        // The `password <> ''` condition leaves out unregistered rows, because those keep an empty
        // password.
        String sql = "SELECT * FROM " + TABLE_USERS + " WHERE `ip` = ? AND `password` <> ''";
        int amount = 0;
        try (PreparedStatement ps = con.prepareStatement(sql)) {
            ps.setString(1, ip);
            ResultSet rs = ps.executeQuery();
            // Counts rows by walking the result set.
            while (rs.next()) {
                amount++;
            }
        }
        catch (SQLException e) {
            // On failure, the method returns the count reached so far, which is usually 0.
            this.plugin.error("Unable to get registered user amount by IP address.");
            e.printStackTrace();
        }
        return amount;
    }
}
