// Stand-in for the su.nexmedia.engine library: a plug-in's messages, each editable in lang.yml of the data folder.
package su.nexmedia.engine.config.api;

import java.io.File;
import java.lang.reflect.Field;

import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

import su.nexmedia.engine.NexDataPlugin;
import su.nexmedia.engine.utils.StringUT;

public abstract class ILangTemplate {
	
	protected final NexDataPlugin<?, ?> plugin;
	
	public JLangMsg Prefix;
	public JLangMsg Error_NoData      = new JLangMsg(this, "&cNo data found for that user!");
	public JLangMsg Error_NoPerm      = new JLangMsg(this, "&cYou don't have permission to do that!");
	public JLangMsg Error_PlayersOnly = new JLangMsg(this, "&cThis command is for players only!");
	
	public ILangTemplate(NexDataPlugin<?, ?> plugin) {
		this.plugin = plugin;
		this.Prefix = new JLangMsg(this, "&8[&e" + plugin.getName() + "&8] &7");
	}
	
	/**
	 * Every public JLangMsg field takes its text from lang.yml, keyed by the field's name. The
	 * default of a field the file lacks is written there.
	 */
	public void setup() {
		YamlConfig file = new YamlConfig(new File(this.plugin.getDataFolder(), "lang.yml"));
		boolean missing = false;
		try {
			for (Field field : this.getClass().getFields()) {
				if (field.getType() != JLangMsg.class) continue;
				JLangMsg msg = (JLangMsg) field.get(this);
				String text = file.getString(field.getName());
				if (text != null) {
					msg.msg = text;
				}
				else {
					file.set(field.getName(), msg.msg);
					missing = true;
				}
			}
		}
		catch (IllegalAccessException ex) {
			throw new IllegalStateException(ex);
		}
		if (missing) file.save();
	}
	
	public static class JLangMsg {
		
		private final ILangTemplate template;
		private String              msg;
		
		public JLangMsg(ILangTemplate template, String msg) {
			this.template = template;
			this.msg = msg;
		}
		
		/** The text with its & colour codes applied. */
		public String getMsg() {
			return StringUT.color(this.msg);
		}
		
		public JLangMsg replace(String token, Object value) {
			return new JLangMsg(this.template, this.msg.replace(token, String.valueOf(value)));
		}
		
		public void send(CommandSender sender, boolean withPrefix) {
			sender.sendMessage((withPrefix ? this.template.Prefix.getMsg() : "") + this.getMsg());
		}
		
		/** "[TITLES] first\nsecond": the first line is the title, the second the subtitle. */
		public void title(Player player, int fadeIn, int stay, int fadeOut) {
			String[] lines = this.getMsg().replace("[TITLES]", "").trim().split("\n", 2);
			player.sendTitle(lines[0], lines.length > 1 ? lines[1] : "", fadeIn, stay, fadeOut);
		}
	}
}
