// Stand-in for the su.nexmedia.engine library: the users table of a plug-in, in an SQLite file of its data folder.
package su.nexmedia.engine.data;

import java.io.File;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.LinkedHashMap;
import java.util.function.Function;

import su.nexmedia.engine.NexDataPlugin;
import su.nexmedia.engine.data.users.IAbstractUser;

public abstract class IDataHandler<P extends NexDataPlugin<P, U>, U extends IAbstractUser<P>> {
	
	protected final P          plugin;
	protected final Connection con;
	protected final String     TABLE_USERS;
	/**
	 * Always SQLite in this stub; the library can also keep users in MySQL.
	 */
	protected final String     dataType = "SQLite";
	
	protected IDataHandler(P plugin) throws SQLException {
		this.plugin = plugin;
		plugin.getDataFolder().mkdirs();
		this.con = DriverManager.getConnection("jdbc:sqlite:" + new File(plugin.getDataFolder(), "data.db"));
		this.TABLE_USERS = plugin.getName().toLowerCase() + "_users";
	}
	
	/** Creates the users table: uuid, name, last_online, then the plug-in's own columns. */
	public void setup() throws SQLException {
		StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS " + TABLE_USERS
				+ " (`uuid` varchar(36) PRIMARY KEY, `name` varchar(24), `last_online` bigint");
		this.getColumnsToCreate().forEach((column, type) -> sql.append(", `").append(column).append("` ").append(type));
		try (Statement statement = this.con.createStatement()) {
			statement.execute(sql + ")");
		}
	}
	
	public void shutdown() {
		try {
			this.con.close();
		}
		catch (SQLException ex) {
			ex.printStackTrace();
		}
	}
	
	protected abstract LinkedHashMap<String, String> getColumnsToCreate();
	
	protected abstract LinkedHashMap<String, String> getColumnsToSave(U user);
	
	protected abstract Function<ResultSet, U> getFunctionToUser();
	
	/** The stored user of that uuid, or of that name in any letter case; null where there is none. */
	public U getUser(String key, boolean byUuid) {
		String sql = "SELECT * FROM " + TABLE_USERS + (byUuid ? " WHERE `uuid` = ?" : " WHERE `name` = ? COLLATE NOCASE");
		try (PreparedStatement ps = this.con.prepareStatement(sql)) {
			ps.setString(1, key);
			ResultSet rs = ps.executeQuery();
			return rs.next() ? this.getFunctionToUser().apply(rs) : null;
		}
		catch (SQLException ex) {
			ex.printStackTrace();
			return null;
		}
	}
	
	/** Inserts the user, or updates the row of its uuid. */
	public void saveUser(U user) {
		LinkedHashMap<String, String> columns = this.getColumnsToSave(user);
		String sql = "INSERT OR REPLACE INTO " + TABLE_USERS + " (`uuid`, `name`, `last_online`, `"
				+ String.join("`, `", columns.keySet()) + "`) VALUES (?, ?, ?" + ", ?".repeat(columns.size()) + ")";
		try (PreparedStatement ps = this.con.prepareStatement(sql)) {
			ps.setString(1, user.getUUID().toString());
			ps.setString(2, user.getName());
			ps.setLong(3, user.getPlayer() != null ? System.currentTimeMillis() : user.getLastOnline());
			int index = 4;
			for (String value : columns.values()) {
				ps.setString(index++, value);
			}
			ps.executeUpdate();
		}
		catch (SQLException ex) {
			ex.printStackTrace();
		}
	}
	
	public void deleteUser(String uuid) {
		try (PreparedStatement ps = this.con.prepareStatement("DELETE FROM " + TABLE_USERS + " WHERE `uuid` = ?")) {
			ps.setString(1, uuid);
			ps.executeUpdate();
		}
		catch (SQLException ex) {
			ex.printStackTrace();
		}
	}
}
