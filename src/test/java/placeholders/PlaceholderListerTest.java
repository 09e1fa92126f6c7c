/*
 * Runs the placeholder lister's main method and checks its output: a header per group, each name
 * in braces indented by three spaces, and a total.
 */
package placeholders;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.jupiter.api.Test;

class PlaceholderListerTest {

	@Test
	void listsEveryGroupsNamesInBracesWithTheTotal() throws Exception {
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		// Output goes to a buffer, and System.out is restored in finally even if main throws.
		System.setOut(new PrintStream(printed, true, "UTF-8"));
		try {
			PlaceholderLister.main(new String[0]);
		} finally {
			System.setOut(out);
		}
		String[] lines = printed.toString("UTF-8").split("\\R");
		assertEquals("Bukkit:", lines[0]);
		assertEquals("   {maxplayers}", lines[1]);
		assertEquals("Player:", lines[8]);
		assertEquals("GAListener:", lines[32]);
		assertEquals("Towny:", lines[36]);
		assertEquals("Vault:", lines[64]);
		assertEquals("VoteParty free:", lines[72]);
		assertEquals("   {voteparty_free_relative_votes}", lines[81]);
		assertEquals("Total: 76", lines[82]);
		for(int i = 1; i < 82; i++){
			assertTrue(lines[i].matches("   \\{[a-z_]+\\}|[A-Za-z ]+:"), lines[i]);
		}
	}
}
