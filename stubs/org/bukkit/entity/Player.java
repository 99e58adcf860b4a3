// Stand-in for Bukkit's Player (a class here): a connected player; all it is sent is printed.
package org.bukkit.entity;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.util.HashMap;
import java.util.Map;
import java.util.StringJoiner;
import java.util.UUID;

import net.md_5.bungee.api.chat.BaseComponent;
import net.md_5.bungee.api.chat.hover.content.Text;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class Player extends HumanEntity {
	
	private final InetSocketAddress                    address;
	private final Map<PotionEffectType, PotionEffect> effects = new HashMap<>();
	
	public Player(String name, UUID uuid, InetSocketAddress address, Location location) {
		super(name, uuid, location);
		this.address = address;
	}
	
	public InetSocketAddress getAddress() {
		return address;
	}
	
	/**
	 * This stub always gives false, where Bukkit reports whether the player is flying.
	 */
	public boolean isFlying() {
		return false;
	}
	
	/**
	 * The fade-in, stay and fade-out times are ignored; only the two texts are printed.
	 */
	public void sendTitle(String title, String subtitle, int fadeIn, int stay, int fadeOut) {
		show("title: " + title + " | " + subtitle);
	}
	
	/** As on the server, the kick ends the connection and fires the quit at once. */
	public void kickPlayer(String message) {
		show("kicked: " + message);
		Bukkit.getServer().disconnect(this);
	}
	
	/** Prints the strings the message is written of. */
	public void sendPluginMessage(JavaPlugin source, String channel, byte[] message) {
		if (!Bukkit.getServer().getMessenger().isOutgoingChannelRegistered(source, channel)) {
			throw new IllegalArgumentException("Channel " + channel + " is not registered");
		}
		StringJoiner text = new StringJoiner(" ");
		try (DataInputStream in = new DataInputStream(new ByteArrayInputStream(message))) {
			while (in.available() > 0) text.add(in.readUTF());
		}
		catch (IOException ex) {
			text.add("(" + message.length + " bytes)");
		}
		show("plugin message on " + channel + ": " + text);
	}
	
	public boolean hasPotionEffect(PotionEffectType type) {
		return effects.containsKey(type);
	}
	
	public PotionEffect getPotionEffect(PotionEffectType type) {
		return effects.get(type);
	}
	
	public boolean addPotionEffect(PotionEffect effect) {
		effects.put(effect.getType(), effect);
		show("effect added: " + effect.getType().getName());
		return true;
	}
	
	public void removePotionEffect(PotionEffectType type) {
		if (effects.remove(type) != null) show("effect removed: " + type.getName());
	}
	
	public Spigot spigot() {
		return new Spigot();
	}
	
	public class Spigot {
		
		/** Prints the text, then the hint of each part that shows one on hover. */
		public void sendMessage(BaseComponent... components) {
			show(BaseComponent.toPlainText(components));
			for (BaseComponent part : components) {
				if (part.getHoverEvent() == null) continue;
				Text hint = (Text) part.getHoverEvent().getContents().get(0);
				show("hover on " + ChatColor.stripColor(part.toPlainText()) + ": " + hint.getValue());
			}
		}
	}
}
