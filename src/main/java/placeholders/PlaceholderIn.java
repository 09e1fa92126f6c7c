/*
 * Contract for one placeholder: its name and its per-player value.
 */
package placeholders;

import org.bukkit.entity.Player;

public interface PlaceholderIn {
	public Object getReplacement(Player player);
	public String getPlaceholder();
}
