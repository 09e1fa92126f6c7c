// Stand-in for the VoteParty plugin: the static fields AnimatedTitle reads; null leaves a placeholder unreplaced.
package me.stst.voteparty;

public class VoteParty {

	public static Integer countdown, go, ecmd, nl, maxgo, votes_until_party, current_votes, votes_needed;
}
