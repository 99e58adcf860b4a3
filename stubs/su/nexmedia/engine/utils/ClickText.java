// Stand-in for the su.nexmedia.engine library: a chat line whose placeholders become buttons, handed on to the BungeeCord chat API.
package su.nexmedia.engine.utils;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

import net.md_5.bungee.api.chat.BaseComponent;
import net.md_5.bungee.api.chat.HoverEvent;
import net.md_5.bungee.api.chat.TextComponent;
import net.md_5.bungee.api.chat.hover.content.Text;

import org.bukkit.entity.Player;

public class ClickText {
	
	private final String                 text;
	private final Map<String, ClickWord> words = new LinkedHashMap<>();
	
	public ClickText(String text) {
		this.text = text;
	}
	
	/** The placeholder in the text becomes a button that reads buttonText. */
	public ClickWord createPlaceholder(String placeholder, String buttonText) {
		ClickWord word = new ClickWord(buttonText);
		this.words.put(placeholder, word);
		return word;
	}
	
	public void send(Player player) {
		List<BaseComponent> parts = new ArrayList<>();
		String regex = this.words.keySet().stream().map(Pattern::quote).collect(Collectors.joining("|"));
		Matcher matcher = Pattern.compile(regex).matcher(this.text);
		int start = 0;
		while (!this.words.isEmpty() && matcher.find()) {
			parts.add(new TextComponent(this.text.substring(start, matcher.start())));
			parts.add(this.words.get(matcher.group()).button);
			start = matcher.end();
		}
		parts.add(new TextComponent(this.text.substring(start)));
		player.spigot().sendMessage(parts.toArray(new BaseComponent[0]));
	}
	
	public static class ClickWord {
		
		private final TextComponent button;
		
		ClickWord(String text) {
			this.button = new TextComponent(text);
		}
		
		/** Shows the lines when the cursor is over the button. */
		public ClickWord hint(String... lines) {
			this.button.setHoverEvent(new HoverEvent(HoverEvent.Action.SHOW_TEXT, new Text(String.join("\n", lines))));
			return this;
		}
	}
}
