// Stand-in for the su.nexmedia.engine library: collection helpers.
package su.nexmedia.engine.utils;

import java.util.Arrays;

public class CollectionsUT {
	
	/** The constant of that name in any letter case, or null where there is none. */
	public static <T extends Enum<T>> T getEnum(String name, Class<T> clazz) {
		return Arrays.stream(clazz.getEnumConstants()).filter(constant -> constant.name().equalsIgnoreCase(name))
				.findFirst().orElse(null);
	}
}
