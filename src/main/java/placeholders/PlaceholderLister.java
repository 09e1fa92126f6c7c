/*
 * Standalone main that prints the placeholder names of six collections, each under its category
 * header and wrapped in braces as it would appear in text, then the total count.
 */
package placeholders;

public class PlaceholderLister {
	public static void main(String[] args) {
		// Counts names across all sections for the final total.
		int i = 0;
		System.out.println("Bukkit:");
		for(String s : new PBukkit().getPlaceholders()) {
			System.out.println("   {"+s+"}");
			i++;
		}
		
		System.out.println("Player:");
		for(String s : new PPlayer().getPlaceholders()) {
			System.out.println("   {"+s+"}");
			i++;
		}
		
		System.out.println("GAListener:");
		for(String s : new PGAListener().getPlaceholders()) {
			System.out.println("   {"+s+"}");
			i++;
		}
		
		System.out.println("Towny:");
		for(String s : new PTowny().getPlaceholders()) {
			System.out.println("   {"+s+"}");
			i++;
		}
		
		System.out.println("Vault:");
		for(String s : new PVault(false).getPlaceholders()) {
			System.out.println("   {"+s+"}");
			i++;
		}
		
		System.out.println("VoteParty free:");
		for(String s : new PVotePartyf().getPlaceholders()) {
			System.out.println("   {"+s+"}");
			i++;
		}
		
		System.out.println("Total: "+i);
	}
}
