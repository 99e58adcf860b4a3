// Stand-in for Bukkit's JavaPlugin: the host names the plug-in, gives it its data folder, then enables it.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

import org.bukkit.Bukkit;
import org.bukkit.Server;

public abstract class JavaPlugin {
	
	private String name;
	private File   dataFolder;
	
	public final void init(String name, File dataFolder) {
		this.name = name;
		this.dataFolder = dataFolder;
	}
	
	public String getName() {
		return name;
	}
	
	public File getDataFolder() {
		return dataFolder;
	}
	
	public Server getServer() {
		return Bukkit.getServer();
	}
	
	/** Copies a file of the plug-in's jar into the data folder. */
	public void saveResource(String path, boolean replace) {
		File file = new File(dataFolder, path);
		if (file.exists() && !replace) return;
		// A path missing from the jar ends in a NullPointerException here; Bukkit throws
		// IllegalArgumentException.
		try (InputStream in = getClass().getClassLoader().getResourceAsStream(path)) {
			file.getParentFile().mkdirs();
			Files.copy(in, file.toPath(), StandardCopyOption.REPLACE_EXISTING);
		}
		catch (IOException ex) {
			throw new UncheckedIOException(ex);
		}
	}
	
	public void onEnable() {
	}
	
	public void onDisable() {
	}
}
