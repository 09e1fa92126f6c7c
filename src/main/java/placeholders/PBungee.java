/*
 * Names the "Bungee" category; its private lookup sets null in its only switch branch and then
 * falls back to the input.
 */
package placeholders;

import java.util.ArrayList;
import java.util.List;

public class PBungee {

	private List<String> placeholders = new ArrayList<>();
	
	public String getCategory() {
		return "Bungee";
	}
	
	/** Always returns the placeholder unchanged. */
	private String getReplacement(String placeholder) {
		String ret;
		switch(placeholder.toLowerCase()) {
		case "bungeecount":
		default:
			ret = null;
			break;
		}
		if(ret == null)
			ret = placeholder;
		return ret;
	}
	
}
