/*
 * Contract for a named group of placeholders and their names.
 */
package placeholders;

import java.util.List;

public interface PlaceholderColletion {
	public String getCategory();
	public List<PlaceholderIn> getReplacer();
	public List<String> getPlaceholders();
}
