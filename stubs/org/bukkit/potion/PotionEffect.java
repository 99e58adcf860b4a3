// Stand-in for Bukkit's PotionEffect: a type and its strength (this stand-in keeps no time).
package org.bukkit.potion;

public class PotionEffect {
	
	private final PotionEffectType type;
	private final int              amplifier;
	
	public PotionEffect(PotionEffectType type, int duration, int amplifier) {
		this.type = type;
		this.amplifier = amplifier;
	}
	
	public PotionEffectType getType() {
		return type;
	}
	
	public int getAmplifier() {
		return amplifier;
	}
}
